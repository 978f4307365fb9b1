/*
 * Caches whether the logged-in user is an anchor and answers anchor checks either from that cache
 * or from a network fetch. bind stores the lifecycle owner weakly, fetches at once, refetches on
 * each login-success event and replaces the cache with a fresh PersonalInfo on logout. checkAnchor
 * answers true straight from the cache when it already says anchor. Otherwise it reuses the bound
 * owner to fetch, and the result or error reaches the callback asynchronously. bind must run
 * first, because without an owner no request is made.
 */
package com.bm.live2.information.helper;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.api.ZonePersonalHttApi;
import com.bm.live2.information.data.PersonalInfo;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

public class AnchorApplyInfoHelper {
    /**
     * Eagerly created single instance, so every caller shares one cached PersonalInfo and one
     * bound owner.
     */
    private static AnchorApplyInfoHelper instance = new AnchorApplyInfoHelper();

    private AnchorApplyInfoHelper() {
    }

    public static AnchorApplyInfoHelper getInstance() {
        return instance;
    }

    private PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Held weakly so the helper does not keep the owner alive; once the reference is cleared,
     * fetches return without doing anything.
     */
    private WeakReference<LifecycleOwner> ownerRef = null;

    /**
     * If the cache does not say anchor and bind was never called, the callback is never invoked at
     * all.
     */
    public void checkAnchor(OnCallback callback) {
        if (null != personalInfo && personalInfo.isAnchor()) {
            if (null != callback) {
                callback.onAnchorChecked(true);
            }
        } else if (null != ownerRef) {
            fetchApplyInfo(ownerRef.get(), callback);
        }
    }

    public void bind(LifecycleOwner owner) {
        this.ownerRef = new WeakReference<LifecycleOwner>(owner);
        fetchApplyInfo(ownerRef.get(), null);
        // Both observers are tied to the owner, so LiveEventBus stops delivering events to them
        // once that owner is destroyed.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(
                owner, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        fetchApplyInfo(ownerRef.get(), null);
                    }
                }
        );

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                personalInfo = new PersonalInfo();
            }
        });
    }

    /**
     * Returns without a request, and without calling the callback, when the owner is gone, no user
     * is logged in, or the user info or its uid is null.
     */
    private void fetchApplyInfo(LifecycleOwner owner, OnCallback callback) {
        if (null == owner) {
            return;
        }

        if (!LoginManager.isLogin()) {
            return;
        }

        UserInfo info = LoginManager.getUserInfo();
        if (null != info && null != info.getUid()) {
            new ZonePersonalHttApi().fetchPersonalInfo(info.getUid() + "",
                    new LifecycleCallback<PersonalInfo>(owner) {
                        @Override
                        public void onSuccess(PersonalInfo info) {
                            if (null == AnchorApplyInfoHelper.this.personalInfo) {
                                return;
                            }
                            // Replacing the cache with the server's copy lets a later checkAnchor
                            // answer true without a new request.
                            AnchorApplyInfoHelper.this.personalInfo = info;
                            if (null != callback) {
                                callback.onAnchorChecked(info.isAnchor());
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            if (null != callback) {
                                // A null or empty server message is replaced with
                                // BaseCommonConstant.MSG_REQUEST_FAILED.
                                callback.onError(TextUtils.isEmpty(message) ? BaseCommonConstant.MSG_REQUEST_FAILED : message);
                            }
                        }
                    });
        }
    }

    public interface OnCallback {
        void onAnchorChecked(boolean isAnchor);

        void onError(String msg);
    }
}
