/*
 * Feeds a table widget with league standing rows: a header, an empty-state view, and one row per
 * LeaguePoint. Each row shows the league name with the rank, the team name, matches played,
 * win/draw/loss counts, goals for and against, and points, on alternating backgrounds. Callers
 * must pass data through update(); until then the list is null and getCount reports zero rows.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.LeaguePoint;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名
 */
public class FBAnaRankAdapter extends BaseTableAdapter
{
    /**
     * Null until update() runs; update() never stores null.
     */
    private List<LeaguePoint> leaguePoints;

    @Override
    public int getCount()
    {
        // Treating a null list as empty keeps getView from being asked for any row before
        // update().
        return leaguePoints == null ? 0 : leaguePoints.size();
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent)
    {
        // Inflated anew on every call because convertView is not reused here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_tj,parent,false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            // The header layout is inflated once and then reused as is.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_ag, parent, false);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_ar, parent, false);
        }

        TextView tv01 = (TextView) convertView.findViewById(R.id.tv_01);
        TextView tv02 = (TextView) convertView.findViewById(R.id.tv_02);
        TextView tv03 = (TextView) convertView.findViewById(R.id.tv_03);
        TextView tv04 = (TextView) convertView.findViewById(R.id.tv_04);
        TextView tv05 = (TextView) convertView.findViewById(R.id.tv_05);
        TextView tv06 = (TextView) convertView.findViewById(R.id.tv_06);
        View     rlBgRoot = convertView.findViewById(R.id.rlBgRoot);

        // Position must be below getCount(); the table only asks for rows in that range.
        LeaguePoint leaguePoint = leaguePoints.get(position);
        tv01.setText(leaguePoint.getLeagueName() + leaguePoint.getTeamRank());

        tv02.setText(leaguePoint.getCurrTeamNameLen4());

        // Played is the sum of the three counts, e.g. "3", "1", "2" gives "6"; if any count is
        // null or not an integer, parsing throws and the cell shows "0".
        String playCount = "0";
        try {
            int win = Integer.parseInt(leaguePoint.getWin());
            int draw = Integer.parseInt(leaguePoint.getDraw());
            int lose = Integer.parseInt(leaguePoint.getLost());
            playCount = String.valueOf(win + draw + lose);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv03.setText(playCount);

        // The raw strings are shown, so a count that failed to parse above still appears here as
        // it came in.
        tv04.setText(leaguePoint.getWin() + "/" + leaguePoint.getDraw() + "/" + leaguePoint.getLost());

        tv05.setText(leaguePoint.getGoal() + "/" + leaguePoint.getLostGoal());

        tv06.setText(leaguePoint.getPoint());

        // Even rows (0, 2, 4…) get the first skin color and odd rows the second, giving striped
        // rows.
        if (position % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_ffffff_66131823));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_F6F7F9_66121212));
        }

        return convertView;
    }

    @Override
    public Object getItem(int position)
    {
        // Rows are reached only through the list, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public boolean hasHeadView()
    {
        return true;
    }

    public void update(List<LeaguePoint> points)
    {
        // A null argument becomes an empty list, so the table shows no rows instead of reusing
        // stale data.
        if (points == null) {
            points = new ArrayList<>();
        }
        leaguePoints = points;
        notifyDataSetChanged();
    }

}
