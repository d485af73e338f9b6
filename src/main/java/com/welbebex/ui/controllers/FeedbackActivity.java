/*
 * Collects feedback text and a phone number, checks that both are filled in, and sends them
 * through HttpUtils. The reply reaches resultCallBack, which parses it as JSON into Feedback and
 * shows its result message. When the status is "0" it clears both fields.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbebex.R;
import com.welbebex.model.Feedback;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.TipUtils;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feedback_ok_tv)
    TextView mOk;

    @BindView(R.id.feedback_content_editText)
    EditText mContent;
    @BindView(R.id.feedback_tel_editText)
    EditText mTel;
    /**
     * Only success is handled here.
     */
    ResultCallBack resultCallBack = new ResultCallBack<String>() {
        @Override
        public void succeed(String s) {
            // A parse failure or a missing result is caught and printed, and no toast is shown.
            try {
                Gson gson = new Gson();
                Feedback feedback = gson.fromJson(s, Feedback.class);
                TipUtils.showToast(getApplicationContext(), feedback.result);
                // The status is compared as the string "0". Any other status keeps the typed input
                // so the user can resend.
                if ("0".equals(feedback.status)) {
                    mContent.setText("");
                    mTel.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.feedback_ok_tv)
    void ok() {
        String content = mContent.getText().toString();
        String tel = mTel.getText().toString();
        // Content is checked before the phone, so only the first empty field gets a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(content)) {
            TipUtils.showToast(getApplicationContext(), getString(R.string.feedback_content_tip));
        } else if (TextUtils.isEmpty(tel)) {
            TipUtils.showToast(getApplicationContext(), getString(R.string.feedback_tel_tip));
        } else {
            // Content: feedback text, Phone: phone number
            Map<String, Object> map = new HashMap<>();
            // These keys are the parameter names passed with the request.
            map.put("Content", content);
            map.put("Phone", tel);
            HttpUtils.getInstance().get("http://feedback.example/index.php/home/Tip/addfed", map, resultCallBack);
        }
    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }
}
