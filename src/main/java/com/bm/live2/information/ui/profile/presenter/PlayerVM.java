/*
 * Fetches a club's player statistics for one team and season and publishes them on playerStats, as
 * either a PlayerStat list or an error code and message.
 */
package com.bm.live2.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.ui.profile.data.PlayerStat;
import com.bm.live2.information.ui.profile.http.ProfileHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 球员统计: a club's player statistics in one season.
 */
public class PlayerVM extends BaseViewModel {

    public final LiveDataWrap<List<PlayerStat>> playerStats = new LiveDataWrap<>();

    private final ProfileHttp http = new ProfileHttp();

    public PlayerVM(@NonNull Application application) {
        super(application);
    }

    public void loadPlayerStats(String teamId, String seasonId) {
        Map<String, String> param = new HashMap<>();
        // Null ids become empty strings, so both keys are always sent. For example,
        // loadPlayerStats(null, "2") sends teamId empty and seasonId 2.
        param.put("teamId", teamId == null ? "" : teamId);
        param.put("seasonId", seasonId == null ? "" : seasonId);
        // Every call starts its own request, and observers of playerStats get each result in turn.
        onScopeStart(http.getRequestList(ProfileHttp.CLUB_PLAYER_STAT_URL, param, PlayerStat.class,
                new ScopeCallback<List<PlayerStat>>(this) {
                    @Override
                    public void onSuccess(List<PlayerStat> data) {
                        playerStats.setData(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        playerStats.setError(errorCode, errorMsg);
                    }
                }));
    }
}
