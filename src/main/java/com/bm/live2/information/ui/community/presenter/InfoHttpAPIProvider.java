/*
 * Registers under an ARouter path as the IInfoHttpAPIProvider implementation, so other modules can
 * reach the information HTTP API through the router interface. Each request forwards its user id
 * and callback to one InforMationHttpApi instance built in the constructor.
 */
package com.bm.live2.information.ui.community.presenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.routerApi.IInfoHttpAPIProvider;

@Route(path = "/INFORMATION/info_http_api_provider")
public class InfoHttpAPIProvider implements IInfoHttpAPIProvider {

    private Context context;
    private InforMationHttpApi informationApi;

    public InfoHttpAPIProvider(){
        informationApi = new InforMationHttpApi();
    }
    @Override
    public void init(Context context) {
        // init only stores the context, and the forwarding methods here never read it.
        this.context = context;
    }

    @Override
    public void fetchInfo(int followedUserId, ScopeCallback callback) {
        informationApi.unfollowUser(followedUserId,callback);
    }

    @Override
    public void fetchInfoList(int followedUserId, ScopeCallback callback) {
        informationApi.followUser(followedUserId,callback);
    }
}
