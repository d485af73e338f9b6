/*
 * Lets the user pick one of three languages, indexed 0, 1 and 2, and stores the pick. Opening the
 * screen shows the saved index. Tapping a row only swaps which of the three images is visible. ok
 * reads the choice back from that visibility, sets BaseApplication's language code, saves the
 * index under the same preference key and calls switchLang. Until ok is pressed, the visible image
 * is the only state that holds the pending choice.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.utils.PreferenceUtils;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.language_chinese_iv)
    ImageView mChinese;
    @BindView(R.id.language_english_iv)
    ImageView mEnglish;
    @BindView(R.id.language_traditional_iv)
    ImageView mTraditional;

    private PreferenceUtils preferenceUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        preferenceUtils = new PreferenceUtils(getApplicationContext());
        // Binding must come after setContentView and before setLanguageVisibility, which uses the
        // bound image fields.
        ButterKnife.bind(this);

        // A missing preference reads as 0, the first language.
        int language = preferenceUtils.getInt("setting_int_language", 0);// 默认语言中文
        setLanguageVisibility(language);
    }

    @OnClick(R.id.language_chinese_ll)
    void chinese() {
        setLanguageVisibility(0);
    }

    @OnClick(R.id.language_english_ll)
    void english() {
        setLanguageVisibility(1);
    }


    @OnClick(R.id.language_traditional_ll)
    void traditional() {
        setLanguageVisibility(2);
    }

    @OnClick(R.id.ok_ibt)
    void ok() {
        // After setLanguageVisibility exactly one image is visible, so this chain recovers the
        // index it was given. For example, after english() only mEnglish is visible, so index
        // becomes 1.
        int index = 0;
        if (mChinese.getVisibility() == View.VISIBLE) {
            index = 0;
        } else if (mEnglish.getVisibility() == View.VISIBLE) {
            index = 1;
        } else {
            index = 2;
        }
        // Index 0 maps to "cn", 1 maps to "en", and any other value maps to "hk".
        BaseApplication.APP_STRING_LANGUAGE = index == 0 ? "cn" : index == 1 ? "en" : "hk";

        // 保存设置
        preferenceUtils.commitInt("setting_int_language", index);

        switchLang();
    }

    /**
     * Any index other than 0 or 1 falls through to the third image; for example, a stored value of
     * 5 shows mTraditional.
     */
    private void setLanguageVisibility(int index) {
        if (index == 0) {
            mChinese.setVisibility(View.VISIBLE);
            mEnglish.setVisibility(View.GONE);
            mTraditional.setVisibility(View.GONE);
        } else if (index == 1) {
            mChinese.setVisibility(View.GONE);
            mEnglish.setVisibility(View.VISIBLE);
            mTraditional.setVisibility(View.GONE);
        } else {
            mChinese.setVisibility(View.GONE);
            mEnglish.setVisibility(View.GONE);
            mTraditional.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

}
