/*
 * Searches users by the nickname in each search event and lists the matches with follow buttons.
 * The search event is observed as sticky, so an event posted before this fragment subscribes still
 * starts a search. Each outcome is sent on the match-result key: successed false means matches
 * were found, true means no matches, and true with error code -1 means the request failed. The
 * history fragment reads this to show or hide its second placeholder. Follow taps go through
 * attentionAction, update the row in place and broadcast a FollowState, while incoming FollowState
 * events update any matching row.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.FocusListBean;
import com.bm.live2.material.model.entity.MaterialSpecialSearch;
import com.bm.live2.material.model.vm.MaterialSpecialSearchResultVM;
import com.bm.live2.material.view.ui.adapter.MaterialSpecialSearchResultAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpecialSearchResultFragment extends BaseFragment {


    private MaterialSpecialSearchResultVM viewModel;
    private PlaceholderView placeholderView;
    private MaterialSpecialSearchResultAdapter resultAdapter;


    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0e;
    }

    @Override
    public void initVM() {

        viewModel = getViewModel(MaterialSpecialSearchResultVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The adapter is kept in a field because the observers and listeners set up in bindEvent
        // read and refresh it.
        recyclerView.setAdapter(resultAdapter = new MaterialSpecialSearchResultAdapter(new ArrayList<>()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();

            }
        });
        // Sticky observation delivers the last search event posted at the moment of subscribing,
        // as well as later ones.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observeSticky(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch specialSearch) {
                // Events with no nickname are ignored, so the page keeps its current results.
                if (specialSearch == null || TextUtils.isEmpty(specialSearch.getNickname())) {
                    return;
                }
                showPageLoading();
                viewModel.search(specialSearch.getNickname());

            }
        });

        viewModel.searchData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {

                // Loading is cleared before any branch, so every outcome leaves the loading state.
                hidePageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        resultAdapter.setNewData(result.getData());

                        // successed is set to false on purpose: it tells the history fragment
                        // there is nothing to report and to hide its placeholder.
                        LiveDataResult liveDataResult = new LiveDataResult();
                        liveDataResult.setSuccessed(false);
                        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(liveDataResult);
                    } else {
                        // No matches: this page shows its own empty state. errorCode is not set,
                        // so the history fragment takes its non-failure branch.
                        placeholderView.setEmptyImage(R.drawable.h_93);
                        showPageEmpty(getString(R.string.q_9));
                        LiveDataResult liveDataResult = new LiveDataResult();
                        liveDataResult.setSuccessed(true);
                        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(liveDataResult);
                    }
                } else {
                    // A failed request is shown through the empty state with the server message,
                    // and the message and error code -1 are forwarded so the history fragment can
                    // show the same failure.
                    placeholderView.setEmptyImage(R.drawable.o_r0);
                    showPageEmpty(result.getErrorMsg());

                    LiveDataResult liveDataResult = new LiveDataResult();
                    liveDataResult.setSuccessed(true);
                    liveDataResult.setErrorCode(-1);
                    liveDataResult.setErrorMsg(result.getErrorMsg());
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__"
                            , LiveDataResult.class).post(liveDataResult);
                }


            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (focusBean == null) {
                    return;
                }

                // Opens the user's detail page with the same arguments as an avatar tap.
                NavigateToDetailUtil.toUserDetail(getActivity(), focusBean.userId + "", 3);
            }
        });

        resultAdapter.setOnItemChildClickListener(this::onResultChildClick);

        // Keeps rows in step with follow changes made anywhere, including the events setAttention
        // posts below.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {

                try {
                    if (followState == null || resultAdapter == null){
                        return;
                    }
                    List<FocusListBean.FocusBean> focusBeans = resultAdapter.getData();
                    if(focusBeans == null || focusBeans.size() <= 0){
                        return;
                    }
                    for(FocusListBean.FocusBean focusBean : focusBeans){
                        if(focusBean == null){
                            continue;
                        }
                        // Rows with userId 0 are skipped, and the event's string id is parsed for
                        // comparison; for example, an event id of "123" matches a row whose userId
                        // is 123.
                        if(focusBean.userId != 0 && focusBean.userId ==  StringParser.parseInt(followState.getUserId())){
                            // Only a row whose state differs is changed, and the loop returns
                            // after the first change, so at most one row is refreshed per event.
                            // The event this fragment posts itself finds the row already flipped
                            // and changes nothing.
                            if(followState.isFollow() != focusBean.isAttention){
                                focusBean.isAttention = followState.isFollow();
                                resultAdapter.notifyDataSetChanged();
                                return;
                            }
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    private void onResultChildClick(BaseQuickAdapter adapter, View view, int position) {

        FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
        if (focusBean == null) {
            return;
        }
        //点击关注按钮 /设置/取消关注
        int id = view.getId();
        // The vibration fires before the login check, so it happens even when the tap leads to the
        // login page.
        if (id == R.id.flow_expert_attention) {
            VibratorManager.instance.vibrate();
            if (LoginManager.isLogin()) {
                toggleAttention(focusBean, position);
            } else {
                NavigateToDetailUtil.toLogin(getActivity());
            }

        } else if (id == R.id.iv_expert_icon) {
            //点击头像

            NavigateToDetailUtil.toUserDetail(getActivity(), focusBean.userId + "", 3);
        }

    }

    private void toggleAttention(FocusListBean.FocusBean focusBean, int position) {
        boolean isAttention = focusBean.isAttention;
        // The current follow state is passed as isAttention, so true means the user is following
        // now.
        if (isAttention) {
            //取消关注
            setAttention(true, focusBean, position);
        } else {
            //关注
            setAttention(false, focusBean, position);
        }
    }

    private void setAttention(boolean isAttention, FocusListBean.FocusBean focusBean, int position) {

        // The loading dialog stays up until the callback closes it on success or failure.
        showDialogLoading();
        viewModel.attentionAction(focusBean.userId, isAttention, new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
                hideDialogLoading();
                // Falls back to the s_y string when the failure carries no message.
                ToastUtils.show(TextUtils.isEmpty(message) ? getString(R.string.s_y) : message);
            }

            @Override
            public void onSuccess(Object obj) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> list = resultAdapter.getData();
                // The list may have changed while the request ran; an empty list, an
                // out-of-range position or a different user at that position is skipped.
                if (list.isEmpty() || position >= list.size() || list.get(position) != focusBean) {
                    return;
                }
                // Stores the flipped state; for example, a user who was followed (isAttention
                // true) becomes false and the i_j toast is shown.
                list.get(position).isAttention = !isAttention;
                resultAdapter.notifyItemChanged(position);
                if (isAttention) {
                    ToastUtils.show(getString(R.string.i_j));
                } else {
                    ToastUtils.show(getString(R.string.i_d));
                }

                // Broadcasts the new state so other screens can update. This fragment's own
                // observer sees a row that already matches and does nothing.
                FollowState.postFollowChangeEvent(!isAttention, focusBean.userId + "");
            }
        });

    }

}
