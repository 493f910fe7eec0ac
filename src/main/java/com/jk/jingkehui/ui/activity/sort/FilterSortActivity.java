/*
 * Shows one level of subcategories in an expandable list and opens CommodityActivity with the id
 * of the category the user picks. The category arrives either ready-made as the Serializable extra
 * "data" or, when that is absent, from SortPresenter using the "id" extra. Both paths end in
 * showCategory, which sets the title and the adapter. A group with children expands on tap, a
 * group without children opens its own category, and a child opens the child's category. The
 * presenter's subscription is dropped in onDestroy.
 */
package com.jk.jingkehui.ui.activity.sort;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.SortCategoryEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.FilterSortAdapter;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

/**
 * 分类筛选：下一级分类，分组带子分类时展开，否则打开商品列表
 */
public class FilterSortActivity extends BaseActivity {

    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.expandable_list_view)
    ExpandableListView expandableListView;

    private SortPresenter presenter;
    /**
     * Category whose getCat_id list feeds the groups; null until the extra or the request supplies
     * it.
     */
    private SortCategoryEntity entity;

    @Override
    protected void initComponents() {
        presenter = new SortPresenter();
        entity = (SortCategoryEntity) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_filter_sort);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        setBackButton(titleBarLeftTv);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves expansion to ExpandableListView. Clicks can only arrive
                // after showCategory has set the adapter, so entity is non-null here.
                if (parent.getExpandableListAdapter().getChildrenCount(groupPosition) > 0) {
                    return false;
                }
                openCommodity(entity.getCat_id().get(groupPosition));
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The cast holds only while the adapter's children are SortCategoryEntity objects.
                openCommodity((SortCategoryEntity) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
                return true;
            }
        });
        if (entity != null) {
            showCategory();
        }
    }

    @Override
    protected void loadData() {
        // A category passed in the intent was already shown in initViews, so no request is made.
        if (entity != null) {
            return;
        }
        presenter.getSortCategoryNextApi(getIntent().getStringExtra("id"), new RxView<SortCategoryEntity>() {
            @Override
            public void onResponse(boolean success, SortCategoryEntity data, String msg) {
                if (success) {
                    entity = data;
                    showCategory();
                } else {
                    // On failure the list stays empty and only the message is shown.
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    private void showCategory() {
        titleBarCenterTv.setText(entity.getName());
        expandableListView.setAdapter(new FilterSortAdapter(this, entity.getCat_id()));
    }

    private void openCommodity(SortCategoryEntity category) {
        openActivityWithIntent(new Intent().putExtra("id", category.getId()), CommodityActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}
