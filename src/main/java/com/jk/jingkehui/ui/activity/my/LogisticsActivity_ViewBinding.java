/*
 * Connects LogisticsActivity's annotated view fields to views inside a given root. The constructor
 * finds each id, casts it to the field's declared type and assigns it. unbind later nulls those
 * same fields. A binding can be released only once, because unbind clears target and a second call
 * then throws.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class LogisticsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null until unbind, and null afterwards marks this binding
     * as released.
     */
    private LogisticsActivity target;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has another view type. The quoted
        // text names the field in that error message.
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.name_tv1, "field 'nameTv1'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.ydTv = Utils.findRequiredViewAsType(source, R.id.yd_tv, "field 'ydTv'", TextView.class);
        target.xxTv = Utils.findRequiredViewAsType(source, R.id.xx_tv, "field 'xxTv'", TextView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        // Guards against a second unbind: the first call cleared target, so a repeat throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the activity holds no views after unbinding.
        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;

        target.img = null;
        target.nameTv1 = null;
        target.stateTv = null;
        target.ydTv = null;
        target.xxTv = null;

        target.recyclerView = null;
    }
}
