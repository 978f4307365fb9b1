/*
 * Shows the live tab of a basketball match detail screen: a header with per-period score rows, a
 * team-stat panel and an optional trend web page, above a list that switches between text-live
 * phrases and match statistics. The match bean comes in through the fragment arguments, and
 * initData starts loads on BasketballMatchOutsVM. Results come back through LiveData observers in
 * bindEvent, which update the shared fields (phrases, filteredItems, statisticsItems) and call
 * refreshViews to push the chosen list into the adapter. Periodic refresh events and IM pushes for
 * this match trigger further loads, and score loads go through a two-second throttle.
 */
package com.bm.live2.score.ui.detail.fragment.basketball;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.data.BasketballMatchStatistics;
import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.BasketballScore;
import com.bm.live2.common.im.entity.BasketballStatic;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.activity.BasketballMatchActivity;
import com.bm.live2.score.ui.detail.adapter.BasketballMatchPhraseAdapter;
import com.bm.live2.score.ui.detail.vm.BasketballMatchOutsVM;
import com.bm.live2.score.ui.detail.widget.FootballMatchArcView;
import com.bm.live2.score.ui.detail.widget.LeftRightProgressView;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * initView must run before initData and bindEvent, because setupHeader and setupFooter assign the
 * header views, emptyView and listTitleLayout that those methods use.
 */
public class BasketballMatchOutsLiveFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private View headerView;
    private View footerView;

    private SmartRefreshLayout refreshLayout;

    /**
     * Match fields are copied from the argument bean in initData; matchId keys every view-model
     * request and filters incoming pushes.
     */
    private int matchId;
    private int matchStatusCode;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamLogo;
    private String guestTeamLogo;
    /**
     * Holds the checked RadioButton id; refreshViews compares it with rbTextLive and rbStatistic
     * to decide which list the adapter shows.
     */
    private int selectedTab;

    private TextView hostContrastName, guestContrastName;
    private MultTextView headerContrastText, hostContrastText, guestContrastText;
    private RadioGroup eventSwitch;
    private FootballMatchArcView throwArc, threePointArc, penaltyArc;
    private View emptyView;
    private View listTitleLayout;

    private BasketballMatchOutsVM viewModel;
    private BasketballMatchPhraseAdapter phraseAdapter;

    private WebView eventWebView;
    private String trendAnimUrl;

    /**
     * Full phrase list from the server, kept unfiltered; filteredItems is rebuilt from it for the
     * period in currentPeriod.
     */
    private List<MatchPhraseBean> phrases;
    private List<MultiItemEntity> filteredItems;
    private int currentPeriod;
    private int matchStatus;
    private List<MultiItemEntity> statisticsItems;
    /**
     * Set once the trend page finishes loading; while it is false, load errors may trigger a
     * retry.
     */
    private boolean webPageLoaded;
    private boolean inProgress;
    /**
     * Counts delayed reloads of the trend page; the error handlers stop scheduling them after two.
     */
    private int webLoadRetryCount;
    private LifecycleHandler lifecycleHandler;

    /**
     * These flags turn true on the first non-empty phrase or statistics result and are never
     * reset; refreshViews shows the list title only when one is set.
     */
    private boolean hasStatistics;
    private boolean hasPhrases;
    /**
     * Stops handleStatusChange from starting the full load a second time once initData or an
     * earlier status push has already done it.
     */
    private boolean loaded;

    public BasketballMatchOutsLiveFragment() {
        loaded = false;
        phrases = new ArrayList<>();
        filteredItems = new ArrayList<>();
        currentPeriod = 0;
        inProgress = false;
        statisticsItems = new ArrayList<>();
        // The text-live tab is selected by default, so the first refreshViews call shows phrases.
        selectedTab = R.id.rbTextLive;
        webLoadRetryCount = 0;
        webPageLoaded = false;
        lifecycleHandler = null;
    }

    /**
     * The bean is stored under "matchItem", the key initData reads back.
     */
    public static BasketballMatchOutsLiveFragment newInstance(MatchItemBean bean) {
        BasketballMatchOutsLiveFragment fragment = new BasketballMatchOutsLiveFragment();
        Bundle args = new Bundle();
        args.putParcelable("matchItem", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1e;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading placeholder stays up until one of the LiveData observers calls hideLoading.
        placeholderView.showLoading();
        Bundle arguments = getArguments();
        if (arguments != null) {
            MatchItemBean bean = arguments.getParcelable("matchItem");
            if (bean != null) {
                this.matchId = bean.getMatchId();
                this.matchStatusCode = bean.getMatchStatusCode();
                this.hostTeamName = bean.getHostTeamName();
                this.guestTeamName = bean.getGuestTeamName();
                this.hostTeamLogo = bean.getHostTeamLogo();
                this.guestTeamLogo = bean.getGuestTeamLogo();
                this.trendAnimUrl = bean.getTrendAnim();
                this.matchStatus = bean.getMatchStatus();
                Logan.log(" 进入详情页面传入数据 ==>> " + bean.toString());
            }
        }
        // With status code 0 only score, phrases and statics are loaded. Any other code also
        // requests phrase history, sets loaded so a later status push won't reload, and sets
        // inProgress unless the code is 100 or 40 to 43.
        if (this.matchStatusCode == 0) {
            loadAllData();
        } else {
            loaded = true;
            loadAllData();
            requestPhraseData();
            if (matchStatusCode != 100 && matchStatusCode != 40 && matchStatusCode != 41 && matchStatusCode != 42 && matchStatusCode != 43) {
                inProgress = true;
            }
        }
        // Push subscriptions and the web view setup come after the loads; setupWebView reads
        // headerView, which initView has already inflated.
        subscribePush();
        setupWebView();
    }

    @Override
    public void initVM() {
        lifecycleHandler = new LifecycleHandler(this);
        viewModel = getViewModel(BasketballMatchOutsVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_live_msg);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        phraseAdapter = new BasketballMatchPhraseAdapter(new LinkedList<>());
        recyclerView.setAdapter(phraseAdapter);
        // When a period tab in the list's selector row is tapped, the phrases are filtered again
        // for that period and the adapter gets the new list. The Kotlin Function1 needs a return
        // value, and null is returned.
        phraseAdapter.setTabSelectListener(new Function1<Integer, Integer>() {
            @Override
            public Integer invoke(Integer period) {
                filterByPeriod(period);
                phraseAdapter.setNewData(filteredItems);
                return null;
            }
        });
        setupHeader(recyclerView);
        setupFooter(recyclerView);
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both observers listen on the same key, so each refresh event loads the score directly
        // and also runs requestPhraseData, which reloads statics and makes a throttled score
        // request.
        LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class)
                .observe(this, event -> onRefreshTick(event));
        LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class)
                .observe(this, event -> onRefreshPhrases(event));
    }

    /**
     * Rebuilds filteredItems as a new list holding only the phrases of the given period, and
     * records that period as current. The distinct periods are gathered in first-seen order and
     * then reversed: phrases with periods [4,4,3,2] give [2,3,4]. If any phrase matched, a type-1
     * selector item carrying that period list and the chosen period goes at index 0. If none
     * matched, the list stays empty with no selector row. Always returns null.
     */
    Integer filterByPeriod(Integer period) {
        currentPeriod = period;
        filteredItems = new LinkedList<>();
        List<Integer> periods = new LinkedList<>();
        for (int i = 0; i < phrases.size(); i++) {
            if (phrases.get(i).getPeriod() == period) {
                filteredItems.add(phrases.get(i));
            }
            if (!periods.contains(phrases.get(i).getPeriod())) {
                periods.add(phrases.get(i).getPeriod());
            }

        }
        Collections.reverse(periods);
        if (filteredItems.size() > 0) {
            MatchPhraseBean filterBean = new MatchPhraseBean();
            filterBean.setSelectIndex(period);
            filterBean.setSelectItems(periods);
            filterBean.setItemType(1);
            filteredItems.add(0, filterBean);
        }

        return null;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * No web view is set up when the match has no trend URL, so eventWebView stays null.
     */
    void setupWebView() {
        if (TextUtils.isEmpty(trendAnimUrl)) {
            return;
        }

        eventWebView = headerView.findViewById(R.id.matchEventWebView);
        WebSettings webSettings = eventWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // A transparent background first; in night mode it is replaced with the dark night color
        // so the page area matches the skin.
        eventWebView.setBackgroundColor(0);
        webSettings.setUseWideViewPort(true);
        if (SkinUpdateManager.getInstance().isNightMode() && eventWebView != null) {
            eventWebView.setBackgroundColor(Color.parseColor("#2D2E30"));
        }

        eventWebView.setWebViewClient(new WebViewClient() {
            // Marks the page as loaded, which blocks later retries. In night mode it injects
            // script that sets the body and every element with class 'box' to the dark background
            // and white text.
            public void onPageFinished(WebView webVideo, String url) {
                super.onPageFinished(webVideo, url);
                webPageLoaded = true;
                if (SkinUpdateManager.getInstance().isNightMode() && webVideo != null) {
                    webVideo.evaluateJavascript("javascript:document.body.style.background='#2D2E30';document.body.style.color='#FFFFFF';" +
                            "var boxs = document.getElementsByClassName('box');" +
                            "for(var i=0;i<boxs.length;i++){ boxs[i].style.background='#2D2E30';boxs[i].style.color='#FFFFFF';}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }

            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (eventWebView == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The visibility is chosen again at each page start, so a retried load is shown
                // again after an error had hidden it, except when matchStatus is 1.
                eventWebView.setVisibility(matchStatus == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for sub-resources are ignored; only a failed main-frame load hides the
                // view and may retry.
                if (!request.isForMainFrame() || eventWebView == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                eventWebView.setVisibility(View.GONE);
                // The retry runs 500 ms later on the lifecycle-bound handler, and only while the
                // page has never finished and fewer than two retries have run. The counter goes up
                // inside the runnable, when the retry actually runs.
                if (lifecycleHandler != null && !webPageLoaded && webLoadRetryCount < 2) {
                    lifecycleHandler.postDelayed(new Runnable() {
                        public void run() {
                            webLoadRetryCount = webLoadRetryCount + 1;
                            eventWebView.loadUrl(trendAnimUrl);
                        }
                    }, 500);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL error is cancelled, not accepted, so the page does not load over a
                // failing certificate. The view is then hidden and retried under the same limits
                // as a main-frame error.
                handler.cancel();
                if (eventWebView == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                eventWebView.setVisibility(View.GONE);
                if (lifecycleHandler != null && !webPageLoaded && webLoadRetryCount < 2) {
                    lifecycleHandler.postDelayed(new Runnable() {
                        public void run() {
                            webLoadRetryCount = webLoadRetryCount + 1;
                            eventWebView.loadUrl(trendAnimUrl);
                        }
                    }, 500);
                }
            }
        });
        // The view is hidden up front when matchStatus is 1, and the first load starts at once.
        eventWebView.setVisibility(this.matchStatus == 1 ? View.GONE : View.VISIBLE);
        eventWebView.loadUrl(trendAnimUrl);
    }

    @Override
    protected void onRefresh() {
        loadAllData();
    }

    // Counts the leading filled-in scores and hides the activity's half-score view when there are too few.
    void updateTabVisibility(List<String> scores, int visibleCount) {
        // The count starts at 1 and grows by one for each leading entry that isn't "-". With
        // scores ["20","18","-","-","38"] and a threshold of 2, it reaches 3, so the half-score
        // view is visible. With a leading "-" it stays at 1 and the view becomes invisible.
        int visibleCount2 = 1;
        for (int i = 0; i < scores.size() && !scores.get(i).equals("-"); i++) {
            visibleCount2++;
        }
        int visibility = visibleCount2 <= visibleCount ? View.INVISIBLE : View.VISIBLE;
        // The view belongs to BasketballMatchActivity, so it changes only when the fragment is
        // hosted there.
        if (getActivity() instanceof BasketballMatchActivity) {
            ((BasketballMatchActivity) getActivity()).halfScoreTv.setVisibility(visibility == View.INVISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));

        // A score error replaces the page with the error placeholder, whose retry listener calls
        // onRetryClick. A success fills the score rows, and a null body only refreshes the list.
        viewModel.getScore().observe(this, new LiveDataObserver<BasketballScore>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                showPageError("");
            }

            @Override
            public void onSuccess(BasketballScore data) {
                hideLoading();
                if (data != null) {
                    bindScore(data);
                }
                refreshViews();
            }
        });

        viewModel.getPhrases().observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                hideLoading();
                // The field is replaced even by an empty result. Only a non-empty result selects
                // the first item's period and rebuilds filteredItems; otherwise the previous
                // filtered list stays.
                phrases = data;
                if (data != null && data.size() > 0) {
                    hasPhrases = true;
                    currentPeriod = data.get(0).getPeriod();
                    filterByPeriod(currentPeriod);
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshViews();
                }
            }
        });

        viewModel.phraseHistory.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                // History is merged only when there is new data and an existing list to prepend it
                // to.
                if (data == null || data.isEmpty() || phrases == null) {
                    return;
                }
                mergePhrases(data);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshViews();
                }
            }
        });

        viewModel.statisticsData.observe(this, new LiveDataObserver<List<BasketballMatchStatistics>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess(List<BasketballMatchStatistics> data) {
                hideLoading();
                if (data != null && !data.isEmpty()) {
                    hasStatistics = true;
                    // Earlier statistics are cleared and replaced, not appended, so repeated
                    // refreshes don't duplicate rows.
                    if (statisticsItems != null && !statisticsItems.isEmpty()) {
                        statisticsItems.clear();
                    }
                    statisticsItems.addAll(data);
                }
                refreshViews();
            }
        });

        viewModel.getStatics().observe(this, new LiveDataObserver<BasketballStatic>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess(BasketballStatic data) {
                hideLoading();
                if (data != null) {
                    bindStatistics(data);
                }
                refreshViews();
            }
        });

        // Switching between the text-live and statistics tabs only changes selectedTab and redraws
        // from the data already cached.
        eventSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedTab = checkedId;
                refreshViews();
            }
        });
    }

    private void refreshViews() {
        // emptyView comes from the footer built in initView; before that, nothing can be drawn.
        if (emptyView == null) {
            return;
        }
        if (R.id.rbTextLive == selectedTab) {
            // The empty view follows the raw phrases list, while the adapter gets the filtered one
            // for the current period.
            emptyView.setVisibility(phrases.isEmpty() ? View.VISIBLE : View.GONE);
            phraseAdapter.setNewData(filteredItems);
        } else if (R.id.rbStatistic == selectedTab) {
            emptyView.setVisibility(statisticsItems.isEmpty() ? View.VISIBLE : View.GONE);
            if (!statisticsItems.isEmpty()) {
                // Any header row left from an earlier call is removed before a new one is
                // inserted, so only one team header sits at index 0 however often this runs.
                removeLeadingEventHeader(statisticsItems);
                insertHeaderItem(statisticsItems);
            }
            phraseAdapter.setNewData(statisticsItems);
        }
        // When neither phrases nor statistics have ever loaded, the list title is hidden and the
        // empty view is forced visible on either tab.
        listTitleLayout.setVisibility((hasPhrases || hasStatistics) ? View.VISIBLE : View.GONE);
        if (listTitleLayout.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void bindStatistics(BasketballStatic statics) {
        // Any exception here is caught and dropped, so a failure stops the remaining views from
        // updating without surfacing. A missing foul or pause count shows as "-".
        try {
            ((TextView) findView(R.id.tv_host_score)).setText(
                    statics.getHostThisFoul() == null ? "-" : statics.getHostThisFoul() + "");
            ((TextView) findView(R.id.tv_guest_score)).setText(
                    statics.getGuestThisFoul() == null ? "-" : statics.getGuestThisFoul() + "");
            ((TextView) findView(R.id.tv_host_pause)).setText(
                    statics.getHostRemainingPause() == null ? "-" : statics.getHostRemainingPause() + "");
            ((TextView) findView(R.id.tv_guest_pause)).setText(
                    statics.getGuestRemainingPause() == null ? "-" : statics.getGuestRemainingPause() + "");
            LeftRightProgressView proView1 = (LeftRightProgressView) findView(R.id.pro1);
            // Every bar uses the first bar's current width as its maximum; before layout this
            // width is 0.
            int maxWidth = proView1.getWidth();
            // Point totals come from made shots times their value: 5 made three-pointers show as
            // 15 and 4 made two-pointers as 8.
            proView1.setData(maxWidth, "3分得分", (statics.getHostThrPntMade() * 3), (statics.getGuestThrPntMade() * 3));
            ((LeftRightProgressView) findView(R.id.pro2)).setData(maxWidth, "2分得分", (statics.getHostTwoPointMade().intValue() * 2), (statics.getGuestTwoPointMade().intValue() * 2));
            ((LeftRightProgressView) findView(R.id.pro3)).setData(maxWidth, "罚球得分", statics.getHostPnltyPoint(), statics.getGuestPnltyPoint());
            // With no free-throw attempts on either side the percentage bar shows 0 and 0 without
            // labels and the method stops. This also avoids dividing by zero below.
            if (statics.getGuestPnlty().intValue() == 0 && statics.getHostPnlty().intValue() == 0) {
                ((LeftRightProgressView) findView(R.id.pro4)).setData(maxWidth, "罚球命中%", 0, 0);
                return;
            }
            // The rate is in tenths of a percent using integer division: 7 free-throw points over
            // a count of 9 gives 7000 / 9 = 777, labelled "77.7" after dividing by 10.
            int hostPnltyPer = statics.getHostPnlty().intValue() == 0 ? 0 : ((statics.getHostPnltyPoint() * 1000) / statics.getHostPnlty().intValue());
            int guestPnltyPer = statics.getGuestPnlty().intValue() == 0 ? 0 : ((statics.getGuestPnltyPoint() * 1000) / statics.getGuestPnlty().intValue());
            ((LeftRightProgressView) findView(R.id.pro4)).setDataWithText(maxWidth, "罚球命中%", hostPnltyPer, guestPnltyPer, String.valueOf(((float) hostPnltyPer) / 10.0f), String.valueOf(((float) guestPnltyPer) / 10.0f));
        } catch (Exception e) {
        }
    }

    /**
     * Builds matching score lists for both teams: period 1 and 2, then periods 3 and 4 only when
     * the period type is 4, then overtime only if present, then the current total last. A missing
     * period adds "-", so a two-period game has 3 or 4 entries and a four-period game 5 or 6.
     */
    private void bindScore(BasketballScore score) {
        List<String> team1Scores = new ArrayList<>();
        List<String> team2Scores = new ArrayList<>();
        MatchScheduleTodayPeriodItemBean period1 = score.getPeriod1();
        if (period1 != null) {
            String team1Period1 = period1.getTeam1() + "";
            String team2Period1 = period1.getTeam2() + "";
            team1Scores.add(team1Period1);
            team2Scores.add(team2Period1);
        } else {
            team1Scores.add("-");
            team2Scores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period2 = score.getPeriod2();
        if (period2 != null) {
            String team1Period2 = period2.getTeam1() + "";
            String team2Period2 = period2.getTeam2() + "";
            team1Scores.add(team1Period2);
            team2Scores.add(team2Period2);
        } else {
            team1Scores.add("-");
            team2Scores.add("-");
        }
        if (4 == score.getPeriodType()) {
            MatchScheduleTodayPeriodItemBean period3 = score.getPeriod3();
            if (period3 != null) {
                String team1Period3 = period3.getTeam1() + "";
                String team2Period3 = period3.getTeam2() + "";
                team1Scores.add(team1Period3);
                team2Scores.add(team2Period3);
            } else {
                team1Scores.add("-");
                team2Scores.add("-");
            }
            MatchScheduleTodayPeriodItemBean period4 = score.getPeriod4();
            if (period4 != null) {
                String team1Period4 = period4.getTeam1() + "";
                String team2Period4 = period4.getTeam2() + "";
                team1Scores.add(team1Period4);
                team2Scores.add(team2Period4);
            } else {
                team1Scores.add("-");
                team2Scores.add("-");
            }
        }
        MatchScheduleTodayPeriodItemScoreBean overtime = score.getOvertime();
        if (overtime != null) {
            String team1Overtime = overtime.getTeam1() + "";
            String team2Overtime = overtime.getTeam2() + "";
            team1Scores.add(team1Overtime);
            team2Scores.add(team2Overtime);
        }
        MatchScheduleTodayPeriodItemScoreBean current = score.getCurrent();
        if (current != null) {
            String team1Current = current.getTeam1() + "";
            String team2Current = current.getTeam2() + "";
            team1Scores.add(team1Current);
            team2Scores.add(team2Current);
        } else {
            team1Scores.add("-");
            team2Scores.add("-");
        }

        if (team1Scores.size() > 0 || team2Scores.size() > 0) {
            bindTeamScores(team1Scores, team2Scores, hostTeamName, guestTeamName);
        }
    }

    /**
     * The entry count picks the column labels and the half-score threshold: 6 or 5 entries use the
     * four-period label sets with threshold 2, and 4 or fewer use the two-period sets with
     * threshold 1. The host row gets the second list and name, while the guest row gets the first
     * list and first name, with "[主]" appended.
     */
    private void bindTeamScores(List<String> team1Scores, List<String> team2Scores, String team1Name, String team2Name) {
        List<StyleString> styleTeam1Scores = buildStyleStrings(team1Scores);
        List<StyleString> styleTeam2Scores = buildStyleStrings(team2Scores);
        if (team1Scores.size() == 6) {
            headerContrastText.setTexts(AppUtils.getString2(R.string.x_g), AppUtils.getString2(R.string.x_y), AppUtils.getString2(R.string.x_u), AppUtils.getString2(R.string.x_p), AppUtils.getString2(R.string.x_8), AppUtils.getString2(R.string.x_9));
            updateTabVisibility(team1Scores, 2);
        } else if (team1Scores.size() == 5) {
            headerContrastText.setTexts(AppUtils.getString2(R.string.x_g), AppUtils.getString2(R.string.x_y), AppUtils.getString2(R.string.x_u), AppUtils.getString2(R.string.x_p), AppUtils.getString2(R.string.x_9));
            updateTabVisibility(team1Scores, 2);
        } else if (team1Scores.size() == 4) {
            headerContrastText.setTexts(AppUtils.getString2(R.string.x_t), AppUtils.getString2(R.string.x_k), AppUtils.getString2(R.string.x_8), AppUtils.getString2(R.string.x_9));
            updateTabVisibility(team1Scores, 1);
        } else {
            headerContrastText.setTexts(AppUtils.getString2(R.string.x_t), AppUtils.getString2(R.string.x_k), AppUtils.getString2(R.string.x_9));
            updateTabVisibility(team1Scores, 1);
        }
        hostContrastText.setTexts(styleTeam2Scores);
        guestContrastText.setTexts(styleTeam1Scores);
        hostContrastName.setText(team2Name);
        guestContrastName.setText(team1Name + "[主]");
    }

    @NotNull
    private List<StyleString> buildStyleStrings(List<String> scores) {
        List<StyleString> styleScores = new ArrayList<>();
        int lastIndex = scores.size();
        for (int i = 0; i < lastIndex; i++) {
            String score = scores.get(i);
            StyleString styleString;
            if (i == lastIndex - 1) {
                styleString = new StyleString(score, getResources().getColor(R.color.color_ff4343));
            } else if ("-".equals(score)) {
                styleString = new StyleString(score, SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_66ffffff));
            } else {
                styleString = new StyleString(score, SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff));
            }
            styleScores.add(styleString);
        }
        return styleScores;
    }

    /**
     * The footer is inflated against the RecyclerView without attaching and handed to the adapter;
     * its layout_empty child becomes the empty view that refreshViews toggles.
     */
    private void setupFooter(RecyclerView rv) {
        if (footerView != null) {
            rv.removeView(footerView);
        }
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.h_dj, rv, false);
        if (footerView != null) {
            phraseAdapter.removeFooterView(footerView);
        }
        phraseAdapter.setFooterView(footerView);
        emptyView = footerView.findViewById(R.id.layout_empty);
    }

    /**
     * Inflates the header and caches every view the score, statistics and tab code use, including
     * the tab group, the arcs and the list title layout. setupWebView looks up its web view in
     * this header.
     */
    private void setupHeader(RecyclerView rv) {
        if (headerView != null) {
            rv.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.h_dd, rv, false);
        if (headerView != null) {
            phraseAdapter.removeHeaderView(headerView);
        }
        phraseAdapter.setHeaderView(headerView);
        hostContrastName = headerView.findViewById(R.id.tv_host_contrast_name);
        guestContrastName = headerView.findViewById(R.id.tv_guest_contrast_name);
        headerContrastText = headerView.findViewById(R.id.mt_header_contrast);
        hostContrastText = headerView.findViewById(R.id.mt_host_contrast);
        guestContrastText = headerView.findViewById(R.id.mt_guest_contrast);
        eventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        throwArc = headerView.findViewById(R.id.arc_throw);
        threePointArc = headerView.findViewById(R.id.arc_thr_pnt);
        penaltyArc = headerView.findViewById(R.id.arc_pnl_ty);
        listTitleLayout = headerView.findViewById(R.id.layout_list_title);
    }

    /**
     * The type-4 item carries both teams' names and logos for the adapter's statistics header row,
     * and goes in at index 0.
     */
    private void insertHeaderItem(List<MultiItemEntity> list) {
        EventPhraseBean headerBean = new EventPhraseBean();
        headerBean.setItemType(4);
        headerBean.setHostTeamName(hostTeamName);
        headerBean.setHostTeamLogo(hostTeamLogo);
        headerBean.setGuestTeamName(guestTeamName);
        headerBean.setGuestTeamLogo(guestTeamLogo);
        list.add(0, headerBean);
    }

    private void removeLeadingEventHeader(List<MultiItemEntity> data) {
        // Only a type-4 EventPhraseBean at the head counts as a header; any other first item is
        // left in place.
        if (!data.isEmpty() && (data.get(0) instanceof EventPhraseBean) && 4 == ((EventPhraseBean) data.get(0)).getItemType()) {
            data.remove(0);
        }
    }

    private void onRefreshTick(TimeToRefreshScoreDataEvent event) {
        if (viewModel != null) {
            viewModel.loadScore(matchId);
        }
    }

    private void onRefreshPhrases(TimeToRefreshScoreDataEvent event) {
        requestPhraseData();
    }

    /**
     * Runs on first load, pull-to-refresh, retry and the first in-progress status push. It loads
     * the score, the phrases with arguments 1 and 20, and the statics.
     */
    private void loadAllData() {
        viewModel.loadScore(matchId);
        viewModel.loadPhrases(matchId, 1, 20);
        viewModel.loadStatics(matchId);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void onScorePush(PushScore score) {
        if (score == null) {
            return;
        }
        // Pushes for other matches are ignored; a push for this match only requests the score
        // through the throttle.
        if (score.getMatchId() == matchId) {
            refreshThrottled();
        }
    }

    /**
     * Dispatch events are turned into a PushStatus with the same status and match id, so both push
     * channels share one handler.
     */
    private void onDispatchPush(DispatchMatchBean bean) {
        if (bean != null) {
            PushStatus ps = new PushStatus();
            ps.setStatus(bean.getMatchStatus());
            ps.setMatchId(bean.getMatchId());
            handleStatusChange(ps);
        }
    }

    private void onStatusPush(PushStatus status) {
        if (status != null) {
            handleStatusChange(status);
        }
    }

    /**
     * Only status 2, 3 and 4 for this match change anything. Status 4 clears inProgress; 2 and 3
     * start the one-time full load if initData skipped it, and then only 2 sets inProgress again.
     * For example, a 3 push after initData saw code 0 loads everything once and leaves inProgress
     * false.
     */
    private void handleStatusChange(PushStatus status) {
        if (matchId == status.getMatchId() && status.getStatus() == 4) {
            inProgress = false;
        } else if (matchId == status.getMatchId() && (status.getStatus() == 2 || status.getStatus() == 3)) {
            inProgress = false;
            if (!loaded) {
                loaded = true;
                loadAllData();
                requestPhraseData();
            }
            if (2 == status.getStatus()) {
                inProgress = true;
            }
        }
    }

    private void subscribePush() {
        // Registers this match id with ImPsParser under 2 before observing, then binds three
        // lifecycle-aware observers for status, dispatch and score pushes.
        ImPsParser.setCachedIds(2, matchId);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchObserver);
        LiveEventBus.get("score_basketball_single", PushScore.class).observe(this, scoreObserver);
    }

    /**
     * Each call reloads the statics and asks for a throttled score. Then it finds the first phrase
     * that isn't a type-1 selector row and requests history for this match starting from that
     * phrase's id; with no phrases, it stops after the first two steps.
     */
    private void requestPhraseData() {
        if (viewModel == null) {
            return;
        }
        viewModel.loadStatics(matchId);
        refreshThrottled();
        if (phrases == null || phrases.isEmpty()) {
            return;
        }
        MatchPhraseBean selectedBean = null;
        for (MultiItemEntity item : phrases) {
            if (item instanceof MatchPhraseBean && ((MatchPhraseBean) item).getItemType() != 1) {
                selectedBean = (MatchPhraseBean) item;
                break;
            }
        }
        if (selectedBean == null) {
            return;
        }
        int phraseId = selectedBean.getId();
        viewModel.loadPhraseHistory(matchId, phraseId);
    }

    /**
     * Walks phrases from the end, removing type-1 selector rows and collecting the rest in
     * reverse, then reverses them back to their first order. The new history goes in front, so
     * [A,B,C] plus [X,Y] becomes [X,Y,A,B,C]. The list for the current period is rebuilt from the
     * result.
     */
    private void mergePhrases(List<MatchPhraseBean> data) {
        List<MatchPhraseBean> filterList = new ArrayList<>();
        for (int i = phrases.size() - 1; i >= 0; i--) {
            MultiItemEntity item = phrases.get(i);
            if (item instanceof MatchPhraseBean) {
                if (((MatchPhraseBean) item).getItemType() == 1) {
                    phrases.remove(i);
                } else {
                    filterList.add((MatchPhraseBean) item);
                }
            }
        }
        Collections.reverse(filterList);
        filterList.addAll(0, data);
        phrases = filterList;
        filterByPeriod(currentPeriod);
        refreshViews();
    }

    /**
     * Clears both the page loading state and any pending load-more spinner.
     */
    private void hideLoading() {
        hidePageLoading();
        finishLoadMore();
    }

    private void onRetryClick(View view) {
        showPageLoading();
        loadAllData();
    }

    /**
     * Kept as fields so the same observer instances are passed to LiveEventBus in subscribePush;
     * the field initializers run when the fragment is constructed.
     */
    private final Observer<PushStatus> statusObserver = status -> onStatusPush(status);

    private final Observer<DispatchMatchBean> dispatchObserver = bean -> onDispatchPush(bean);

    private final Observer<PushScore> scoreObserver = score -> onScorePush(score);

    /**
     * Time of the last score request let through by refreshThrottled; it starts at 0, so the first
     * call always passes.
     */
    long lastRefreshTime = 0;
    long refreshIntervalMs = 2000;

    /**
     * Lets a score request through only when at least refreshIntervalMs has passed since the last
     * one. After a request at 10000 ms, a call at 11500 is dropped and a call at 12000 passes,
     * because the gap of 2000 meets the limit. Dropped calls are not queued.
     */
    private void refreshThrottled() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRefreshTime >= refreshIntervalMs) {
            lastRefreshTime = currentTime;
            viewModel.loadScore(matchId);
        }
    }
}
