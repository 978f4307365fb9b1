/*
 * Base for live-room screens. On creation it reads LiveParams from the launching intent, falls
 * back to params held by NatificationManager and then to an empty instance, and defaults the tab
 * name. When the system recreates the activity from saved state, or a new intent with params
 * arrives, it finishes itself and relaunches the room through LiveLauncher. A static launch
 * timestamp, shared by all instances, drops relaunch intents that arrive within 1300 ms of the
 * previous launch.
 */
package com.bm.live2.main.liveroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.cast.engine.ProjectionManger;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.manager.NatificationManager;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseRefreshActivity {

    /**
     * Static registry of providers keyed by integer; because the entries are weak references, the
     * map alone does not keep a provider alive.
     */
    public static Map<Integer, WeakReference<ILiveProvider>> liveProviders = new HashMap<>();

    protected int activityId;

    /**
     * Never returns null: it tries the intent, then the notification manager, then a new empty
     * LiveParams.
     */
    private LiveParams parseParams(Intent intent) {
        LiveParams params = ParamsUtil.fromIntent(intent, LiveParams.class);

        if (params == null) {
            params = NatificationManager.getInstance().getLiveParams();
            if (params == null) {
                params = new LiveParams();
            }
        }

        return params;
    }

    // 上次启动直播间的时间，用于过滤短时间内的重复启动
    protected static long lastLaunchTime;

    protected LiveParams params;
    protected LiveRoomParams roomParams;
    protected boolean relaunching;
    protected long startTime;


    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);

        activityId = hashCode();

        params = parseParams(getIntent());
        if (TextUtils.isEmpty(params.getTabName())) {
            params.setTabName("聊天");
        }
        // 页面被系统回收后重建时，关闭当前页并重新启动直播间
        if (savedInstanceState != null && !isReStart) {
            finish();
            params.setOpenFullScreen(false);
            LiveLauncher.startLiveRoom(this, params);
            return false;
        }

        lastLaunchTime = System.currentTimeMillis();

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null & intent.hasExtra("params")) {
            LiveParams params = parseParams(intent);
            long currentTime = System.currentTimeMillis();
            // Example: a last launch at 10,000 ms and an intent at 11,000 ms give a gap of 1,000,
            // which is under 1300, so the intent is ignored; a current time not after the last
            // launch skips the filter.
            if(currentTime > lastLaunchTime && currentTime - lastLaunchTime < 1300)
                return;
            lastLaunchTime = currentTime;
            relaunching = true;
            ProjectionManger.getInstance().setReconnectEnabled(false);
            finish();
            LiveLauncher.startLiveRoom(this, params);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }
}
