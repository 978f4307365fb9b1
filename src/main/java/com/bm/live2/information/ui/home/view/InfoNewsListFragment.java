/*
 * Shows a plain news list with no header. requestData and loadData first prepare the list
 * parameters, then call refresh or loadMore on InfoNewsListVM. The two LiveData results observed
 * in initEvents replace or extend the adapter's items. Unlike the hot list, an empty successful
 * refresh always shows the empty page, even when it came from cache.
 */
package com.bm.live2.information.ui.home.view;

import android.os.Bundle;

import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.ui.home.adapter.InfoNewsListAdapter;
import com.bm.live2.information.ui.home.bean.InfoListParam;
import com.bm.live2.information.ui.home.vm.InfoNewsListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：资讯列表页
 */
public class InfoNewsListFragment extends BaseInfoListFragment {

    /**
     * Only the first prepared request is flagged to the view model as one that may use cached
     * data.
     */
    private boolean firstLoad = true;
    private InfoNewsListVM viewModel;

    public InfoNewsListFragment() {
    }

    @Override
    public InfoNewsListAdapter createAdapter() {
        return new InfoNewsListAdapter(new ArrayList<InfoNews>(),labelType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoNewsListVM.class);
    }

    @Override
    public void initEvents() {
        viewModel.refreshData.observe(this,this::handleRefreshResult);
        viewModel.loadMoreData.observe(this,this::handleLoadMoreResult);
    }

    @Override
    public void requestData() {
        prepareListParam();
        viewModel.refresh();
    }

    @Override
    public void loadData() {
        prepareListParam();
        viewModel.loadMore();
    }

    private void prepareListParam() {
        // emptyText carries the id of the first item of the last successful refresh.
        InfoListParam param = new InfoListParam(tabId, categoryId, sportType, emptyText, mediaType);
        viewModel.setListParam(param);
        viewModel.setFromCache(firstLoad);
        firstLoad = false;
    }

    private void handleRefreshResult(LiveDataResult<List<InfoNews>> result) {
        // Runs before the null check so the loading indicator always stops.
        onDataLoaded();
        if (result==null)return;
        if (result.isSuccessed()){
            List<InfoNews> data = result.getData();
            boolean hasData = false;
            if (null != data && data.size() > 0) {
                hasData = true;
                //设置第一条id
                InfoNews infoNews = data.get(0);
                emptyText = infoNews.getId();
                // The list is replaced only when items arrived; an empty result keeps the old
                // items behind the empty page.
                adapter.setNewData(updateShadowTypes(data));
            }
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(getString(R.string.s_g));
            }
        }else{
            // A MIN_VALUE code and errors while online both clear the list and show the empty
            // page; the error page shows only when offline.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(getString(R.string.s_g));
            } else if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(getString(R.string.s_g));
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult<List<InfoNews>> result) {
        onDataLoaded();
        if (result==null)return;
        if (result.isSuccessed()){
            List<InfoNews> data = result.getData();
            if (null != data && data.size() > 0) {
                List<InfoNews> allData = updateShadowTypes(data);
                // Appends to the adapter's own list and redraws everything; setNewData is used
                // only when no list exists yet.
                if (adapter.getData() == null) {
                    adapter.setNewData(allData);
                } else {
                    adapter.getData().addAll(allData);
                    adapter.notifyDataSetChanged();
                }
            }
        }else{
            // A MAX_VALUE code ends paging with the no-more-data footer; other errors are ignored.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }


    public static InfoNewsListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        // The arguments are stored in the Bundle under fixed keys so they survive fragment
        // recreation.
        Bundle args = new Bundle();
        InfoNewsListFragment fragment = new InfoNewsListFragment();
        args.putInt("LABELTYPE", labelType);
        args.putString("TAB_ID", tabId);
        args.putString("CATEGORYID", categoryId);
        args.putString("MEDIATYPE", mediaType);
        args.putString("SPORTTYPE", sportType);
        fragment.setArguments(args);
        return fragment;
    }


}
