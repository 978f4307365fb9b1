/*
 * Base for paged material lists whose data comes from a LoadMoreVM supplied by the subclass.
 * bindEvent observes the VM's refresh and load-more results and sends them to onRefreshResult and
 * onLoadMoreResult. Those methods update the shared MaterialAdapter, the refresh layout's footer
 * and the placeholder pages. Item taps open the material detail, taps on the user info area open
 * that user's page, and purchase and publish events go to the onContentChanged hook. initVM reads
 * MaterialParams from the arguments and falls back to a default instance.
 */
package com.bm.live2.material.view.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.material.model.entity.EventMtlBuyBean;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.entity.MaterialPublishSuccessEvent;
import com.bm.live2.material.view.ui.adapter.MaterialAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材列表
 */
public abstract class BaseMaterialListFragment extends BaseRefreshFragment {

    /**
     * Stays "" unless params carry a non-empty anchor user id.
     */
    protected String anchorUserId = "";
    protected MaterialParams params;
    protected MaterialAdapter adapter;

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void onLoadMore() {
        // The VM may still be null, so both paging calls check before delegating.
        if (getLoadMoreVM() != null) {
            getLoadMoreVM().loadMore();
        }
    }

    @Override
    protected void onRefresh() {
        if (getLoadMoreVM() != null) {
            getLoadMoreVM().refresh();
        }
    }

    protected String getEmptyText() {
        return getString(R.string.s_g);
    }

    /**
     * 加载更多结果
     */
    protected void onLoadMoreResult(LiveDataResult<List<MaterialData>> data) {
        // Both the refresh and load-more animations are finished before any check, so the spinner
        // stops even when data or adapter is null.
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        if (data == null || adapter == null) {
            return;
        }
        // A successful page is appended to the current list. If the adapter has no list yet, the
        // page becomes the list.
        if (data.isSuccessed()) {
            if (adapter.getData() == null) {
                adapter.setNewData(data.getData());
            } else {
                adapter.getData().addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        } else if (data.getErrorCode() == Integer.MAX_VALUE) {
            //没有更多
            getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 刷新结果
     */
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> data) {
        // Also resets the no-more-data state, so a refresh makes paging possible again after an
        // earlier end.
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        getRefreshLayout().resetNoMoreData();
        if (data == null || adapter == null) {
            return;
        }
        if (data.isSuccessed()) {
            // The adapter's list is cleared in place and refilled, so the adapter keeps the same
            // list instance.
            List<MaterialData> list = adapter.getData();
            if (list != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                list = new ArrayList<>();
            }
            list.addAll(data.getData());
            // An empty result shows a toast when header views exist, so the headers stay visible.
            // Otherwise the full empty page is shown.
            if (!list.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                if (adapter.getHeaderLayoutCount() > 0) {
                    showToastMsgShort("暂无数据");
                } else {
                    showPageEmpty(getEmptyText());
                }
            }
            // Load more is enabled only after a refresh that returned items.
            getRefreshLayout().setEnableLoadMore(!list.isEmpty());
        } else {
            // On failure the list is cleared and paging is turned off. Integer.MIN_VALUE is shown
            // as empty rather than as an error.
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            if (data.getErrorCode() == Integer.MIN_VALUE) {
                if (adapter.getHeaderLayoutCount() > 0) {
                    showToastMsgShort("暂无数据");
                } else {
                    showPageEmpty(getEmptyText());
                }
            } else {
                showPageError(getString(R.string.p_p));
            }
        }
    }

    /**
     * 子布局点击
     */
    protected void onItemChildClick(MaterialAdapter adapter, View view, int position) {
        MaterialData materialData = null;
        try {
            // A position outside the list is caught here, materialData stays null, and the tap is
            // ignored.
            materialData = adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (materialData == null) {
            return;
        }
        if (view.getId() == R.id.view_user_info) {
            // The user id becomes a string by concatenation and is passed with 3 as the last
            // argument.
            InformationPersonalActivityNew.launch(getContext(), materialData.getUserId() + "", 3);
        }
    }

    /**
     * item点击
     */
    protected void onItemClick(MaterialAdapter adapter, View view, int position) {
        MaterialData materialData = null;
        try {
            materialData = adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (materialData == null) {
            return;
        }
        // mContext is cast to Activity, and the material id is passed as a string.
        NavigateToDetailUtil.navigateToMaterialDetail((Activity) mContext, String.valueOf(materialData.getId()));
    }

    /**
     * Empty hook. contentType is 1 after a purchase and 0 after a publish.
     */
    protected void onContentChanged(String contentId, int contentType) {

    }

    @Override
    protected void bindEvent() {
        if (getLoadMoreVM() != null) {
            //刷新结果
            getLoadMoreVM().refreshData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> data) {
                    onRefreshResult(data);
                }
            });
            //加载更多结果
            getLoadMoreVM().loadMoreData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> data) {
                    onLoadMoreResult(data);
                }
            });
        }
        if (adapter != null) {
            // Both listeners forward to overridable methods, passing the typed adapter field
            // rather than the raw adapter argument.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    BaseMaterialListFragment.this.onItemChildClick(adapter, view, i);
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    BaseMaterialListFragment.this.onItemClick(adapter, view, i);
                }
            });
        }
        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class)
                .observe(this, new Observer<EventMtlBuyBean>() {
                    @Override
                    public void onChanged(EventMtlBuyBean eventMtlBuyBean) {
                        // A null event still calls the hook, with an empty id.
                        String contentId = eventMtlBuyBean != null ? eventMtlBuyBean.getProId() : "";
                        onContentChanged(contentId, 1);
                    }
                });
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent event) {
                        // Publish events always pass an empty id.
                        String contentId = "";
                        onContentChanged(contentId, 0);
                    }
                });
    }

    @Override
    public void initVM() {
        Object o = null;
        Bundle args = getArguments();
        if (args != null) {
            o = args.getSerializable("params");
        }
        // The instanceof check alone already rules out null.
        if (o != null && o instanceof MaterialParams) {
            params = (MaterialParams) o;
        }
        if (params == null) {
            params = new MaterialParams();
        }
        if (!StringUtils.isNullOrEmpty(params.getAnchorUserId())) {
            anchorUserId = params.getAnchorUserId();
        }
    }

    /**
     * 获取加载更多VM
     */
    public abstract LoadMoreVM<MaterialData> getLoadMoreVM();
}
