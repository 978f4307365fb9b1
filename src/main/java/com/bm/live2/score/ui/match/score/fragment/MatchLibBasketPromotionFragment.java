/*
 * Draws basketball knockout brackets for one group and league as one or more
 * PromotionChartBasketballView charts stacked inside a RelativeLayout, plus a text view for the
 * league rules. initData requests the charts, the rule text and promotion info from
 * MatchLibIntegralVM. observeEvent then sends chart results to renderCharts and rule results into
 * rankingRuleView. renderCharts sizes each chart from its deepest round and that round's match
 * count, reuses the layout's own chart for the first entry and adds new views for the rest. It
 * hands each chart its data 500 ms later through a LifecycleHandler. Pull to refresh repeats the
 * chart and rule loads, and the error retry repeats the chart load.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.BasketBallExendBean;
import com.bm.live2.baselib.api.data.BasketballPromotionChart;
import com.bm.live2.baselib.api.data.BasketballPromotionEntity;
import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.bm.live2.score.ui.match.widget.PromotionChartBasketballView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//篮球-晋级
public class MatchLibBasketPromotionFragment extends BaseRefreshFragment
{
    /**
     * Read from the arguments in initVM under the same keys that newInstance writes.
     */
    private String groupId;
    private String leagueId;
    private MatchLibIntegralVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    /**
     * The chart container, whose size renderCharts sets to hold every stacked chart.
     */
    private RelativeLayout contentLayout;
    private PromotionChartBasketballView chartView;//图表
    private TextView rankingRuleView;//赛制规则
    private RecyclerView bottomRecyclerView;//底部颜色规则

    /**
     * Stays null until initVM runs; while it is null, renderCharts sizes the charts but never
     * gives them data.
     */
    private LifecycleHandler lifecycleHandler = null;

    public static MatchLibBasketPromotionFragment newInstance(String groupId, String leagueId)
    {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_GROUP_ID", groupId);
        args.putString("MATCH_LIB_LEAGUE_ID", leagueId);

        MatchLibBasketPromotionFragment fragment = new MatchLibBasketPromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // A refresh reloads the charts and the rule text, but not the promotion info that initData
        // also requests.
        showPageLoading();
        viewModel.loadBasketballPromotions(groupId, leagueId);

        viewModel.loadBasketballExend(leagueId);//获取晋级描述
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_i8;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadBasketballPromotions(groupId, leagueId);//相关晋级信息

        viewModel.loadBasketballExend(leagueId);//获取晋级描述

        viewModel.loadPromotions(groupId,leagueId,1);//获取系统晋级信息
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchLibIntegralVM.class);
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID");

        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        contentLayout = (RelativeLayout) findViewById(R.id.layoutContent);
        chartView = (PromotionChartBasketballView) findViewById(R.id.promotionChartBasketballView);
        rankingRuleView = (TextView) findViewById(R.id.tv_ramek);
        bottomRecyclerView = (RecyclerView) findViewById(R.id.bottomRecyclerView);

        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        // A retry reloads only the charts, and the chart observer hides the loader again.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showPageLoading();
                viewModel.loadBasketballPromotions(groupId, leagueId);
            }
        });

        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.basketballPromotions.observe(this, new LiveDataObserver<List<BasketballPromotionChart>>() {

            @Override
            public void onSuccess(List<BasketballPromotionChart> dataResult)
            {
                // Both outcomes clear the page loader and end the pull refresh. A null or empty
                // list shows the empty page; otherwise the charts are drawn.
                hidePageLoading();
                refreshLayout.finishRefresh();
                if (dataResult != null && dataResult.size() != 0)
                {//渲染图表
                    renderCharts(dataResult);
                }
                else{
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int errorCode, String message)
            {
                super.onError(errorCode, message);
                hidePageLoading();
                refreshLayout.finishRefresh();
                // The error message from the load is shown on the placeholder page, which has a
                // retry listener attached in initView.
                showPageError(message);
            }
        });

        viewModel.basketballExend.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean)
            {
                String desc1 = basketBallExendBean.getCnRankingRule();
                String desc2 = basketBallExendBean.getEnRankingRule();
                String showDesc = (TextUtils.isEmpty(desc1))? desc2: desc1;//中文规则为空时使用英文规则
                //赛制规则
                rankingRuleView.setText(Html.fromHtml(showDesc == null ? "" : showDesc));
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * 渲染图表数据
     * @param allCharts 总数据
     */
    private void renderCharts(List<BasketballPromotionChart> allCharts)
    {
        if(allCharts.size()==0)
            return;

        // Running total of the heights of charts already placed. It serves as each new chart's top
        // padding and as the base for the container height.
        int lastPromotionHeight = 0;

        // Removes chart views added by an earlier render and keeps the layout's own chartView. The
        // loop runs backwards so that removing index j does not shift children that have not been
        // visited yet.
        ViewGroup chartParent = (ViewGroup) chartView.getParent();
        for (int j = chartParent.getChildCount() - 1; j >= 0; j--)
        {
            View child = chartParent.getChildAt(j);
            if (child instanceof PromotionChartBasketballView && child != chartView)
                chartParent.removeViewAt(j);
        }

        for (int i = 0; i < allCharts.size(); i++)
        {
            BasketballPromotionChart chart = allCharts.get(i);//最终数据的一个

            int maxRoundOrder = maxRoundOrder(chart.getPromotionList());//最大轮次
            int maxInLineCount = countRoundMatches(chart.getPromotionList(), maxRoundOrder);//最大轮次的场次数

            /**
             * 每个图的宽高
             */
            int promotionWidth = DisplayUtil.dipToPx(149 * maxRoundOrder + 26);
            // For example, a deepest round of 3 with 4 matches gives a width of 149*3+26 = 473 dp
            // and a height of (4/2)*156+26 = 338 dp. Integer division rounds odd counts down, so 3
            // matches give 1*156+26 = 182 dp.
            int promotionHeight = DisplayUtil.dipToPx( (maxInLineCount / 2) * 156 + 26);
            ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
            contentLayoutParams.width = promotionWidth;
            // The container height covers the charts above plus this one, so after the loop it is
            // the sum of all chart heights. Its width is the width of the last chart. For example,
            // charts of 338 dp and 182 dp leave a height of both values added together in px.
            contentLayoutParams.height = lastPromotionHeight + promotionHeight;

            PromotionChartBasketballView promotionView;
            // The first chart reuses the layout's view. Each later one is created with a generated
            // id and a top padding equal to the charts already placed, which offsets its content
            // below them in the RelativeLayout.
            if (i == 0)
            {
                promotionView = chartView;
            }
            else
            {
                promotionView = new PromotionChartBasketballView(mContext);
                promotionView.setId(View.generateViewId());
                promotionView.setPadding(0, lastPromotionHeight, 0, 0);
                ((RelativeLayout)chartView.getParent()).addView(promotionView);
            }

            // The layout params are edited in place and take effect on the next layout pass, which
            // is requested here and again in the delayed runnable.
            ViewGroup.LayoutParams chartViewLayoutParams = promotionView.getLayoutParams();
            contentLayout.requestLayout();
            chartViewLayoutParams.width = promotionWidth;
            chartViewLayoutParams.height = promotionHeight;
            lastPromotionHeight += promotionHeight;

            promotionView.setViewSize(promotionWidth, promotionHeight);
            // A final copy is needed so the anonymous Runnable can capture this iteration's view.
            final PromotionChartBasketballView current = promotionView;
            if (lifecycleHandler != null)
            {
                //延迟设置图表数据
                lifecycleHandler.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        current.requestLayout();
                        current.setData(chart.getPromotionList(), maxRoundOrder);//设置数据
                    }
                }, 500);
            }
        }
    }

    /**
     * 获取最大轮次
     * @param roundList 一个图的晋级数据
     */
    private int maxRoundOrder(List<BasketballPromotionEntity> roundList)
    {
        // A null list gives 0, which makes the chart 26 dp wide and, with a match count of 0, 26
        // dp high.
        if (roundList == null) {
            return 0;
        }

        List<Integer> orderList = new ArrayList<>();
        int maxOrder = 0;

        // Keeps the largest round order seen, starting from 0. For example, orders 1, 2, 3, 2 give
        // 3, and a list holding only orders of 0 or less gives 0.
        for (BasketballPromotionEntity baseObject : roundList) {
            int roundOrder = baseObject.getRoundOrder();
            if (roundOrder > maxOrder)
                maxOrder = roundOrder;
        }
        return maxOrder;
    }

    /**
     * 统计指定轮次的场次数
     * @param list 一个图的晋级数据
     * @param num 轮次
     */
    private int countRoundMatches(List<BasketballPromotionEntity> list, int num)
    {
        // This counts the entries whose round order equals num exactly. For example, orders 1, 1,
        // 2, 2, 3 with num 2 give 2. A null list gives 0.
        int sum = 0;
        if (list == null) {
            return 0;
        }
        for (BasketballPromotionEntity model : list) {
            if (model.getRoundOrder() == num) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * Binds one Promotion per row: it tints the icon with the parsed colour, catches parse errors
     * so the row still shows, and shows the promotion's name.
     */
    public class BottomDataAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

        protected BottomDataAdapter(){
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder helper, Promotion item, int position) {
            ImageView ivRankLog = helper.getView(R.id.iv_rank_color);
            try{
                ivRankLog.setColorFilter(Color.parseColor(item.getPromotionColour()));
            }catch (Exception e){
                e.printStackTrace();
            }
            TextView tvRankDes = helper.getView(R.id.tv_rank_desc);
            tvRankDes.setText(item.getPromotionCnName());
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
