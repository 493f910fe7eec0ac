/*
 * Drop-down list of payment methods built from a list supplied by the caller. Tapping a row passes
 * that method's name, id and code to the listener and closes the window, which takes the anchor's
 * width when shown.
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
import com.jk.jingkehui.net.entity.PaymentCenterListEntity;
import com.jk.jingkehui.ui.adapter.RechargePopAdapter;
import com.jk.jingkehui.ui.callback.TripleStringListener;
import com.jk.jingkehui.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class RechargePopupWindow extends BasePopupWindow {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TripleStringListener listener;
    private RechargePopAdapter adapter;

    public RechargePopupWindow(Context context, ArrayList<PaymentCenterListEntity> dataList) {
        super(context, R.layout.pop_recharge);
        ButterKnife.bind(this, contentView);
        // Rows come only from the given list, and nothing is fetched here.
        adapter = new RechargePopAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the callback's adapter parameter
                // hides the field. The three values reach the listener in the order name, id,
                // code.
                PaymentCenterListEntity entity = RechargePopupWindow.this.adapter.getItem(position);
                if (listener != null) {
                    listener.onResult(entity.getPay_name(), entity.getPay_id(), entity.getPay_code());
                }
                // The window closes on every tap, with or without a listener.
                popupWindow.dismiss();
            }
        });
    }

    public void setOnRechargePopListener(TripleStringListener listener) {
        this.listener = listener;
    }

    @Override
    public final void showAsDropDown(View parent) {
        // Width is taken from the anchor, so the list lines up under it.
        setWidth(parent.getWidth());
        super.showAsDropDown(parent);
    }
}
