/*
 * Shows shipment tracking for one order. The order id and product image URL come from the
 * launching Intent, and the image is loaded as the views are built. loadData asks MyPresenter for
 * the tracking record, then fills the waybill number, source, status label and the list of trace
 * entries. initViews and loadData use the dialog, presenter and adapter created in initComponents,
 * so that method has to run first. The presenter is unsubscribed in onDestroy.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.LogisticsEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.LogisticsAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;

public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name_tv1)
    TextView nameTv1;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.yd_tv)
    TextView ydTv;
    @BindView(R.id.xx_tv)
    TextView xxTv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    LoadingDialog loadingDialog;
    LogisticsAdapter adapter;

    private String orderId;
    private String imgUrl;

    private MyPresenter presenter;

    @Override
    protected void initComponents() {
        // The "order_id" and "img_url" extras are read with no default, so a caller that omits
        // them leaves these null, and orderId goes unchanged into the tracking request.
        orderId = getIntent().getStringExtra("order_id");
        imgUrl = getIntent().getStringExtra("img_url");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new LogisticsAdapter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_logistics);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("物流信息");


        ((GlideRequests) Glide.with(this)).load(imgUrl).centerCrop().into(img);

        // canScrollVertically returns false, so the RecyclerView itself never scrolls vertically;
        // with nested scrolling also turned off, any scrolling of the trace list is left to its
        // container.
        recyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Installs the placeholder text that loadData later makes visible each time a response
        // arrives.
        TextViewUtils.setEmptyView(recyclerView, "暂无相关物流信息");
    }

    @Override
    protected void loadData() {
        // The dialog is shown before the request and dismissed first thing in the callback, on
        // success and failure alike.
        loadingDialog.show();
        presenter.logisticsApi(orderId, new RxView() {
            @Override
            public void onResponse(boolean success, Object result, String msg) {
                LogisticsEntity entity = (LogisticsEntity) result;
                loadingDialog.dismiss();
                if (success) {
                    ydTv.setText("运单编号：" + entity.getNu());
                    xxTv.setText("信息来源：" + entity.getCom());

                    // Maps the numeric state to a label. For example, 3 gives 签收 and 5 gives 派件,
                    // while any value outside 0–6 matches no case and leaves the label empty.
                    String state = "";
                    switch (entity.getState())
                    {
                        case 0:
                            state = "在途";
                            break;
                        case 1:
                            state = "揽件";
                            break;
                        case 2:
                            state = "疑难";
                            break;
                        case 3:
                            state = "签收";
                            break;
                        case 4:
                            state = "退签";
                            break;
                        case 5:
                            state = "派件";
                            break;
                        case 6:
                            state = "退回";
                            break;
                    }

                    stateTv.setText(state);

                    // Replaces the whole list with the trace entries from this response.
                    adapter.setNewData(entity.getData());
                } else {
                    ToastUtils.showShort(msg);
                }
                // Runs after both branches, so the empty view's visibility is set on every
                // response, not only when the list is empty.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribes the presenter's pending requests when the screen is destroyed.
        presenter.unSubscribe();
    }

}
