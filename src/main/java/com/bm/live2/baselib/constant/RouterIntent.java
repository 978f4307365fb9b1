/*
 * Opens other screens and builds e-sports detail tabs through static methods and keeps no state.
 * Login and wallet go through ARouter paths. The ticket, game data and rank screens are started by
 * class name through start(). Every match overload reduces its arguments to an int id, an int
 * sport type and an optional tab, then hands a MatchLiveParams to LiveLauncher.startMatchLive. Tab
 * fragments are created by reflection in matchFragment from a name under FRAGMENT_PACKAGE and
 * carry the match as a Parcelable argument.
 */
package com.bm.live2.baselib.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.MatchLiveParams;

import java.util.ArrayList;

/**
 * 页面跳转：登录、钱包、球票/球钻充值、比赛详情、电竞资料页，以及电竞详情页的标签页 Fragment。
 * Screens of other modules are named by class (or by their ARouter path where the app routes
 * them that way), so this class does not depend on those modules compiling.
 */
public class RouterIntent {

    private static final String TAG = "RouterIntent";

    private static final String LOGIN_PATH = "/USER/LoginRegisterActivity";
    private static final String WALLET_PATH = "/USER/WalletActivity";
    private static final String TK_BUY_ACTIVITY = "com.bm.live2.user.ui.tk.BallTkBuyActivity";
    private static final String GAME_DATA_ACTIVITY = "com.bm.live2.match.ui.activity.GameDataDetailActivity";
    private static final String ESPORT_RANK_ACTIVITY = "com.bm.live2.match.ui.activity.CompetitionTeamScoreRankingActivity";
    /**
     * Fragment names may carry a subpackage: "dota.DotaLeagueESportsFragment" resolves to
     * com.bm.live2.match.ui.fragment.dota.DotaLeagueESportsFragment.
     */
    private static final String FRAGMENT_PACKAGE = "com.bm.live2.match.ui.fragment.";

    /**
     * Every class-name launch passes through here. A null context is ignored, and a non-Activity
     * context gets FLAG_ACTIVITY_NEW_TASK, because Android needs a task to start an activity from
     * outside an activity.
     */
    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent intentFor(Context context, String className) {
        // setClassName with a context takes that context's package, so the named activity must
        // belong to this app's package.
        return new Intent().setClassName(context, className);
    }

    // ---- 登录 ----

    public static void openLoginRegister(Context context) {
        // A null context skips navigation instead of reaching ARouter.
        if (context != null) {
            ARouter.getInstance().build(LOGIN_PATH).navigation(context);
        }
    }

    public static void startLogin(Context context) {
        openLoginRegister(context);
    }

    // ---- 钱包与充值 ----

    public static void openWallet(Context context) {
        if (context != null) {
            ARouter.getInstance().build(WALLET_PATH).navigation(context);
        }
    }

    // 球钻充值在钱包页
    public static void toRechargeDiamond(Context context) {
        openWallet(context);
    }

    // 购买球票（TK）页
    public static void toRechargeTicket(Context context) {
        if (context != null) {
            start(context, intentFor(context, TK_BUY_ACTIVITY));
        }
    }

    public static void openTicketPage(Context context) {
        toRechargeTicket(context);
    }

    // 调用处的注释为“跳转到购买TK页面”
    public static void doNothing(Context context) {
        toRechargeTicket(context);
    }

    // ---- 比赛详情 ----

    /**
     * 打开比赛页。sportType 见 LiveLauncher.matchActivityName（1 足球、2 篮球、3 棒球、5 网球、101-104 电竞）；
     * tabName 为空时打开默认标签。
     */
    public static void openMatch(Context context, int matchId, int sportType, String tabName) {
        // All match overloads end here with an int id, an int sport type and a tab that may be
        // null, and they pass these to LiveLauncher as one MatchLiveParams.
        MatchLiveParams params = new MatchLiveParams(matchId, sportType, tabName);
        LiveLauncher.startMatchLive(context, params);
    }

    public static void openMatch(Context context, int matchId, int sportType) {
        openMatch(context, matchId, sportType, null);
    }

    public static void openMatchTab(Context context, int matchId, int sportType, String tabName) {
        openMatch(context, matchId, sportType, tabName);
    }

    public static void openMatchDetail(Context context, int matchId, int sportType) {
        openMatch(context, matchId, sportType, null);
    }

    public static void openMatchDetail(Context context, int matchId, int sportType, String tabName) {
        openMatch(context, matchId, sportType, tabName);
    }

    public static void openMatchDetail(Context context, long matchId, long sportType, String tabName) {
        // The long values are narrowed to int, so values beyond the int range wrap: 2147483648L
        // becomes -2147483648.
        openMatch(context, (int) matchId, (int) sportType, tabName);
    }

    // 电竞/赛程列表：matchId 为文本；hasLive 时打开直播标签
    public static void openMatchDetail(Context context, int sportType, String matchId, String tabName, boolean hasLive) {
        int id;
        try {
            // A null id becomes "" and fails parsing. Surrounding spaces are trimmed first, so "
            // 123 " opens match 123, while "abc" is logged and opens nothing.
            id = Integer.parseInt(matchId == null ? "" : matchId.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad match id " + matchId);
            return;
        }
        // An explicit non-empty tab wins; otherwise hasLive picks "直播", and if neither applies,
        // null opens the default tab. For example, tabName "" with hasLive true opens "直播".
        String tab = tabName != null && !tabName.isEmpty() ? tabName : hasLive ? "直播" : null;
        openMatch(context, id, sportType, tab);
    }

    public static void startMatchDetail(Context context, int sportType, String matchId, String tabName, boolean hasLive) {
        openMatchDetail(context, sportType, matchId, tabName, hasLive);
    }

    public static void startMatchDetail(Context context, int matchId, int sportType, String tabName) {
        openMatch(context, matchId, sportType, tabName);
    }

    public static void startMatchDetail(Context context, int matchId, int sportType) {
        openMatch(context, matchId, sportType, null);
    }

    // H5 里打开带主播的比赛：页面 JS 只给出比赛和主播，按足球比赛打开指定标签
    public static void startMatchActivity(Context context, int matchId, int anchorId, String tabName, boolean fullScreen) {
        MatchLiveParams params = new MatchLiveParams(matchId, 1, tabName);
        // The fullScreen choice travels to LiveLauncher inside the params.
        params.setOpenFullScreen(fullScreen);
        LiveLauncher.startMatchLive(context, params);
    }

    // 悬浮窗：gameType 为电竞类型值
    public static void openMatchDetailByGame(Context context, String matchId, int gameType) {
        // gameType is used as the sport type, and the text id goes through the parsing overload
        // with no tab and no live flag, so the default tab opens.
        openMatchDetail(context, gameType, matchId, null, false);
    }

    // ---- 电竞资料 ----

    public static void openGameDetail(Context context, long leagueId, int sportId, boolean isFollow,
                                      ArrayList<? extends Parcelable> matchLibs) {
        if (context == null) {
            return;
        }
        Intent intent = intentFor(context, GAME_DATA_ACTIVITY);
        // Extras use the keys leagueId, sportId, isFollow and matchLibs; a null matchLibs leaves
        // that extra out rather than storing null.
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("isFollow", isFollow);
        if (matchLibs != null) {
            // The list is copied into a new ArrayList, so later changes to the caller's list do
            // not reach the intent.
            intent.putParcelableArrayListExtra("matchLibs", new ArrayList<Parcelable>(matchLibs));
        }
        start(context, intent);
    }

    public static void openEsportRank(Context context) {
        if (context != null) {
            start(context, intentFor(context, ESPORT_RANK_ACTIVITY));
        }
    }

    // ---- 电竞详情页的标签页，比赛放在 "MATCH_INFO" 参数里 ----

    private static Fragment matchFragment(String className, Parcelable matchInfo) {
        // Builds the tab by reflection, which needs a public no-argument constructor. A missing
        // class, a failed instantiation or a class that is not a Fragment each become an
        // IllegalStateException naming the class, so callers never receive null.
        try {
            Fragment fragment = (Fragment) Class.forName(FRAGMENT_PACKAGE + className).newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("MATCH_INFO", matchInfo);
            fragment.setArguments(bundle);
            return fragment;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("no match tab " + className, e);
        }
    }

    public static Fragment getEmatchOdsFragment(Parcelable matchInfo) {
        // The odds tab sits directly under FRAGMENT_PACKAGE, while the league and data tabs below
        // sit in per-game subpackages.
        return matchFragment("MatchOdsESportsFragment", matchInfo);
    }

    public static Fragment getDotaLeagueFragment(Parcelable matchInfo) {
        return matchFragment("dota.DotaLeagueESportsFragment", matchInfo);
    }

    public static Fragment getLolLeagueFragment(Parcelable matchInfo) {
        return matchFragment("lol.LolLeagueESportsFragment", matchInfo);
    }

    public static Fragment getCsgoLeagueFragment(Parcelable matchInfo) {
        return matchFragment("cs.CsgoLeagueESportsFragment", matchInfo);
    }

    public static Fragment getKogDataFragment(Parcelable matchInfo) {
        return matchFragment("kog.KogDataESportsFragment", matchInfo);
    }

    public static Fragment getKogLeagueFragment(Parcelable matchInfo) {
        return matchFragment("kog.KogLeagueESportsFragment", matchInfo);
    }
}
