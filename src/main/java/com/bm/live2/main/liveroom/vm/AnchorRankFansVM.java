/*
 * Loads an anchor's fan ranking into rankList, padding it to ten rows with placeholder entries,
 * and handles following the anchor. loadFansRank passes server results through fillRankList, and
 * isCurrentUser compares an id with the logged-in uid.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankFansVM  extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<List<AnchorRankBean>> rankList = new LiveDataWrap<>();

    public AnchorRankFansVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Pads the list with placeholder entries up to ten items.
     */
    public void fillRankList(List<AnchorRankBean> beans) {
        if(beans == null){
            beans = new ArrayList<>();
        }
        // With 3 entries, n is 7 and the list ends with 10. An empty list gets 10 placeholders.
        // With 12 entries, n is -2, so the loop adds nothing and all 12 stay.
        int n = beans.isEmpty() ? 10 : 10 - beans.size();
        if(n != 0){
            for (int i = 0; i < n; i++) {
                // Entries are appended to the list passed in, so the caller's list is changed in
                // place.
                beans.add(new AnchorRankBean("虚位以待", "-100"));
            }
        }
        rankList.setData(beans);
    }

    /**
     * 关注
     */
    public void followAnchor(final String anchorId) {
        httpApi.followAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show("关注失败");
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("关注成功");
                // Only a successful follow posts the follow-change event for this anchor, and a
                // failure just shows a toast.
                FollowState.postFollowChangeEvent(true, anchorId);
            }
        });
    }

    public void loadFansRank(int anchorId) {
        httpApi.getAnchorRankList(anchorId, new ScopeCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                // Errors always carry code -1, and an empty server message is replaced with a
                // default network-failure text.
                rankList.setError(-1, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" :message);
            }

            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                // A null or empty response still publishes a full list of ten placeholders rather
                // than an error.
                if(data == null || data.isEmpty()){
                    fillRankList(null);
                }else{
                    fillRankList(data);
                }
            }
        });
    }

    public boolean isCurrentUser(final String id) {
        if(TextUtils.isEmpty(id)) return false;
        long uid = LoginManager.getUid2();
        // A uid of 0 never counts as a match. For example, uid 12345 with id "12345" gives true.
        if(uid == 0) return false;
        return String.valueOf(uid).equals(id);
    }
}
