/*
 * Shows one order, identified by the order_id intent extra, and lets the user act on it.
 * loadDetails fetches the order through MyPresenter and fills the text views. It adds one row per
 * fee to moneyLin and one styled button per server-provided handler to bottomLin. It also puts the
 * goods into a non-scrolling RecyclerView that starts with at most three items. openClick switches
 * between the first three goods and all of them, using the cached orderDetails and the expanded
 * flag. Confirmed cancel, receive and remove actions return RESULT_OK and finish the screen. A
 * payment that returns RESULT_OK under request code 26211 also reports RESULT_OK, but reloads the
 * page instead.
 */
package com.jk.jingkehui.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.OrderDetailsEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.shop.PaymentCenterActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.adapter.OderDetailsAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.SpannableUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 订单详情，通过intent传入order_id
 */

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.xx_tv)
    TextView xxTv;
    @BindView(R.id.dd_tv)
    TextView ddTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_out_time_tv)
    TextView orderOutTimeTv;
    @BindView(R.id.out_time)
    TextView outTime;
    @BindView(R.id.out_time_tv)
    TextView outTimeTv;
    @BindView(R.id.money_lin)
    LinearLayout moneyLin;
    @BindView(R.id.sf_money_tv)
    TextView sfMoneyTv;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.open_tv)
    TextView openTv;

    private OderDetailsAdapter adapter;

    /**
     * getStringExtra yields null when the extra is absent, and the value is passed unchanged to
     * both API calls.
     */
    String orderId;
    /**
     * Kept across reloads, so after a payment reload the goods list keeps the expanded or
     * collapsed state the user chose.
     */
    private boolean expanded;//控制是否展开

    MyPresenter presenter;
    LoadingDialog loadingDialog;
    PromptDialog promptDialog;
    /**
     * Null until the first successful load; openClick does nothing while it is null.
     */
    private OrderDetailsEntity orderDetails;
    /**
     * Stays null when the goods list is empty, and is then passed as img_url to the logistics
     * screen.
     */
    String goodsThumb;//第一个图片
    /**
     * 15dp in pixels; buttons use it horizontally and a third of it vertically. At density 3 that
     * is 45px sideways and 15px top and bottom.
     */
    private int padding;//按钮左右间隔

    @Override
    protected final void initComponents() {
        orderId = getIntent().getStringExtra("order_id");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        padding = DensityUtil.dp2px(15.0F);
        adapter = new OderDetailsAdapter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_order_details);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("订单详情");

        // Vertical scrolling and nested scrolling are both turned off, so the list never scrolls
        // by itself and leaves scrolling to its parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滑动
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        // position indexes the adapter's current data, which may be the three-item sublist. The
        // tapped item's goods_id is sent as "id".
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openActivityWithIntent(new Intent()
                                .putExtra("id", adapter.getItem(position).getGoods_id()),
                        CommodityDetailsActivity.class);
            }
        });
    }

    @Override
    protected final void loadData() {
        // The dialog is shown only here, so the reload from onActivityResult runs without it,
        // although its callback still calls dismiss.
        loadingDialog.show();
        loadDetails();
    }

    /**
     * 加载数据
     */
    private void loadDetails() {
        presenter.orderDetailsApi(orderId, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object obj, String message) {
                // The cast happens before isSuccess is checked, but response is only read on the
                // success path.
                OrderDetailsEntity response = (OrderDetailsEntity) obj;
                loadingDialog.dismiss();
                if (isSuccess) {
                    orderDetails = response;
                    final OrderDetailsEntity.OrderDetails order = response.getOrder();
                    stateTv.setText(order.getOrder_status());
                    String name = "收货人：" + order.getConsignee() + "    " + order.getMobile();
                    // "收货人：" is four characters, so the span runs from index 4 and turns only the
                    // name and phone black. The address and remark lines use 5 for their
                    // five-character prefixes.
                    nameTv.setText(SpannableUtils.colorSpan(name, 4, name.length(), R.color.colorBlack));
                    String address = "收货地址：" + order.getAddress();
                    addressTv.setText(SpannableUtils.colorSpan(address, 5, address.length(), R.color.colorBlack));
                    String remark = "备注信息：" + order.getPostscript();
                    xxTv.setText(SpannableUtils.colorSpan(remark, 5, remark.length(), R.color.colorBlack));
                    orderNumberTv.setText(order.getOrder_sn());
                    orderOutTimeTv.setText(order.getFormated_add_time());
                    sfMoneyTv.setText("¥" + order.getTotal_fee());
                    // A null or empty shipping time hides both the label and the value.
                    if (TextUtils.isEmpty(order.getShipping_time())) {
                        outTimeTv.setVisibility(View.GONE);
                        outTime.setVisibility(View.GONE);
                    } else {
                        outTimeTv.setText(order.getShipping_time());
                    }
                    LayoutInflater inflater = LayoutInflater.from(OrderDetailsActivity.this);
                    // Cleared before rows are added, so a reload does not duplicate the fee rows;
                    // bottomLin is cleared for the same reason.
                    moneyLin.removeAllViews();
                    for (OrderDetailsEntity.OrderMoneyData data : order.getFees()) {
                        View view = inflater.inflate(R.layout.item_order_details_money, null);
                        TextView nameTv = view.findViewById(R.id.item_money_name_tv);
                        TextView moneyTv = view.findViewById(R.id.item_money_tv);
                        nameTv.setText(data.getName());
                        moneyTv.setText("¥" + data.getValue());
                        moneyLin.addView(view);
                    }
                    // The first item's thumbnail is kept for the "shipping" button.
                    if (response.getGoods_list().size() > 0) {
                        goodsThumb = response.getGoods_list().get(0).getGoods_thumb();
                    }
                    bottomLin.removeAllViews();
                    if (order.getHandlers().size() > 0) {
                        for (final String handler : order.getHandlers()) {
                            final TextView textView = new TextView(OrderDetailsActivity.this);
                            String label = "";
                            // The default black outline is set before the switch. "shipping" keeps
                            // it, and an unknown handler keeps it too, with an empty label.
                            textView.setBackgroundResource(R.drawable.corners_black_line);
                            textView.setTextColor(getResources().getColor(R.color.colorBlack));
                            switch (handler) {
                                case "cancel":
                                    label = "取消订单";
                                    textView.setBackgroundResource(R.drawable.corners_light_grey_line);
                                    textView.setTextColor(getResources().getColor(R.color.colorGreyMedium));
                                    break;
                                case "pay":
                                    label = " 去付款 ";
                                    textView.setBackgroundResource(R.drawable.corners_blue_line2);
                                    textView.setTextColor(getResources().getColor(R.color.colorBlue));
                                    break;
                                case "receive":
                                    label = "确认收货";
                                    textView.setBackgroundResource(R.drawable.corners_blue_line2);
                                    textView.setTextColor(getResources().getColor(R.color.colorBlue));
                                    break;
                                case "remove":
                                    label = "删除订单";
                                    textView.setBackgroundResource(R.drawable.corners_light_grey_line);
                                    textView.setTextColor(getResources().getColor(R.color.colorGreyMedium));
                                    break;
                                case "shipping":
                                    label = "查看物流";
                                    break;
                            }
                            textView.setText(label);
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(padding, padding / 3, padding, padding / 3);
                            textView.setTextSize(13);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // handler is captured per button. "cancel", "receive" and
                                    // "remove" share one confirmation path.
                                    switch (handler) {
                                        case "pay":
                                            // 26211 is the request code that onActivityResult
                                            // checks for.
                                            startActivityForResult(new Intent(OrderDetailsActivity.this, PaymentCenterActivity.class)
                                                    .putExtra("order_sn", order.getOrder_sn()), 26211);
                                            break;
                                        case "cancel":
                                        case "receive":
                                        case "remove":
                                            // The label is read back from the button, so for
                                            // "cancel" the prompt reads "是否取消订单" and the success
                                            // toast reads "取消订单成功".
                                            final String label = textView.getText().toString();
                                            // Created once on first use and then reused; its
                                            // content and OK listener are replaced on every tap.
                                            if (promptDialog == null) {
                                                promptDialog = new PromptDialog(OrderDetailsActivity.this);
                                            }
                                            promptDialog.setContent("是否" + label)
                                                    .showNoButton("取消")
                                                    .showOkButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            loadingDialog.show();
                                                            // Only the three handlers routed here reach this
                                                            // code, so action is always set to one of the three
                                                            // API names.
                                                            String action = null;
                                                            if (handler.equals("cancel")) {
                                                                action = "cancel_order";
                                                            } else if (handler.equals("receive")) {
                                                                action = "affirm_received";
                                                            } else if (handler.equals("remove")) {
                                                                action = "remove_order";
                                                            }
                                                            presenter.orderHandleApi(action, orderId, new RxView() {
                                                                @Override
                                                                public void onResponse(boolean isSuccess, Object obj, String message) {
                                                                    loadingDialog.dismiss();
                                                                    if (isSuccess) {
                                                                        ToastUtils.showShort(label + "成功");
                                                                        // Reports RESULT_OK to the starting activity before
                                                                        // the screen closes.
                                                                        setResult(RESULT_OK);
                                                                        finish();
                                                                    } else {
                                                                        ToastUtils.showShort(message);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }).show();
                                            break;
                                        case "shipping":
                                            // Passes the order id and the first goods thumbnail to
                                            // the logistics screen.
                                            openActivityWithIntent(new Intent().putExtra("order_id", orderId)
                                                    .putExtra("img_url", goodsThumb), LogisticsActivity.class);
                                            break;
                                    }
                                }
                            });
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Every button, including the first, gets the same left margin.
                            params.leftMargin = padding;
                            bottomLin.addView(textView, params);
                        }
                    } else {
                        bottomLin.setVisibility(View.GONE);
                    }
                    // Example: with 5 goods and expanded false, the first three are shown and
                    // open_tv is visible. With 3 or fewer goods, all are shown and the toggle is
                    // hidden.
                    if (expanded || response.getGoods_list().size() <= 3) {
                        openTv.setVisibility(View.GONE);
                        adapter.setNewData(response.getGoods_list());
                    } else if (response.getGoods_list().size() > 3) {
                        openTv.setVisibility(View.VISIBLE);
                        // subList is a view over the response list, not a copy.
                        adapter.setNewData(response.getGoods_list().subList(0, 3));
                    }
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    @OnClick(R.id.open_tv)
    public void openClick() {
        if (orderDetails != null) {
            // Collapsing happens only when there are more than three goods; when expanded is true
            // and there are three or fewer, the tap changes nothing.
            if (expanded && orderDetails.getGoods_list().size() > 3) {
                adapter.setNewData(orderDetails.getGoods_list().subList(0, 3));
                expanded = false;
                // The toggle's icon text swaps between the open and close string resources.
                openTv.setText(getResources().getString(R.string.open_name_icon));
            } else if (!expanded) {
                adapter.setNewData(orderDetails.getGoods_list());
                expanded = true;
                openTv.setText(getResources().getString(R.string.close_name_icon));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request is handled; a cancelled payment leaves the page unchanged.
        if (resultCode == RESULT_OK && requestCode == 26211){
            // The result is set before reloading, so the caller gets RESULT_OK even if the user
            // leaves right after paying.
            setResult(RESULT_OK);
            loadDetails();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

}
