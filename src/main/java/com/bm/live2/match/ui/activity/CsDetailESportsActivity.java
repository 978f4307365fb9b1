/*
 * Launches and configures the CS match detail screen on top of MatchDetailESportsActivity. The
 * static start helpers build an explicit intent carrying matchId, battleId and, when given,
 * tabName. populateTabs fills the inherited tabTitles and tabFragments lists with one pair per tab
 * whose CS flag in MatchESportConfig is on. The other overrides report the game, the animation and
 * live switches, and a fixed player type.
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
import com.bm.live2.match.ui.fragment.cs.CsLogESportsFragment;
import com.bm.live2.match.ui.fragment.cs.CsMapESportsFragment;
import com.bm.live2.match.ui.fragment.cs.CsPlayerESportsFragment;
import com.bm.live2.match.ui.fragment.dota.DotaDataESportsFragment;
import com.bm.live2.match.ui.fragment.dota.DotaOutsESportsFragment;

/**
 * CS 赛事详情页面实现类
 */
@Route(path = "/E_MATCH/CsDetailESportsActivity")
public class CsDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * 启动CS比赛详情页面
     * 
     * @param context 上下文
     * @param matchId 比赛ID
     */
    public static void startMatch(Context context, String matchId) {
        // Opens the match with an empty battleId and no "tabName" extra.
        start(context, matchId, "", null);
    }

    /**
     * 启动CS比赛详情页面（带选中的tab名称）
     * 
     * @param context       上下文
     * @param matchId       比赛ID
     * @param selectBattleId 选中的tab名称
     */
    public static void startMatchWithBattle(Context context, String matchId, String selectBattleId) {
        // selectBattleId is stored under the "tabName" extra; battleId is still empty.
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
        // With a null context nothing is launched and no error is raised.
        if (context == null) {
            return;
        }
        
        Intent intent = new Intent(context, CsDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // A null selectBattleId leaves the extra out entirely, so the receiver finds no "tabName"
        // key rather than a null value.
        if (selectBattleId != null) {
            intent.putExtra("tabName", selectBattleId);
        }
        
        context.startActivity(intent);
    }

    @Override
    protected void populateTabs() {
        // Every tab below reads this one matchInfo; the chat and live tabs dereference it for the
        // match id and league name.
        MatchInfo matchInfo = getMatchInfo();
        
        // 赛况Tab
        if (MatchESportConfig.isCsOutsEnabled()) {
            // Tabs appear in the order they are added here, so disabled ones simply close the gap.
            // For example, with only chat and data enabled, tab 0 is 聊天 and tab 1 is 数据. This tab
            // reuses DotaOutsESportsFragment with the "CS_OUTS" mode string and the current battle
            // id.
            tabTitles.add("赛况");
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "CS_OUTS", getBattleId()));
        }
        
        // 聊天室Tab
        if (MatchESportConfig.isCsChatEnabled()) {
            // The match id serves as both chat room id and live id, the league name becomes the
            // title, and the inherited liveRoomParams object goes in as a serializable extra.
            // navigation() returns Object, hence the Fragment cast.
            tabTitles.add("聊天");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/MatchLiveChatFragment") // the match chat room; no route is "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT"
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        
        // 直播Tab
        if (MatchESportConfig.isCsAnchorEnabled()) {
            // The live tab receives the same id and title keys plus LIVE_MATCH_IS_ESPORT set to 1.
            tabTitles.add("直播");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        
        // 日志Tab
        if (MatchESportConfig.isCsLogEnabled()) {
            // The log, map and player tabs each take only matchInfo.
            tabTitles.add("日志");
            tabFragments.add(CsLogESportsFragment.newInstance(matchInfo));
        }
        
        // 地图Tab
        if (MatchESportConfig.isCsMapEnabled()) {
            tabTitles.add("地图");
            tabFragments.add(CsMapESportsFragment.newInstance(matchInfo));
        }
        
        // 选手Tab
        if (MatchESportConfig.isCsPlayerEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(CsPlayerESportsFragment.newInstance(matchInfo));
        }
        
        // This tab is gated by isCsOddsEnabled; its title is the StringChartEncrypt.zh_sh
        // constant, not a literal, and its fragment is built by RouterIntent.
        if (MatchESportConfig.isCsOddsEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.getEmatchOdsFragment(matchInfo));
        }
        
        // 数据Tab
        if (MatchESportConfig.isCsDataEnabled()) {
            // The data tab reuses a Dota fragment class, given only matchInfo.
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        
        // 联赛Tab
        if (MatchESportConfig.isCsLeagueEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getCsgoLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean hasAnimationSupport() {
        // Animation and live support follow the CS config flags, which are read on each call.
        return MatchESportConfig.isCsAnimationEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.CS;
    }

    @Override
    public boolean hasLiveSupport() {
        return MatchESportConfig.isCsLiveSupported();
    }

    @Override
    public int getPlayerType() {
        // The value is fixed per game: this class returns 8, while the Dota and KOG detail
        // activities return 6 and 9.
        return 8;
    }
}
