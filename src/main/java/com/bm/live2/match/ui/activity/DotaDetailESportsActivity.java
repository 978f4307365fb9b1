/*
 * Launches and configures the Dota match detail screen on top of MatchDetailESportsActivity. The
 * static start helpers put matchId, battleId and an optional tabName into an explicit intent.
 * populateTabs adds a title and a fragment to the inherited tab lists for each Dota tab that
 * MatchESportConfig enables. The remaining overrides report the game, the animation and live
 * switches, and a fixed player type.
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
import com.bm.live2.match.ui.fragment.dota.DotaDataESportsFragment;
import com.bm.live2.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.bm.live2.match.ui.fragment.dota.DotaPlayerESportsFragment;

/**
 * Dota 赛事详情页面实现类
 */
@Route(path = "/E_MATCH/DotaDetailESportsActivity")
public class DotaDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * 启动Dota比赛详情页面
     * 
     * @param context 上下文
     * @param matchId 比赛ID
     */
    public static void startMatch(Context context, String matchId) {
        // Empty battleId and no "tabName" extra.
        start(context, matchId, "", null);
    }

    /**
     * 启动Dota比赛详情页面（带选中的tab名称）
     * 
     * @param context       上下文
     * @param matchId       比赛ID
     * @param selectBattleId 选中的tab名称
     */
    public static void startMatchWithBattle(Context context, String matchId, String selectBattleId) {
        // The chosen value travels under the "tabName" extra; battleId stays empty.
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
        // A null context makes the call return without launching anything.
        if (context == null) {
            return;
        }
        
        Intent intent = new Intent(context, DotaDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // When the value is null the key is omitted rather than stored as null.
        if (selectBattleId != null) {
            intent.putExtra("tabName", selectBattleId);
        }
        
        context.startActivity(intent);
    }

    /**
     * 填充选项卡
     */
    @Override
    protected void populateTabs() {
        // All tabs share this matchInfo, and the chat and live tabs dereference it.
        MatchInfo matchInfo = getMatchInfo();
        
        // Empties tabFragments before the tabs are rebuilt; tabTitles is only appended to here.
        tabFragments.clear();

        // 赛况Tab
        if (MatchESportConfig.isDotaOutsEnabled()) {
            // Titles and fragments are added in pairs, so their indices stay aligned and enabled
            // tabs keep this source order. The outs tab passes the "DOTA_OUTS" mode string and the
            // current battle id.
            tabTitles.add("赛况");
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_OUTS", getBattleId()));
        }
        
        // 聊天室Tab
        if (MatchESportConfig.isDotaChatEnabled()) {
            // The match id is used as both chat room id and live id, with the league name as title
            // and the inherited liveRoomParams as a serializable extra. The cast is needed because
            // navigation() returns Object.
            tabTitles.add("聊天");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/MatchLiveChatFragment") // the match chat room; no route is "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT"
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        
        // 直播Tab
        if (MatchESportConfig.isDotaAnchorEnabled()) {
            // Same id and title keys as chat, plus LIVE_MATCH_IS_ESPORT set to 1.
            tabTitles.add("直播");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        
        // 阵容Tab
        if (MatchESportConfig.isDotaBattleEnabled()) {
            // The lineup tab uses the same DotaOutsESportsFragment as the outs tab and differs
            // only in its "DOTA_BATTLE" mode string.
            tabTitles.add("阵容");
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_BATTLE", getBattleId()));
        }
        
        // 选手Tab
        if (MatchESportConfig.isDotaPlayerEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(DotaPlayerESportsFragment.newInstance(matchInfo));
        }
        
        if (MatchESportConfig.isDotaOddsEnabled()) {
            // The title comes from the StringChartEncrypt.zh_sh constant and the fragment from
            // RouterIntent.getEmatchOdsFragment.
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.getEmatchOdsFragment(matchInfo));
        }
        
        // 数据Tab
        if (MatchESportConfig.isDotaDataEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        
        // 联赛Tab
        if (MatchESportConfig.isDotaLeagueEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getDotaLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean hasAnimationSupport() {
        // Both switches read the Dota config flags on each call.
        return MatchESportConfig.isDotaAnimationEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.DOTA;
    }

    @Override
    public boolean hasLiveSupport() {
        return MatchESportConfig.isDotaLiveSupported();
    }

    @Override
    public int getPlayerType() {
        // Fixed per game: 6 here, against 8 for CS and 9 for KOG.
        return 6;
    }
}
