/*
 * A dialog for choosing an alert style, either off or sound-and-vibrate, for one of two settings
 * picked by type, with each choice previewed when tapped. The constructor reads the stored row
 * index from a preference key chosen by type, marks that row in the adapter and seeds index from
 * it. Tapping a row updates index and the check mark, then stops, plays or vibrates. Confirm
 * commits index under the same key, cancel discards it, and any dismissal releases the player and
 * stops vibration.
 */
package com.welbebex.ui.controllers.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseDialog;
import com.welbebex.utils.MusicPlayUtils;
import com.welbebex.utils.PreferenceUtils;
import com.welbebex.utils.StreamUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundListDialog extends BaseDialog {
	public static final String RAW_VIBRATE = "vibrate";
	/**
	 * Only SOUND_POWER is tested; every other type value uses the connect key.
	 */
	public static int SOUND_POWER = 0;
	public static int SOUND_CONNECT = 1;
	@BindView(R.id.dialog_title_tv) TextView mTitle;
	@BindView(R.id.dialog_listview) ListView mListView;
	@BindView(R.id.dialog_sure_bt) TextView sureTextView;
	@BindView(R.id.dialog_cancel_bt) TextView cancelTextView;

	/**
	 * Holds the row last tapped. It starts at preindex, so confirming without tapping a row keeps
	 * the stored choice.
	 */
	private int index = 0;
	private int type = 0;

	Activity activity;
	private MusicPlayUtils musicPlay;
	private final SoundAdapter adapter;
	PreferenceUtils preferenceUtils;
	/**
	 * Stored row read at construction; it sets the initial check mark and the starting value of
	 * index.
	 */
	private final int preindex;
	private Vibrator vibrator;

	public SoundListDialog(Activity activity, int type) {
		super(activity);
		setContentView(R.layout.dialog_list);
		// Must follow setContentView so the bound ids exist in the dialog's views, which are used
		// immediately below.
		ButterKnife.bind(this);
		this.activity = activity;
		this.type = type;
		preferenceUtils = new PreferenceUtils(activity);

		if (type == SOUND_POWER) {
			preindex = preferenceUtils.getInt(
					"setting_int_power_index", 0);
		} else {
			preindex = preferenceUtils.getInt(
					"setting_int_connect_index", 0);
		}
		index = preindex;

		sureTextView.setOnClickListener(onClickListener);
		cancelTextView.setOnClickListener(onClickListener);
		mTitle.setText(activity.getString(R.string.choose_sound));
		adapter = new SoundAdapter(preindex);
		mListView.setAdapter(adapter);
		// Two raw sounds; onItemClick passes position - 1, so row 1 calls play(0).
		musicPlay = new MusicPlayUtils(activity, new Uri[] {
				StreamUtils.getUriFromRaw(activity, "alarm0"),
				StreamUtils.getUriFromRaw(activity, "alarm1"), });
		musicPlay.setPlayType(MusicPlayUtils.PlayType.SINGLE);
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// index is set before the preview runs, so a failing preview still leaves the
					// tapped row ready to save.
					index = position;
					adapter.setIndex(position);
					adapter.notifyDataSetChanged();
					// Row 0 silences both sound and vibration. Row 1 falls to default: play(1 - 1)
					// = play(0), and vibration is cancelled.
					switch (position) {
					case 0:
						musicPlay.stop();
						vibrator.cancel();
						break;
					case 3:
						vibrator.vibrate(
								3000);
						musicPlay.stop();
						break;
					default:
						// Keeps a negative position from reaching play.
						if (position - 1 >= 0) {
							musicPlay.play(position - 1);
						}
						vibrator.cancel();
						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Runs on every dismissal, whether from confirm, cancel or otherwise, so playback and
		// vibration never outlive the dialog.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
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
		});
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both buttons share one listener, told apart by view identity.
			if (v == sureTextView) {
				if (type == SOUND_POWER) {
					// Written under the same type-dependent key the constructor read.
					preferenceUtils.commitInt(
							"setting_int_power_index", index);
				} else {
					preferenceUtils.commitInt(
							"setting_int_connect_index",
							index);
				}

				dismiss();
			} else if (v == cancelTextView) {
				// Nothing is written, so the stored choice is unchanged.
				dismiss();

			}

		}
	};

	/**
	 * Two fixed rows, close and sound-with-vibration; chooseIndex decides which row shows the
	 * check icon.
	 */
	public class SoundAdapter extends BaseAdapter {

		private int chooseIndex;
		private List<String> datas = new ArrayList<String>();

		public SoundAdapter(int initIndex) {
			chooseIndex = initIndex;
			datas.add(activity.getString(R.string.close));
			datas.add(activity.getString(R.string.sound_vibrator));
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
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.item_sound, parent, false);
			}
			TextView mName = (TextView) convertView
					.findViewById(R.id.item_sound_name_tv);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.item_sound_iv);
			mName.setText(datas.get(position));
			// Setting GONE explicitly matters because a recycled row may still carry VISIBLE from
			// an earlier position.
			if (chooseIndex == position) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Does not redraw; the caller must call notifyDataSetChanged, as onItemClick does.
		 */
		public void setIndex(int index) {
			chooseIndex = index;
		}
	}
}
