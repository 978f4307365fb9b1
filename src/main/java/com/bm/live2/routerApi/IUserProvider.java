/*
 * Declares the user service fetched through ARouter: logout, start-for-result helpers for
 * fragments and activities, profile and nickname lookups answered through
 * LifecycleCallback<String>, and bulk user updates given as a list of key-value maps.
 */
package com.bm.live2.routerApi;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bm.live2.common.callback.LifecycleCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 说明：用户 IProvider
 */
public interface IUserProvider extends IProvider {

    void logout();

    void startFragmentForResult(Fragment fragment,Intent intent, int requestCode);

    void startActivityForResult(Activity activity,Intent intent, int requestCode);

    void setLifecycleOwner(LifecycleOwner lifecycleOwner);

    void fetchUserProfile(String userId, LifecycleCallback<String> callback);

    void fetchUserNick(String userId, LifecycleCallback<String> callback);

    void updateUsers(List<HashMap<String, Object>> users);

    /** Ties the provider's requests to activity's lifecycle. */
    default void setActivity(FragmentActivity activity) {
        // A FragmentActivity is a LifecycleOwner, so implementers only need setLifecycleOwner to
        // serve both entry points.
        setLifecycleOwner(activity);
    }
}
