/*
 * Shows a competition's recent matches as a three-level node list: a date-and-event header, a main
 * row per match and, under it, one row per game played. The showScore flag chosen at construction
 * switches the main row between two modes. In one it shows a finished match with a coloured score
 * and an arrow that expands the game rows. In the other it shows an upcoming match with a "- VS -"
 * placeholder, a follow icon and a row click that opens the game-specific detail screen. matchType
 * picks which detail activity opens and which per-game icons are drawn, and getItemType maps each
 * node class to the view type its provider declares.
 */
package com.bm.live2.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetetionRecentMatchBean;
import com.bm.live2.match.ui.activity.CsDetailESportsActivity;
import com.bm.live2.match.ui.activity.DotaDetailESportsActivity;
import com.bm.live2.match.ui.activity.KogDetailESportsActivity;
import com.bm.live2.match.ui.activity.LolDetailESportsActivity;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompetetionRecentMatchAdapter extends BaseNodeAdapter {

    /**
     * 显示比分并可展开各局；否则显示未开赛比赛，点击进入详情
     */
    private boolean showScore;
    /**
     * Compared against MatchEnum codes to choose the detail activity and the icon set; a code
     * matching none of CS, DOTA, KOG or LOL opens nothing on click and draws no game icons.
     */
    private int matchType;

    public CompetetionRecentMatchAdapter(boolean showScore, int matchType) {
        this.showScore = showScore;
        this.matchType = matchType;

        // Providers are looked up by view type, so each provider's getItemViewType must equal the
        // number getItemType returns for its node class.
        addNodeProvider(new TittleProvider());
        addNodeProvider(new ContentProvider());
        addNodeProvider(new ChildProvider());
        // In upcoming mode the expand icon serves as the follow icon, so it is registered as a
        // child-click target and taps on it are delivered as child clicks.
        if (!this.showScore) addChildClickViewIds(R.id.iv_expand);
    }


    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        BaseNode node = list.get(position);
        if (node instanceof CompetetionRecentMatchBean.HeadTiltle) {
            return 1;
        } else if (node instanceof CompetetionRecentMatchBean.MatchMainInfo) {
            return 2;
        } else if (node instanceof CompetetionRecentMatchBean.TeamBattle) {
            return 3;
        } else {
            // Any other node type gets -1, for which none of the three providers is registered.
            return -1;
        }
    }

    static class TittleProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.i_n;
        }


        @Override
        public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
            CompetetionRecentMatchBean.HeadTiltle matchTiltle = (CompetetionRecentMatchBean.HeadTiltle) item;
            // The header's date-time string is turned into milliseconds and shown as month-day, so
            // a match on 5 March shows 03-05.
            helper.setText(R.id.tv_time_title, TimeUtil.formatTimestamp(TimeUtil.parseDateTimeToMillis(matchTiltle.matchTime), "MM-dd"));
            helper.setText(R.id.tv_match_name, matchTiltle.matchName);
        }
    }

    /**
     * 主内容
     */
    class ContentProvider extends BaseNodeProvider {

        /**
         * Scratch values rewritten on every convert call; they describe only the row bound last.
         */
        private String timeText;
        private long matchTime;

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.i_6;
        }

        /**
         * Builds "home - away" as two tinted pieces. The " - " separator is attached to the losing
         * side so it shares the grey colour, and only the winner's number gets 0xFFF24947. For
         * home 2 and away 1 the pieces are "2" highlighted and " - 1" grey. For 1 and 3 they are
         * "1 - " grey and "3" highlighted, and a draw such as 2 and 2 is all grey.
         */
        private SpannableStringBuilder buildScoreText(String homeScoreText, String awayScoreText) {
            final boolean homeWin;
            final boolean awayWin;
            String homeBattleResultText = null;
            String awayBattleResultText = null;
            int homeScore = StringParser.parseInt(homeScoreText);
            int awayScore = StringParser.parseInt(awayScoreText);
            if (homeScore == awayScore) { //平局
                homeWin = awayWin = false;
                homeBattleResultText = homeScoreText + " - ";
                awayBattleResultText = awayScoreText;
            } else if (StringParser.parseInt(homeScoreText) < StringParser.parseInt(awayScoreText)) { //客胜
                homeBattleResultText = homeScoreText + " - ";
                awayBattleResultText = awayScoreText;
                awayWin = true;
                homeWin = false;
            } else { //主胜
                homeBattleResultText = homeScoreText;
                awayBattleResultText = " - " + awayScoreText;
                homeWin = true;
                awayWin = false;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            int grey = ContextCompat.getColor(getContext(), R.color.color_b6bccb);
            if (!homeWin && !awayWin) {
                builder.append(TextTinter.tint(homeBattleResultText, grey));
                builder.append(TextTinter.tint(awayBattleResultText, grey));
            } else {
                builder.append(TextTinter.tint(homeBattleResultText, awayWin ? grey : 0xFFF24947));
                builder.append(TextTinter.tint(awayBattleResultText, awayWin ? 0xFFF24947 : grey));
            }
            return builder;
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, BaseNode item) {
            CompetetionRecentMatchBean.MatchMainInfo matchMainInfo = (CompetetionRecentMatchBean.MatchMainInfo) item;
            // The parsed start time is kept for the five-minute check in upcoming mode.
            matchTime = TimeUtil.parseDateTimeToMillis(matchMainInfo.matchTime);
            timeText = TimeUtil.formatTimestamp(matchTime, "HH:mm");
            holder.setText(R.id.tv_time_title, timeText);
            holder.setText(R.id.tv_home_team_name, matchMainInfo.homeTeamName);
            ImgLoadUtil.loadWithHolder1t(getContext(), matchMainInfo.homeTeamLogo, (ImageView) holder.getView(R.id.iv_home_logo));
            ImgLoadUtil.loadWithHolder1t(getContext(), matchMainInfo.awayTeamLogo, (ImageView) holder.getView(R.id.iv_away_logo));
            holder.setText(R.id.tv_away_team_name, matchMainInfo.awayTeamName);
            if (showScore) {
                // Scores are passed as strings because buildScoreText both parses them to compare
                // and shows the text as given.
                holder.setText(R.id.tv_score, buildScoreText("" + matchMainInfo.homeTeamScore, "" + matchMainInfo.awayTeamScore));
                holder.setVisible(R.id.iv_expand, true);
                // The arrow is hidden when a match has no game rows to expand, overriding the
                // setVisible call just above.
                if (matchMainInfo.getChildNode() == null || matchMainInfo.getChildNode().size() == 0) {
                    holder.setVisible(R.id.iv_expand, false);
                } else {
                    holder.setVisible(R.id.iv_expand, true);
                }
                // The arrow image follows the node's expanded state at each bind.
                holder.setImageResource(R.id.iv_expand, matchMainInfo.isExpanded() ? R.drawable.n_rq : R.drawable.n_1g);
            } else {
                holder.setText(R.id.tv_score, "- VS -");
                // hasFollow 0 picks one icon and any other value picks the other.
                holder.setImageResource(R.id.iv_expand, matchMainInfo.hasFollow == 0 ? R.drawable.n_tz: R.drawable.n_ta);
                // The follow icon shows only while the start is more than 5*60*1000 = 300000 ms
                // away. A match starting in 4 minutes (240000 ms) hides it, as does one already
                // begun, where the difference is negative.
                holder.setVisible(R.id.iv_expand, matchTime - System.currentTimeMillis() > 5 * 60 * 1000);
            }
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            //展开子类
            if (showScore) {
                // In finished mode a row click toggles that match's game rows at this adapter
                // position.
                getAdapter().expandOrCollapse(position);
            } else {
                CompetetionRecentMatchBean.MatchMainInfo matchMainInfo = (CompetetionRecentMatchBean.MatchMainInfo) data;

                // In upcoming mode the row opens the detail screen for the match's game type; LOL
                // goes through start rather than startMatch.
                if (matchType == MatchEnum.CS.code) {
                    CsDetailESportsActivity.startMatch(getContext(), matchMainInfo.matchId);
                } else if (matchType == MatchEnum.DOTA.code) {
                    DotaDetailESportsActivity.startMatch(getContext(), matchMainInfo.matchId);
                } else if (matchType == MatchEnum.KOG.code) {
                    KogDetailESportsActivity.startMatch(getContext(), matchMainInfo.matchId);
                } else if (matchType == MatchEnum.LOL.code) {
                    LolDetailESportsActivity.start(getContext(), matchMainInfo.matchId);
                }

            }
        }

    }

    class ChildProvider extends BaseNodeProvider {

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            super.onClick(helper, view, data, position);
            // Each game row opens the same game-type detail screen as a main row, keyed by the
            // matchId carried on the game node.
            CompetetionRecentMatchBean.TeamBattle teamBattle = (CompetetionRecentMatchBean.TeamBattle) data;
            if (matchType == MatchEnum.CS.code) {
                CsDetailESportsActivity.startMatch(getContext(), teamBattle.matchId);
            } else if (matchType == MatchEnum.DOTA.code) {
                DotaDetailESportsActivity.startMatch(getContext(), teamBattle.matchId);
            } else if (matchType == MatchEnum.KOG.code) {
                KogDetailESportsActivity.startMatch(getContext(), teamBattle.matchId);
            } else if (matchType == MatchEnum.LOL.code) {
                LolDetailESportsActivity.start(getContext(), teamBattle.matchId);
            }
        }

        @Override
        public int getItemViewType() {
            return 3;
        }

        @Override
        public int getLayoutId() {
            return R.layout.i_5;
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, BaseNode item) {
            CompetetionRecentMatchBean.TeamBattle matchMainInfo = (CompetetionRecentMatchBean.TeamBattle) item;

            // isWinner 1 shows the win background and 胜利; any other value shows the loss style and
            // 失败.
            holder.setBackgroundResource(R.id.tv_match_result, matchMainInfo.isWinner == 1 ? R.drawable.x_s : R.drawable.x_a);
            holder.setText(R.id.tv_match_result, matchMainInfo.isWinner == 1 ? "胜利" : "失败");
            holder.setText(R.id.tv_match_num, getRoundText(matchMainInfo.battleId));
            // hostScore and awayScore are joined with a bare hyphen, so 13 and 9 give 13-9.
            holder.setText(R.id.tv_score, matchMainInfo.hostScore + "-" + matchMainInfo.awayScore);

            fillIconGroup((LinearLayout) holder.getView(R.id.middle_layout), getBattleIcons(matchMainInfo));
        }

        /**
         * Child views are cleared first because row views are recycled; without it, icons from an
         * earlier game would pile up in the same layout.
         */
        private void fillIconGroup(ViewGroup viewGroup, List<Integer> imgList) {
            viewGroup.removeAllViews();
            int count = imgList.size();
            for (int i = 0; i < count; i++) {
                viewGroup.addView(createIconView(i, imgList.get(i)));
            }
        }

        private ImageView createIconView(int index, int res) {
            ImageView view = new ImageView(getContext());
            // Each icon is 12dp square, and every icon after the first gets an 18dp left margin,
            // so the first sits flush with the layout's start.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(12.0F), DpUtil.dp2px(12.0F));
            if (index != 0) {
                layoutParams.leftMargin = DpUtil.dp2px(18.0F);
            }
            view.setImageResource(res);
            view.setLayoutParams(layoutParams);
            return view;
        }

        /**
         * Returns one drawable per objective in a fixed order, picking one of a pair of images by
         * whether the flag equals 1. DOTA and CS get four, LOL and KOG get six, and any other
         * match type gets an empty list, which leaves the row without icons.
         */
        public List<Integer> getBattleIcons(CompetetionRecentMatchBean.TeamBattle matchMainInfo) {

            List<Integer> ret = new ArrayList<>();

            if (matchType == MatchEnum.DOTA.code) {
                ret.add(matchMainInfo.isFirstBlood == 1 ? R.drawable.n_u3 : R.drawable.n_ul);
                ret.add(matchMainInfo.isFirstTower == 1 ? R.drawable.n_ui : R.drawable.n_uj);
                ret.add(matchMainInfo.isFiveKills == 1 ? R.drawable.n_uz : R.drawable.n_ua);
                ret.add(matchMainInfo.isTenKills == 1 ? R.drawable.n_uk : R.drawable.n_u1);

            } else if (matchType == MatchEnum.CS.code) {
                ret.add(matchMainInfo.periodOneFirstWin == 1 ? R.drawable.n_yk : R.drawable.n_y1);
                ret.add(matchMainInfo.periodTwoFirstWin == 1 ? R.drawable.n_y9 : R.drawable.n_y8);
                ret.add(matchMainInfo.fiveRoundFirstWin == 1 ? R.drawable.n_ys : R.drawable.n_yf);
                ret.add(matchMainInfo.tenRoundFirstWin == 1 ? R.drawable.n_yz : R.drawable.n_ya);

            } else if (matchType == MatchEnum.LOL.code) {
                // LOL and KOG share these first four pairs; they match DOTA on first blood but use
                // other images for tower, five kills and ten kills.
                ret.add(matchMainInfo.isFirstBlood == 1 ? R.drawable.n_u3 : R.drawable.n_ul);
                ret.add(matchMainInfo.isFirstTower == 1 ? R.drawable.n_u9 : R.drawable.n_u8);
                ret.add(matchMainInfo.isFiveKills == 1 ? R.drawable.n_uy : R.drawable.n_uu);
                ret.add(matchMainInfo.isTenKills == 1 ? R.drawable.n_uo : R.drawable.n_ur);
                ret.add(matchMainInfo.isFirstDragon == 1 ? R.drawable.n_yi : R.drawable.n_yj);
                ret.add(matchMainInfo.isFirstNashor == 1 ? R.drawable.n_us : R.drawable.n_uf);

            } else if (matchType == MatchEnum.KOG.code) {
                ret.add(matchMainInfo.isFirstBlood == 1 ? R.drawable.n_u3 : R.drawable.n_ul);
                ret.add(matchMainInfo.isFirstTower == 1 ? R.drawable.n_u9 : R.drawable.n_u8);
                ret.add(matchMainInfo.isFiveKills == 1 ? R.drawable.n_uy : R.drawable.n_uu);
                ret.add(matchMainInfo.isTenKills == 1 ? R.drawable.n_uo : R.drawable.n_ur);
                ret.add(matchMainInfo.isFirstTyrant == 1 ? R.drawable.n_y3 : R.drawable.n_yl);
                ret.add(matchMainInfo.isFirstDominates == 1 ? R.drawable.n_y5 : R.drawable.n_yn);
            }

            return ret;
        }

        /**
         * Chinese numerals one to nine, indexed by game number minus one.
         */
        private char[] chineseNumerals = {'一', '二', '三', '四', '五', '六', '七', '八', '九'};

        /**
         * Reads only the last character of battleId as the game number, so battleId must be
         * non-empty. An id ending in 3 gives index 2 and 第三局. A last digit of 0, or any parsed
         * value below 1, makes the index negative and falls back to 第一局.
         */
        private String getRoundText(String battleId) {
            String battle = battleId.substring(battleId.length() - 1);
            int battleNum = StringParser.parseInt(battle);
            int index = battleNum - 1;
            if (index >= 0) {
                return "第" + chineseNumerals[index] + "局";
            }
            return "第" + chineseNumerals[0] + "局";
        }
    }
}
