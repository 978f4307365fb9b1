/*
 * Drives the splash screen. A countdown run by a Handler is published through timerData. A
 * background lookup of the first launch image inside its active window is published through
 * imageData. The class also offers gating checks for the guide, channel config, permission switch,
 * suspect device and proxy. startTimer must be called before any ticks happen, and stopTimer
 * removes pending ticks. A channel equal to VIP_CHANNEL always turns on the guide and
 * channel-config checks.
 */
package com.bm.live.xmsport.ui.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live.xmsport.httpapi.SplashHttpApi;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImageUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.utils.device.EmulatorCheckUtil;
import com.bm.live2.config.api.MenuConfigHelper;
import com.bm.live2.config.welcome.WelcomeConfig;
import com.bm.live2.information.ui.home.bean.LaunchImg;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.util.List;

public class SplashVM extends BaseViewModel {

    /**
     * isTimerFinish becomes true only once time reaches zero, and it stays true for the life of
     * this view model.
     */
    private boolean isTimerFinish;

    public LiveDataWrap<Long> timerData = new LiveDataWrap<>();

    public LiveDataWrap<LaunchImg> imageData = new LiveDataWrap<>();

    /**
     * time is the seconds left and starts at 4. Each tick subtracts 1 before publishing, so the
     * first value published is 3.
     */
    private long time = 4;

    private static final String VIP_CHANNEL = "F0";
    private boolean isTimerStart = false;
    private String channel;

    public SplashVM(@NonNull Application application) {
        super(application);
        channel = AppUtils.getChannel();
        Logan.log("0xSplash/channel", "channel=" + DefaultV.nonNull(channel));
    }

    /**
     * new Handler() binds to the looper of the thread that builds the view model, and countdown
     * ticks run on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Worked trace: startTimer posts this immediately, giving time 3. Then 1000 ms later it gives
     * 2, then 1, then 0. At 0 isTimerFinish is set and the runnable stops reposting itself. So 3,
     * 2, 1, 0 are published over about three seconds.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isTimerFinish) {
                time = time - 1;

                if (time <= 0) {
                    time = 0;
                    isTimerFinish = true;
                }

                timerData.setData(time);

                if (!isTimerFinish) {
                    //延时重新执行自己。
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    public void loadImage() {

        // The cached JSON is parsed and images are decoded on a worker thread. Only the result is
        // delivered on the UI thread.
        RxJavaUtils.executeAsync(new RxAsyncTask<String, LaunchImg>("") {
            @Override
            public LaunchImg doInThread(String param) {
                try {
                    String json = SpUtil.getString("SP_LAUNCH_IMG_LIST");
                    Gson gson = new Gson();
                    // Gson returns null for a null string. With no cached list the loop below
                    // throws, and the catch falls through to an empty LaunchImg.
                    List<LaunchImg> imgList = gson.fromJson(json, new TypeToken<List<LaunchImg>>() {
                    }.getType());

                    long now = System.currentTimeMillis();

                    // Entries are checked in list order, and the first active entry that can be
                    // used wins.
                    for (LaunchImg launchImg : imgList) {

                        long startDate = TimeUtil.parseMillis(BaseCommonConstant.dateTimeFormat, launchImg.getStartDate());
                        long endDate = TimeUtil.parseMillis(BaseCommonConstant.dateTimeFormat, launchImg.getEndDate());

                        // An entry counts as active only if its status is 1 and now lies inside
                        // startDate and endDate, both ends included.
                        if (launchImg.getStatus() == 1 && now >= startDate && now <= endDate) {

                            if (launchImg.getFileType() == 1) {//本地的图片

                                File file = new File(launchImg.getLocalPath());

                                // A local entry whose file is missing is skipped, and the loop
                                // moves on to the next entry.
                                if (file.exists()) {
                                    // The bitmap is decoded using the screen width and height as
                                    // its size bounds.
                                    Bitmap bitmap = ImageUtils.decodeBitmap(
                                            launchImg.getLocalPath(),
                                            DisplayUtil.getScreenWidth(AppUtils.getApplication()),
                                            DisplayUtil.getScreenHeight(AppUtils.getApplication()));

                                    launchImg.setBitmap(bitmap);

                                    return launchImg;
                                }

                            } else if (launchImg.getFileType() == 2) {
                                // A type 2 entry is returned without a bitmap.
                                return launchImg;
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty LaunchImg means no image. It is never null, so observers must treat an
                // empty object as the "none" case.
                return new LaunchImg();
            }

            @Override
            public void doInUIThread(LaunchImg result) {

                if (imageData != null && result != null) {
                    imageData.setData(result);
                }
            }
        });
    }

    public void startTimer() {
        // isTimerStart is set and never cleared, and stopTimer leaves it true.
        isTimerStart = true;
        handler.post(runnable);
    }

    public void stopTimer() {
        try {
            // Removing the callback stops any pending tick. The countdown keeps its current time
            // and does not reset it.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFinishTimer() {
        return isTimerFinish;
    }

    public boolean isTimerStart() {
        return isTimerStart;
    }


    public boolean enableShowGuide() {
        boolean isEnabled;

        if (VIP_CHANNEL.equals(channel)) {
            isEnabled = true;
        } else {
            isEnabled = WelcomeConfig.isGuideEnabled();
        }
        Logan.log("0xSplash/channel", "menuConfig enableShowGuide=" + isEnabled);
        return isEnabled;
    }


    public boolean hasImageConfig() {
        // This only checks that the key exists. An existing list may still hold no active entry.
        return SpUtil.contains("SP_LAUNCH_IMG_LIST");
    }


    public boolean hasChannelConfig() {
        boolean isEnabled;
        if (VIP_CHANNEL.equals(channel)) {
            isEnabled = true;
        } else {
            isEnabled = MenuConfigHelper.getInstance().hasLoadedSuccessfully();
        }
        Logan.log("0xSplash/channel", "MenuConfigHelper hasChannelConfig=" + isEnabled);
        return isEnabled;
    }

    /**
     * 权限开关（缓存）
     */
    public boolean getPermissionSwitch() {
        return SplashHttpApi.getPermissionSwitchCache();
    }

    /**
     * 判断设备可疑
     */
    public boolean isSuspectDevice(Context context) {
        // When device checks are disabled, nothing is computed or stored.
        if (!DebugUtils.isDeviceCheckEnabled()) {
            return false;
        }

        // The cached value has three states: -1 means never checked, 0 means not an emulator and 1
        // means emulator. The emulator check runs once and its result is stored for later calls.
        int isSuspect = SpUtil.getIntOrDefault("is_suspect_device", -1);
        if (isSuspect == -1) {

            boolean isEmulator = EmulatorCheckUtil.isEmulator(context, infoStr -> {
                System.out.println("emulatorInfo:" + infoStr);
            });

            SpUtil.putInt("is_suspect_device", isEmulator ? 1 : 0);

            if (isEmulator) {
                return true;
            }
        } else {
            if (isSuspect == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断wifi代理
     */
    public boolean isWifiProxy(Context context) {
        if (DebugUtils.isDeviceCheckEnabled()) {
            String proxyAddress = System.getProperty(BaseCommonConstant.proxyHostKey);
            String portStr = System.getProperty(BaseCommonConstant.proxyPortKey);
            // A missing port property is replaced by a constant string before parsing. A
            // non-numeric port property makes parseInt throw NumberFormatException.
            int proxyPort = Integer.parseInt((portStr != null ? portStr : BaseCommonConstant.negativeOneString));
            // The result is true only when a proxy host is set and the port is not -1.
            return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
        }
        return false;
    }

}
