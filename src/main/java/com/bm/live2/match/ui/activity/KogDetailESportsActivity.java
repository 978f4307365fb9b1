/*
 * Launches and configures the KOG match detail screen on top of MatchDetailESportsActivity. The
 * static helpers put matchId, battleId and an optional tabName into an explicit intent.
 * populateTabs fills the inherited tab lists from the KOG flags in MatchESportConfig, and the
 * overrides report the game, its animation and live switches, and a fixed player type.
 */
package com.bm.live2.match.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.config.match.MatchESportConfig;
import com.bm.live2.match.ui.fragment.dota.DotaOutsESportsFragment;

/**
 * Kog 赛事详情页面实现类
 */
@Route(path = "/E_MATCH/KogDetailESportsActivity")
public class KogDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * 启动KOG比赛详情页面
     * 
     * @param context 上下文
     * @param matchId 比赛ID
     */
    public static void startMatch(Context context, String matchId) {
        // Empty battleId and no "tabName" extra.
        start(context, matchId, "", null);
    }

    /**
     * 启动KOG比赛详情页面（带选中的tab名称）
     * 
     * @param context       上下文
     * @param matchId       比赛ID
     * @param selectBattleId 选中的tab名称
     */
    public static void startMatchWithBattle(Context context, String matchId, String selectBattleId) {
        // The value is stored under "tabName"; battleId is still empty.
        start(context, matchId, "", selectBattleId);
    }

    /**
     * 启动比赛详情页面的通用方法
     * 
     * @param context       上下文
     * @param matchId       比赛ID
     * @param battleId      战斗ID
     * @param selectBattleId 选中的tab名称
     */
    public static void start(Context context, String matchId, String battleId, String selectBattleId) {
        // With a null context nothing happens.
        if (context == null) {
            return;
        }
        
        Intent intent = new Intent(context, KogDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // A null value leaves the key out instead of storing null.
        if (selectBattleId != null) {
            intent.putExtra("tabName", selectBattleId);
        }
        
        context.startActivity(intent);
    }

    @Override
    protected void populateTabs() {
        // Every tab reads this matchInfo; chat and live dereference it for the match id and league
        // name.
        MatchInfo matchInfo = getMatchInfo();
        
        // 赛况Tab
        if (MatchESportConfig.isKogOutsEnabled()) {
            tabTitles.add("赛况");
            // Pairs of title and fragment keep indices aligned in this source order. KOG has no
            // log, map, player or lineup tabs, so at most six tabs appear. The outs tab reuses
            // DotaOutsESportsFragment with the "KOG_OUTS" mode string.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "KOG_OUTS", getBattleId()));
        }
        
        // 聊天室Tab
        if (MatchESportConfig.isKogChatEnabled()) {
            // Chat and live id both take the match id and the title is the league name;
            // liveRoomParams is the inherited room parameter object. navigation() returns Object,
            // hence the cast.
            tabTitles.add("聊天");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/MatchLiveChatFragment") // the match chat room; no route is "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT"
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        
        // 直播Tab
        if (MatchESportConfig.isKogAnchorEnabled()) {
            // Same keys as chat, plus LIVE_MATCH_IS_ESPORT set to 1.
            tabTitles.add("直播");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        
        if (MatchESportConfig.isKogOddsEnabled()) {
            // The title is the StringChartEncrypt.zh_sh constant and the fragment comes from
            // RouterIntent.
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.getEmatchOdsFragment(matchInfo));
        }
        
        // 数据Tab
        if (MatchESportConfig.isKogDataEnabled()) {
            // Unlike CS and Dota, the data and league tabs here both come from RouterIntent
            // helpers.
            tabTitles.add("数据");
            tabFragments.add(RouterIntent.getKogDataFragment(matchInfo));
        }
        
        // 联赛Tab
        if (MatchESportConfig.isKogLeagueEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getKogLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean hasAnimationSupport() {
        // Animation and live support follow the KOG config flags, read on each call.
        return MatchESportConfig.isKogAnimationEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.KOG;
    }

    @Override
    public boolean hasLiveSupport() {
        return MatchESportConfig.isKogLiveSupported();
    }

    @Override
    public int getPlayerType() {
        // Fixed per game: 9 here, against 8 for CS and 6 for Dota.
        return 9;
    }
}
