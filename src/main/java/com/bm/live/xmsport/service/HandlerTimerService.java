/*
 * Runs a repeating main-thread tick every 10 seconds that records watch time, reports activity,
 * restarts the push and IM services, and broadcasts refresh events on LiveEventBus at several
 * rates. A single runnable drives everything. Each tick calls statics(), which works from a tick
 * counter, then send(), which compares wall-clock timestamps, then re-arms through start(). stop()
 * only sets a flag that the next tick checks, so one pending tick still fires and exits. startTime
 * is stamped on every arm, and isLive() and onFinish() measure against it.
 */
package com.bm.live.xmsport.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bm.live.R;
import com.bm.live.xmsport.httpapi.MainHttpApi;
import com.bm.live1.TYDomainProviderSDK;
import com.bm.live1.bean.PingResultBean;
import com.bm.live1.callback.Callback;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.api.StatisticsHttpApi;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.service.BaseService;
import com.bm.live2.manager.PointManager;
import com.bm.live2.score.util.WaterMarkMatchManager;
import com.bm.live2.utils.ActiveStatusManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rxhttp.wrapper.entity.Response;

public class HandlerTimerService {
    private static HandlerTimerService mHandlerTimerService;
    private Context mApplicationContext;
    /**
     * Tick period in milliseconds; the counter-based periods in statics() are multiples of it.
     */
    private static final int TIME = 10 * 1000;

    /**
     * Count of ticks so far; statics() increments it after its checks, so the first tick sees 0
     * and fires every modulo branch.
     */
    private int counter = 0;

    private final StatisticsHttpApi statisticsHttpApi = new StatisticsHttpApi();
    private final MainHttpApi mainHttpApi = new MainHttpApi();
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * Cleared by start() and checked only when a tick begins.
     */
    private boolean isStop = false;

    /**
     * Time the current 10 s wait began; set by start() and again at the top of each tick.
     */
    private long startTime = 0;
    private long lastTime1 = 0;//每10秒刷新一次
    private long lastTime2 = 0;//详情15秒刷新一次
    private long lastTime3 = 0;//30秒刷新一次
    private long lastTime10 = 0;//8分钟更新一次域名
    private long lastTime4 = 0;//60秒
    /**
     * Three states: 0 means the window has not started, a timestamp marks the start of the
     * 30-minute window, and -1 means the sensor stop has already been posted.
     */
    private long lastTime5 = 0;//传感器30分钟
    private long lastTime6 = 0;//300秒
    private long lastTime7 = 0;//180秒
    private long lastTime8 = 0;//5秒
    private long lastTime9 = 0;//20秒

    private HandlerTimerService(Context context) {
        // Stores the application context, so the singleton does not hold a reference to the
        // caller's own context.
        this.mApplicationContext = context.getApplicationContext();
    }

    /**
     * The context passed on later calls is ignored once the instance exists.
     */
    public static HandlerTimerService getInstance(Context context) {
        if (null == mHandlerTimerService) {
            synchronized (HandlerTimerService.class) {
                if (null == mHandlerTimerService) {
                    mHandlerTimerService = new HandlerTimerService(context);
                }
            }
        }
        return mHandlerTimerService;
    }

    /**
     * With 10 s ticks, counter % 6 sends the active-user report about once a minute, counter % 3
     * checks the services every 30 s, and counter % 30 reports 300 s every 5 minutes; for example,
     * counter 30 triggers all three.
     */
    private void statics() {
        try {
            WaterMarkMatchManager.INSTANCE.recordLookTime();
            ActiveStatusManager.INSTANCE.recordWatchTime();
            PointManager.getInstance().accumulateWatchTime();

            if (counter % 6 == 0) {
                mainHttpApi.activeUserReport(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                    }
                });

            }

            if (counter % 3 == 0) {
                HandlerTimerService.startPushService(mApplicationContext);
                HandlerTimerService.startIMService(mApplicationContext);
            }

            if (counter % 30 == 0) {
                // 300 seconds equals the 30 ticks of 10 s between these calls.
                upDateTime(300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The increment sits outside the try, so a failing step still advances the cadence.
        counter++;
    }

    private void upDateTime(int totalTime) {
        // Skipped when no user is logged in; the callback ignores both outcomes.
        if (LoginManager.getUserInfo() != null) {
            statisticsHttpApi.requestServerTime(totalTime, new ApiCallback<Response<String>>() {
                @Override
                public void onSuccess(Response<String> response) {
                }

                @Override
                public void onFailed(int errCode, String desc) {
                }
            });
        }
    }

    private void send() {

        // In the background none of the lastTime stamps below advance, so on return each overdue
        // event fires on the first foreground tick.
        if (AppContext.isFront()) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // Stamps start at 0, so each event fires on the first foreground tick.
                        // Because ticks are at least 10 s apart, the 5 s and 10 s events fire on
                        // every tick, and the 15 s and 20 s events fire about every second tick.
                        if (System.currentTimeMillis() - lastTime1 >= 10 * 1000) {
                            //保证10秒刷新一次
                            LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());

                            lastTime1 = System.currentTimeMillis();

                        }
                        // lastTime3 is used only by this 30 s check; the domain check keeps its own
                        // timestamp.
                        if (System.currentTimeMillis() - lastTime3 >= 30 * 1000) {
                            //保证30秒刷新一次
                            LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());

                            lastTime3 = System.currentTimeMillis();

                        }

                        if (System.currentTimeMillis() - lastTime2 >= 15 * 1000) {
                            //保证15秒刷新一次
                            LiveEventBus.get("KEY_TimeToRefreshScoreDataDetial",
                                    TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime2 = System.currentTimeMillis();

                        }

                        if (System.currentTimeMillis() - lastTime4 >= 60 * 1000) {
                            //保证60秒刷新一次
                            LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime4 = System.currentTimeMillis();

                        }

                        // The first pass only opens the window, since the current time minus 0
                        // exceeds 30 minutes. About 30 minutes later the stop event is posted
                        // once, and -1 blocks any repeat for the life of the instance.
                        if (System.currentTimeMillis() - lastTime5 > 30 * 60 * 1000 && lastTime5 != -1) {
                            //保证30分钟一次
                            if (lastTime5 == 0) {
                                lastTime5 = System.currentTimeMillis();

                            } else {
                                lastTime5 = -1;
                                LiveEventBus.get("KEY_STOP_SENSOR", String.class).post("");
                            }
                        }
                        if (System.currentTimeMillis() - lastTime6 >= 5 * 60 * 1000) {
                            //保证300秒刷新一次
                            LiveEventBus.get("KEY_REFRESH_RATE_300S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime6 = System.currentTimeMillis();

                        }
                        if (System.currentTimeMillis() - lastTime7 >= 3 * 60 * 1000) {
                            //保证180秒刷新一次
                            LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime7 = System.currentTimeMillis();

                        }
                        if (System.currentTimeMillis() - lastTime8 >= 5 * 1000) {
                            //保证5秒刷新一次
                            LiveEventBus.get("KEY_REFRESH_RATE_5S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime8 = System.currentTimeMillis();

                        }
                        if (System.currentTimeMillis() - lastTime9 >=  20* 1000) {
                            //保证20秒刷新一次
                            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime9 = System.currentTimeMillis();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Emits one string resource value that the empty observer discards; no
                    // onComplete is ever sent.
                    emitter.onNext(mApplicationContext.getString(R.string.m));
                }
            }).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
        // lastTime10 == 0 forces a refresh on the first tick. The stamp advances even in the
        // background, where updateDomain skips the ping, so a background tick pushes the next
        // attempt 8 minutes out.
        if (System.currentTimeMillis() - lastTime10 >= 8 * 60 * 1000 || lastTime10 == 0) {
            lastTime10 = System.currentTimeMillis();
            updateDomain();
        }
    }

    /**
     * Starts the service only in the foreground and only when it reports itself not running;
     * exceptions are printed and swallowed.
     */
    public static void startIMService(Context mApplicationContext) {
        try {
            if (AppContext.isFront()) {
                if (!IMMessageService.isRunning()) {
                    BaseService.startService(mApplicationContext, IMMessageService.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startPushService(Context mApplicationContext) {
        try {
            if (AppContext.isFront()) {
                if (!PushMessageService.isRunning()) {
                    BaseService.startService(mApplicationContext, PushMessageService.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the pinged domain only when the result is non-null and both its network and state
     * flags are true; the second callback does nothing.
     */
    public static void updateDomain() {
        if (AppContext.isFront())
            TYDomainProviderSDK.ping(new Callback<PingResultBean>() {
                @Override
                public void onCallback(PingResultBean pingResultBean) {
                    if (pingResultBean != null && pingResultBean.isNetState() && pingResultBean.isState()) {
                        DomainCacheManager.getInstance().saveDomain(pingResultBean.getDomainBean());
                    }

                }
            }, new Callback<Void>() {
                @Override
                public void onCallback(Void aVoid) {

                }
            });
    }

    /**
     * A running timer re-stamps startTime at least every 10 s plus work time, so this stays true.
     * It turns false about 15 s after the last tick once ticks stop.
     */
    public boolean isLive() {
        return System.currentTimeMillis() - startTime <= 15 * 1000;
    }

    public void onFinish() {
        // Adds counter % 3 (0 to 2) to the whole seconds since the last arm; for example, counter
        // 7 with 4.5 s elapsed gives 1 + 4 = 5.
        int totalTime = (int) (counter % 3 + (System.currentTimeMillis() - startTime) / 1000);
        if (totalTime > 0) {
            upDateTime(totalTime);
        }
    }


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isStop) {
                return;
            }
            // start() stamps startTime again after the work, so the next tick comes 10 s after
            // this tick's work ends, not on a fixed grid.
            startTime = System.currentTimeMillis();
            statics();
            send();

            start();
        }
    };

    public void start() {
        isStop = false;
        startTime = System.currentTimeMillis();
        // Removing any pending run first keeps repeated start() calls from stacking parallel tick
        // chains.
        timerHandler.removeCallbacks(runnable);
        timerHandler.postDelayed(runnable, TIME);
    }

    public void stop() {
        // The pending callback stays queued; its next run sees the flag and returns without
        // re-arming.
        isStop = true;
    }
}
