/*
 * Shows one short care tip and links to its full page. onCreateView binds the views and takes the
 * tip type from the arguments. It maps the stored language setting to a code and requests the tip
 * with both values. resultCallBack parses the reply into careTip and shows its description. more()
 * opens CareDetailActivity with that tip's id, but only once a tip has loaded.
 */
package com.welbebex.ui.controllers;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbebex.R;
import com.welbebex.model.CareTip;
import com.welbebex.ui.controllers.base.BaseFragment;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * CareTipFragment
 */

public class CareTipFragment extends BaseFragment {
    //填写 TC  all=全部
    public static final String INTENT_STRING_TYPE = "intent_string_type";
    @BindView(R.id.caretip_content_tv)
    TextView mContent;
    @BindView(R.id.caretip_more_tv)
    TextView moreTextView;
    /**
     * Null until a reply parses, so more() does nothing before then.
     */
    private CareTip careTip;
    private String TC;
    private String LC;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_caretip);
        ButterKnife.bind(this, getContentView());
        // getArguments must be non-null here; if the key is absent, all is used.
        TC = getArguments().getString(INTENT_STRING_TYPE, "all");
        int langage = sharedPrefUtil.getInt("setting_int_language", 0);
        // Setting 0 gives cn, 1 gives en, and any other value, e.g. 2 or 5, gives hk; with nothing
        // stored the default 0 gives cn.
        LC = langage == 0 ? "cn" : langage == 1 ? "en" : "hk";

        Map<String, Object> map = new HashMap<>();
        map.put("TC", TC);
        map.put("LC", LC);
        // resultCallBack is a field initializer, so it is already set when the request starts.
        HttpUtils.getInstance().get("http://care-api.example/index.php/home/Tip/index", map, resultCallBack);
        // setFlags replaces every paint flag with only the underline, which is why anti-aliasing
        // is turned back on next.
        moreTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        moreTextView.getPaint().setAntiAlias(true);//抗锯齿
    }

    @OnClick(R.id.caretip_more_tv)
    void more() {
        if (null != careTip) {
            Intent intent = new Intent(getActivity(), CareDetailActivity.class);
            intent.putExtra(CareDetailActivity.INTENT_STRING_TID, careTip.id);
            startActivity(intent);
        }
    }

    /**
     * 返回结果回调
     */
    ResultCallBack resultCallBack = new ResultCallBack<String>() {
        @Override
        public void succeed(String s) {
            try {
                // If fromJson throws, careTip keeps its previous value and the catch prints the
                // error.
                careTip = new Gson().fromJson(s, CareTip.class);
                mContent.setText(careTip.description);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
}
