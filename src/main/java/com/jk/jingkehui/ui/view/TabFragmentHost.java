package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部的Tab：切换时隐藏/显示Fragment而不销毁，Fragment会收到onHiddenChanged
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<String> tags = new ArrayList<>();
    private final List<Class<?>> classes = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;

    public TabFragmentHost(Context context) {
        this(context, null);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds content above and the tab bar below, unless the layout already holds
     * android:id/tabs and android:id/tabcontent. The fragments live in tabcontent.
     */
    public void setup(Context context, FragmentManager manager) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            FrameLayout content = new FrameLayout(context);
            content.setId(android.R.id.tabcontent);
            linearLayout.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(tabWidget, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        super.setup();
        this.context = context;
        fragmentManager = manager;
        setOnTabChangedListener(this);
    }

    /**
     * A tab's indicator belongs in the tab bar; Robolectric's TabHost, the host here, hands it to the host itself.
     */
    @Override
    public void addView(View child) {
        View tabWidget = findViewById(android.R.id.tabs);
        if (tabWidget instanceof TabWidget) {
            ((TabWidget) tabWidget).addView(child);
        } else {
            super.addView(child);
        }
    }

    /**
     * The tab shows an instance of fragmentClass, made when the tab is first selected.
     */
    public void addTab(TabSpec tabSpec, Class<?> fragmentClass) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(context);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        tags.add(tabSpec.getTag());
        classes.add(fragmentClass);
        addTab(tabSpec);
        // The first tab shows at once, whether or not TabHost reports selecting it.
        if (tags.size() == 1) onTabChanged(tabSpec.getTag());
    }

    @Override
    public void onTabChanged(String tabId) {
        int index = tags.indexOf(tabId);
        if (fragmentManager == null || index < 0) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every other tab's fragment is hidden, also the ones restored after a recreation.
        for (String tag : tags) {
            Fragment other = fragmentManager.findFragmentByTag(tag);
            if (other != null && !tag.equals(tabId) && !other.isHidden()) transaction.hide(other);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tabId);
        if (fragment != null && !fragment.isHidden() && transaction.isEmpty()) return;
        if (fragment == null) {
            transaction.add(android.R.id.tabcontent, Fragment.instantiate(context, classes.get(index).getName()), tabId);
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
}
