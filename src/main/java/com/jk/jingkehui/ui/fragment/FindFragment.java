/*
 * Builds the Discover screen's tabs from the category list returned by FindPresenter. initViews
 * shows a loading dialog and requests the categories. On success it puts one extra entry at the
 * front, then creates a title and a page fragment for each entry and hands both arrays to the
 * ViewPager and TabLayout. The front entry gets a FindCommunityFragment, and every other entry
 * gets a FindNewFragment carrying its category id.
 */
package com.jk.jingkehui.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.FindDiscoverEntity;
import com.jk.jingkehui.net.presenter.FindPresenter;
import com.jk.jingkehui.ui.adapter.TabFragmentPagerAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Parallel arrays: titles[i] labels the tab whose page is fragments[i]. Both are filled only
     * after a successful response.
     */
    String[] titles;
    Fragment[] fragments;
    LoadingDialog loadingDialog;
    private FindPresenter presenter;

    @Override
    protected final void initData() {
        presenter = new FindPresenter();
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    protected final View createContentView() {
        View view = inflateView(R.layout.fragment_find);
        titleBarCenterTv.setText("发现");
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, activity);
        return view;
    }

    @Override
    protected final void initViews() {
        loadingDialog.show();
        presenter.getFindDiscoverApi(new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object object, String msg) {
                ArrayList<FindDiscoverEntity> list = (ArrayList<FindDiscoverEntity>) object;
                // Dismissed before the success check, so the dialog closes on both outcomes.
                loadingDialog.dismiss();
                if (isSuccess) {
                    // 在列表首位插入镜客圈分类
                    FindDiscoverEntity findDiscoverEntity = new FindDiscoverEntity();
                    // The id "-1" marks the inserted entry. The loop below picks the fragment type
                    // by this id, so any entry with id "-1" gets a FindCommunityFragment.
                    findDiscoverEntity.setCat_id("-1");
                    findDiscoverEntity.setCat_name("镜客圈");
                    list.add(0, findDiscoverEntity);
                    // Example: three categories from the server give a size of 4. Index 0 is the
                    // inserted entry, and indexes 1 to 3 are the server's categories in the order
                    // returned.
                    int size = list.size();
                    titles = new String[size];
                    fragments = new Fragment[size];
                    for (int i = 0; i < size; i++) {
                        FindDiscoverEntity entity = list.get(i);
                        titles[i] = entity.getCat_name();
                        if (entity.getCat_id().equals("-1")) {
                            fragments[i] = new FindCommunityFragment();
                        } else {
                            FindNewFragment fragment = new FindNewFragment();
                            Bundle bundle = new Bundle();
                            // FindNewFragment.initData reads this "id" argument to choose which
                            // category's articles it loads.
                            bundle.putString("id", entity.getCat_id());
                            fragment.setArguments(bundle);
                            fragments[i] = fragment;
                        }
                    }
                    viewPager.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
                    // A limit equal to the page count keeps every page's view alive once it is
                    // created, instead of letting the pager destroy pages far from the current
                    // tab.
                    viewPager.setOffscreenPageLimit(size);
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    // On failure no tabs are set up; only the message is shown.
                    ToastUtils.showShort(msg);
                }
            }
        });

    }
}
