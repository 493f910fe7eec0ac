/*
 * Fills the two title-bar fields of TakePhotoSuccessActivity from the source view and clears them
 * again on unbind. Both lookups are required, so a layout missing either id fails at bind time.
 */
package com.jk.jingkehui.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class TakePhotoSuccessActivity_ViewBinding implements Unbinder {
    private TakePhotoSuccessActivity target;

    @UiThread
    public TakePhotoSuccessActivity_ViewBinding(TakePhotoSuccessActivity target, View source) {
        this.target = target;

        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakePhotoSuccessActivity target = this.target;
        // A second unbind throws, since the first one nulls target; the fields are then cleared so
        // the activity no longer holds the bound views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
    }
}
