/*
 * JobService whose job starts PushMessageService each time it runs and then immediately reports
 * the job finished without asking for a reschedule.
 */
package com.bm.live.xmsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.bm.live2.common.service.BaseService;

@RequiresApi(api = 21)
public class ScheduleService extends JobService {
    private static final String TAG = ScheduleService.class.getSimpleName();
    @Override
    public boolean onStartJob(JobParameters params) {
        //启动消息服务
        BaseService.startService(getApplicationContext(), PushMessageService.class);
        Log.d(TAG, "ScheduleService启动了PushMessageService");
        // Passing false asks for no reschedule. Returning false also tells the system that no work
        // continues on another thread.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not retried.
        return false;
    }
}
