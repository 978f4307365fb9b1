/*
 * Loads four basketball analysis sections for one match and posts each result to its own
 * MutableLiveData list. Every request is built from the MatchTeamInfo given to setTeamInfo, so
 * that call must come first. Team-keyed responses are reduced to a host-then-guest pair. The
 * handlers differ in how they report problems: some post null, some an empty list.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.HotScoreBottomData;
import com.bm.live2.baselib.api.entity.BasketFenChaBean;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.SingleScoreBean;
import com.bm.live2.baselib.api.entity.Trend;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.score.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Title: 篮球专业分析VM
 * </p>
 * <p>
 * Description: 篮球专业分析VM
 * </p>
 */
public class BBProAnalysisVM extends BaseViewModel {
    private MatchTeamInfo teamInfo;
    private MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * For the basketFenCha, single-score and trend data, null means the request failed and an
     * empty list means nothing usable came back. The single-score field also gets null for an
     * empty response. hotScoreData gets an empty list in every unsuccessful case.
     */
    public MutableLiveData<List<Trend>> trendData = new MutableLiveData<>();
    public MutableLiveData<List<HotScoreBottomData>> hotScoreData = new MutableLiveData<>();
    public MutableLiveData<List<SingleScoreBean>> singleScoreData = new MutableLiveData<>();
    public MutableLiveData<List<BasketFenChaBean>> basketFenChaData = new MutableLiveData<>();

    public BBProAnalysisVM(@NonNull Application application) {
        super(application);
    }

    /**
     * domain is sent as the fixed flag and size as limit. A null or empty body becomes an empty
     * list.
     */
    public void loadBasketFenCha(boolean domain, String size) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", teamInfo.getMatchId());
        param.put("limit", size);
        param.put("fixed", String.valueOf(domain));
        matchApi.fetchBasketFenCha(param, new ScopeCallback<List<BasketFenChaBean>>(this) {
            @Override
            public void onSuccess(List<BasketFenChaBean> basketFenChaBeans) {
                if (basketFenChaBeans == null || basketFenChaBeans.isEmpty()) {
                    basketFenChaData.setValue(new ArrayList<>());
                } else {
                    basketFenChaData.setValue(basketFenChaBeans);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                basketFenChaData.setValue(null);
            }
        });
    }


    public void loadHotScore(boolean isRight, String size) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", teamInfo.getMatchId());
        param.put("limit", size);
        // The league filter is always sent empty here, unlike loadTrend.
        param.put("leagueId", "");
        param.put("fixed", "" + isRight);
        matchApi.fetchHotScore(param, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> list) {
                if (list == null || list.isEmpty()) {
                    // Empty data is routed through onFailed, which posts an empty list.
                    onFailed(-1, AppUtils.getString2(R.string.e_u));
                } else {
                    hotScoreData.setValue(list);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                hotScoreData.setValue(new ArrayList<>());
            }
        });

    }

    /**
     * Keeps one host and one guest entry. Any entry whose team id isn't the host's gets the
     * guest's logo and name, and a later entry for the same side replaces an earlier one. Both
     * sides must be present, otherwise an empty list is posted. Example: [host, guestA, guestB]
     * gives [host, guestB].
     */
    public void loadSingleScore(String size, boolean type) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", teamInfo.getMatchId());
        param.put("limit", size);
        param.put("fixed", String.valueOf(type));
        matchApi.fetchSingleScore(param, new ScopeCallback<List<SingleScoreBean>>(this) {
            @Override
            public void onSuccess(List<SingleScoreBean> hotScoreSingleBeans) {
                if (hotScoreSingleBeans != null && !hotScoreSingleBeans.isEmpty()) {
                    String hid = teamInfo.getHostTeamId();
                    List<SingleScoreBean> list = new ArrayList<>();
                    SingleScoreBean host = null;
                    SingleScoreBean guest = null;
                    for (SingleScoreBean teamBean : hotScoreSingleBeans) {
                        if (teamBean == null) {
                            continue;
                        }
                        if (hid.equals(teamBean.getTeamId())) {
                            teamBean.setTeamLogo(teamInfo.getHostTeamLogo());
                            teamBean.setTeamName(teamInfo.getHostTeamName());
                            host = teamBean;
                        } else {
                            teamBean.setTeamLogo(teamInfo.getGuestTeamLogo());
                            teamBean.setTeamName(teamInfo.getGuestTeamName());
                            guest = teamBean;
                        }
                    }

                    if (guest != null && host != null) {
                        list.add(host);
                        list.add(guest);
                        singleScoreData.setValue(list);
                    } else {
                        singleScoreData.setValue(new ArrayList<>());
                    }
                } else {
                    // An empty body goes through onFailed and so posts null.
                    onFailed(-1, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                singleScoreData.setValue(null);
            }
        });
    }


    /**
     * 加载走势图
     *
     * @param size         场次
     * @param withFixed    是否是降参
     * @param withLeagueId 是否是同一联赛分析
     */
    public void loadTrend(String size, final boolean withFixed, final boolean withLeagueId) {
        // The response is a JSON object keyed by team id, and each side's value is parsed into a
        // Trend with Gson.
        Map<String, String> param = new HashMap<>();
        param.put("matchId", teamInfo.getMatchId());
        param.put("size", size);
        if (withLeagueId) {
            param.put("leagueId", teamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        param.put("fixed", withFixed + "");
        matchApi.fetchTrend(param, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                List<Trend> list = new ArrayList<>();
                try {
                    JSONObject j = new JSONObject(s);
                    String host = j.optString(teamInfo.getHostTeamId());
                    String guest = j.optString(teamInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    Trend hostT = gson.fromJson(host, Trend.class);
                    Trend guestT = gson.fromJson(guest, Trend.class);
                    // If at least one side parsed, a missing side becomes an empty Trend, so the
                    // list is always [host, guest]. If neither parsed, an empty list is posted.
                    if (hostT != null || guestT != null) {
                        list.add(hostT == null ? new Trend() : hostT);
                        list.add(guestT == null ? new Trend() : guestT);
                    }
                    trendData.setValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    trendData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                trendData.setValue(null);
            }
        });
    }

    /**
     * Must be called before any loader, since every request reads it without a null check.
     */
    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
