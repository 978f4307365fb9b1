/*
 * Shows a feed of community posts and keeps the list, the empty and error pages, and a publish
 * button in step with a view model. loadData starts a refresh and a freeze check. initListeners
 * sends refresh results to onRefreshResult, which replaces the list, and next-page results to
 * onLoadMoreResult, which appends to it. Posts that arrive on an event bus are put in front of the
 * existing type-2 rows. viewModel is only assigned in initVM, so loadData, initListeners and
 * refreshData depend on initVM having run first.
 */
package com.bm.live2.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.CommunityHotAdapter;
import com.bm.live2.information.ui.community.presenter.CommunityHotVM;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/INFORMATION/CommunityHotFragmentNew")
public class CommunityHotFragmentNew extends CommunityBaseFragment {

    /**
     * Null until initVM runs.
     */
    private CommunityHotVM viewModel;
    /**
     * Only the first loadData call asks the view model to read from cache; every later call turns
     * that off.
     */
    private boolean isFirstLoad = true;
    /**
     * Filled from userFreezeLive and read when the publish button is clicked; it stays false until
     * the freeze check reports.
     */
    private boolean isFrozen = false;

    /**
     * Works only when isCommunityFeature2 is off. It removes, in place, each CommunityPost whose
     * non-empty circleName contains the string from StringChartEncrypt.getJCai(). Items that are
     * not posts, and posts with an empty name, are kept. The callers then pass this same list on,
     * so the list must allow iterator.remove. Any exception is printed and may leave the list only
     * partly filtered.
     */
    private void filterPosts(List<?> data) {
        if (!IndexCommunityConfig.isCommunityFeature2()) {
            try {
                Iterator<?> iterator = data.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) item;
                        if (!TextUtils.isEmpty(post.circleName) && (post.circleName.contains(StringChartEncrypt.getJCai()))) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips a null post, or a call made before the adapter exists.
     */
    private void prependReplyPost(CommunityPost post) {
        if (post == null || hotAdapter == null) {
            return;
        }
        // The clone arrives in onMainThread and is added there, so the adapter is only changed
        // from that callback.
        CommunityPost.clone(post, new OnRxMainListener<CommunityPost>() {
            @Override
            public void onMainThread(@Nullable CommunityPost itemResult) {
                if (itemResult != null) {
                    itemResult.setItemViewType(2);
                    int insertIndex = -1;
                    if (hotAdapter.getData() != null && hotAdapter.getData().size() > 0) {
                        int size = hotAdapter.getData().size();
                        // Finds the first type-2 row so the reply comes before the other posts of
                        // that type. With row types [1, 1, 2, 2] the index is 2. With no type-2
                        // row the index stays -1 and the reply is appended at the end.
                        for (int i = 0; i < size; i++) {
                            MultiItemEntity item = hotAdapter.getData().get(i);
                            // insert before the first item of type 2
                            if (2 == item.getItemType()) {
                                insertIndex = i;
                                break;
                            }
                        }
                    }
                    if (insertIndex > -1) {
                        hotAdapter.addData(insertIndex, itemResult);
                    } else {
                        hotAdapter.addData(itemResult);
                    }
                }
            }
        });
    }

    /**
     * onLoadComplete runs before the null check so that loading stops even when no event arrives.
     */
    private void onRefreshResult(LiveDataResult<List<MultiItemEntity>> event) {
        onLoadComplete();
        if (event == null) {
            return;
        }
        // A success is filtered and then replaces all rows. Pull-to-refresh is turned off when the
        // result is empty, and the empty page is shown.
        if (event.isSuccessed()) {
            filterPosts(event.getData());
            hotAdapter.setNewData(event.getData());
            boolean hasData = hotAdapter.getData() != null && hotAdapter.getData().size() > 0;
            setRefreshEnabled2(hasData);
            if (!hasData) {
                showPageEmpty();
            }
        } else {
            // An error code of Integer.MIN_VALUE is handled like an empty result, and the rows are
            // cleared.
            if (event.getErrorCode() == Integer.MIN_VALUE) {
                hotAdapter.setNewData(new ArrayList<CommunityPost>());
                setRefreshEnabled2(false);
                showPageEmpty();
            } else {
                // When the network is up, a failure also shows the empty page. The error page with
                // its message appears only when the device is offline.
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    hotAdapter.setNewData(new ArrayList<CommunityPost>());
                    setRefreshEnabled2(false);
                    showPageEmpty();
                } else {
                    String errMsg = event.getErrorMsg();
                    showPageError(errMsg);
                }
            }
        }
    }

    /**
     * Each post on a next page is tagged as view type 2 before it is added. An error code of
     * Integer.MAX_VALUE ends paging with no more data. Any other error leaves the list as it is.
     */
    private void onLoadMoreResult(LiveDataResult<List<CommunityPost>> event) {
        onLoadComplete();
        if (event == null) {
            return;
        }
        if (event.isSuccessed()) {
            List<CommunityPost> data = event.getData();
            filterPosts(data);
            if (data != null && data.size() > 0) {
                int count = data.size();
                for (int i = 0; i < count; i++) {
                    CommunityPost post = data.get(i);
                    post.setItemViewType(2);
                }
                if (hotAdapter.getData() == null) {
                    hotAdapter.replaceData(data);
                } else {
                    // Adds to the adapter's own list and then calls notifyDataSetChanged, so every
                    // row is bound again, not only the new ones.
                    hotAdapter.getData().addAll(data);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        } else if (event.getErrorCode() == Integer.MAX_VALUE) {
            finishLoadMoreWithNoData();
        }
    }

    public static CommunityHotFragmentNew newInstance() {
        return new CommunityHotFragmentNew();
    }

    @Override
    public void loadData() {
        // Only the first call reads from cache.
        viewModel.setFromCache(isFirstLoad);
        viewModel.refresh();
        if (isFirstLoad) {
            isFirstLoad = false;
        }

        // Runs on every load, so isFrozen is updated each time the page reloads.
        viewModel.checkUserFreeze();
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.n_l);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CommunityHotVM.class);
        viewModel.observeRefresh(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Stays hidden until the scroll listener first sees the idle state.
        publishImage.setVisibility(View.GONE);
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityHotAdapter(new ArrayList<MultiItemEntity>());
    }

    @Override
    protected void registerEventObservers() {
        super.registerEventObservers();
        // Posts under this bus key are tied to the fragment's lifecycle and go to
        // prependReplyPost.
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, post -> prependReplyPost(post));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        publishImage.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle shows the button and dragging hides it. Settling leaves it as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        publishImage.setVisibility(View.VISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        publishImage.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        VibratorManager.instance.hookViews(publishImage);
    }

    @Override
    public void initListeners() {
        // Errors are ignored, so isFrozen keeps its last value.
        viewModel.userFreezeLive.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean boo) {
                isFrozen = boo;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        viewModel.resultLive.observe(this, event -> onRefreshResult(event));
        viewModel.loadMoreData.observe(this, event -> onLoadMoreResult(event));
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (R.id.iv_publish == id) {

            // A user who is not logged in is sent to login, and the early return skips
            // super.onClick. A logged-in user sees a toast if frozen and opens the new-post screen
            // otherwise, then falls through to super.onClick.
            if (LoginManager.getUserInfo() == null) {
                if (getActivity() != null) NavigateToDetailUtil.navigateToLogin(getActivity());
                return;
            } else {
                if (isFrozen) {
                    ToastUtils.showText("用户已冻结");
                } else {
                    CommunityNewActivity.start(getContext());
                }
            }
        }
        super.onClick(v);
    }

    @Override
    public void refreshData() {
        // Turns off cache and asks for the next page, whose result arrives in onLoadMoreResult.
        viewModel.setFromCache(false);
        viewModel.loadMore();
    }

}
