/*
 * Shows a player's match history as an expandable tree of three node kinds: a title node with the
 * date and tournament, a content node with both teams, logos and score, and battle child nodes
 * with per-game stats. getItemType maps each node to a view type, and the three registered
 * providers bind types 0, 1 and 2. Tapping a content row expands or collapses its children through
 * the base node adapter. Each battle row opens either a CS detail screen or the generic match
 * detail route, depending on matchType.
 */
package com.bm.live2.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.DefaultV;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.PlayerDetailMatchBattleInfo;
import com.bm.live2.match.model.PlayerDetailMatchRecord;
import com.bm.live2.match.ui.activity.CsDetailESportsActivity;
import com.bm.live2.match.ui.adapter.dota.DotaEquipmentRcvAdapter;
import com.bm.live2.match.widget.HistoryPercentLayout;
import com.bm.live2.match.widget.PercentThreeColorLayout;
import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlayerMatchRecordAdapter extends BaseNodeAdapter {

    public PlayerMatchRecordAdapter() {
        super();
        addNodeProvider(new TittleProvider());
        addNodeProvider(new ContentProvider());
        addNodeProvider(new ChildProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // Records carry their own itemType, which must be 0 or 1 to reach TittleProvider or
        // ContentProvider; every battle node is type 2. Any other node returns -1, and no provider
        // is registered for that type.
        BaseNode baseNode = data.get(position);
        if (baseNode instanceof PlayerDetailMatchRecord) {
            return ((PlayerDetailMatchRecord) baseNode).itemType;
        } else if (baseNode instanceof PlayerDetailMatchBattleInfo) {
            return 2;
        }
        return -1;
    }

    /**
     * Binds the type 0 header row: the match day as MM-dd plus the tournament name.
     */
    static class TittleProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_player_record_title;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            PlayerDetailMatchRecord data = (PlayerDetailMatchRecord) baseNode;
            long millis = TimeUtil.parseDateTimeToMillis(data.matchTime);
            String timeStr = TimeUtil.formatTimestamp(millis, "MM-dd");
            baseViewHolder.setText(R.id.tv_time_title, timeStr);
            baseViewHolder.setText(R.id.tv_match_name, data.tournamentName);
        }
    }

    /**
     * Binds the type 1 match row and toggles its battle children when the row is tapped.
     */
    static class ContentProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_player_record_content;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            PlayerDetailMatchRecord data = (PlayerDetailMatchRecord) baseNode;
            long millis = TimeUtil.parseDateTimeToMillis(data.matchTime);
            // Reads the same matchTime field as the title row, but only the clock time HH:mm is
            // shown here.
            String timeStr = TimeUtil.formatTimestamp(millis, "HH:mm");
            baseViewHolder.setText(R.id.tv_time_title, timeStr);
            baseViewHolder.setText(R.id.tv_home_team_name, data.homeTeamName);
            ImgLoadUtil.loadWithHolder1t(getContext(), data.hostLogo, baseViewHolder.getView(R.id.iv_home_logo));
            ImgLoadUtil.loadWithHolder1t(getContext(), data.awayLogo, baseViewHolder.getView(R.id.iv_away_logo));
            baseViewHolder.setText(R.id.tv_away_team_name, data.awayTeamName);
            baseViewHolder.setText(R.id.tv_score, buildScoreText(DefaultV.orDefaultZero(data.hostScore), DefaultV.orDefaultZero(data.awayScore)));
            baseViewHolder.setVisible(R.id.iv_expand, true);
            // The arrow is chosen again on every bind from isExpanded(), so a recycled holder
            // never keeps another record's arrow.
            baseViewHolder.setImageResource(R.id.iv_expand, data.isExpanded() ? R.drawable.ic_arrow_expanded : R.drawable.ic_arrow_collapsed);
        }

        // 比分较高的一方高亮显示
        private SpannableStringBuilder buildScoreText(String homeGoal, String awayGoal) {
            // Example: scores "1" and "2" make extent true, so the text is "1 - " in 0xFF999999
            // followed by "2" in 0xFFF24947. In every other case, equal scores included, the
            // separator is attached to the away part and the two colors swap.
            boolean extent = StringParser.parseInt(homeGoal) < StringParser.parseInt(awayGoal);
            if (extent) {
                homeGoal = homeGoal + " - ";
            } else {
                awayGoal = " - " + awayGoal;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(
                    TextTinter.tint(homeGoal, extent ? 0xFF999999 : 0xFFF24947)
            ).append(
                    TextTinter.tint(awayGoal, extent ? 0xFFF24947 : 0xFF999999)
            );
            return builder;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            // Delegates to the base node adapter, which flips this record between expanded and
            // collapsed and updates its battle children in the list.
            getAdapter().expandOrCollapse(position);
        }
    }

    /**
     * Binds each type 2 battle row. CS battles use the cl_csgo block; every other matchType uses
     * cl_moba, and DOTA gets its own hero and level views inside that block.
     */
    static class ChildProvider extends BaseNodeProvider {

        /**
         * Lookup for formatBattleOrder: digit i maps to index i - 1, so the nine entries cover
         * every nonzero final digit.
         */
        private final char[] chineseDigits = {
                '一', '二', '三', '四', '五', '六', '七', '八', '九'
        };

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            // Taps on a battle row are handled by the click listeners set on cl_csgo or cl_moba in
            // convert; this override only defers to the base provider.
            super.onClick(helper, view, data, position);
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_player_record_battle;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            PlayerDetailMatchBattleInfo data = (PlayerDetailMatchBattleInfo) baseNode;
            // Both blocks are hidden first so a recycled holder never shows the layout of another
            // game type; the branch below reveals exactly one of them.
            baseViewHolder.setGone(R.id.cl_moba, true);
            baseViewHolder.setGone(R.id.cl_csgo, true);
            if (data.matchType == MatchEnum.CS.code) {
                // The listener is replaced on each bind, so it always captures the current
                // battle's data.
                baseViewHolder.getView(R.id.cl_csgo).setOnClickListener(view -> openCsDetail(data, view));
                baseViewHolder.setGone(R.id.cl_csgo, false);
                baseViewHolder.setBackgroundResource(R.id.tv_cs_match_result, data.win ? R.drawable.bg_battle_win : R.drawable.bg_battle_lose);
                baseViewHolder.setText(R.id.tv_cs_match_result, data.win ? "胜利" : "失败");
                baseViewHolder.setText(R.id.tv_cs_match_num, formatBattleOrder(data.battleId));
                baseViewHolder.setText(R.id.tv_kd, "K/D " + DefaultV.orDefaultZeroPointZero(data.kd));
                baseViewHolder.setText(R.id.tv_avg, "AVG-" + DefaultV.orDefaultZeroPointZero(data.avg));
                // Shows kpr and dpr as "kpr/dpr"; the same two formatted values feed the
                // comparison bar below.
                baseViewHolder.setText(R.id.tv_kd_desc, DefaultV.orDefaultZeroPointZero(data.kpr) + "/" + DefaultV.orDefaultZeroPointZero(data.dpr));
                baseViewHolder.setText(R.id.tv_rating, DefaultV.orDefaultZeroPointZero(data.rating));
                baseViewHolder.setText(R.id.tv_adr, DefaultV.orDefaultZeroPointZero(data.adr));
                HistoryPercentLayout percentLayout = baseViewHolder.getView(R.id.percent_kd);
                // The show-all flag and all four bar colors are set on every bind because the view
                // may be reused from another battle row.
                percentLayout.setShowAll(true);
                percentLayout.setLeftValue(DefaultV.orDefaultZeroPointZero(data.kpr));
                percentLayout.setRightValue(DefaultV.orDefaultZeroPointZero(data.dpr));
                percentLayout.setBarColors(
                        0xFFF6B32D, 0xFFF6B32D,
                        0xFF477ED8, 0xFF477ED8
                );
            } else {
                baseViewHolder.getView(R.id.cl_moba).setOnClickListener(view -> openMatchDetail(data, view));
                baseViewHolder.setGone(R.id.cl_moba, false);
                baseViewHolder.setBackgroundResource(R.id.tv_match_result, data.win ? R.drawable.bg_battle_win : R.drawable.bg_battle_lose);
                baseViewHolder.setText(R.id.tv_match_result, data.win ? "胜利" : "失败");
                baseViewHolder.setText(R.id.tv_match_num, formatBattleOrder(data.battleId));
                baseViewHolder.setText(R.id.tv_hero_name, data.heroName);
                baseViewHolder.setText(R.id.tv_kda, "KDA " + DefaultV.orDefaultZeroPointZero(data.kda));
                baseViewHolder.setText(R.id.tv_kda_desc, DefaultV.orDefaultZeroPointZero(data.statKill)
                        + "/" + DefaultV.orDefaultZeroPointZero(data.statDeath) + "/" + DefaultV.orDefaultZeroPointZero(data.statAssists));
                // Each setGone hides its view when the condition is true. For DOTA, the generic
                // hero logo, level and two summoner icons are hidden and the DOTA logo and level
                // are shown; every other non-CS type does the reverse. The image branch below then
                // loads only into the views left visible.
                baseViewHolder.setGone(R.id.iv_hero_logo, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.tv_hero_level, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.iv_summoner0, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.iv_summoner1, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.iv_dota_hero_logo, data.matchType != MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.tv_dota_level, data.matchType != MatchEnum.DOTA.code);
                if (data.matchType == MatchEnum.DOTA.code) {
                    ImgLoadUtil.loadWithHolder1y(getContext(), data.heroImg, baseViewHolder.getView(R.id.iv_dota_hero_logo));
                    baseViewHolder.setText(R.id.tv_dota_level, DefaultV.orDefaultZeroPointZero(data.statLevel));
                } else {
                    ImgLoadUtil.loadWithHolder1y(getContext(), data.heroImg, baseViewHolder.getView(R.id.iv_hero_logo));
                    ImgLoadUtil.loadWithHolder18(getContext(), data.summonerSpellsOneImg, baseViewHolder.getView(R.id.iv_summoner0));
                    ImgLoadUtil.loadWithHolder18(getContext(), data.summonerSpellsTwoImg, baseViewHolder.getView(R.id.iv_summoner1));
                    baseViewHolder.setText(R.id.tv_hero_level, DefaultV.orDefaultZeroPointZero(data.statLevel));
                }

                PercentThreeColorLayout percentThreeColorLayout = baseViewHolder.getView(R.id.percent_kda);
                // Takes the raw kill, death and assist values, not the strings formatted above.
                percentThreeColorLayout.setPercentages(data.statKill, data.statDeath, data.statAssists);
                // The equipment grid uses three columns, and a new adapter is built on every bind
                // from this battle's image list. The last size argument is dp_20 for DOTA and
                // dp_16 otherwise.
                if (data.equipmentImgList != null && !data.equipmentImgList.isEmpty()) {
                    RecyclerView rcvEquipment = baseViewHolder.getView(R.id.rcv_equipment);
                    rcvEquipment.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    rcvEquipment.setAdapter(new DotaEquipmentRcvAdapter(getContext(), data.equipmentImgList, data.equipmentImgList.size(),
                            getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16),
                            data.matchType == MatchEnum.DOTA.code ? getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20) : getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16)
                    ));
                } else {
                    RecyclerView rcvEquipment = baseViewHolder.getView(R.id.rcv_equipment);
                    // Clearing the adapter stops a recycled row from showing the previous battle's
                    // equipment when this battle's list is null or empty.
                    rcvEquipment.setAdapter(null);
                }
            }
        }

        // 取 battleId 末位数字作为局数，如 "第一局"
        private String formatBattleOrder(String battleId) {
            // Only the last character is read, so battleId must be non-empty. For example, an id
            // ending in "3" selects index 2; one ending in 0 or a non-digit names no game and
            // gets no label.
            String s = battleId.substring(battleId.length() - 1);
            int i = StringParser.parseInt(s);
            return i > 0 ? "第" + chineseDigits[i - 1] + "局" : "";
        }

        private void openCsDetail(PlayerDetailMatchBattleInfo data, View v) {
            // CS battles open the dedicated CS detail screen with the match and battle ids.
            CsDetailESportsActivity.startMatchWithBattle(getContext(), data.matchId, data.battleId);
        }

        private void openMatchDetail(PlayerDetailMatchBattleInfo data, View v) {
            // Every non-CS battle goes through the shared router, which also receives matchType
            // and a false flag.
            RouterIntent.openMatchDetail(getContext(), data.matchType, data.matchId, data.battleId, false);
        }
    }
}
