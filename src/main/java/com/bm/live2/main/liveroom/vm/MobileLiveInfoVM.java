/*
 * Keeps an anchor's hot and qz figures and the room notice current for observers. loadHotNum and
 * getLiveNotice each send one LiveHttpApi request and post a LiveDataResult. startTimer repeats
 * loadHotNum on a Handler every 15 seconds until stopTimer; timerTask is non-null exactly while
 * that loop is scheduled.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotNum;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.scorenet.sncomponent.loglib.Logan;

public class MobileLiveInfoVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Built with the no-argument constructor, so posted tasks run on the Looper of the thread that
     * constructs this view model.
     */
    private Handler handler = new Handler();
    private Runnable timerTask;

    public MobileLiveInfoVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<AnchorHotNum>> hotNumResult = new MutableLiveData<>();

    public void loadHotNum(String anchorId) {
        liveHttpApi.getAnchorRecordQz(anchorId, new ScopeCallback<AnchorHotNum>(this) {

            @Override
            public void onSuccess(AnchorHotNum result) {
                if (result != null) {
                    LiveDataResult<AnchorHotNum> ldr = new LiveDataResult<>();
                    ldr.setData(result);
                    hotNumResult.setValue(ldr);
                    Logan.log("0x直播热度", "hot=" + result.getAnchorHot() + "/qz=" + result.getAnchorQz());
                } else {
                    onFailed(-1, "");
                }
            }

            // Failures, including a null result, are only logged and never posted, so hotNumResult
            // keeps its last value.
            @Override
            public void onFailed(int code, String errMsg) {
                Logan.log("0x直播热度", "失败/errMsg=" + DefaultV.orEmpty(errMsg));
            }
        });
    }

    public void getLiveNotice() {
        liveHttpApi.getNotice(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onSuccess(NoticeBean result) {
                // A null notice or empty notice text becomes an error result with code -1.
                if (result == null || TextUtils.isEmpty(result.getValue())) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<NoticeBean> ldr = new LiveDataResult<>();
                ldr.setData(result);
                noticeResult.setValue(ldr);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LiveDataResult<NoticeBean> ldr = new LiveDataResult<>();
                ldr.setError(code, errMsg);
                noticeResult.setValue(ldr);
            }
        });
    }

    /**
     * The first load runs at once through post, then each run schedules the next after 15000 ms. A
     * call while a loop exists is ignored, appId included, so switching anchors needs stopTimer
     * first.
     */
    public void startTimer(String appId) {
        if (timerTask == null) {
            timerTask = new Runnable() {
                @Override
                public void run() {
                    loadHotNum(appId);
                    handler.postDelayed(this, 15000);
                }
            };
            handler.post(timerTask);
        }
    }

    /**
     * Removes the pending run and clears timerTask so startTimer can begin again; with no loop
     * running it does nothing.
     */
    public void stopTimer() {
        if (timerTask != null) {
            handler.removeCallbacks(timerTask);
            timerTask = null;
        }
    }

}
