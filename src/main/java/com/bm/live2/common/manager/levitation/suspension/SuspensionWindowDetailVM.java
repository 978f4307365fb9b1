/*
 * Polls match info for the list the activity shares with it and publishes each answer through
 * matchResult. setSuspensions stores the list and calls queryMatches, which sends one request with
 * the keys joined by commas. Each success or error posts the next queryMatches one second later on
 * the main looper, so the next request follows the previous answer rather than running at a fixed
 * rate. onCleared detaches the task's weak reference and drops pending posts, which ends the
 * chain.
 */
package com.bm.live2.common.manager.levitation.suspension;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.live.data.entity.MatchInfo;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SuspensionWindowDetailVM extends BaseViewModel {
    private final MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<Map<String, MatchInfo>> matchResult = new LiveDataWrap<>();
    /**
     * Posts polls on the main looper, the thread that also changes the list.
     */
    private final Handler queryHandler;
    /**
     * The same list object the activity holds, so entries it deletes drop out of the next poll.
     */
    private List<SuspensionData> suspensions;
    private final QueryMatchTask queryTask;

    public SuspensionWindowDetailVM(@NonNull Application application) {
        super(application);
        queryHandler = new Handler(Looper.getMainLooper());
        queryTask = new QueryMatchTask(this);
    }

    private void onMatchResult(Map<String, MatchInfo> stringMatchInfoMap) throws Exception {
        // The next poll is scheduled before publishing, so polling goes on whether or not anything
        // observes the data.
        scheduleQuery();
        matchResult.postData(stringMatchInfoMap);
    }

    private void onQueryError(ErrorInfo errorInfo) throws Exception {
        // Errors reschedule too, so one failed request does not end the polling.
        scheduleQuery();
        matchResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void scheduleQuery() {
        queryHandler.postDelayed(queryTask, 1000);
    }

    private void stopQuery() {
        // Detaching first makes a run that has already been dispatched find no view model; then
        // the pending posts are dropped.
        if (queryTask != null) {
            queryTask.detach();
        }
        if (queryHandler != null) {
            queryHandler.removeCallbacksAndMessages(null);
        }
    }

    public void queryMatches() {
        if (queryHandler != null) {
            // Drops any queued poll, so a direct call such as the one from setSuspensions does not
            // leave a second poll waiting.
            queryHandler.removeCallbacksAndMessages(null);
        }
        StringBuilder type4Id = new StringBuilder();
        StringBuilder type168Id = new StringBuilder();
        // Urgent entries are skipped. Priority 3 and below goes to type168Id and above 5 to
        // type4Id, so 4 and 5 are never queried. For example, keys "11" (p1), "12" (p3) and "90"
        // (p6) give "11,12" and "90".
        for (SuspensionData data : suspensions) {
            if (data.isUrgent()) {
                continue;
            }
            if (data.getPriority() <= 3) {
                // A comma is added only between keys, never before the first.
                if (!TextUtils.isEmpty(type168Id)) {
                    type168Id.append(",");
                }
                type168Id.append(data.key);
            } else if (data.getPriority() > 5) {
                if (!TextUtils.isEmpty(type4Id)) {
                    type4Id.append(",");
                }
                type4Id.append(data.key);
            }
        }
        // With nothing to query, no poll is scheduled; a later setSuspensions starts polling again.
        if (TextUtils.isEmpty(type168Id) && TextUtils.isEmpty(type4Id)) {
            queryHandler.removeCallbacksAndMessages(null);
            return;
        }
        // The subscription is handed to onScopeStart; both of its callbacks schedule the next
        // poll.
        onScopeStart(matchApi.fetchMatchInfoMap(type4Id.toString(), type168Id.toString())
            .subscribe(SuspensionWindowDetailVM.this::onMatchResult, (OnError) this::onQueryError)
        );
    }

    public void setSuspensions(List<SuspensionData> suspensions) {
        this.suspensions = suspensions;
        queryMatches();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopQuery();
    }

    private static class QueryMatchTask implements Runnable {
        /**
         * Weak, so the runnable posted on the main looper does not keep the view model reachable
         * once it is cleared.
         */
        private final WeakReference<SuspensionWindowDetailVM> vmRef;

        public QueryMatchTask(SuspensionWindowDetailVM vm) {
            vmRef = new WeakReference<>(vm);
        }

        public void detach() {
            try {
                if (vmRef.get() != null) {
                    vmRef.clear();
                }
            } catch (Exception e) {
                Log.e("QueryMatchTask", "onCleared: ", e);
            }
        }

        @Override
        public void run() {
            try {
                // Calls queryMatches only while the reference is held; after detach, any queued
                // run does nothing.
                if (vmRef.get() != null) {
                    vmRef.get().queryMatches();
                }
            } catch (Exception e) {
                Log.e("QueryMatchTask", "run: ", e);
            }
        }
    }
}
