/*
 * Tab adapter that keeps each tab's selected state in its TabBean and redraws views from those
 * beans. selectTab updates the flags and selectedIndex. getView and setSelected both go through
 * bindTabView, which applies the label and the selected state to the text and the background.
 */
package com.bm.live2.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.TabAdapter;

public class BasketRankingTabAdapter extends TabAdapter<BasketRankingTabAdapter.TabBean> {

    public int selectedIndex = 0;

    /**
     * Every flag is cleared before one is set, so exactly one tab ends up selected. The index must
     * be within the list, or get throws.
     */
    public void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).selected = false;
        }
        getList().get(index).selected = true;
        notifyDataSetChanged();
    }

    public void bindTabView(View view, int position) {
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_name);
            RelativeLayout relativeLayout = view.findViewById(R.id.rl_bg);
            textView.setText(DefaultV.orEmpty(getItem(position).label));
            textView.setSelected(getItem(position).selected);
            if (getItem(position).selected) {
                relativeLayout.setSelected(true);
            }else{
                relativeLayout.setSelected(false);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on each call, using the application
        // context, with the parent passed but not attached.
        convertView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_basket_ranking_tab, parent, false);
        bindTabView(convertView, position);
        return convertView;
    }

    /**
     * The selected argument is not used. State is re-read from the bean, so selectTab must update
     * the beans before a view changes.
     */
    @Override
    public void setSelected(View view, boolean selected, int position) {
        if (view != null) {
            bindTabView(view, position);
        }
    }

    public static class TabBean {
        public String label;
        public boolean selected;

        public TabBean(String label, boolean selected) {
            this.label = label;
            this.selected = selected;
        }
    }
}
