/*
 * Fragment showing a user's analysis summary: a separately inflated header with rate and rank
 * blocks, a paged chart view and two selectors, above a child list fragment. initData asks
 * MaterialAnaVM for analysis data and the recent result. The analysisData observer fills the text
 * blocks and builds four chart entries (a trend line and three five-bar lists) for graphView.
 * Event-bus keys ending in hashCode() are scoped to this instance, and the child list gets the
 * same hash code through its params. createListFragment reads personalInfo, so initVM must have
 * run before initView.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.entity.MaterialLineChatViewData;
import com.bm.live2.material.entity.MaterialPlayBar;
import com.bm.live2.material.model.entity.SpaceAnalysisBean;
import com.bm.live2.material.model.vm.MaterialAnaVM;
import com.bm.live2.material.view.ui.home.MaterialPublishListFragment;
import com.bm.live2.material.view.widget.MaterialFilterDialog;
import com.bm.live2.material.view.widget.MaterialZoneFilterView;
import com.bm.live2.material.widget.MaterialGraphView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the fragment under this ARouter path so it can be created by path lookup instead of
 * only through newInstance.
 */
@Route(path = "/INFORMATION/MaterialPublishFragment")
public class MaterialPublishFragment extends BaseRefreshFragment {

    /**
     * Header inflated on its own, not the fragment's layout; it is handed to the child list
     * fragment as a header view when KEY_FINISH_REFRESH posts true.
     */
    private View rootView;
    private TextView resultText;
    private TextView nameText, numResultText;
    /**
     * Two-item selector whose current index is passed to graphView both when data arrives and on
     * each click.
     */
    private Selector selector;
    private ViewGroup winLayout;
    private ViewGroup returnLayout;
    private MaterialZoneFilterView filterView;
    private MaterialFilterDialog filterDialog;
    private MaterialAnaVM viewModel;
    private PersonalInfo personalInfo;
    private SmartRefreshLayout refreshLayout;
    /**
     * Graph page last selected, updated by onPageSelected; it stays 0 until the user changes page
     * and is passed to setData2 and reload.
     */
    private int pageIndex;
    private ViewGroup redLayout;
    /**
     * Fed a four-entry list: the trend chart data first, then play, match and odds bar lists.
     */
    private MaterialGraphView<Object> graphView;
    /**
     * Kept from initView so onDestroy can refer to the same transaction that added listFragment.
     */
    FragmentTransaction transaction;
    private Selector matchSelector;
    MaterialPublishListFragment listFragment;
    private ViewGroup sortLayout;

    /**
     * Linear scan returning the first non-null entry whose play type equals playType, so with
     * duplicates the earliest wins; a null or empty list, or no match, gives null.
     */
    private SpaceAnalysisBean.PlayStatistics findPlayStatistics(int playType, List<SpaceAnalysisBean.PlayStatistics> playStatistics) {
        if (playStatistics == null || playStatistics.isEmpty()) {
            return null;
        }
        for (SpaceAnalysisBean.PlayStatistics statistic : playStatistics) {
            if (statistic != null && playType == statistic.getPlayType()) {
                return statistic;
            }
        }
        return null;
    }

    /**
     * Builds the line-chart model from the trend entries, one date and two rate strings per entry,
     * in server order. Negative rates become "0", and other values are kept as the original
     * strings.
     */
    private MaterialLineChatViewData buildTrendChartData(SpaceAnalysisBean data) {
        List<SpaceAnalysisBean.TrendStatistics> trendStatistics = data.getTrendStatistics();
        MaterialLineChatViewData chart;
        if (trendStatistics != null && !trendStatistics.isEmpty()) {
            List<String> dateList = new ArrayList<>();
            List<String> winList = new ArrayList<>();
            List<String> responseList = new ArrayList<>();
            int size = trendStatistics.size();
            for (int i = 0; i < size; i++) {
                SpaceAnalysisBean.TrendStatistics statistics = trendStatistics.get(i);
                dateList.add(statistics.getDate());
                String wRate = statistics.getWRate();
                // An empty win rate is replaced explicitly. An empty response rate below is only
                // replaced if StringParser.parseInt returns a negative value for it.
                if (TextUtils.isEmpty(wRate) || StringParser.parseInt(wRate) < 0) {
                    winList.add("0");
                } else {
                    winList.add(wRate);
                }
                String rate = statistics.getResponseRate();
                int intRate = StringParser.parseInt(rate);
                if (intRate < 0) {
                    responseList.add("0");
                } else {
                    responseList.add(rate);
                }
            }
            chart = new MaterialLineChatViewData();
            chart.setType("win");
            chart.setDateList(dateList);
            chart.setWinList(winList);
            chart.setResponseList(responseList);
        } else {
            // No trend data: show the last seven days with zero values
            List<String> dateList = new ArrayList<>();
            List<String> winList = new ArrayList<>();
            List<String> responseList = new ArrayList<>();
            // i = 0 gives today and i = 6 gives six days ago, stepping 86,400,000 ms (one day)
            // each time. The reverse at 122 then orders the axis from six days ago to today.
            long now = System.currentTimeMillis();
            for (int i = 0; i < 7; i++) {
                dateList.add(TimeUtil.formatMillis(now - i * 86400000L, "MM-dd"));
                winList.add("0");
                responseList.add("0");
            }
            Collections.reverse(dateList);
            chart = new MaterialLineChatViewData();
            chart.setType("win");
            chart.setDateList(dateList);
            chart.setWinList(winList);
            chart.setResponseList(responseList);
        }
        return chart;
    }

    /**
     * Always yields five bars. Bar i pairs the i-th win-rate entry with the i-th response-rate
     * entry, and the two lists are ordered independently, so one bar can show different names on
     * its two sides. Missing entries leave "-" names and zero rates.
     */
    private List<MaterialPlayBar> buildMatchBars(SpaceAnalysisBean data) {
        List<MaterialPlayBar> bars = new ArrayList<>();
        List<SpaceAnalysisBean.MatchStatistics> winStatistics = data.getMatchWRateStatistics();
        List<SpaceAnalysisBean.MatchStatistics> responseStatistics = data.getMatchResponseRateStatistics();
        winStatistics = DefaultV.defaultList(winStatistics);
        responseStatistics = DefaultV.defaultList(responseStatistics);
        float[] winPercents = new float[5];
        float[] responsePercents = new float[5];
        // Each Point is used as a pair of colours (x, y) for one bar position. Match bars get five
        // distinct pairs, while play and odds bars all use the first pair.
        Point colorPoint = new Point(Color.parseColor("#006AFF"), Color.parseColor("#3589FF"));
        Point colorPoint1 = new Point(Color.parseColor("#FF7D7D"), Color.parseColor("#EC6868"));
        Point colorPoint2 = new Point(Color.parseColor("#8F95FF"), Color.parseColor("#6E75E5"));
        Point colorPoint3 = new Point(Color.parseColor("#D778FF"), Color.parseColor("#9B59E0"));
        Point colorPoint4 = new Point(Color.parseColor("#90BDFF"), Color.parseColor("#54A3FF"));
        Point[] bgColors = new Point[]{colorPoint, colorPoint1, colorPoint2, colorPoint3, colorPoint4};
        int colorInt = Color.parseColor("#ffffff");
        int[] contentColors = new int[]{colorInt, colorInt, colorInt, colorInt, colorInt};
        float maxResponse = 0f;
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar bar = new MaterialPlayBar();
            SpaceAnalysisBean.MatchStatistics winStat = getMatchStatistics(winStatistics, i);
            SpaceAnalysisBean.MatchStatistics responseStat = getMatchStatistics(responseStatistics, i);
            if (winStat != null) {
                String winName = TextUtils.isEmpty(winStat.getName()) ? "" : winStat.getName();
                // Names longer than four characters go through SubStringUtil.truncate with a limit
                // of 4 and get "..." appended, so a six-character name shows as four characters
                // plus the ellipsis.
                if (winName.length() > 4) {
                    winName = SubStringUtil.truncate(winName, 4) + "...";
                }
                bar.setWinName(winName);
                bar.setWRate(winStat.getWRate());
                bar.setWinCount(winStat.getCount());
            }
            if (responseStat != null) {
                String responseName = TextUtils.isEmpty(responseStat.getName()) ? "" : responseStat.getName();
                if (responseName.length() > 4) {
                    responseName = SubStringUtil.truncate(responseName, 4) + "...";
                }
                bar.setResponseName(responseName);
                bar.setResponseRate(responseStat.getResponseRate());
                bar.setResponseCount(responseStat.getCount());
            }
            // Applies whenever the matching entry was absent or had an empty name, so every bar
            // always shows a label on both sides.
            if (TextUtils.isEmpty(bar.getWinName())) {
                bar.setWinName("-");
            }
            if (TextUtils.isEmpty(bar.getResponseName())) {
                bar.setResponseName("-");
            }
            bar.setContentColor(contentColors[i]);
            bar.setContentBGColor(bgColors[i]);
            // The rates are read back from the bar, so a bar without statistics parses whatever
            // the getters return. Negative results are clamped to 0 before they are stored and
            // before maxResponse is updated.
            float winRate = StringParser.parseFloat(bar.getWRate());
            float responseRate = StringParser.parseFloat(bar.getResponseRate());
            if (winRate < 0f) {
                winRate = 0f;
            }
            winPercents[i] = winRate;
            if (responseRate < 0f) {
                responseRate = 0f;
            }
            responsePercents[i] = responseRate;
            maxResponse = Math.max(maxResponse, responseRate);
            bars.add(bar);
        }
        // The win percent is absolute, rate / 100: "65" gives 0.65. The response percent is
        // relative to the largest of the five: responses 120, 60 and 0 give 1.0, 0.5 and 0. When
        // all are zero, the 0f branch avoids dividing by zero.
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar bar = bars.get(i);
            bar.setWinPercent(winPercents[i] / 100f);
            bar.setResponsePercent(maxResponse > 0f ? responsePercents[i] / maxResponse : 0f);
        }
        return bars;
    }

    /**
     * Index-based lookup that returns null rather than throwing when the list is null or too
     * short, which lets buildMatchBars always loop five times.
     */
    private SpaceAnalysisBean.MatchStatistics getMatchStatistics(List<SpaceAnalysisBean.MatchStatistics> statistics, int index) {
        if (statistics == null || index < 0 || statistics.size() <= index) {
            return null;
        }
        return statistics.get(index);
    }

    /**
     * Exact string match on the bucket name, first non-null match wins. name is dereferenced, so
     * it must not be null; the labels passed by buildOdsBars never are.
     */
    private SpaceAnalysisBean.OdsDistributions findOdsDistribution(List<SpaceAnalysisBean.OdsDistributions> distributions, String name) {
        if (distributions == null || distributions.isEmpty()) {
            return null;
        }
        for (SpaceAnalysisBean.OdsDistributions distribution : distributions) {
            if (distribution != null && name.equals(distribution.getName())) {
                return distribution;
            }
        }
        return null;
    }

    /**
     * Five fixed odds buckets, each with the same label on both sides and the same count for win
     * and response. Normalisation is the same as in buildMatchBars.
     */
    private List<MaterialPlayBar> buildOdsBars(SpaceAnalysisBean data) {
        List<MaterialPlayBar> bars = new ArrayList<>();
        List<SpaceAnalysisBean.OdsDistributions> distributions = data.getOdsStatistics();
        if (distributions == null) {
            distributions = new ArrayList<>();
        }
        // These labels are both the displayed text and the lookup keys, so they must equal the
        // server names character for character. A bucket that is not found keeps its label and
        // shows zero bars.
        String[] names = new String[]{"≤1.50", "1.51~1.80", "1.81~2.00", "2.01~2.20", "≥2.21"};
        float[] winPercents = new float[5];
        float[] responsePercents = new float[5];
        float maxResponse = 0f;
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar bar = new MaterialPlayBar();
            bar.setWinName(names[i]);
            bar.setResponseName(names[i]);
            bar.setContentColor(Color.parseColor("#ffffff"));
            bar.setContentBGColor(new Point(Color.parseColor("#006AFF"), Color.parseColor("#3589FF")));
            SpaceAnalysisBean.OdsDistributions distribution = findOdsDistribution(distributions, names[i]);
            if (distribution != null) {
                bar.setWRate(distribution.getWRate());
                bar.setResponseRate(distribution.getResponseRate());
                bar.setWinCount(distribution.getCount());
                bar.setResponseCount(distribution.getCount());
            }
            float winRate = StringParser.parseFloat(bar.getWRate());
            float responseRate = StringParser.parseFloat(bar.getResponseRate());
            if (winRate < 0f) {
                winRate = 0f;
            }
            winPercents[i] = winRate;
            if (responseRate < 0f) {
                responseRate = 0f;
            }
            responsePercents[i] = responseRate;
            maxResponse = Math.max(maxResponse, responseRate);
            bars.add(bar);
        }
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar bar = bars.get(i);
            bar.setWinPercent(winPercents[i] / 100f);
            bar.setResponsePercent(maxResponse > 0f ? responsePercents[i] / maxResponse : 0f);
        }
        return bars;
    }

    /**
     * Five fixed play bars whose labels come from StringChartEncrypt. Statistics are matched by
     * play type rather than by position.
     */
    private List<MaterialPlayBar> buildPlayBars(SpaceAnalysisBean data) {
        List<MaterialPlayBar> bars = new ArrayList<>();
        List<SpaceAnalysisBean.PlayStatistics> statistics = data.getPlayStatistics();
        if (statistics == null) {
            statistics = new ArrayList<>();
        }
        String[] names = new String[]{StringChartEncrypt.getJCai(), StringChartEncrypt.rang_q, StringChartEncrypt.o_z, StringChartEncrypt.da_x, StringChartEncrypt.chuan_2_1};
        // Parallel to names: bar i shows names[i] and looks up playTypes[i]. Type 5 is shown first
        // and types 1 to 4 follow, so reordering one array requires reordering the other.
        int[] playTypes = new int[]{5, 1, 2, 3, 4};
        float[] winPercents = new float[5];
        float[] responsePercents = new float[5];
        float maxResponse = 0f;
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar bar = new MaterialPlayBar();
            bar.setWinName(names[i]);
            bar.setResponseName(names[i]);
            bar.setContentColor(Color.WHITE);
            bar.setContentBGColor(new Point(Color.parseColor("#006AFF"), Color.parseColor("#3589FF")));
            SpaceAnalysisBean.PlayStatistics statistic = findPlayStatistics(playTypes[i], statistics);
            if (statistic != null) {
                bar.setWRate(statistic.getWRate());
                bar.setResponseRate(statistic.getResponseRate());
                bar.setWinCount(statistic.getCount());
                bar.setResponseCount(statistic.getCount());
            }
            float winRate = StringParser.parseFloat(bar.getWRate());
            float responseRate = StringParser.parseFloat(bar.getResponseRate());
            if (winRate < 0f) {
                winRate = 0f;
            }
            winPercents[i] = winRate;
            if (responseRate < 0f) {
                responseRate = 0f;
            }
            responsePercents[i] = responseRate;
            maxResponse = Math.max(maxResponse, responseRate);
            bars.add(bar);
        }
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar bar = bars.get(i);
            bar.setWinPercent(winPercents[i] / 100f);
            bar.setResponsePercent(maxResponse > 0f ? responsePercents[i] / maxResponse : 0f);
        }
        return bars;
    }

    /**
     * Creates a new instance of this fragment for the given user.
     *
     * @param info the user's info.
     * @return A new instance of fragment MaterialPublishFragment.
     */
    public static MaterialPublishFragment newInstance(PersonalInfo info) {
        // The info is stored as a Serializable under "personalInfo", the key initVM reads back.
        MaterialPublishFragment fragment = new MaterialPublishFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three stat blocks reuse the child ids tv_rate and tv_rank, so each lookup is scoped to
     * its own container. Empty values fall back to "0%", "-" or "0", and "%" is added only to
     * present values, e.g. "62" becomes "62%".
     */
    private void bindRateInfo(SpaceAnalysisBean data) {
        String winRate = TextUtils.isEmpty(data.getWRate()) ? "0%" : data.getWRate() + "%";
        String winRank = TextUtils.isEmpty(data.getWinRank()) ? "-" : data.getWinRank();
        TextView rateText = winLayout.findViewById(R.id.tv_rate);
        rateText.setText(winRate);
        TextView rankText = winLayout.findViewById(R.id.tv_rank);
        rankText.setText(StringChartEncrypt.sl + "榜[" + winRank + getString(R.string.q_g));

        String returnRate = TextUtils.isEmpty(data.getResponseRate()) ? "0%" : data.getResponseRate() + "%";
        String returnRank = TextUtils.isEmpty(data.getResponseRank()) ? "-" : data.getResponseRank();
        TextView returnRateText = returnLayout.findViewById(R.id.tv_rate);
        returnRateText.setText(returnRate);
        TextView returnRankText = returnLayout.findViewById(R.id.tv_rank);
        returnRankText.setText(getString(R.string.q_y) + returnRank + getString(R.string.q_g));

        String continuousRed = TextUtils.isEmpty(data.getContinuousRed()) ? "0" : data.getContinuousRed();
        String redRank = TextUtils.isEmpty(data.getMaxStreakRank()) ? "-" : data.getMaxStreakRank();
        TextView redRateText = redLayout.findViewById(R.id.tv_rate);
        redRateText.setText(continuousRed);
        TextView redRankText = redLayout.findViewById(R.id.tv_rank);
        redRankText.setText(getString(R.string.q_u) + redRank + getString(R.string.q_g));
    }

    /**
     * The result text is composed by the view model from the win, draw and lost counts.
     */
    private void bindMatchResult(SpaceAnalysisBean data) {
        resultText.setText(viewModel.setMatchchReuslt(data.getWinCount(), data.getDrawCount(), data.getLostCount()));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Reloads the header data, then posts position 0 on the instance-scoped tab-switch key, the
     * same event a filter change sends.
     */
    @Override
    protected void onRefresh() {
        initData();
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + hashCode(), Integer.class).post(0);
    }

    @Override
    protected void bindEvent() {
        // Forwards the clicked match tab position on the key suffixed with this fragment's
        // hashCode, so only listeners for this instance receive it.
        matchSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + MaterialPublishFragment.this.hashCode(), Integer.class).post(position);
            }
        });
        // The dialog is closed first. A reset to position 0 is posted only when the filter reports
        // a change, so dismissing without changes does nothing more.
        filterView.setListener(new MaterialZoneFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean changed) {
                if (filterDialog != null) {
                    filterDialog.dismiss();
                }
                if (changed) {
                    LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + MaterialPublishFragment.this.hashCode(), Integer.class).post(0);
                }
            }
        });
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterDialog != null) {
                    filterDialog.show();
                }
            }
        });
        LiveEventBus.get("KEY_EVENT_MATERIAL_TAB_INDEXKEY_EVENT_MATERIAL_TAB_INDEX_", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
            }
        });

        // Instance-scoped signal that ends the pull-to-refresh animation on this fragment's
        // refresh layout.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        refreshLayout.finishRefresh();
                    }
                });

        // This key has no hashCode suffix, so a post reaches every live instance. On true,
        // rootView is added as a header to the first child fragment, which is the listFragment
        // added in initView.
        LiveEventBus.get("KEY_FINISH_REFRESH", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinish) {
                if (isFinish) {
                    ((MaterialPublishListFragment) getChildFragmentManager().getFragments().get(0)).addHeaderView(rootView);
                }
            }
        });
        // A null payload is replaced by an empty bean, so every builder produces placeholder data
        // (zero bars and a seven-day zero trend) instead of failing. The list order matches the
        // page titles in onPageSelected: play distribution is 1 and the odds feature is 3.
        viewModel.analysisData.observe(this, new Observer<LiveDataResult<SpaceAnalysisBean>>() {
            @Override
            public void onChanged(LiveDataResult<SpaceAnalysisBean> analysisBeanLiveDataResult) {
                SpaceAnalysisBean dataValue = analysisBeanLiveDataResult.getData();
                if (dataValue == null) {
                    dataValue = new SpaceAnalysisBean();
                }
                bindMatchResult(dataValue);
                bindRateInfo(dataValue);
                List<Object> dataList = new ArrayList<>();
                dataList.add(buildTrendChartData(dataValue));
                dataList.add(buildPlayBars(dataValue));
                dataList.add(buildMatchBars(dataValue));
                dataList.add(buildOdsBars(dataValue));
                graphView.setData2(dataList, selector.getCurrentSelected(), pageIndex);
            }
        });
        // Redraws the current page for the newly chosen selector index, keeping the page the user
        // is on.
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                graphView.reload(position, pageIndex);
            }
        });
        // Matches the title onPageSelected gives page 0, the page pageIndex starts on.
        nameText.setText(getString(R.string.q_0));
        graphView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page is remembered so later data updates and selector clicks redraw this
                // page. Any position past 3 gets an empty title.
                pageIndex = position;
                String name = position == 0 ? getString(R.string.q_0)
                        : position == 1 ? StringChartEncrypt.info_play_distribute
                        : position == 2 ? getString(R.string.q_o)
                        : position == 3 ? StringChartEncrypt.info_ods_feature : "";
                nameText.setText(name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Null results or null data are ignored, so the previous text stays in place.
        viewModel.trendData.observe(this, new Observer<LiveDataResult<SpannableStringBuilder>>() {
            @Override
            public void onChanged(LiveDataResult<SpannableStringBuilder> spannableStringBuilderLiveDataResult) {
                if (spannableStringBuilderLiveDataResult != null && (spannableStringBuilderLiveDataResult.getData() != null)) {
                    numResultText.setText(spannableStringBuilderLiveDataResult.getData());
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_l;
    }

    @Override
    protected void initData() {
        viewModel.getAnalysisData(DefaultV.defaultString(String.valueOf(personalInfo.getUserId())), "WEEK");
        viewModel.getRecentResult(String.valueOf(personalInfo.getUserId()));
    }

    @Override
    public void initVM() {
        // Missing arguments are tolerated: an empty bundle and a default PersonalInfo mean
        // personalInfo is never null afterwards.
        viewModel = getViewModel(MaterialAnaVM.class);
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        // Inflated with no parent, so it is not part of this fragment's layout until it is added
        // as the list header.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.h_or, null);
        resultText = rootView.findViewById(R.id.tv_result);
        numResultText = rootView.findViewById(R.id.tv_num_result);
        nameText = rootView.findViewById(R.id.tv_name);
        selector = rootView.findViewById(R.id.layout_selector);
        winLayout = rootView.findViewById(R.id.layout_win);
        returnLayout = rootView.findViewById(R.id.layout_return);
        filterView = new MaterialZoneFilterView(getActivity());
        filterDialog = new MaterialFilterDialog(getActivity(), filterView);
        redLayout = rootView.findViewById(R.id.layout_red);
        View redStatic = redLayout.findViewById(R.id.tv_red_static);
        redStatic.setVisibility(View.VISIBLE);
        // Unlike the header views, the refresh layout comes from the fragment's own layout through
        // findView.
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        matchSelector = rootView.findViewById(R.id.layout_match_selector);
        sortLayout = rootView.findViewById(R.id.layout_sort_by);
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        selector.setItems("按" + StringChartEncrypt.sl, getString(R.string.q_r));
        selector.setSelectItemNoAction(0);
        matchSelector.setItems(getString(R.string.i_e), getString(R.string.i_s));
        matchSelector.setSelectItemNoAction(0);
        VibratorManager.instance.hookViews(matchSelector);
        graphView = rootView.findViewById(R.id.commonBannerView);
        FragmentManager fragmentManager = getChildFragmentManager();
        listFragment = createListFragment();
        // The list lives in this fragment's child fragment manager, inside fragment_container. The
        // commit is asynchronous, so the list is not attached immediately.
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, listFragment).commit();
    }

    /**
     * -1 means the filter view has not been created yet; otherwise it reports the filter's current
     * selection.
     */
    public int getFilterSelect() {
        return filterView == null ? -1 : filterView.getCurrentSelect();
    }

    /**
     * -1 before initView has created the selector, otherwise the selected match tab index.
     */
    public int getMatchSelected() {
        return matchSelector == null ? -1 : matchSelector.getCurrentSelected();
    }

    protected MaterialPublishListFragment createListFragment() {
        // The params carry the user id and this fragment's hashCode, the same suffix used for the
        // instance-scoped event keys here.
        MaterialParams params = new MaterialParams();
        params.setUserId(String.valueOf(personalInfo.getUserId()));
        params.setParentHashCode(hashCode());
        return MaterialPublishListFragment.newInstance(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is closed so its window does not outlive the fragment.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
        if (listFragment != null) {
            listFragment.clearList();
            transaction.remove(listFragment);
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
