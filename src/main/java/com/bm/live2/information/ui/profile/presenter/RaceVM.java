/*
 * Fetches a club's schedule for one team and season id and publishes it on agendaList, as either
 * ClubSeasonAgendaBean entries or an error code and message when the request fails.
 */
package com.bm.live2.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.ui.profile.data.ClubSeasonAgendaBean;
import com.bm.live2.information.ui.profile.http.ProfileHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛程: a club's schedule in one season.
 */
public class RaceVM extends BaseViewModel {

    public final LiveDataWrap<List<ClubSeasonAgendaBean>> agendaList = new LiveDataWrap<>();

    private final ProfileHttp http = new ProfileHttp();

    public RaceVM(@NonNull Application application) {
        super(application);
    }

    public void loadAgenda(String teamId, String seasonId) {
        Map<String, String> param = new HashMap<>();
        // Null ids are sent as empty strings, so both keys are always present. For example,
        // loadAgenda("7", null) sends seasonId empty.
        param.put("teamId", teamId == null ? "" : teamId);
        param.put("seasonId", seasonId == null ? "" : seasonId);
        // A new request is made on each call, and its result reaches agendaList through the
        // success or failure callback.
        onScopeStart(http.getRequestList(ProfileHttp.CLUB_AGENDA_URL, param, ClubSeasonAgendaBean.class,
                new ScopeCallback<List<ClubSeasonAgendaBean>>(this) {
                    @Override
                    public void onSuccess(List<ClubSeasonAgendaBean> data) {
                        agendaList.setData(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        agendaList.setError(errorCode, errorMsg);
                    }
                }));
    }
}
