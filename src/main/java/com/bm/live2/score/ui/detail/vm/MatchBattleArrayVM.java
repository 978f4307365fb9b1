/*
 * ViewModel for a match's lineup screen that loads football and basketball lineups, player, coach,
 * referee and stat data through one shared MatchHttpApi and publishes each result into its own
 * LiveDataWrap. Every load method issues one asynchronous request whose ScopeCallback is bound to
 * this ViewModel. On success it stores the payload with setData, and on failure it stores the code
 * and message with setError, so observers get either outcome through the same holder. The holders
 * are independent, and no load method needs another to have run first. Only the basketball
 * stat-details request parses a raw JSON string here instead of receiving a typed bean.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.BasketballPlayerStatBean;
import com.bm.live2.baselib.api.data.BasketballStatDetail;
import com.bm.live2.baselib.api.data.MatchBasketBallLineup;
import com.bm.live2.baselib.api.data.MatchLineup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.data.bean.BasketballPlayerInfoDetail;
import com.bm.live2.common.data.bean.FootballCoachInfo;
import com.bm.live2.common.data.bean.FootballJudgeInfo;
import com.bm.live2.common.data.bean.FootballPlayerInfo;
import com.bm.live2.common.data.bean.FootballPlayerInfoDetail;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

public class MatchBattleArrayVM extends BaseViewModel {
    /**
     * Single API client shared by every load method below.
     */
    MatchHttpApi api = new MatchHttpApi();
    /**
     * Lineup and basketball stat holders are private and exposed read-only through the getters
     * further down.
     */
    private LiveDataWrap<MatchLineup> lineupData = new LiveDataWrap<>();
    private LiveDataWrap<MatchBasketBallLineup> basketballLineupData = new LiveDataWrap<>();
    /**
     * Player, coach and judge holders are public fields that views observe directly.
     */
    public LiveDataWrap<FootballPlayerInfo> footballPlayerInfoData = new LiveDataWrap<>();
    public LiveDataWrap<FootballPlayerInfoDetail> footballPlayerDetailData = new LiveDataWrap<>();
    public LiveDataWrap<BasketballPlayerInfoDetail> basketballPlayerDetailData = new LiveDataWrap<>();
    public LiveDataWrap<FootballCoachInfo> footballCoachInfoData = new LiveDataWrap<>();
    public LiveDataWrap<FootballJudgeInfo> footballJudgeInfoData = new LiveDataWrap<>();
    private LiveDataWrap<BasketballPlayerStatBean> basketballPlayerStatData = new LiveDataWrap<>();
    private LiveDataWrap<Map<String, BasketballStatDetail>> basketballStatDetailsData = new LiveDataWrap<>();

    public MatchBattleArrayVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both seasonId and season are forwarded unchanged to the API.
     */
    public void loadBasketballPlayerDetail(int matchId, int playerId, int seasonId, int season) {
        api.fetchBasketballPlayerDetail(matchId, playerId, seasonId, season, new ScopeCallback<BasketballPlayerInfoDetail>(this) {
            @Override
            public void onSuccess(BasketballPlayerInfoDetail data) {
                basketballPlayerDetailData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                basketballPlayerDetailData.setError(code, msg);
            }
        });
    }

    /**
     * The caller's values take precedence over the server's for display fields, applied inside
     * onSuccess before publishing.
     */
    public void loadFootballCoachInfo(int matchId, int playerId, int seasonId, 
                                      final String teamLogo, final String picUrl, final String name) {
        api.fetchFootballCoachInfo(matchId, playerId, seasonId, new ScopeCallback<FootballCoachInfo>(this) {
            @Override
            public void onSuccess(FootballCoachInfo data) {
                // teamLogo is always overwritten, even with an empty or null value, while picUrl
                // and name replace the server's values only when non-empty. For example, with
                // picUrl "" and name "X", the server's picture is kept and the name becomes "X".
                data.setTeamLogo(teamLogo);
                if (!TextUtils.isEmpty(picUrl)) {
                    data.setPicUrl(picUrl);
                }
                if (!TextUtils.isEmpty(name)) {
                    data.setName(name);
                }
                footballCoachInfoData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballCoachInfoData.setError(code, msg);
            }
        });
    }

    /**
     * Like loadFootballPlayerInfo, this takes a position, but it publishes the detailed bean to a
     * separate holder.
     */
    public void loadFootballPlayerDetail(int matchId, int playerId, int seasonId, final int position) {
        api.fetchFootballPlayerDetail(matchId, playerId, seasonId, position, new ScopeCallback<FootballPlayerInfoDetail>(this) {
            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                footballPlayerDetailData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballPlayerDetailData.setError(code, msg);
            }
        });
    }

    public void loadFootballJudgeInfo(int matchId, int playerId, int seasonId, final String name) {
        api.fetchFootballJudgeInfo(matchId, playerId, seasonId, new ScopeCallback<FootballJudgeInfo>(this) {
            @Override
            public void onSuccess(FootballJudgeInfo data) {
                // The caller's name is used only as a fallback here, the reverse of the coach
                // case. A non-empty server name is kept, and an empty or null one is replaced.
                if (TextUtils.isEmpty(data.getName())) {
                    data.setName(name);
                }
                footballJudgeInfoData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballJudgeInfoData.setError(code, msg);
            }
        });
    }

    /**
     * Publishes the basic player bean into footballPlayerInfoData, separate from the detail
     * holder.
     */
    public void loadFootballPlayerInfo(int matchId, int playerId, int seasonId, 
                                       final int position) {
        api.fetchFootballPlayerInfo(matchId, playerId, seasonId, position, new ScopeCallback<FootballPlayerInfo>(this) {
            @Override
            public void onSuccess(FootballPlayerInfo data) {
                footballPlayerInfoData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballPlayerInfoData.setError(code, msg);
            }
        });
    }

    /**
     * Getters hand out the private holders so callers can observe them but cannot swap them.
     */
    public LiveDataWrap<MatchBasketBallLineup> getBasketballLineup() {
        return basketballLineupData;
    }

    public LiveDataWrap<MatchLineup> getLineup() {
        return lineupData;
    }

    public LiveDataWrap<BasketballPlayerStatBean> getBasketballPlayerStat() {
        return basketballPlayerStatData;
    }

    public LiveDataWrap<Map<String, BasketballStatDetail>> getBasketballStatDetails() {
        return basketballStatDetailsData;
    }

    /**
     * Loads stats for the whole match, and the result goes to basketballPlayerStatData.
     */
    public void loadBasketballPlayerStat(int matchId) {
        api.fetchBasketballPlayerStat(matchId, new ScopeCallback<BasketballPlayerStatBean>(this) {
            @Override
            public void onSuccess(BasketballPlayerStatBean basketballPlayerStatBean) {
                basketballPlayerStatData.setData(basketballPlayerStatBean);
            }

            @Override
            public void onFailed(int i, String s) {
                basketballPlayerStatData.setError(i, s);
            }
        });
    }

    /**
     * The players string and isHome flag are passed through as-is, and the callback receives the
     * unparsed response body.
     */
    public void loadBasketballStatDetails(int matchId, String players, boolean isHome) {
        api.fetchPlayerMatchDetail(matchId, players, isHome, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int i, String s) {
                basketballStatDetailsData.setError(i, s);
            }

            // The response arrives as raw JSON; the stat map is read from its "data" field.
            @Override
            public void onSuccess(String s) {
                try {
                    // A null or empty body is not parsed and instead becomes an error with code
                    // -1.
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jObj = new JSONObject(s);
                        // optInt gives 0 when "code" is missing or not numeric, so such a response
                        // takes the error branch below with code 0.
                        if (200 == jObj.optInt("code")) {
                            // optString returns "" rather than null when "data" is absent, and
                            // returns an object's JSON text when "data" is a nested object, which
                            // Gson then parses.
                            String data = jObj.optString("data");
                            if (data != null) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic Map type at
                                // runtime, so Gson builds a string-keyed map of
                                // BasketballStatDetail. For example, {"7":{...}} yields one entry
                                // with key "7".
                                Map<String, BasketballStatDetail> statDetail = gson.fromJson(data,
                                        new TypeToken<Map<String, BasketballStatDetail>>() {
                                        }.getType());
                                basketballStatDetailsData.setData(statDetail);
                            } else {
                                basketballStatDetailsData.setData(null);
                            }
                        } else {
                            // The server's own code and message are passed through, and a missing
                            // "msg" becomes an empty string.
                            basketballStatDetailsData.setError(jObj.optInt("code"), jObj.optString("msg"));
                        }
                    } else {
                        // Error text comes from a string resource, so the observer gets a
                        // localized message instead of a raw code alone.
                        basketballStatDetailsData.setError(-1, AppUtils.getString2(R.string.e_9));
                    }
                } catch (Exception e) {
                    // Any failure in JSONObject or Gson parsing is caught here and reported as
                    // code -1, so a malformed body still reaches the observer as an error instead
                    // of crashing the callback.
                    basketballStatDetailsData.setError(-1, AppUtils.getString2(R.string.e_8));
                }
            }
        });
    }

    /**
     * Basketball lineup goes to its own holder, kept apart from the football MatchLineup.
     */
    public void loadBasketballLineup(int matchId) {
        api.fetchBasketballLineup(matchId, new ScopeCallback<MatchBasketBallLineup>(this) {
            @Override
            public void onSuccess(MatchBasketBallLineup data) {
                basketballLineupData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                basketballLineupData.setError(code, msg);
            }
        });
    }

    /**
     * Football lineup request, and the result is published through getLineup.
     */
    public void loadLineup(int matchId) {
        api.fetchMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup data) {
                lineupData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                lineupData.setError(code, msg);
            }
        });
    }

}
