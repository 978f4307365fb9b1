/*
 * Fetches an author's space data as PersonalInfo and reports it to a LifecycleCallback. The two
 * methods share the request and result handling and differ only in URL: one builds it from
 * getLiveBaseUrl(), the other from spaceUrlPrefix. Both return the Disposable, with results
 * delivered on the main thread and bound to the callback owner through RxLife.
 */
package com.bm.live2.information.api;

import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.information.data.PersonalInfo;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class ZonePersonalHttApi extends BaseHttpApi {
    /**
     * Built once when the class loads, by appending a fixed path to StringChartEncrypt.url_qiu;
     * the author id is appended per call.
     */
    private static final String spaceUrlPrefix = StringChartEncrypt.url_qiu + "-news/app/post/author/space/";

    public ZonePersonalHttApi() {
    }

    public Disposable fetchPersonalInfo(String authorId, LifecycleCallback<PersonalInfo> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + "/post/author/space/" + authorId))
                .asResponse(PersonalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        (personalInfo) -> {
                            callback.onSuccess(personalInfo);
                        },
                        (OnError) errorInfo -> {
                            // On failure, the error code and message are forwarded unchanged to
                            // onFailed.
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable fetchPersonalInfoByPrefix(String authorId, LifecycleCallback<PersonalInfo> callback) {
        return getApi(RxHttp.get(spaceUrlPrefix + authorId))
                .asResponse(PersonalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        (personalInfo) -> {
                            callback.onSuccess(personalInfo);
                        },
                        (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }
}
