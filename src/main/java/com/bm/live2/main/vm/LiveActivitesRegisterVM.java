/*
 * Drives a register-rewards screen: loadGifts fetches the gift list from the banner's link,
 * register claims one gift, and each reply is wrapped in a LiveDataResult that carries the
 * caller's tag. The two preload methods request gift images through Glide ahead of display. Call
 * setBanner before loadGifts, or the link comes from a freshly constructed CommonBannerInfo.
 */
package com.bm.live2.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.itemdata.LoginGift;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class LiveActivitesRegisterVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LoginGift>>> giftsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> registerData = new MutableLiveData<>();
    private CommonBannerInfo banner = new CommonBannerInfo();

    public LiveActivitesRegisterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The tag is copied into both the success and the failure result so an observer can match a
     * reply to its request.
     */
    public void register(String giftId, final String tag) {
        api.getRewardActivity(giftId, tag, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setTag(tag);
                // An empty server message is replaced with a generic network-error text.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                registerData.setValue(result);
            }

            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                result.setTag(tag);
                registerData.setValue(result);
            }
        });
    }

    public void loadGifts(final RegisterTag tag) {
        api.getRegisterRules(banner.getLink(), new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<LoginGift>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                result.setTag(tag);
                giftsData.setValue(result);
            }

            @Override
            public void onSuccess(List<LoginGift> data) {
                // A null or empty list is reported as a failure with code -1 and an empty message,
                // so data results always hold at least one gift.
                if (data == null || data.isEmpty()) {
                    onFailed(-1, "");
                    return;
                }

                LiveDataResult<List<LoginGift>> result = new LiveDataResult<>();
                result.setData(data);
                result.setTag(tag);
                giftsData.setValue(result);
            }
        });
    }

    /**
     * 预加载礼包图，遇到状态为0的礼包时返回true
     */
    public boolean preloadGifts(List<LoginGift> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            return false;
        }

        // Walks the gifts in order and stops at the first with status 0, after preloading that
        // gift's image; a list with no such gift returns false after preloading every image.
        for (LoginGift l : gifts) {
            try {
                String appOpenImg = l.getAppOpenImg();
                // Names ending in .svga, or in svg (which also covers .svg), are skipped and not
                // requested as bitmaps.
                if (!TextUtils.isEmpty(appOpenImg)
                        && !appOpenImg.endsWith(".svga")
                        && !appOpenImg.endsWith("svg")) {
                    if (getApplication() != null) {
                        Glide.with(getApplication()).asBitmap().load(appOpenImg).preload();
                    }
                }
            } catch (Exception e) {
                // A failure on one gift is printed and the loop moves on to the next.
                e.printStackTrace();
            }

            if (l.getStatus() == 0) {
                return true;
            }
        }

        return false;
    }

    public void preloadOpenImages(List<LoginGift> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // Unlike preloadGifts, only status-0 gifts are preloaded and the whole list is always
        // walked.
        for (LoginGift l : data) {
            try {
                String openImg = l.getAppOpenImg();
                if (l.getStatus() != 0
                        || TextUtils.isEmpty(openImg)
                        || openImg.endsWith(".svga")
                        || openImg.endsWith("svg")) {
                    continue;
                }
                if (getApplication() != null) {
                    Glide.with(getApplication()).asBitmap().load(openImg).preload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isLogin() {
        return LoginManager.getUserInfo() != null;
    }

    public void setBanner(CommonBannerInfo banner) {
        this.banner = banner;
    }

    /**
     * Passed as the gift result's tag; checked and enabled are plain flags the caller reads back
     * from the result.
     */
    public static class RegisterTag {
        public boolean checked;
        public boolean enabled;

        public RegisterTag(boolean enabled) {
            this.enabled = enabled;
        }
    }

}
