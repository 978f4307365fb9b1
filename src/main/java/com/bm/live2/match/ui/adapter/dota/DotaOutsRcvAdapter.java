/*
 * Binds a match's player scoreboard for DOTA, LOL and KOG. typeFirst rows summarise a team: gold
 * and kill/death/assist text in the team colour, plus the logo and name taken from the shared
 * MatchInfo. typeDefault rows show one player: hero, level, KDA, gold, equipment and an expandable
 * detail panel. The match type, read from MatchInfo at construction, fixes the player layout, the
 * per-game stats and skill icons shown, the nested equipment adapter, and whether DOTA rune
 * details or LOL-style damage details fill the panel. Expansion is held on each DotaOutsPlayer,
 * and tv_expand clicks reach the owner as child clicks.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.dota.DotaOutsPlayer;
import com.bm.live2.match.model.dota.PlayerRune;
import com.bm.live2.match.util.ImgUtil;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.utils.NumUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DotaOutsRcvAdapter extends BaseMultiItemQuickAdapter<DotaOutsPlayer, BaseViewHolder> {

    /**
     * Must be non-null, because the constructor reads its match type straight away.
     */
    private final MatchInfo matchInfo;
    private final int matchType;

    /**
     * One shared set of four values passed to every level badge background built in
     * bindPlayerItem.
     */
    private final float[] margins;
    private Context context;

    public DotaOutsRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        this.matchInfo = matchInfo;
        // Cached once; layouts registered here do not follow later changes to the MatchInfo.
        matchType = matchInfo.getMatchType();
        addItemType(ListItemType.typeFirst, R.layout.u_0);
        // DOTA gets its own player layout, while LOL, KOG and every other type share u_k.
        if (matchType == MatchEnum.DOTA.code) {
            addItemType(ListItemType.typeDefault, R.layout.f_l);
        } else {
            addItemType(ListItemType.typeDefault, R.layout.u_k);
        }
        this.margins = new float[]{0, 7f, 0, 0};
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DotaOutsPlayer item, int position) {
        if (item == null) return;
        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindTeamItem(helper, item);
        } else {
            bindPlayerItem(helper, item);
        }
        // Added after either bind, so tv_expand clicks are reported for both row types.
        helper.addOnClickListener(R.id.tv_expand);
    }

    /**
     * 绑定队伍信息
     */
    private void bindTeamItem(BaseViewHolder helper, DotaOutsPlayer item) {
        if (matchInfo == null) return;
        TextView tvKDA = helper.getView(R.id.tv_team_kda_desc);
        TextView tvGold = helper.getView(R.id.tv_team_gold);
        tvGold.setText(item.getStatGold());
        // Kill, death and assist values are joined by NumUtil.joinDate into the KDA text.
        String kda = NumUtil.joinDate(item.getStatKill(), item.getStatDeath(), item.getStatAssists());
        tvKDA.setText(kda);
        tvGold.setTextColor(MatchUtil.getTeamBgColor(matchType, item.getCamp()));
        tvKDA.setTextColor(MatchUtil.getTeamBgColor(matchType, item.getCamp()));
        // isHostFlag picks the host or the away side of MatchInfo for both the logo and the name.
        if (item.isHostFlag()) {
            ImgLoadUtil.loadWithHolder1t(context, matchInfo.getHostLogo(),
                    (ImageView) helper.getView(R.id.iv_team_logo));
            helper.setText(R.id.tv_team_name, matchInfo.getHostName());
        } else {
            ImgLoadUtil.loadWithHolder1t(context, matchInfo.getAwayLogo(),
                    (ImageView) helper.getView(R.id.iv_team_logo));
            helper.setText(R.id.tv_team_name, matchInfo.getAwayName());
        }
        helper.setVisible(R.id.iv_item_win, item.isWin());
    }

    /**
     * 绑定队员信息
     */
    private void bindPlayerItem(BaseViewHolder helper, DotaOutsPlayer item) {
        ImgLoadUtil.loadWithHolder1y(context, item.getHeroImg(), (ImageView) helper.getView(R.id.iv_hero_avatar));
        // The Chinese player name is preferred, and the English name is used when it is null or
        // empty.
        if (!TextUtils.isEmpty(item.getPlayerCnName())) {
            helper.setText(R.id.tv_player_name_cn, item.getPlayerCnName());
        } else {
            helper.setText(R.id.tv_player_name_cn, item.getPlayerEnName());
        }

        helper.setText(R.id.tv_hero_level, item.getStatLevel());
        // The detail panel is visible only when the item is expanded, and the caption switches
        // between collapse and expand text to match.
        helper.setVisibleGone(R.id.rl_sub_item, item.isExpandSub());
        if (item.isExpandSub()) {
            helper.setText(R.id.tv_expand, "收起");
        } else {
            helper.setText(R.id.tv_expand, "展开");
        }

        TextView tvKDA = helper.getView(R.id.tv_kda_desc);
        TextView tvGold = helper.getView(R.id.tv_gold);
        ImageView ivKDA = helper.getView(R.id.iv_kda);
        ImageView ivGold = helper.getView(R.id.iv_gold);
        // This is the same level view set above; it receives the team-coloured badge background.
        TextView tv = helper.getView(R.id.tv_hero_level);
        String kda = NumUtil.joinDate(item.getStatKill(), item.getStatDeath(), item.getStatAssists());
        tvKDA.setText(kda);
        tvGold.setText(item.getStatGold());
        int teamBgColor = MatchUtil.getTeamBgColor(matchType, item.getCamp());
        // A new drawable is built on each bind from the team colour and the shared margins array.
        GradientDrawable gd = ImgUtil.createSolidCornersDrawable(teamBgColor, margins);

        tvGold.setTextColor(teamBgColor);
        tvKDA.setTextColor(teamBgColor);
        ivKDA.setColorFilter(teamBgColor);
        ivGold.setColorFilter(teamBgColor);
        tv.setBackground(gd);

        // The nested equipment list gets a new layout manager and adapter on every bind, so
        // recycled rows never keep another player's items.
        bindEquipment(helper, item);

        // DOTA shows XPM and GPM with the skill icons hidden; LOL shows both summoner spell icons;
        // KOG shows only the first. Other types leave these views as they were.
        if (matchType == MatchEnum.DOTA.code) {
            helper.setVisible(R.id.ll_xpm, true);
            helper.setVisible(R.id.ll_gpm, true);
            helper.setVisible(R.id.iv_skill_left, false);
            helper.setVisible(R.id.iv_skill_right, false);
            helper.setText(R.id.tv_xpm, item.getStatXpPerMin());
            helper.setText(R.id.tv_gpm, item.getStatGoldPerMin());
        } else if (matchType == MatchEnum.LOL.code) {
            helper.setVisible(R.id.ll_xpm, false);
            helper.setVisible(R.id.ll_gpm, false);
            helper.setVisible(R.id.iv_skill_left, true);
            helper.setVisible(R.id.iv_skill_right, true);
            ImgLoadUtil.loadWithPlaceholderId(context, item.getSummonerSpellsOneImg(),
                    (ImageView) helper.getView(R.id.iv_skill_left), R.drawable.x_p);
            ImgLoadUtil.loadWithPlaceholderId(context, item.getSummonerSpellsTwoImg(),
                    (ImageView) helper.getView(R.id.iv_skill_right), R.drawable.x_p);
        } else if (matchType == MatchEnum.KOG.code) {
            helper.setVisible(R.id.ll_xpm, false);
            helper.setVisible(R.id.ll_gpm, false);
            helper.setVisible(R.id.iv_skill_left, true);
            helper.setVisible(R.id.iv_skill_right, false);
            ImgLoadUtil.loadWithPlaceholderId(context, item.getSummonerSpellsOneImg(),
                    (ImageView) helper.getView(R.id.iv_skill_left), R.drawable.x_p);
        }


        // Rune details are bound only for DOTA; LOL, KOG and any other type use the damage-based
        // detail.
        if (matchType == MatchEnum.DOTA.code) {
            bindDotaDetail(helper, item);
        } else {
            bindLolDetail(helper, item);
        }
    }

    /**
     * 绑定装备信息列表
     */
    private void bindEquipment(BaseViewHolder helper, DotaOutsPlayer item) {
        RecyclerView rvEquipment = helper.getView(R.id.rcv_equipment);
        rvEquipment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvEquipment.setNestedScrollingEnabled(false);
        if (matchType == MatchEnum.DOTA.code) {
            rvEquipment.setAdapter(new DotaEquipmentRcvAdapter(context, item.getEquipmentImgList()));
        } else {
            // LOL gets seven equipment slots and other non-DOTA types six; the DOTA adapter caps
            // itself at six.
            int itemCount = matchType == MatchEnum.LOL.code ? 7 : 6;
            rvEquipment.setAdapter(new LolEquipmentRcvAdapter(context, item.getEquipmentImgList(), itemCount));
        }
    }


    /**
     * 英雄详情
     */
    private void bindDotaDetail(BaseViewHolder helper, DotaOutsPlayer item) {
        helper.setText(R.id.tv_sub_kda, item.getKda());
        // Shown as kills over self-kills, e.g. 120 and 15 gives "120/15".
        String killSoldier = item.getStatKillSoldier() + "/" + item.getStatKillSelfSoldier();
        helper.setText(R.id.tv_sub_soldier, killSoldier);
        helper.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");
        RecyclerView rcvRune = helper.getView(R.id.rcv_item_recycler);
        rcvRune.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        List<PlayerRune> runes = item.getPlayerRuneList();
        // A null rune list becomes empty so the sub-adapter can read its size; its four slots then
        // show only their numbers.
        if (runes == null) {
            runes = new ArrayList<>();
        }
        DotaOutsSubRcvAdapter adapter = new DotaOutsSubRcvAdapter(context, runes);

        rcvRune.setAdapter(adapter);
    }

    private void bindLolDetail(BaseViewHolder helper, DotaOutsPlayer item) {
        helper.setText(R.id.tv_sub_kda, item.getKda());
        // Unlike DOTA, only the single soldier count is shown here.
        helper.setText(R.id.tv_sub_soldier, item.getStatKillSoldier());
        helper.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");
        helper.setText(R.id.tv_sub_damage, item.getStatHeroDamage());
        helper.setText(R.id.tv_sub_receive_damage, item.getBear());
    }
}
