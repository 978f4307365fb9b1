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

    /** Uploads one file ("image" or another type); the callback gets the stored file's urls. */
    public Disposable uploadFile(File file, String type, ApiCallback<FileDataBean> callback) {
        return getUploadApi(RxHttp.v(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .f("file", file)
                .a("uid", LoginManager.getUid2())
                .a("type", type)
                .a("isNeedWater", 0)
                .q(FileDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> {
                    ErrorInfo info = new ErrorInfo(throwable);
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
}
