/*
 * Lists the anchors the logged-in user follows, loaded by MyAnchorListVM, and lets each row's
 * follow button toggle following. The clicked row is kept in lastFollowEntity until the view
 * model's message stream reports success. Only then is its follow flag flipped, its fan count
 * moved by one and a FollowState event posted with this fragment's hashCode. Events posted
 * elsewhere are applied back to matching rows, keeping follow state in step across screens.
 */
package com.bm.live2.main.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.AttentionEntity;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.LiveFocusAdapter;
import com.bm.live2.main.vm.MyAnchorListVM;
import com.bm.live2.manager.VibratorManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionRcvFragment extends BaseRcvFragment {

    private MyAnchorListVM viewModel;
    /**
     * Created with an empty list so createAdapter can hand it to the base class before any data
     * arrives; later loads replace its contents with setNewData.
     */
    private LiveFocusAdapter focusAdapter = new LiveFocusAdapter(new ArrayList<AttentionEntity>());
    /**
     * The row awaiting the result of the latest follow or unfollow request; the message observer
     * reads it.
     */
    private AttentionEntity lastFollowEntity;

    public static MyAttentionRcvFragment newInstance() {
        return new MyAttentionRcvFragment();
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return focusAdapter;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(MyAnchorListVM.class);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<AttentionEntity> list = ((LiveFocusAdapter) adapter).getData();
        if (list.size() > 0) {
            AttentionEntity listBean = list.get(position);

            if (listBean != null) {
                String isLive = listBean.getIsLive();
                if ("1".equals(isLive)) {

                }
            }
        }
    }

    @Override
    protected void loadData() {
        // Without a logged-in user no request is made, and the empty page asks the user to sign
        // in.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            viewModel.loadAnchorList(uid);
        } else {
            hidePageLoading();
            showPageEmpty("想知道关注的主播，请先登录");
        }
    }

    @Override
    protected void loadMoreData() {

    }

    /**
     * Only the R.id.layout_follow child reacts. Nothing is sent when no user is logged in, and the
     * row itself is not changed here; it is updated only after the message observer reports
     * success. Exceptions, such as an index outside the data, are printed and ignored.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            AttentionEntity data = (AttentionEntity) adapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.layout_follow) {
                VibratorManager.INSTANCE.vibrate();
                if (data.isFollow()) {
                    //已关注，取消关注
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        viewModel.unfollowAnchor(userInfo.getUid(), data.getUserId());

                        lastFollowEntity = data;
                    }

                } else {
                    //未关注，添加关注
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        viewModel.followAnchor(userInfo.getUid(), data.getUserId());

                        lastFollowEntity = data;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //主播列表获取
        viewModel.getAnchorListData().observe(this, new LiveDataObserver<List<AttentionEntity>>() {
            @Override
            public void onError(int code, String msg) {
                finishLoading();
                if (code == 200) {
                    showPageEmpty(getString(R.string.no_attention_anchor));
                } else {
                    //网络可用时显示暂无数据，否则显示错误页
                    if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                        showPageEmpty(getString(R.string.no_attention_anchor));
                    } else {
                        showPageError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(List<AttentionEntity> data) {
                finishLoading();
                if (data != null && data.size() > 0) {
                    focusAdapter.setNewData(data);
                } else {
                    showPageEmpty(getString(R.string.no_attention_anchor));
                }
            }
        });

        //消息
        viewModel.getMessageData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }

            // The row is updated only if it is still among the adapter's rows, compared with
            // equals. The fan count is parsed, moved by one and stored back as text: "12" becomes
            // "13" after a follow, or "11" after an unfollow.
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(data);

                try {
                    hideDialogLoading();

                    List<AttentionEntity> data2 = focusAdapter.getData();
                    if (lastFollowEntity != null) {
                        if (data2.contains(lastFollowEntity)) {
                            lastFollowEntity.setFollow(!lastFollowEntity.isFollow());

                            boolean follow = lastFollowEntity.isFollow();
                            long fansCount = StringParser.parseLong(lastFollowEntity.getFansCount());
                            if (follow) {
                                fansCount = fansCount + 1;
                            } else {
                                fansCount = fansCount - 1;
                            }

                            lastFollowEntity.setFansCount(String.valueOf(fansCount));

                            focusAdapter.notifyDataSetChanged();


                            // This fragment's hashCode is passed as the sender value, which the
                            // observer registered below compares against.
                            FollowState.postFollowChangeEvent(lastFollowEntity.isFollow(), lastFollowEntity.getUserId(), MyAttentionRcvFragment.this.hashCode());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });

        //监听关注状态变化
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null && focusAdapter != null) {
                    if(MyAttentionRcvFragment.this.hashCode() != followState.hashCode()){
                        List<AttentionEntity> data = focusAdapter.getData();
                        if(data == null || data.size() <= 0){
                            //数据为空
                        }else {
                            // The first row with the same user id and a different follow state
                            // takes the new state and has its fan count adjusted by one, as in
                            // onSuccess, and then the method returns. Rows already in that state
                            // are left alone.
                            for (AttentionEntity entity : data){
                                if(entity != null){
                                    String userId = entity.getUserId();
                                    if(!TextUtils.isEmpty(userId)){
                                        if(userId.equals(followState.getUserId())){
                                            boolean follow = followState.isFollow();
                                            boolean follow1 = entity.isFollow();
                                            if(follow != follow1){
                                                //状态不一致
                                                entity.setFollow(follow);

                                                boolean follow2 = entity.isFollow();
                                                long fansCount = StringParser.parseLong(entity.getFansCount());
                                                if(follow2){
                                                    fansCount = fansCount + 1;
                                                }else {
                                                    fansCount = fansCount - 1;
                                                }
                                                entity.setFansCount(String.valueOf(fansCount));

                                                focusAdapter.notifyDataSetChanged();

                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

}
