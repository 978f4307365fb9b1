/*
 * Loads three data sets comparing the two teams of one match: recent records, goal distribution
 * and standings (integral) records. setMatchInfo must be called first, because every load reads
 * team, league, match and season ids from matchInfo without a null check. Each result goes to its
 * own LiveDataWrap. A successful call with a null body is rerouted to onFailed with
 * Integer.MIN_VALUE and the e_u string. All failures are logged with their code and message.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.entity.GoalDistributeResult;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.TeamIntegralRecord;
import com.bm.live2.baselib.api.entity.TeamRecentRecord;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.R;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

public class FBComparatorVM extends BaseViewModel {
    protected MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<GoalDistributeResult> goalDistribution = new LiveDataWrap<>();
    public LiveDataWrap<TeamRecentRecord> recentRecord = new LiveDataWrap<>();
    public LiveDataWrap<TeamIntegralRecord> integralRecord = new LiveDataWrap<>();
    /**
     * Set through setMatchInfo and read by every load method, so it must be assigned before any of
     * them runs.
     */
    protected MatchTeamInfo matchInfo;

    public FBComparatorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the guest team as awayTeamId and the host team as homeTeamId. The two flags are sent
     * as the strings "true" or "false" through fixed, and as an empty leagueId when isSameLeague
     * is false. metchNums becomes the size parameter.
     */
    public void loadRecentRecords(int metchNums, boolean isSameGuestHost, boolean isSameLeague) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("awayTeamId", matchInfo.getGuestTeamId());
        urlParams.put("homeTeamId", matchInfo.getHostTeamId());
        urlParams.put("fixed", String.valueOf(isSameGuestHost));
        if (isSameLeague) {
            urlParams.put("leagueId", matchInfo.getLeagueId());
        } else {
            urlParams.put("leagueId", "");
        }
        urlParams.put("matchId", matchInfo.getMatchId());
        urlParams.put("size", String.valueOf(metchNums));
        matchApi.fetchTeamRecentRecord(urlParams, new ScopeCallback<TeamRecentRecord>(FBComparatorVM.this) {
            @Override
            public void onSuccess(TeamRecentRecord data) {
                if (data != null) {
                    recentRecord.setData(data);
                } else {
                    // Calling this callback's own onFailed means a null body reaches observers as
                    // an error on recentRecord, just like a server failure.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The server message is passed on as is, unlike CompanyVM, which substitutes a
                // default string when the message is empty.
                recentRecord.setError(errorCode, errorMsg);
                LogUtil.log(String.format("errCode:%s, errMsg:%s", errorCode, errorMsg));
            }
        });
    }

    /**
     * Unlike the other two loads, this one uses the keys guestTeamId and hostTeamId, and passes
     * the same-venue flag under its own name, isSameGuestHost. It also always sends both leagueId
     * and seasonId.
     */
    public void loadGoalDistribution(boolean isSameGuestHost) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("guestTeamId", matchInfo.getGuestTeamId());
        urlParams.put("hostTeamId", matchInfo.getHostTeamId());
        urlParams.put("isSameGuestHost", String.valueOf(isSameGuestHost));
        urlParams.put("matchId", matchInfo.getMatchId());
        urlParams.put("leagueId", matchInfo.getLeagueId());
        urlParams.put("seasonId", matchInfo.getSeasonId());
        matchApi.fetchGoalDistributeResult(urlParams, new ScopeCallback<GoalDistributeResult>(FBComparatorVM.this) {
            @Override
            public void onSuccess(GoalDistributeResult data) {
                if (data != null) {
                    goalDistribution.setData(data);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                goalDistribution.setError(errorCode, errorMsg);
                LogUtil.log(String.format("errCode:%s, errMsg:%s", errorCode, errorMsg));
            }
        });
    }

    /**
     * Always requests side "all" for the current league and season of the match, and sends the
     * guest team as awayTeamId and the host team as homeTeamId.
     */
    public void loadIntegralRecord(boolean isSelected) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("awayTeamId", matchInfo.getGuestTeamId());
        urlParams.put("homeTeamId", matchInfo.getHostTeamId());
        urlParams.put("leagueId", matchInfo.getLeagueId());
        urlParams.put("matchId", matchInfo.getMatchId());
        urlParams.put("seasonId", matchInfo.getSeasonId());
        urlParams.put("side", "all");
        matchApi.fetchTeamIntegralRecord(urlParams, new ScopeCallback<TeamIntegralRecord>(FBComparatorVM.this) {
            @Override
            public void onSuccess(TeamIntegralRecord data) {
                if (data != null) {
                    integralRecord.setData(data);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                integralRecord.setError(errorCode, errorMsg);
                LogUtil.log(String.format("errCode:%s, errMsg:%s", errorCode, errorMsg));
            }
        });
    }

    public void setMatchInfo(MatchTeamInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
