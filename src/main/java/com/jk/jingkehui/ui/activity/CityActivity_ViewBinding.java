/*
 * ButterKnife binding for CityActivity. The constructor finds the four views by id in source and
 * assigns them to the activity's fields; findRequiredViewAsType throws if an id is absent or its
 * view has the wrong type. unbind nulls those fields and the target reference.
 */
package com.jk.jingkehui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding may be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated call detectable.
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.cityTv = null;
        target.recyclerView = null;
    }
}
