/*
 * Shows one season's standings table and reloads it through MatchLibIntegralVM whenever a refresh,
 * a retry, a season-select event or a standings-type tab changes what should be shown. Every load
 * passes the same three fields, seasonId, selectedType and sportType, so whichever path changed
 * one of them, the others carry over. Every load's result arrives through a single observer on the
 * view model's LiveData, which fills the adapter, rebuilds the promotion footer and syncs the type
 * button's label. A floating type tab fades out while the list is dragged and fades back in when
 * scrolling stops. bindEvent uses views and the adapter assigned in initView, and the view model
 * from initVM, so it depends on those having run first.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.IntegralUseData;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.AnimUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.IntegralAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.bm.live2.score.ui.match.widget.MatchFloatTab;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分
 */
public class MatchLibIntegralFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean,BaseViewHolder> integralAdapter;
    private MatchLibIntegralVM viewModel;
    private MatchFloatTab matchFloatTab;
    private Button selectTypeButton;

    /**
     * Taken from the host activity in getIntentData, then replaced by each season-select event
     * that carries a non-empty id.
     */
    private String seasonId;
    /**
     * Read from the fragment arguments and handed to the floating tab and its fade-out animation,
     * as well as to every load.
     */
    private int sportType;
    /**
     * Standings type code sent to loadIntegral: the tab handler maps football tabs to 1–5 and
     * basketball tabs to 10–12; it starts at 1, the code it gives MATCH_FOOTBALL_ALL.
     */
    private int selectedType = 1;
    private int loadDelayMs = 5000;

    protected LifecycleHandler lifecycleHandler;


    /**
     * description：显示积分列表底部的升降级说明
     */
    private void addPromotionFooter(List<Promotion> dataList) {
        // With a null or empty list no footer is added, and since the observer clears footers
        // before calling this, the table is left with none.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // The footer is inflated with no parent and holds its own RecyclerView that lists one row
        // per Promotion.
        final View footerView = View.inflate(mContext, R.layout.h_z6, null);
        RecyclerView mFooterDescRecyclerView = footerView.findViewById(R.id.rv_desc_layout);
        final BaseQuickAdapter<Promotion, BaseViewHolder> footerAdapter = new
                BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.h_zl, dataList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Promotion item, int index) {
                ImageView ivRankColor = (ImageView) helper.getView(R.id.iv_rank_color);
                // Color.parseColor throws on a null or unparseable colour string; catching it
                // leaves the icon unfiltered but still sets the description text.
                try {
                    ivRankColor.setColorFilter(Color.parseColor(item.getPromotionColour()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView) helper.getView(R.id.tv_rank_desc)).setText(item.getPromotionCnName());
            }
        };
        mFooterDescRecyclerView.setAdapter(footerAdapter);
        // Appended below the standings rows of the main adapter.
        integralAdapter.addFooterView(footerView);
    }

    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean,BaseViewHolder> createAdapter(){
        // Starts empty; rows arrive only through setNewData in the result observer.
        return new IntegralAdapter(new ArrayList<IntegralUseData.IntegralBean>());
    }

    /**
     * description：显示 matchFloatTab
     */
    private void showFloatTab(){

        // A 400 ms fade-in, used on init, on refresh, on a button tap and when scrolling stops.
        AnimUtil.fadeIn(matchFloatTab,400L);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    /**
     * 刷新
     */
    @Override
    protected void onRefresh() {
        // 显示tab
        showFloatTab();
        // Reloads the current season and type; the refresh spinner is stopped in the result
        // observer, not here.
        viewModel.loadIntegral(seasonId, selectedType, sportType);
    }

    @Override
    protected void bindEvent() {
        this.selectTypeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A hidden button ignores taps, so the tab is not brought back through it.
                if(selectTypeButton.getVisibility() == View.GONE){
                    return;
                }
                // 显示 积分类型 tab
                showFloatTab();
            }
        });

        this.matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onTabSelected(String desc, int resCode) {
                // Maps the tapped tab code to a type number and label, e.g. MATCH_BASKETBALL_HOST
                // gives selectedType 11. A code matching no branch keeps the previous type, and
                // the reload below still runs.
                if (resCode == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    MatchLibIntegralFragment.this.selectedType = 1;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                } else if (resCode == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    MatchLibIntegralFragment.this.selectedType = 2;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                } else if (resCode == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    MatchLibIntegralFragment.this.selectedType = 3;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                } else if (resCode == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    MatchLibIntegralFragment.this.selectedType = 4;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                } else if (resCode == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    MatchLibIntegralFragment.this.selectedType = 5;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                } else if (resCode == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    MatchLibIntegralFragment.this.selectedType = 10;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                } else if (resCode == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    MatchLibIntegralFragment.this.selectedType = 11;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                } else if (resCode == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    MatchLibIntegralFragment.this.selectedType = 12;
                    MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }

                showPageLoading();
                viewModel.loadIntegral(seasonId, selectedType, sportType);
            }
        });

        // Retry from the error page repeats the last request with the current season and type.
        this.placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                viewModel.loadIntegral(seasonId, selectedType, sportType);
            }
        });

        this.integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    IntegralUseData.IntegralBean data = (IntegralUseData.IntegralBean) adapter.getData().get(position);
                    if (data == null) {
                        return;
                    }

                    String teamId = data.getTeamId();
                    if (TextUtils.isEmpty(teamId)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 接收赛季选择器点击发来的消息
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason data) {
                Log.d("打印赛季选择器消息分发", "收到消息6");
                // A null event or an empty season id is ignored, so the current season and table
                // stay.
                if (data == null) {
                    return;
                }

                String dataSeasonId = data.getSeasonId();
                if (TextUtils.isEmpty(dataSeasonId)) {
                    return;
                }

                // Stored before loading so later refreshes, retries and type changes also use the
                // new season.
                MatchLibIntegralFragment.this.seasonId = dataSeasonId;

                showPageLoading();

                viewModel.loadIntegral(seasonId, selectedType, sportType);
            }
        });
        // Handles the outcome of every load path; loading and the refresh spinner are cleared
        // first, whatever the result.
        this.viewModel.integralUseData.observe(this, new Observer<LiveDataResult<IntegralUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralUseData> result) {
                hidePageLoading();
                MatchLibIntegralFragment.this.refreshLayout.finishRefresh();
                // Three outcomes: success with data fills the list, success with null data shows
                // the empty page, and failure shows the error page with its message.
                if (result.isSuccessed()) {
                    if (result.getData() != null) {
                        integralAdapter.setNewData(result.getData().getIntegralList());
                        // Footers are cleared on each success so repeated loads do not stack them;
                        // one is re-added only for types 1 and 10.
                        integralAdapter.removeAllFooterView();

                        // Re-syncs the label from selectedType; for example type 2 sets the home
                        // label with no footer, while type 10 sets the basketball all label and
                        // adds the promotion footer.
                        if (selectedType == 1) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        } else if (selectedType == 2) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        } else if (selectedType == 3) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        } else if (selectedType == 4) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        } else if (selectedType == 5) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        } else if (selectedType == 10) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        } else if (selectedType == 11) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        } else if (selectedType == 12) {
                            MatchLibIntegralFragment.this.selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }
                    } else {
                        showPageEmpty("暂无数据~");
                    }
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The season id is taken only when the host is MatchLibDetailActivity; otherwise it stays
        // null until a season event arrives.
        if (getActivity() instanceof MatchLibDetailActivity){
            this.seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null){
            // Bundle.getInt yields 0 when the key is absent.
            this.sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_ia;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // First load uses the season and sport from getIntentData and the default type 1.
        showPageLoading();
        viewModel.loadIntegral(seasonId, selectedType, sportType);
    }

    @Override
    public void initVM() {
        // The view model must exist before initData, onRefresh or bindEvent call loadIntegral or
        // observe its LiveData.
        this.viewModel = getViewModel(MatchLibIntegralVM.class);
        this.lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_match_integral_layout);
        initRefresh();
        // Load-more is off, so each request fetches the whole table and only pull-to-refresh is
        // offered.
        this.refreshLayout.setEnableLoadMore(false);

        this.placeholderView = (PlaceholderView) findViewById(R.id.placeholder);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_integral);
        this.integralAdapter = createAdapter();
        recyclerView.setAdapter(integralAdapter);

        this.selectTypeButton = (Button) findViewById(R.id.btnSelectedType);

        this.matchFloatTab = (MatchFloatTab) findViewById(R.id.matchFloatTab);
        // The tab is given sportType here, and the fade-out on drag receives the same value.
        this.matchFloatTab.setSportType(this.sportType);
        showFloatTab();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The states 0, 1 and 2 are RecyclerView's idle, dragging and settling states. The
                // tab fades out over 100 ms on drag and fades in only at idle, so it stays hidden
                // while a fling settles.
                switch(newState){
                    case 0: // 滚动停止
                        showFloatTab();
                        break;
                    case 1: // 拖动
                        AnimUtil.fadeOut(matchFloatTab, 100L,sportType);
                        break;
                    case 2: // 惯性滚动：意思是用户的手指已经从RecyclerView上移开
                        break;
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        // Returns true to take part in the base class's lazy-data behaviour.
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

}
