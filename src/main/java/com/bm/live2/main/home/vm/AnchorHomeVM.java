/*
 * A view model that requests anchor groups, popular searches, banners, a register-money activity,
 * notifications and the unread count through LiveHttpApi, and publishes each result into its own
 * public LiveData field for the view to observe. Most success handlers send null or empty data
 * down their own onFailed, so observers get an error result instead of an empty one.
 * markNotificationsRead chains into loadUnreadCount, so the unread count is refetched after each
 * mark attempt. AnchorLoadCallback is a standalone callback that writes into the anchorLiveData
 * and loading fields of the view model held in its own field.
 */
package com.bm.live2.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.baselib.data.live.data.entity.AnchorGroup;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchPopular;
import com.bm.live2.baselib.data.live.data.entity.Notification;
import com.bm.live2.baselib.data.live.data.entity.NotificationCount;
import com.bm.live2.baselib.data.live.data.entity.NotificationEntity;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.config.anchor.AnchorConfig;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class AnchorHomeVM extends BaseViewModel {
    private LiveHttpApi httpApi=new LiveHttpApi();
    public MutableLiveData<LiveDataResult<Anchor>> anchorLiveData=new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<AnchorGroup>>> anchorGroupsLiveData=new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> searchPopularLiveData=new MutableLiveData<>();

    //注册赠送的domain
    public LiveDataWrap<RegisterMoneyActivities> registerMoneyLiveData=new LiveDataWrap<>();

    //主页banner
    public LiveDataWrap<List<CommonBannerInfo>> bannerLiveData=new LiveDataWrap<>();

    public LiveDataWrap<List<Notification>> notificationLiveData = new LiveDataWrap<>();
    public LiveDataWrap<Integer> unreadCountLiveData = new LiveDataWrap<>();


    public AnchorHomeVM(@NonNull Application application) {
        super(application);
    }

    public void loadBanners(){
        // The request is registered through onScopeStart, so it is tied to this view model's
        // scope.
        onScopeStart(httpApi.getCommonBanners("7", new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> commonBannerInfos) {
                // A null or empty banner list goes through onFailed with an empty message, so
                // observers get the default network message and never an empty list.
                if (commonBannerInfos!=null && commonBannerInfos.size()>0){
                    bannerLiveData.setData(commonBannerInfos);
                }else{
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int errorCode,String errorMsg) {
                // Any empty error message is replaced with a fixed default text, so the view
                // always has something to display.
                bannerLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg)?"网络出了小差，连接失败~":errorMsg);
            }
        }));
    }



    /**
     * This flag is package-private so AnchorLoadCallback can clear it. It is set before the anchor
     * groups request and cleared in every callback.
     */
    boolean loading;
    public void loadAnchorGroups(){
        loading=true;
        // Unlike loadBanners, this request is not passed to onScopeStart; the callback is only
        // bound to the view model through its constructor.
        httpApi.getAnchorGroups(new ScopeCallback<List<AnchorGroup>>(this) {
            @Override
            public void onSuccess(List<AnchorGroup> data) {
                loading=false;
                if(data!=null){
                    Logan.log("0xpre","主播首页从网络获取成功");
                    // A new LiveDataResult is built for each delivery, so observers never see an
                    // earlier result object change.
                    LiveDataResult<List<AnchorGroup>> result=new LiveDataResult<>();
                    result.setData(data);
                    anchorGroupsLiveData.setValue(result);
                    
                }else{
                    // Null data takes the failure path, which clears loading again and publishes
                    // the default message with code -1.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int errorCode,String errorMsg) {
                loading=false;
                LiveDataResult<List<AnchorGroup>> result=new LiveDataResult<>();
                result.setError(errorCode,TextUtils.isEmpty(errorMsg)?"网络异常,请稍后再试":errorMsg);
                anchorGroupsLiveData.setValue(result);
            }
        });
    }

    public void loadSearchPopular(){
        onScopeStart(httpApi.getPopularSearches(new ScopeCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<LiveSearchPopular>> result=new LiveDataResult<>();
                result.setError(errorCode,errorMsg);
                searchPopularLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<LiveSearchPopular> data) {
                LiveDataResult<List<LiveSearchPopular>> result=new LiveDataResult<>();
                // Success is published as is, even if the list is null or empty.
                result.setData(data);
                searchPopularLiveData.setValue(result);
            }
        }));
    }

    /**
     * 配置关闭时不请求;成功时把show写入返回的活动数据
     * @param show 活动是否显示
     */
    public void loadRegisterMoney(boolean show){
        // When the anchor card is disabled in AnchorConfig, no request is made and
        // registerMoneyLiveData keeps whatever value it had.
        if(!AnchorConfig.isAnchorCardEnabled()){
            return;
        }
        httpApi.getCashActivity(new ScopeCallback<RegisterMoneyActivities>(this) {

            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if(data!=null){
                    LiveDataResult<RegisterMoneyActivities> result=new LiveDataResult<>();
                    // The caller's show flag overwrites whatever visibility came back in the
                    // response before the data is published.
                    data.setShow(show);
                    result.setData(data);
                    registerMoneyLiveData.setValue(result);

                }else{
                    // Null data is reported as an error with code 0 and an empty message.
                    onFailed(0,"");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<RegisterMoneyActivities> result=new LiveDataResult<>();
                RegisterMoneyActivities registerMoneyActivities=new RegisterMoneyActivities();
                registerMoneyActivities.setShow(false);
                result.setError(errorCode,errorMsg);
                registerMoneyLiveData.setValue(result);
            }

        });
    }

    /**
     * 获取通知列表
     */
    public void loadNotifications(){
        httpApi.getNotifications(new ScopeCallback<NotificationEntity>(this) {
            @Override
            public void onSuccess(NotificationEntity data) {
                // A null response, a null list or an empty list are all treated as failure.
                if(data==null || data.getList()==null || data.getList().isEmpty()) {
                    onFailed(-1, "");
                } else {
                    notificationLiveData.setData(data.getList());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The incoming code and message are ignored; observers always get -1 and the fixed
                // text.
                notificationLiveData.setError(-1, "网络出了小差,连接失败~");
            }
        });
    }

    /**
     * 获取未读条数
     */
    public void loadUnreadCount(){
        httpApi.getNotificationCount(new ScopeCallback<NotificationCount>(this) {
            @Override
            public void onSuccess(NotificationCount data) {
                // A count of zero or less is published as an error with code -1, so observers get
                // no data event when nothing is unread.
                if(data==null || data.getUnreadCount()<=0) {
                    onFailed(-1, "");
                } else {
                    unreadCountLiveData.setData(data.getUnreadCount());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The code is always -1, but the incoming message is kept; when reached from the
                // zero-count case the message is empty.
                unreadCountLiveData.setError(-1, errorMsg);
            }
        });
    }

    public void markNotificationsRead(List<String> notificationIds) {
        // The success payload is ignored, because only the refetched unread count matters to
        // observers.
        httpApi.markNoticesRead(notificationIds, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // 已读后重新拉取未读数
                loadUnreadCount();
            }
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // 失败时同样重新拉取未读数
                loadUnreadCount();
            }
        });
    }

    static class AnchorLoadCallback extends ScopeCallback<Anchor> {
       /**
        * Must be assigned by whoever creates the callback before any result arrives, since both
        * methods dereference it.
        */
       AnchorHomeVM viewModel;

          @Override
          public void onSuccess(Anchor anchor) {
             viewModel.loading=false;
             if(anchor!=null){
                Logan.log("0xpre","主播首页从网络获取成功");
                LiveDataResult<Anchor> result=new LiveDataResult<>();
                result.setData(anchor);
                viewModel.anchorLiveData.setValue(result);

             }else{
                // A null anchor goes through onFailed, which logs the failure and publishes the
                // default message with code -1.
                onFailed(-1,"");
             }
          }

          @Override
          public void onFailed(int errorCode,String errorMsg) {
             viewModel.loading=false;
             Logan.log("0xpre","主播首页从网络获取失败");
             LiveDataResult<Anchor> result=new LiveDataResult<>();
             result.setError(errorCode,TextUtils.isEmpty(errorMsg)?"网络异常,请稍后再试":errorMsg);
             viewModel.anchorLiveData.setValue(result);
          }

       protected AnchorLoadCallback() {
          super(null);
       }
    }
}
