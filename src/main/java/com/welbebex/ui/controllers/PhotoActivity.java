/*
 * Entry screen for taking photos. Opening the camera first calls readUUID04(false) on the
 * application and then starts CameraActivity. The underlined Bluetooth text opens a help page in
 * WebActivity, with a language code in the URL taken from the saved language index. share sends a
 * screenshot with a fixed caption.
 */
package com.welbebex.ui.controllers;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.camera.CameraActivity;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.UIUtils;

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.photo_bluetooth_tv)
    TextView blutoothTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // setFlags replaces all of the paint's flags with the underline flag alone, so
        // anti-aliasing is turned back on afterwards.
        blutoothTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        blutoothTextView.getPaint().setAntiAlias(true);
    }

    @OnClick(R.id.photo_iv)
    void photo() {
        getBaseApplication().readUUID04(false);
        startActivity(CameraActivity.class);
    }

    @OnClick(R.id.photo_bluetooth_tv)
    void guide() {
        // Uses the same key and default as LanguageActivity. 0 gives cn, 1 gives en, and any other
        // value gives hk; for example, a stored 2 adds LC=hk to the URL.
        int langage = preference.getInt("setting_int_language", 0);// 默认语言中文
        String lang = langage == 0 ? "cn" : (langage == 1 ? "en" : "hk");

        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_int_res_title", R.string.setting_guide);
        intent.putExtra("intent_string_url", "http://guide.example/index.php/home/Tip/help2?LC=" + lang);

        startActivity(intent);
    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

    @OnClick(R.id.share_ib)
    void share() {
        String path = ImageUtils.shotScreen(this);
        UIUtils.showShare(this, path, "太阳城智能伞,雨伞不怕丢，能防晒也能自拍");
    }
}
