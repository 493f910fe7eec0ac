/*
 * Shows a product's description or its properties as HTML inside an AgentWeb view, chosen by a
 * radio group. It starts on the description. The AgentWeb instance is built when the content view
 * is created, so the overridden resume, pause and destroy callbacks need createContentView to have
 * run first. Those callbacks pass the fragment lifecycle on to the web view.
 */
package com.jk.jingkehui.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.ui.view.NestedScrollWebView;
import com.jk.jingkehui.utils.WebJavaScriptUtil;
import com.just.agentweb.AgentWeb;

/**
 * 商品介绍
 */
public class CommodityWebFragment extends BaseFragment {

    @BindView(R.id.details_radio)
    RadioGroup detailsRadio;
    @BindView(R.id.web_relative)
    RelativeLayout webRelative;

    private CommodityDetailsEntity detailsEntity;

    private AgentWeb agentWeb;

    @Override
    protected void initData() {
        detailsEntity = (CommodityDetailsEntity) getArguments().getSerializable("data");
    }

    @Override
    protected View createContentView() {
        View inflateView = inflateView(R.layout.fragment_commodity_web);
        // The web view is attached to webRelative at full size. It sends AppConfig.token, as read
        // at this moment, in a "token" header, and exposes WebJavaScriptUtil to page scripts as
        // "Android". go(null) opens no URL, and the content is supplied by the loadData calls
        // below.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webRelative,
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebLayout(new NestedScrollWebView(activity))
                .interceptUnkownUrl()
                .addJavascriptInterface("Android", new WebJavaScriptUtil(activity))
                .additionalHttpHeader("token", AppConfig.token)
                .createAgentWeb()
                .ready()
                .go(null);
        // Turns off overscroll effects, and the layer type is set to none.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        agentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_NONE,null);
        // Starts on the goods description, matching details_r1. The charset travels in the MIME
        // type, and the HTML in base64.
        agentWeb.getUrlLoader().loadData(CommodityDetailsFragment.base64(detailsEntity.getGoods().getGoods_desc()),
                "text/html; charset=UTF-8", "base64");
        detailsRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // details_r1 loads the description and details_r2 loads the properties. Both go
                // through the same base64 encoding and MIME type. Any other checked id leaves the
                // page as it is.
                switch (checkedId) {
                    case R.id.details_r1:
                        agentWeb.getUrlLoader().loadData(CommodityDetailsFragment.base64(detailsEntity.getGoods().getGoods_desc()),
                                "text/html; charset=UTF-8", "base64");
                        break;
                    case R.id.details_r2:
                        agentWeb.getUrlLoader().loadData(CommodityDetailsFragment.base64(detailsEntity.getProperties()),
                                "text/html; charset=UTF-8", "base64");
                        break;
                    default:
                        break;
                }
            }
        });
        return inflateView;
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment, and it is paused before the fragment in
        // onPause.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed and its cache cleared before the fragment's view goes away.
        agentWeb.getWebLifeCycle().onDestroy();
        agentWeb.clearWebCache();
        super.onDestroyView();
    }
}
