/*
 * Opens one care tip in a WebView. The tip id comes from the intent extra and is sent as the TId
 * query value of the detail URL. The URL is logged and then loaded directly. Back finishes the
 * activity, and onDestroy tears the WebView down after super.onDestroy.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.LogUtils;
import com.welbebex.utils.UIUtils;

/**
 * CareDetailActivity
 */

public class CareDetailActivity extends BaseActivity {
    //填写 TId
    public static final String INTENT_STRING_TID = "intent_string_tid";
    @BindView(R.id.caredetail_wv)
    WebView mContentWv;
    private String tid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caredetail);
        ButterKnife.bind(this);
        // A missing extra leaves tid null, and string concatenation then puts the text null into
        // the query.
        tid = getIntent().getStringExtra(INTENT_STRING_TID);
        UIUtils.initWebView(mContentWv);
        LogUtils.i("http://care-api.example/index.php/home/Tip/getid?TId=" + tid);
        // The id is appended unencoded, so any characters it holds go into the URL as they are.
        mContentWv.loadUrl("http://care-api.example/index.php/home/Tip/getid?TId=" + tid);
    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIUtils.destroyWebView(mContentWv);
    }
}
