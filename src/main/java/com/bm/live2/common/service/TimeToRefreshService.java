/*
 * Posts a TimeToRefreshScoreDataEvent on LiveEventBus once a minute while AppContext.isFront() is
 * true. A Timer started in initService() drives the posts and is cancelled in onDestroy(). count
 * rises on every tick, whether or not an event was posted.
 */
package com.bm.live2.common.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.common.api.StatisticsHttpApi;
import com.bm.live2.common.baseapp.AppContext;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Timer;
import java.util.TimerTask;

public class TimeToRefreshService extends BaseService {
    private StatisticsHttpApi statisticsApi = new StatisticsHttpApi();
    private Timer timer;
    private int count = 0;

    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            try {
                int remainder = count % 2;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 定时刷新
            if (AppContext.isFront()) {
                LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                        .post(new TimeToRefreshScoreDataEvent());
            }

            count++;
        }
    };

    @Override
    public void initService() {
        if (timer == null) {
            timer = new Timer();
        }
        // First run comes after 60 s, then every 60 s. A TimerTask can be scheduled only once, so
        // this must run once per instance, which holds because initService() is called only from
        // onCreate().
        timer.schedule(refreshTask, 60 * 1000, 60 * 1000);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelled before super.onDestroy(), which asks for the service to be started again.
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return "TimeToRefreshService";
    }
}
