package com.bm.live.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.BaseApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import standin.server.ApiServer;

/** IM and push services, started by the ticker's keep-alive after the splash's SDK start. */
@RunWith(RobolectricTestRunner.class)
public class PushImServicesTest {

    private ApiServer server;
    /**
     * Controllers for services built from the recorded start intents; tearDown destroys both.
     */
    private ServiceController<PushMessageService> push;
    private ServiceController<IMMessageService> im;

    @After
    public void tearDown() {
        push.destroy();
        im.destroy();
        server.stop();
    }

    @Test
    public void keepAliveStartsBothServicesTheImOneFetchesATokenTriesRongCloudAndRetries() throws Exception {
        server = StandIn.start("shell");
        Application app = ApplicationProvider.getApplicationContext();
        // The key flag is set before initPush and initIM run, so both init calls see it already
        // on.
        InitDataManager.setInitThirdsdkKey(true);
        InitDataManager.initPush((BaseApplication) app);
        InitDataManager.initIM((BaseApplication) app);
        List<Integer> statuses = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every status posted on this key reaches the
        // list for the rest of the test.
        LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).observeForever(statuses::add);

        AppContext.setFront(true);
        HandlerTimerService.startPushService(app);
        HandlerTimerService.startIMService(app);
        ShadowApplication shadowApp = shadowOf(app);
        List<Intent> started = new ArrayList<>();
        // getNextStartedService removes one recorded intent per call, so the loop polls until two
        // start requests are collected; the test takes the push intent as first and the IM intent
        // as second, in the order the start calls were made.
        StandIn.await(() -> { Intent i = shadowApp.getNextStartedService(); if (i != null) started.add(i); return started.size() == 2; });
        push = Robolectric.buildService(PushMessageService.class, started.get(0)).create();
        im = Robolectric.buildService(IMMessageService.class, started.get(1)).create();
        assertTrue(PushMessageService.isRunning() && IMMessageService.isRunning());

        // the token from the server is used to connect (status 1, connecting), which fails here
        assertTrue(statuses.toString(), StandIn.await(() -> statuses.contains(1)));
        // The count of statuses seen so far; after the main looper clock moves 31 s the list must
        // have grown, which shows a further attempt ran off that clock.
        int tries = statuses.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(statuses.toString(), StandIn.await(() -> statuses.size() > tries));

        // get(0) takes the first pending job, which the assertions expect to have id 1024 and to
        // target ScheduleService.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(1024, job.getId());
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());
        // onStartJob is called directly with null parameters, so the job body runs without a
        // scheduler; the third start intent it leads to must name PushMessageService.
        Robolectric.buildService(ScheduleService.class).create().get().onStartJob(null);
        StandIn.await(() -> { Intent i = shadowApp.getNextStartedService(); if (i != null) started.add(i); return started.size() == 3; });
        assertEquals(PushMessageService.class.getName(), started.get(2).getComponent().getClassName());
    }
}
