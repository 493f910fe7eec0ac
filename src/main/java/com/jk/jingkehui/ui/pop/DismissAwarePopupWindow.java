/*
 * PopupWindow that fills the parent's width, wraps its height and is focusable. It can hold off
 * dismissal and places drop-downs itself on API 24.
 */
package com.jk.jingkehui.ui.pop;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class DismissAwarePopupWindow extends PopupWindow {
    /**
     * Acts only as a flag: its presence blocks dismiss(), and setting it back to null allows
     * dismissal again.
     */
    private OnDismissBeforeListener dismissListener;

    public DismissAwarePopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void setOnDismissBeforeListener(OnDismissBeforeListener listener) {
        dismissListener = listener;
    }

    @Override
    public void dismiss() {
        // dismissing is suppressed while a listener is set
        if (dismissListener == null) {
            super.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // on API 24 the popup is placed below the anchor by hand
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Example: an anchor at window position (40, 300) that is 120 px tall, with offsets
            // (0, 10), puts the popup at (40, 430).
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Same placement with zero offsets, so the popup's top edge meets the anchor's bottom
            // edge.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }

    public interface OnDismissBeforeListener {
    }
}
