/*
 * Butter Knife binding that fills PromptDialog's four package-visible TextView fields from the
 * dialog's root view. It fails at construction if any id is missing or is not a TextView, and sets
 * the fields back to null on unbind.
 */
package com.jk.jingkehui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class PromptDialog_ViewBinding implements Unbinder {
    private PromptDialog dialog;

    @UiThread
    public PromptDialog_ViewBinding(PromptDialog dialog,View view) {
        this.dialog = dialog;

        dialog.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv,"field 'titleTv'",TextView.class);
        dialog.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv,"field 'contentTv'",TextView.class);
        dialog.noTv = Utils.findRequiredViewAsType(view, R.id.no_tv,"field 'noTv'",TextView.class);
        dialog.okTv = Utils.findRequiredViewAsType(view, R.id.ok_tv,"field 'okTv'",TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the field be cleared first, so a repeated unbind reaches the guard
        // and throws.
        PromptDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.dialog = null;

        // After this point the dialog's setters would hit null views, so unbind only once the
        // dialog is no longer used.
        dialog.titleTv = null;
        dialog.contentTv = null;
        dialog.noTv = null;
        dialog.okTv = null;
    }
}
