/*
 * Wires UserDataActivity's six view fields and its three click handlers, for the nickname row, the
 * avatar row and the logout button, to a root view, and reverses the wiring in unbind. Only the
 * three clickable views are kept here, because unbind needs them to remove their listeners; the
 * other views are reached through the activity's fields.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class UserDataActivity_ViewBinding implements Unbinder {

    private UserDataActivity target;

    /**
     * These views are held only so unbind can detach their listeners; nothing else reads them.
     */
    private View nameLin;
    private View avatarLin;

    private View outLoginTv;

    @UiThread
    public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: if an id is absent or its view has a different class, binding
        // fails with an error naming the field, so activity_user_data must define all of these
        // ids.
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.djTv = Utils.findRequiredViewAsType(source, R.id.dj_tv, "field 'djTv'", TextView.class);
        // The description string names the handler method, so a missing view reports which click
        // binding failed.
        view = Utils.findRequiredView(source, R.id.name_lin, "method 'nameClick'");
        nameLin = view;
        // The debouncing listener lets one click through and ignores clicks arriving right after
        // it, so a quick double tap starts NickNameActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_lin, "method 'avatarClick'");
        avatarLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.out_login_tv, "method 'outLoginClick'");
        outLoginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.outLoginClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDataActivity target = this.target;
        // Unbinding twice throws; target is cleared first so the binding keeps no reference to the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.avatarImg = null;
        target.phoneTv = null;
        target.nameTv = null;
        target.djTv = null;

        // Listeners are removed as well as fields, so these views stop referring to the activity
        // through them.
        nameLin.setOnClickListener(null);
        nameLin = null;
        avatarLin.setOnClickListener(null);
        avatarLin = null;
        outLoginTv.setOnClickListener(null);
        outLoginTv = null;
    }
}
