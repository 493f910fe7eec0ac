/*
 * Same lifecycle skeleton as the AppCompat base, but built on FragmentActivity for screens that
 * host support fragments. onCreate applies the window settings, reports app start to the push
 * agent, registers with the activity container, and then runs initComponents, initViews and
 * loadData in order. setContentView(int) binds ButterKnife views and onDestroy unbinds them, so a
 * subclass must set its layout in initViews. This class has the back-button helper but no
 * intent-launch helpers.
 */
package com.jk.jingkehui.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jk.jingkehui.utils.ActivityUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Assigned only by setContentView(int); onDestroy depends on that call having happened.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowManagerUtil.setWindowFlags(this);
        WindowManagerUtil.setStatusBarLightMode(this, false);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        ActivityUtils.getInstance().addActivity(this); //添加到Activity容器
        initComponents();
        initViews();
        loadData();
    }

    //实现该方法，加载界面
    protected abstract void initViews();

    //初始化成员对象
    protected void initComponents() {
    }

    protected void loadData() { //加载界面数据
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens after the layout is inflated so the subclass's fields resolve against
        // it.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Shows the given title-bar view and makes a tap on it finish this activity.
     */
    protected final void setBackButton(TextView leftTv) { //通用标题栏的返回按钮
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.getInstance().removeActivity(this); //从Activity容器中删除
        // Unbinding comes before super.onDestroy, while the bound views are still attached.
        unbinder.unbind();
        super.onDestroy();
    }
}
