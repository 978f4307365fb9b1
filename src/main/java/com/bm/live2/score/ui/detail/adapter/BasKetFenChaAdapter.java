/*
 * Feeds a table widget with one row per BasketFenChaBean, showing home totals, wins and losses, a
 * middle gap value, and the same three away figures, under a fixed header and with an empty-state
 * view. Data enters only through update, which replaces the list and asks the table to redraw.
 * getView then reads that list by position. Rows alternate between two skin colour resources by
 * even or odd position.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.BasketFenChaBean;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasKetFenChaAdapter extends BaseTableAdapter {
    private List<BasketFenChaBean> beans;

    @Override
    public int getCount() {
        // Stays 0 until update has run, because beans starts out null.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem; getView reads beans directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getEmptyView(View emptyView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_tj, parent, false);
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View headView, ViewGroup parent) {
        // A header view that is passed in is returned as is, so it is inflated only once.
        return headView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.h_86, parent, false) : headView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_85, parent, false);
        }

        // Relies on update having set beans, which getCount guarantees for any position the table
        // asks for.
        BasketFenChaBean bean = beans.get(position);
        LinearLayout ll_01 = convertView.findViewById(R.id.ll_01);
        LinearLayout ll_02 = convertView.findViewById(R.id.ll_02);

        TextView tv_01 = convertView.findViewById(R.id.tv_01);
        TextView tv_02 = convertView.findViewById(R.id.tv_02);
        TextView tv_03 = convertView.findViewById(R.id.tv_03);
        TextView tv_04 = convertView.findViewById(R.id.tv_04);
        TextView tv_05 = convertView.findViewById(R.id.tv_05);
        TextView tv_06 = convertView.findViewById(R.id.tv_06);
        TextView tv_07 = convertView.findViewById(R.id.tv_07);


        tv_01.setText(bean.getHomeTotal());
        tv_02.setText(bean.getHomeWin());
        tv_03.setText(bean.getHomeLose());
        tv_04.setText(bean.getGap());
        tv_05.setText(bean.getAwayTotal());
        tv_06.setText(bean.getAwayWin());
        tv_07.setText(bean.getAwayLose());

        ll_01.setBackgroundColor(position % 2 == 0 ? 0xffffffff : 0xfff6f7f9);
        ll_02.setBackgroundColor(position % 2 == 0 ? 0xffffffff : 0xfff6f7f9);

        // Even positions take the first skin colour and odd positions the second, so they follow
        // the active skin. For example, position 3 gives 3 % 2 == 1 and takes
        // skin_f6f7f9_14ffffff.
        if (position % 2 == 0) {
            ll_01.setBackgroundResource(R.color.skin_ffffff_0affffff);
            ll_02.setBackgroundResource(R.color.skin_ffffff_0affffff);
        } else {
            ll_01.setBackgroundResource(R.color.skin_f6f7f9_14ffffff);
            ll_02.setBackgroundResource(R.color.skin_f6f7f9_14ffffff);
        }
        return convertView;
    }


    /**
     * Treats a null list, or a list holding only null elements, as empty, so getCount returns 0
     * and the empty view can show.
     */
    public void update(List<BasketFenChaBean> bean) {
        // d stays true until a non-null element is found. [null, null] becomes an empty list,
        // while [null, bean] is stored exactly as given.
        boolean d = true;
        if (bean == null)
            bean = new ArrayList<>();
        for (BasketFenChaBean basketFenChaBean : bean) {
            if (basketFenChaBean != null) {
                d = false;
                break;
            }
        }

        this.beans = d ? new ArrayList<>() : bean;
        notifyDataSetChanged();

    }
}
