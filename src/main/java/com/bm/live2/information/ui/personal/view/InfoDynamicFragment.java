/*
 * Shows a paged list of news filtered by a keyword passed in through the fragment arguments. It
 * uses RvBaseFragment's hooks: loadData resets to page 1, loadMoreData advances the page, and both
 * go through requestPage to getNoHotNewsList. Results land in onPageLoaded, which replaces the
 * list on page 1, appends later pages and turns load-more off after a short or empty page.
 * Requests are tied to this fragment as a Scope, so their disposables sit in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.bm.live2.information.ui.personal.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.adapter.InfoNewsListAdapter;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.bean.info.InfoNewsList;
import com.bm.live2.information.ui.profile.view.fragments.RvBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 动态 tab of a club or player profile: the news tagged with the club's or player's Chinese alias
 * (the news page filtered by targetId), paged, a tap opening the news detail.
 */
public class InfoDynamicFragment extends RvBaseFragment implements Scope {

    /**
     * Sent as pageSize with each request and also used as the threshold for whether another page
     * may follow.
     */
    private static final int PAGE_SIZE = 15;

    private final InfoHttpApi httpApi = new InfoHttpApi();
    private final InfoNewsListAdapter newsAdapter = new InfoNewsListAdapter(new ArrayList<InfoNews>(), 0);
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Empty until initData reads the argument; while empty, requestPage shows the empty view and
     * sends nothing.
     */
    private String keyword = "";
    /**
     * 1-based page of the latest request; a failed later page steps it back.
     */
    private int pageNum = 1;

    public static InfoDynamicFragment newInstance(String keyword) {
        InfoDynamicFragment fragment = new InfoDynamicFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initData.
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return newsAdapter;
    }

    @Override
    protected void initData() {
        // Set before super.initData runs, so any load the base class starts there already has the
        // keyword.
        keyword = getArguments() == null ? "" : getArguments().getString("keyword", "");
        super.initData();
    }

    @Override
    protected void loadData() {
        pageNum = 1;
        requestPage();
    }

    @Override
    protected void loadMoreData() {
        pageNum++;
        requestPage();
    }

    private void requestPage() {
        // Without an alias there is nothing to filter by.
        if (TextUtils.isEmpty(keyword)) {
            finishLoading();
            showPageEmpty("");
            return;
        }
        // The page is captured so the callback acts on the page it asked for, even if pageNum
        // moves before the answer arrives.
        final int page = pageNum;
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("pageNum", String.valueOf(page));
        queryMap.put("pageSize", String.valueOf(PAGE_SIZE));
        // Only the keyword and the paging map carry values; the other filter arguments are passed
        // empty.
        httpApi.getNoHotNewsList(false, "", "", "", keyword, "", queryMap, new ScopeCallback<InfoNewsList>(this) {
            @Override
            public void onSuccess(InfoNewsList data) {
                onPageLoaded(page, data == null ? null : data.list);
            }

            @Override
            public void onFailed(int code, String error) {
                finishLoading();
                // A failed first page shows the error view; a failed later page undoes the
                // increment, e.g. page 3 fails, pageNum goes back to 2 and the next load-more asks
                // for 3 again.
                if (page == 1) {
                    showPageError(error);
                } else {
                    pageNum--;
                }
            }
        });
    }

    private void onPageLoaded(int page, List<InfoNews> list) {
        finishLoading();
        boolean hasData = list != null && !list.isEmpty();
        if (page == 1) {
            // An empty first page clears any old rows before showing the empty view, and no
            // further page is offered.
            if (!hasData) {
                newsAdapter.setNewData(new ArrayList<InfoNews>());
                showPageEmpty("");
                setLoadMoreEnabled(false);
                return;
            }
            newsAdapter.setNewData(list);
        } else if (hasData) {
            newsAdapter.addData(list);
        }
        // A short page is the last one.
        setLoadMoreEnabled(hasData && list.size() >= PAGE_SIZE);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof InfoNews) {
            InfoNews news = (InfoNews) item;
            // The boolean is true only for mediaType 1; the two trailing arguments are passed as
            // 0.
            NavigateToDetailUtil.toNewsDetail(this, news.getId(), news.getMediaType() == 1, 0, 0);
        }
    }

    @Override
    public void onScopeStart(Disposable d) {
        // Each request disposable from ScopeCallback is collected here so it can be disposed
        // together with the others.
        disposables.add(d);
    }

    @Override
    public void onScopeEnd() {
        disposables.clear();
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes pending requests, so no callback reaches the adapter or views after
        // the view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
