/*
 * Loading dialog with no dim behind it. dismissDelayed queues a dismissal 100 ms later on a
 * Handler created together with the dialog.
 */
package com.jk.jingkehui.ui.dialog;

import android.content.Context;
import android.os.Handler;

import com.jk.jingkehui.R;

/**
 * 加载中Dialog
 */
public final class LoadingDialog extends BaseBottomDialog {

    public LoadingDialog(Context context) {
        super(context, R.layout.dialog_loading);
        window.setDimAmount(0f);
    }

    /**
     * Tied to the looper of the thread that constructs the dialog, so the queued dismissal runs on
     * that thread.
     */
    private Handler handler = new Handler();

    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            try {
                dismiss();
            } catch (Exception e) {

            }
        }
    };

    public final void dismissDelayed() {
        // Does nothing when the dialog is not showing, so no dismissal is queued for a hidden
        // dialog.
        if (this.isShowing())
            handler.postDelayed(dismissTask, 100);
    }

}
