/*
 * Requests the banner list for slot "4" through LiveHttpApi and publishes it on the banners
 * holder. The request is handed to onScopeStart. A null or empty list is sent down the failure
 * path, so observers get an error instead of an empty list.
 */
package com.bm.live2.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 广告位接口
 */
public class AdvertisingVM extends BaseViewModel {
    private LiveHttpApi mApi = new LiveHttpApi();

    public LiveDataWrap<List<CommonBannerInfo>> banners = new LiveDataWrap<>();

    public AdvertisingVM(@NonNull Application application) {
        super(application);
    }

    public void loadBanners() {
        onScopeStart(mApi.getCommonBanners("4", new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String message) {
                // An empty or null message is replaced by a fixed network-failure text, so the
                // error shown is never blank.
                banners.setError(code, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> s) {
                // 空列表按失败处理
                if (s == null || s.size() <= 0) {
                    // Code -1 with an empty message, so observers get the fallback text from
                    // onFailed above.
                    onFailed(-1, "");
                    return;
                }
                banners.setData(s);
            }
        }));
    }
}
