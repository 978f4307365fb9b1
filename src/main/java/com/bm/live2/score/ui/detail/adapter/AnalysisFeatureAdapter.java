/*
 * A table adapter that inflates the header, row and empty-state layouts and hands the filling of
 * header and rows to a FeatureStrategy. The shared AnalysisHistory feeds the header and every row,
 * and the matches list supplies one MatchTeamInfo per row. A null matches list counts as zero
 * rows.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.List;

public class AnalysisFeatureAdapter extends BaseTableAdapter {

    private List<MatchTeamInfo> matches;
    private Context context;
    /**
     * Must be set before any header or row is bound, because both paths call it without a null
     * check.
     */
    private FeatureStrategy strategy;

    private AnalysisHistory history;


    @Override
    public int getCount() {
        return matches == null ? 0 : matches.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard, so matches must be non-null and position in
        // range.
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_tj, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_qz, parent, false);
        }
        // The header is bound only once history is set; before that the inflated layout keeps its
        // own default content.
        if (history != null) {
            strategy.bindHeadView(convertView,history);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_af, parent, false);
        }
        MatchTeamInfo data = matches.get(position);

        // history is passed even when null, so a strategy's bindRowView must cope with a null
        // history.
        strategy.bindRowView(convertView,history,data);

        return convertView;
    }
}
