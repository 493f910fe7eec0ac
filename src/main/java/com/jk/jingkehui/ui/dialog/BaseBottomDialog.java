/*
 * Base for the dialogs in this package. It inflates the given layout under a shared dialog style
 * and closes when the user touches outside it. Subclasses can then resize the window or anchor it
 * to the screen bottom with a slide animation.
 */
package com.jk.jingkehui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jk.jingkehui.R;

public class BaseBottomDialog extends Dialog {

    public Context context;
    public Window window;

    public BaseBottomDialog(Context context,int layoutRes) {
        super(context, R.style.StyleDialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setContentView(layoutRes);
        // Cached once the content view is set, so setWidth and setBottomLayout can change the
        // window attributes later.
        window = getWindow();
    }

    public final void setWidth(int size) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = size;
        window.setAttributes(lp);
    }

    public final void setBottomLayout() {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.StyleBottomAnimation);
    }

}
