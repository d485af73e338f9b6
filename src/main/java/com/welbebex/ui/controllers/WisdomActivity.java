/*
 * Shows a banner and a grid of categories that are fetched from a server as JSON, and opens
 * CareListActivity with the code of whichever cell is tapped. onCreate binds the views, sends the
 * request and installs the click listener. The success callback parses the reply into a
 * WisdomObject, loads the banner and stores a new ContentAdapter in the adapter field, which the
 * click listener then reads. Until that happens the adapter is null and taps are ignored.
 */
package com.welbebex.ui.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbebex.R;
import com.welbebex.model.WisdomItem;
import com.welbebex.model.WisdomObject;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

import java.util.List;

public class WisdomActivity extends BaseActivity {

	@BindView(R.id.wisdom_banner_iv) ImageView mBanner;
	@BindView(R.id.wisdom_content_gv) GridView mContent;

	private ContentAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wisdom);
		// Binding must follow setContentView because the bound views are looked up in the layout
		// that was just set.
		ButterKnife.bind(this);

		// resultCallBack is a field initializer, so it is already set when onCreate runs, even
		// though it is declared further down.
		HttpUtils.getInstance().get("http://server.example/index.php/home/Tip/getalltype", resultCallBack);

		mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This guards against taps that arrive before the response has installed an
				// adapter.
				if (adapter != null) {
					WisdomItem item = adapter.getItem(position);
					Intent intent = new Intent(WisdomActivity.this, CareListActivity.class);
					intent.putExtra("intent_carelist_string_tc", item.code);
					startActivity(intent);
				}
			}
		});
	}

	public ResultCallBack resultCallBack = new ResultCallBack<String>() {

		@Override
		public void succeed(String s) {
			try {
				// Any exception while parsing or updating the views is printed and swallowed,
				// which leaves the grid empty and the adapter unchanged.
				WisdomObject wisdom = new Gson().fromJson(s, WisdomObject.class);

				//设置横幅
				ImageUtils.loadImage(mBanner, "http://server.example" + wisdom.banner, WisdomActivity.this);

				//设置列表适配器
				mContent.setAdapter(adapter = new ContentAdapter(wisdom.list));

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};


	/**
	 * Grid positions map directly to list indexes, and each item id is its position.
	 */
	private class ContentAdapter extends BaseAdapter {

		private List<WisdomItem> list;
		public ContentAdapter(List<WisdomItem> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public WisdomItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WisdomItem item = list.get(position);
			// A recycled row is reused as it is; the lines below rewrite both its icon and its
			// name, so no stale data remains.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_wisdom, parent, false);
			}
			ImageView icon = (ImageView) convertView.findViewById(R.id.item_wisdom_logo_iv);
			TextView name = (TextView) convertView.findViewById(R.id.item_wisdom_name_tv);
			// The item's icon path is appended to the server host to form the image address.
			ImageUtils.loadImage(icon, "http://server.example" + item.icon, getApplicationContext());
			name.setText(item.type);
			return convertView;
		}
	}

	// ===========================OnClick===========================
	@OnClick(R.id.back_ibt)
	void back() {
		// The binder calls this when the back button is tapped.
		finish();
	}

}
