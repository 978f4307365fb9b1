/*
 * Loads the analysis sections of a football match detail screen. Each result, or an error with a
 * fallback message, goes to its own LiveDataWrap field for the screen to observe. Every loader
 * except loadLineup builds its request from the MatchTeamInfo stored by setTeamInfo, so that call
 * has to come first. The recent-form loaders all go through fetchRecentHistory and differ only in
 * their league and side arguments. The upcoming-history loads run host first, then guest, and
 * collect both into one list. Responses are stamped with the team info, and some are filtered,
 * reordered or cut down to the two teams before they are posted.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.MatchHalfFullInfoBean;
import com.bm.live2.baselib.api.data.MatchLineup;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.baselib.api.entity.AnalysisFbHistory;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.LeaguePoint;
import com.bm.live2.baselib.api.entity.LeaguePointGroup;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.RecentHistory;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Title: FootBall Detail Vm
 */
public class AnalysisFbVM extends BaseViewModel {
    /**
     * A separate view model created in the constructor with the same Application; in this class it
     * is only created and exposed.
     */
    public MatchBattleArrayVM battleArrayVM;

    /**
     * Holds the match, league and team ids, names and logos behind every request here except the
     * lineup. It stays null until setTeamInfo runs and is read without null checks.
     */
    protected MatchTeamInfo teamInfo;
    protected MatchHttpApi httpApi = new MatchHttpApi();
    public LiveDataWrap<AnalysisFbHistory> fbHistoryData = new LiveDataWrap<>();
    public LiveDataWrap<LeaguePointGroup> leaguePointGroupData = new LiveDataWrap<>();
    public LiveDataWrap<MatchLineup> lineupData = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchHalfFullInfoBean>> halfFullInfoData = new LiveDataWrap<>();

    /**
     * The host and guest recent loaders each write only to their own field. A later call with
     * different filters replaces the earlier value.
     */
    public LiveDataWrap<RecentHistory> hostRecentHistoryData = new LiveDataWrap<>();
    public LiveDataWrap<RecentHistory> guestRecentHistoryData = new LiveDataWrap<>();

    /**
     * Upcoming-history results for each team. analysisHistoryListData holds those entries that
     * came back with matches, host first.
     */
    public LiveDataWrap<AnalysisHistory> hostAnalysisHistoryData = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> guestAnalysisHistoryData = new LiveDataWrap<>();
    public LiveDataWrap<List<AnalysisHistory>> analysisHistoryListData = new LiveDataWrap<>();

    public LiveDataWrap<List<LeaguePoint>> leaguePointListData = new LiveDataWrap<>();

    public AnalysisFbVM(@NonNull Application application) {
        super(application);
        battleArrayVM = new MatchBattleArrayVM(application);
    }

    /**
     * The shared request for one team's upcoming history in this match. The caller's callback
     * decides which fields receive the result.
     */
    private void loadAnalysisHistory(String matchId, String teamId, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchId);
        param.put("teamId", teamId);
        httpApi.fetchTeamUpcomingHistory(param, callback);
    }

    /**
     * Second step of the host-then-guest chain. It receives the list that already holds the host
     * entry, if the host had matches, and appends the guest entry. analysisHistoryListData
     * therefore ends up as [host, guest] or just [guest].
     */
    private void loadGuestAnalysisHistory(List<AnalysisHistory> list) {
        loadAnalysisHistory(teamInfo.getMatchId(), teamInfo.getGuestTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory analysisHistory) {
                // A null response or an empty match list counts as a failure. The list error is
                // first set with Integer.MIN_VALUE, then onFailed overwrites it with code -1 and
                // also sets the guest field's error.
                if (analysisHistory == null || analysisHistory.getMatches() == null || analysisHistory.getMatches().size() <= 0) {
                    analysisHistoryListData.setError(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                    onFailed(-1, AppUtils.getString2(R.string.e_u));
                } else {
                    // Stamps the shared team info and copies the guest's name, logo and id into
                    // the current-team fields. The entry then carries its own side's identity.
                    analysisHistory.setTeamInfo(teamInfo);
                    analysisHistory.setCurrTeamName(analysisHistory.getTeamInfo().getGuestTeamName());
                    analysisHistory.setCurrTeamLogo(analysisHistory.getTeamInfo().getGuestTeamLogo());
                    analysisHistory.setCurrTeamId(analysisHistory.getTeamInfo().getGuestTeamId());
                    list.add(analysisHistory);
                    analysisHistoryListData.setData(list);
                    guestAnalysisHistoryData.setData(analysisHistory);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                // A null or empty server message falls back to the generic e_u string, as in the
                // other failure handlers here.
                final String err = TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_u) : error;
                analysisHistoryListData.setError(errorCode, err);
                guestAnalysisHistoryData.setError(errorCode, err);
            }
        });
    }

    /**
     * Writes only to guestRecentHistoryData. The league and side arguments come from the public
     * guest wrappers below.
     */
    private void loadGuestRecentHistory(String matchId, String leagueId, String teamId, String side, String size) {
        fetchRecentHistory(matchId, leagueId, teamId, side, size, new ScopeCallback<RecentHistory>(this) {
            @Override
            public void onSuccess(RecentHistory recentHistory) {
                // A null body is reported with Integer.MIN_VALUE because the server supplied no
                // code.
                if (recentHistory != null) {
                    recentHistory.setTeamInfo(teamInfo);
                    guestRecentHistoryData.setData(recentHistory);
                } else {
                    guestRecentHistoryData.setError(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                guestRecentHistoryData.setError(errorCode, TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_u) : error);
            }
        });
    }

    /**
     * The host counterpart of loadGuestRecentHistory; it writes only to hostRecentHistoryData.
     */
    private void loadHostRecentHistory(String matchId, String leagueId, String teamId, String side, String size) {
        fetchRecentHistory(matchId, leagueId, teamId, side, size, new ScopeCallback<RecentHistory>(this) {
            @Override
            public void onSuccess(RecentHistory recentHistory) {
                if (recentHistory != null) {
                    recentHistory.setTeamInfo(teamInfo);
                    hostRecentHistoryData.setData(recentHistory);
                } else {
                    hostRecentHistoryData.setError(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                hostRecentHistoryData.setError(errorCode, TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_u) : error);
            }
        });
    }

    /**
     * Builds the shared recent-history request. The wrappers differ only in leagueId, which is
     * either empty or the match's league id, and in side, which is "all", "host" or "guest". size
     * is passed on unchanged.
     */
    private void fetchRecentHistory(String matchId, String leagueId, String teamId, String side, String size, ScopeCallback<RecentHistory> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchId);
        param.put("teamId", teamId);
        param.put("side", side);
        param.put("leagueId", leagueId);
        param.put("size", size);
        httpApi.fetchRecentHistory(param, callback);
    }

    /**
     * The guest request is started only from inside the host callback, whether the host load
     * succeeds, comes back empty or fails. So the guest entry always lands after the host's, and
     * the guest load runs even when the host load fails. Example: host returns 3 matches and guest
     * 2, giving [host, guest]; host returns none, giving [guest].
     */
    public void loadHostAnalysisHistory() {
        // A fresh list for each call, shared by the host callback and the guest step, so repeated
        // loads don't pile up entries.
        final List<AnalysisHistory> rls = new ArrayList<>();
        loadAnalysisHistory(teamInfo.getMatchId(), teamInfo.getHostTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory analysisHistory) {
                if (analysisHistory == null || analysisHistory.getMatches() == null || analysisHistory.getMatches().size() <= 0) {
                    // The guest load starts with the list still empty, and then the host error is
                    // posted.
                    loadGuestAnalysisHistory(rls);
                    hostAnalysisHistoryData.setError(-1, AppUtils.getString2(R.string.e_u));
                } else {
                    analysisHistory.setTeamInfo(teamInfo);
                    analysisHistory.setCurrTeamName(analysisHistory.getTeamInfo().getHostTeamName());
                    analysisHistory.setCurrTeamLogo(analysisHistory.getTeamInfo().getHostTeamLogo());
                    analysisHistory.setCurrTeamId(analysisHistory.getTeamInfo().getHostTeamId());
                    hostAnalysisHistoryData.setData(analysisHistory);
                    rls.add(analysisHistory);
                    loadGuestAnalysisHistory(rls);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                hostAnalysisHistoryData.setError(errorCode, TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_u) : error);
                loadGuestAnalysisHistory(rls);
            }
        });
    }

    /**
     * Guest form with an empty leagueId and side "all".
     */
    public void loadGuestRecentAll(String size) {
        loadGuestRecentHistory(teamInfo.getMatchId(), "", teamInfo.getGuestTeamId(), "all", size);
    }

    /**
     * Host form with an empty leagueId and side "all".
     */
    public void loadHostRecentAll(String size) {
        loadHostRecentHistory(teamInfo.getMatchId(), "", teamInfo.getHostTeamId(), "all", size);
    }

    /**
     * Like loadGuestRecentAll, but sends the match's league id.
     */
    public void loadGuestLeagueRecentAll(String size) {
        loadGuestRecentHistory(teamInfo.getMatchId(), teamInfo.getLeagueId(), teamInfo.getGuestTeamId(), "all", size);
    }

    /**
     * Sends the match's league id with side "guest".
     */
    public void loadGuestAwayLeagueRecent(String size) {
        loadGuestRecentHistory(teamInfo.getMatchId(), teamInfo.getLeagueId(), teamInfo.getGuestTeamId(), "guest", size);
    }

    /**
     * Sends side "guest" with an empty leagueId.
     */
    public void loadGuestAwayRecent(String size) {
        loadGuestRecentHistory(teamInfo.getMatchId(), "", teamInfo.getGuestTeamId(), "guest", size);
    }

    /**
     * isFilter chooses between the match's league id and an empty string for leagueId. isUpZero is
     * sent as "true" or "false" under the fixed key.
     */
    public void loadFbHistory(boolean isFilter, boolean isUpZero, String size) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", teamInfo.getMatchId());
        param.put("fixed", String.valueOf(isUpZero));
        param.put("size", size);
        if (isFilter) {
            param.put("leagueId", teamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        httpApi.fetchFbAnalysisHistory(param, new ScopeCallback<AnalysisFbHistory>(this) {
            @Override
            public void onSuccess(AnalysisFbHistory fbHistory) {
                // Only a null match list counts as an error here; an empty list is accepted and
                // posted.
                if (fbHistory != null && fbHistory.getMatches() != null) {
                    fbHistory.setTeamInfo(teamInfo);
                    fbHistoryData.setData(fbHistory);
                } else {
                    // Uses code 0 here, where the recent and upcoming loaders use
                    // Integer.MIN_VALUE or -1 for a missing body.
                    fbHistoryData.setError(0, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                fbHistoryData.setError(errorCode, TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_u) : error);
            }
        });
    }

    /**
     * Host form with the match's league id and side "all".
     */
    public void loadHostLeagueRecentAll(String size) {
        loadHostRecentHistory(teamInfo.getMatchId(), teamInfo.getLeagueId(), teamInfo.getHostTeamId(), "all", size);
    }

    /**
     * Host form with the match's league id and side "host".
     */
    public void loadHostLeagueRecentHome(String size) {
        loadHostRecentHistory(teamInfo.getMatchId(), teamInfo.getLeagueId(), teamInfo.getHostTeamId(), "host", size);
    }

    /**
     * Host form with side "host" and an empty leagueId.
     */
    public void loadHostRecentHome(String size) {
        loadHostRecentHistory(teamInfo.getMatchId(), "", teamInfo.getHostTeamId(), "host", size);
    }

    /**
     * 加载半全场
     */
    public void loadHalfFullInfo(boolean isFilter, boolean isUpZero, String size) {
        // Takes the same filter parameters as loadFbHistory, except that the count is sent under
        // matchSize.
        Map<String, String> param = new HashMap<>();
        param.put("matchId", teamInfo.getMatchId());
        param.put("fixed", String.valueOf(isUpZero));
        param.put("matchSize", size);
        if (isFilter) {
            param.put("leagueId", teamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        httpApi.fetchSoccerHalfFull(param, new ScopeCallback<List<MatchHalfFullInfoBean>>(this) {
            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> matchHalfFullInfoBeanList) {
                // Only a response of exactly six entries is used; null or any other size posts
                // nothing to halfFullInfoData.
                if (matchHalfFullInfoBeanList != null && matchHalfFullInfoBeanList.size() == 6) {
                    // Rebuilds a seven-entry list from response positions 1, 2, 0, a placeholder,
                    // then 3, 5, 4. Example: [a,b,c,d,e,f] becomes [b,c,a,P,d,f,e].
                    List<MatchHalfFullInfoBean> list = new ArrayList<>();
                    list.add(matchHalfFullInfoBeanList.get(1));
                    list.add(matchHalfFullInfoBeanList.get(2));
                    list.add(matchHalfFullInfoBeanList.get(0));

                    // An empty bean typed "3" fills the middle slot between the two groups of
                    // three.
                    MatchHalfFullInfoBean infoBean = new MatchHalfFullInfoBean();
                    infoBean.setHostGuestType("3");
                    list.add(infoBean);

                    list.add(matchHalfFullInfoBeanList.get(3));
                    list.add(matchHalfFullInfoBeanList.get(5));
                    list.add(matchHalfFullInfoBeanList.get(4));

                    halfFullInfoData.setData(list);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                // The server's code and message are dropped; the error is always code 0 with the
                // generic text.
                halfFullInfoData.setError(0, AppUtils.getString2(R.string.e_u));
            }
        });
    }

    /**
     * 加载积分榜
     */
    public void loadLeaguePoints(final boolean isFilterType) {
        // Only the match id is sent. isFilterType decides which part of the returned group is
        // searched.
        Map<String, String> param = new HashMap<>();
        param.put("matchId", teamInfo.getMatchId());
        httpApi.fetchLeagueRankList(param, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup leaguePointGroup) {
                if (leaguePointGroup != null) {
                    List<LeaguePoint> list = new ArrayList<>();
                    LeaguePoint hLeaguePoint = null;
                    LeaguePoint gLeaguePoint = null;
                    // In filtered mode the host is looked for only in the host list and the guest
                    // only in the guest list. Each search stops at its first match.
                    if (isFilterType) {
                        List<LeaguePoint> lists = leaguePointGroup.getHost();
                        List<LeaguePoint> gs = leaguePointGroup.getGuest();
                        if (lists != null) {
                            for (LeaguePoint leaguePoint : lists) {
                                if (leaguePoint != null) {
                                    if (teamInfo.getHostTeamId().equals(leaguePoint.getTeamId())) {
                                        leaguePoint.setCurrTeamName(teamInfo.getHostTeamName());
                                        hLeaguePoint = leaguePoint;
                                        break;
                                    }
                                }
                            }
                        }
                        if (gs != null) {
                            for (LeaguePoint leaguePoint : gs) {
                                if (leaguePoint != null) {
                                    if (teamInfo.getGuestTeamId().equals(leaguePoint.getTeamId())) {
                                        leaguePoint.setCurrTeamName(teamInfo.getGuestTeamName());
                                        gLeaguePoint = leaguePoint;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // In unfiltered mode the whole table is scanned once with no early exit,
                        // so the last entry matching each id is kept.
                        List<LeaguePoint> leaguePoints = leaguePointGroup.getAll();
                        if (leaguePoints != null && !leaguePoints.isEmpty()) {
                            String hid = teamInfo.getHostTeamId();
                            String gid = teamInfo.getGuestTeamId();
                            for (LeaguePoint leaguePoint : leaguePoints) {
                                if (leaguePoint != null) {
                                    // The host id is checked first, so an entry matching both ids
                                    // is taken as the host.
                                    if (hid.equals(leaguePoint.getTeamId())) {
                                        leaguePoint.setCurrTeamName(teamInfo.getHostTeamName());
                                        hLeaguePoint = leaguePoint;
                                    } else if (gid.equals(leaguePoint.getTeamId())) {
                                        leaguePoint.setCurrTeamName(teamInfo.getGuestTeamName());
                                        gLeaguePoint = leaguePoint;
                                    }
                                }
                            }
                        }
                    }

                    // The posted list has 0 to 2 entries, host before guest, and a team missing
                    // from the table is left out. Example: if only the guest is found, the list is
                    // [guest].
                    if (hLeaguePoint != null) {
                        list.add(hLeaguePoint);
                    }
                    if (gLeaguePoint != null) {
                        list.add(gLeaguePoint);
                    }
                    leaguePointListData.setData(list);
                } else {
                    // A null group sends the error to both fields through onFailed.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
                // Runs after either branch, so on success observers get the raw group as well as
                // the two-team list.
                leaguePointGroupData.setData(leaguePointGroup);
            }

            @Override
            public void onFailed(int errorCode, String error) {
                final String err = TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_u) : error;
                leaguePointListData.setError(errorCode, err);
                leaguePointGroupData.setError(errorCode, err);
            }
        });
    }


    /**
     * 加载球员阵容
     */
    public void loadLineup(int matchId) {
        // Takes the match id directly and does not read teamInfo.
        httpApi.fetchMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup matchLineup) {
                // A null body posts neither data nor an error.
                if (matchLineup != null) {
                    // Removes, in place, every host entry whose reason is empty, so only entries
                    // with a reason are posted. Iterator.remove avoids the
                    // ConcurrentModificationException that removing inside a for-each would throw.
                    if (matchLineup.getHostTeamMatchLineupList() != null) {
                        Iterator<MatchLineupItemBean> it = matchLineup.getHostTeamMatchLineupList().iterator();
                        while (it.hasNext()) {
                            MatchLineupItemBean m = it.next();
                            if (TextUtils.isEmpty(m.getReason())) {
                                it.remove();
                            }
                        }
                    }

                    // Applies the same reason filter to the guest list.
                    if (matchLineup.getGuestTeamMatchLineupList() != null) {
                        Iterator<MatchLineupItemBean> it = matchLineup.getGuestTeamMatchLineupList().iterator();
                        while (it.hasNext()) {
                            MatchLineupItemBean m = it.next();
                            if (TextUtils.isEmpty(m.getReason())) {
                                it.remove();
                            }
                        }
                    }
                    lineupData.setData(matchLineup);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                lineupData.setError(0, AppUtils.getString2(R.string.e_u));
            }
        });
    }

    /**
     * Must be called before any loader that reads teamInfo. Responses stamped with setTeamInfo
     * share this same object.
     */
    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
