/*
 * Links a banner request back to the view model: on success it adds the banners to the pending
 * groups, and in every case it reports one finished load. The viewModel field must be assigned
 * before either callback runs.
 */
package com.bm.live2.main.home.vm;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

class BannerResultCallback extends ScopeCallback<List<CommonBannerInfo>> {

    BaseAnchorRecommendVM viewModel;

    protected BannerResultCallback() {
        super(null);
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        viewModel.dispatchResult(false);
    }

    @Override
    public void onSuccess(List<CommonBannerInfo> userInfo) {
        viewModel.applyBanners(userInfo);
        viewModel.dispatchResult(true);
    }
}
