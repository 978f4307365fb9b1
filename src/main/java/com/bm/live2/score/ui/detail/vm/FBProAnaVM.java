/*
 * Loads the pre-match analysis panels for one football match (scoring trends, correct-score picks
 * with hot scores, goal-time distribution and goal-area rates) and publishes each to its own
 * LiveDataWrap field for the view to observe. Every load builds a string parameter map from the
 * shared teamInfo, so setTeamInfo must run before any load call. Some responses first pass through
 * a parsing Function that splits the JSON by host and guest team id. The callback then reshapes or
 * validates the result and calls setData or setError on the matching field. An empty error message
 * falls back to the R.string.e_u text.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.HotScoreBottomData;
import com.bm.live2.baselib.api.entity.BaseGoalInfo;
import com.bm.live2.baselib.api.entity.Bdan;
import com.bm.live2.baselib.api.entity.Distribution;
import com.bm.live2.baselib.api.entity.GoalInfo;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.Trend;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FBProAnaVM extends BaseViewModel {
    protected MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Source of the matchId, leagueId, team ids, names and logos used by every load; null until
     * setTeamInfo is called.
     */
    protected MatchTeamInfo teamInfo;
    public LiveDataWrap<List<Distribution>> distributionData = new LiveDataWrap<>();//入球分布
    public LiveDataWrap<BaseGoalInfo> goalInfoData = new LiveDataWrap<>();//得失球数据
    public LiveDataWrap<ArrayList<GoalInfo>> goalsData = new LiveDataWrap<>();//进失球数据
    public LiveDataWrap<List<Trend>> trendData = new LiveDataWrap<>();//走势数据
    /**
     * The outer list holds host then guest, and each inner list has exactly three entries produced
     * by normalizeBdans.
     */
    public LiveDataWrap<List<List<Bdan>>> bdanData = new LiveDataWrap<>();//胆包数据
    public LiveDataWrap<List<HotScoreBottomData>> hotScoreData = new LiveDataWrap<>();//热门比分数据
    public FBProAnaVM(@NonNull Application application) {
        super(application);
    }
    /******************************获取数据***********************************/
    /**
     * 走势数据
     */
    public void loadTrends(String limit, boolean is_home, boolean include_leagueName){
        // Trends send the count under "size", while the other loads use "limit" or "matchSize";
        // leagueId is always present and is an empty string when include_leagueName is false.
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("size",limit);
        if(include_leagueName){
            params.put("leagueId", teamInfo.getLeagueId());
        }else{
            params.put("leagueId", "");
        }
        // Concatenation yields the text "true" or "false".
        params.put("fixed",is_home + "");
        httpApi.fetchMatchTrend(params, new Function<String, List<Trend>>() {
            @Override
            public List<Trend> apply(@NonNull String json) throws Exception {
                List<Trend> result = new ArrayList<>();
                try {
                    // The body is an object keyed by team id; a missing key gives optString's
                    // empty string, which Gson turns into null.
                    JSONObject jsonObject = new JSONObject(json);
                    String host_data = jsonObject.optString(teamInfo.getHostTeamId());
                    String guest_data = jsonObject.optString(teamInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    Trend hostTrend = gson.fromJson(host_data,Trend.class);
                    Trend guestTrend = gson.fromJson(guest_data,Trend.class);
                    // The result is either empty, when both sides are missing or parsing failed,
                    // or exactly two entries with the host first, with a blank Trend standing in
                    // for a missing side.
                    if(hostTrend!=null || guestTrend!=null){
                        hostTrend = hostTrend==null?new Trend():hostTrend;
                        guestTrend = guestTrend==null?new Trend():guestTrend;
                        result.add(hostTrend);
                        result.add(guestTrend);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return result;
            }
        }, new ScopeCallback<List<Trend>>(this) {
            @Override
            public void onFailed(int code, String message) {
                trendData.setError(code,(TextUtils.isEmpty(message)? AppUtils.getString2(R.string.e_u):message));
            }

            @Override
            public void onSuccess(List<Trend> bdanList) {
                trendData.setData(bdanList);
            }
        });
    }
    /**
     * 胆包数据
     */
    public void loadAnalysis(String limit, boolean is_home, boolean include_leagueName) {
        // The two requests are independent and write separate fields, so their results can arrive
        // in either order and one can fail while the other succeeds.
        loadBdans(limit,  is_home,  include_leagueName);
        loadHotScores( limit,  is_home,  include_leagueName);
    }

    private void loadBdans(String limit, boolean is_home, boolean include_leagueName) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("limit",limit);
        if(include_leagueName){
            params.put("leagueId", teamInfo.getLeagueId());
        }else{
            params.put("leagueId", "");
        }
        params.put("fixed",is_home + "");
        // On success this always yields two lists, host then guest, each with exactly three
        // entries. A JsonParseException is logged and rethrown; it and a JSONException from new
        // JSONObject propagate out of apply.
        httpApi.fetchCorrectScores(params, new Function<String, List<List<Bdan>>>() {
            @Override
            public List<List<Bdan>> apply(@NonNull String json) throws Exception {
                List<List<Bdan>> combineBdans = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String host_data = jsonObject.optString(teamInfo.getHostTeamId());
                    String guest_data = jsonObject.optString(teamInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    List<Bdan> bdansHost = gson.fromJson(host_data,new TypeToken<List<Bdan>>(){}.getType());
                    List<Bdan> bdansGuest = gson.fromJson(guest_data,new TypeToken<List<Bdan>>(){}.getType());
                    // normalizeBdans accepts null, so a side absent from the response becomes
                    // three placeholder entries.
                    ArrayList<Bdan> hostBdanList = normalizeBdans(bdansHost);
                    ArrayList<Bdan> guestBdanList = normalizeBdans(bdansGuest);
                    combineBdans.add(hostBdanList);
                    combineBdans.add(guestBdanList);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    throw e;
                }
                return combineBdans;
            }
        }, new ScopeCallback<List<List<Bdan>>>(this) {
            @Override
            public void onFailed(int code, String message) {
                // Even on failure two lists of three placeholders go out as the tag with the
                // error, so the view still has rows to draw.
                List<List<Bdan>> combineBdans = new ArrayList<>();
                combineBdans.add(normalizeBdans(null));
                combineBdans.add(normalizeBdans(null));
                bdanData.setErrorWithTag(code,(TextUtils.isEmpty(message)? AppUtils.getString2(R.string.e_u):message),combineBdans);
            }

            @Override
            public void onSuccess(List<List<Bdan>> bdanList) {
                bdanData.setData(bdanList);
            }
        });
    }
    /**
     * 热门比分
     */
    private void loadHotScores(String limit, boolean is_home, boolean include_leagueName) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("limit",limit);
        if(include_leagueName){
            params.put("leagueId", teamInfo.getLeagueId());
        }else{
            params.put("leagueId", "");
        }
        params.put("fixed",is_home + "");
        // Hot scores need no parsing function; the response goes straight to the callback.
        httpApi.fetchHotScoreBottom(params, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onFailed(int code, String message) {
                hotScoreData.setError(code,(TextUtils.isEmpty(message)? AppUtils.getString2(R.string.e_u):message));
            }

            @Override
            public void onSuccess(List<HotScoreBottomData> scores) {
                // A null or empty list counts as a failure and is reported with code -1 and the
                // default message.
                if(scores==null || scores.isEmpty()){
                    onFailed(-1,AppUtils.getString2(R.string.e_u));
                    return;
                }
                hotScoreData.setData(scores);
            }
        });
    }
    /**
     * 规范胆包数据
     */
    private ArrayList<Bdan> normalizeBdans(List<Bdan> originBdans){
        // The result always has exactly three entries. Entries past index 2 are dropped. A null
        // list, a short list or a null element is padded with a placeholder whose session and both
        // scores are 0 and whose score text is "-/-". Real entries are modified in place.
        ArrayList<Bdan> result = new ArrayList<>();
        int totalTimes = 0;
        for(int i=0;i<3;i++){
            Bdan bdan;
            if(originBdans!=null && i<originBdans.size() && originBdans.get(i)!=null){
                bdan = originBdans.get(i);
                try{
                    // Times are added before the score is split, so an entry whose score text then
                    // fails to parse still counts toward the total.
                    totalTimes += StringParser.parseInt(originBdans.get(i).getTimes());
                    // A score of "2-1" gives host 2 and guest 1; a null score text or one with no
                    // "-" throws, and the catch resets that entry to placeholder values.
                    String[] score = bdan.getScores().split("-");
                    bdan.setHostScore(StringParser.parseInt(score[0]));
                    bdan.setGuestScore(StringParser.parseInt(score[1]));
                }catch (Exception e){
                    bdan.setSession(0);
                    bdan.setHostScore(0);
                    bdan.setGuestScore(0);
                    bdan.setScores("-/-");
                    e.printStackTrace();
                }
            }else{
                bdan = new Bdan();
                bdan.setSession(0);
                bdan.setHostScore(0);
                bdan.setGuestScore(0);
                bdan.setScores("-/-");
            }
            result.add(bdan);
        }
        // Every entry gets the same total, the sum of times over the real entries; with times "4",
        // "3" and "1", each entry's total is 8.
        for(Bdan bdan:result){
            bdan.setTotal(totalTimes);
        }
        return result;
    }

    /**
     * 入球分布
     */
    public void loadDistribution(String limit, boolean includeLeagueName, boolean isFixed){
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("matchSize",limit);
        params.put("fixed",String.valueOf(isFixed));
        if(includeLeagueName){
            params.put("leagueId", teamInfo.getLeagueId());
        }else{
            params.put("leagueId", "");
        }
        httpApi.fetchGoalDistributions(params, new ScopeCallback<List<Distribution>>(this) {
            @Override
            public void onFailed(int code, String message) {
                distributionData.setError(code,(TextUtils.isEmpty(message)? AppUtils.getString2(R.string.e_u):message));
            }

            @Override
            public void onSuccess(List<Distribution> list) {
                // A null or empty list returns without touching distributionData, so observers
                // keep whatever value they had.
                if(list==null || list.isEmpty()){
                    return;
                }
                String hostTeamId = teamInfo.getHostTeamId();
                String guestTeamId = teamInfo.getGuestTeamId();
                Distribution hostTeamDistribution = null;
                Distribution guestTeamDistribution = null;
                String hostTeamLogo = teamInfo.getHostTeamLogo();
                String hostTeamName = teamInfo.getHostTeamName();
                String guestTeamLogo = teamInfo.getGuestTeamLogo();
                String guestTeamName = teamInfo.getGuestTeamName();
                for(Distribution d:list){
                    if(d==null){
                        continue;
                    }
                    String distributionTeamId = d.getTeamId();
                    //入球用得球，丢球用失球
                    int hostRange15=0,hostRange30=0,hostRange45=0,hostRange60=0,hostRange75=0,hostRange90 = 0;
                    int guestRange15=0,guestRange30=0,guestRange45=0,guestRange60=0,guestRange75=0,guestRange90 = 0;
                    // When fixed, an entry for the guest team has its host and guest range fields
                    // swapped: guestRange15 "2" with hostRange15 "5" becomes hostRange15 2 and
                    // guestRange15 5. Host entries, and all entries when not fixed, are copied
                    // straight across. When fixed and the team id matches neither team, all twelve
                    // values stay 0.
                    if(isFixed){
                        if(guestTeamId.equals(distributionTeamId)){
                            hostRange15 = StringParser.parseInt(d.getGuestRange15());
                            hostRange30 = StringParser.parseInt(d.getGuestRange30());
                            hostRange45 = StringParser.parseInt(d.getGuestRange45());
                            hostRange60 = StringParser.parseInt(d.getGuestRange60());
                            hostRange75 = StringParser.parseInt(d.getGuestRange75());
                            hostRange90 = StringParser.parseInt(d.getGuestRange90());
                            guestRange15 = StringParser.parseInt(d.getHostRange15());
                            guestRange30 = StringParser.parseInt(d.getHostRange30());
                            guestRange45 = StringParser.parseInt(d.getHostRange45());
                            guestRange60 = StringParser.parseInt(d.getHostRange60());
                            guestRange75 = StringParser.parseInt(d.getHostRange75());
                            guestRange90 = StringParser.parseInt(d.getHostRange90());
                        }else if (hostTeamId.equals(distributionTeamId)){
                            hostRange15 = StringParser.parseInt(d.getHostRange15());
                            hostRange30 = StringParser.parseInt(d.getHostRange30());
                            hostRange45 = StringParser.parseInt(d.getHostRange45());
                            hostRange60 = StringParser.parseInt(d.getHostRange60());
                            hostRange75 = StringParser.parseInt(d.getHostRange75());
                            hostRange90 = StringParser.parseInt(d.getHostRange90());
                            guestRange15 = StringParser.parseInt(d.getGuestRange15());
                            guestRange30 = StringParser.parseInt(d.getGuestRange30());
                            guestRange45 = StringParser.parseInt(d.getGuestRange45());
                            guestRange60 = StringParser.parseInt(d.getGuestRange60());
                            guestRange75 = StringParser.parseInt(d.getGuestRange75());
                            guestRange90 = StringParser.parseInt(d.getGuestRange90());
                        }
                    }else{
                        hostRange15 = StringParser.parseInt(d.getHostRange15());
                        hostRange30 = StringParser.parseInt(d.getHostRange30());
                        hostRange45 = StringParser.parseInt(d.getHostRange45());
                        hostRange60 = StringParser.parseInt(d.getHostRange60());
                        hostRange75 = StringParser.parseInt(d.getHostRange75());
                        hostRange90 = StringParser.parseInt(d.getHostRange90());
                        guestRange15 = StringParser.parseInt(d.getGuestRange15());
                        guestRange30 = StringParser.parseInt(d.getGuestRange30());
                        guestRange45 = StringParser.parseInt(d.getGuestRange45());
                        guestRange60 = StringParser.parseInt(d.getGuestRange60());
                        guestRange75 = StringParser.parseInt(d.getGuestRange75());
                        guestRange90 = StringParser.parseInt(d.getGuestRange90());
                    }
                    // Writing the parsed ints back leaves every range field as a plain decimal
                    // string.
                    d.setHostRange15(String.valueOf(hostRange15));
                    d.setHostRange30(String.valueOf(hostRange30));
                    d.setHostRange45(String.valueOf(hostRange45));
                    d.setHostRange60(String.valueOf(hostRange60));
                    d.setHostRange75(String.valueOf(hostRange75));
                    d.setHostRange90(String.valueOf(hostRange90));
                    d.setGuestRange15(String.valueOf(guestRange15));
                    d.setGuestRange30(String.valueOf(guestRange30));
                    d.setGuestRange45(String.valueOf(guestRange45));
                    d.setGuestRange60(String.valueOf(guestRange60));
                    d.setGuestRange75(String.valueOf(guestRange75));
                    d.setGuestRange90(String.valueOf(guestRange90));
                    // winTotal is the sum of the six host ranges and lostTotal the sum of the six
                    // guest ranges; host ranges 1, 0, 2, 0, 1 and 1 give winTotal "5".
                    int totalHostGoalRange = hostRange15 + hostRange30 + hostRange45 + hostRange60 + hostRange75 + hostRange90;
                    int totalGuestGoalRange = guestRange15 + guestRange30 + guestRange45 + guestRange60 + guestRange75 + guestRange90;
                    d.setWinTotal(String.valueOf(totalHostGoalRange));
                    d.setLostTotal(String.valueOf(totalGuestGoalRange));
                    // Any entry that is not the host team, including one with an unmatched id, is
                    // labelled and kept as the guest; a later entry for the same side replaces an
                    // earlier one.
                    if(hostTeamId.equals(distributionTeamId)){
                        d.setTeamLogo(hostTeamLogo);
                        d.setTeamName(hostTeamName);
                        hostTeamDistribution = d;
                    }else{
                        d.setTeamLogo(guestTeamLogo);
                        d.setTeamName(guestTeamName);
                        guestTeamDistribution = d;
                    }
                }
                // Both sides must be found, otherwise the load is reported as a failure with code
                // Integer.MIN_VALUE.
                if(hostTeamDistribution==null || guestTeamDistribution==null){
                    onFailed(Integer.MIN_VALUE,AppUtils.getString2(R.string.e_u));
                    return;
                }
                // The same list object is reused and published holding exactly host then guest,
                // with any other entries dropped.
                list.clear();
                list.add(hostTeamDistribution);
                list.add(guestTeamDistribution);
                distributionData.setData(list);
            }
        });
    }

    /**
     * 得失球区域数据
     */
    public void loadGoalInfo(String limit,boolean fixed, boolean inludeLeagueName){
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("limit",limit);
        params.put("fixed",String.valueOf(fixed));
        if(inludeLeagueName){
            params.put("leagueId", teamInfo.getLeagueId());
        }else{
            params.put("leagueId", "");
        }
        httpApi.fetchGoalStatRate(params, new ScopeCallback<BaseGoalInfo>(this) {
            @Override
            public void onSuccess(BaseGoalInfo list) {
                // A response whose goalStatRateVOS list is empty is treated as a failure with code
                // Integer.MIN_VALUE.
                if(list==null || list.getGoalStatRateVOS().isEmpty()){
                    onFailed(Integer.MIN_VALUE,AppUtils.getString2(R.string.e_u));
                }else{
                    goalInfoData.setData(list);
                }

            }

            @Override
            public void onFailed(int code, String message) {
                goalInfoData.setError(code,(TextUtils.isEmpty(message)? AppUtils.getString2(R.string.e_u):message));
            }
        });
    }

    /**
     * 设置初始数据
     */
    public void setTeamInfo(MatchTeamInfo teamInfo){
        // Must be called before any load method. Each load reads ids from this object when
        // building its request, and loadTrends, loadBdans and loadDistribution read it again while
        // handling the response.
        this.teamInfo = teamInfo;
    }
}
