/*
 * Drives the wallet screen: each public method fires one UserHttpApi request, wraps the callback
 * outcome in a LiveDataResult and publishes it on its own public LiveData for the view to observe.
 * Every request is handed to the base class through onScopeStart. The methods share no state, so
 * they can be called in any order. Balance, pay switch, tab list, recharge, Wd info and Wd
 * submission each have their own channel, so an observer never receives another call's result. The
 * pay switch outcome is also written to preferences.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.Amount;
import com.bm.live2.user.data.RechargeEntity;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WalletTabList;
import com.bm.live2.user.data.WdInfoBean;

import java.util.ArrayList;
import java.util.List;

public class WalletVM extends BaseViewModel{
    private UserHttpApi api = new UserHttpApi();
    /**
     * 充值
     */
    public MutableLiveData<LiveDataResult<RechargeEntity>> rechargeResult = new MutableLiveData<>();

    /**
     * 查询余额
     */
    public MutableLiveData<LiveDataResult<Amount>> amountResult = new MutableLiveData<>();
    /**
     * 查询是否开关
     */
    public MutableLiveData<LiveDataResult<Boolean>> switchResult = new MutableLiveData<>();
    /**
     * Holds the tab list after filtering by openClient; a null or empty server list arrives here
     * as a failure result rather than as an empty list.
     */
    public LiveDataWrap<List<WalletTabList>> walletTabs = new LiveDataWrap<>();
    public MutableLiveData<LiveDataResult<WdInfoBean>> wdInfoResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> wdResult = new MutableLiveData<>();

    public WalletVM(@NonNull Application application) {
        super(application);
    }

    public void loadAmount() {
        onScopeStart(api.getCurAmount(new ApiCallback<Amount>() {
            @Override
            public void onSuccess(Amount mAmount) {
                // Only a non-null balance is published; a null body or a failed request leaves
                // amountResult unchanged, so the view keeps whatever it showed before.
                if (mAmount != null) {
                    LiveDataResult<Amount> data = new LiveDataResult<>();
                    data.setData(mAmount);
                    amountResult.setValue(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        }));
    }

    public void loadPaySwitch() {
        onScopeStart(api.getPaySwichInfo(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LiveDataResult<Boolean> data = new LiveDataResult<>();
                data.setData(aBoolean);
                // The flag is stored under SP_ShowRecharge before the value is posted, so that key
                // holds the same value the observer receives.
                SpUtil.putBoolean("SP_ShowRecharge", aBoolean);
                switchResult.postValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failure is not reported as an error: it is published as a plain false and
                // stored as false, so the switch reads as off whenever the query fails.
                LiveDataResult<Boolean> data = new LiveDataResult<>();
                data.setData(Boolean.FALSE);
                SpUtil.putBoolean("SP_ShowRecharge", false);
                switchResult.postValue(data);
            }
        }));
    }

    public void loadWalletTabs() {
        onScopeStart(api.getWalletList(new ApiCallback<List<WalletTabList>>() {
            @Override
            public void onSuccess(List<WalletTabList> bean) {
                if (bean != null && bean.size() > 0) {
                    LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();
                    List<WalletTabList> items = new ArrayList<>();
                    for (WalletTabList item : bean) {
                        // Keeps only tabs whose openClient string contains the character 1
                        // anywhere; for example "1,2" and "21" both pass while "2,3" is dropped.
                        // If every tab is filtered out, the result is still a success with an
                        // empty list.
                        if (item.getOpenClient().contains("1")) {
                            items.add(item);
                        }
                    }
                    result.setSuccessed(true);
                    result.setData(items);
                    walletTabs.setValue(result);
                } else {
                    // A null or empty response becomes a failure with code -1 and a resource
                    // message, so the observer handles both cases on one error path.
                    onFailed(-1, AppUtils.getString2(R.string.h_yk));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(errCode, errMsg);
                walletTabs.setValue(result);
            }
        }));
    }


    /**
     * Returns without emitting any result when no user is logged in, because the request needs the
     * user's nickname alongside the amount string num.
     */
    public void submitWithdraw(String num) {
        if (LoginManager.getUserInfo() == null) {
            return;
        }
        onScopeStart(api.getWd(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(s);
                wdResult.postValue(result);
            }

            @Override
            public void onFailed(int i, String s) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(i, s);
                wdResult.setValue(result);
            }
        }, num, LoginManager.getUserInfo().getNickName()));
    }

    /**
     * 添加充值数据到服务器
     *
     * @param payType 充值类型
     * @param amount  充值金额
     * @param userId  充值用户ID
     */
    public void submitRecharge(String userId, int amount, String merNo, String payType) {
        // Every outcome carries the requested amount as its tag, so the observer can tell which
        // amount a success or an error belongs to.
        onScopeStart(api.recharge(userId, amount, merNo, payType, new ApiCallback<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity data) {
                if (data != null) {
                    // Only an exact, case-sensitive retCode of SUCCESS counts as success. Any
                    // other code yields an error with code Integer.MIN_VALUE and the server's
                    // retMsg, which keeps it apart from request failures that carry their own
                    // codes.
                    if ("SUCCESS".equals(data.getRetCode())) {
                        LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                        result.setTag(amount);
                        result.setData(data);
                        rechargeResult.setValue(result);
                    } else {
                        LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                        result.setError(Integer.MIN_VALUE, data.getRetMsg());
                        result.setTag(amount);
                        rechargeResult.setValue(result);
                    }
                } else {
                    // A null body becomes error code -1 with a resource message.
                    LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                    result.setError(-1, AppUtils.getString2(R.string.h_y8));
                    result.setTag(amount);
                    rechargeResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                result.setTag(amount);
                rechargeResult.setValue(result);
            }
        }));
    }

    public void loadWdInfo() {
        onScopeStart(api.queryWdInfo(new ApiCallback<WdInfoBean>() {
            @Override
            public void onSuccess(WdInfoBean wdInfoBean) {
                LiveDataResult<WdInfoBean> wdRet = new LiveDataResult<>();
                wdRet.setData(wdInfoBean);
                // The bean is published as received, including null; a failure instead marks
                // successed false and carries the code and message.
                wdInfoResult.postValue(wdRet);
            }

            @Override
            public void onFailed(int i, String s) {
                LiveDataResult<WdInfoBean> wdRet = new LiveDataResult<>();
                wdRet.setSuccessed(false);
                wdRet.setError(i, s);
                wdInfoResult.setValue(wdRet);
            }
        }));
    }
}
