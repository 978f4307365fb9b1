/*
 * Route-registered IUserProvider that other modules reach for user actions: logout, opening the
 * login screen for a result, and two uid-based calls forwarded to UserHttpApi. It stores the
 * Context from init and the LifecycleOwner from setLifecycleOwner. Logout needs the owner to be
 * set first, because the logout request's callback is tied to it.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.routerApi.IUserProvider;
import com.bm.live2.user.data.DeviceEntity;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 我的模块提供者, 用于内部模块间通信
 */
@Route(path = "/USER/info_http_api_provider")
public class UserProvider implements IUserProvider {

    private Context context;
    private LifecycleOwner lifecycleOwner;
    private UserHttpApi userHttpApi;

    public UserProvider() {
        userHttpApi = new UserHttpApi();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void updateUsers(List<HashMap<String, Object>> userList) {
        // Only logs the list converted by DeviceEntity.toEntity under the devlog tag.
        Log.e("devlog","sendDeviceReport:"+ DeviceEntity.toEntity(userList).toString());
    }

    @Override
    public void logout() {
        if (LoginManager.isLogin()) {
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            // When no owner was set, logout returns here, so the local session is not cleared
            // either.
            if (lifecycleOwner == null) return;
            // The server call is not awaited and both callbacks are empty, so the local logout
            // below goes ahead whatever the response is.
            userHttpApi.appLoginOut(new LifecycleCallback<UserInfo>(lifecycleOwner) {
                @Override
                public void onSuccess(UserInfo userInfo) {

                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
            // The uid is read before LoginManager.logout is called, and a uid of 0 skips
            // unfollowAll.
            if (LoginManager.getUid2() != 0) {
                FollowedRepository.unfollowAll(LoginManager.getUid2() + "");
            }
            LoginManager.logout();
            // After the local logout, a LogoutEvent is posted on the KEY_LogoutEvent channel for
            // any observer.
            LiveEventBus.get("KEY_LogoutEvent")
                    .post(new LogoutEvent());
        }
    }

    @Override
    public void startFragmentForResult(Fragment fragment, Intent intent, int requestCode) {
        // Opens the login screen only for a logged-out user with a non-null fragment; a null
        // intent is replaced, and a given one keeps its extras but gets UserLoginActivity as its
        // target.
        if (LoginManager.isLogin()) {
            return;
        }
        if (fragment == null) {
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(fragment.getActivity(), UserLoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void fetchUserProfile(String uid, LifecycleCallback<String> lifecycleCallback) {
        // Forwards uid and the callback to unFollow4H5 unchanged.
        userHttpApi.unFollow4H5(uid, lifecycleCallback);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Same checks as the fragment version, with the activity itself starting
        // UserLoginActivity.
        if (LoginManager.isLogin()) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, UserLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void fetchUserNick(String uid, LifecycleCallback<String> lifecycleCallback) {
        // Forwards uid and the callback to follow4H5 unchanged.
        userHttpApi.follow4H5(uid, lifecycleCallback);
    }
}
