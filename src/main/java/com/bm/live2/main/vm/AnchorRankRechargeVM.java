/*
 * Loads a paged price rank list over HTTP, pads it to ten rows with placeholder entries and
 * publishes it through rankLiveData, or publishes an error if the request fails. It also sends a
 * follow request for an anchor and checks whether an identity string matches the logged-in user's
 * uid.
 */
package com.bm.live2.main.vm;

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

public class AnchorRankRechargeVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<List<AnchorRankBean>> rankLiveData = new LiveDataWrap<>();
    public AnchorRankRechargeVM(@NonNull Application application) {
        super(application);
    }

    // Fills the list up to 10 entries with placeholder items
    public void padRankList(List<AnchorRankBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        int length = 0;
        if (list.isEmpty()) {
            length = 10;
        }else{
            // Placeholders are added to the passed list itself. For example, 3 entries give a
            // length of 7, so the list ends at 10. More than 10 entries give a negative length, so
            // the loop adds nothing.
            length = 10 - list.size();
        }
        if (length != 0) {
            for (int i = 0; i < length; i++) {
                AnchorRankBean bean = new AnchorRankBean("虚位以待","-100");
                list.add(bean);
            }
        }

        rankLiveData.setData(list);
    }

    public void followAnchor(String anchorId) {
        httpApi.followAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show("关注失败");
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("关注成功");
                // The follow change is broadcast with the anchor id only after the server confirms
                // it, so a failed follow changes no follow state.
                FollowState.postFollowChangeEvent(true, anchorId);
            }
        });
    }

    public void loadRankList(int page){
        httpApi.getPriceRankList(page, new ScopeCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                // The error code is always -1, and an empty server message is replaced by a fixed
                // fallback text.
                rankLiveData.setError(-1,TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
            }

            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                if(data == null || data.isEmpty()){
                    // A null or empty response still yields ten placeholder rows rather than an
                    // empty list.
                    padRankList(null);
                } else {
                    padRankList(data);
                }
            }
        });
    }

    public boolean isCurrentUser(String user_identity) {
        if (TextUtils.isEmpty(user_identity)) {
            return false;
        }
        long currentUserId = LoginManager.getUid2();
        // A stored uid of 0 never matches any identity.
        if (currentUserId == 0) {
            return false;
        }
        // The identity must equal the uid's decimal string exactly; for example, uid 42 matches
        // only "42".
        return String.valueOf(currentUserId).equals(user_identity);
    }

}
