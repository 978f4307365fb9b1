/*
 * Builds and opens the League of Legends match detail screen and decides which tabs it shows. The
 * static starters put matchId, battleId and an optional tabName into an explicit Intent and launch
 * it from any Context. populateTabs appends titles and fragments in matching pairs to the parent's
 * tabTitles and tabFragments lists, and each pair is gated by its own MatchESportConfig flag, so
 * the order of the checks fixes the tab order. The remaining overrides report the game type and
 * player type, and whether animation and live playback are offered.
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
import com.bm.live2.match.ui.fragment.MatchOdsESportsFragment;
import com.bm.live2.match.ui.fragment.dota.DotaDataESportsFragment;
import com.bm.live2.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.bm.live2.match.ui.fragment.lol.LolPlayerESportsFragment;

/**
 * 电竞英雄联盟详情页
 */
@Route(path = "/E_MATCH/LolDetailESportsActivity")
public class LolDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * Opens the screen at its default tab: battleId is an empty string and a null tabName means no
     * tabName extra is written.
     */
    public static void start(Context context, String id) {
        startWithTab(context, id, "",null);
    }

    /**
     * Passes the tab name through while still sending an empty battleId.
     */
    public static void startWithBattle(Context context, String matchId, String tabName) {
        startWithTab(context, matchId,  "",tabName);
    }

    public static void startWithTab(Context context, String matchId, String battleId, String tabName) {
        // A null context returns quietly and no screen is opened.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, LolDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // A null tabName leaves the extra absent instead of storing null.
        if (null != tabName) {
            intent.putExtra("tabName", tabName);
        }
        context.startActivity(intent);
    }

    @Override
    protected void populateTabs() {
        // The same MatchInfo goes to every tab. Each title added below must be followed by exactly
        // one fragment so that the two lists stay index-aligned.
        MatchInfo matchInfo = getMatchInfo();
        if (MatchESportConfig.isESportFeature16()) {
            tabTitles.add("赛况");
            // The outs tab and the lineup tab further down use the same Dota fragment class with
            // the current battle id. They are told apart only by the mode string, "LOL_OUTS" here
            // and "LOL_BATTLE" there.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_OUTS",getBattleId()));
        }
        if (MatchESportConfig.isESportFeature11()) {

            tabTitles.add("聊天");
            // Resolved through ARouter by path, so the cast relies on that route yielding a
            // Fragment. The match id serves as both room id and live id, the league name is the
            // room title, and the parent's liveRoomParams travel as a serializable.
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/MatchLiveChatFragment") // the match chat room; no route is "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT"
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        if (MatchESportConfig.isESportFeature14()) {

            tabTitles.add("直播");
            // Takes the same room id, live id and title as the chat tab but no params, and adds
            // LIVE_MATCH_IS_ESPORT set to 1.
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        if (MatchESportConfig.isESportFeature19()) {
            tabTitles.add("阵容");
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_BATTLE",getBattleId()));
        }
        if (MatchESportConfig.isESportFeature17()) {
            tabTitles.add("选手");
            tabFragments.add(LolPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportFeature15()) {
            // The tab title comes from a StringChartEncrypt constant, not a literal.
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(MatchOdsESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportFeature12()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportFeature13()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getLolLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean hasAnimationSupport() {
        // Animation support follows a config flag rather than being fixed per game.
        return MatchESportConfig.isESportFeature10();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.LOL;
    }

    @Override
    public boolean hasLiveSupport() {
        // Live support is likewise switched by its own config flag.
        return MatchESportConfig.isESportFeature18();
    }

    @Override
    public int getPlayerType() {
        return 7;
    }
}
