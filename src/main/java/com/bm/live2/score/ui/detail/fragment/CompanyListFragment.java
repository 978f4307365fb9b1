/*
 * Lists companies loaded through CompanyVM.loadIndexList and lets the user toggle each one with
 * its edit icon, with at most 30 selected. Each toggle is passed to the controller from the host
 * CompanyActivity, or to a new DefaultCompanyController when the host is anything else. That
 * controller's data decides which loaded rows start marked. The fragment is itself an
 * ICompanyController: clearData reloads the list and addData unmarks the row with the same book
 * id, both only after initData has set dataLoaded.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.CusDataBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.activity.CompanyActivity;
import com.bm.live2.score.ui.detail.adapter.CompanyAdapter;
import com.bm.live2.score.ui.detail.vm.CompanyVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseRefreshFragment implements ICompanyController {

    private HomePlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private CompanyAdapter adapter;
    private CompanyVM viewModel;
    private List<CusDataBean> companies = new ArrayList<>();
    /**
     * Set once initData has requested the list; until then clearData and addData return at once.
     */
    private boolean dataLoaded;
    private TextView tipView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Asks the host again on each call, so a new default controller is created per call when the
     * host is not CompanyActivity.
     */
    private ICompanyController getController() {
        if (null != getActivity() && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getMyCompanyController();
        }
        return new DefaultCompanyController();
    }

    private void onRetryClick(View v) {
        showPageLoading();
        viewModel.loadIndexList();
    }

    /**
     * 获取当前页面的 SmartRefreshLayout 的实例
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        // The retry button on the error page shows the loading page and requests the list again.
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        viewModel.indexListResult.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> listApiResponse) {
                // Both loading states are hidden first, so the empty, error or data state below
                // replaces whichever was showing.
                hideDialogLoading();
                hidePageLoading();

                if (listApiResponse.isSuccessed()) {
                    List<CusDataBean> list = listApiResponse.getData();
                    if (null == list || list.isEmpty()) {
                        showPageEmpty(AppUtils.getString2(R.string.r_8));
                    } else {
                        // Marks rows against the controller's current data before display; with
                        // the default controller that data is null.
                        viewModel.markSelected(getController().getData(), list);
                        adapter.setNewData(list);
                    }
                } else {
                    showPageError(listApiResponse.getErrorMsg());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != view && view.getId() == R.id.iv_edit) {
                    CusDataBean bean = (CusDataBean) adapter.getItem(position);
                    if (null != bean) {
                        // A selected banned row cannot be unselected. Turning a selected row off
                        // passes it to the controller's addData.
                        if (bean.isSelected()) {
                            if (bean.isBan()) {
                                return;
                            }
                            bean.setSelected(!bean.isSelected());
                            adapter.notifyItemChanged(position);
                            getController().addData(bean);
                        } else {
                            // The count is taken before the toggle, so with 30 rows already
                            // selected a 31st is refused with a toast. Turning an unselected row
                            // on passes it to the controller's removeData.
                            int count = viewModel.countSelected(adapter.getData());
                            if (count >= 30) {
                                showToast(AppUtils.getString2(R.string.h_0g));
                                return;
                            }

                            bean.setSelected(!bean.isSelected());
                            adapter.notifyItemChanged(position);
                            getController().removeData(bean);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_k5;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadIndexList();
        dataLoaded = true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CompanyVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        tipView = findView(R.id.tv_tip);
        // Both manual and automatic load-more are turned off, so the list is a single page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompanyAdapter(companies);
        recyclerView.setAdapter(adapter);

        // The tip is built from five pieces in a row; the second and fourth are tinted with the
        // same color value.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(AppUtils.getString2(R.string.x_n))
                .append(TextTinter.tint(AppUtils.getString2(R.string.h_00), -1856398))
                .append(StringChartEncrypt.score_zhu_liu_company)
                .append(TextTinter.tint(AppUtils.getString2(R.string.h_0o), -1856398))
                .append(AppUtils.getString2(R.string.h_0r));
        tipView.setText(builder);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public static CompanyListFragment newInstance() {
        return new CompanyListFragment();
    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void clearData() {
        // Ignored until the first load has started; after that, the whole list is fetched again
        // behind the loading page.
        if (!dataLoaded) {
            return;
        }
        showPageLoading();
        viewModel.loadIndexList();
    }

    @Override
    public void addData(CusDataBean bean) {
        if (!dataLoaded) {
            return;
        }
        if (null != bean) {
            // Finds the loaded row by book id; -1 means the row is not in the list and nothing
            // changes.
            int index = viewModel.indexOfBookId(bean.getBookId(), adapter.getData());
            if (index > -1) {
                CusDataBean _bean = adapter.getItem(index);
                if (null != _bean) {
                    // Only the matching row in the adapter is unmarked and redrawn; the passed
                    // bean itself is left as it is.
                    _bean.setSelected(false);
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    public void removeData(CusDataBean bean) {

    }

}
