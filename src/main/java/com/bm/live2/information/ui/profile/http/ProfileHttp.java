package com.bm.live2.information.ui.profile.http;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.ui.home.bean.FileDataBean;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Requests of the club and player profiles (through BaseHttpApi.getRequest with these urls) and
 * the file upload of the author verification form.
 */
public class ProfileHttp extends BaseHttpApi {
    /** A player's basic info (playerId). */
    public static final String PLAYER_INFO_URL = StringChartEncrypt.url_qiu + "-score/app/player/info";
    /** A player's sub-totals per competition (playerId). */
    public static final String PLAYER_SUB_TOTAL_URL = StringChartEncrypt.url_qiu + "-score/app/player/stat";
    /** A club's basics: team, rank row and recent form (teamId). */
    public static final String CLUB_BASICS_INFO_URL = StringChartEncrypt.url_qiu + "-score/app/team/info";
    /** Resolves a club's current team and season ids (teamId). */
    public static final String CLUB_TEAM_SEASON_ID_URL = StringChartEncrypt.url_qiu + "-score/app/team/season";
    /** A club's player statistics in a season (teamId, seasonId). */
    public static final String CLUB_PLAYER_STAT_URL = StringChartEncrypt.url_qiu + "-score/app/team/player/stat";
    /** A club's season schedule (teamId, seasonId). */
    public static final String CLUB_AGENDA_URL = StringChartEncrypt.url_qiu + "-score/app/team/agenda";

    /** Uploads one file ("image" or another type); the callback gets the stored file's urls. */
    public Disposable uploadFile(File file, String type, ApiCallback<FileDataBean> callback) {
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid2())
                .add("type", type)
                .add("isNeedWater", 0)
                .asResponse(FileDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> {
                    ErrorInfo info = new ErrorInfo(throwable);
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
}
