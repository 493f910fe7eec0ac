/*
 * Runs the checkout screen. It loads settlement data through SortPresenter and fills three things
 * from it: the address block, the goods list and the list of fee rows. It then submits the order.
 * The latest response is kept in entity, and openClick, okClick and every fee row except remarks
 * read from it. Each fee row opens a sub-screen; on return the data is requested again, except
 * remarks, which stay in this activity and are patched into row 3. initViews attaches adapters
 * that initComponents creates, so initComponents must run first.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.FeesEntity;
import com.jk.jingkehui.net.entity.SettlementEntity;
import com.jk.jingkehui.net.entity.SettlementPostEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.my.AddressActivity;
import com.jk.jingkehui.ui.adapter.SettlementBtAdapter;
import com.jk.jingkehui.ui.adapter.SettlementGoodsAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算页
 */
public class SettlementActivity extends BaseActivity {
  @BindView(R.id.title_bar_left_tv) IconTextView titleBarLeftTv;
  @BindView(R.id.title_bar_center_tv) TextView titleBarCenterTv;
  @BindView(R.id.title_bar_lin) LinearLayout titleBarLin;
  @BindView(R.id.add_address_lin) LinearLayout addAddressLin;
  @BindView(R.id.address_relative) RelativeLayout addressRelative;
  @BindView(R.id.name_tv) TextView nameTv;
  @BindView(R.id.phone_tv) TextView phoneTv;
  @BindView(R.id.address_tv) TextView addressTv;
  @BindView(R.id.goods_recycler_view) RecyclerView goodsRecyclerView;
  @BindView(R.id.bt_recycler_view) RecyclerView btRecyclerView;
  @BindView(R.id.open_tv) TextView openTv;
  @BindView(R.id.money_tv) TextView moneyTv;

  /**
   * True while the whole goods list is shown; requestSettlement reads it so a refresh keeps the
   * user's choice.
   */
  private boolean expanded;//是否展开

  private SettlementGoodsAdapter goodsAdapter;//商品adapter
  private SettlementBtAdapter btAdapter;//结算页底部adapter

  //来架加工，支付方式，配送方式，备注留言，优惠券，积分
  private String feeNames[] = {"来架加工", "支付方式", "配送方式", "备注留言", "优惠券", "积分"};
  /**
   * Held only here: shown in fee row 3, sent with the order in okClick, null until the remarks
   * screen returns.
   */
  private String remarks;//备注

  /**
   * An address result always triggers a refresh, whatever its resultCode; the other two codes act
   * only on RESULT_OK.
   */
  private final int REQUEST_CODE_ADDRESS = 8979;//选择收货地址
  private final int REQUEST_CODE_REFRESH = 8980;//返回后刷新结算数据
  private final int REQUEST_CODE_REMARKS = 8981;//备注留言

  /**
   * Null until the first successful load; openClick and okClick do nothing while it is null.
   */
  private SettlementEntity entity;//结算页数据model
  private SortPresenter sortPresenter;

  LoadingDialog loadingDialog;

  @Override protected final void initViews() {
    setContentView(R.layout.activity_settlement);
    WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
    setBackButton(titleBarLeftTv);
    titleBarCenterTv.setText("结算");

    // Vertical scrolling is turned off here and nested scrolling below, so the list never scrolls
    // by itself and moves only with its parent.
    goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    });
    goodsRecyclerView.setNestedScrollingEnabled(false);
    goodsRecyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
    goodsRecyclerView.setAdapter(goodsAdapter);

    btRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    });
    btRecyclerView.setNestedScrollingEnabled(false);
    btRecyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
    // Positions match feeNames order; rows after index 5 come from entity.getFees() and match no
    // case, so tapping them does nothing.
    btRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public final void onSimpleItemClick(BaseQuickAdapter adapter, View view,
          int position) {
        switch (position) {
          case 0://来架加工
            startActivityForResult(
                new Intent(SettlementActivity.this, MachiningActivity.class).putExtra("data",
                    entity), REQUEST_CODE_REFRESH);
            break;
          case 1://支付方式
            startActivityForResult(
                new Intent(SettlementActivity.this, PaymentActivity.class).putExtra("data", entity),
                REQUEST_CODE_REFRESH);
            break;
          case 2://配送方式
            startActivityForResult(new Intent(SettlementActivity.this, DistributionActivity.class)
                    .putExtra("data", entity),
                REQUEST_CODE_REFRESH);
            break;
          // Only the current text is passed, under its own request code, so the result is applied
          // locally without a reload.
          case 3://备注留言
            startActivityForResult(
                new Intent(SettlementActivity.this, RemarksActivity.class).putExtra("data", remarks),
                REQUEST_CODE_REMARKS);
            break;
          case 4://优惠卷
            startActivityForResult(
                new Intent(SettlementActivity.this, DiscountActivity.class).putExtra("data", entity),
                REQUEST_CODE_REFRESH);
            break;
          // Sends the order's used integral, the user's balance and the order maximum as separate
          // extras instead of the whole entity.
          case 5:// 积分
            startActivityForResult(
                new Intent(SettlementActivity.this, IntegralActivity.class).putExtra("integral",
                    entity.getOrder().getIntegral())
                    .putExtra("your_integral", entity.getYour_integral())
                    .putExtra("order_max_integral", entity.getOrder_max_integral()),
                REQUEST_CODE_REFRESH);
            break;
        }
      }
    });
    btRecyclerView.setAdapter(btAdapter);
  }

  @Override protected final void initComponents() {
    loadingDialog = new LoadingDialog(this);
    sortPresenter = new SortPresenter();
    goodsAdapter = new SettlementGoodsAdapter();
    btAdapter = new SettlementBtAdapter();
  }

  /**
   * Later refreshes from onActivityResult call requestSettlement directly without showing the
   * dialog.
   */
  @Override protected final void loadData() {
    loadingDialog.show();
    requestSettlement();
  }

  //获取结算页数据
  private void requestSettlement() {
    sortPresenter.getSettlementApi(new RxView() {
      @Override public final void onResponse(boolean isSuccess, Object obj, String errorMessage) {
        SettlementEntity entity = (SettlementEntity) obj;
        loadingDialog.dismiss();
        if (isSuccess) {
          // The local variable shadows the field; this line stores the response for the rest of
          // the activity.
          SettlementActivity.this.entity = entity;
          // With 5 goods and not expanded, the else branch shows the first 3 and the toggle. With
          // 5 goods and expanded, all 5 show. With 2 goods, both show all and the toggle is
          // hidden.
          if (expanded || entity.getGoods_list().size() <= 3) {
            // An expanded list of more than 3 keeps the toggle, to collapse it.
            openTv.setVisibility(entity.getGoods_list().size() > 3 ? View.VISIBLE : View.GONE);
            goodsAdapter.setNewData(entity.getGoods_list());
          } else {
            if (entity.getGoods_list().size() > 3) {
              openTv.setVisibility(View.VISIBLE);
              goodsAdapter.setNewData(entity.getGoods_list().subList(0, 3));
            }
          }

          // An empty consignee name means no address is set, so the add-address prompt replaces
          // the address block.
          if (TextUtils.isEmpty(entity.getConsignee().getConsignee())) {
            addAddressLin.setVisibility(View.VISIBLE);
            addressRelative.setVisibility(View.GONE);
          } else {
            addAddressLin.setVisibility(View.GONE);
            addressRelative.setVisibility(View.VISIBLE);
            nameTv.setText(entity.getConsignee().getConsignee());
            phoneTv.setText(entity.getConsignee().getMobile());
            // Region name and street address are joined with no separator.
            addressTv.setText(
                entity.getConsignee().getRegion_name() + entity.getConsignee().getAddress());
          }
          moneyTv.setText("¥" + entity.getAmount_formated());
          // Builds one row per feeNames entry with the same index. The click switch and the
          // in-place remarks update in onActivityResult rely on these positions.
          List<FeesEntity> feesEntities = new ArrayList<>();
          for (int i = 0; i < feeNames.length; i++) {
            FeesEntity fees = new FeesEntity();
            fees.setName(feeNames[i]);
            switch (i) {
              case 0://来架加工
                // A count of "0" leaves the value unset, so the row shows no value.
                if (!entity.getOrder().getJiagong_count().equals("0")) {
                  fees.setValue(entity.getOrder().getJiagong_count());
                }
                break;
              case 1://支付方式
                fees.setValue(entity.getOrder().getPay_name());
                break;
              case 2://配送方式
                fees.setValue(entity.getOrder().getShipping_name());
                break;
              case 3:
                // Taken from the local field, so a refresh keeps text the user typed.
                fees.setValue(remarks);
                break;
              case 4://优惠券
                if (!TextUtils.isEmpty(entity.getOrder().getBonus_desc())) {
                  fees.setValue(entity.getOrder().getBonus_desc());
                } else {
                  // With no coupon chosen, the row shows how many are available, e.g. 2 entries in
                  // bonus_list give "2张可用".
                  fees.setValue(entity.getBonus_list().size() + "张可用");
                }
                break;
              case 5://积分
                // "0" means no points used; otherwise e.g. "100" becomes "使用100".
                if (!entity.getOrder().getIntegral().equals("0")) {
                  fees.setValue("使用" + entity.getOrder().getIntegral());
                }
                break;
            }
            feesEntities.add(fees);
          }
          // Server-defined fee rows are appended after the six fixed rows.
          feesEntities.addAll(SettlementActivity.this.entity.getFees());
          btAdapter.setNewData(feesEntities);
        } else {
          ToastUtils.showShort(errorMessage);
        }
      }
    });
  }

  /**
   * Both address views open the same picker.
   */
  @OnClick(R.id.add_address_lin) public void addAddressClick() {
    addressClick();
  }

  @OnClick(R.id.address_relative) public void addressClick() {
    // The result is handled in onActivityResult by reloading, even when the picker returns without
    // RESULT_OK.
    startActivityForResult(
        new Intent(SettlementActivity.this, AddressActivity.class).putExtra("type", 1),
        REQUEST_CODE_ADDRESS);
  }

  /**
   * Expanded with 5 goods: the list collapses to 3 and shows the open icon. Not expanded: all
   * goods show with the close icon. Expanded with 3 or fewer, e.g. after a refresh shrank the
   * list, matches neither branch and changes nothing.
   */
  @OnClick(R.id.open_tv) public void openClick() {
    if (entity != null) {
      if (expanded && entity.getGoods_list().size() > 3) {
        goodsAdapter.setNewData(entity.getGoods_list().subList(0, 3));
        expanded = false;
        openTv.setText(getResources().getString(R.string.open_name_icon));
      } else if (!expanded) {
        goodsAdapter.setNewData(entity.getGoods_list());
        expanded = true;
        openTv.setText(getResources().getString(R.string.close_name_icon));
      }
    }
  }

  @OnClick(R.id.ok_tv) public void okClick() {
    if (entity != null) {
      SettlementEntity.SettlementOrderData orderData = entity.getOrder();
      loadingDialog.show();
      // The invoice flag is "0" when inv_type is empty, else "1". Every order field comes from the
      // last loaded entity, and remarks from the local field.
      sortPresenter.postSettlementApi(orderData.getShipping_id(), orderData.getPay_id(),
          orderData.getIntegral(), orderData.getBonus(),
          TextUtils.isEmpty(orderData.getInv_type()) ? "0" : "1", orderData.getInv_type(),
          orderData.getInv_payee(), orderData.getInv_content(), remarks, new RxView() {
            @Override
            public final void onResponse(boolean isSuccess, Object obj, String errorMessage) {
              SettlementPostEntity postEntity = (SettlementPostEntity) obj;
              loadingDialog.dismiss();
              if (isSuccess) {
                ToastUtils.showShort("订单提交成功");
                startActivity(
                    new Intent(SettlementActivity.this, PaymentCenterActivity.class).putExtra(
                        "order_sn", postEntity.getOrder_sn()));
                // Closes checkout after opening the payment screen, so back does not return to a
                // submitted order.
                finish();
              } else {
                ToastUtils.showShort(errorMessage);
              }
            }
          });
    }
  }

  //页面返回
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The address result is checked before resultCode, so backing out of the picker still reloads.
    if (requestCode == REQUEST_CODE_ADDRESS) {
      requestSettlement();
    } else if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_REFRESH:
          requestSettlement();
          break;
        case REQUEST_CODE_REMARKS:
          remarks = data.getStringExtra("data");
          // Needs the fee list already loaded with at least four rows; index 3 is the remarks row
          // built in requestSettlement.
          FeesEntity fees = btAdapter.getData().get(3);
          fees.setValue(remarks);
          btAdapter.notifyItemChanged(3);
          break;
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    sortPresenter.unSubscribe();
  }
}
