/*
 * Starts the live room and the match screens by class name, taking the names from the
 * application's LoaderClassFactory; each intent carries the params object under
 * ParamsUtil.KEY_PARAMS. Both paths add the params' flag when it is non-zero and
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. They start for a result only when
 * the request code is positive and an Activity (or, in launchFromFragment, the fragment) can
 * receive it. launch, start, startLive and startLiveDetail all behave like startLiveRoom, and
 * startMatchLiveDetail behaves like startMatchLive.
 */
package com.bm.live2.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.LoaderClassFactory;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.launcher.entity.MatchLiveParams;

/**
 * 打开直播间与比赛直播页。The screens come from the application's LoaderClassFactory (PC live room,
 * the match screen of each sport); the params travel under "params" (see {@link ParamsUtil}), the
 * match id also under "matchId". LiveParams' flag is added to the intent and a positive request
 * code starts the screen for a result.
 */
public class LiveLauncher {

    // 直播间里竞猜（GS）标签页的标题
    public static final String GS_TAB_TITLE = "竞猜";

    /**
     * Read from the current application object on every call rather than cached.
     */
    private static LoaderClassFactory factory() {
        return AppContext.getApplication().getLoaderClassFactory();
    }

    private static Intent liveIntent(Context context, LiveParams params) {
        Intent intent = new Intent();
        intent.setClassName(context, factory().loadPCLiveActivity());
        intent.putExtra(ParamsUtil.KEY_PARAMS, params);
        // A flag of 0 adds nothing; any other value has its bits OR-ed into the intent's flags.
        if (params.getFlag() != 0) {
            intent.addFlags(params.getFlag());
        }
        // Starting an activity from a non-Activity context, such as the application context,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // 打开直播间
    public static void startLiveRoom(Context context, LiveParams params) {
        if (context == null || params == null) {
            return;
        }
        Intent intent = liveIntent(context, params);
        // A positive request code with a non-Activity context falls back to a plain start, so no
        // result comes back.
        if (params.getRequestCode() > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, params.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    public static void launch(Context context, LiveParams params) {
        startLiveRoom(context, params);
    }

    public static void start(Context context, LiveParams params) {
        startLiveRoom(context, params);
    }

    public static void startLive(Context context, LiveParams params) {
        startLiveRoom(context, params);
    }

    public static void startLiveDetail(Context context, LiveParams params) {
        startLiveRoom(context, params);
    }

    // 从 Fragment 打开，结果回到该 Fragment 的 onActivityResult
    public static void launchFromFragment(Fragment fragment, LiveParams params) {
        // Returns without starting anything when the fragment has no context, for example when it
        // is not attached.
        if (fragment == null || params == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = liveIntent(fragment.getContext(), params);
        if (params.getRequestCode() > 0) {
            fragment.startActivityForResult(intent, params.getRequestCode());
        } else {
            fragment.startActivity(intent);
        }
    }

    /**
     * 比赛页类名：1 足球、2 篮球、3 棒球、5 网球；电竞见 MatchEnum（101 DOTA、102 LOL、103 CS、104 KOG）。
     * 其他类型为 null。
     */
    public static String matchActivityName(int sportType) {
        LoaderClassFactory factory = factory();
        // Sport types outside the listed cases, such as 4 or 100, give null, and startMatchLive
        // then starts nothing.
        switch (sportType) {
            case 1:
                return factory.loadFootballMatchActivity();
            case 2:
                return factory.loadBasketballMatchActivity();
            case 3:
                return factory.loadBaseballMatchActivity();
            case 5:
                return factory.loadTennisballMatchActivity();
            case 101:
                return factory.loadDotaDetailActivity();
            case 102:
                return factory.loadLolDetailActivity();
            case 103:
                return factory.loadCsDetailActivity();
            case 104:
                return factory.loadKogDetailActivity();
            default:
                return null;
        }
    }

    // 打开比赛直播页（比赛详情）
    public static void startMatchLive(Context context, MatchLiveParams params) {
        if (context == null || params == null) {
            return;
        }
        String name = matchActivityName(params.getSportType());
        // For an unknown sport type nothing is started and nothing is reported to the caller.
        if (name == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, name);
        intent.putExtra(ParamsUtil.KEY_PARAMS, params);
        // Types above 100 (the esports cases) get the match id as a String, so 123 becomes "123";
        // the other types get it in whatever type getMatchId returns.
        if (params.getSportType() > 100) {
            intent.putExtra("matchId", String.valueOf(params.getMatchId()));
        } else {
            intent.putExtra("matchId", params.getMatchId());
        }
        // tabName is added only when it is set, so the target sees the extra as absent rather than
        // null.
        if (params.getTabName() != null) {
            intent.putExtra("tabName", params.getTabName());
        }
        if (params.getFlag() != 0) {
            intent.addFlags(params.getFlag());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (params.getRequestCode() > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, params.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    public static void startMatchLiveDetail(Context context, MatchLiveParams params) {
        startMatchLive(context, params);
    }
}
