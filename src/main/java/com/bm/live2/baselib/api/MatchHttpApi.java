package com.bm.live2.baselib.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bm.live2.baselib.api.data.MatchLibInfo;
import com.bm.live2.baselib.api.data.MatchLibInfoBarStat;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.bm.live2.baselib.api.data.MatchPlanBean;
import com.bm.live2.baselib.api.data.SoccerSurveyDigital;
import com.bm.live2.baselib.api.data.SoccerSurveyInfo;
import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.baselib.data.match.SearchScheduleListItemBean;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.entity.MatchLibGroup;
import com.bm.live2.baselib.entity.MatchListItemEntity;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.material.entity.BarInfo;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import rxhttp.RxHttp;

/**
 * Request builders for the score service: match lists and details, tournament ("match library")
 * data, follows and appointments, behaviour reports. Paths are relative to getBaseUrl(); the
 * constants are also read by callers that build their own requests. The static methods named
 * after a path (and the short ones such as u1, p0) are the error relays of the request callbacks:
 * they hand the parsed error to the callback's onFailed.
 */
@SuppressLint("CheckResult")
public class MatchHttpApi extends BaseHttpApi {

    private static final String scorePrefix = StringChartEncrypt.url_qiu + "-score";
    private static final String bankSoccer = scorePrefix + "/data/bank/soccer";

    // Match list (POST JSON with the match ids)
    public static final String matchListInfoUrl = scorePrefix + "/app/match/list/info";
    public static final String matchListOddsUrl = scorePrefix + "/app/match/list/odds";
    public static final String matchListExtendsUrl = scorePrefix + "/app/match/list/extends";
    public static final String matchListPeriodUrl = scorePrefix + "/app/match/list/period";
    public static final String matchFollowEventsUrl = scorePrefix + "/app/match/follow/events";
    public static final String queryAllByStatusUrl = scorePrefix + "/app/match/queryAllByStatus";
    public static final String recoupQueryAllByStatusUrl = scorePrefix + "/app/match/recoup/queryAllByStatus";
    public static final String queryMatchByIdsUrl = scorePrefix + "/app/match/queryByIds";
    public static final String appLeagueListUrl = scorePrefix + "/app/league/list";
    public static final String matchPushSetListUrl = scorePrefix + "/app/match/push/set/list";
    /** Complete path, passed to RxHttp as it is (the default domain is added). */
    public static final String matchDetailUrl = scorePrefix + "/score/match/detail";
    /** A String.format template: the match or content id goes in with %d. */
    public static final String tipsUrl = scorePrefix + "/app/match/tips/%d";

    // Behaviour reports
    public static final String attentionTournamentUrl = scorePrefix + "/app/attention/tournament/report";
    public static final String reportAttentionMatchUrl = scorePrefix + "/app/attention/match/report";
    public static final String reportReserveMatchUrl = scorePrefix + "/app/reserve/match/report";

    // Match detail pieces
    public static final String matchEventUrl = scorePrefix + "/app/match/event";
    public static final String matchStatsUrl = scorePrefix + "/app/match/stats";
    public static final String matchOddsUrl = scorePrefix + "/app/match/odds";
    public static final String matchHistoryUrl = scorePrefix + "/app/match/history";
    public static final String historySameOddUrl = scorePrefix + "/app/match/history/same/odd";
    public static final String tennisEventUrl = scorePrefix + "/app/tennis/event";
    public static final String queryMatchEventProgressBarV9Url = scorePrefix + "/app/v9/match/event/progress/bar";

    // Tournament and team data bank (soccer paths; callers swap in "basketball")
    public static final String soccerDataStatUrl = bankSoccer + "/data/stat";
    public static final String soccerSurveyScheduleUrl = bankSoccer + "/survey/schedule";
    public static final String soccerSeasonExtendUrl = bankSoccer + "/season/extend";
    public static final String soccerPlayerRecentMatchUrl = bankSoccer + "/player/recent/match";
    public static final String basketballPlayerRecentMatchTimeUrl = scorePrefix + "/data/bank/basketball/player/recent/match/time";
    public static final String PLAYER_INFO_PATH = bankSoccer + "/player/info";
    public static final String PLAYER_ABILITY_PATH = bankSoccer + "/player/ability";
    public static final String A1 = bankSoccer + "/team/follow";
    public static final String B1 = bankSoccer + "/team/unfollow";
    public static final String C1 = bankSoccer + "/team/match/plan";
    public static final String D1 = bankSoccer + "/team/transfer";
    public static final String E1 = bankSoccer + "/team/transfer/survey";
    public static final String F1 = bankSoccer + "/team/survey/digital";
    public static final String G1 = bankSoccer + "/team/survey/info";
    public static final String H1 = bankSoccer + "/team/tab/select";
    public static final String I1 = bankSoccer + "/team/schedule";
    public static final String J1 = bankSoccer + "/team/data";
    public static final String K1 = bankSoccer + "/team/coach";
    public static final String L1 = bankSoccer + "/team/lineup";
    public static final String N1 = bankSoccer + "/team/season/years";
    public static final String O1 = bankSoccer + "/team/lineup/players";
    public static final String P1 = bankSoccer + "/team/follow/count";
    public static final String Q1 = bankSoccer + "/team/data/players";
    public static final String R1 = scorePrefix + "/data/bank/basketball/team/data/players";
    public static final String y1 = bankSoccer + "/team/seasons";
    public static final String z1 = bankSoccer + "/team/base/info";

    private static final String matchLibInfoUrl = bankSoccer + "/survey/info";
    private static final String matchLibBarStatUrl = bankSoccer + "/survey/bar/stat";
    private static final String matchLibSeasonTeamStatUrl = bankSoccer + "/survey/season/team/stat";
    private static final String matchLibSurveyDigitalUrl = bankSoccer + "/survey/digital";
    private static final String matchLibSurveyInfoBySeasonUrl = bankSoccer + "/survey/season/info";
    private static final String appointMatchUrl = scorePrefix + "/anonymous/v1/app/appointment/add";
    private static final String cancelAppointMatchUrl = scorePrefix + "/anonymous/v1/app/appointment/cancel";
    private static final String tournamentGroupsUrl = scorePrefix + "/app/tournament/groups";
    private static final String matchLibGroupsUrl = scorePrefix + "/app/tournament/sport/groups";
    private static final String followedMatchLibsUrl = scorePrefix + "/app/tournament/followed";
    private static final String matchLibsBySportUrl = scorePrefix + "/app/tournament/sport/list";
    private static final String setFollowedTournamentsUrl = scorePrefix + "/app/tournament/followed/set";
    private static final String worldCupListUrl = scorePrefix + "/app/worldcup/list";

    // ---- error relays: each passes the error's code and message to the callback ----

    private static void fail(ApiCallback callback, ErrorInfo info) {
        if (callback != null) {
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }

    public static void basketballPlayerRecentMatchTimeUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void soccerDataStatUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void soccerSurveyScheduleUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void historySameOddUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void matchHistoryUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void soccerSeasonExtendUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void matchStatsUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void tennisEventUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void matchOddsUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void queryMatchEventProgressBarV9Url(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void queryMatchByIdsUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void soccerPlayerRecentMatchUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void matchEventUrl(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void u1(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void p0(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void M(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void b2(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void N2(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void g0(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void d1(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void d2(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void F1(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void m2(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }
    public static void a3(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }

    /**
     * Copies the stored list data (time, status, sport) onto the search results whose match id is
     * in the map. A null map (the load failed) leaves the results as they are.
     */
    public static void attachMatchEntities(List<SearchScheduleListItemBean> beans,
                                           HashMap<Integer, MatchListItemEntity> entities) {
        if (beans == null || entities == null) {
            return;
        }
        for (SearchScheduleListItemBean bean : beans) {
            MatchListItemEntity entity = entities.get(bean.matchId);
            if (entity == null) {
                continue;
            }
            if (entity.matchTime > 0) {
                bean.matchTime = entity.matchTime;
            }
            bean.status = entity.status;
            bean.sportType = entity.sportId;
        }
    }

    private static <T> OnError scopeError(ScopeCallback<T> callback) {
        return info -> fail(callback, info);
    }

    // ---- tournament (match library) survey ----

    public Disposable fetchMatchLibInfo(String matchId, ScopeCallback<MatchLibInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLibInfoUrl)).a("seasonId", matchId)
                .q(MatchLibInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    /**
     * The bar statistics come back raw; task turns them into rows of bars off the main thread.
     */
    public Disposable fetchMatchBarStats(String matchId, BaseMatchLibInfoVM.MatchTask task,
                                         ScopeCallback<List<List<BarInfo>>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLibBarStatUrl)).a("seasonId", matchId)
                .q(MatchLibInfoBarStat.class)
                .map(task::createBars)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSeasonTeamStat(String matchId, ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLibSeasonTeamStatUrl)).a("seasonId", matchId)
                .q(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSurveySchedule(String matchId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyScheduleUrl)).a("seasonId", matchId)
                .r(MatchPlanBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSoccerSurveyDigital(String matchId, ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLibSurveyDigitalUrl)).a("seasonId", matchId)
                .q(SoccerSurveyDigital.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSoccerSurveyInfoBySeason(String matchId, ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLibSurveyInfoBySeasonUrl)).a("seasonId", matchId)
                .q(SoccerSurveyInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    // ---- appointments ----

    public Disposable appointMatch(String matchId, LifecycleCallback<String> callback) {
        return appointment(appointMatchUrl, matchId, callback);
    }

    public Disposable cancelAppointMatch(String matchId, LifecycleCallback<String> callback) {
        return appointment(cancelAppointMatchUrl, matchId, callback);
    }

    private Disposable appointment(String url, String matchId, LifecycleCallback<String> callback) {
        RxHttp http = getApi(RxHttp.v(getBaseUrl() + url)).a("matchId", matchId);
        String uid = getUidStr();
        if (!TextUtils.isEmpty(uid)) {
            http.a("userId", uid);
        } else {
            http.a("deviceId", getDeviceId());
        }
        return http.q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    // ---- tournament lists and follows ----

    public Disposable fetchTournamentGroups(String title, String sportType, ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + tournamentGroupsUrl))
                .a("title", title)
                .a("sportType", sportType)
                .r(MatchLibGroup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchMatchLibGroups(int sportsType, String title, ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLibGroupsUrl))
                .a("sportType", sportsType)
                .a("title", title)
                .r(MatchLibGroup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchFollowedMatchLibs(String userId, ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followedMatchLibsUrl))
                .a("userId", userId)
                .r(MatchLib.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchMatchLibsBySport(String sportName, ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLibsBySportUrl))
                .a("sportName", sportName)
                .r(MatchLib.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    /**
     * Replaces the user's followed tournaments with the given JSON array of tournament ids.
     */
    public Disposable setFollowedTournaments(String userId, JSONArray tournaments, ScopeCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + setFollowedTournamentsUrl))
                .a("userId", userId)
                .a("tournaments", tournaments)
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, scopeError(callback));
    }

    // ---- world cup and behaviour reports (no lifecycle owner: results on the main thread) ----

    public Disposable fetchWorldCupList(int type, ApiCallback<List<WorldCupBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + worldCupListUrl))
                .a("type", type)
                .r(WorldCupBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Posts the stored behaviour (its JSON content) to the upload URL of its type. A type without
     * an upload URL fails at once with code -1.
     */
    public Disposable uploadBehavior(BehaviorEntity behavior, ApiCallback<String> callback) {
        String url = behavior.getBevaviorTypeName().getUploadUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onFailed(-1, "no upload url for behavior type " + behavior.getBehaviorType());
            return null;
        }
        return getApi(RxHttp.w(getBaseUrl() + url))
                .C(behavior.getUploadContent())
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }
}
