/*
 * Shows a web page inside the app: startActivity packs a URL, a title and a layout flag into
 * intent extras, and loadData reads them back, sets the bar title, configures the WebView and
 * loads the URL. While pages load, callbacks drive the progress bar and the title, and every
 * followed link loads in the same view. Back presses and bottom drags walk the WebView history
 * before the activity closes. The WebView's pause, resume and destroy follow the activity
 * lifecycle.
 */
package com.cn.dalnonix.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.interfaces.OnBottomDragListener;
import com.cn.dalnonix.utils.EmptyUtils;
import com.cn.dalnonix.utils.StringUtil;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

public class WebActivity extends BaseActivity implements OnBottomDragListener {

    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;
    @BindView(R.id.wvWebView)
    WebView wvWebView;
    @BindView(R.id.abc)
    ActionBarCommon mBarCommon;
    private String url;
    private String title;
    /**
     * When true, loadData switches the page to a single-column layout with a wide viewport.
     */
    private boolean isselfadaption;


    public static final String INTENT_URL = "INTENT_URL";
    static final String INTENT_TITLE = "INTENT_TITLE";

    public static final String ISSELFADAPTION = "isselfadaption";

    /**
     * Stores the extras under the same keys that loadData reads back, so any other caller must use
     * these keys for the page to load.
     */
    public static void startActivity(Context context, String title, String url, boolean isselfadaption) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString(INTENT_URL, url);
        bundle.putString(INTENT_TITLE, title);
        bundle.putBoolean(ISSELFADAPTION, isselfadaption);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 编辑窗口请求码
     */
    protected static final int REQUEST_TO_EDIT_TEXT_WINDOW = 1;
    /**
     * 回传值键
     */
    public static final String RESULT_VALUE = "RESULT_VALUE";


    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web2;
    }

    @Override
    protected void loadData() {
        final Bundle bundle = getIntent().getExtras();
        url = bundle.getString(INTENT_URL);
        title = bundle.getString(INTENT_TITLE);
        // getBoolean yields false when the extra is absent, so adaptation is off unless a caller
        // asks for it.
        isselfadaption = bundle.getBoolean(ISSELFADAPTION);
        if (EmptyUtils.isEmpty(url)) {
            finish();
        }

        mBarCommon.getTitleTextView().setText(title);

        WebSettings settings = wvWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Only when the caller asked for adaptation: fit content into one column and honour the
        // page's viewport width.
        if (isselfadaption) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setUseWideViewPort(true);
        }

        // 缩小页面内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);//设置是否支持缩放

        settings.setBuiltInZoomControls(true);// 设置是否使用内置的缩放机制
        settings.setDisplayZoomControls(false);// 设置是否显示缩放按钮.

        wvWebView.requestFocus();

        // The live page title replaces the caller's title, and load progress, from 0 to 100,
        // drives pbWebView.
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                mBarCommon.getTitleTextView().setText(title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                pbWebView.setProgress(newProgress);
            }
        });

        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String urlStr) {
                wvWebView.loadUrl(urlStr);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Here and in onPageFinished, the bar is reset to the outer title field passed in
                // the intent, so a page title set by onReceivedTitle stays only until one of these
                // callbacks runs.
                mBarCommon.getTitleTextView().setText(title);
                pbWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mBarCommon.getTitleTextView().setText(title);
                pbWebView.setVisibility(View.GONE);
            }

        });
        wvWebView.loadUrl(url);
    }


    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }


    /**
     * A right-to-left drag goes forward in history when it can and otherwise does nothing; a drag
     * the other way acts like the back key.
     */
    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (rightToLeft) {
            if (wvWebView.canGoForward()) {
                wvWebView.goForward();
            }
        } else {
            onBackPressed();
        }
    }


    /**
     * Steps back through the WebView's own history first; only when none is left does the activity
     * close.
     */
    @Override
    public void onBackPressed() {
        if (wvWebView.canGoBack()) {
            wvWebView.goBack();
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        wvWebView.onPause();
    }

    /**
     * The WebView resumes before super.onResume, while in onPause it pauses after super.onPause.
     */
    @Override
    protected void onResume() {
        wvWebView.onResume();
        super.onResume();
    }

    /**
     * Destroys the WebView and drops the reference; the null check covers a field that is already
     * cleared, for example by the binding's unbind.
     */
    @Override
    protected void onDestroy() {
        if (wvWebView != null) {
            wvWebView.destroy();
            wvWebView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_TO_EDIT_TEXT_WINDOW with non-null data changes the page;
        // anything else is ignored.
        if (resultCode != RESULT_OK)
            return;
        else if (requestCode == REQUEST_TO_EDIT_TEXT_WINDOW) {
            // 回传数据为空返回
            if (data == null)
                return;
            String url = data.getStringExtra(RESULT_VALUE);
            // Loads the returned value, after StringUtil.getCorrectUrl, in the same WebView, so
            // back navigation continues from the current page.
            wvWebView.loadUrl(StringUtil.getCorrectUrl(url));

        }

    }


}
