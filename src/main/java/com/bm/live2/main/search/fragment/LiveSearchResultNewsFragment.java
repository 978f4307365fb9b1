/*
 * Shows news search results for one keyword. initVM passes the "search" argument to the view
 * model, loadData and setSearchKeyword call refresh, and handleResult runs the list through
 * markShadowTypes before handing it to adapter5. markShadowTypes sets each item's shadow type from
 * whether it and its neighbour share the same editor flag. Row taps and child taps both open a
 * news detail route picked by media type.
 */
package com.bm.live2.main.search.fragment;

import android.os.BaseBundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.bm.live2.main.search.vm.LiveSearchResultNewsVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：直播-搜索-资讯
 */
public class LiveSearchResultNewsFragment extends BaseRcvFragment {

    private LiveSearchResultNewsVM viewModel;


    private AnchorSearchNewsAdapter adapter5 = new AnchorSearchNewsAdapter(new ArrayList<>());


    /**
     * finishLoading runs before the null check. On an empty success this branch does not reset
     * adapter5 before showing the empty page, unlike the two failure branches, which clear it
     * first.
     */
    private void handleResult(LiveDataResult dataResult) {
        finishLoading();
        if (dataResult == null) {
            return;
        }
        if (dataResult.isSuccessed()) {
            List<InfoNews> infoNewsList = (List<InfoNews>) dataResult.getData();
            if (infoNewsList != null && infoNewsList.size() > 0) {
                // Shadow types are written onto the items themselves, and the same list is
                // returned.
                adapter5.setNewData(markShadowTypes(infoNewsList));
            } else {
                showPageEmpty("暂无相关头条");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter5.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关头条");
            } else {
                adapter5.setNewData(new ArrayList<>());
                showPageError(dataResult.getErrorMsg());
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter5;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Reads adapter5 and ignores null data or out-of-range positions; any other exception
            // is caught and printed.
            List<InfoNews> data = adapter5.getData();
            if (data == null) {
                return;
            }
            if (position >= data.size()) {
                return;
            }
            InfoNews infoNews = data.get(position);
            if (infoNews != null) {
                // 资讯类型 0 为纯文本资讯
                if (infoNews.getMediaType() == 0) {
                    ARouter.getInstance()
                            .build("/INFORMATION/NewsTextDetailActivity")
                            .withString("NEWS_ID", infoNews.getId())
                            .withString("IS_REVIEW", "2")
                            .navigation(getContext());
                } else {
                    ARouter.getInstance()
                            .build("/INFORMATION/InformationDetailActivity")
                            .withString("NEWS_ID", infoNews.getId())
                            .withString("IS_REVIEW", "2")
                            .navigation(getContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child taps do the same as a row tap.
        onItemClick(adapter, view, position);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, this::handleResult);

    }

    /**
     * Needs initVM to have run first; it sets the keyword and refreshes at once.
     */
    public void setSearchKeyword(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }


    /**
     * Works in one pass. An item with the same editor flag as the one before gets 2, otherwise 1,
     * and the one before is changed from 2 to 3 or from 1 to 0. The last item gets 3 if the one
     * before ends at 1 or 2, else 0, and any editor item is forced to 0. Example with flags 0, 0,
     * 1: A gets 1, B gets 2, C differs so C gets 1 and B becomes 3; C is last and B is 3, so C
     * gets 0.
     */
    protected List<InfoNews> markShadowTypes(List<InfoNews> data) {
        InfoNews pre = null;
        for (int i = 0; i < data.size(); i++) {
            InfoNews next = data.get(i);
            if (next == null) {
                // A null item is skipped without updating pre, so the next item is compared with
                // the last non-null one.
                continue;
            }
            if (pre == null) {
                next.setShadowType(1);
            } else {
                //根据是否为编辑判断是否为同一类
                if (next.getUser().getIsEditor() == pre.getUser().getIsEditor()) {
                    next.setShadowType(2);
                } else {
                    next.setShadowType(1);
                    if (pre.getShadowType() == 2) {
                        pre.setShadowType(3);
                    } else if (pre.getShadowType() == 1) {
                        pre.setShadowType(0);
                    }
                }
            }

            //如果是最后一个，则控制阴影形状
            if (i == data.size() - 1) {
                if (pre != null && (pre.getShadowType() == 1 || pre.getShadowType() == 2)) {
                    next.setShadowType(3);
                } else {
                    next.setShadowType(0);
                }
            }

            //如果控制赋值为编辑,则控制为无
            if (next.getUser().getIsEditor() == 1) {
                next.setShadowType(0);
            }

            pre = next;
        }

        return data;
    }


    @Override
    public void initVM() {
        // Only sets the keyword; loading starts from loadData or setSearchKeyword.
        viewModel = getViewModel(LiveSearchResultNewsVM.class);

        // 通过 Bundle 传过来
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        placeholderView.setEmptyImage(R.drawable.h_93);
        setAutoLoadMoreEnabled(false);
        // Load more is turned off, so only the refreshed page is shown.
        setLoadMoreEnabled(false);

    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
