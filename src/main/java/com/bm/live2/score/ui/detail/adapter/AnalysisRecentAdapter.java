/*
 * A table adapter for recent matches whose rows collapse to the first two until expanded is true.
 * The header and each row are filled by a RecentStrategy from the shared AnalysisHistory and the
 * row's MatchTeamInfo. The adapter only picks layouts and counts rows, and inflates from the
 * stored context, which must be set before rendering.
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

public class AnalysisRecentAdapter extends BaseTableAdapter {

    private List<MatchTeamInfo> matches;
    private Context context;
    private boolean expanded;
    private RecentStrategy strategy;

    private AnalysisHistory history;


    @Override
    public int getCount() {
        // matches must be non-null. Fewer than three are all shown. Otherwise the count is 2 while
        // collapsed and the full size when expanded, so 4 matches give 2 or 4.
        if (matches.size() < 3) {
            return matches.size();
        }
        return expanded ? matches.size() : 2;
    }

    @Override
    public Object getItem(int position) {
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
        return LayoutInflater.from(context).inflate(R.layout.h_tj, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_qs, parent, false);
        }
        // The header is bound only when history exists; rows get history passed through even if it
        // is null.
        if (history != null) {
            strategy.bindHeadView(convertView,history);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_ah, parent, false);
        }
        MatchTeamInfo data = matches.get(position);

        strategy.bindRowView(convertView,history,data);

        return convertView;
    }
}
