/*
 * Drop-down list of cities for one level. Building it starts a city request for that level at once
 * and shows the caller's loading dialog until the answer arrives. A tap hands the chosen city to
 * the listener and closes the window, and the window takes the anchor's width when shown.
 */
package com.jk.jingkehui.ui.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.CityEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.adapter.CityPopAdapter;
import com.jk.jingkehui.ui.callback.CityResultListener;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

public class CityPopupWindow extends BasePopupWindow {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyPresenter presenter;
    private LoadingDialog loadingDialog;
    private CityPopAdapter adapter;
    private CityResultListener listener;
    /**
     * Passed unchanged to the city request and compared with "1" on each tap.
     */
    private String level;

    public CityPopupWindow(Context context, LoadingDialog loadingDialog, MyPresenter presenter, String level) {
        super(context, R.layout.pop_city);
        ButterKnife.bind(this, contentView);
        this.loadingDialog = loadingDialog;
        this.presenter = presenter;
        this.level = level;
        adapter = new CityPopAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Level "1" reports the pick with false and every other level with true. The
                    // outer adapter is named explicitly because the callback's adapter parameter
                    // hides the field.
                    if (level.equals("1")) {
                        listener.onCityResult(false, CityPopupWindow.this.adapter.getItem(position));
                    } else {
                        listener.onCityResult(true, CityPopupWindow.this.adapter.getItem(position));
                    }
                }
                // The window closes even when no listener is set.
                popupWindow.dismiss();
            }
        });
        loadingDialog.show();
        presenter.getCityApi(this.level, new RxView<ArrayList<CityEntity>>() {
            @Override
            public void onResponse(boolean success, ArrayList<CityEntity> entityList, String message) {
                loadingDialog.dismiss();
                if (success) {
                    adapter.setNewData(entityList);
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    /**
     * Returns this so the listener can be set in the same expression as construction. The field is
     * read at tap time, so setting it after loading has started still works.
     */
    public final CityPopupWindow setOnCityListener(CityResultListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final void showAsDropDown(View parent) {
        // Matches the window width to the anchor before showing the window below it.
        setWidth(parent.getWidth());
        super.showAsDropDown(parent);
    }
}
