/*
 * Shows a short list of a team's matches with the league, the gap in matches and both team names,
 * highlighting the tracked team's name. setHistory stores the history and passes its matches to
 * the base setData. getCount caps the rows at two, so later matches stay in the list but are never
 * drawn. The base class inflates the head layout, and nothing is bound to it.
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
 * 特色走势
 */
public class AnaFeatureAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    /**
     * Compared with each match's host and guest ids; the matching name gets the stronger skin
     * color and the other the faded one.
     */
    private String teamId;

    private AnalysisHistory history;

    public AnaFeatureAdapter(String teamId){
        this.teamId = teamId;
    }

    /**
     * Nothing is bound; the head layout is shown as inflated.
     */
    @Override
    protected void bindHeadView(View headView, ViewGroup parent) {

    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.h_ey;
    }

    @Override
    protected int getHeadLayoutRes() {
        return R.layout.h_eu;
    }

    @Override
    protected void bindItemView(int position, View itemView, ViewGroup parent, MatchTeamInfo data) {
        if(data == null) return;
        TextView tv_01 = itemView.findViewById(R.id.tv_01);     //时间
        TextView tv_02 = itemView.findViewById(R.id.tv_02);     //赛事
        TextView tv_03 = itemView.findViewById(R.id.tv_03);     //隔场次
        TextView tv_05 = itemView.findViewById(R.id.tv_05);     //主队
        TextView tv_06 = itemView.findViewById(R.id.tv_06);     //客队
        View view_background = itemView.findViewById(R.id.rlBgRoot);
        //数据赋值
        tv_01.setText(formatDate(data.getMatchTime()));
        tv_02.setText(data.getLeagueName());
        // The interval value is followed by the u_e string.
        tv_03.setText(data.getTimeInterval() + AppUtils.getString(R.string.u_e));
        tv_05.setText(data.getHostTeamNameLen4());
        tv_06.setText(data.getGuestTeamNameLen4());
        // equals is called on the host and guest ids, so both must be non-null for every match
        // bound.
        tv_05.setTextColor(data.getHostTeamId().equals(teamId)? SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff):SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_66ffffff));
        tv_06.setTextColor(data.getGuestTeamId().equals(teamId)? SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff):SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_66ffffff));
        // Even positions get the first background color and odd the second.
        if(position % 2 == 0){
            view_background.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_0affffff));
        }else{
            view_background.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_05ffffff));
        }
    }


    @Override
    public int getCount() {
        // At most two rows: a list of five matches still shows only positions 0 and 1.
        return items == null || items.isEmpty() ? 0 : Math.min(items.size(), 2);
    }

    public void setHistory(AnalysisHistory history) {
        if(history == null) history = new AnalysisHistory();
        // Kept in a field alongside the match list handed to setData.
        this.history = history;
        setData(history.getMatches());
    }
}
