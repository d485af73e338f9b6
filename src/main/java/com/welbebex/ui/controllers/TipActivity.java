/*
 * Shows the message passed in INTENT_STRING_INFO and starts the alert the user stored for the
 * given type as soon as the screen opens. The stored index uses SoundActivity's scale and keys: 0
 * silences, 1 vibrates for 3000 ms, and 2 or above loops clip index minus 2 in SINGLE_LOOP mode.
 * The alert keeps going until sure() closes the screen; onDestroy then releases the player and
 * cancels the vibration.
 */
package com.welbebex.ui.controllers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.IUnChangeTheme;
import com.welbebex.utils.MusicPlayUtils;
import com.welbebex.utils.StreamUtils;

public class TipActivity extends BaseActivity implements IUnChangeTheme {

    public static String INTENT_STRING_SOUND_TYPE = "intent_string_sound_type";
    public static final String INTENT_STRING_INFO = "intent_string_info";
    public static int SOUND_POWER = 0;
    public static int SOUND_CONNECT = 1;
    private MusicPlayUtils musicPlay;
    private Vibrator vibrator;
    private int index;
    private int type;
    private String info;

    @BindView(R.id.tip_info_textView) TextView infoTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        ButterKnife.bind(this);
        // A missing type extra means SOUND_CONNECT, and any value other than SOUND_POWER reads the
        // connection key.
        type = getIntent().getIntExtra(INTENT_STRING_SOUND_TYPE, SOUND_CONNECT);
        info = getIntent().getStringExtra(INTENT_STRING_INFO);
        if( type == SOUND_POWER ){
            index = preference.getInt("setting_int_power_index", 0);
        } else {
            index = preference.getInt("setting_int_connect_index", 0);
        }
        infoTextView.setText(info);
        musicPlay = new MusicPlayUtils(this, new Uri[]{
                StreamUtils.getUriFromRaw(this, "sound_1"),
                StreamUtils.getUriFromRaw(this, "sound_2"),
                StreamUtils.getUriFromRaw(this, "sound_3"),
                StreamUtils.getUriFromRaw(this, "sound_4"),
                StreamUtils.getUriFromRaw(this, "sound_5"),
                StreamUtils.getUriFromRaw(this, "sound_6")
        });
        musicPlay.setPlayType(MusicPlayUtils.PlayType.SINGLE_LOOP);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // For example, a stored 5 plays slot 3, the fourth clip sound_4. The branches reset
        // whichever output they do not use.
        switch (index) {
            case 0:
                musicPlay.stop();
                vibrator.cancel();
                break;
            case 1:
                vibrator.vibrate(3000);
                musicPlay.stop();
                break;
            default:
                if(index-2>=0){
                    musicPlay.play(index-2);
                }
                vibrator.cancel();
                break;
        }
    }

    /**
     * Closing the screen is the only action offered; playback stops in onDestroy, not here.
     */
    @OnClick(R.id.tip_sure) void sure(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if( musicPlay != null ){
            musicPlay.destroy();
        }
        if( vibrator != null ){
            vibrator.cancel();
        }
    }
}
