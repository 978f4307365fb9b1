/*
 * Caches the logged-in user's personal info and broadcasts news-admin state changes on the
 * KEY_COMMUNITY_ADMIN_STATE_CHANGE event. bind stores the owner weakly, fetches at once and
 * refetches on each login success. On logout it resets the cache and admin state and posts the
 * fresh object's admin value. getPersonalInfo returns the cached object immediately, starting a
 * fetch first while no fetch has succeeded, so callers may get the default object until the
 * response lands. The loaded flag and newsAdminState are shared between getPersonalInfo and the
 * fetch callbacks.
 */
package com.bm.live2.information.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.api.ZonePersonalHttApi;
import com.bm.live2.information.data.PersonalInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

public class PersonalInfoHelper {
    private static PersonalInfoHelper instance = new PersonalInfoHelper();

    private PersonalInfoHelper() {
    }

    public static PersonalInfoHelper getInstance() {
        return instance;
    }

    private PersonalInfo personalInfo = new PersonalInfo();
    private WeakReference<LifecycleOwner> ownerRef = null;
    //数据是否加载完成
    private boolean loaded = false;
    //新闻管理员状态
    private int newsAdminState = 0;

    /**
     * The fetch is asynchronous, so this call still returns whatever was cached before it
     * completes.
     */
    public PersonalInfo getPersonalInfo() {
        if (!loaded && null != ownerRef) {
            fetchPersonalInfo(ownerRef.get());
        }
        return personalInfo;
    }

    public void bind(LifecycleOwner owner) {
        this.ownerRef = new WeakReference<>(owner);
        fetchPersonalInfo(ownerRef.get());
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(
                owner, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        fetchPersonalInfo(ownerRef.get());
                    }
                }
        );

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                personalInfo = new PersonalInfo();
                newsAdminState = 0;
                // Posted unconditionally, unlike the fetch path, so listeners hear the reset even
                // when the state was already zero.
                postAdminState(personalInfo.getIsNewsAdmin());
            }
        });
    }

    /**
     * Skips the request when the owner is gone, no user is logged in, or the user info or its uid
     * is null.
     */
    private void fetchPersonalInfo(LifecycleOwner owner) {
        if (null == owner) {
            return;
        }

        if (!LoginManager.isLogin()) {
            return;
        }

        UserInfo info = LoginManager.getUserInfo();
        if (null != info && null != info.getUid()) {
            new ZonePersonalHttApi().fetchPersonalInfoByPrefix(info.getUid() + "",
                    new LifecycleCallback<PersonalInfo>(owner) {
                        @Override
                        public void onSuccess(PersonalInfo info) {
                            if (null == PersonalInfoHelper.this.personalInfo) {
                                return;
                            }
                            PersonalInfoHelper.this.personalInfo = info;
                            loaded = true;
                            // Posts only on a change: with newsAdminState 0 and a response of 1,
                            // it posts 1 and stores 1; a later response of 1 posts nothing.
                            if (newsAdminState != info.getIsNewsAdmin()) {
                                postAdminState(info.getIsNewsAdmin());
                            }
                            newsAdminState = info.getIsNewsAdmin();
                        }
                        @Override
                        public void onFailed(int code, String message) {
                            // Keeps the cached object but lets the next getPersonalInfo call retry
                            // the fetch.
                            loaded = false;
                        }
                    });
        }
    }

    /**
     * 发出管理员权限变化的通知
     */
    private void postAdminState(int adminState) {
        // Used both for admin changes seen in fetched data and for logout resets.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class)
                .post(adminState);
    }
}
