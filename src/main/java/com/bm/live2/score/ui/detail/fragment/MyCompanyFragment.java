/*
 * Shows the user's list of CusDataBean entries loaded through CompanyVM, lets the user reorder
 * them by long-press drag and remove them, and keeps in step with the host's ICompanyController.
 * Removing an entry here passes it to that controller's addData. Calls into this fragment's
 * addData and removeData take an entry out of this list or append a copy of one. Load results
 * arrive on bookListResult: each one replaces the adapter data, calls clearData on the host
 * controller and rebuilds the count header. isEmpty asks the view model whether the order changed
 * and offers a dialog to commit it, and the commit result arrives on commitResult. The loaded flag
 * makes the controller methods do nothing until initData has requested the first load.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.CusDataBean;
import com.bm.live2.baselib.api.entity.RefreshIndexListEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.drag.ItemDragHelperCallback;
import com.bm.live2.baselib.widget.drag.OnDragAdapterListener;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.activity.CompanyActivity;
import com.bm.live2.score.ui.detail.adapter.MyCompanyAdapter;
import com.bm.live2.score.ui.detail.vm.CompanyVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyFragment extends BaseRefreshFragment implements ICompanyController
{

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private MyCompanyAdapter adapter;
    private TextView countView;
    private TextView resetView;
    private CompanyVM viewModel;
    private ItemTouchHelper itemTouchHelper;
    private ChoiceDialog choiceDialog;

    private boolean loaded;

    /**
     * Returns the host's list controller only when hosted by CompanyActivity; otherwise a new
     * DefaultCompanyController, so callers can use the result without a null check.
     */
    private ICompanyController getCompanyController() {
        if (getActivity() != null && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getCompanyListController();
        }
        return new DefaultCompanyController();
    }

    /**
     * Retry handler for the error placeholder: shows the page loader and requests the list again,
     * the same way initData does.
     */
    private void reloadData(View v) {
        showPageLoading();
        viewModel.loadBookList();
    }

    public static MyCompanyFragment newInstance() {
        return new MyCompanyFragment();
    }

    /**
     * Builds the header from a prefix string, the tinted count and a fixed suffix; with 3 entries
     * the middle span is "3", and null adapter data counts as 0.
     */
    private void updateCountText() {
        List<CusDataBean> list = adapter.getData();
        int count = list != null ? list.size() : 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(AppUtils.getString2(R.string.h_0s)).append(TextTinter.tint(""+count, 0xFFE3AC72)).append(StringChartEncrypt.score_30_company);
        countView.setText(ssb);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_qp;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadBookList();
        // Set only after the first request is issued, so controller calls that come earlier are
        // ignored.
        loaded = true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CompanyVM.class);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        countView = findView(R.id.tv_count);
        resetView = findView(R.id.tv_reset);
        initRefresh();
        // Only pull-to-refresh stays enabled; load-more and auto load-more are both turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // Kept in a field so the long-press listener below can start a drag on the pressed holder.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new MyCompanyAdapter();
        adapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onPress(BaseViewHolder holder, int position) {

            }

            @Override
            public void onLongPress(BaseViewHolder holder, int position) {
                if (itemTouchHelper != null && holder != null){
                    itemTouchHelper.startDrag(holder);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener((view) -> reloadData(view));
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader shown here is hidden again by the result observers, both of which
                // call hideDialogLoading.
                showDialogLoading();
                viewModel.loadSavedBooks();
            }
        });

        viewModel.bookListResult.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> result) {
                // Both loaders are hidden on every result, whether it came from the first load, a
                // retry or a reset.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    List<CusDataBean> cusDataBeans = result.getData();
                    // Null or empty data shows the empty page and clears the adapter instead of
                    // keeping stale rows.
                    if (cusDataBeans != null && !cusDataBeans.isEmpty()){
                        adapter.setNewData(cusDataBeans);
                        // One-time hint: the first non-empty load stores the flag under
                        // switchIndexKey, so the toast shows only while that stored flag is unset.
                        boolean hasShowEdit = SpUtil.getBoolean(switchIndexKey);
                        if (!hasShowEdit){
                            SpUtil.putBoolean(switchIndexKey, true);
                            showToast(AppUtils.getString2(R.string.h_0e));
                        }
                    }else {
                        showPageEmpty(AppUtils.getString2(R.string.r_8));
                        adapter.setNewData(new ArrayList<>());
                    }

                    // A Boolean tag of true asks other screens to refresh the index list through
                    // LiveEventBus; a null tag, a false tag or a tag of another type posts
                    // nothing.
                    Object object = result.getTag();
                    if (object != null && object instanceof Boolean){
                        Boolean refreshIndex = (Boolean) object;
                        if (refreshIndex){
                            LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).post(new RefreshIndexListEvent());
                        }
                    }
                }else {
                    showPageError(result.getErrorMsg());
                    adapter.setNewData(new ArrayList<>());
                }
                // Runs on success and failure alike, after the adapter data has been replaced, so
                // the header always matches the new list.
                getCompanyController().clearData();
                updateCountText();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view != null){
                    int id = view.getId();
                    if (id == R.id.iv_remove){
                        // The listener's adapter parameter hides the field, so
                        // MyCompanyFragment.this.adapter is used to remove the row after handing
                        // the entry to the host controller.
                        CusDataBean cusDataBean = (CusDataBean) adapter.getItem(position);
                        getCompanyController().addData(cusDataBean);
                        MyCompanyFragment.this.adapter.remove(position);
                        updateCountText();
                    }
                }
            }
        });

        viewModel.commitResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
                hidePageLoading();
                // On success the activity is finished and the index list refresh event is posted;
                // on failure only the error message is shown and the screen stays.
                if (result.isSuccessed()) {
                    showToastMsgLong(AppUtils.getString2(R.string.e_k));
                    getActivity().finish();
                    LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).post(new RefreshIndexListEvent());
                }else {
                    showToastMsgLong(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Prompts to save when the order has changed.
     * @return true if the prompt was shown
     */
    @Override
    public boolean isEmpty() {
        // Before the first load there is nothing to compare, so no prompt is shown.
        if (!loaded){
            return false;
        }
        // hasChanged judges the adapter's current list; only then is the save prompt built.
        if (viewModel.hasChanged(adapter.getData())){
            if (choiceDialog == null){
                // The dialog is created once and reused, but its listener is set again on every
                // call.
                choiceDialog = new ChoiceDialog(getActivity(), AppUtils.getString2(R.string.h_0f));
            }
            choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    // Cancel discards the new order: it dismisses the dialog and finishes the
                    // activity, and any exception is swallowed.
                    try {
                        choiceDialog.dismiss();
                        getActivity().finish();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void sure() {
                    try {
                        // Sure commits the current adapter order; if commitBooks or dismiss
                        // throws, the activity is finished instead.
                        viewModel.commitBooks(adapter.getData());
                        choiceDialog.dismiss();
                    } catch (Exception e) {
                        if(getActivity() != null){
                            getActivity().finish();
                        }

                    }
                }
            });
            choiceDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        // Returns the adapter's own list, not a copy, and only after the first load; otherwise
        // null.
        if (loaded){
            BaseQuickAdapter tempAdapter = adapter;
            if (tempAdapter != null){
                return tempAdapter.getData();
            }
        }
        return null;
    }

    @Override
    public void addData(CusDataBean beanIn) {
        if (!loaded){
            return;
        }
        if (beanIn != null){
            // Finds the entry with the same book id in this list; -1 means it is absent and
            // nothing changes.
            int pos = viewModel.indexOfBookId(beanIn.getBookId(), adapter.getData());
            if (pos > -1){
                adapter.remove(pos);
                updateCountText();
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left showing after the fragment is destroyed.
        if (choiceDialog != null){
            choiceDialog.dismiss();
        }
    }

    /**
     * Preferences key for the one-time drag hint toast.
     */
    private static String switchIndexKey = "company_switch_index";

    @Override
    public void removeData(CusDataBean bean) {
        if (!loaded){
            return;
        }
        if (bean != null){
            // The copy arrives in a callback, so the adapter and activity are checked again; the
            // copy gets the current time as its add time and is appended at the end.
            viewModel.cloneBean(bean, new OnRxMainListener<CusDataBean>() {
                @Override
                public void onMainThread(@NonNull CusDataBean cloneBean) {
                    if (cloneBean != null && adapter != null && getActivity() != null && !getActivity().isFinishing()){
                        cloneBean.setAddTime(System.currentTimeMillis());
                        adapter.addData(cloneBean);
                        updateCountText();
                    }
                }
            });
        }
    }

    @Override
    public void clearData() {

    }
}
