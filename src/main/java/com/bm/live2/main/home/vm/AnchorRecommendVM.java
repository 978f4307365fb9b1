/*
 * A view model for the anchor recommendation screen that publishes results into three LiveData
 * fields and offers helpers for following, appointments and merging anchor lists. A random anchor
 * reaches randomAnchorLiveData through RandomAnchorCallback: if the user is logged out it is
 * published straight away, and if logged in checkLoginGift publishes it only under its gift rule.
 * Follow and unfollow results are adapted to the caller's LifecycleCallback by relay, while
 * appointment calls pass the caller's callback straight to the API. mergeAnchors folds a new
 * anchor list into a base list by anchor id and sorts the result by parsed hot value, highest
 * first.
 */
package com.bm.live2.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.anchor.RandomAnchorInfo;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.baselib.data.live.data.itemdata.LoginGift;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnchorRecommendVM extends BaseViewModel {
    private LiveHttpApi httpApi;
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendLiveData;
    public MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorLiveData;
    public MutableLiveData<LiveDataResult<Anchor>> anchorLiveData;

    public AnchorRecommendVM(@NonNull Application application) {
        super(application);
        httpApi=new LiveHttpApi();
        recommendLiveData=new MutableLiveData<>();
        randomAnchorLiveData=new MutableLiveData<>();
        anchorLiveData=new MutableLiveData<>();
    }

    /**
     * 请求失败或存在状态为0的登录礼包时发布随机主播
     */
    final void checkLoginGift(RandomAnchorInfo info){
        httpApi.getLoginGifts(new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed gift request still publishes the random anchor, so a network error does
                // not hide it.
                LiveDataResult<RandomAnchorInfo> result=new LiveDataResult<>();
                result.setData(info);
                randomAnchorLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<LoginGift> data) {
                // If the list is null, empty or has no gift with status 0, nothing is published
                // and observers keep their previous value.
                if(data!=null && !data.isEmpty()){
                    for(LoginGift gift:data){
                        if(gift.getStatus()==0){
                            LiveDataResult<RandomAnchorInfo> result=new LiveDataResult<>();
                            result.setData(info);
                            randomAnchorLiveData.setValue(result);
                            // The first gift with status 0 publishes the anchor once, and the loop
                            // stops there.
                            return;
                        }
                    }
                }
            }
        });
    }


    public void followAnchor(boolean isFollow, String anchorId,LifecycleCallback<String> callback){
        if(isFollow){
            // Follow and unfollow both go through relay, so the caller's callback receives a
            // string whatever payload type the API returns.
            httpApi.followAnchor(anchorId, relay(callback));
        }else{
            httpApi.unfollowAnchor(anchorId, relay(callback));
        }
    }

    /** Hands a follow result on to the caller's lifecycle callback, bound to this view model. */
    private ScopeCallback<Object> relay(LifecycleCallback<String> callback) {
        return new ScopeCallback<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                // A non-null payload is turned into text with String.valueOf, and a null payload
                // stays null.
                callback.onSuccess(data == null ? null : String.valueOf(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
    }



    /**
     * 请求特别推荐主播；结果（失败时为错误）发到 anchorLiveData
     */
    public void requestAnchor() {
        onScopeStart(httpApi.getAnchorTypes().subscribe(anchor -> {
            LiveDataResult<Anchor> result = new LiveDataResult<>();
            result.setData(anchor);
            // postValue is used because the Rx callback may run off the main thread; LiveData
            // delivers the value on the main thread afterwards.
            anchorLiveData.postValue(result);
        }, (OnError) info -> {
            LiveDataResult<Anchor> result = new LiveDataResult<>();
            result.setError(info.getErrorCode(), info.getErrorMsg());
            anchorLiveData.postValue(result);
        }));
    }

    /**
     * 预约或取消预约比赛
     *
     * @param isAppointment true: 已预约，取消；false: 预约
     */
    public void changeAppointment(boolean isAppointment, String matchId, LifecycleCallback<String> callback) {
        if (isAppointment) {
            // The caller's callback is handed straight to the API, and the returned subscription
            // is registered in this view model's scope.
            onScopeStart(httpApi.cancelAppointment(matchId, callback));
        } else {
            onScopeStart(httpApi.addAppointment(matchId, callback));
        }
    }

    public boolean isLogin() {
        return LoginManager.isLogin();
    }

    /**
     * 主播数据排序规则
     */
    private Comparator hotComparator =new Comparator<AnchorInfo>() {
        @Override
        public int compare(AnchorInfo o1, AnchorInfo o2) {
            // A higher parsed hot value sorts first. For example, hot values of 120 and 80 give
            // 40, which returns -1, so the anchor with 120 comes first.
            long compResult = StringParser.parseLong(o1.getAnchorHot()) - StringParser.parseLong(o2.getAnchorHot());
            if(compResult>0){
                return -1;
            }else if(compResult<0){
                return 1;
            }
            return 0;
        }

    };

    public List<AnchorInfo> mergeAnchors(List<AnchorInfo> baseAnchors,List<AnchorInfo> newAnchors) {
        // Both inputs are copied into new lists, so neither argument list is changed, though
        // AnchorInfo objects shared with baseAnchors can have their hot value overwritten below.
        List<AnchorInfo> source1 = new ArrayList<>();
        List<AnchorInfo> source2 = new ArrayList<>();

        if(baseAnchors!=null && !baseAnchors.isEmpty()){
            source1.addAll(baseAnchors);
        }

        if(newAnchors!=null && !newAnchors.isEmpty()){
            source2.addAll(newAnchors);
        }
        for (AnchorInfo ai : source2) {
            // Null entries and entries with an empty anchor id in the new list are skipped.
            if(ai==null){
                continue;
            }
            String aid=ai.getAnchorId();

            if(TextUtils.isEmpty(aid)){
                continue;
            }

            boolean has=false;
            for(AnchorInfo si:source1) {
                if(si!=null && aid.equals(si.getAnchorId())) {
                    // A matching id only takes the new hot value; the base entry object is kept.
                    // For example, base [A hot 5, B hot 9] plus new [A hot 20, C hot 1] gives A
                    // with 20, B with 9, then C with 1.
                    si.setAnchorHot(ai.getAnchorHot());
                    has = true;
                    break;
                }
            }
            if(!has){
                // An unmatched entry joins source1, so a later duplicate id in newAnchors updates
                // it instead of being added twice.
                source1.add(ai);
            }
        }

        // Collections.sort is stable, so anchors with equal hot values keep their merged order.
        Collections.sort(source1, hotComparator);
        return source1;
    }

    public void release() {
    }


    static class RandomAnchorCallback extends ScopeCallback<RandomAnchorInfo> {
        /**
         * Must be assigned before a result arrives, since both callbacks read it.
         */
        AnchorRecommendVM viewModel;

        @Override
        public void onSuccess(RandomAnchorInfo data) {
            if(data!=null){
                // A logged-in user's anchor waits for the login-gift check, and a logged-out
                // user's anchor is published at once.
                if(viewModel.isLogin()) {
                    viewModel.checkLoginGift(data);
                }else{
                    LiveDataResult<RandomAnchorInfo> result=new LiveDataResult<>();
                    result.setData(data);
                    viewModel.randomAnchorLiveData.setValue(result);
                }
            }else{
                onFailed(-1,"");
            }
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            LiveDataResult<RandomAnchorInfo> result=new LiveDataResult<>();
            result.setError(errorCode,TextUtils.isEmpty(errorMsg)?"网络异常,请稍后再试":errorMsg);
            viewModel.randomAnchorLiveData.setValue(result);
        }

        protected RandomAnchorCallback() {
            super(null);
        }

    }
}
