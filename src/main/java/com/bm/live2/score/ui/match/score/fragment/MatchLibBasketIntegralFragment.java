/*
 * Shows a basketball standings table for one group and league, loaded through MatchLibIntegralVM
 * and rendered by an IntegralBasketAdapter inside a pull-to-refresh list. initVM reads the two ids
 * back from the arguments built by newInstance, initView finds the views and creates the adapter,
 * and bindEvent relies on those views and that adapter when it registers its listeners. Every load
 * (first load, pull refresh, tab change, error retry) calls loadBasketballIntegral with the shared
 * selectedType, and a single LiveData observer handles all of the results. That observer fills the
 * list, relabels the type button and, for some types, adds a footer with promotion colours and
 * ranking rules. A floating type tab fades out while the list is dragged and fades back in when
 * scrolling stops, on refresh or on a tap of the type button.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.BasketBallExendBean;
import com.bm.live2.baselib.api.data.IntegralBasketballUseData;
import com.bm.live2.baselib.api.data.IntegralUseData;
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
import com.bm.live2.score.ui.match.score.adapter.IntegralBasketAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.bm.live2.score.ui.match.widget.MatchFloatTab;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 篮球赛积分榜
 */
public class MatchLibBasketIntegralFragment extends BaseRefreshFragment
{
    /**
     * 积分榜数据
     */
    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> integralAdapter;

    /**
     * Read from the fragment arguments in initVM and passed unchanged to every standings load.
     */
    private String groupId;
    private String leagueId;
    /**
     * Table type sent with each load. It starts at 1 and is reassigned by the floating tab
     * listener before the next load.
     */
    private int selectedType = 1;
    /**
     * Passed as the extra argument to AnimUtil.fadeOut when a drag starts. It keeps its default of
     * 0 in this class.
     */
    private int selectedRound;

    private int pollInterval = 5 * 1000;
    private MatchLibIntegralVM viewModel;
    private MatchFloatTab floatTab;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private Button typeButton;

    protected LifecycleHandler lifecycleHandler;

    /**
     * The bundle keys must match the ones initVM reads back, or groupId and leagueId arrive as
     * null.
     */
    public static MatchLibBasketIntegralFragment newInstance(String groupId, String leagueId)
    {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_GROUP_ID", groupId);
        args.putString("MATCH_LIB_LEAGUE_ID", leagueId);

        MatchLibBasketIntegralFragment fragment = new MatchLibBasketIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 播放浮动Tab进入动画
     */
    private void playFloatTabAnim() {
        // Called from initView, onRefresh, the type button and the scroll-idle state, so each of
        // these replays the same 400 ms fade-in.
        AnimUtil.fadeIn(floatTab, 400L);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // Pull refresh reloads with the current selectedType without showing the page loader. The
        // result observer ends the refresh animation.
        playFloatTabAnim();
        viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);
    }

    @Override
    protected void bindEvent() {
        //选择类型
        typeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v)
            {
                // A tap while the button is hidden does nothing. Otherwise the tap only replays
                // the tab fade-in and does not trigger a load.
                if (typeButton.getVisibility() == View.GONE) {
                    return;
                }
                playFloatTabAnim();
            }
        });

        //浮动的Tab点击状态监听
        floatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onTabSelected(String title, int type)
            {
                // Football and basketball codes of the same kind map to the same number, so
                // MATCH_BASKETBALL_HOST gives 2, just as MATCH_FOOTBALL_HOST does. A code that
                // matches no branch leaves selectedType and the label unchanged, but the reload
                // below still runs with the previous type.
                if (type == MatchEnum.MATCH_FOOTBALL_ALL.code) //总
                {
                    selectedType = 1;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                }
                else if (type == MatchEnum.MATCH_FOOTBALL_HOST.code) //主
                {
                    selectedType = 2;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                }
                else if (type == MatchEnum.MATCH_FOOTBALL_AWAY.code) //客
                {
                    selectedType = 3;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                }
                else if (type == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) //半
                {
                    selectedType = 4;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                }
                else if (type == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) //半
                {
                    selectedType = 5;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                }//篮球
                else if (type == MatchEnum.MATCH_BASKETBALL_ALL.code) //总
                {
                    selectedType = 1;
                    typeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                }
                else if (type == MatchEnum.MATCH_BASKETBALL_HOST.code) //主
                {
                    selectedType = 2;
                    typeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                }
                else if (type == MatchEnum.MATCH_BASKETBALL_AWAY.code) //客
                {
                    selectedType = 3;
                    typeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }

                // The page loader shown here is hidden by the result observer, whether the load
                // succeeds or fails.
                showPageLoading();
                viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);
            }
        });

        //占位视图点击重新加载
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                // A retry reloads only the standings, not the rule text requested in initData.
                showPageLoading();
                viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);
            }
        });

        //列表点击事件
        integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The click reads the team id and then returns. Any exception raised while reading
                // the item is printed and swallowed, so the click cannot crash the list.
                try {
                    IntegralUseData.IntegralBean integralBean = (IntegralUseData.IntegralBean)adapter.getData().get(position);
                    if (integralBean == null)
                        return;
                    String teamId = integralBean.getTeamId();
                    if (TextUtils.isEmpty(teamId)) {
                        return;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 获取并显示排名
         */
        viewModel.basketballIntegral.observe(this, new Observer<LiveDataResult<IntegralBasketballUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralBasketballUseData> dataResult)
            {
                // Each result, success or failure, first clears the dialog loader, the page loader
                // and the pull refresh. This stops whichever indicator the triggering path
                // started.
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();
                // A successful result with null data shows the empty page. A failed result shows
                // its error message instead.
                if (dataResult.isSuccessed()) {
                    if (dataResult.getData() != null) {
                        // setNewData replaces the rows. Removing all footers first keeps repeated
                        // loads from stacking rule footers, and only types 1 and 10 add one back.
                        // For example, switching from type 1 to type 2 removes the footer and adds
                        // none.
                        integralAdapter.setNewData(dataResult.getData().getIntegralList());//积分数据
                        integralAdapter.removeAllFooterView();

                        // The label is set again from selectedType. Values 1 to 5 take the
                        // football descriptions, 10 to 12 the basketball ones, and any other value
                        // leaves the label as it was.
                        if (selectedType == 1) {
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addRankingRuleFooter(dataResult.getData().getDesc());
                        }
                        else if (selectedType == 2) {
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        }
                        else if (selectedType == 3) {
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        }
                        else if (selectedType == 4) {
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        }
                        else if (selectedType == 5) {
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        }//篮球
                        else if (selectedType == 10) {
                            typeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addRankingRuleFooter(dataResult.getData().getDesc());//添加晋级列表
                        }
                        else if (selectedType == 11) {
                            typeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        }
                        else if (selectedType == 12) {
                            typeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }
                    } else {
                        showPageEmpty("暂无数据~");
                    }
                }
                else {
                    showPageError(dataResult.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_i9;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The first load shows the page loader and requests both the standings and the league rule
        // text. The rule text arrives on basketballExend, which is observed only once
        // addRankingRuleFooter builds a footer.
        showPageLoading();
        viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);

        viewModel.loadBasketballExend(leagueId);//获取晋级描述
    }

    @Override
    public void initVM() {
        // The handler and the ids are set up here and are used by the later initView, bindEvent
        // and initData steps.
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);

        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID");
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_match_integral_layout);
        initRefresh();//初始化刷新
        // Load more is disabled because the whole table comes in a single response.
        refreshLayout.setEnableLoadMore(false);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);

        RecyclerView rvIntegral = (RecyclerView) findViewById(R.id.rv_integral);
        // The adapter starts empty and is kept in integralAdapter, so bindEvent and the result
        // observer work on this same instance.
        rvIntegral.setAdapter(integralAdapter = createAdapter());

        typeButton = (Button) findViewById(R.id.btnSelectedType);
        floatTab = (MatchFloatTab) findViewById(R.id.matchFloatTab);
        floatTab.setSportType(2);//显示篮球的比赛类型
        playFloatTabAnim();

        rvIntegral.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag fades the tab out over 100 ms, and reaching idle fades it back
                // in. The settling state matches no case and changes nothing.
                switch (newState)
                {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //播放浮动Tab隐藏动画
                        AnimUtil.fadeOut(floatTab, 100L, selectedRound);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //播放浮动Tab进入动画
                        playFloatTabAnim();
                        break;
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {
    }

    //添加规则描述 晋级列表
    private void addRankingRuleFooter(List<Promotion> rows) {
        // A null or empty promotion list adds no footer, so no rule text is shown either.
        if (rows == null || rows.size() == 0)
            return;

        // The footer is inflated without a parent, and its colour list gets an adapter over the
        // promotion rows passed in.
        View rankingRuleView = View.inflate(mContext, R.layout.h_z6, null);//添加的底部结构（描述+颜色列表）
        RecyclerView recyclerView = rankingRuleView.findViewById(R.id.rv_desc_layout);//颜色列表
        BaseQuickAdapter bottomAdapter = new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.h_zl, rows) {//适配器
            @Override
            protected void convert(BaseViewHolder holder, Promotion bean, int position) {
                ImageView ivRankLog = holder.getView(R.id.iv_rank_color);
                try{
                    // Color.parseColor throws on a string it cannot parse. Catching that here
                    // leaves the row untinted while still showing its name.
                    ivRankLog.setColorFilter(Color.parseColor(bean.getPromotionColour()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                TextView tvRankDes = holder.getView(R.id.tv_rank_desc);
                tvRankDes.setText(bean.getPromotionCnName());
            }
        };
        recyclerView.setAdapter(bottomAdapter);

        final TextView tvDes = rankingRuleView.findViewById(R.id.tv_ramek);//显示 描述内容
        TextView contentTv = rankingRuleView.findViewById(R.id.tv_ramekTitel);//显示 描述标题
        // The cast requires the host activity to be a MatchLibDetailActivity; any other host
        // throws ClassCastException here.
        String scoreRulesTitle = ((MatchLibDetailActivity)getActivity()).getLeagueName() + "赛制规则";//赛制规则
        contentTv.setText(scoreRulesTitle);

        // Each footer build replaces the earlier observer, so only the newest footer's tvDes
        // receives rule text. Because LiveData re-delivers its latest value to a new active
        // observer, rule text that was loaded earlier in initData fills this footer as well.
        viewModel.basketballExend.removeObservers(this);
        viewModel.basketballExend.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean)
            {
                String desc1 = basketBallExendBean.getCnRankingRule();
                String desc2 = basketBallExendBean.getEnRankingRule();
                String showDesc = (TextUtils.isEmpty(desc1))? desc2: desc1;//中文规则为空时使用英文规则
                // Html.fromHtml renders any markup in the rule text, and a rule that is null in
                // both languages shows as empty text.
                tvDes.setText(Html.fromHtml(showDesc == null ? "" : showDesc));
            }
        });

        integralAdapter.addFooterView(rankingRuleView);
    }

    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> createAdapter() {
        // The adapter starts with an empty list. setNewData replaces it on each successful load.
        return new IntegralBasketAdapter(new ArrayList<>(), getContext());
    }
}
