/*
 * Lists past matches of one team. Each row shows the date, league, both team names, the full and
 * half-time score, over/under and handicap lines with their outcomes, and corners. Rows come from
 * setHistory through the base setData, and the base adapter inflates views and calls bindItemView
 * per row. Outcome colors are judged from the side of the team whose id was passed in, while the
 * score text always reads host-guest.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.AnalysisFbHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class AnaFBHistoryAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    /**
     * Id of the tracked team, compared with each match's host and guest ids to choose colors.
     */
    private String teamId;

    public AnaFBHistoryAdapter(String teamId){
        this.teamId = teamId;
    }


    @Override
    protected int getItemLayoutRes() {
        return R.layout.h_ep;
    }

    @Override
    protected int getHeadLayoutRes() {
        return R.layout.h_e9;
    }

    @Override
    protected void bindHeadView(View headView, ViewGroup parent) {
        TextView corners = headView.findViewById(R.id.tv_03);
        // In the head layout tv_03 is a TextView set from a fixed string; the item layout reuses
        // the id tv_03 for a LinearLayout of corner values.
        corners.setText(StringChartEncrypt.da_x);
    }

    @Override
    protected void bindItemView(int position, View holderView, ViewGroup parent, MatchTeamInfo data) {
        //初始化视图
        if(data == null) return;
        RelativeLayout rlLayout = holderView.findViewById(R.id.rl_match_history_item_layout);
        TextView tv_01 = holderView.findViewById(R.id.tv_01);         //时间
        TextView tv_02 = holderView.findViewById(R.id.tv_02);	       //赛事
        TextView tv_04 = holderView.findViewById(R.id.tv_04);         //推荐_大小
        TextView tv_05 = holderView.findViewById(R.id.tv_05);         //推荐_让球
        // tv_team_guest receives the host team name and tv_team_home the guest name, as the
        // setText calls below show.
        TextView tv_team_guest = holderView.findViewById(R.id.tv_07);		//主队
        TextView tv_score_main = holderView.findViewById(R.id.tv_score_01);  //比分
        TextView tv_score_half = holderView.findViewById(R.id.tv_score_02);  //半场比分
        TextView tv_team_home = holderView.findViewById(R.id.tv_08);	//客队
        // Its first child later shows the corners value and its second the host and guest corner
        // counts joined by a dash.
        LinearLayout cornerLayout = holderView.findViewById(R.id.tv_03);

        // The scores are oriented so homeScore is the tracked team's goals. For a 1-3 match where
        // the tracked team is the guest they become 3 and 1, and the row is colored as a win.
        int homeScore = StringParser.parseInt(data.getHostTeamScore());
        int guestScore = StringParser.parseInt(data.getGuestTeamScore());
        if (teamId.equals(data.getGuestTeamId())){
            homeScore = StringParser.parseInt(data.getGuestTeamScore());
            guestScore = StringParser.parseInt(data.getHostTeamScore());
        }


        //数据赋值
        tv_01.setText(formatDate(data.getMatchTime()));            //时间
        tv_02.setText(data.getLeagueName());	                    //赛事
        tv_team_guest.setText(data.getHostTeamNameLen4());           //主队
        tv_score_main.setText( data.getHostTeamScore() + "-" +  data.getGuestTeamScore()); //总比分
        // Red for a win by the tracked team, green for a draw, blue for a loss.
        tv_score_main.setTextColor(homeScore > guestScore? 0xFFFF0505 : (homeScore == guestScore? 0xFF009900 : 0xFF4185FF));
        tv_score_half.setText( data.getHostTeamHalfScore()+"-"+data.getGuestTeamHalfScore());
        tv_team_home.setText( data.getGuestTeamNameLen4());	   //客队

        //主客队变色
        if (teamId.equals(data.getGuestTeamId()))
            tv_team_guest.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99ffffff));
        else
            tv_team_guest.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF));
        // Together with the check above, the opponent's name takes the muted skin color and the
        // tracked team's name the regular one. When teamId matches neither side, both names use
        // the regular color.
        if (teamId.equals(data.getHostTeamId()))
            tv_team_home.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99ffffff));
        else
            tv_team_home.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF));
        //推荐玩法
        if(data.getRateDetail() == null){
            tv_04.setText("-");
            tv_05.setText("-");
        }else {

            // Rate type 3 feeds the over/under column and rate type 1 the handicap column; a
            // missing type shows a single dash.
            MatchTeamInfo.WfBean dananWf = data.getRateDetail().getRateType3();

            if (dananWf != null) {
                // The column has two lines, the line value above the result. An empty value or the
                // literal text "null" becomes a dash, giving "-\n" followed by the result.
                String dxBall = TextUtils.isEmpty(dananWf.getOvalue0Num()) ||
                        dananWf.getOvalue0Num().equals("null") ? "-\n" +
                        data.getDxResult() : dananWf.getOvalue0Num() +
                        "\n" + data.getDxResult();
                // Tinted by result: "大" red, "小" blue, anything else green.
                tv_04.setText(TextTinter.tint(dxBall, data.getDxResult()
                        .equals("大") ? 0xFFFF0505 : (data.getDxResult()
                        .equals("小") ? 0xFF4185FF : 0xFF009900)));
            } else {
                tv_04.setText("-");
            }

            MatchTeamInfo.WfBean letballWf = data.getRateDetail().getRateType1();
            if (letballWf != null) {
                String letBall = TextUtils.isEmpty(letballWf.getOvalue0Slash()) || letballWf.getOvalue0Slash().equals("null") ?
                        "-\n" + data.getAsiaResult() : letballWf.getOvalue0Slash() + "\n" + data.getAsiaResult();
                // Same scheme for the handicap result: u_k red, u_q blue, anything else green.
                tv_05.setText(TextTinter.tint(letBall, data.getAsiaResult().equals(
                        AppUtils.getString(R.string.u_k)) ? 0xFFFF0505
                        : (data.getAsiaResult().equals(AppUtils.getString(R.string.u_q)) ? 0xFF4185FF : 0xFF009900)));
            } else {
                tv_05.setText("-");
            }
        }

        // Even positions get the first background color and odd ones the second, giving striped
        // rows.
        if(position % 2 == 0){
            rlLayout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_0affffff));
        }else{
            rlLayout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_05ffffff));
        }
        ((TextView) cornerLayout.getChildAt(0)).setText(data.getCorners());
        ((TextView) cornerLayout.getChildAt(1)).setText(data.getHostCornerStr()+"-"+data.getGuestCornerStr());
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void setHistory(AnalysisFbHistory history) {
        // A null history is replaced by an empty one, and setData also turns a null match list
        // into an empty list.
        if(history == null) history = new AnalysisFbHistory();
        setData(history.getMatches());
    }
}
