/*
 * Shows the hot news list with a header block, a floating publish button and a refresh / load-more
 * feed driven by InfoHotListVM. requestData and loadData first rebuild the list parameters, then
 * ask the view model to refresh or load more. The results come back through the LiveData observers
 * registered in initEvents and fill the adapter shared with the base class. LiveEventBus events
 * patch single items in place (likes, comment count, grey state), and login or logout events
 * reload the list and recheck editor rights. isEditor is shared between the startup check and the
 * publish button's click handler, which queries the author space again while it is false.
 */
package com.bm.live2.information.ui.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.user.bean.ActRule;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.widget.InfoPublishPopView;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.auth.SpecialAuthActivity;
import com.bm.live2.information.ui.home.adapter.InfoHotHeaderHelper;
import com.bm.live2.information.ui.home.adapter.InfoNewsListAdapter;
import com.bm.live2.information.ui.home.bean.InfoListParam;
import com.bm.live2.information.ui.home.bean.hot.InfoHotHeaderData;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.vm.InfoHotListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：热门列表页
 */
public class InfoHotListFragment extends BaseInfoListFragment {

    /**
     * Null until initView finds it, so setPublishVisible returns early before that.
     */
    private ImageView publishButton;
    /**
     * Passed to the view model as its from-cache flag and then cleared, so only the very first
     * prepared request may be served from cache.
     */
    private boolean firstLoad = true;
    private InfoHotListVM viewModel;
    /** 是否是编辑 */
    private boolean isEditor = false;
    /**
     * Reused by the publish click handler; checkEditorStatus creates its own PersonalHttpApi
     * instance instead.
     */
    private PersonalHttpApi personalApi = new PersonalHttpApi();

    public InfoHotListFragment() {
    }

    /**
     * 初始化Adapter
     */
    @Override
    public InfoNewsListAdapter createAdapter() {
        // The adapter starts with an empty list and is filled later by the refresh and load-more
        // handlers.
        return new InfoNewsListAdapter(new ArrayList<InfoNews>(),labelType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoHotListVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        publishButton = (ImageView) findView(R.id.iv_publish);
        // Must run after publishButton is assigned, otherwise setPublishVisible would do nothing.
        checkEditorStatus();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**服务器请求编辑权限数据*/
    private void checkEditorStatus(){
        // With a logged-in user the button is shown at once, but isEditor changes only when the
        // author-space call succeeds with non-null data; a failed call leaves it as it was. With
        // no user, isEditor is reset and the button hidden. Any exception is only printed.
        try{
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null){
                setPublishVisible(true);
                new PersonalHttpApi().getAuthorSpace(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(InfoHotListFragment.this) {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        if (data != null){
                            // Only a value of exactly 1 counts as editor; 0, 2 or any other value
                            // gives false.
                            isEditor = data.getIsEditor() == 1;
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMessage) {
                    }
                });
            }else{
                isEditor = false;
                setPublishVisible(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setPublishVisible(boolean visible) {
        if (publishButton == null) {
            return;
        }
        if (visible) {
            publishButton.setVisibility(View.VISIBLE);
        } else {
            publishButton.setVisibility(View.GONE);
        }
    }

    /**
     * The button shows only when both the hint is true and NavigateToDetailUtil allows it, e.g.
     * (true, allowed) shows it, while (false, anything) hides it.
     */
    private void updatePublishVisibility(boolean userVisibleHint) {
        if (!userVisibleHint || !NavigateToDetailUtil.canShowPublish()) {
            setPublishVisible(false);
        } else {
            setPublishVisible(true);
        }
    }

    @Override
    protected void addScrollListener() {
        // Hides the publish button while the user drags the list and shows it again once scrolling
        // stops. States such as settling fall through the switch and leave the button unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(-1);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        updatePublishVisibility(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        updatePublishVisibility(true);
                        break;
                }
            }
        });
    }

    @Override
    public void initEvents() {
        // Each observer is bound to this fragment's lifecycle, so results only reach the handlers
        // while it is active.
        viewModel.actRuleLiveData.observe(this,this::handleInviteResult);
        viewModel.headerLiveData.observe(this,this::handleHeaderResult);
        viewModel.newsLiveData.observe(this,this::handleHotListResult);
        viewModel.loadMoreLiveData.observe(this,this::handleLoadMoreResult);
    }



    @Override
    public void observeLiveEvents() {
        // Editors get the publish popup at once. Otherwise, when the fragment is attached and a
        // user is logged in, editor rights are fetched again. The popup opens if the user is now
        // an editor; if not, or if the call fails, SpecialAuthActivity opens. With no user logged
        // in, the click does nothing.
        publishButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isEditor) {
                    showPublishPopup(publishButton);
                } else if (getActivity() != null) {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null){
                        personalApi.getAuthorSpace(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(InfoHotListFragment.this) {
                            @Override
                            public void onSuccess(PersonalInfo data) {
                                if (data != null){
                                    isEditor = data.getIsEditor() == 1;
                                }
                                if (isEditor) {
                                    showPublishPopup(publishButton);
                                } else {
                                    SpecialAuthActivity.start(InfoHotListFragment.this.getActivity());
                                }
                            }
                            @Override
                            public void onFailed(int errCode, String errMessage) {
                                SpecialAuthActivity.start(InfoHotListFragment.this.getActivity());
                            }
                        });
                    }
                }
            }
        });
        //更新评论数
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, this::markGrey);
        //点赞
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, this::updateLikeState);
        //监听是否登录成功
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                // Both a reload and an editor check follow, so the list and isEditor match the
                // newly logged-in account; a null payload is ignored.
                requestData();
                checkEditorStatus();
            }
        });
        //监听退出登录
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                if (logoutEvent == null) {
                    return;
                }
                // Same reload as on login; checkEditorStatus then finds no user, clears isEditor
                // and hides the button.
                requestData();
                checkEditorStatus();
            }
        });
        //更新列表考拉灰状态
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, this::updateGreyState);

        //监听切换tab
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isHomeSelected) {
                        // Events are ignored unless this list is visible, so only the shown tab
                        // scrolls and refreshes.
                        if (!visible)
                            return;
                        if (null != recyclerView) {
                            try {
                                // Jumps to the top only when the list is not already there;
                                // autoRefresh then starts a pull-to-refresh that reaches
                                // requestData.
                                if (recyclerView.canScrollVertically(-1)) {
                                    recyclerView.scrollToPosition(0);
                                }
                                //刷新数据
                                refreshLayout.autoRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        //监听添加好友事件
        LiveEventBus.get("add_friend", Boolean.class).observe(this, this::handleAddFriendEvent);
        //监听tab切换
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer index) {
                        if (!visible)
                            return;
                        if (null != recyclerView) {
                            try {
                                // Same scroll-to-top and refresh as for the home tab event above,
                                // here triggered by the info tab bar.
                                if (recyclerView.canScrollVertically(-1)) {
                                    recyclerView.scrollToPosition(0);
                                }
                                //刷新数据
                                refreshLayout.autoRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void requestData() {
        // Parameters are rebuilt on every call so the current emptyText and the cache flag travel
        // with the request.
        prepareListParam();
        viewModel.refresh();
    }

    @Override
    public void loadData() {
        prepareListParam();
        viewModel.loadMore();
    }

    private void prepareListParam() {
        // emptyText holds the id of the first item from the last successful refresh.
        InfoListParam param = new InfoListParam(tabId, categoryId, sportType, emptyText, mediaType);
        viewModel.setListParam(param);
        viewModel.setFromCache(firstLoad);
        firstLoad = false;
    }

    private void handleInviteResult(LiveDataResult<ActRule> result){
        if (result==null)return;
        if (result.isSuccessed()) {
            ActRule actRule = result.getData();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null || actRule == null) {
                return;
            }
            try {
                // Opens the invite screen with the user id, the minimum amount and the rule text.
                // A missing user or rule stops before this step.
                ARouter.getInstance().build("/USER/AccountInviteActivity").withLong("uid", userInfo.getUid()).withString("leastMoney", actRule.getLeastMoney())
                        .withString("ruleExplain", actRule.getRuleExplain()).navigation();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // Falls back to the h_9 string when the error message is empty.
            ToastUtils.show(TextUtils.isEmpty(result.getErrorMsg()) ? getString(R.string.h_9) : result.getErrorMsg());
        }
    }


    private void handleHeaderResult(LiveDataResult<InfoHotHeaderData> result) {
        if (result==null)return;
        InfoHotHeaderData data = result.getData();
        // The header is rebuilt from three parts of the result: banners, bullet blocks and special
        // blocks.
        InfoHotHeaderHelper.addHeader(adapter,getActivity(),data.getBannerList(),data.getBulletBlocks(),data.getSpecialBlocks());
    }

    private void handleHotListResult(LiveDataResult<List<InfoNews>> result){
        // Called before the null check so the loading state ends even when no result arrives.
        onDataLoaded();
        if (result==null)return;
        if (result.isSuccessed()){
            List<InfoNews> data = result.getData();
            boolean hasData = false;
            if (null != data && data.size() > 0) {
                hasData = true;
                //记录第一条id
                InfoNews infoNews = data.get(0);
                emptyText = infoNews.getId();
                // The list is replaced only when items arrived; an empty success keeps the items
                // already shown.
                adapter.setNewData(updateShadowTypes(data));
            }
            setLoadMoreEnabled(hasData);
            // True only when the tag is a Boolean set to true. An empty cached result therefore
            // shows no empty page, and the empty page waits for the network answer.
            boolean fromCache = result.getTag()!=null&& result.getTag() instanceof Boolean  &&  (boolean) result.getTag();
            if (!hasData && !fromCache) {
                showPageEmpty(getString(R.string.s_g));
            }
        }else{
            // A MIN_VALUE code and any error while the network is up both clear the list and show
            // the empty page. The error page with its message appears only when the network is
            // unavailable.
            if (result.getErrorCode()== Integer.MIN_VALUE){
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(getString(R.string.s_g));
            }else if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(getString(R.string.s_g));
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    private void showPublishPopup(View v) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The popup receives the uid from getUid2 as a string; nothing is shown once the activity
        // is gone or finishing.
        InfoPublishPopView popView = new InfoPublishPopView(activity, LoginManager.getUid2() + "");
        popView.show(v);
    }

    private void handleLoadMoreResult(LiveDataResult<List<InfoNews>> result){
        onDataLoaded();
        if (result==null)return;
        if (result.isSuccessed()){
            List<InfoNews> data = result.getData();
            if (null != data && data.size() > 0) {
                List<InfoNews> allData = updateShadowTypes(data);
                // New items are appended to the adapter's own list and the whole list is redrawn;
                // setNewData is used only when the adapter has no list yet.
                if (adapter.getData() == null) {
                    adapter.setNewData(allData);
                } else {
                    adapter.getData().addAll(allData);
                    adapter.notifyDataSetChanged();
                }
            }
        }else{
            // A MAX_VALUE code ends paging with the no-more-data footer; other load-more errors
            // are dropped silently.
            if (result.getErrorCode()==Integer.MAX_VALUE){
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void updateLikeState(String newsId) {
        try {
            // Only the first item whose id matches is marked liked, and its count goes up by one;
            // later duplicates are left alone.
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            List<InfoNews> news = adapter.getData();
            int containIndex = -1;
            int dataSize = news.size();
            for (int i = 0; i < dataSize; i++) {
                InfoNews itemNews = news.get(i);
                String itemId = itemNews.getId();
                int likeCount = itemNews.getLikeCount();
                if (newsId.equals(itemId)) {
                    containIndex = i;
                    //更新数据
                    itemNews.setLike(true);
                    itemNews.setLikeCount(likeCount + 1);
                    break;
                }
            }
            if (containIndex != -1) {
                // Adapter positions are one ahead of data indices, e.g. data index 0 is refreshed
                // at position 1.
                adapter.notifyItemChanged(containIndex + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**更新考拉灰*/
    private void updateGreyState(String newsId) {
        try {
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            List<InfoNews> news = adapter.getData();
            int containIndex = -1;
            int dataSize = news.size();
            for (int i = 0; i < dataSize; i++) {
                InfoNews itemNews = news.get(i);
                String itemId = itemNews.getId();
                if (newsId.equals(itemId)) {
                    containIndex = i;
                    break;
                }
            }
            // Marks the matched item grey and redraws the whole list rather than a single row.
            if (containIndex != -1) {
                news.get(containIndex).setGray(true);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void handleAddFriendEvent(Boolean status){
        try{
            // Acts only on a non-null event in the list with labelType 2. A logged-out user is
            // sent to login with request code 3000; otherwise the act rule is loaded and its
            // result arrives in handleInviteResult.
            if (status!=null&&labelType==2){
                UserInfo userInfo = LoginManager.getUserInfo();
                boolean isLogin = LoginManager.isLogin();
                if (!isLogin||userInfo == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) getContext(), 3000);
                    return;
                }
                viewModel.loadActRule();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**递增评论数*/
    private void markGrey(String newsId) {
        // Bound to the KEY_NEWS_COLLECTION event: the first item with the given id gets its
        // comment count raised by one.
        try {
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            List<InfoNews> news = adapter.getData();
            int containIndex = -1;
            int dataSize = news.size();
            for (int i = 0; i < dataSize; i++) {
                InfoNews itemNews = news.get(i);
                String itemId = itemNews.getId();
                int commentCount = itemNews.getCommentCount();
                if (newsId.equals(itemId)) {
                    containIndex = i;
                    itemNews.setCommentCount(commentCount + 1);//递增评论数
                    break;
                }
            }
            if (containIndex != -1) {
                // Uses the same one-row shift as updateLikeState, so data index 3 is refreshed at
                // position 4.
                adapter.notifyItemChanged(containIndex + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static InfoHotListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        // The values go into the fragment's arguments Bundle, so they are kept when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        InfoHotListFragment fragment = new InfoHotListFragment();
        args.putInt("LABELTYPE", labelType);
        args.putString("TAB_ID", tabId);
        args.putString("CATEGORYID", categoryId);
        args.putString("MEDIATYPE", mediaType);
        args.putString("SPORTTYPE", sportType);
        fragment.setArguments(args);
        return fragment;
    }


}
