/*
 * Lets the user pick the alert for one of two events, power or connection, chosen by the intent
 * extra. The list shows eight choices from SoundAdapter: off, vibration and six sounds. Tapping a
 * row moves the check mark and previews the choice, either vibrating or playing through
 * MusicPlayUtils. ok() saves the picked position under the preference key for the type, while
 * back() stops the preview and leaves without saving. Positions use the same scale that
 * TipActivity reads from those keys.
 */
package com.welbebex.ui.controllers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.LogUtils;
import com.welbebex.utils.MusicPlayUtils;
import com.welbebex.utils.StreamUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundActivity extends BaseActivity {

    public static String INTENT_STRING_SOUND_TYPE = "intent_string_sound_type";

    @BindView(R.id.sound_listview) ListView mListView;

    /**
     * These are the two values of type; only SOUND_POWER is tested, so any other value is handled
     * like SOUND_CONNECT.
     */
    public static int SOUND_POWER = 0;
    public static int SOUND_CONNECT = 1;

    private MusicPlayUtils musicPlay;
    private Vibrator vibrator;

    private SoundAdapter adapter;
    /**
     * index is the row picked in this session and the value ok() saves. preindex is the stored
     * value loaded at start and only seeds the adapter and index.
     */
    private int index;
    private int type;
    private int preindex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        ButterKnife.bind(this);
        // A missing extra gives SOUND_POWER. TipActivity falls back to SOUND_CONNECT instead.
        type = getIntent().getIntExtra(INTENT_STRING_SOUND_TYPE, SOUND_POWER);
        if( type == SOUND_POWER ){
            preindex = preference.getInt("setting_int_power_index", 0);
        } else {
            preindex = preference.getInt("setting_int_connect_index", 0);
        }
        // Confirming without a new choice keeps the stored selection
        index = preindex;

        // The six clips are in list order: player slot n holds sound_(n+1), which the list shows
        // at row n+2.
        musicPlay = new MusicPlayUtils(this, new Uri[]{
                StreamUtils.getUriFromRaw(this, "sound_1"),
                StreamUtils.getUriFromRaw(this, "sound_2"),
                StreamUtils.getUriFromRaw(this, "sound_3"),
                StreamUtils.getUriFromRaw(this, "sound_4"),
                StreamUtils.getUriFromRaw(this, "sound_5"),
                StreamUtils.getUriFromRaw(this, "sound_6")
        });
        // Previews use SINGLE mode here, while TipActivity plays the same clips with SINGLE_LOOP.
        musicPlay.setPlayType(MusicPlayUtils.PlayType.SINGLE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        mListView.setAdapter(adapter = new SoundAdapter(preindex));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    LogUtils.i("position:" + position);
                    // The adapter keeps its own copy of the selection, so it must be updated and
                    // the list redrawn, or the check mark stays on the old row.
                    index = position;
                    adapter.setIndex(index);
                    adapter.notifyDataSetChanged();
                    // Rows map to actions: 0 silences both outputs, 1 vibrates for 3000 ms and
                    // stops playback, and 2 or above plays clip position minus 2. For example, row
                    // 4 plays slot 2, which is sound_3. Each branch stops the other output so only
                    // one preview runs.
                    switch (position) {
                        case 0:
                            musicPlay.stop();
                            vibrator.cancel();
                            break;
                        case 1:
                            vibrator.vibrate(3000);
                            musicPlay.stop();
                            break;
                        default:
                            if( position-2>=0 ){
                                musicPlay.play(position - 2);
                            }
                            vibrator.cancel();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player and stops any vibration when the screen goes away, including after
        // ok(), which does not stop the preview itself. Failures are only printed.
        super.onDestroy();
        try {
            if (musicPlay != null) {
                musicPlay.destroy();
            }
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves without saving: index is dropped and the stored choice stays as it was.
     */
    @OnClick(R.id.back_ibt) void back() {
        if (musicPlay != null) {
            musicPlay.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        finish();
    }

    /**
     * Saves the session's index under the key matching type, which is the same key onCreate read.
     */
    @OnClick(R.id.ok_ibt) void ok(){
        if( type == SOUND_POWER ){
            preference.commitInt("setting_int_power_index", index);
        } else {
            preference.commitInt("setting_int_connect_index", index);
        }
        finish();
    }

    /**
     * Holds the eight row labels in the order the click switch expects and draws a check mark on
     * the row at chooseIndex.
     */
    public class SoundAdapter extends BaseAdapter {

        private List<String> datas = new ArrayList<>();
        private int chooseIndex;

        public SoundAdapter(int initIndex){
            this.chooseIndex = initIndex;
            datas.add(SoundActivity.this.getString(R.string.close));
            datas.add(SoundActivity.this.getString(R.string.sound_vibrator));
            datas.add(SoundActivity.this.getString(R.string.sound_1));
            datas.add(SoundActivity.this.getString(R.string.sound_2));
            datas.add(SoundActivity.this.getString(R.string.sound_3));
            datas.add(SoundActivity.this.getString(R.string.sound_4));
            datas.add(SoundActivity.this.getString(R.string.sound_5));
            datas.add(SoundActivity.this.getString(R.string.sound_6));
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so the mark's visibility is set in both
            // branches below; otherwise a reused row could keep a mark from another position.
            if( convertView == null ){
                convertView = getLayoutInflater().inflate(R.layout.item_sound, parent, false);
            }
            TextView mName = (TextView)convertView.findViewById(R.id.item_sound_name_tv);
            ImageView imageView = (ImageView)convertView.findViewById(R.id.item_sound_iv);
            mName.setText(datas.get(position));
            if (chooseIndex == position) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Only stores the position; the caller must call notifyDataSetChanged to redraw.
         */
        public void setIndex(int index){
            this.chooseIndex = index;
        }

    }

}
