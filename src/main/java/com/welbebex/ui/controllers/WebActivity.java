/*
 * Displays one web page with a title, a back button and a loading bar. The title resource id and
 * the URL are read once from the starting Intent. UIUtils prepares the WebView before the clients
 * are attached and loading begins, and tears it down again when the Activity ends. Progress
 * reports from the chrome client drive the bar and hide its container once loading reaches 100.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.UIUtils;

/**
 * WebActivity: shows a web page (mall, guides, the start banner's link) in the `webview` layout
 * that AboutActivity uses. The caller passes the title as a string resource id in
 * intent_int_res_title and the page in intent_string_url.
 */

public class WebActivity extends BaseActivity {

    WebView mWebView;
    FrameLayout progressBarLayout;
    ProgressBar progressBar;
    TextView mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        mWebView = (WebView) findViewById(R.id.webview);
        progressBarLayout = (FrameLayout) findViewById(R.id.web_progressBar_layout);
        progressBar = (ProgressBar) findViewById(R.id.web_progressBar);
        mTitle = (TextView) findViewById(R.id.web_title);
        findViewById(R.id.back_ibt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Callers must pass a real string resource id; the default 0 is not one.
        mTitle.setText(getString(getIntent().getIntExtra("intent_int_res_title", 0)));
        // The settings are applied first so they are in place before the clients are attached and
        // the URL loads.
        UIUtils.initWebView(mWebView);
        // Links of the page open in this view instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(webChromeClient);
        // Loading starts only after both clients are attached, so the first progress reports reach
        // the bar.
        mWebView.loadUrl(getIntent().getStringExtra("intent_string_url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is released through UIUtils before the Activity's own teardown.
        UIUtils.destroyWebView(mWebView);
        super.onDestroy();
    }

    void back() {
        finish();
    }

    /**
     * As in AboutActivity: progress 100 hides the bar's container, any lower value shows it.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is set even at 100. Any later value below 100, for example when a link
            // starts loading, shows the container again.
            progressBar.setProgress(newProgress);

            if (newProgress == 100) {
                progressBarLayout.setVisibility(View.GONE);
            } else {
                progressBarLayout.setVisibility(View.VISIBLE);
            }
        }
    };
}
