/*
 * Backs a live room screen: most public methods start a LiveHttpApi or BaseHttpApi request and
 * publish the outcome into one of the public LiveDataWrap fields that the screen observes. The
 * follow and unfollow requests share followState, so its latest value comes from whichever request
 * finished last. Most callbacks are ScopeCallback instances bound to this view model, and several
 * requests are also handed to onScopeStart. A java.util.Timer posts tick counts into watchTime;
 * startTimer replaces any running timer, and the timer runs until stopTimer is called. The private
 * chat switch and user wealth go to SpUtil and LoginManager, not to fields.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.constant.BaseAppConfig;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.baselib.data.live.data.entity.BtResultGiftData;
import com.bm.live2.baselib.data.live.data.entity.LiveAd;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.ShareTextUitl;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.VidLiveUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rxhttp.RxHttp;

public class PCLiveVM extends BaseViewModel  {
    /**
     * Null while no timer runs; only startTimer and stopTimer assign it.
     */
    private Timer pollTimer;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private BaseHttpApi baseHttpApi = new BaseHttpApi();

    /**
     * Set to true by followAnchor and to false by unfollowAnchor; a failure sets an error in its
     * place.
     */
    public LiveDataWrap<Boolean> followState = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> fansState = new LiveDataWrap<>();
    /**
     * Holds the count as text, with "0" substituted for an empty or "null" reply.
     */
    public LiveDataWrap<String> onlineCount = new LiveDataWrap<>();
    /**
     * An empty string here means the vid lookup failed.
     */
    public LiveDataWrap<String> liveUrl = new LiveDataWrap<>();
    public LiveDataWrap<List<BtInfo>> btInfoList = new LiveDataWrap<>();
    public LiveDataWrap<BtResultGiftData> btGiftResult = new LiveDataWrap<>();
    public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();
    /**
     * Written from the Timer thread, which is why MyTimerTask uses postData.
     */
    public LiveDataWrap<Long> watchTime = new LiveDataWrap<>();
    public LiveDataWrap<LiveAd> liveAd = new LiveDataWrap<>();


    public PCLiveVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Compares the decimal text of the logged-in uid with the argument, e.g. getUid2() of 12345
     * matches "12345" but not "012345"; a stored uid of 0 is treated as no login and gives false.
     */
    public static boolean isCurrentUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        long u2 = LoginManager.getUid2();
        if (u2 == 0) {
            return false;
        }
        return String.valueOf(u2).equals(uid);
    }

    /**
     * Success handler for fetchVidLive: it parses the raw JSON string into a LiveBean and
     * publishes its content as liveUrl. It declares Exception so it can serve as the subscribe
     * consumer.
     */
    private void onLiveBeanLoaded(String json) throws Exception {
        VidLiveUtil.LiveBean liveBean = new Gson().fromJson(json, VidLiveUtil.LiveBean.class);
        liveUrl.setData(liveBean.getContent());
    }

    private void onLiveBeanError(Throwable throwable) throws Exception {
        liveUrl.setData("");
    }

    /**
     * Loads the three images one after another. The listener gets a list in the order left, heart,
     * right, or null if any image is null or any load throws.
     */
    public void loadBitmaps(final String leftAvatar, final String heart, final String rightAvatar, OnRxMainListener<List<Bitmap>> listener) {
        RxScheduler.schedule(new OnRxSubListener<List<Bitmap>>() {
            @Override
            public List<Bitmap> onSubThread() {
                List<Bitmap> result = null;
                try {
                    // submit().get() blocks until Glide finishes, so these calls run inside
                    // onSubThread and not on the caller's thread.
                    Bitmap left = Glide.with(getApplication()).asBitmap().load(leftAvatar).submit().get();
                    Bitmap heartBitmap = Glide.with(getApplication()).asBitmap().load(heart).submit().get();
                    Bitmap rightBitmap = Glide.with(getApplication()).asBitmap().load(rightAvatar).submit().get();
                    if (left != null && heartBitmap != null && rightBitmap != null) {
                        result = new ArrayList<>();
                        result.add(left);
                        result.add(heartBitmap);
                        result.add(rightBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, listener);
    }


    /**
     * 关注主播
     */
    public void followAnchor(String anchorId) {
        liveHttpApi.followAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object o) {
                followState.setData(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Falls back to a fixed message. The code is always -1 here, whereas
                // unfollowAnchor passes the server's code.
                msg = TextUtils.isEmpty(msg) ? "关注失败" : msg;
                followState.setError(-1, msg);
            }
        });
    }

    /**
     * 获取主播的粉丝状态
     *
     */
    public void fetchFansState(String anchorId) {
        UserInfo userInfo = LoginManager.getUserInfo();
        // uid stays null when nobody is logged in, and the request is still sent.
        Long uid = userInfo != null ? userInfo.getUid() : null;
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, uid, "", new ScopeCallback<LiveDetailEntityV4>(this) {

            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                if (data != null) {
                    LiveDetailEntityV4.AnchorDetailBean anchorDetail = data.getAnchorDetail();
                    if (anchorDetail != null) {
                        // Only a fansType that parses to 1 counts as a fan, e.g. "1" gives true
                        // and "0" gives false.
                        final boolean isFans = StringParser.parseInt(anchorDetail.getFansType()) == 1;
                        fansState.setData(isFans);
                    }
                }
            }

            // Failures are ignored, so fansState keeps its previous value.
            @Override
            public void onFailed(int code, String message) {
            }
        }));
    }



    public void fetchLiveAd(String positionId) {
        liveHttpApi.getInteractiveAd(positionId, new ScopeCallback<LiveAd>(this) {
            @Override
            public void onSuccess(LiveAd data) {
                // Data is published even when it is null; failures leave liveAd untouched.
                liveAd.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    public void fetchBtInfo(String roomId, String anchorId) {
        liveHttpApi.getBtInfoList(roomId, anchorId, new ScopeCallback<List<BtInfo>>(this) {
            @Override
            public void onSuccess(List<BtInfo> data) {
                // A null list is routed to onFailed with code -1 and an empty message, which
                // onFailed replaces with the default network text.
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                // Builds the LiveDataResult by hand and sends it with setValue, marking success
                // explicitly.
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                result.setData(data); //封装请求结果
                result.setSuccessed(true);  //请求结果是否成功
                btInfoList.setValue(result);//发送请求结果
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                message = TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message;
                result.setError(code, message); //封装错误信息
                btInfoList.setValue(result);//发送请求结果
            }
        });
    }


    public void fetchBtGift(String roomId) {
        liveHttpApi.getBtResultGifts(roomId, new ScopeCallback<BtResultGiftData>(this) {
            @Override
            public void onSuccess(BtResultGiftData data) {
                // Same null handling as fetchBtInfo: null data becomes a -1 failure with the
                // default message.
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtResultGiftData> result = new LiveDataResult<>();
                result.setData(data); //封装请求结果
                result.setSuccessed(true);  //请求结果是否成功
                btGiftResult.setValue(result);//发送请求结果
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<BtResultGiftData> result = new LiveDataResult<>();
                message = TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message;
                result.setError(code, message); //封装错误信息
                btGiftResult.setValue(result);//发送请求结果
            }
        });
    }

    /**
     * 主播信息
     */
    public void fetchLiveDetail(String roomId) {
        // Starts three independent requests whose order does not matter: the private chat switch,
        // getGiftsForSport with no callback, and the live detail.
        liveHttpApi.getPrivateChatSwitch(new ApiCallback<PrivateChateSwitchEntity>() {
            @Override
            public void onSuccess(PrivateChateSwitchEntity result) {
                // A null result stores false and an empty link, the same as a failure.
                SpUtil.putBoolean("show_private_chat", result != null ? result.isOpen : false);
                SpUtil.putString("privateLink", result != null ? result.privateLink : "");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Resetting both keys on failure keeps a value from an earlier success from
                // lingering.
                SpUtil.putBoolean("show_private_chat", false);
                SpUtil.putString("privateLink", "");
            }
        });

        UserInfo userInfo = LoginManager.getUserInfo();
        Long uid = userInfo != null ? userInfo.getUid() : null;
        liveHttpApi.getGiftsForSport();

        onScopeStart(liveHttpApi.getLiveDetail(roomId, uid, "", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                // A detail without anchorDetail is reported as a failure, so observers of
                // liveDetail can rely on the anchor part being present.
                if (data == null || data.getAnchorDetail() == null) {
                    onFailed(-1, "");
                    return;
                }
                liveDetail.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                message = TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message;
                liveDetail.setError(code, message); //封装错误信息
            }
        }));
    }

    public void fetchOnlineCount(String roomId) {
        onScopeStart(liveHttpApi.getOnlineAmount(roomId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                Logan.error("OnlineCount--->" + data);
                // Normalises empty or the literal text "null" to "0", e.g. "null" gives "0" and
                // "57" stays "57".
                data = (TextUtils.isEmpty(data) || data.equals("null")) ? "0" : data;
                onlineCount.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
            }

        }));
    }



    /**
     * 观看时长
     */
    public void reportWatchTime(String liveId, long watchTime) {
        // The uid is sent as text, e.g. a uid of 42 gives "42", and it stays an empty string when
        // no user or uid is available.
        String uid = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long userId = userInfo.getUid();
            if (userId != null) {
                uid += userId;
            }
        }
        // Both outcomes are ignored, so nothing is published for a report.
        onScopeStart(liveHttpApi.watchUser(uid, liveId, watchTime, new ScopeCallback<String>(this) {

            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        }));
    }

    /**
     * Zero means no id has been drawn yet.
     */
    private int randomId;

    public int getRandomId() {
        if (randomId == 0) {
            // nextInt(899999) yields 0 to 899998; adding 100000 gives 100000 to 999998. The id is
            // therefore always six digits and never 0, so it is drawn once per instance.
            randomId = new Random().nextInt(899999) + 100000;
        }
        return randomId;
    }

    public ShareSdkParamBean buildSharePara(LiveDetailEntityV4 detail, LiveRoomParams params) {
        // Returns null when either input is null.
        if (detail == null || params == null) {
            return null;
        }
        String h5Addr = detail.getShareUrl();

        ShareSdkParamBean paramBean = new ShareSdkParamBean(
                ShareTextUitl.limitShareText(detail.getLiveTitle()),
                h5Addr,
                detail.getLiveTitle(),
                "",
                detail.getShareUrl(),
                detail.getAnchorId(),
                "3"
        );
        paramBean.setSingleShare(false);
        paramBean.setShareEnabled(false);
        paramBean.setCopyLinkEnabled(true);
        paramBean.setMomentsEnabled(true);
        paramBean.setQzoneEnabled(true);

        // The share text and share URL are rebuilt from getH5addr, replacing what the constructor
        // received. An empty h5addr leaves the share text empty.
        String h5addr = detail.getH5addr();
        String code = "";
        if (!TextUtils.isEmpty(h5addr)) {
            try {
                Uri uri = Uri.parse(h5addr);
                if (!TextUtils.isEmpty(h5addr)) {
                    // The "android" query parameter of h5addr becomes the code inserted into the
                    // share text.
                    code = uri.getQueryParameter("android");
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = DefaultV.defaultString("");
            }
            // For example, app name X, anchor name A, title T, anchor id 7 and code c give
            // "邀您共享X精彩赛事 $$A$$ T##7-c##" followed by a newline and h5addr.
            code = "邀您共享" + AppUtils.getAppName() + "精彩赛事 $$" + params.getAnchorName() + "$$ " + params.getTitle() + "##" + params.getAnchorId() + "-" + code + "##\n" + h5addr;
        }
        paramBean.setShareText(code);
        paramBean.setShareUrl(h5addr);
        return paramBean;
    }

    /**
     * vidlive 获取 url
     */
    public void fetchVidLive(String vid) {
        Map<String, String> params = new HashMap();
        params.put("appid", "YOUR_APP_ID");
        params.put("vid", vid);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // The sign is computed over appid, vid and time before it is added, so it never covers
        // itself. time is in milliseconds.
        String signParams = new VidLiveUtil().signParams(new VidLiveUtil().buildParamString(params));
        params.put("sign", signParams);

        // The reply is read as a raw string and passed to onLiveBeanLoaded or onLiveBeanError.
        // RxLife.asOnMain ties the subscription to this view model and delivers the result on the
        // main thread.
        baseHttpApi.getApi(RxHttp.get(BaseAppConfig.getLiveM3u8Url()))
                .addAll(params)
                .asClass(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::onLiveBeanLoaded, this::onLiveBeanError);
    }


    /**
     * Holds the LiveDataWrap only weakly, so the timer thread does not keep it reachable. Once it
     * is collected, each run does nothing.
     */
    private static class MyTimerTask extends TimerTask {
        private WeakReference<LiveDataWrap<Long>> wrapRef;
        private long elapsedMillis;

        public MyTimerTask(LiveDataWrap<Long> liveData) {
            wrapRef = new WeakReference<>(liveData);
        }

        @Override
        public void run() {
            if (wrapRef != null) {
                LiveDataWrap<Long> wrap = wrapRef.get();
                if (wrap != null) {
                    // Posts before incrementing, so the first value is 0. With the 10000 ms period
                    // the values go 0, 10, 20, one step of 10 per tick.
                    wrap.postData(elapsedMillis);
                    elapsedMillis += 10;
                }
            }
        }
    }

    public void startTimer() {
        // Stopping first means two timers never post into watchTime at once. The new task also
        // restarts the count at 0.
        stopTimer();
        pollTimer = new Timer();
        // A delay of 0 makes the first post happen immediately.
        pollTimer.schedule(new MyTimerTask(watchTime), 0, 10000);
    }

    public void stopTimer() {
        try {
            if (pollTimer != null) {
                // cancel stops further runs, and clearing the field lets this method be called
                // again when no timer is running.
                pollTimer.cancel();
                pollTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 余额
     */
    public void refreshUserWealth() {
        liveHttpApi.getUserWealthInfo(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth userWealth) {
                // A null reply leaves the stored wealth unchanged; failures are ignored.
                if (userWealth != null) {
                    LoginManager.setUserWealth(userWealth);
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * 取关
     */
    public void unfollowAnchor(String anchorId) {
        liveHttpApi.unfollowAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object o) {
                followState.setData(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike followAnchor, this passes the server's error code through to followState.
                msg = TextUtils.isEmpty(msg) ? "取消失败" : msg;
                followState.setError(code, msg);
            }
        });
    }



}
