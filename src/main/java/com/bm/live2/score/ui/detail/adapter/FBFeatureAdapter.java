/*
 * Lists at most two MatchTeamInfo rows taken from an AnalysisHistory. setHistory stores the
 * history and hands its matches to the base adapter's setData, and bindItemView then fills each
 * row with date, league, rest interval in days, and host and guest names. The name colors depend
 * on teamId, so rows should only be bound on an instance built with the one-argument constructor,
 * because bindItemView calls teamId.equals.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 特征
 */
public class FBFeatureAdapter extends AnaCommonAdapter<MatchTeamInfo>
{
    /**
     * Team whose opponent's name is drawn in the first color in each row.
     */
    private String          teamId;
    private AnalysisHistory analysisHistory;

    public FBFeatureAdapter(String teamId)
    {
        this.teamId = teamId;
    }

    public FBFeatureAdapter()
    {
    }

    @Override
    protected int getItemLayoutRes()
    {
        return R.layout.h_ey;
    }

    @Override
    protected int getHeadLayoutRes()
    {
        return R.layout.h_eu;
    }

    /**
     * The header layout has no fields to fill.
     */
    @Override
    protected void bindHeadView(View convertView, ViewGroup parent)
    {

    }

    public void setHistory(AnalysisHistory history)
    {
        // A missing history becomes a fresh AnalysisHistory so getMatches() is called on a real
        // object.
        if (history == null) {
            history = new AnalysisHistory();
        }
        this.analysisHistory = history;
        setData(history.getMatches());
    }

    @Override
    protected void bindItemView(int position, View convertView, ViewGroup parent, MatchTeamInfo item)
    {
        if (item == null) {return;}
        TextView  tv01 = convertView.findViewById(R.id.tv_01);
        TextView  tv02 = convertView.findViewById(R.id.tv_02);
        TextView  tv03 = convertView.findViewById(R.id.tv_03);
        TextView  tv05 = convertView.findViewById(R.id.tv_05);
        TextView  tv06 = convertView.findViewById(R.id.tv_06);
        View      rlBgRoot = convertView.findViewById(R.id.rlBgRoot);

        // formatDate comes from the base adapter.
        tv01.setText(formatDate(item.getMatchTime()));
        tv02.setText(item.getLeagueName());
        // The interval is shown with the day suffix, e.g. "3天".
        tv03.setText(item.getTimeInterval() + "天");
        tv05.setText(item.getHostTeamName());
        tv06.setText(item.getGuestTeamName());

        // The host column gets the first color only when teamId is the row's guest team. For
        // example, with teamId "A", row "B vs A" highlights B.
        if (teamId.equals(item.getGuestTeamId())) {
            tv05.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF));
        } else {
            tv05.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99ffffff));
        }

        // Mirrors the check above: the guest column is highlighted when teamId is the row's host.
        if (teamId.equals(item.getHostTeamId())) {
            tv06.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF));
        } else {
            tv06.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99ffffff));
        }

        // Even positions use the first background and odd positions the second.
        if (position % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_ffffff_0affffff));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_F6F7F9_05ffffff));
        }
    }

    // 最多两条
    @Override
    public int getCount()
    {
        // Caps the list at two rows: five matches show two, one match shows one, and none or null
        // shows zero.
        if (super.items == null || super.items.isEmpty()) {
            return 0;
        } else {
            return Math.min(super.items.size(),2);
        }
    }

}
