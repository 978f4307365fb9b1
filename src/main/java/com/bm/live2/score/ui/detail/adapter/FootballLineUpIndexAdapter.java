/*
 * Lists players' shirt numbers and names in an AdapterView. Row views are reused through a
 * ViewHolder stored in each row's tag. The items list starts empty, and getCount follows its size.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.FootballLineupThisMatchData;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballLineUpIndexAdapter extends BaseAdapter {
    private List<FootballLineupThisMatchData> items = new ArrayList<>();
    private Context context;

    @Override
    public FootballLineupThisMatchData getItem(int position) {
        // An out-of-range position yields null instead of throwing; getView then returns the row
        // without binding it.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Only a fresh row is inflated and given a holder. A recycled convertView already carries
        // its holder in its tag, and the next line reads it in both cases.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.h_ee, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        FootballLineupThisMatchData item = getItem(position);
        if (item == null) {
            return convertView;
        }
        // Concatenating with "" turns shirtNumber into text whatever its field type.
        holder.numberView.setText("" + item.shirtNumber);
        holder.nameView.setText(item.name);
        return convertView;
    }

    public class ViewHolder {
        public TextView numberView;
        public TextView nameView;


        public ViewHolder(View view) {
            this.numberView = (TextView) view.findViewById(R.id.tv_football_player_number);
            this.nameView = (TextView) view.findViewById(R.id.tv_football_player_name);
        }
    }
}
