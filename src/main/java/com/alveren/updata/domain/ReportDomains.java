package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * One ad platform's conversion reporting, chosen by channel in ThirdDataReturnManager. The manager
 * calls {@link #init} and the three report methods; a platform either overrides those, or the
 * platform-style events they lead to by default: activation ({@code onActivate}, which leads to
 * {@code onLaunchApp}), a custom event at exit ({@code onEvent}, which leads to
 * {@code onExitApp}) and registration ({@code onRegister}). Events a platform doesn't handle send
 * nothing.
 */
public interface ReportDomains {

    void init(Application application, Map<String, String> configMap);

    /** The app was activated (main screen opened). */
    default void reportActive(Context context, String url, Map<String, String> body, String channelName) {
        onActivate(context, url, body, channelName);
    }

    /** The platform's own event (sent when the main screen closes). */
    default void reportCustom(Context context, String url, Map<String, String> body, String channelName) {
        onEvent(context, url, body, channelName);
    }

    /** A user registered. */
    default void reportRegister(Context context, String url, Map<String, String> body, String channelName) {
        onRegister(context, url, body, channelName);
    }

    default void onActivate(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        onLaunchApp(context, deviceInfo, extMap, activateUrl);
    }

    default void onEvent(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        onExitApp(context, deviceInfo, extMap, activateUrl);
    }

    default void onRegister(Context context, String userId, Map<String, String> parameter, String ext) {
    }

    default void onLaunchApp(Context context, String userId, Map<String, String> parameter, String ext) {
    }

    default void onExitApp(Context context, String userId, Map<String, String> parameter, String ext) {
    }
}
