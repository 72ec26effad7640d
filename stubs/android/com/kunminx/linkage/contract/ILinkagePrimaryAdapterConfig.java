// Stand-in for linkage-recyclerview's ILinkagePrimaryAdapterConfig (not served here): how the app lays out and binds a row of the primary (group) list.
package com.kunminx.linkage.contract;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {
    void setContext(Context context);

    /** Layout of one group row. */
    int getLayoutId();

    /** TextView in the row that shows the group title. */
    int getGroupTitleViewId();

    /** View in the row that takes the click selecting the group. */
    int getRootViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);
}
