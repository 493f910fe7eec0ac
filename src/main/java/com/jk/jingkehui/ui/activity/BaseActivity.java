/*
 * Base for the app's AppCompat screens. onCreate applies the window and status-bar settings before
 * super.onCreate, reports app start to the push agent, and adds the activity to the activity
 * container. It then calls initComponents, initViews and loadData in that order. Subclasses must
 * call setContentView(int) inside initViews, because that override binds the ButterKnife views and
 * stores the Unbinder that onDestroy later releases. onResume and onPause report to Umeng
 * analytics, and onDestroy removes the activity from the container.
 */
package com.jk.jingkehui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jk.jingkehui.utils.ActivityUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set only in setContentView(int), so that call must have run before onDestroy uses this
     * field.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window settings go before super.onCreate so they are in place before any content is
        // attached.
        WindowManagerUtil.setWindowFlags(this);
        WindowManagerUtil.setStatusBarLightMode(this, false);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        ActivityUtils.getInstance().addActivity(this); //添加到Activity容器
        // The order matters: initComponents builds the objects that initViews and loadData go on
        // to use.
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
        // Binding runs after inflation so the subclass's @BindView fields can find their views in
        // the new layout.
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
     * Makes the given title-bar view visible and makes a tap on it close this activity.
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

    //无参传递的跳转Activity方法
    public final void openActivity(Class<?> pClass) {
        startActivity(new Intent(BaseActivity.this, pClass));
    }

    //有参传递的跳转Activity方法
    public final void openActivityWithIntent(Intent intent, Class<?> pClass) {
        // setClass replaces only the target component, so the extras the caller put on the intent
        // are kept.
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.getInstance().removeActivity(this); //从Activity容器中删除
        // Releases the views bound in setContentView before the activity itself is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
