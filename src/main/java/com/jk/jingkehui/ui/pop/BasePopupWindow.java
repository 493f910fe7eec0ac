/*
 * Wraps a DismissAwarePopupWindow around a layout inflated from a resource id, and gives
 * subclasses the inflated contentView, a width setter and drop-down display.
 */
package com.jk.jingkehui.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.jk.jingkehui.R;

public class BasePopupWindow {
    public Context context;
    public DismissAwarePopupWindow popupWindow;
    public View contentView;

    public BasePopupWindow(Context context, int layoutRes) {
        this.context = context;
        // Inflated without a parent, so the window is MATCH_PARENT wide until setWidth is called.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);

        popupWindow = new DismissAwarePopupWindow(contentView);
        // A background drawable lets touches outside the window close it, and transparency keeps
        // the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.StylePopAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    protected final void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void showAsDropDown(View parent) {
        popupWindow.showAsDropDown(parent);
    }
}
