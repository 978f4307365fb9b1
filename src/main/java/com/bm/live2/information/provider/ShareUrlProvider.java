/*
 * Asks the server for a short share link and returns the request's Disposable so the caller can
 * cancel it. The item's type and id are the last two path segments. The parsed ShareUrlData goes
 * to onSuccess, and any throwable is turned into an ErrorInfo for onFailed.
 */
package com.bm.live2.information.provider;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.information.data.ShareUrlData;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Asks the server for the short link of a shared item (its id and share type).
 */
public class ShareUrlProvider extends BaseHttpApi {
    private static final String SHORT_URL = StringChartEncrypt.url_qiu + "-news/shorturl";

    public Disposable requestShareUrl(String id, String type, ApiCallback<ShareUrlData> callback) {
        // Path order is type, then id, so type "1" and id "42" give SHORT_URL + "/1/42". The
        // callback is used directly on both paths, so it must not be null.
        return getApi(RxHttp.get(SHORT_URL + "/" + type + "/" + id))
                .asResponse(ShareUrlData.class)
                .subscribe(callback::onSuccess, throwable -> {
                    ErrorInfo info = new ErrorInfo(throwable);
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
}
