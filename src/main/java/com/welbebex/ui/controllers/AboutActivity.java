/*
 * Shows the about page inside a WebView. onCreate binds the views, sets the title and prepares the
 * WebView. It then requests the page HTML asynchronously and renders the reply as inline HTML. A
 * chrome client drives the progress bar and hides its overlay once loading completes. onDestroy
 * tears the WebView down, and the back button finishes the activity.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.UIUtils;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

/**
 * AboutActivity
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.web_progressBar_layout)
    FrameLayout progressBarLayout;
    @BindView(R.id.web_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.web_title)
    TextView mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        // Must follow setContentView so the views exist, and precede any use of mTitle or
        // mWebView.
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.setting_about));
        UIUtils.initWebView(mWebView);


        HttpUtils.getInstance().get("http://care-api.example/index.php/home/Tip/getabout", new ResultCallBack<String>() {
            @Override
            public void succeed(String s) {
                    // The reply body is rendered as UTF-8 HTML text; with a null base URL,
                    // about:blank serves as the base.
                    mWebView.loadDataWithBaseURL(null,s,"text/html","utf-8",null);
            }
        });
        // webChromeClient is a field initializer, so it is already built when onCreate assigns it
        // here.
        mWebView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void onDestroy() {
        UIUtils.destroyWebView(mWebView);
        super.onDestroy();
    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);

            // At 100 the whole overlay is hidden; any lower value, e.g. 40 when a new load starts,
            // shows it again with the bar at 40.
            if (newProgress == 100) {
                progressBarLayout.setVisibility(View.GONE);
            } else {
                progressBarLayout.setVisibility(View.VISIBLE);

            }


        }
    };
}
