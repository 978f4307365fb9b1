/*
 * Publishes the first banner of a list response into the chat view model's bannerData and ignores
 * failures. vm must be set before a response arrives.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

class BannerCallback extends ScopeCallback<List<CommonBannerInfo>> {
    MatchLiveChatVM vm;

    protected BannerCallback() {
        super(null);
    }

    @Override
    public void onSuccess(List<CommonBannerInfo> it) {
        CommonBannerInfo first = null;
        if (it != null && !it.isEmpty()) {
            first = it.get(0);
            // A null first element posts nothing, so any earlier banner stays.
            if (first != null) {
                vm.bannerData.setData(first);
            }

        }
    }

    @Override
    public void onFailed(int code, String errorMessage) {

    }
}
