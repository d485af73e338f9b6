/*
 * Lists care tips and opens one on tap. onCreate reads the TC extra and starts loadData. loadData
 * sends an async GET with Page, LC, TC and Rows, parses the reply with Gson into a CareListObject,
 * and installs a fresh CareListAdapter over its rows. A row tap looks up the item in the current
 * adapter and starts CareDetailActivity with its id. Only the most recent successful reply is
 * shown, because each one replaces the adapter.
 */
package com.welbebex.ui.controllers;

import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.welbebex.R;
import com.welbebex.model.CareListItem;
import com.welbebex.model.CareListObject;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CareListActivity extends BaseActivity {
    @BindView(R.id.carelist_listview)
    ListView mListView;
    /**
     * Page number sent as the Page parameter, starting at 1.
     */
    private int page = 1;

    //填写 TC
    public static final String INTENT_CARELIST_STRING_TC = "intent_carelist_string_tc";
    /**
     * The empty start value is overwritten in onCreate by the intent extra.
     */
    String tc = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carelist);
        ButterKnife.bind(this);
        // tc is null if the extra is missing and is sent as TC unchanged.
        tc = getIntent().getStringExtra(INTENT_CARELIST_STRING_TC);
        // Loading starts before the tap listener exists; the listener checks adapter for null
        // because no reply may have arrived yet.
        loadData(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (adapter != null) {
                    // pos indexes the adapter's current rows, so the item is the row that was
                    // tapped.
                    CareListItem item=adapter.getItem(pos);
                    Intent intent = new Intent(CareListActivity.this, CareDetailActivity.class);
                    intent.putExtra(CareDetailActivity.INTENT_STRING_TID, item.id);
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

    /**
     * Null until the first reply parses, then replaced on each successful load.
     */
    private CareListAdapter adapter;

    public void loadData(final boolean isRefresh) {

        Map<String,Object> map=new HashMap<>();
        map.put("Page",page);
        map.put("LC","cn");
        map.put("TC",tc);
        // Rows goes as the string 2 while Page goes as an int; both reach HttpUtils as Object
        // values.
        map.put("Rows","2");
        HttpUtils.getInstance().get("http://care-api.example/index.php/home/Tip/getlist",map, new ResultCallBack<String>() {
            @Override
            public void succeed(String s) {
                try {
                    // A malformed body makes fromJson throw, and the catch prints it before
                    // adapter is touched, so the earlier list stays.
                    CareListObject careListObject=new Gson().fromJson(s, CareListObject.class);
                    adapter = new CareListAdapter(careListObject.rows);
                    mListView.setAdapter(adapter);
                }catch (Exception e){e.printStackTrace();

                }
            }
        });
    }

    /**
     * Adapter over a fixed list; each row's position doubles as its id.
     */
    private class CareListAdapter extends BaseAdapter {
        private List<CareListItem> careListItems;

        public CareListAdapter(List<CareListItem> careListItems) {
            this.careListItems = careListItems;
        }

        @Override
        public int getCount() {
            return careListItems.size();
        }

        @Override
        public CareListItem getItem(int i) {
            return careListItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CareListItem item = careListItems.get(i);
            // Recycled rows skip inflation, but their child views are looked up again on every
            // call.
            if (null == view) {
                view = getLayoutInflater().inflate(R.layout.item_carelist, viewGroup, false);
            }
            ImageView mLogo = (ImageView) view.findViewById(R.id.item_carelist_logo_iv);
            TextView mTitle = (TextView) view.findViewById(R.id.item_carelist_title_tv);
            // cover is joined straight onto the host string, so it must start with its own slash,
            // e.g. /a.png.
            ImageUtils.loadImage(mLogo, "http://care-api.example" + item.cover, getApplicationContext());
            mTitle.setText(item.title);
            return view;
        }
    }
}
