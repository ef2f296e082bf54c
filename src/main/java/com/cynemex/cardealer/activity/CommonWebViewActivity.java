/*
 * Displays a server-hosted page in a WebView, choosing the title and the URL from the launching
 * intent's flags. init configures the WebView and keeps link navigation inside it. It then loads
 * one of the vehicle record pages or detection description pages built on Globals.mDomain. The
 * data-loading hooks inherited from DataLoadActivity hold only empty switches, and this class
 * never calls loadData.
 */
package com.cynemex.cardealer.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.ycwcardealer.R;

public class CommonWebViewActivity extends DataLoadActivity implements View.OnClickListener {
    private static final String TAG = "CommonWebViewActivity";
    /**
     * Created in init and reloaded in onPause.
     */
    private WebView mCommonWebView;
    private Api mApi;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void init() {
        mCommonWebView = (WebView) findViewById(R.id.common_web_view);
        // JavaScript is enabled, and zoom gestures work without the on-screen zoom buttons. Pages
        // are laid out as a single column, and UTF-8 is the default text encoding.
        mCommonWebView.getSettings().setJavaScriptEnabled(true);
        mCommonWebView.getSettings().setBuiltInZoomControls(true); //支持缩放
        mCommonWebView.getSettings().setDisplayZoomControls(false);// 隐藏缩放框
        mCommonWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mCommonWebView.getSettings().setDefaultTextEncodingName("UTF-8"); //设置默认字符集
        mCommonWebView.getSettings().setBlockNetworkImage(false); //允许加载网络图片
        mCommonWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setMixedContentMode exists only from API 21, so older devices skip this call and keep
        // their default behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            mCommonWebView.getSettings().setMixedContentMode(mCommonWebView.getSettings().MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mCommonWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        TextView title_text = (TextView) findViewById(R.id.title_text);
        Button web_view_button = (Button) findViewById(R.id.web_view_button);
        // Flags 28 and 29 append the intent's vin extra to a record page. Flags 13 to 16 open the
        // damage description and 17 to 20 the grade description, each group passing damageType WG,
        // NS, GJ and JD in that order. Any other flag loads nothing and leaves the title as the
        // layout sets it.
        switch (getIntent().getFlags()) {
            case 28:
                title_text.setText("维保记录");
                mCommonWebView.loadUrl(Globals.mDomain + "webview/maintenance?carVin=" + getIntent().getStringExtra("vin"));
                break;
            case 29:
                title_text.setText("出险记录");
                mCommonWebView.loadUrl(Globals.mDomain + "webview/insurance?carVin=" + getIntent().getStringExtra("vin"));
                break;
            case 13:
                title_text.setText("损伤说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/damagedescription.html?damageType=WG");
                break; //外观
            case 14:
                title_text.setText("损伤说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/damagedescription.html?damageType=NS");
                break; //内饰
            case 15:
                title_text.setText("损伤说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/damagedescription.html?damageType=GJ");
                break; //骨架
            case 16:
                title_text.setText("损伤说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/damagedescription.html?damageType=JD");
                break;
            case 17:
                title_text.setText("等级说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/gradedescription.html?damageType=WG");
                break;
            case 18:
                title_text.setText("等级说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/gradedescription.html?damageType=NS");
                break;
            case 19:
                title_text.setText("等级说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/gradedescription.html?damageType=GJ");
                break;
            case 20:
                title_text.setText("等级说明");
                mCommonWebView.loadUrl(Globals.mDomain + "detect/webview/gradedescription.html?damageType=JD");
                break;
        }
        System.out.println("Url==:" + mCommonWebView.getUrl());

    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initParams(DataParams dataParams) {

        // No case builds parameters; the switch has only a default branch.
        switch (mApi) {

            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        // No response is handled beyond logging, matching the absence of any loadData call in this
        // class.
        switch (api) {

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Reloads the current page each time the activity is paused, before calling through to the
        // superclass.
        mCommonWebView.reload();
        super.onPause();
    }
}
