/*
 * Shows the post results of a live search in a list, taking the keyword from the "search" argument
 * or from searchKeyword and asking LiveSearchResultPostVM to refresh. bindEvent observes the view
 * model's refreshData, and each result goes through showSearchResult, which may drop posts from
 * some circles before handing the rest to the adapter. Tapping a post, or a child view of it,
 * opens the topic detail page. viewModel stays null until initVM runs, so bindEvent, loadData and
 * searchKeyword rely on it having run first.
 */
package com.bm.live2.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.constant.LiveConstant;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorSearchPostAdapter;
import com.bm.live2.main.search.vm.LiveSearchResultPostVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchResultPostFragment extends BaseRcvFragment {


    private LiveSearchResultPostVM viewModel;

    /**
     * Created with the fragment and returned by createAdapter, so the list view and
     * showSearchResult work on the same adapter instance.
     */
    private AnchorSearchPostAdapter postAdapter = new AnchorSearchPostAdapter(new ArrayList<>());

    /**
     * Ends the loading state first, then picks one of three outcomes: the posts, the "暂无相关帖子"
     * empty page, or an error page. A failed request counts as empty while the device is online,
     * and its error message is shown only when the device is offline; in both cases the list is
     * cleared.
     */
    private void showSearchResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> data = (List<CommunityPost>) result.getData();
            if (data != null && data.size() > 0) {
                // 过滤被排除圈子的帖子
                removeExcludedPosts(data);
                postAdapter.setNewData(data);
                // Filtering can remove every post, so emptiness is checked again after setNewData.
                // For example, three posts that are all in excluded circles leave an empty list
                // and the empty page.
                if (data.isEmpty()) {
                    showPageEmpty("暂无相关帖子");
                }
            } else {
                showPageEmpty("暂无相关帖子");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                postAdapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关帖子");
            } else {
                postAdapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return postAdapter;
    }


    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CommunityPost> data = postAdapter.getData();
        // Positions at or beyond the current list size are ignored instead of throwing.
        if (data != null && position<data.size()) {
          CommunityPost item = data.get(position);
            if (item != null) {
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", item.id).withBoolean("isToFirst", true).navigation(getContext());
            }
        }
    }


    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }


    /**
     * Filters the list in place, and only when IndexCommunityConfig.isCommunityFeature2() is
     * false. It removes each post whose circleName contains LiveConstant.jcLabel, and it keeps
     * null posts and posts without a circle name. Removing through the iterator avoids the
     * ConcurrentModificationException that a list removal inside the loop would cause. Any
     * exception is printed and swallowed, and posts removed before it stay removed.
     */
    public void removeExcludedPosts(List<CommunityPost> postList) {
        if(!IndexCommunityConfig.isCommunityFeature2()){
            try {
                Iterator<CommunityPost> iterator = postList.iterator();
                while (iterator.hasNext()) {
                    CommunityPost next = iterator.next();
                    if (next != null && !TextUtils.isEmpty(next.circleName) && next.circleName.contains(LiveConstant.jcLabel)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> {
            showSearchResult(result);

        });
    }

    /**
     * Sets the keyword before refreshing so the new request is made for it.
     */
    public void searchKeyword(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultPostVM.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String keyword = bundle.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView.setEmptyImage(R.drawable.h_93);
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
