/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and, on
 * the right, a banner, a title and a three-column grid of the selected category's children.
 * initData creates the dialog, presenter, adapters and permission helper that createContentView
 * and initViews use, so it has to run before them. initViews loads the category list once and
 * fills the right side from the first entry, and taps on the left list replace it later. Tapping a
 * child opens a filter screen or a commodity screen, and the title bar starts a camera scan, a
 * search or the message screen.
 */
package com.jk.jingkehui.ui.fragment;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.client.android.CaptureActivity;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.SortCategoryEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.MessageActivity;
import com.jk.jingkehui.ui.activity.SearchActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityActivity;
import com.jk.jingkehui.ui.activity.sort.FilterSortActivity;
import com.jk.jingkehui.ui.adapter.SortLeftAdapter;
import com.jk.jingkehui.ui.adapter.SortRightAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.utils.CaptureUtils;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class SortFragment extends BaseFragment {
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.recycler_view_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.recycler_view_right)
    RecyclerView recyclerViewRight;
    @BindView(R.id.name_tv)
    TextView nameTv;

    /**
     * Created once in initData and shown only around the category request.
     */
    LoadingDialog loadingDialog;
    private SortPresenter presenter;

    SortLeftAdapter leftAdapter;
    SortRightAdapter rightAdapter;
    private RxPermissions rxPermissions;
    /**
     * Tags the scanner launch so onActivityResult reacts only to results coming back from it.
     */
    private final int captureRequestCode = 130;


    @Override
    protected final void initData() {
        loadingDialog = new LoadingDialog(activity);
        presenter = new SortPresenter();
        leftAdapter = new SortLeftAdapter();
        rightAdapter = new SortRightAdapter();
        rxPermissions = new RxPermissions(activity);
    }

    @Override
    protected final View createContentView() {
        View contentView = this.inflateView(R.layout.fragment_sort);
        // The bound views are used straight after inflation, so they must already be assigned when
        // inflateView returns.
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, activity);
        // Banner height follows the window width: a 1080 px wide window gives 1080 × 0.72 × 0.32 =
        // 248.832, truncated to 248 px.
        topImg.getLayoutParams().height = (int) (WindowManagerUtil.getWindowWidth() * 0.72f * 0.32f);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewLeft.setAdapter(leftAdapter);
        recyclerViewLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a category swaps the grid's data for that category's children, reloads
                // the banner and title, then marks the row as selected in the left adapter.
                SortCategoryEntity entity = leftAdapter.getItem(position);
                rightAdapter.setNewData(entity.getCat_id());
                ((GlideRequests) Glide.with(activity)).load(entity.getBanner()).centerCrop().into(topImg);
                nameTv.setText(entity.getName());
                leftAdapter.setSelectedPosition(position);
            }
        });
        // Vertical scrolling is turned off here and nested scrolling below, so the grid neither
        // scrolls itself nor forwards scroll gestures.
        recyclerViewRight.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewRight.setNestedScrollingEnabled(false);
        // 5 dp of white spacing between grid cells, converted to pixels for the current screen
        // density.
        recyclerViewRight.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(5.0f), Color.WHITE));
        recyclerViewRight.setAdapter(rightAdapter);
        recyclerViewRight.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SortCategoryEntity entity = rightAdapter.getItem(position);
                // A child with its own sub-categories opens the filter screen with the whole
                // entity serialized under "data". An empty list marks a leaf, which opens the
                // commodity screen with only its id under "id".
                if (entity.getCat_id().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", entity);
                    openActivityWithIntent(new Intent().putExtras(bundle), FilterSortActivity.class);
                } else {
                    openActivityWithIntent(new Intent().putExtra("id", entity.getId()), CommodityActivity.class);
                }
            }
        });
        return contentView;
    }

    @Override
    protected final void initViews() {
        loadingDialog.show();
        presenter.getSortCategoryApi(null, new RxView<ArrayList<SortCategoryEntity>>() {
            @Override
            public void onResponse(boolean success, ArrayList<SortCategoryEntity> entityList, String message) {
                // Dismissed before the success check, so the dialog closes on both outcomes.
                loadingDialog.dismiss();
                if (success) {
                    leftAdapter.setNewData(entityList);
                    // An empty list leaves the right grid, banner and title untouched. Otherwise
                    // the first category is shown without waiting for a tap.
                    if (entityList.size() > 0) {
                        SortCategoryEntity entity = entityList.get(0);
                        rightAdapter.setNewData(entity.getCat_id());
                        ((GlideRequests) Glide.with(activity)).load(entity.getBanner()).centerCrop().into(topImg);
                        nameTv.setText(entity.getName());
                    }
                } else {
                    // On failure the server message is toasted and both lists keep whatever they
                    // held before.
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    @OnClick(R.id.title_bar_left_tv)
    public void leftClick() {
        // Permission is requested on every tap. RxPermissions emits true only when the camera is
        // granted, and only then is the scanner started for a result tagged with
        // captureRequestCode.
        rxPermissions
                .request(RxPermissionsUtils.CAMERA[0])
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean status) throws Exception {
                        if (status) {
                            startActivityForResult(new Intent(activity, CaptureActivity.class), captureRequestCode);
                        } else {
                            // Any denial shows a fixed toast and starts nothing.
                            ToastUtils.showShort("扫描需要系统相机相关权限，请在应用管理中打开并重试");
                        }
                    }
                });

    }

    @OnClick(R.id.title_bar_search_tv)
    public void searchClick() {
        openActivity(SearchActivity.class);
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        openActivity(MessageActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the scanner is handled. The scanned text travels in the
        // "data" extra, and a null intent is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == captureRequestCode) {
            if (data != null) {
                CaptureUtils.handleData(activity, data.getStringExtra("data"));
            }
        }
    }
}
