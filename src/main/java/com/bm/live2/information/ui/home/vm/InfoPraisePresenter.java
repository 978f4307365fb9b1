/*
 * Sends a like for a news item and reports the outcome to a PraiseResultListener through an
 * OnUICallback. Only a response whose code is 200 counts as success; any other code, and any
 * request failure, calls onFailed.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Activity;

import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.listener.PraiseResultListener;

import rxhttp.wrapper.entity.Response;

public class InfoPraisePresenter  implements InfoPraiseContract.IInfoPraisePresenter {

    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private Activity activity;

    public InfoPraisePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * commitId is passed straight to likeNews, and the listener is called from the UI callback
     * methods.
     */
    public void praise(String commitId, PraiseResultListener listener) {
        infoHttpApi.likeNews(commitId, new OnUICallback<Response>() {
            @Override
            public void onUISuccess(Response response) {
                if (response.getCode() == 200) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }

            @Override
            public void onUIFailed(int i, String s) {
                listener.onFailed();
            }
        });
    }

}
