/*
 * Loads a player's sub-total list over HTTP and publishes it on subTotalList, as either the
 * DataSubTotalBean list or an error code and message. setPlayerId has to be called before
 * loadSubTotal, because the request sends whatever id is stored at that moment. The endpoint is
 * read from getSubTotalUrl on each load.
 */
package com.bm.live2.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.ui.profile.data.DataSubTotalBean;
import com.bm.live2.information.ui.profile.http.ProfileHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A player's sub-totals. DataSubTotalFragment is given the class to use, so a subclass can read
 * another list by overriding getSubTotalUrl.
 */
public class DataSubTotalVM extends BaseViewModel {

    public final LiveDataWrap<List<DataSubTotalBean>> subTotalList = new LiveDataWrap<>();

    private final ProfileHttp http = new ProfileHttp();

    private String playerId = "";

    public DataSubTotalVM(@NonNull Application application) {
        super(application);
    }

    public void setPlayerId(String playerId) {
        // A null id is stored as an empty string, so the request map never holds null. With no id
        // set, playerId is sent as an empty value.
        this.playerId = playerId == null ? "" : playerId;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * This is read on every loadSubTotal call, so an override applies from the next load.
     */
    protected String getSubTotalUrl() {
        return ProfileHttp.PLAYER_SUB_TOTAL_URL;
    }

    public void loadSubTotal() {
        Map<String, String> param = new HashMap<>();
        param.put("playerId", playerId);
        // Each call starts a new request. Its result lands on subTotalList: the parsed list on
        // success, or the code and message on failure.
        onScopeStart(http.getRequestList(getSubTotalUrl(), param, DataSubTotalBean.class,
                new ScopeCallback<List<DataSubTotalBean>>(this) {
                    @Override
                    public void onSuccess(List<DataSubTotalBean> data) {
                        subTotalList.setData(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        subTotalList.setError(errorCode, errorMsg);
                    }
                }));
    }
}
