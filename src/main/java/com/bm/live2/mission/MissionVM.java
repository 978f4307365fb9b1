/*
 * Sends mission-related requests through one FollowedHttpApi and publishes each result to its own
 * LiveDataWrap, which the details activity observes. loadMissionList sends type 1 to moneyListData
 * and every other type to tkListData. Before publishing, processMissionList groups the cash and
 * consume items of a list into per-group adapter beans with step counts. Failures publish null to
 * the mission-list and add-friend streams. The echat, author and anchor streams get an error with
 * a fallback message instead. Every request uses a LifecycleCallback built on the passed activity.
 */
package com.bm.live2.mission;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.anchor.RandomAnchorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.MissionAuthorBean;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.data.FollowedHttpApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MissionVM extends BaseViewModel {

    private FollowedHttpApi followedApi;
    public LiveDataWrap<MissionListBean> moneyListData, tkListData;
    public LiveDataWrap<MissionOtherBean> addFriendData;
    public LiveDataWrap<RandomAnchorInfo> anchorInfoData;
    public LiveDataWrap<List<MissionAuthorBean>> authorMissionData;
    public LiveDataWrap<LineServiceData> echatUrlData;

    public MissionVM(@NonNull Application application) {
        super(application);
        followedApi = new FollowedHttpApi();
        moneyListData = new LiveDataWrap<>();
        tkListData = new LiveDataWrap<>();
        addFriendData = new LiveDataWrap<>();
        anchorInfoData = new LiveDataWrap<>();
        authorMissionData = new LiveDataWrap<>();
        echatUrlData = new LiveDataWrap<>();
    }

    /**
     * Never returns null: a null response becomes a new bean. The cash and consume lists are each
     * replaced by an empty list when missing or empty, or by their grouped form otherwise.
     */
    private MissionListBean processMissionList(MissionListBean listBean) {
        if (listBean == null) {
            listBean = new MissionListBean();
        }
        boolean hasCashItems = listBean.getCash() != null && !listBean.getCash().isEmpty();
        listBean.setCashList(hasCashItems ? groupMissions(listBean.getCash()) : new ArrayList<>());
        boolean hasConsumeItems = listBean.getConsume() != null && !listBean.getConsume().isEmpty();
        listBean.setConsumeList(hasConsumeItems ? groupMissions(listBean.getConsume()) : new ArrayList<>());
        return listBean;
    }

    /**
     * Groups items by getGroupType, keeping first-seen order through the LinkedHashMap. The first
     * item of a group sets stepSum to 1 and sets step to 1 if completed is "1". Each later item
     * adds 1 to stepSum and adds 1 to step when completed. Example: group "5" with completed
     * values "1", "0", "1" gives stepSum 3 and step 2. Any group whose key is "12" is capped at
     * one step.
     */
    private List<MissionAdapterUseDataBean> groupMissions(List<MissionItemBean> items) {
        Map<String, MissionAdapterUseDataBean> cashMap = new LinkedHashMap<>();
        for (MissionItemBean bean : items) {
            MissionAdapterUseDataBean temp = cashMap.get(bean.getGroupType());
            if (temp != null) {
                temp.getUseList().add(bean);
                // The reward of the last completed item in a group wins, and an uncompleted item
                // keeps the earlier reward. The new-group branch instead takes the first item's
                // reward whether or not it is completed.
                temp.setRewardTypeId(bean.getCompleted().equals("1") ? bean.getRewardTypeId() : temp.getRewardTypeId());
                temp.setRewardAmount(bean.getCompleted().equals("1") ? bean.getRewardAmount() : temp.getRewardAmount());
                if (temp.getGroupId().equals("12")) { //任务目标为推荐1人,步骤总数固定为1
                    // The step becomes 1 as soon as any item is completed and stays 1. For
                    // example, "0", "1", "0" ends with step 1 and stepSum 1.
                    temp.setStep(temp.getStep() == 1 || bean.getCompleted().equals("1") ? 1 : 0);
                    temp.setStepSum(1);
                } else {
                    temp.setStepSum(temp.getStepSum() + 1);
                    temp.setStep(bean.getCompleted().equals("1") ? temp.getStep() + 1 : temp.getStep());
                }
                cashMap.put(bean.getGroupType(), temp);
            } else {
                MissionAdapterUseDataBean cash = new MissionAdapterUseDataBean();
                cash.setUseList(new ArrayList<>());
                cash.getUseList().add(bean);
                cash.setStep(bean.getCompleted().equals("1") ? 1 : 0);
                cash.setRewardAmount(bean.getRewardAmount());
                cash.setBusinessTypeId(bean.getBusinessTypeId());
                cash.setGroupId(bean.getGroupType());
                cash.setGroupName(bean.getGroupName());
                cash.setTaskTypeId(bean.getTaskTypeId());
                cash.setRewardTypeId(bean.getRewardTypeId());
                cash.setStepSum(1);
                cashMap.put(bean.getGroupType(), cash);
            }
        }
        // Copies the grouped beans into a new list in first-seen group order.
        return new ArrayList<>(cashMap.values());
    }

    public void addFriend(int type, String uid, MissionDetailsActivity activity) {
        followedApi.getMissionAddFriend(type, uid, new LifecycleCallback<MissionOtherBean>(activity) {
            @Override
            public void onSuccess(MissionOtherBean data) {
                addFriendData.setData(data);
            }

            @Override
            public void onFailed(int errNo, String errMsg) {
                // Failure publishes null, so observers must read a null value as a failed
                // add-friend request.
                addFriendData.setData(null);
            }
        });
    }

    public void loadEchatUrl(MissionDetailsActivity activity) {
        followedApi.getEchatUrl(new LifecycleCallback<LineServiceData>(activity) {
            @Override
            public void onSuccess(LineServiceData data) {
                if (data != null) {
                    echatUrlData.setData(data);
                } else {
                    // A null payload is treated as a failure with code -1 and an empty message, so
                    // the fallback text below is shown.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errNo, String errMsg) {
                echatUrlData.setError(errNo, TextUtils.isEmpty(errMsg) ? "网络出小差，连接失败～" : errMsg);
            }
        });
    }

    public void loadAuthorMissionList(String authorId, MissionDetailsActivity activity) {
        followedApi.getAuthorMissionList(authorId, new LifecycleCallback<List<MissionAuthorBean>>(activity) {
            @Override
            public void onSuccess(List<MissionAuthorBean> data) {
                // A null or empty author list is also reported as a failure with code -1.
                if (data == null || data.isEmpty()) {
                    onFailed(-1, "");
                } else {
                    authorMissionData.setData(data);
                }
            }

            @Override
            public void onFailed(int errNo, String errMsg) {
                authorMissionData.setError(errNo, TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
            }
        });
    }

    /**
     * type is final so the anonymous callback can use it to pick the target stream.
     */
    public void loadMissionList(final int type, MissionDetailsActivity activity) {
        followedApi.getMissionList(type, new LifecycleCallback<MissionListBean>(activity) {
            @Override
            public void onSuccess(MissionListBean data) {
                if (type == 1) {
                    moneyListData.setData(processMissionList(data));
                } else {
                    tkListData.setData(processMissionList(data));
                }
            }

            @Override
            public void onFailed(int errNo, String errMsg) {
                if (type == 1) {
                    // A failed load publishes null to the same stream that the type chose on
                    // success.
                    moneyListData.setData(null);
                } else {
                    tkListData.setData(null);
                }
            }
        });
    }

    public void loadAnchorInfo(MissionDetailsActivity activity) {
        followedApi.getAnchorHomeGuidInfo1(new LifecycleCallback<RandomAnchorInfo>(activity) {
            @Override
            public void onSuccess(RandomAnchorInfo data) {
                if (data != null) {
                    // Builds the LiveDataResult by hand and publishes it with setValue, rather
                    // than using setData like the other streams.
                    LiveDataResult<RandomAnchorInfo> info = new LiveDataResult<>();
                    info.setData(data);
                    anchorInfoData.setValue(info);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errNo, String errMsg) {
                // A null anchor payload also ends up here, with code -1 and the fallback message.
                LiveDataResult<RandomAnchorInfo> info = new LiveDataResult<>();
                info.setError(errNo, TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
                anchorInfoData.setValue(info);
            }
        });
    }

}
