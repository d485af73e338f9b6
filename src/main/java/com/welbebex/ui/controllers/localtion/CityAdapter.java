/*
 * Binds LocaltionActivity's ordered city list to item_city rows, each a letter header over a name.
 * A header shows only when its PinyinUtils.getFirstLetter result differs from the row above, so
 * each run of equal keys gets one header. Row 0 ignores its own name. It shows the located city, a
 * failure text or a locating text, chosen from the state LocaltionActivity pushes in with
 * updateLocateState. The activity reads that state back to decide what a tap on row 0 does.
 */
package com.welbebex.ui.controllers.localtion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbebex.R;
import com.welbebex.model.LocateState;
import com.welbebex.utils.PinyinUtils;

import java.util.List;

/**
 * Rows of LocaltionActivity. A row shows the PinyinUtils.getFirstLetter header of its pinyin when
 * it starts a group ("定位", "热门", then A-Z). Row 0 is the located city and shows its LocateState.
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private final List<LocaltionActivity.City> cities;
    /**
     * Starts as LOCATING, so row 0 shows the locating text until the first updateLocateState call.
     */
    private int locateState = LocateState.LOCATING;
    private String locatedCity;

    public CityAdapter(Context context, List<LocaltionActivity.City> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Stores the state and city for row 0 and redraws the list; city is read only when state is
     * SUCCESS.
     */
    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    public int getLocateState() {
        return locateState;
    }

    public String getLocatedCity() {
        return locatedCity;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public LocaltionActivity.City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view's tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.item_city_letter_tv);
            holder.name = (TextView) convertView.findViewById(R.id.item_city_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String letter = PinyinUtils.getFirstLetter(cities.get(position).pinyin);
        // Row 0 has no row above, so previous is null and its header always shows. Rows 1 to 9 all
        // have pinyin "1", and only row 1 differs from the row above it, so only row 1 shows a
        // header.
        String previous = position == 0 ? null : PinyinUtils.getFirstLetter(cities.get(position - 1).pinyin);
        holder.letter.setText(letter);
        // Visibility is set on both branches because a recycled row may still carry the other
        // state from its last position.
        holder.letter.setVisibility(letter.equals(previous) ? View.GONE : View.VISIBLE);
        // Row 0's own name is empty, so its text comes from the locate state; any state other than
        // SUCCESS or FAILED, LOCATING included, shows the locating text.
        if (position == 0) {
            switch (locateState) {
                case LocateState.SUCCESS:
                    holder.name.setText(locatedCity);
                    break;
                case LocateState.FAILED:
                    holder.name.setText(R.string.located_failed);
                    break;
                default:
                    holder.name.setText(R.string.localtion_locating);
                    break;
            }
        } else {
            holder.name.setText(cities.get(position).name);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView letter;
        TextView name;
    }
}
