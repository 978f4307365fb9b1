/*
 * Fetches one team's detail data (base info, coach, seasons, schedule, statistics, lineup,
 * transfers and survey figures) and publishes each result into its own public LiveDataWrap field
 * for screens to observe. Each load method builds a parameter map, usually teamId plus
 * seasonIdArray or year, and hands it to the inherited getEntity, getEntityList or post together
 * with a URL and a result class. Most URLs pass through toBasketUrl, which rewrites the soccer
 * path to the basketball one when sportType is 2, so one method serves both sports. No method here
 * depends on another's result. The only extra logic is the basketball survey split and the
 * schedule post-processing.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.Coach;
import com.bm.live2.baselib.api.data.LineupPlayer;
import com.bm.live2.baselib.api.data.MatchLibTeamBaseInfo;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.baselib.api.data.MatchLibTeamTabSelect;
import com.bm.live2.baselib.api.data.MatchPlanBean;
import com.bm.live2.baselib.api.data.PlayerTransfer;
import com.bm.live2.baselib.api.data.PlayerTransferSurvery;
import com.bm.live2.baselib.api.data.ScheduleMatch;
import com.bm.live2.baselib.api.data.SoccerSurveyDigital;
import com.bm.live2.baselib.api.data.TeamBasketSurveyInfo;
import com.bm.live2.baselib.api.data.TeamData;
import com.bm.live2.baselib.api.data.TeamDataBasketPlayer;
import com.bm.live2.baselib.api.data.TeamDataPlayer;
import com.bm.live2.baselib.api.data.TeamSoccerSurveyInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import rxhttp.wrapper.entity.ErrorInfo;

public class MatchLibTeamDetailVM extends BaseViewModel {

    /**
     * Used only by toggleFollow. The load methods read URL constants from MatchHttpApi statically
     * and send their requests through the inherited helpers.
     */
    private MatchHttpApi matchApi = new MatchHttpApi();
    //赛季
    public LiveDataWrap<List<MatchLibTeamSeason>> teamSeasons = new LiveDataWrap<>();

    //基本信息
    public LiveDataWrap<MatchLibTeamBaseInfo> baseInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPlanBean>> matchPlans = new LiveDataWrap<>();
    public LiveDataWrap<SoccerSurveyDigital> soccerSurveyDigital = new LiveDataWrap<>();
    public LiveDataWrap<TeamSoccerSurveyInfo> teamSoccerSurvey = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamTabSelect>> tabSelects = new LiveDataWrap<>();
    //赛程
    public LiveDataWrap<List<ScheduleMatch>> scheduleMatches = new LiveDataWrap<>();
    //买卖
    public LiveDataWrap<PlayerTransfer> playerTransfer = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransferSurvery> playerTransferSurvey = new LiveDataWrap<>();
    /**
     * Filled by loadIntegerList from the season-years URL, with each element deserialized as an
     * Integer.
     */
    public LiveDataWrap<List<Integer>> integerList = new LiveDataWrap<>();

    //球队统计
    public LiveDataWrap<TeamData> teamData = new LiveDataWrap<>();
    public LiveDataWrap<TeamBasketSurveyInfo> teamBasketSurvey = new LiveDataWrap<>();
    //球队统计-成员
    public LiveDataWrap<List<TeamDataPlayer>> teamDataPlayers = new LiveDataWrap<>();
    /**
     * Basketball counterpart of teamDataPlayers. It is filled by loadBasketPlayers from its own
     * fixed URL rather than through toBasketUrl.
     */
    public LiveDataWrap<List<TeamDataBasketPlayer>> teamDataBasketPlayers = new LiveDataWrap<>();
    //教练
    public LiveDataWrap<Coach> coach = new LiveDataWrap<>();
    //阵容
    public LiveDataWrap<List<LineupPlayer>> lineupPlayers = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamSeason>> seasonList = new LiveDataWrap<>();

    /**
     * Filled by loadBasicLineupPlayers and kept apart from lineupPlayers, so the two lineup
     * requests never write into the same field.
     */
    public LiveDataWrap<List<LineupPlayer>> lineupPlayerList = new LiveDataWrap<>();
    /**
     * Holds the single Integer that loadCount parses from the follow-count URL.
     */
    public LiveDataWrap<Integer> countResult = new LiveDataWrap<>();

    public MatchLibTeamDetailVM(@NonNull Application application, LifecycleOwner owner, FragmentManager fragmentManager) {
        super(application);
    }

    /**
     * When confirmed is true the cancel request is sent, otherwise the appoint request. The
     * outcome reaches the caller only through callback, and no LiveData field is updated.
     */
    public void toggleFollow(boolean confirmed, String teamId, LifecycleCallback<String> callback) {
        if (confirmed) {
            //取消预约
            matchApi.cancelAppointMatch(teamId, callback);
        } else {
            //预约
            matchApi.appointMatch(teamId, callback);
        }
    }

    /**
     * Puts teamId and seasonIdArray in the parameters and lets getEntityList parse a list of
     * MatchPlanBean into matchPlans. sportType only picks the soccer or basketball path.
     */
    public void loadMatchPlans(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntityList(params, toBasketUrl(MatchHttpApi.teamMatchPlanUrl, sportType), matchPlans, MatchPlanBean.class);
    }

    public void loadTabSelects(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntityList(params, toBasketUrl(MatchHttpApi.teamTabSelectUrl, sportType), tabSelects, MatchLibTeamTabSelect.class);
    }

    /**
     * Posts teamId and sportType to the unfollow URL. Unlike the load methods, it publishes no
     * result to any field.
     */
    public void postTeamSport(int teamId, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("sportType", sportType);
        post(params, toBasketUrl(MatchHttpApi.teamUnfollowUrl, sportType));
    }

    public void loadSurveyDigital(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntity(params, toBasketUrl(MatchHttpApi.teamSurveyDigitalUrl, sportType), soccerSurveyDigital, SoccerSurveyDigital.class);
    }

    /**
     * Same shape as postTeamSport but posts to the follow URL. sportType is both sent as a
     * parameter and used to pick the path.
     */
    public void postTeamSportOption(int teamId, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("sportType", sportType);
        post(params, toBasketUrl(MatchHttpApi.teamFollowUrl, sportType));
    }

    /**
     * Unlike most loaders, the URL is not passed through toBasketUrl, so the request path is the
     * same for every sportType.
     */
    public void loadBasicLineupPlayers(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntityList(params, MatchHttpApi.teamLineupPlayersUrl, lineupPlayerList, LineupPlayer.class);
    }

    /**
     * The URL is used as is, so sportType does not change the request. The response is parsed as a
     * single Integer into countResult.
     */
    public void loadCount(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntity(params, MatchHttpApi.teamFollowCountUrl, countResult, Integer.class);
    }

    //基本信息
    public void loadBaseInfo(int teamId, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        getEntity(params, toBasketUrl(MatchHttpApi.teamBaseInfoUrl, sportType), baseInfo, MatchLibTeamBaseInfo.class);
    }

    //教练
    public void loadCoach(int teamId, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        getEntity(params, toBasketUrl(MatchHttpApi.teamCoachUrl, sportType), coach, Coach.class);
    }

    /**
     * No sport switch here. Basketball players come from loadBasketPlayers and its separate URL.
     */
    public void loadTeamPlayers(int teamId, String seasonIdArray) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntityList(params, MatchHttpApi.teamDataPlayersUrl, teamDataPlayers, TeamDataPlayer.class);
    }

    public void loadBasketPlayers(int teamId, String seasonIdArray) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntityList(params, MatchHttpApi.basketballTeamDataPlayersUrl, teamDataBasketPlayers, TeamDataBasketPlayer.class);
    }

    //阵容
    public void loadLineupPlayers(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntityList(params, toBasketUrl(MatchHttpApi.teamLineupUrl, sportType), lineupPlayers, LineupPlayer.class);
    }

    /**
     * Requests the team's season years with only teamId and writes the list to integerList.
     */
    public void loadIntegerList(int teamId, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        getEntityList(params, toBasketUrl(MatchHttpApi.teamSeasonYearsUrl, sportType), integerList, Integer.class);
    }

    //买卖
    public void loadPlayerTransfer(int teamId, int year, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("year", year);
        getEntity(params, toBasketUrl(MatchHttpApi.teamTransferUrl, sportType), playerTransfer, PlayerTransfer.class);
    }

    //买卖
    public void loadPlayerTransferSurvey(int teamId, String year, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("year", year);
        getEntity(params, toBasketUrl(MatchHttpApi.teamTransferSurveyUrl, sportType), playerTransferSurvey, PlayerTransferSurvery.class);
    }

    //赛程
    public void loadScheduleMatches(int teamId, String seasonIdArray, int hostGuestType, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        params.put("hostGuestType", hostGuestType);
        // The casts give the method references a Kotlin Function1 type, whose invoke must return a
        // value, so both handlers declare Integer and return null.
        Function1 onSuccess = (Function1<List, Integer>) this::onScheduleMatches;
        Function1 onError = (Function1<ErrorInfo, Integer>) this::handleError;
        getEntityList(params, toBasketUrl(MatchHttpApi.teamScheduleUrl, sportType), onSuccess, onError, ScheduleMatch.class);
    }

    //赛季
    public void loadTeamSeasons(int teamId, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        getEntityList(params, toBasketUrl(MatchHttpApi.teamSeasonsUrl, sportType), teamSeasons, MatchLibTeamSeason.class);
    }

    //球队统计
    public void loadTeamData(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntity(params, toBasketUrl(MatchHttpApi.teamDataUrl, sportType), teamData, TeamData.class);
    }

    //篮球(sportType == 2)时把足球接口路径换成篮球接口路径
    String toBasketUrl(String url, int sportType) {
        if (2 == sportType) {
            return url.replace(
                    StringChartEncrypt.url_qiu + "-score/data/bank/soccer",
                    StringChartEncrypt.url_qiu + "-score/data/bank/basketball"
            );
        }
        return url;
    }

    /**
     * Both branches use teamSurveyInfoUrl but parse into different classes and fields. sportType 2
     * is routed to loadBasketTeamSurvey and returns early; every other value parses
     * TeamSoccerSurveyInfo into teamSoccerSurvey.
     */
    public void loadTeamSurvey(int teamId, String seasonIdArray, int sportType) {
        //篮球走单独的请求
        if (2 == sportType) {
            loadBasketTeamSurvey(teamId, seasonIdArray, sportType);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntity(params, toBasketUrl(MatchHttpApi.teamSurveyInfoUrl, sportType), teamSoccerSurvey, TeamSoccerSurveyInfo.class);
    }

    /**
     * Public, so it can also be called directly. The toBasketUrl call rewrites the path only when
     * sportType is 2, so calling it with another value hits the unmodified URL.
     */
    public void loadBasketTeamSurvey(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonIdArray);
        getEntity(params, toBasketUrl(MatchHttpApi.teamSurveyInfoUrl, sportType), teamBasketSurvey, TeamBasketSurveyInfo.class);
    }

    /**
     * The list arrives raw, so each item is cast, and a non-ScheduleMatch item would throw
     * ClassCastException. Each match has both Asian rate strings written back through its setter
     * using the value its getter returns, then the whole list is published.
     */
    private Integer onScheduleMatches(List data) {
        for (int i = 0; i < data.size(); i++) {
            ((ScheduleMatch) data.get(i)).setAsiaRate2ndStr(((ScheduleMatch) data.get(i)).getAsiaRate2ndStr());
            ((ScheduleMatch) data.get(i)).setAsiaRateStr(((ScheduleMatch) data.get(i)).getAsiaRateStr());
        }
        scheduleMatches.setData(data);
        return null;
    }

    /**
     * Copies the error code and message into scheduleMatches, so schedule observers receive the
     * failure on the same field that carries the data.
     */
    private Integer handleError(ErrorInfo errorInfo) {
        scheduleMatches.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        return null;
    }
}
