/*
 * Renders tab views for a TabAdapter of SelectorBean items. A selected tab shows the big icon with
 * the large label; an unselected one shows the small icon with the small label. getView inflates a
 * new view on each call and setSelected re-renders an existing one. Both go through renderTab,
 * which also records the selected position.
 */
package com.bm.live2.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.TabAdapter;

public class MatchLibTabAdapter extends TabAdapter<MatchLibSubTabAdapter.SelectorBean> {
    public int selectedIndex = 0;

    public void renderTab(View view, int position) {
        ImageView ivSmall = view.findViewById(R.id.iv_small);
        ImageView ivBig = view.findViewById(R.id.iv_big);
        RelativeLayout rlBg = view.findViewById(R.id.rl_bg);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvNameSmall = view.findViewById(R.id.tv_name_small);
        // All four variable views are hidden first, so only the pair matching the current state is
        // shown, whatever state the view was last drawn in.
        ivSmall.setVisibility(View.INVISIBLE);
        ivBig.setVisibility(View.INVISIBLE);
        tvName.setVisibility(View.INVISIBLE);
        tvNameSmall.setVisibility(View.INVISIBLE);
        String string = getItem(position).text;
        tvName.setText(DefaultV.orDefault(string));
        tvName.setSelected(getItem(position).selected);
        tvNameSmall.setText(DefaultV.orDefault(string));
        tvNameSmall.setSelected(getItem(position).selected);
        if (getItem(position).selected) {
            ivBig.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            rlBg.setSelected(true);
        } else {
            ivSmall.setVisibility(View.VISIBLE);
            tvNameSmall.setVisibility(View.VISIBLE);
            rlBg.setSelected(false);
        }

        if (getItem(position).selected) {
            // selectedIndex changes only when a selected tab is rendered. It holds the last
            // selected position drawn and starts at 0.
            selectedIndex = position;
            // Only positions 0 to 2 get icons set here; a tab at position 3 or later keeps its
            // current image.
            if (position == 0) {
                ivBig.setImageResource(R.drawable.n_k5);
            } else if (position == 1) {
                ivBig.setImageResource(R.drawable.n_kl);
            } else if (position == 2) {
                ivBig.setImageResource(R.drawable.n_kd);
            }
        } else {
            if (position == 0) {
                ivSmall.setImageResource(R.drawable.n_k6);
            } else if (position == 1) {
                ivSmall.setImageResource(R.drawable.n_k3);
            } else if (position == 2) {
                ivSmall.setImageResource(R.drawable.n_kj);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.j_p, parent, false);
        renderTab(view, position);
        return view;
    }

    @Override
    public void setSelected(View view, boolean selected, int pos) {
        if (view != null) {
            renderTab(view, pos);
        }
    }
}
