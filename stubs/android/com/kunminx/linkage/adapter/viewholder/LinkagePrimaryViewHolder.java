// Stand-in for linkage-recyclerview's LinkagePrimaryViewHolder (not served here): the holder of a row of the primary (group) list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class LinkagePrimaryViewHolder extends BaseViewHolder {
    public LinkagePrimaryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
