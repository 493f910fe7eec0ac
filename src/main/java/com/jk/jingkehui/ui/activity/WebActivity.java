/*
 * Shows a web page inside an AgentWeb view, with a back button and a title bar that follows the
 * page title; the address comes from the "url" intent extra. Pages can call into the app through
 * the object registered as "Android", and the stored token is added as a header. Link navigation
 * is routed through the same WebJavaScriptUtil. The activity's resume, pause and destroy are
 * forwarded to AgentWeb.
 */
package com.jk.jingkehui.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.WebJavaScriptUtil;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.just.agentweb.AgentWeb;

/**
 * web页
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.web_relative)
    RelativeLayout webRelative;
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;

    /**
     * Read from the intent in initComponents, before initViews loads it.
     */
    private String url;
    /**
     * Shared by the JavaScript bridge and the URL routing in WebViewClientImpl.
     */
    private WebJavaScriptUtil jsUtil;
    private AgentWeb agentWeb;

    @Override
    protected final void initComponents() {
        url = getIntent().getStringExtra("url");
        jsUtil = new WebJavaScriptUtil(this);
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_web);

        // Pads the title bar by the status bar height.
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        setBackButton(titleBarLeftTv);

        // AppConfig.token is read once, when the view is built here.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webRelative, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .interceptUnkownUrl()  //拦截找不到相关页面的Scheme
                .addJavascriptInterface("Android", jsUtil)  //添加js交互接口
                .additionalHttpHeader("token", AppConfig.token)
                .setWebChromeClient(new TitleChromeClient())
                .setWebViewClient(new WebViewClientImpl())
                .createAgentWeb()
                .ready()
                .go(url);

        // Disables the overscroll effect and asks for no separate drawing layer for the WebView.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        agentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onResume() {
        // AgentWeb is resumed, and paused below, before the activity's own callbacks run.
        agentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();//暂停
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down and its cache cleared before the activity itself is destroyed.
        agentWeb.getWebLifeCycle().onDestroy();//销毁

        agentWeb.clearWebCache();//清除缓存

        super.onDestroy();
    }

    //-------------------------------------[私有内部类]-----------------------------------------

    /**
     * 自定义webViewClient
     */
    private final class WebViewClientImpl extends WebViewClient {
        /**
         * The boolean from webUrlIntent goes back to the WebView; true means the WebView does not
         * load the URL itself.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return jsUtil.webUrlIntent(WebActivity.this, url);
        }
    }

    /**
     * 自定义webChromeClient
     */
    private final class TitleChromeClient extends WebChromeClient {
        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Puts the page's own title in the title bar once the page reports it.
            titleBarCenterTv.setText(title);
        }
    }
}
