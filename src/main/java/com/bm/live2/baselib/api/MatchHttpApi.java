/*
 * Each request method fills the same RxHttp chain: getBaseUrl() plus a path built on scorePrefix,
 * passed through getApi, then query, form or JSON parameters, a parse into the reply type, and a
 * subscription whose Disposable is returned. ScopeCallback and LifecycleCallback methods bind the
 * subscription to callback.getOwner() through RxLife.asOnMain; the ApiCallback and LiveDataWrap
 * methods only observe on the main thread. Most failures funnel into fail(). Two lists are also
 * kept in SpUtil, so a stored copy can answer or precede a request, and two methods return an
 * unsubscribed Observable instead.
 */
package com.bm.live2.baselib.api;

import android.annotation.SuppressLint;
import androidx.collection.SimpleArrayMap;
import com.bm.live2.baselib.api.data.BasketBallRankBean;
import com.bm.live2.baselib.api.data.BasketballPromotionChart;
import com.bm.live2.baselib.api.data.MatchHalfFullInfoBean;
import com.bm.live2.baselib.api.data.MatchLibSeasonResponse;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.baselib.api.data.TennisMatchEventBean;
import com.bm.live2.baselib.api.entity.AnalysisFbHistory;
import com.bm.live2.baselib.api.entity.Bdan;
import com.bm.live2.baselib.api.entity.ComitBookReqBody;
import com.bm.live2.baselib.api.entity.CusDataBean;
import com.bm.live2.baselib.api.entity.CusResDataBean;
import com.bm.live2.baselib.api.entity.TennisMatchStatisticsBean;
import com.bm.live2.baselib.api.entity.Trend;
import com.bm.live2.baselib.data.SettingData;
import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.data.live.data.entity.MatchInfo;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.common.im.entity.TennisMatchScore;
import com.bm.live2.common.im.entity.TennisStat;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.data.MatchCountryResponse;
import com.bm.live2.score.data.MatchEventFilterResponse;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.data.QueryOdsBookBeen;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rxhttp.wrapper.parse.ResponseParser;
import android.text.TextUtils;

import com.bm.live2.baselib.api.data.MatchLibInfo;
import com.bm.live2.baselib.api.data.TeamDataTracking;
import com.bm.live2.baselib.api.data.BasketballPlayerStatBean;
import com.bm.live2.baselib.api.data.TeamArchive;
import com.bm.live2.baselib.api.data.SeasonStageGroup;
import com.bm.live2.baselib.api.data.SelectItem;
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
import com.bm.live2.anchor.MatchAnchorGroup;
import com.bm.live2.baselib.api.data.AttentionResultBean;
import com.bm.live2.baselib.api.data.BasketBallExendBean;
import com.bm.live2.baselib.api.data.BasketBallPlayerCareerStat;
import com.bm.live2.baselib.api.data.BasketBallPlayerInfo;
import com.bm.live2.baselib.api.data.BasketBallPlayerMatch;
import com.bm.live2.baselib.api.data.FifaRankData;
import com.bm.live2.baselib.api.data.FootBallRankBean;
import com.bm.live2.baselib.api.data.FootballMatchEventProgress;
import com.bm.live2.baselib.api.data.FootballPlayerAbility;
import com.bm.live2.baselib.api.data.FootballPlayerListBean;
import com.bm.live2.baselib.api.data.FootballPlayerTransferRecord;
import com.bm.live2.baselib.api.data.FootballPromotionChart;
import com.bm.live2.baselib.api.data.HotScoreBottomData;
import com.bm.live2.baselib.api.data.IntegralAppendInfo;
import com.bm.live2.baselib.api.data.IntegralTabBean;
import com.bm.live2.baselib.api.data.LeagueInfo;
import com.bm.live2.baselib.api.data.MatchBasketBallLineup;
import com.bm.live2.baselib.api.data.MatchLibBest;
import com.bm.live2.baselib.api.data.MatchLibData;
import com.bm.live2.baselib.api.data.MatchLibDataTab;
import com.bm.live2.baselib.api.data.MatchLibRankData;
import com.bm.live2.baselib.api.data.MatchLineup;
import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.api.data.MatchSearch;
import com.bm.live2.baselib.api.data.MatchTipsBean;
import com.bm.live2.baselib.api.data.PtMatchBean;
import com.bm.live2.baselib.api.data.RoundInfoResponse;
import com.bm.live2.baselib.api.data.ScheduleMatchResponse;
import com.bm.live2.baselib.api.data.ScoreBasketballData;
import com.bm.live2.baselib.api.data.ScoreData;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.BaseGoalInfo;
import com.bm.live2.baselib.api.entity.BasketFenChaBean;
import com.bm.live2.baselib.api.entity.Distribution;
import com.bm.live2.baselib.api.entity.GoalDistributeResult;
import com.bm.live2.baselib.api.entity.LeaguePointGroup;
import com.bm.live2.baselib.api.entity.RecentHistory;
import com.bm.live2.baselib.api.entity.SingleScoreBean;
import com.bm.live2.baselib.api.entity.TeamIntegralRecord;
import com.bm.live2.baselib.api.entity.TeamRecentRecord;
import com.bm.live2.common.data.bean.BasketballPlayerInfoDetail;
import com.bm.live2.common.data.bean.FootballCoachInfo;
import com.bm.live2.common.data.bean.FootballJudgeInfo;
import com.bm.live2.common.data.bean.FootballPlayerInfo;
import com.bm.live2.common.data.bean.FootballPlayerInfoDetail;
import com.bm.live2.common.im.entity.BaseballAllScore;
import com.bm.live2.common.im.entity.BasketballScore;
import com.bm.live2.common.im.entity.BasketballStatic;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.im.entity.FootballStatisticsSoccer;
import com.bm.live2.score.data.FilterConfig;
import com.bm.live2.score.data.FilterOdsAllBean;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.material.entity.BarInfo;
import com.google.gson.JsonParser;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rxhttp.RxHttp;

/**
 * Request builders for the score service: match lists and details, tournament ("match library")
 * data, follows and appointments, behaviour reports. Paths are relative to getBaseUrl(); the
 * constants are also read by callers that build their own requests. The static methods named
 * after a path (and relayError) are the error relays of the request callbacks:
 * they hand the parsed error to the callback's onFailed.
 */
@SuppressLint("CheckResult")
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Root of every path in this class except searchLiveNewsUrl, which joins the same
     * StringChartEncrypt.url_qiu base to "-live"; paths stay relative and each request puts
     * getBaseUrl() in front of them.
     */
    private static final String scorePrefix = StringChartEncrypt.url_qiu + "-score";
    /**
     * Soccer data-bank root shared by the survey, player and team paths below; the basketball
     * data-bank paths are spelled out from scorePrefix instead, so they do not follow changes to
     * this constant.
     */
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
    /**
     * Read by fetchTennisEvents, whose reply is a map from set name to event list.
     */
    public static final String tennisEventUrl = scorePrefix + "/app/tennis/event";
    public static final String queryMatchEventProgressBarV9Url = scorePrefix + "/app/v9/match/event/progress/bar";

    // Tournament and team data bank (soccer paths; callers swap in "basketball")
    public static final String soccerDataStatUrl = bankSoccer + "/data/stat";
    /**
     * Read by fetchSurveySchedule, which sends the tournament's id as seasonId.
     */
    public static final String soccerSurveyScheduleUrl = bankSoccer + "/survey/schedule";
    public static final String soccerSeasonExtendUrl = bankSoccer + "/season/extend";
    public static final String soccerPlayerRecentMatchUrl = bankSoccer + "/player/recent/match";
    /**
     * Built from scorePrefix directly rather than from bankSoccer, so only the sport segment
     * differs from the soccer layout.
     */
    public static final String basketballPlayerRecentMatchTimeUrl = scorePrefix + "/data/bank/basketball/player/recent/match/time";
    public static final String PLAYER_INFO_PATH = bankSoccer + "/player/info";
    public static final String PLAYER_ABILITY_PATH = bankSoccer + "/player/ability";
    public static final String teamUnfollowUrl = bankSoccer + "/team/unfollow";
    public static final String teamFollowUrl = bankSoccer + "/team/follow";
    public static final String teamMatchPlanUrl = bankSoccer + "/team/match/plan";
    public static final String teamTransferUrl = bankSoccer + "/team/transfer";
    public static final String teamTransferSurveyUrl = bankSoccer + "/team/transfer/survey";
    public static final String teamSurveyDigitalUrl = bankSoccer + "/team/survey/digital";
    public static final String teamSurveyInfoUrl = bankSoccer + "/team/survey/info";
    public static final String teamTabSelectUrl = bankSoccer + "/team/tab/select";
    public static final String teamScheduleUrl = bankSoccer + "/team/schedule";
    public static final String teamDataUrl = bankSoccer + "/team/data";
    public static final String teamCoachUrl = bankSoccer + "/team/coach";
    public static final String teamLineupUrl = bankSoccer + "/team/lineup";
    public static final String teamSeasonYearsUrl = bankSoccer + "/team/season/years";
    public static final String teamLineupPlayersUrl = bankSoccer + "/team/lineup/players";
    public static final String teamFollowCountUrl = bankSoccer + "/team/follow/count";
    public static final String teamDataPlayersUrl = bankSoccer + "/team/data/players";
    /**
     * Basketball twin of teamDataPlayersUrl, also spelled out from scorePrefix.
     */
    public static final String basketballTeamDataPlayersUrl = scorePrefix + "/data/bank/basketball/team/data/players";
    public static final String teamSeasonsUrl = bankSoccer + "/team/seasons";
    public static final String teamBaseInfoUrl = bankSoccer + "/team/base/info";

    /**
     * The five private survey paths of this block are read only by the fetch methods of the
     * match-library survey section, and each of those sends its id argument as the seasonId query
     * parameter.
     */
    private static final String matchLibInfoUrl = bankSoccer + "/survey/info";
    private static final String matchLibBarStatUrl = bankSoccer + "/survey/bar/stat";
    private static final String matchLibSeasonTeamStatUrl = bankSoccer + "/survey/season/team/stat";
    private static final String matchLibSurveyDigitalUrl = bankSoccer + "/survey/digital";
    private static final String matchLibSurveyInfoBySeasonUrl = bankSoccer + "/survey/season/info";
    /**
     * The add and cancel paths sit under /anonymous, and appointment() posts to either with the
     * user id, or with the device id when no one is signed in.
     */
    private static final String appointMatchUrl = scorePrefix + "/anonymous/v1/app/appointment/add";
    private static final String cancelAppointMatchUrl = scorePrefix + "/anonymous/v1/app/appointment/cancel";
    /**
     * Both group lists parse into MatchLibGroup: this one is read by fetchTournamentGroups
     * (sportType as text), the next by fetchMatchLibGroups (sportType as an int).
     */
    private static final String tournamentGroupsUrl = scorePrefix + "/app/tournament/groups";
    private static final String matchLibGroupsUrl = scorePrefix + "/app/tournament/sport/groups";
    /**
     * Reading the follows uses this path; replacing them uses setFollowedTournamentsUrl, one
     * segment longer.
     */
    private static final String followedMatchLibsUrl = scorePrefix + "/app/tournament/followed";
    private static final String matchLibsBySportUrl = scorePrefix + "/app/tournament/sport/list";
    private static final String setFollowedTournamentsUrl = scorePrefix + "/app/tournament/followed/set";
    private static final String worldCupListUrl = scorePrefix + "/app/worldcup/list";

    // ---- error relays: each passes the error's code and message to the callback ----

    private static void fail(ApiCallback callback, ErrorInfo info) {
        // A null callback swallows the error; info is read without a null check, so it must not be
        // null.
        if (callback != null) {
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }

    /**
     * Java keeps methods and fields in separate namespaces, so these relays can carry the names of
     * the URL constants without a clash; all of them, relayError included, do the same thing.
     */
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
    public static void relayError(ScopeCallback callback, ErrorInfo info) { fail(callback, info); }

    /**
     * Copies the stored list data (time, status, sport) onto the search results whose match id is
     * in the map. A null map (the load failed) leaves the results as they are.
     */
    public static void attachMatchEntities(List<SearchScheduleListItemBean> beans,
                                           HashMap<Integer, MatchListItemEntity> entities) {
        // Nothing to merge if either side is missing; the elements of beans must not be null,
        // since each is read at once.
        if (beans == null || entities == null) {
            return;
        }
        for (SearchScheduleListItemBean bean : beans) {
            // A result whose match id has no stored entity keeps every field from the search.
            MatchListItemEntity entity = entities.get(bean.matchId);
            if (entity == null) {
                continue;
            }
            // Only a positive stored time replaces the search's time: an entity with matchTime 0
            // leaves the bean's time as it was, while status and sport are copied whatever their
            // value.
            if (entity.matchTime > 0) {
                bean.matchTime = entity.matchTime;
            }
            bean.status = entity.status;
            // The entity calls the sport sportId; the bean calls it sportType.
            bean.sportType = entity.sportId;
        }
    }

    /**
     * Error handler shared by the survey fetches: the lambda takes an ErrorInfo and is typed as
     * OnError, which subscribe accepts as its failure consumer, and fail() forwards code and
     * message; the later methods write the same lambda inline with a cast.
     */
    private static <T> OnError scopeError(ScopeCallback<T> callback) {
        return info -> fail(callback, info);
    }

    // ---- tournament (match library) survey ----

    public Disposable fetchMatchLibInfo(String matchId, ScopeCallback<MatchLibInfo> callback) {
        // The id goes out as seasonId. callback must not be null: its owner is read while the
        // chain is built, before any request, and the subscription then ends with that owner's
        // lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + matchLibInfoUrl)).add("seasonId", matchId)
                .asResponse(MatchLibInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    /**
     * The bar statistics come back raw; task turns them into rows of bars off the main thread.
     */
    public Disposable fetchMatchBarStats(String matchId, BaseMatchLibInfoVM.MatchTask task,
                                         ScopeCallback<List<List<BarInfo>>> callback) {
        // map runs createBars on the reply before RxLife.asOnMain moves delivery to the main
        // thread; an exception thrown by createBars ends the stream and reaches the error handler
        // like a failed request.
        return getApi(RxHttp.get(getBaseUrl() + matchLibBarStatUrl)).add("seasonId", matchId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(task::createBars)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSeasonTeamStat(String matchId, ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        // Same seasonId query as the other survey fetches; the whole reply object is delivered,
        // not a list.
        return getApi(RxHttp.get(getBaseUrl() + matchLibSeasonTeamStatUrl)).add("seasonId", matchId)
                .asResponse(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSurveySchedule(String matchId, ScopeCallback<List<MatchPlanBean>> callback) {
        // asResponseList parses the reply as an array, each element becoming a MatchPlanBean;
        // fetchMatchPlans parses the same type from another path keyed by aid.
        return getApi(RxHttp.get(getBaseUrl() + soccerSurveyScheduleUrl)).add("seasonId", matchId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSoccerSurveyDigital(String matchId, ScopeCallback<SoccerSurveyDigital> callback) {
        // fetchBasketballSurveyDigital calls this method unchanged, so a change of path or
        // parameter here reaches the basketball overview as well.
        return getApi(RxHttp.get(getBaseUrl() + matchLibSurveyDigitalUrl)).add("seasonId", matchId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchSoccerSurveyInfoBySeason(String matchId, ScopeCallback<SoccerSurveyInfo> callback) {
        // Returns the same SoccerSurveyInfo type as fetchSoccerSurveyInfo, which queries by aid
        // under /app instead of by season under the data bank.
        return getApi(RxHttp.get(getBaseUrl() + matchLibSurveyInfoBySeasonUrl)).add("seasonId", matchId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    // ---- appointments ----

    public Disposable appointMatch(String matchId, LifecycleCallback<String> callback) {
        // Adding and cancelling share appointment(); only the path differs.
        return appointment(appointMatchUrl, matchId, callback);
    }

    public Disposable cancelAppointMatch(String matchId, LifecycleCallback<String> callback) {
        return appointment(cancelAppointMatchUrl, matchId, callback);
    }

    private Disposable appointment(String url, String matchId, LifecycleCallback<String> callback) {
        // postForm puts matchId and the identity in a form body rather than in the query string.
        RxHttp http = getApi(RxHttp.postForm(getBaseUrl() + url)).add("matchId", matchId);
        // An empty or null uid counts as signed out; then only deviceId is sent, so exactly one of
        // userId and deviceId goes with the matchId.
        String uid = getUidStr();
        if (!TextUtils.isEmpty(uid)) {
            http.add("userId", uid);
        } else {
            http.add("deviceId", getDeviceId());
        }
        // The reply is handed to onSuccess as a String, not parsed into a type.
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    // ---- tournament lists and follows ----

    public Disposable fetchTournamentGroups(String title, String sportType, ScopeCallback<List<MatchLibGroup>> callback) {
        // title and sportType are sent as text exactly as given; this method and
        // fetchMatchLibGroups differ in path and in sportType's Java type.
        return getApi(RxHttp.get(getBaseUrl() + tournamentGroupsUrl))
                .add("title", title)
                .add("sportType", sportType)
                .asResponseList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchMatchLibGroups(int sportsType, String title, ScopeCallback<List<MatchLibGroup>> callback) {
        // sportsType goes out as a number under the key sportType; the argument order here is
        // sport first, title second, the reverse of fetchTournamentGroups.
        return getApi(RxHttp.get(getBaseUrl() + matchLibGroupsUrl))
                .add("sportType", sportsType)
                .add("title", title)
                .asResponseList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchFollowedMatchLibs(String userId, ScopeCallback<List<MatchLib>> callback) {
        // Lists the tournaments followed by userId; setFollowedTournaments replaces that set.
        return getApi(RxHttp.get(getBaseUrl() + followedMatchLibsUrl))
                .add("userId", userId)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    public Disposable fetchMatchLibsBySport(String sportName, ScopeCallback<List<MatchLib>> callback) {
        // The sport is chosen by its name string, not by the numeric type the group lookups use.
        return getApi(RxHttp.get(getBaseUrl() + matchLibsBySportUrl))
                .add("sportName", sportName)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    /**
     * Replaces the user's followed tournaments with the given JSON array, sent as it was built.
     */
    public Disposable setFollowedTournaments(String userId, JSONArray tournaments, ScopeCallback<String> callback) {
        // JsonParser turns the org.json array's text into a Gson element, so the body carries
        // tournaments as a real JSON array rather than as one quoted string; tournaments must not
        // be null, since its text is read while the request is built.
        return getApi(RxHttp.postJson(getBaseUrl() + setFollowedTournamentsUrl))
                .add("userId", userId)
                .add("tournaments", JsonParser.parseString(tournaments.toString()))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, scopeError(callback));
    }

    // ---- world cup and behaviour reports (no lifecycle owner: results on the main thread) ----

    public Disposable fetchWorldCupList(int type, ApiCallback<List<WorldCupBean>> callback) {
        // No owner is involved: the subscription lasts until it completes or the returned
        // Disposable is disposed; observeOn only moves delivery to the main thread.
        return getApi(RxHttp.get(getBaseUrl() + worldCupListUrl))
                .add("type", type)
                .asResponseList(WorldCupBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Posts the stored behaviour (its JSON content) to the upload URL of its type. A type without
     * an upload URL fails at once with code -1.
     */
    public Disposable uploadBehavior(BehaviorEntity behavior, ApiCallback<String> callback) {
        // The upload path depends on the behaviour's type; behavior and its type object must not
        // be null, as both are dereferenced here.
        String url = behavior.getBevaviorTypeName().getUploadUrl();
        if (TextUtils.isEmpty(url)) {
            // The failure is reported synchronously, before any request, and null is returned in
            // place of a Disposable, so callers must check it.
            callback.onFailed(-1, "no upload url for behavior type " + behavior.getBehaviorType());
            return null;
        }
        // setJsonParams sends getUploadContent() as the entire JSON body.
        return getApi(RxHttp.postJson(getBaseUrl() + url))
                .setJsonParams(behavior.getUploadContent())
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    // ---- match detail, data bank and settings requests (GET with the given parameters; the
    // envelope's data is delivered to the callback on its owner's lifecycle) ----

    public Disposable attentionTournament(String relevanceId, String userId, int relevanceType, ScopeCallback<AttentionResultBean> callback) {
        // Follow and unfollow (next) send the same three query parameters to paths that differ
        // only by the cancel segment, and both parse an AttentionResultBean.
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/attention/tournament"))
                .add("relevanceId", relevanceId)
                .add("userId", userId)
                .add("relevanceType", relevanceType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable cancelAttentionTournament(String relevanceId, String userId, int relevanceType, ScopeCallback<AttentionResultBean> callback) {
        // Unfollow mirrors the follow request parameter for parameter, so the two must change
        // together when the server's names change.
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/cancel/attention/tournament"))
                .add("relevanceId", relevanceId)
                .add("userId", userId)
                .add("relevanceType", relevanceType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * addAll turns every entry of params into a query parameter, so the caller's map alone decides
     * which filters the server sees; the basketball and upcoming variants further down parse the
     * same AnalysisHistory type.
     */
    public Disposable fetchAnalysisHistory(Map<String, String> params, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/analysis/history"))
                .addAll(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The numeric match id goes out as matchId; the reply is parsed into one BaseballAllScore.
     */
    public Disposable fetchBaseballScore(int matchId, ScopeCallback<BaseballAllScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/baseball/score"))
                .add("matchId", matchId)
                .asResponse(BaseballAllScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Parses a list of BasketFenChaBean from whatever parameters the map carries.
     */
    public Disposable fetchBasketFenCha(Map<String, String> param, ScopeCallback<List<BasketFenChaBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basket/fen/cha"))
                .addAll(param)
                .asResponseList(BasketFenChaBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Basketball counterpart of fetchAnalysisHistory: same parameter handling and result type,
     * another path.
     */
    public Disposable fetchBasketballAnalysisHistory(Map<String, String> params, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/analysis/history"))
                .addAll(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * playerId travels as text, with first and step added as given; the reply is a list, one
     * BasketBallPlayerCareerStat per element.
     */
    public Disposable fetchBasketballCareerStats(String playerId, boolean first, int step, ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/career/stats"))
                .add("playerId", playerId)
                .add("first", first)
                .add("step", step)
                .asResponseList(BasketBallPlayerCareerStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Takes the match id as an int, unlike the String playerId of fetchBasketballCareerStats.
     */
    public Disposable fetchBasketballLineup(int matchId, ScopeCallback<MatchBasketBallLineup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/lineup"))
                .add("matchId", matchId)
                .asResponse(MatchBasketBallLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Four numeric ids go out under their own names; season and seasonId are separate parameters,
     * and both are sent.
     */
    public Disposable fetchBasketballPlayerDetail(int matchId, int playerId, int seasonId, int season, ScopeCallback<BasketballPlayerInfoDetail> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/player/detail"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("seasonId", seasonId)
                .add("season", season)
                .asResponse(BasketballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The same playerId and first pair as the career and match queries, returning a single player
     * object.
     */
    public Disposable fetchBasketballPlayerInfo(String playerId, boolean first, ScopeCallback<BasketBallPlayerInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/player/info"))
                .add("playerId", playerId)
                .add("first", first)
                .asResponse(BasketBallPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * seasonId is added between playerId and first; the reply is a list of BasketBallPlayerMatch.
     */
    public Disposable fetchBasketballPlayerMatches(String playerId, String seasonId, boolean first, ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/player/matches"))
                .add("playerId", playerId)
                .add("seasonId", seasonId)
                .add("first", first)
                .asResponseList(BasketBallPlayerMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Parses the basketball score of matchId; fetchBasketballStatic and fetchBasketballLineup take
     * the same int id.
     */
    public Disposable fetchBasketballScore(int matchId, ScopeCallback<BasketballScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/score"))
                .add("matchId", matchId)
                .asResponse(BasketballScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * scoreId and leagueId are strings and flag an int; all three are query parameters.
     */
    public Disposable fetchBasketballScoreData(String scoreId, String leagueId, int flag, ScopeCallback<List<ScoreBasketballData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/score/data"))
                .add("scoreId", scoreId)
                .add("leagueId", leagueId)
                .add("flag", flag)
                .asResponseList(ScoreBasketballData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Queries /app/basketball/season/extend, a different path from the public
     * soccerSeasonExtendUrl of the data bank.
     */
    public Disposable fetchBasketballSeasonExtend(String seasonId, ScopeCallback<BasketBallExendBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(BasketBallExendBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Match statistics of an int matchId, parsed as BasketballStatic.
     */
    public Disposable fetchBasketballStatic(int matchId, ScopeCallback<BasketballStatic> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/static"))
                .add("matchId", matchId)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The basketball league overview reads the soccer survey counts of the season aid. */
    public Disposable fetchBasketballSurveyDigital(String aid, ScopeCallback<SoccerSurveyDigital> callback) {
        // Delegates entirely, so the request goes to the soccer survey-digital path with aid as
        // seasonId and returns SoccerSurveyDigital.
        return fetchSoccerSurveyDigital(aid, callback);
    }

    /**
     * Parses the same MatchAnchorGroup type as fetchLiveMatchAnchors, from the e-sport path.
     */
    public Disposable fetchEsportMatchLive(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/esport/match/live"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Event phrases of matchId as a list of EventPhraseBean; fetchMatchPhrases and
     * fetchStaticPhrases fetch MatchPhraseBean lists instead.
     */
    public Disposable fetchEventPhrases(int matchId, ScopeCallback<List<EventPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/event/phrases"))
                .add("matchId", matchId)
                .asResponseList(EventPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * A JSON post: the map's entries and rankType become fields of the JSON body rather than query
     * parameters, rankType added after the map's entries.
     */
    public Disposable fetchFifaRank(Map<String, Object> map, int rankType, ScopeCallback<List<FifaRankData>> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + scorePrefix + "/app/fifa/rank"))
                .addAll(map)
                .add("rankType", rankType)
                .asResponseList(FifaRankData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * A GET by seasonId whose elements parse as the nested MatchLibRankData.FifaRank type.
     */
    public Disposable fetchFifaRankList(String seasonId, ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/fifa/rank/list"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.FifaRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * mapSportType is the only parameter; the reply is a list of FilterConfig.
     */
    public Disposable fetchFilterConfigs(int mapSportType, ScopeCallback<List<FilterConfig>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/filter/configs"))
                .add("mapSportType", mapSportType)
                .asResponseList(FilterConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The query keys are the parameter names exactly as written, get prefix included.
     */
    public Disposable fetchFilterOdsAll(String getMatchDate, int getPeriodType, int getCategoryId, ScopeCallback<FilterOdsAllBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/filter/ods/all"))
                .add("getMatchDate", getMatchDate)
                .add("getPeriodType", getPeriodType)
                .add("getCategoryId", getCategoryId)
                .asResponse(FilterOdsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Coach and judge lookups (next) send the same matchId, playerId and seasonId and differ only
     * in path and result type.
     */
    public Disposable fetchFootballCoachInfo(int matchId, int playerId, int seasonId, ScopeCallback<FootballCoachInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/football/coach/info"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("seasonId", seasonId)
                .asResponse(FootballCoachInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchFootballJudgeInfo(int matchId, int playerId, int seasonId, ScopeCallback<FootballJudgeInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/football/judge/info"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("seasonId", seasonId)
                .asResponse(FootballJudgeInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Player detail and player info (next) take the same four ints, position included, and differ
     * only in path and result type.
     */
    public Disposable fetchFootballPlayerDetail(int matchId, int playerId, int seasonId, int position, ScopeCallback<FootballPlayerInfoDetail> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/football/player/detail"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("seasonId", seasonId)
                .add("position", position)
                .asResponse(FootballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchFootballPlayerInfo(int matchId, int playerId, int seasonId, int position, ScopeCallback<FootballPlayerInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/football/player/info"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("seasonId", seasonId)
                .add("position", position)
                .asResponse(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * scoreId goes out as a long beside the text groupId; the basketball twin below keys its chart
     * by seasonId instead.
     */
    public Disposable fetchFootballPromotionChart(String groupId, long scoreId, ScopeCallback<List<FootballPromotionChart>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/football/promotion/chart"))
                .add("scoreId", scoreId)
                .add("groupId", groupId)
                .asResponseList(FootballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The promotion bracket of a basketball season's group (the twin of fetchFootballPromotionChart). */
    public Disposable fetchBasketballPromotionChart(String seasonId, String groupId, ScopeCallback<List<BasketballPromotionChart>> callback) {
        // seasonId and groupId are both strings here, sent in that order.
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/promotion/chart"))
                .add("seasonId", seasonId)
                .add("groupId", groupId)
                .asResponseList(BasketballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Standings of seasonId parsed as one FootBallRankBean; fetchBasketballRank further down is
     * its basketball twin.
     */
    public Disposable fetchFootballRank(String seasonId, ScopeCallback<FootBallRankBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/football/rank"))
                .add("seasonId", seasonId)
                .asResponse(FootBallRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The three goal queries here take only a caller-built parameter map; they differ in path and
     * in result: one result object, a list of distributions, or a stat-rate object.
     */
    public Disposable fetchGoalDistributeResult(Map<String, String> urlParams, ScopeCallback<GoalDistributeResult> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/goal/distribute/result"))
                .addAll(urlParams)
                .asResponse(GoalDistributeResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchGoalDistributions(Map<String, String> params, ScopeCallback<List<Distribution>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/goal/distributions"))
                .addAll(params)
                .asResponseList(Distribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchGoalStatRate(Map<String, String> params, ScopeCallback<BaseGoalInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/goal/stat/rate"))
                .addAll(params)
                .asResponse(BaseGoalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The hot-score query and its bottom variant (next) both parse HotScoreBottomData lists and
     * take their parameters from a map.
     */
    public Disposable fetchHotScore(Map<String, String> param, ScopeCallback<List<HotScoreBottomData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/hot/score"))
                .addAll(param)
                .asResponseList(HotScoreBottomData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchHotScoreBottom(Map<String, String> params, ScopeCallback<List<HotScoreBottomData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/hot/score/bottom"))
                .addAll(params)
                .asResponseList(HotScoreBottomData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Needs no parameters; each element of the reply's list is read as a plain String.
     */
    public Disposable fetchHotTournaments(ScopeCallback<List<String>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/hot/tournaments"))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * seasonId is a long here, while most season queries pass it as text.
     */
    public Disposable fetchIntegralAppendInfo(long seasonId, ScopeCallback<IntegralAppendInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/integral/append/info"))
                .add("seasonId", seasonId)
                .asResponse(IntegralAppendInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * scoreId goes as text; each tab parses as IntegralTabBean.
     */
    public Disposable fetchIntegralTabs(String scoreId, ScopeCallback<List<IntegralTabBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/integral/tabs"))
                .add("scoreId", scoreId)
                .asResponseList(IntegralTabBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * tournamentId and userId are both sent; the reply is one LeagueInfo.
     */
    public Disposable fetchLeagueInfo(String tournamentId, String userId, ScopeCallback<LeagueInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/league/info"))
                .add("tournamentId", tournamentId)
                .add("userId", userId)
                .asResponse(LeagueInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Point groups and fetchLeagueRankList both parse into LeaguePointGroup from a caller-built
     * map.
     */
    public Disposable fetchLeaguePointGroup(Map<String, String> params, ScopeCallback<LeaguePointGroup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/league/point/group"))
                .addAll(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Parses the nested MatchLibRankData.Extend type for seasonId.
     */
    public Disposable fetchLeagueRankExtend(String seasonId, ScopeCallback<MatchLibRankData.Extend> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/league/rank/extend"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibRankData.Extend.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Same LeaguePointGroup result as fetchLeaguePointGroup, from the rank-list path.
     */
    public Disposable fetchLeagueRankList(Map<String, String> param, ScopeCallback<LeaguePointGroup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/league/rank/list"))
                .addAll(param)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * matchId is text here; the result type is shared with fetchEsportMatchLive.
     */
    public Disposable fetchLiveMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/live/match/anchors"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Event progress of an int matchId, parsed as FootballMatchEventProgress.
     */
    public Disposable fetchMatchEventProgress(int matchId, ScopeCallback<FootballMatchEventProgress> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/event/progress"))
                .add("matchId", matchId)
                .asResponse(FootballMatchEventProgress.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Both match-item lookups (this and the with-focus one) parse MatchItemBean; this one takes an
     * int id, the other a String.
     */
    public Disposable fetchMatchItemCallback(int matchId, ScopeCallback<MatchItemBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/item/callback"))
                .add("matchId", matchId)
                .asResponse(MatchItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The String-id counterpart of fetchMatchItemCallback.
     */
    public Disposable fetchMatchItemWithFocus(String matchId, ScopeCallback<MatchItemBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/item/with/focus"))
                .add("matchId", matchId)
                .asResponse(MatchItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * matchOrLabelId is sent under one key whatever kind of id it holds; matchType and type are
     * separate ints.
     */
    public Disposable fetchMatchLibBest(String matchOrLabelId, int matchType, int type, ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/lib/best"))
                .add("matchOrLabelId", matchOrLabelId)
                .add("matchType", matchType)
                .add("type", type)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Adds attitudeType to the three parameters of fetchMatchLibBest and calls the by/host path.
     */
    public Disposable fetchMatchLibBestByHost(String matchOrLabelId, int matchType, int type, int attitudeType, ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/lib/best/by/host"))
                .add("matchOrLabelId", matchOrLabelId)
                .add("matchType", matchType)
                .add("type", type)
                .add("attitudeType", attitudeType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The map's values may be of any type, since addAll takes a map of any value type; statType is
     * added after the map's entries.
     */
    public Disposable fetchMatchLibData(Map<String, ?> map, int statType, ScopeCallback<List<MatchLibData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/lib/data"))
                .addAll(map)
                .add("statType", statType)
                .asResponseList(MatchLibData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * statSide is the only parameter; the tabs come as a list.
     */
    public Disposable fetchMatchLibDataTabs(int statSide, ScopeCallback<List<MatchLibDataTab>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/lib/data/tabs"))
                .add("statSide", statSide)
                .asResponseList(MatchLibDataTab.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Football lineup as one MatchLineup; fetchBasketballLineup is the basketball equivalent.
     */
    public Disposable fetchMatchLineup(int matchId, ScopeCallback<MatchLineup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/lineup"))
                .add("matchId", matchId)
                .asResponse(MatchLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * timestamp and pageSize are both ints sent with matchId; phrases come back as a list.
     */
    public Disposable fetchMatchPhrases(int matchId, int timestamp, int pageSize, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/phrases"))
                .add("matchId", matchId)
                .add("timestamp", timestamp)
                .add("pageSize", pageSize)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Plans are keyed by aid, not by matchId or seasonId.
     */
    public Disposable fetchMatchPlans(String aid, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/match/plans"))
                .add("aid", aid)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The reply is delivered as a String, with no parsing into a type.
     */
    public Disposable fetchOpenAiMatchRead(String matchId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/open/ai/match/read"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Like fetchMatchPhrases, but with a type filter in place of timestamp.
     */
    public Disposable fetchPhrasesByType(int matchId, int type, int pageSize, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/phrases/by/type"))
                .add("matchId", matchId)
                .add("type", type)
                .add("pageSize", pageSize)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * This path lies under /app, apart from the public data-bank PLAYER_ABILITY_PATH; the two
     * names point to different URLs.
     */
    public Disposable fetchPlayerAbility(String playerId, ScopeCallback<FootballPlayerAbility> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/player/ability"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerAbility.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * players is a single string and isHome a boolean; the raw String reply is left for the caller
     * to parse.
     */
    public Disposable fetchPlayerMatchDetail(int matchId, String players, boolean isHome, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/player/match/detail"))
                .add("matchId", matchId)
                .add("players", players)
                .add("isHome", isHome)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Nested MatchLibRankData.PlayerRank elements, one per list entry.
     */
    public Disposable fetchPlayerRanks(String seasonId, ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/player/ranks"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.PlayerRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Transfer history of playerId as one FootballPlayerTransferRecord object.
     */
    public Disposable fetchPlayerTransfers(String playerId, ScopeCallback<FootballPlayerTransferRecord> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/player/transfers"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerTransferRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * One PtMatchBean for matchId; fetchPtRecord returns paged PtMatchBean lists.
     */
    public Disposable fetchPtMatch(String matchId, ScopeCallback<PtMatchBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/pt/match"))
                .add("matchId", matchId)
                .asResponse(PtMatchBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Recent history comes from a caller-built map and parses into one RecentHistory.
     */
    public Disposable fetchRecentHistory(Map<String, String> param, ScopeCallback<RecentHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/recent/history"))
                .addAll(param)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * srcType goes with tournamentId; the reply is one RoundInfoResponse.
     */
    public Disposable fetchRoundInfo(String tournamentId, int srcType, ScopeCallback<RoundInfoResponse> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/round/info"))
                .add("tournamentId", tournamentId)
                .add("srcType", srcType)
                .asResponse(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The four strings and the int tab are all added unconditionally, unlike searchLiveNews, which
     * leaves out an empty page.
     */
    public Disposable fetchScheduleMatches(String tournamentId, String season, String subId, String scene, int tab, ScopeCallback<ScheduleMatchResponse> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/schedule/matches"))
                .add("tournamentId", tournamentId)
                .add("season", season)
                .add("subId", subId)
                .add("scene", scene)
                .add("tab", tab)
                .asResponse(ScheduleMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * promotion joins groupId and the long scoreId; each element parses as ScoreData, the same
     * type fetchTeamScores returns.
     */
    public Disposable fetchScoreDataByGroup(String groupId, long scoreId, int promotion, ScopeCallback<List<ScoreData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/score/data/by/group"))
                .add("scoreId", scoreId)
                .add("groupId", groupId)
                .add("promotion", promotion)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchSingleScore(Map<String, String> param, ScopeCallback<List<SingleScoreBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/single/score"))
                .addAll(param)
                .asResponseList(SingleScoreBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Football statistics of an int matchId, parsed as FootballStatisticsSoccer.
     */
    public Disposable fetchSoccerStatistics(int matchId, ScopeCallback<FootballStatisticsSoccer> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/soccer/statistics"))
                .add("matchId", matchId)
                .asResponse(FootballStatisticsSoccer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Keyed by aid; fetchSoccerSurveyInfoBySeason returns the same type by season.
     */
    public Disposable fetchSoccerSurveyInfo(String aid, ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/soccer/survey/info"))
                .add("aid", aid)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * newIndex goes with matchId; phrases parse as MatchPhraseBean like the other phrase queries.
     */
    public Disposable fetchStaticPhrases(int matchId, int newIndex, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/static/phrases"))
                .add("matchId", matchId)
                .add("newIndex", newIndex)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Team integral and recent records (further down) both take only a caller-built map.
     */
    public Disposable fetchTeamIntegralRecord(Map<String, String> urlParams, ScopeCallback<TeamIntegralRecord> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/integral/record"))
                .addAll(urlParams)
                .asResponse(TeamIntegralRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * matchId is text here, with an int type beside it.
     */
    public Disposable fetchTeamPlayerList(String matchId, int type, ScopeCallback<FootballPlayerListBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/player/list"))
                .add("matchId", matchId)
                .add("type", type)
                .asResponse(FootballPlayerListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchTeamRecentRecord(Map<String, String> urlParams, ScopeCallback<TeamRecentRecord> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/recent/record"))
                .addAll(urlParams)
                .asResponse(TeamRecentRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * seasonId is text and matchId an int; the reply is a ScoreData list.
     */
    public Disposable fetchTeamScores(String seasonId, int matchId, ScopeCallback<List<ScoreData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/scores"))
                .add("seasonId", seasonId)
                .add("matchId", matchId)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Parses into AnalysisHistory, the same type as the analysis-history queries.
     */
    public Disposable fetchTeamUpcomingHistory(Map<String, String> param, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/upcoming/history"))
                .addAll(param)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The list of tips for matchId; tipsUrl above is a separate format template for a single id.
     */
    public Disposable fetchTipsList(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/tips/list"))
                .add("matchId", matchId)
                .asResponseList(MatchTipsBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The trend comes back as a raw String; fetchMatchTrend instead takes a parser to turn its
     * text into Trend objects.
     */
    public Disposable fetchTrend(Map<String, String> param, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/trend"))
                .addAll(param)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The search text goes out as query; results are MatchSearch entries.
     */
    public Disposable searchTournaments(String query, ScopeCallback<List<MatchSearch>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/search/tournaments"))
                .add("query", query)
                .asResponseList(MatchSearch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Needs no parameters.
     */
    public Disposable fetchSelectItems(ScopeCallback<List<SelectItem>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/select/items"))
                .asResponseList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * Stages and groups of seasonId as a SeasonStageGroup list.
     */
    public Disposable fetchSeasonStageGroups(String seasonId, ScopeCallback<List<SeasonStageGroup>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/season/stage/groups"))
                .add("seasonId", seasonId)
                .asResponseList(SeasonStageGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The archives and archives/alt paths take the same int matchId and parse the same TeamArchive
     * list.
     */
    public Disposable fetchTeamArchives(int matchId, ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/archives"))
                .add("matchId", matchId)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchTeamArchivesAlt(int matchId, ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/archives/alt"))
                .add("matchId", matchId)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * One BasketballPlayerStatBean for the whole match, not a list.
     */
    public Disposable fetchBasketballPlayerStat(int matchId, ScopeCallback<BasketballPlayerStatBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/basketball/player/stat"))
                .add("matchId", matchId)
                .asResponse(BasketballPlayerStatBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchTeamDataTracking(boolean guest, List<Integer> matchIds, ScopeCallback<TeamDataTracking> callback) {
        // TextUtils.join makes the ids one comma-separated value: [101, 102] goes out as
        // "101,102", an empty list as an empty string; matchIds must not be null.
        return getApi(RxHttp.get(getBaseUrl() + scorePrefix + "/app/team/data/tracking"))
                .add("guest", guest)
                .add("matchIds", android.text.TextUtils.join(",", matchIds))
                .asResponse(TeamDataTracking.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    // ---- the remaining requests of the score screens ----

    private static final String basketballRankUrl = scorePrefix + "/app/basketball/rank";
    private static final String correctScoresUrl = scorePrefix + "/app/match/analysis/correct/scores";
    private static final String countryListUrl = scorePrefix + "/app/match/filter/country";
    private static final String eventFilterUrl = scorePrefix + "/app/match/filter/event";
    private static final String cusDataListUrl = scorePrefix + "/app/odds/book/custom/list";
    private static final String cusResDataUrl = scorePrefix + "/app/odds/book/custom/res";
    private static final String submitComitBookUrl = scorePrefix + "/app/odds/book/custom/submit";
    private static final String fbAnalysisHistoryUrl = scorePrefix + "/app/football/analysis/history";
    private static final String halfFullInfoUrl = scorePrefix + "/app/basketball/analysis/half/full";
    private static final String soccerHalfFullUrl = scorePrefix + "/app/football/analysis/half/full";
    private static final String matchIndexesUrl = scorePrefix + "/app/match/index/detail";
    private static final String matchInfoMapUrl = scorePrefix + "/app/match/info/map";
    private static final String matchItemUrl = scorePrefix + "/app/match/item";
    /**
     * Read by fetchMatchLibSeason; seasons come from the soccer data-bank root.
     */
    private static final String matchLibSeasonUrl = bankSoccer + "/tournament/seasons";
    private static final String matchTrendUrl = scorePrefix + "/app/match/analysis/trend";
    private static final String odsBookListUrl = scorePrefix + "/app/odds/book/list";
    /**
     * Player team seasons live under the basketball data bank, spelled out from scorePrefix.
     */
    private static final String playerTeamSeasonsUrl = scorePrefix + "/data/bank/basketball/player/team/seasons";
    private static final String ptRecordUrl = scorePrefix + "/app/pt/record";
    private static final String tennisScoreUrl = scorePrefix + "/app/tennis/score";
    private static final String tennisStatUrl = scorePrefix + "/app/tennis/stat";
    private static final String tennisStatisticsUrl = scorePrefix + "/app/tennis/statistics";
    private static final String searchLiveNewsUrl = StringChartEncrypt.url_qiu + "-live/app/search/live/news";
    private static final String uploadSettingsUrl = scorePrefix + "/app/match/push/set/select";

    /** Where the odds companies last fetched are kept (JSON), for the settings screens. */
    private static final String ODS_BOOK_CACHE_KEY = "KEY_ODS_BOOK_LIST";

    /** The standings of a basketball season (the twin of fetchFootballRank). */
    public Disposable fetchBasketballRank(String seasonId, ScopeCallback<BasketBallRankBean> callback) {
        // seasonId is text; the whole standings object is delivered as one BasketBallRankBean.
        return getApi(RxHttp.get(getBaseUrl() + basketballRankUrl))
                .add("seasonId", seasonId)
                .asResponse(BasketBallRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** Correct-score odds; the reply's data (JSON text) is turned into rows by parser. */
    public Disposable fetchCorrectScores(Map<String, String> params, Function<String, List<List<Bdan>>> parser,
                                         ScopeCallback<List<List<Bdan>>> callback) {
        // The reply is first taken as JSON text and then mapped through parser before the
        // main-thread switch; an exception from parser reaches the error handler like a failed
        // request.
        return getApi(RxHttp.get(getBaseUrl() + correctScoresUrl))
                .addAll(params)
                .asResponse(String.class)
                .map(parser)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The match trend; the reply's data (JSON text) is turned into trends by parser. */
    public Disposable fetchMatchTrend(Map<String, String> params, Function<String, List<Trend>> parser,
                                      ScopeCallback<List<Trend>> callback) {
        // Same two-step parse as fetchCorrectScores, with a parser producing Trend objects.
        return getApi(RxHttp.get(getBaseUrl() + matchTrendUrl))
                .addAll(params)
                .asResponse(String.class)
                .map(parser)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The countries (and their leagues) the match filter offers. */
    public Disposable fetchCountryList(HashMap<String, String> params, ScopeCallback<MatchCountryResponse> callback) {
        // Country and event filters (next) take a HashMap of query parameters and parse one
        // response object each.
        return getApi(RxHttp.get(getBaseUrl() + countryListUrl))
                .addAll(params)
                .asResponse(MatchCountryResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The events (leagues) the match filter offers. */
    public Disposable fetchEventFilter(HashMap<String, String> params, ScopeCallback<MatchEventFilterResponse> callback) {
        return getApi(RxHttp.get(getBaseUrl() + eventFilterUrl))
                .addAll(params)
                .asResponse(MatchEventFilterResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The odds companies the user saved. */
    public Disposable fetchCusDataList(ScopeCallback<List<CusDataBean>> callback) {
        // Always a network request; fetchCusDataListCached wraps the same request with a
        // two-minute store.
        return getApi(RxHttp.get(getBaseUrl() + cusDataListUrl))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * As fetchCusDataList, but a list fetched in the last two minutes is answered from the cache
     * (JsonDataCache type 101) without a request.
     */
    public Disposable fetchCusDataListCached(ScopeCallback<List<CusDataBean>> callback) {
        // The list's JSON and its fetch time live under two SpUtil keys; a missing time defaults
        // to 0, which makes any stored list look stale.
        String cached = SpUtil.getString("KEY_CUS_DATA_LIST");
        long time = SpUtil.getLongOrDefault("KEY_CUS_DATA_LIST_TIME", 0L);
        // A list fetched 90 s ago gives 90 000 < 120 000 and is served from the store; at 150 s
        // the request runs. An empty stored string, as submitComitBook leaves, always goes to the
        // server.
        if (!TextUtils.isEmpty(cached) && System.currentTimeMillis() - time < 120_000L) {
            List<CusDataBean> list = JsonUtil.parseList(cached, CusDataBean.class);
            // A store that does not parse (null) falls through to the request.
            if (list != null) {
                // onSuccess runs synchronously on the caller's thread here, and null takes the
                // place of the Disposable.
                callback.onSuccess(list);
                return null;
            }
        }
        // No usable or fresh store: the list is fetched again.
        return getApi(RxHttp.get(getBaseUrl() + cusDataListUrl))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    // Only a successful reply rewrites the stored JSON and its time, so the
                    // two-minute window counts from the last good fetch; on failure the old store
                    // stays.
                    SpUtil.putString("KEY_CUS_DATA_LIST", JsonUtil.toJson(list));
                    SpUtil.putLong("KEY_CUS_DATA_LIST_TIME", System.currentTimeMillis());
                    callback.onSuccess(list);
                }, (OnError) info -> fail(callback, info));
    }

    /** Every odds company with the user's choices. */
    public Disposable fetchCusResData(ScopeCallback<CusResDataBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + cusResDataUrl))
                .asResponse(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** Saves the user's odds companies (POST JSON). */
    public Disposable submitComitBook(ComitBookReqBody body, ScopeCallback<String> callback) {
        // Emptying the stored list first means the next fetchCusDataListCached goes to the server
        // and sees the new choices; the store is emptied even if this save then fails.
        SpUtil.putString("KEY_CUS_DATA_LIST", "");
        // JsonUtil.toJson turns body into the text sent as the JSON body.
        return getApi(RxHttp.postJson(getBaseUrl() + submitComitBookUrl))
                .setJsonParams(JsonUtil.toJson(body))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** Head-to-head and recent history of a football match. */
    public Disposable fetchFbAnalysisHistory(Map<String, String> params, ScopeCallback<AnalysisFbHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fbAnalysisHistoryUrl))
                .addAll(params)
                .asResponse(AnalysisFbHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** Half-time / full-time results of a basketball match's teams. */
    public Disposable fetchHalfFullInfo(Map<String, String> params, ScopeCallback<List<MatchHalfFullInfoBean>> callback) {
        // The basketball and football (next) variants share MatchHalfFullInfoBean and a
        // caller-built map; only the path differs.
        return getApi(RxHttp.get(getBaseUrl() + halfFullInfoUrl))
                .addAll(params)
                .asResponseList(MatchHalfFullInfoBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** Half-time / full-time results of a football match's teams. */
    public Disposable fetchSoccerHalfFull(Map<String, String> params, ScopeCallback<List<MatchHalfFullInfoBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + soccerHalfFullUrl))
                .addAll(params)
                .asResponseList(MatchHalfFullInfoBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The odds of one kind (indexType) of a match, by the companies of mode. */
    public Disposable fetchMatchIndexes(String mode, String indexType, String matchId, ScopeCallback<List<MatchIndex>> callback) {
        // The indexType argument travels under the query key type.
        return getApi(RxHttp.get(getBaseUrl() + matchIndexesUrl))
                .add("mode", mode)
                .add("type", indexType)
                .add("matchId", matchId)
                .asResponseList(MatchIndex.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The live state of the floating windows' matches, keyed by match id: ids4 and ids168 are
     * comma-separated ids of the two kinds of windows. The caller subscribes.
     */
    public Observable<Map<String, MatchInfo>> fetchMatchInfoMap(String ids4, String ids168) {
        // asParser with an anonymous ResponseParser subclass (the empty braces) keeps the generic
        // Map<String, MatchInfo> type at run time so the parser can read it; nothing is sent until
        // the caller subscribes, and replies then arrive on the main thread.
        return getApi(RxHttp.get(getBaseUrl() + matchInfoMapUrl))
                .add("ids4", ids4)
                .add("ids168", ids168)
                .asParser(new ResponseParser<Map<String, MatchInfo>>() {
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The match item preloaded for a list of the given type. */
    public Observable<MatchItemBean> fetchMatchItem(int type) {
        // No observeOn is set, so the caller chooses the thread the item arrives on, and nothing
        // happens until it subscribes.
        return getApi(RxHttp.get(getBaseUrl() + matchItemUrl))
                .add("type", type)
                .asResponse(MatchItemBean.class);
    }

    /** The seasons of a tournament. */
    public Disposable fetchMatchLibSeason(String tournamentId, ScopeCallback<MatchLibSeasonResponse> callback) {
        // Tournament seasons come from the soccer data-bank root, keyed by tournamentId.
        return getApi(RxHttp.get(getBaseUrl() + matchLibSeasonUrl))
                .add("tournamentId", tournamentId)
                .asResponse(MatchLibSeasonResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The teams and seasons a basketball player played in. */
    public Disposable fetchPlayerTeamSeasons(String playerId, boolean first, ScopeCallback<List<MatchLibTeamSeason>> callback) {
        // playerId and first, as in the other basketball player queries.
        return getApi(RxHttp.get(getBaseUrl() + playerTeamSeasonsUrl))
                .add("playerId", playerId)
                .add("first", first)
                .asResponseList(MatchLibTeamSeason.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** A page of PT records. */
    public Disposable fetchPtRecord(Map<String, String> params, ScopeCallback<ResponseListBean<PtMatchBean>> callback) {
        // The anonymous ResponseParser subclass keeps the nested generic
        // ResponseListBean<PtMatchBean> type for parsing; the caller's map supplies the query.
        return getApi(RxHttp.get(getBaseUrl() + ptRecordUrl))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<PtMatchBean>>() {
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The events of a tennis match, grouped by set name. */
    public Disposable fetchTennisEvents(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // Same anonymous-parser idiom, here for a map from set name to event list; the path is the
        // public tennisEventUrl.
        return getApi(RxHttp.get(getBaseUrl() + tennisEventUrl))
                .add("matchId", matchId)
                .asParser(new ResponseParser<Map<String, List<TennisMatchEventBean>>>() {
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchTennisScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        // Tennis score, stat and statistics all take the match id; only statistics delivers to a
        // LiveDataWrap instead of a callback.
        return getApi(RxHttp.get(getBaseUrl() + tennisScoreUrl))
                .add("matchId", matchId)
                .asResponse(TennisMatchScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    public Disposable fetchTennisStat(int matchId, ScopeCallback<TennisStat> callback) {
        return getApi(RxHttp.get(getBaseUrl() + tennisStatUrl))
                .add("matchId", matchId)
                .asResponse(TennisStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** The statistics of a tennis match, posted to target (data or error). */
    public Disposable fetchTennisStatistics2(Map<String, Object> params, LiveDataWrap<List<TennisMatchStatisticsBean>> target) {
        // No lifecycle owner: results and errors go to target, success through setData and failure
        // through setError with code and message, always on the main thread.
        return getApi(RxHttp.get(getBaseUrl() + tennisStatisticsUrl))
                .addAll(params)
                .asResponseList(TennisMatchStatisticsBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(target::setData, (OnError) info -> target.setError(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The odds companies: fetched, kept for the settings screens and handed to callback (which
     * may be null, e.g. when the app starts and only fills the cache).
     */
    public Disposable fetchOdsBookList(LifecycleCallback<List<QueryOdsBookBeen>> callback) {
        // doOnNext stores the list before any subscriber sees it, so the cache is refreshed
        // whether or not a callback is present.
        Observable<List<QueryOdsBookBeen>> request = getApi(RxHttp.get(getBaseUrl() + odsBookListUrl))
                .asResponseList(QueryOdsBookBeen.class)
                .doOnNext(list -> SpUtil.putString(ODS_BOOK_CACHE_KEY, JsonUtil.toJson(list)));
        // With no callback the request still runs, bound to no lifecycle; the empty error consumer
        // keeps a failure from reaching RxJava's global error handler as an unhandled error.
        if (callback == null) {
            return request.subscribe(list -> {
            }, (OnError) info -> {
            });
        }
        // With a callback, the owner's lifecycle bounds the request and fail() reports errors.
        return request.as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /**
     * The odds companies for the settings screens: the kept list goes to cached at once (when there
     * is one), then the fresh list to callback. The request joins disposables.
     */
    public void loadOdsBookListCached(CompositeDisposable disposables, LifecycleCallback<List<QueryOdsBookBeen>> callback,
                                      Consumer<List<QueryOdsBookBeen>> cached) {
        // Reads the list fetchOdsBookList stores; a missing or unparsable store, or an empty list,
        // skips the cached step.
        String json = SpUtil.getString(ODS_BOOK_CACHE_KEY);
        if (!TextUtils.isEmpty(json) && cached != null) {
            List<QueryOdsBookBeen> list = JsonUtil.parseList(json, QueryOdsBookBeen.class);
            if (list != null && !list.isEmpty()) {
                try {
                    // cached runs synchronously, before the request starts; an exception from it
                    // is printed and swallowed so the fresh fetch still goes out.
                    cached.accept(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The request runs whether or not cached was served, so a screen may get the list twice:
        // stored first, fresh second.
        Disposable disposable = fetchOdsBookList(callback);
        // disposables may be null, in which case the request is left unmanaged here.
        if (disposables != null && disposable != null) {
            disposables.add(disposable);
        }
    }

    /** Searches live rooms and news (type 4: matches) for keyword; page may be null. */
    public Disposable searchLiveNews(String keyword, String type, String page, ScopeCallback<LiveSearch> callback) {
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + searchLiveNewsUrl))
                .add("keyword", keyword)
                .add("type", type);
        // A null or empty page leaves the key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(page)) {
            http.add("page", page);
        }
        return http.asResponse(LiveSearch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }

    /** Saves the push switches of a settings panel: one (eventType, isSelect) pair a switch. */
    public Disposable uploadSettingsSelect(int settingType, SimpleArrayMap<String, SettingData> settings, ScopeCallback<String> callback) {
        // Only the map's values are sent, in the map's index order; a null map sends an empty
        // settings array.
        List<SettingData> list = new ArrayList<>();
        if (settings != null) {
            for (int i = 0; i < settings.size(); i++) {
                list.add(settings.valueAt(i));
            }
        }
        // For settingType 2 and two switches the body reads
        // {"settingType":2,"settings":[{…},{…}]}, serialised by JsonUtil.toJson.
        Map<String, Object> body = new HashMap<>();
        body.put("settingType", settingType);
        body.put("settings", list);
        return getApi(RxHttp.postJson(getBaseUrl() + uploadSettingsUrl))
                .setJsonParams(JsonUtil.toJson(body))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> fail(callback, info));
    }
}
