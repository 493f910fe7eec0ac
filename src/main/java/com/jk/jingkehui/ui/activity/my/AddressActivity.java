/*
 * Lists the user's shipping addresses and lets them add, edit or delete one, or pick one when the
 * screen is opened with type 1. Adding and editing both open NewAddressActivity with the same
 * request code, and a RESULT_OK return reloads the list through loadAddresses. A confirmed delete
 * reloads the list the same way. loadAddresses dismisses the loading dialog but never shows it, so
 * each caller decides whether a spinner appears: loadData shows one first, while reloads after
 * returning from the edit screen do not.
 */
package com.jk.jingkehui.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.AddressEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.AddressAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AddressAdapter adapter;
    private MyPresenter presenter;
    LoadingDialog loadingDialog;
    /**
     * Read from the "type" intent extra; a missing extra gives 0, in which case tapping a row does
     * nothing.
     */
    private int type;//1选择收货地址

    /**
     * Shared by the add and edit launches, so onActivityResult treats a return from either one the
     * same way.
     */
    private final int requestCode = 8979;

    @OnClick(R.id.add_tv)
    public void addClick() {
        startActivityForResult(new Intent(this, NewAddressActivity.class), requestCode);
    }

    @Override
    protected final void initComponents() {
        type = getIntent().getIntExtra("type", 0);
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new AddressAdapter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_address);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("收货地址");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(8.0F), R.color.colorWindowBg));
        recyclerView.setAdapter(adapter);
        TextViewUtils.setEmptyView(recyclerView, "暂无收货地址");
        // One touch listener handles the edit and delete buttons inside a row as well as taps on
        // the row itself.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In these callbacks the parameter named adapter hides the field, so rows are read
                // through AddressActivity.this.adapter.
                switch (view.getId()) {
                    case R.id.bj_tv:
                        Intent intent = new Intent(AddressActivity.this, NewAddressActivity.class);
                        // The whole entity goes to the edit screen, so this requires
                        // AddressEntity to be Serializable.
                        intent.putExtra("data", AddressActivity.this.adapter.getItem(position));
                        startActivityForResult(intent, requestCode);
                        break;
                    case R.id.remove_tv:
                        // The user must confirm the delete in a prompt, and the request is sent
                        // only from its OK button. On success the list is fetched again from the
                        // server instead of the row being removed locally.
                        new PromptDialog(AddressActivity.this)
                                .setContent("确定删除本条收货地址？")
                                .showNoButton("取消")
                                .showOkButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadingDialog.show();
                                        presenter.getdeleteAddressApi(AddressActivity.this.adapter.getItem(position).getAddress_id(), new RxView() {
                                            @Override
                                            public void onResponse(boolean isSuccess, Object data, String msg) {
                                                loadingDialog.dismiss();
                                                if (isSuccess) {
                                                    loadAddresses();
                                                } else {
                                                    ToastUtils.showShort(msg);
                                                }
                                            }
                                        });
                                    }
                                }).show();
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only in pick mode does a row tap send the choice to the server, and the screen
                // finishes only once the server accepts it. On failure it stays open with the
                // message shown.
                if (type == 1) {
                    loadingDialog.show();
                    presenter.chooseAddressApi(AddressActivity.this.adapter.getItem(position).getAddress_id(), new RxView() {
                        @Override
                        public void onResponse(boolean isSuccess, Object data, String msg) {
                            loadingDialog.dismiss();
                            if (isSuccess) {
                                finish();
                            } else {
                                ToastUtils.showShort(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected final void loadData() {
        loadingDialog.show();
        loadAddresses();
    }

    /**
     * Takes no page argument and replaces the adapter's whole contents on success. It always
     * dismisses the loading dialog, even when called without the dialog having been shown.
     */
    final void loadAddresses() {
        presenter.getAddressListApi(new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                // Unchecked cast: on success, data must be an ArrayList of AddressEntity, and the
                // list is used only in that branch.
                ArrayList<AddressEntity> addressEntities = (ArrayList<AddressEntity>) data;
                loadingDialog.dismiss();
                if (isSuccess) {
                    adapter.setNewData(addressEntities);
                } else {
                    ToastUtils.showShort(msg);
                }
                // The empty view is made visible after every response, success or failure, so it
                // also appears when the first load fails.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. Leaving the edit screen with Back gives
        // RESULT_CANCELED, which keeps the list as it was.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            loadAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions after the base class teardown.
        presenter.unSubscribe();
    }
}
