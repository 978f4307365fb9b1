package com.bm.live2.main.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.main.R;
import com.bm.live2.main.databinding.C5Binding;
import com.bm.live2.main.databinding.TFBinding;
import com.bm.live2.main.ui.adapter.GsIndexAdapter;
import com.bm.live2.main.vm.GsVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GsFragment extends BaseRefreshFragment {
    private TFBinding binding;
    private GsVM viewModel;
    private GsIndexAdapter adapter;

    public static GsFragment newInstance(String matchId) {
        GsFragment fragment = new GsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.srl;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        viewModel.queryOdds();
    }

    @Override
    protected void initVM() {
        super.initVM();
        this.viewModel = getViewModel(GsVM.class);
        viewModel.setOwner(this);
        // The match id comes from the "matchId" argument written by newInstance.
        viewModel.restoreMatchId(getArguments());
    }

    @Override
    protected void initView() {
        initRefresh();
        setLoadMoreEnabled(false);
        adapter = new GsIndexAdapter();
        C5Binding headerBinding = C5Binding.inflate(getLayoutInflater());
        // The header is added before the adapter is attached, so it appears on the first layout.
        adapter.addHeaderView(headerBinding.getRoot());
        headerBinding.tv1.setText("直播" + StringChartEncrypt.jc);
        headerBinding.tv2.setText("可以参与当前赛事结果" + StringChartEncrypt.jc + "游戏，赢取球钻哦！");
        binding.rv.setLayoutManager(new LinearLayoutManager(binding.rv.getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(binding.rv.getContext(), DividerItemDecoration.VERTICAL);
        // The divider drawable has no color set, so it acts as a 1 px wide, dp_10 tall gap between
        // items.
        GradientDrawable rectDrawable = new GradientDrawable();
        int divider = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rectDrawable.setSize(1, divider);
        itemDecoration.setDrawable(rectDrawable);
        // A blank footer 34 dp tall leaves space below the last item.
        View footerView = new View(binding.rv.getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(1, getResources().getDimensionPixelSize(R.dimen.dp_34)));
        adapter.addFooterView(footerView);
        binding.rv.addItemDecoration(itemDecoration);
        binding.rv.setAdapter(adapter);
        showPageLoading();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public View viewBindRootView() {
        binding = TFBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void onRetryClick(View view) {
        // Retry reruns the whole initial load: match detail and odds.
        showPageLoading();
        initData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // The background is reset to transparent on every call.
        binding.placeholder.setBackgroundResource(R.color.transparent);
        return binding.placeholder;
    }

    @Override
    protected void bindEvent() {
        binding.placeholder.setPageErrorRetryListener(v -> onRetryClick(v));
        viewModel.indexItemsData.observe(this, result -> handleMatchResult(result));
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadMatchDetail();
        viewModel.queryOdds();
    }

    private void handleMatchResult(LiveDataResult result) {
        getRefreshLayout().finishRefresh();
        hidePageLoading();
        // The match item is passed to the adapter even when the odds query fails, as long as match
        // data is already loaded.
        if (viewModel.matchData.getData() != null) {
            adapter.setMatchItem(viewModel.matchData.getData());
        }
        if(result.isSuccessed()){
            // The result data is handed to the adapter unchecked, so it must be a list of the
            // adapter's item type.
            adapter.setNewData((List) result.getData());
        }else{
            showToast(result.getErrorMsg());
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
