/*
 * Fetches match-library data through one MatchHttpApi and publishes each outcome as a
 * LiveDataResult on a public MutableLiveData for the UI to observe. Each callback wraps a non-null
 * response as a successful result. For a null response or an error it posts an error result
 * instead, and an empty server message is replaced by a fixed fallback text. Archive and
 * best-match loads share two pairs of streams, first and second, chosen by an int argument, so a
 * later result replaces an earlier one on the same stream. Attention and league requests identify
 * the user by login uid when logged in and by device id otherwise.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.AttentionResultBean;
import com.bm.live2.baselib.api.data.LeagueInfo;
import com.bm.live2.baselib.api.data.MatchLibBest;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.MatchLibSeasonResponse;
import com.bm.live2.baselib.api.data.RoundInfoResponse;
import com.bm.live2.baselib.api.data.ScheduleMatchResponse;
import com.bm.live2.baselib.api.data.TeamArchive;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.utils.YPanTransformation;

import java.util.List;

public class MatchLibDetailVM extends BaseViewModel {

    /**
     * Single API client shared by every request in this model; each call receives a ScopeCallback
     * bound to this model.
     */
    private MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * Team archive results. Both loadTeamArchives and loadTeamArchivesAlt post here, choosing the
     * stream by matchId 1 or 2.
     */
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> teamArchivesFirst = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> teamArchivesSecond = new MutableLiveData<>();

    /**
     * Best-match results from both loadBestMatches and loadBestMatchesPaged, chosen by type 1 or
     * 2, each tagged with its matchType.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> bestMatchesFirst = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> bestMatchesSecond = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<MatchLibSeason>>> seasons = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<LeagueInfo>> leagueInfo = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<RoundInfoResponse>> roundInfo = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<ScheduleMatchResponse>> scheduleMatches = new MutableLiveData<>();
    /**
     * attentionResult receives outcomes of attentionTournament and attentionResultSecond those of
     * cancelAttentionTournament, so observers can tell the two calls apart.
     */
    public MutableLiveData<LiveDataResult<AttentionResultBean>> attentionResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<AttentionResultBean>> attentionResultSecond = new MutableLiveData<>();

    public MatchLibDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends attentionTournament for the given relevance id and type; the user id is the login uid
     * turned into a string when logged in, otherwise AppUtils.getDeviceId32().
     */
    public void requestAttention(String relevanceId, int relevanceType) {
        String userId = LoginManager.isLogin() ? LoginManager.getUid2() + "" : AppUtils.getDeviceId32();
        matchApi.attentionTournament(relevanceId, userId, relevanceType, new ScopeCallback<AttentionResultBean>(this) {
            @Override
            public void onSuccess(AttentionResultBean attentionResultBean) {
                // A null body is treated as a failure: onFailed(-1, "") posts an error whose empty
                // message is then replaced by the fallback text.
                if (attentionResultBean == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<AttentionResultBean> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(attentionResultBean);
                    liveDataResult.setSuccessed(true);
                    attentionResult.setValue(liveDataResult);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<AttentionResultBean> liveDataResult = new LiveDataResult<>();
                // TextUtils.isEmpty is true for both null and "", so only those become the
                // fallback; any non-empty server message is kept.
                liveDataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                attentionResult.setValue(liveDataResult);
            }
        });
    }


    /**
     * Dispatches on type: 1 uses the Alt archive endpoint, 2 the regular one, and any other value
     * starts no request at all.
     */
    public void loadArchivesByType(int matchId, int type) {
        if (type == 1) {
            loadTeamArchivesAlt(matchId);
        } else if (type == 2) {
            loadTeamArchives(matchId);
        }
    }

    public void loadTeamArchives(int matchId) {
        onScopeStart(matchApi.fetchTeamArchives(matchId, new ScopeCallback<List<TeamArchive>>(this) {
            @Override
            public void onSuccess(List<TeamArchive> archives) {
                if (archives == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<List<TeamArchive>> dataResult = new LiveDataResult<>();
                    dataResult.setData(archives);
                    dataResult.setSuccessed(true);
                    // The destination is chosen by matchId, not by a separate type: 1 goes to
                    // teamArchivesFirst, 2 to teamArchivesSecond, and for any other matchId a
                    // result is built but nothing is posted.
                    if (matchId == 1) {
                        teamArchivesFirst.setValue(dataResult);
                    } else if (matchId == 2) {
                        teamArchivesSecond.setValue(dataResult);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<TeamArchive>> dataResult = new LiveDataResult<>();
                dataResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                // Failure routing mirrors success, so an error for matchId 1 replaces whatever
                // teamArchivesFirst held, including earlier data.
                if (matchId == 1) {
                    teamArchivesFirst.setValue(dataResult);
                } else if (matchId == 2) {
                    teamArchivesSecond.setValue(dataResult);
                }
            }
        }));
    }

    /**
     * Fetches best matches for an id, matchType and type; type picks the stream (1 first, 2
     * second, otherwise none).
     */
    public void loadBestMatches(String matchOrLabelId, int matchType, int type) {
        onScopeStart(matchApi.fetchMatchLibBest(matchOrLabelId, matchType, type, new ScopeCallback<List<MatchLibBest>>(this) {
            @Override
            public void onSuccess(List<MatchLibBest> results) {
                if (results == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<List<MatchLibBest>> dataResult = new LiveDataResult<>();
                    dataResult.setData(results);
                    dataResult.setSuccessed(true);
                    // matchType is stored as the tag on success and on failure alike, so an
                    // observer of a shared stream can tell which matchType produced the result.
                    dataResult.setTag(matchType);
                    if (type == 1) {
                        bestMatchesFirst.setValue(dataResult);
                    } else if (type == 2) {
                        bestMatchesSecond.setValue(dataResult);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibBest>> dataResult = new LiveDataResult<>();
                dataResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                dataResult.setTag(matchType);
                if (type == 1) {
                    bestMatchesFirst.setValue(dataResult);
                } else if (type == 2) {
                    bestMatchesSecond.setValue(dataResult);
                }
            }
        }));
    }

    /**
     * Same null handling and matchId routing as loadTeamArchives; only the endpoint,
     * fetchTeamArchivesAlt, differs.
     */
    public void loadTeamArchivesAlt(int matchId) {
        onScopeStart(matchApi.fetchTeamArchivesAlt(matchId, new ScopeCallback<List<TeamArchive>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<TeamArchive>> dataResult = new LiveDataResult<>();
                dataResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                if (matchId == 1) {
                    teamArchivesFirst.setValue(dataResult);
                } else if (matchId == 2) {
                    teamArchivesSecond.setValue(dataResult);
                }
            }

            @Override
            public void onSuccess(List<TeamArchive> archives) {
                if (archives == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<List<TeamArchive>> dataResult = new LiveDataResult<>();
                    dataResult.setData(archives);
                    dataResult.setSuccessed(true);
                    if (matchId == 1) {
                        teamArchivesFirst.setValue(dataResult);
                    } else if (matchId == 2) {
                        teamArchivesSecond.setValue(dataResult);
                    }
                }
            }
        }));
    }

    /**
     * Forwards to loadBestMatchesPaged with the id, matchType, type and attitudeType arguments.
     */
    public void loadBestMatchesFiltered(String matchOrLabelId, int matchType, int page, int type, int attitudeType) {
        loadBestMatchesPaged(matchOrLabelId, matchType, type, attitudeType);
    }

    /**
     * Same result handling as loadBestMatches, including the matchType tag and type routing, but
     * fetched through fetchMatchLibBestByHost, which also receives attitudeType.
     */
    public void loadBestMatchesPaged(String matchOrLabelId, int matchType, int type, int attitudeType) {
        onScopeStart(matchApi.fetchMatchLibBestByHost(matchOrLabelId, matchType, type, attitudeType, new ScopeCallback<List<MatchLibBest>>(this) {
            @Override
            public void onSuccess(List<MatchLibBest> results) {
                if (results == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<List<MatchLibBest>> dataResult = new LiveDataResult<>();
                    dataResult.setData(results);
                    dataResult.setSuccessed(true);
                    dataResult.setTag(matchType);
                    if (type == 1) {
                        bestMatchesFirst.setValue(dataResult);
                    } else if (type == 2) {
                        bestMatchesSecond.setValue(dataResult);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibBest>> dataResult = new LiveDataResult<>();
                dataResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                dataResult.setTag(matchType);
                if (type == 1) {
                    bestMatchesFirst.setValue(dataResult);
                } else if (type == 2) {
                    bestMatchesSecond.setValue(dataResult);
                }
            }
        }));
    }

    /**
     * Fetches league info for a tournament, using the same logged-in-or-device user id rule as
     * requestAttention.
     */
    public void loadLeagueInfo(String tournamentId) {
        String userId = LoginManager.isLogin() ? LoginManager.getUid2() + "" : AppUtils.getDeviceId32();
        matchApi.fetchLeagueInfo(tournamentId, userId, new ScopeCallback<LeagueInfo>(this) {
            @Override
            public void onSuccess(LeagueInfo leagueInfo) {
                if (leagueInfo == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                    result.setData(leagueInfo);
                    result.setSuccessed(true);
                    // Qualified with MatchLibDetailVM.this because the callback parameter
                    // leagueInfo shadows the field of the same name.
                    MatchLibDetailVM.this.leagueInfo.setValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                MatchLibDetailVM.this.leagueInfo.setValue(result);
            }
        });
    }

    public void loadRoundInfo(String tournamentId, int srcType) {
        matchApi.fetchRoundInfo(tournamentId, srcType, new ScopeCallback<RoundInfoResponse>(this) {
            @Override
            public void onSuccess(RoundInfoResponse roundInfoResponse) {
                if (roundInfoResponse == null) {
                    // Unlike the other loaders, a null response fails with a non-empty message, so
                    // onFailed posts that message as is rather than the fallback text.
                    onFailed(-1, "暂无数据");
                } else {
                    LiveDataResult<RoundInfoResponse> result = new LiveDataResult<>();
                    result.setData(roundInfoResponse);
                    result.setSuccessed(true);
                    MatchLibDetailVM.this.roundInfo.setValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<RoundInfoResponse> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                MatchLibDetailVM.this.roundInfo.setValue(result);
            }
        });
    }

    /**
     * Fetches schedule matches for a tournament narrowed by season, subId, scene and tab, and
     * posts the whole response.
     */
    public void loadScheduleMatches(String tournamentId, String season, String subId, String scene, int tab) {
        matchApi.fetchScheduleMatches(tournamentId, season, subId, scene, tab, new ScopeCallback<ScheduleMatchResponse>(this) {
            @Override
            public void onSuccess(ScheduleMatchResponse scheduleMatchResponse) {
                if (scheduleMatchResponse == null) {
                    onFailed(-1, "暂无数据");
                } else {
                    // Each match's asiaRate2ndStr is passed through YPanTransformation.toggleSign
                    // and written back, so the response object is changed in place before
                    // observers see it.
                    for (int i = 0; i < scheduleMatchResponse.getMatches().size(); i++) {
                        scheduleMatchResponse.getMatches().get(i).setAsiaRate2ndStr(YPanTransformation.toggleSign(scheduleMatchResponse.getMatches().get(i).getAsiaRate2ndStr()));
                    }
                    LiveDataResult<ScheduleMatchResponse> result = new LiveDataResult<>();
                    result.setData(scheduleMatchResponse);
                    result.setSuccessed(true);
                    MatchLibDetailVM.this.scheduleMatches.setValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<ScheduleMatchResponse> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                MatchLibDetailVM.this.scheduleMatches.setValue(result);
            }
        });
    }

    public void loadSeasons(String tournamentId) {
        matchApi.fetchMatchLibSeason(tournamentId, new ScopeCallback<MatchLibSeasonResponse>(this) {
            @Override
            public void onSuccess(MatchLibSeasonResponse matchLibSeasonResponse) {
                // A response without a season list also counts as a failure, so a successful
                // result always holds a non-null list.
                if (matchLibSeasonResponse == null || matchLibSeasonResponse.getSeasons() == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<List<MatchLibSeason>> result = new LiveDataResult<>();
                    // Only the season list is posted, not the surrounding response.
                    result.setData(matchLibSeasonResponse.getSeasons());
                    result.setSuccessed(true);
                    seasons.setValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibSeason>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                seasons.setValue(result);
            }
        });
    }

    /**
     * Counterpart of requestAttention that calls cancelAttentionTournament and posts to
     * attentionResultSecond, with the same user id rule and the same null and error handling.
     */
    public void requestAttentionSecond(String relevanceId, int relevanceType) {
        String userId = LoginManager.isLogin() ? LoginManager.getUid2() + "" : AppUtils.getDeviceId32();
        matchApi.cancelAttentionTournament(relevanceId, userId, relevanceType, new ScopeCallback<AttentionResultBean>(this) {
            @Override
            public void onSuccess(AttentionResultBean attentionResultBean) {
                if (attentionResultBean == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<AttentionResultBean> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(attentionResultBean);
                    liveDataResult.setSuccessed(true);
                    attentionResultSecond.setValue(liveDataResult);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<AttentionResultBean> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                attentionResultSecond.setValue(liveDataResult);
            }
        });
    }

}
