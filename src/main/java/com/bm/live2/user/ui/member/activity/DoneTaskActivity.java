/*
 * Lists the member's completed tasks on a pull-to-refresh screen. Both initData and onRefresh ask
 * MemberVM to load the done tasks. The results arrive through the doneTasks LiveData observed in
 * bindEvent, which clears the loading state and then either fills the adapter or shows the empty
 * placeholder. Loading more is switched off, so the list is a single page.
 */
package com.bm.live2.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.databinding.ActivityDoneTaskBinding;
import com.bm.live2.user.ui.member.adapter.DoneTaskHistoryAdapter;
import com.bm.live2.user.ui.member.bean.MemberDoneTaskBean;
import com.bm.live2.user.ui.member.vm.MemberVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/USER/DoneTaskActivity")
public class DoneTaskActivity extends BaseRefreshActivity {


    /**
     * Assigned only in viewBindRootView; the getters, initView and bindEvent all dereference it,
     * so that inflation has to run first.
     */
    private ActivityDoneTaskBinding binding;
    private MemberVM viewModel;
    private DoneTaskHistoryAdapter adapter;

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.smartRefreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadDoneTasks();
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);

    }

    @Override
    protected void initView() {
        binding.listDoneTask.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; items arrive later through setNewData in the doneTasks observer.
        adapter = new DoneTaskHistoryAdapter(null, this);
        binding.listDoneTask.setAdapter(adapter);
        initRefresh();
        setLoadMoreEnabled(false);
    }

    @Override
    protected void bindEvent() {

        binding.commonTitleBar.setListener((view, action, extra) -> onActionClick(view,action,extra));
        viewModel.doneTasks.observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberDoneTaskBean>> listLiveDataResult) {
                hidePageLoading();
                finishLoadMore();
                try {
                    List<MemberDoneTaskBean> data = listLiveDataResult.getData();
                    // A null or empty list keeps whatever the adapter already holds and shows the
                    // empty placeholder instead; any exception while reading the result takes the
                    // same path.
                    if(data!=null&&data.size()>0){
                        adapter.setNewData(data);
                    }else{
                        showPageEmpty();
                    }
                }catch (Exception e){
                    showPageEmpty();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads through the same LiveData, so the observer registered in bindEvent handles the
        // refreshed result as well.
        viewModel.loadDoneTasks();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityDoneTaskBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    private void onActionClick(View view, int action, String extra) {
        // Only action value 2 from the title bar closes the screen; every other action is ignored.
        if (action == 2) {
            finish();
        }
    }
}
