/*
 * Links CommodityActivity's view fields and click handlers to its layout. The constructor looks up
 * each required view by id, casts it to the field's type and stores it in the activity. It also
 * wraps the title-bar right button, the search text and the filter view in debouncing click
 * listeners that call rightClick, searchClick and filterClick. unbind() undoes all of this: it
 * nulls the fields, removes the three listeners and allows only one call.
 */
package com.jk.jingkehui.ui.activity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityActivity_ViewBinding implements Unbinder {

    private CommodityActivity target;
    /**
     * The three clickable views are kept here only so unbind() can remove their listeners.
     */
    private View rightClickView;
    private View searchClickView;
    private View filterClickView;

    @UiThread
    public CommodityActivity_ViewBinding(CommodityActivity target, View source) {
        this.target = target;
        // The quoted text names the field in the error raised when the view is missing or has
        // another type.
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        // One lookup serves both the field and the click method, so the description names both.
        View view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
        target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
        rightClickView = view;
        // A debouncing listener runs the handler once for rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rightClick();
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mrRadioBt = Utils.findRequiredViewAsType(source, R.id.mr_radio_bt, "field 'mrRadioBt'", RadioButton.class);
        target.rqRadioBt = Utils.findRequiredViewAsType(source, R.id.rq_radio_bt, "field 'rqRadioBt'", RadioButton.class);
        target.jgRadioBt = Utils.findRequiredViewAsType(source, R.id.jg_radio_bt, "field 'jgRadioBt'", RadioButton.class);
        target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_bar_search_tv, "field 'titleBarSearchTv' and method 'searchClick'");
        target.titleBarSearchTv = Utils.castView(view, R.id.title_bar_search_tv, "field 'titleBarSearchTv'", TextView.class);
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.searchClick();
            }
        });
        // filter_tv has no field in the activity, only the click method, so the view is kept just
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.filter_tv, "method 'filterClick'");
        filterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.filterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityActivity target = this.target;
        // A second unbind() call fails here, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBarLeftTv = null;
        target.titleBarRightTv = null;
        target.radioGroup = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.mrRadioBt = null;
        target.rqRadioBt = null;
        target.jgRadioBt = null;
        target.titleBarLin = null;
        target.titleBarSearchTv = null;
        // Removing the listeners stops the views from holding the activity through the click
        // callbacks.
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        filterClickView.setOnClickListener(null);
        filterClickView = null;
    }
}
