// Stand-in for XPopup's entry point (not served here): a builder that takes a custom popup view and returns it ready to show.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        /** Returns popupView (which shows in its own context's window), to be shown with show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
