/*
 * Holds two independent club requests that use the same teamId parameter. loadTeamSeasonId fills
 * teamSeasonIdData and loadBasicsInfo fills basicsInfoData, each with the parsed bean or with the
 * error code and message. Neither load reads the other's result, so callers can start them in
 * either order or only one of them.
 */
package com.bm.live2.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.ui.profile.data.ClubBasicsInfoBean;
import com.bm.live2.information.ui.profile.data.ClubTeamSeasonIdBean;
import com.bm.live2.information.ui.profile.http.ProfileHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * Club profile data: the team/season ids of a club and its basics info.
 */
public class ProfileClubVM extends BaseViewModel {

    /**
     * This carries a single bean, not a list, because the request goes through getRequest rather
     * than getRequestList.
     */
    public final LiveDataWrap<ClubTeamSeasonIdBean> teamSeasonIdData = new LiveDataWrap<>();
    public final LiveDataWrap<ClubBasicsInfoBean> basicsInfoData = new LiveDataWrap<>();

    private final ProfileHttp http = new ProfileHttp();

    public ProfileClubVM(@NonNull Application application) {
        super(application);
    }

    public void loadTeamSeasonId(String teamId) {
        // On failure only teamSeasonIdData gets the error; basicsInfoData keeps whatever it held
        // before.
        onScopeStart(http.getRequest(ProfileHttp.CLUB_TEAM_SEASON_ID_URL, teamParam(teamId), ClubTeamSeasonIdBean.class,
                new ScopeCallback<ClubTeamSeasonIdBean>(this) {
                    @Override
                    public void onSuccess(ClubTeamSeasonIdBean data) {
                        teamSeasonIdData.setData(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        teamSeasonIdData.setError(errorCode, errorMsg);
                    }
                }));
    }

    public void loadBasicsInfo(String teamId) {
        // This is a separate request with its own callback, so its success or failure is
        // independent of loadTeamSeasonId.
        onScopeStart(http.getRequest(ProfileHttp.CLUB_BASICS_INFO_URL, teamParam(teamId), ClubBasicsInfoBean.class,
                new ScopeCallback<ClubBasicsInfoBean>(this) {
                    @Override
                    public void onSuccess(ClubBasicsInfoBean data) {
                        basicsInfoData.setData(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        basicsInfoData.setError(errorCode, errorMsg);
                    }
                }));
    }

    /**
     * A new map is built on each call, so the two requests never share one. A null teamId is sent
     * as an empty string.
     */
    private static Map<String, String> teamParam(String teamId) {
        Map<String, String> param = new HashMap<>();
        param.put("teamId", teamId == null ? "" : teamId);
        return param;
    }
}
