/*
 * Lists only the goods whose processing fee is above zero and lets the user switch processing on
 * or off for each one. initComponents filters goods_list from the "data" SettlementEntity and
 * builds the adapter that initViews attaches. A tap sends the opposite of the row's current
 * is_jiagong flag through chooseMachiningApi; on success the local flag is flipped to match,
 * RESULT_OK is set and the row is redrawn. Unlike the other selection pages it does not finish, so
 * several rows can be toggled in one visit. The right title button opens WebActivity with an
 * explanatory page.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.SettlementEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.adapter.MachiningAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 来架加工列表页
 */
public class MachiningActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;

    /**
     * Package-private while the other helpers are private; the click listener reaches it through
     * MachiningActivity.this.
     */
    MachiningAdapter adapter;
    private SettlementEntity settlement;
    private SortPresenter sortPresenter;
    LoadingDialog loadingDialog;

    /**
     * Holds only the chargeable goods; the adapter's positions index into this filtered list, not
     * goods_list.
     */
    private ArrayList<SettlementEntity.GoodsListData> goodsList;

    @Override
    protected final void initComponents() {
        settlement = (SettlementEntity) getIntent().getSerializableExtra("data");
        loadingDialog = new LoadingDialog(this);
        sortPresenter = new SortPresenter();
        goodsList = new ArrayList<>();
        for (SettlementEntity.GoodsListData data : settlement.getGoods_list()) {
            // Each fee must be numeric text: "0.00" is skipped, "5" is kept, and a null or
            // non-number fee throws and stops the screen from building.
            if (Double.parseDouble(data.getJiagong_fee()) > 0) {
                goodsList.add(data);
            }
        }
        adapter = new MachiningAdapter(goodsList);
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_machining);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("来架加工");

        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("了解?");
        titleBarRightTv.setTextSize(16);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        TextViewUtils.setEmptyView(recyclerView, "暂无来架加工内容");
        // If no item has a fee, the list is empty and this forced-visible empty view is what the
        // user sees.
        adapter.getEmptyView().setVisibility(View.VISIBLE);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SettlementEntity.GoodsListData data = MachiningActivity.this.adapter.getItem(position);

                loadingDialog.show();
                // The requested value is the inverse of the current flag: "1" sends "0" and any
                // other value sends "1".
                sortPresenter.chooseMachiningApi(data.getRec_id(), data.getIs_jiagong().equals("1") ? "0" : "1", new RxView() {
                    @Override
                    public void onResponse(boolean success, Object entity, String msg) {
                        loadingDialog.dismiss();
                        if (success) {
                            // The flip mirrors the value sent, so the local flag only changes
                            // after the server accepted that exact value; on failure it is left
                            // untouched.
                            if (data.getIs_jiagong().equals("1")) {
                                data.setIs_jiagong("0");
                            } else {
                                data.setIs_jiagong("1");
                            }
                            // RESULT_OK is set on every successful toggle, so the caller learns
                            // that something changed even if the user later undoes it.
                            setResult(RESULT_OK);
                            // Redraws just the tapped row, so it reflects the new flag without
                            // rebuilding the list.
                            MachiningActivity.this.adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        // Opens the in-app web page through WebActivity, passing its address as the "url" extra.
        startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://www.shop.example/index.php?c=app&a=laijia"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sortPresenter.unSubscribe();
    }
}
