/*
 * Shows the live detail of one football match: a header with arc gauges, a contrast view, an event
 * progress strip and optional weather, above a list that switches between key events, goal events,
 * all text-commentary phrases and a statistics table. initView reads the match from the fragment
 * arguments and builds the adapter, header and footer. initData either loads only the match item
 * (status code 0) or starts every load plus a timer-driven refresh, and bindEvent wires view-model
 * LiveData and LiveEventBus pushes. Each loaded set is kept in its own field (eventPhrases,
 * matchPhrases, statisticItems), and switchTab copies the set for the selected tab into
 * displayItems, the list the adapter shows. The loaded flags decide whether the message title row
 * is visible, and pushed status changes can start loading later and toggle the adapter's live
 * mode.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.data.FootballMatchEventProgress;
import com.bm.live2.baselib.api.data.FootballMatchEventProgressList;
import com.bm.live2.baselib.api.data.FootballMatchStatistics;
import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.widget.MatchCompareView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.im.entity.FootballStatisticsSoccer;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.ScoreBean;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.component.widget.MatchEventView;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.data.WeatherInfoBean;
import com.bm.live2.score.ui.detail.activity.BaseMatchActivity;
import com.bm.live2.score.ui.detail.adapter.FootballMatchMsgAdapter;
import com.bm.live2.score.ui.detail.vm.FootballMatchOutsVM;
import com.bm.live2.score.ui.detail.widget.FootballMatchArcView;
import com.bm.live2.score.ui.detail.widget.FootballMatchContrastSoccerView;
import com.bm.live2.score.util.WeatherBgUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Create it through newInstance so that initView finds the match under the "matchItem" argument
 * key; without it every match field keeps its default, such as matchId 0.
 */
public class FootballMatchOutsFragment extends BaseRefreshFragment {
    private int tabIndex = 0;
    private boolean initialized = false;
    private String trendAnim;
    /**
     * Created in initData. buildStatisticItems puts the same twelve keys on every call, so the map
     * never holds more than twelve entries, and its insertion order fixes the row order.
     */
    private Map<String, ScoreBean> statisticsMap;
    private RecyclerView recyclerView;
    public FootballMatchMsgAdapter msgAdapter;
    private RadioGroup eventSwitchGroup;
    private RadioButton keyEventButton;
    private int matchId;
    /**
     * Drives the choice in initData between loading only the match item and loading everything. It
     * is also handed to the adapter once, at construction.
     */
    private int matchStatusCode;
    /**
     * Decides whether weather goes into the header or the footer, and whether the key tab gets its
     * tag item. updateInjuryTime can change it later.
     */
    private int matchStatus;
    private String hostLogo;
    private String guestLogo;
    private String hostName;
    private String guestName;
    private String weatherDesc;
    private long timePlayed = 0;
    /**
     * Written only by updateInjuryTime and copied onto each event progress result; stays 0 until
     * that method runs.
     */
    private int timeInjury;
    private String firstHalfInjuryText;
    private String secondHalfInjuryText;
    /**
     * False until full loading has begun. While false, the three data observers only refresh the
     * title row and ignore their payloads.
     */
    private boolean dataStarted = false;
    /**
     * Passed to the adapter through setLive2 from handlePushStatus and showAllPhrases; the event
     * progress error handler also reads it.
     */
    private boolean isLive = false;
    /**
     * Rows built from the latest statistics. After showStatistics runs, a team header item sits at
     * index 0.
     */
    private List<MultiItemEntity> statisticItems = new ArrayList<>();
    /**
     * Row titles for the statistics tab. buildStatisticItems relies on this exact index order,
     * pairing index 0 with big chances through index 11 with clearances.
     */
    private static final String[] statisticKeys = {"绝佳机会", "任意球", "边线球", "犯规", "传球",
        "传球成功", "传中", "传中成功", "长传", "长传成功", "争顶成功", "解围"};
    /**
     * Starts on the key tab. Every new data set re-renders through switchTab(selectedTabId), so
     * the visible tab survives refreshes.
     */
    private int selectedTabId = R.id.rbKey;
    private LifecycleHandler lifecycleHandler = null;
    private MatchItemBean matchItem = null;
    /**
     * The same list instance the adapter was built with. The show methods clear and refill it in
     * place and then notify, so the adapter never needs a new list.
     */
    private List<MultiItemEntity> displayItems = new ArrayList<>();
    List<FootballMatchEventProgressList> eventProgressLists = new LinkedList<>();


    private FootballMatchOutsVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    View headerView;
    private FootballMatchArcView goalKicksView;
    private FootballMatchArcView shootOnGoalView;
    private FootballMatchArcView possessionView;
    private FootballMatchContrastSoccerView contrastSoccerView;
    private RelativeLayout msgTitleLayout;
    private LinearLayout switchLayout;
    private RadioButton allEventButton;
    private View divider1;
    private View divider2;
    private ImageView showGoalImage;
    /**
     * Set to true once any event phrase with type id 9 is seen and never set back to false here,
     * so the goal toggle stays available after that.
     */
    private boolean hasHighlightEvents = false;
    /**
     * These three flags feed updateMsgTitle; any one of them being true shows the title row.
     */
    private boolean eventDataLoaded = false;
    private boolean phraseDataLoaded = false;
    private boolean statisticsLoaded = false;
    private View footerView;
    private LinearLayout rootLayout;
    private LinearLayout footLogoLayout;
    private ViewGroup emptyLayout;
    private TextView fieldText;
    private MatchEventView eventProgressView;
    private FrameLayout progressContainer;
    /**
     * Holds the view model's own list, not a copy. showKeyEvents and showGoalEvents remove items
     * from it and insert items into it directly.
     */
    private List<? extends MultiItemEntity> eventPhrases = new ArrayList<>();
    /**
     * A paged load replaces its contents and a range load prepends to it; onRefreshTimer uses the
     * first element as the anchor for range loads.
     */
    private List<MultiItemEntity> matchPhrases = new ArrayList<>();

    @Override
    public void initVM() {
        viewModel = getViewModel(FootballMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1i;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * The match fields are read first because the adapter constructor, the logos and the weather
     * placement need them. Header and footer come last because both attach to msgAdapter.
     */
    @Override
    protected void initView() {
        lifecycleHandler = new LifecycleHandler(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchItem = arguments.getParcelable("matchItem");
            if (matchItem != null) {
                matchId = matchItem.getMatchId();
                matchStatusCode = matchItem.getMatchStatusCode();
                matchStatus = matchItem.getMatchStatus();
                hostLogo = matchItem.getHostTeamLogo();
                guestLogo = matchItem.getGuestTeamLogo();
                hostName = matchItem.getHostTeamName();
                guestName = matchItem.getGuestTeamName();
                weatherDesc = matchItem.getWeatherDesc();
                timePlayed = matchItem.getTimePlayed();
                trendAnim = matchItem.getTrendAnim();
            }
        }

        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);
        initRefresh();
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(true);
        initRetryListener();

        recyclerView = findView(R.id.rv_live_event);
        // The adapter receives only the status values present at this point; later changes reach
        // it only through setLive2.
        msgAdapter = new FootballMatchMsgAdapter(displayItems, matchStatusCode, matchStatus);
        recyclerView.setAdapter(msgAdapter);
        switchLayout = findView(R.id.llSwitch);
        showGoalImage = findView(R.id.ivShowGoal);

        initHeader(recyclerView);
        initFooter(recyclerView);
    }

    /**
     * True only for the value 1. Header and footer pass matchStatus here, not matchStatusCode.
     */
    private boolean isNotStarted(int statusCode) {
        return 1 == statusCode;
    }

    /**
     * Inflates a fresh header on each call and replaces any earlier one. Its child views are
     * cached in fields that bindStatistics, switchTab and the event progress observer use later.
     */
    private void initHeader(RecyclerView recyclerView) {
        if (headerView != null) {
            recyclerView.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.h_dn, recyclerView, false);
        goalKicksView = headerView.findViewById(R.id.footballGoalKicks);
        shootOnGoalView = headerView.findViewById(R.id.footballShootOnGoal);
        possessionView = headerView.findViewById(R.id.footballPossession);
        contrastSoccerView = headerView.findViewById(R.id.football_contrastSoccer_view);
        msgTitleLayout = headerView.findViewById(R.id.rlMsgTitle);
        eventSwitchGroup = headerView.findViewById(R.id.rgEventSwitch);
        keyEventButton = headerView.findViewById(R.id.rbKey);
        allEventButton = headerView.findViewById(R.id.rbAll);
        divider1 = headerView.findViewById(R.id.rg_divider_1);
        divider2 = headerView.findViewById(R.id.rg_divider_2);
        eventProgressView = headerView.findViewById(R.id.mev_football_event_progress);
        ImageView hostLogoImageView = headerView.findViewById(R.id.iv_football_host_logo);
        ImageView guestLogoImageView = headerView.findViewById(R.id.iv_football_guest_logo);
        progressContainer = headerView.findViewById(R.id.ll_football_progress_container);

        if (headerView != null) {
            msgAdapter.removeHeaderView(headerView);
        }
        msgAdapter.setHeaderView(headerView);

        ImgLoadUtil.loadMipmapPlaceholder(getContext(), hostLogo, hostLogoImageView);
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), guestLogo, guestLogoImageView);
        onHeaderInflated();
        // Weather goes into the header for status 1, otherwise into the footer
        if (isNotStarted(matchStatus)) {
            showWeather((ViewGroup) headerView.findViewById(R.id.clWeatherRoot));
        }
    }

    /**
     * Returns without inflating anything when there is no match, no weather info, or a weather
     * type of 0, so the container stays empty. Because inflate is called with attachToRoot true,
     * it returns weatherRoot itself, and the lookups below search the newly attached children.
     */
    private void showWeather(ViewGroup weatherRoot) {
        if (matchItem == null || matchItem.getWeatherInfo() == null || matchItem.getWeatherInfo().type == 0) {
            return;
        }

        WeatherInfoBean weatherInfo = matchItem.getWeatherInfo();
        View weatherView = LayoutInflater.from(getContext()).inflate(R.layout.h_30, weatherRoot, true);

        TextView humidityText = weatherView.findViewById(R.id.tvWeatherValueOne);
        // A value that already starts with the humidity label is used as is, so the label is never
        // doubled. Any other value, including null, gets the label prepended; for example "85%"
        // becomes the label followed by "85%".
        humidityText.setText(
            weatherInfo.humidity != null && weatherInfo.humidity.startsWith("湿度") ?
                weatherInfo.humidity :
                "湿度：" + weatherInfo.humidity
        );


        TextView temperatureText = weatherView.findViewById(R.id.tvWeatherValueTwo);
        temperatureText.setText("温度：" + weatherInfo.temperature);

        TextView skyText = weatherView.findViewById(R.id.tvWeatherValueThree);
        skyText.setText("天气：" + weatherInfo.sky);

        TextView windText = weatherView.findViewById(R.id.tvWeatherValueFour);
        windText.setText("风速：" + weatherInfo.windSpeed);

        TextView pressureText = weatherView.findViewById(R.id.tvWeatherValueFive);
        // A null or empty pressure is shown as "-" instead of a blank.
        String pressureValue = TextUtils.isEmpty(weatherInfo.pressure) ? "-" : weatherInfo.pressure;
        pressureText.setText("气压：" + pressureValue);


        ImageView weatherBgImage = weatherView.findViewById(R.id.stvImWeatherBg);
        // The background resource is picked from the numeric weather type.
        int bgRes = WeatherBgUtil.INSTANCE.getBackgroundRes(weatherInfo.type);
        weatherBgImage.setBackgroundResource(bgRes);
        // The weather animation plays only when the host activity is a BaseMatchActivity; any
        // other host just shows the static weather.
        if(getActivity() instanceof BaseMatchActivity){
            ((BaseMatchActivity)getActivity()).playWeatherAnim(weatherInfo.type);
        }
    }

    /**
     * Inflates a fresh footer and replaces any earlier one. The empty-state layout, stadium text,
     * root layout and logo row it holds are toggled by the show methods.
     */
    private void initFooter(RecyclerView recyclerView) {
        if (footerView != null) {
            recyclerView.removeView(footerView);
        }
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.h_dl, recyclerView, false);
        rootLayout = footerView.findViewById(R.id.llRoot);
        footLogoLayout = footerView.findViewById(R.id.llFootLogo);
        emptyLayout = footerView.findViewById(R.id.layout_empty);
        fieldText = footerView.findViewById(R.id.tvField);

        if (footerView != null) {
            msgAdapter.removeFooterView(footerView);
        }

        msgAdapter.setFooterView(footerView);
        // This is the complement of the check in initHeader, so weather appears in exactly one of
        // header or footer.
        if (!isNotStarted(matchStatus)) {
            showWeather((ViewGroup) footerView.findViewById(R.id.clWeatherRoot));
        }
    }

    /**
     * With status code 0, the title is hidden (all flags are still false) and only the match item
     * is requested. dataStarted stays false until a status 2 or 3 push starts full loading. Any
     * other code starts the full load and the refresh timer right away.
     */
    @Override
    protected void initData() {
        statisticsMap = new LinkedHashMap<>();

        if (matchStatusCode == 0) {
            updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
            viewModel.loadMatchItem(matchId + "");
        } else {
            dataStarted = true;
            showPageLoading();
            loadAllData();
            observeRefreshTimer();
            // isLive becomes true for any nonzero code except 100, 40, 41, 42 and 43; for example,
            // code 1 gives true and code 41 leaves it false.
            if (matchStatusCode != 100
                && matchStatusCode != 40
                && matchStatusCode != 41
                && matchStatusCode != 42
                && matchStatusCode != 43) {
                isLive = true;
            }
        }

        // Registered on both branches, so a match that has not started yet can still begin loading
        // when a push arrives.
        observePushEvents();
    }

    /**
     * The subscription goes through ImPsParser for this matchId, and both bus observers are bound
     * to this fragment's lifecycle.
     */
    private void observePushEvents() {
        ImPsParser.subscribeMatch(1, matchId);
        LiveEventBus.get("status_football_single", PushStatus.class).observe(this, pushStatusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchObserver);
    }

    /**
     * Called on success and on error by the statistics, event phrase and paged phrase observers,
     * so the loading view and the pull-to-refresh spinner close however the request ends.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        // Pushed statistics go straight to bindStatistics without checking dataStarted.
        LiveEventBus.get("statisticsSoccer_single", FootballStatisticsSoccer.class)
            .observe(this, this::onStatisticsPush);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The goal toggle comes back only on the key or goal tab, and only when
                        // highlight events exist.
                        if (selectedTabId == R.id.rbKey || selectedTabId == R.id.rbGoal) {
                            showGoalImage.setVisibility(hasHighlightEvents ? View.VISIBLE : View.GONE);
                        }
                        if (eventDataLoaded || phraseDataLoaded) {
                            updateSwitchVisibility(View.VISIBLE);
                        }
                        break;

                    // While the list is being dragged, the goal toggle is hidden whatever tab is
                    // selected.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        showGoalImage.setVisibility(View.GONE);
                        if (eventDataLoaded || phraseDataLoaded) {
                            updateSwitchVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        });

        // Selecting the toggle renders the goal tab by calling the listener directly. Deselecting
        // it checks the key button, which can already fire the listener if the checked button
        // changes. The explicit call after that makes sure the key tab renders even when it was
        // already checked.
        showGoalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoalImage.setSelected(!showGoalImage.isSelected());
                if (showGoalImage.isSelected()) {
                    eventSwitchListener.onCheckedChanged(eventSwitchGroup, R.id.rbGoal);
                } else {
                    eventSwitchGroup.check(R.id.rbKey);
                    eventSwitchListener.onCheckedChanged(eventSwitchGroup, R.id.rbKey);
                }
            }
        });
        VibratorManager.Companion.hookViews(showGoalImage);

        eventSwitchGroup.setOnCheckedChangeListener(eventSwitchListener);

        // Before data has started, only the title row is refreshed; after that, any non-null
        // result is bound. On error, the page error view is shown with an empty message.
        viewModel.getStatistics().observe(this, new LiveDataObserver<FootballStatisticsSoccer>() {

            @Override
            public void onSuccess(FootballStatisticsSoccer data) {
                finishLoading();
                if (!dataStarted) {
                    updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
                } else if (data != null) {
                    bindStatistics(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                finishLoading();
                showPageError("");
            }

        });
        viewModel.getEventPhrases().observe(this,
            new LiveDataObserver<List<EventPhraseBean>>() {

                @Override
                public void onSuccess(List<EventPhraseBean> data) {
                    finishLoading();
                    if (!dataStarted) {
                        updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
                    } else if (data != null && data.size() > 0) {
                        // A last element with type id 0 counts as stadium info: its content fills
                        // the footer text and it is removed before the list is stored. For
                        // example, [goal, card, type 0] sets the text and leaves [goal, card].
                        int lastIndex = data.size() - 1;
                        EventPhraseBean fieldBean = data.get(lastIndex);
                        if (fieldBean.getTypeId() == 0) {
                            String fieldInfo = fieldBean.getContent();
                            fieldText.setText(TextUtils.isEmpty(fieldInfo) ? "暂无球场信息" : fieldInfo);
                            data.remove(lastIndex);
                        }
                        // Stored before switchTab so the render below uses the new list.
                        eventPhrases = data;
                        switchTab(selectedTabId);
                        int length = data.size();
                        // The scan stops at the first type id 9. Lists without one leave
                        // hasHighlightEvents as it was.
                        for (int i = 0; i < length; i++) {
                            if (9 == data.get(i).getTypeId()) {
                                hasHighlightEvents = true;
                                break;
                            }
                        }
                        if (selectedTabId == R.id.rbKey || selectedTabId == R.id.rbGoal) {
                            showGoalImage.setVisibility(hasHighlightEvents ? View.VISIBLE : View.GONE);
                        }
                        // The flag is set after rendering; updateMsgTitle then sees it and shows
                        // the title row.
                        eventDataLoaded = true;
                        updateSwitchVisibility(View.VISIBLE);
                        updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    finishLoading();
                    showPageError("");
                }

            });
        // A non-empty page replaces every stored phrase. An empty or null page keeps the previous
        // phrases on screen.
        viewModel.pagedMatchPhrases.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                finishLoading();
                if (!dataStarted) {
                    updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
                } else if (data != null && data.size() > 0) {
                    if (matchPhrases == null) {
                        return;
                    }
                    if (!matchPhrases.isEmpty()) {
                        matchPhrases.clear();
                    }
                    matchPhrases.addAll(data);
                    switchTab(selectedTabId);
                    phraseDataLoaded = true;
                    updateSwitchVisibility(View.VISIBLE);
                    updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
                }
            }

            @Override
            public void onError(int code, String msg) {
                finishLoading();
                showPageError("");
            }
        });
        // Triggered by onRefreshTimer with the id of the first stored phrase, and the results are
        // inserted at the front. This observer neither calls finishLoading nor handles errors.
        viewModel.rangeMatchPhrases.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {//加载当前节点之前的文字直播
                if (!dataStarted) {
                    updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
                } else if (data != null && data.size() > 0) {
                    if (matchPhrases == null) {
                        return;
                    }
                    matchPhrases.addAll(0, data);
                    switchTab(selectedTabId);
                    phraseDataLoaded = true;
                    updateSwitchVisibility(View.VISIBLE);
                    updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
                }
            }
        });
        // The progress strip is hidden for a null or empty list and shown otherwise. Match status
        // and injury values from updateInjuryTime are stamped onto the data before it is bound.
        viewModel.eventProgress.observe(this, new LiveDataObserver<FootballMatchEventProgress>() {
            @Override
            public void onSuccess(FootballMatchEventProgress data) {
                if (progressContainer != null) {
                    if (data == null || ListUtil.isEmpty(data.getList())) {
                        progressContainer.setVisibility(View.GONE);
                    } else {
                        progressContainer.setVisibility(View.VISIBLE);
                        eventProgressView.requestLayout();
                    }
                }
                if (data == null) {
                    return;
                }
                data.setMatchStatus(matchStatus);
                data.setTimeInjuryAdd45(firstHalfInjuryText);
                data.setTimeInjuryAdd90(secondHalfInjuryText);
                data.setTimeInjury(timeInjury);
                if (eventProgressView != null) {
                    // Binding is deferred to the view's message queue instead of running inside
                    // the observer, after the layout request above.
                    eventProgressView.post(new Runnable() {
                        @Override
                        public void run() {
                            eventProgressView.bindProgress(data, FootballMatchOutsFragment.this);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the strip is forced visible only for a live match; otherwise its
                // visibility is left unchanged.
                if (isLive && progressContainer != null) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // Overwrites the stadium text only when the loaded match item has stadium info, so an
        // empty value keeps whatever the event phrase list set.
        viewModel.matchItem.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean data) {
                if (!TextUtils.isEmpty(data.getStadiumInfo())) {
                    fieldText.setText(TextUtils.isEmpty(data.getStadiumInfo()) ? "暂无球场信息" : data.getStadiumInfo());
                }
            }
        });


    }

    /**
     * Renders the stored data for the chosen tab and sets the goal toggle and dividers: divider2
     * shows only on the key tab and divider1 only on the statistics tab. An unknown id changes
     * nothing.
     */
    private void switchTab(int checkedId) {
        if (R.id.rbKey == checkedId) {
            // The cast is unchecked because the field is a wildcard list; the show methods then
            // cast each element to EventPhraseBean.
            showKeyEvents((List<MultiItemEntity>) eventPhrases);
            showGoalImage.setVisibility(hasHighlightEvents ? View.VISIBLE : View.GONE);
            divider1.setVisibility(View.INVISIBLE);
            divider2.setVisibility(View.VISIBLE);
        } else if (R.id.rbGoal == checkedId) {
            showGoalEvents((List<MultiItemEntity>) eventPhrases);
            showGoalImage.setVisibility(hasHighlightEvents ? View.VISIBLE : View.GONE);
            divider1.setVisibility(View.INVISIBLE);
            divider2.setVisibility(View.INVISIBLE);
        } else if (R.id.rbAll == checkedId) {
            showAllPhrases();
            showGoalImage.setVisibility(View.GONE);
            divider1.setVisibility(View.INVISIBLE);
            divider2.setVisibility(View.INVISIBLE);
        } else if (R.id.rbStatistic == checkedId) {
            showStatistics();
            showGoalImage.setVisibility(View.GONE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Strips the shared list's header first so it is not counted, then copies goal events into a
     * new list with item type 3, adding a type 4 team header only when at least one goal exists.
     * For example, five events with two goals show three items; no goals shows the empty layout.
     */
    private void showGoalEvents(List<MultiItemEntity> eventPhrases) {
        removeTeamHeader(eventPhrases);
        List<MultiItemEntity> goalEventList = new ArrayList<>();
        for (int i = 0; i < eventPhrases.size(); i++) {
            EventPhraseBean eventPhraseBean = (EventPhraseBean) eventPhrases.get(i);
            if (eventPhraseBean.isGoalEvent()) {
                eventPhraseBean.setItemType(3);
                goalEventList.add(eventPhraseBean);
            }
        }
        if (!goalEventList.isEmpty()) {
            EventPhraseBean teamLogoBean = new EventPhraseBean();
            teamLogoBean.setItemType(4);
            teamLogoBean.setHostTeamName(hostName);
            teamLogoBean.setHostTeamLogo(hostLogo);
            teamLogoBean.setGuestTeamName(guestName);
            teamLogoBean.setGuestTeamLogo(guestLogo);
            goalEventList.add(0, teamLogoBean);
        }

        displayItems.clear();
        displayItems.addAll(goalEventList);
        msgAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(goalEventList.isEmpty() ? View.VISIBLE : View.GONE);
        rootLayout.setBackgroundResource(R.drawable.o_p3);
        rootLayout.setVisibility(View.VISIBLE);
        footLogoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Works on the passed list in place: it drops the leading header, sets every item to type 3,
     * removes entries with type id 0, and adds a type 4 header at the front. When matchStatus is
     * 2, a type 8 tag is inserted at index 1, right after the header.
     */
    private void showKeyEvents(List<MultiItemEntity> eventPhrases) {
        removeTeamHeader(eventPhrases);
        Iterator<MultiItemEntity> it = eventPhrases.iterator();
        while (it.hasNext()) {
            EventPhraseBean eventPhraseBean = (EventPhraseBean) it.next();
            eventPhraseBean.setItemType(3);
            if (eventPhraseBean.getTypeId() == 0) {
                it.remove();
            }
        }
        if (!eventPhrases.isEmpty()) {
            EventPhraseBean teamLogoBean = new EventPhraseBean();
            teamLogoBean.setItemType(4);
            teamLogoBean.setHostTeamName(hostName);
            teamLogoBean.setHostTeamLogo(hostLogo);
            teamLogoBean.setGuestTeamName(guestName);
            teamLogoBean.setGuestTeamLogo(guestLogo);
            eventPhrases.add(0, teamLogoBean);
        }

        // The header was added just before, so the list is non-empty whenever events remain and
        // the tag always lands after it.
        if (matchStatus == 2 && !eventPhrases.isEmpty() && eventPhrases.size() > 0) {
            EventPhraseBean liveTypeIdTag = new EventPhraseBean();
            liveTypeIdTag.setItemType(8);
            liveTypeIdTag.setContent("直播中");
            eventPhrases.add(1, liveTypeIdTag);
        }

        displayItems.clear();
        displayItems.addAll(eventPhrases);
        msgAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(eventPhrases.isEmpty() ? View.VISIBLE : View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
    }

    // Drops a leading team header item (item type 4) so it is not added twice
    private void removeTeamHeader(List<MultiItemEntity> eventPhrases) {
        // Only index 0 is checked, which is where each show method puts the header.
        if (!eventPhrases.isEmpty() && eventPhrases.get(0) instanceof EventPhraseBean
            && 4 == ((EventPhraseBean) eventPhrases.get(0)).getItemType()) {
            eventPhrases.remove(0);
        }
    }

    /**
     * buildStatisticItems clears the list on each rebuild, and removeTeamHeader covers re-renders
     * in between, so the list holds only one header.
     */
    private void showStatistics() {
        removeTeamHeader(statisticItems);
        if (!statisticItems.isEmpty()) {
            EventPhraseBean teamLogoBean = new EventPhraseBean();
            teamLogoBean.setItemType(4);
            teamLogoBean.setHostTeamName(hostName);
            teamLogoBean.setHostTeamLogo(hostLogo);
            teamLogoBean.setGuestTeamName(guestName);
            teamLogoBean.setGuestTeamLogo(guestLogo);
            statisticItems.add(0, teamLogoBean);
        }
        displayItems.clear();
        displayItems.addAll(statisticItems);
        msgAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(statisticItems.isEmpty() ? View.VISIBLE : View.GONE);
        rootLayout.setBackgroundResource(R.drawable.o_p3);
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void updateSwitchVisibility(int visibility) {
    }

    /**
     * The title row shows as soon as any one of the three data sets has loaded and is hidden while
     * none has.
     */
    private void updateMsgTitle(boolean isEventDataLoaded, boolean isPhraseDataLoaded, boolean isStatisticsLoaded) {
        if (isEventDataLoaded || isPhraseDataLoaded || isStatisticsLoaded) {
            msgTitleLayout.setVisibility(View.VISIBLE);
        } else {
            msgTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both callers set dataStarted to true, and handlePushStatus calls this only while it is
     * false, so a push cannot add a second timer observer after initData already added one.
     */
    private void observeRefreshTimer() {
        LiveEventBus.get("KEY_TimeToRefreshScoreDataDetial", TimeToRefreshScoreDataEvent.class)
            .observe(this, this::onRefreshTimer);
    }

    private void onStatisticsPush(FootballStatisticsSoccer bean) {
        if (bean != null) {
            bindStatistics(bean);
        }
    }

    private void initRetryListener() {
        this.placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    /**
     * Shows the loading view and repeats the full load; the observers hide it again on success or
     * error.
     */
    private void onRetryClick(View view) {
        showPageLoading();
        loadAllData();
    }

    /**
     * Reloads statistics, events and progress, but for the commentary it requests only a range
     * anchored at the first stored phrase, which the range observer prepends. With no phrases
     * stored, no commentary request is made.
     */
    private void onRefreshTimer(TimeToRefreshScoreDataEvent event) {
        viewModel.loadStatistics(matchId);
        viewModel.loadEventPhrases(matchId);
        viewModel.loadEventProgress(matchId);
        if (matchPhrases == null || matchPhrases.isEmpty()) {
            return;
        } else {
            MultiItemEntity multiItemEntity = matchPhrases.get(0);
            if (multiItemEntity instanceof MatchPhraseBean) {
                MatchPhraseBean matchPhraseBean = (MatchPhraseBean) multiItemEntity;
                viewModel.loadRangeMatchPhrases(matchId, matchPhraseBean.getId());
            }
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadAllData();
    }

    void onHeaderInflated() {

    }

    /**
     * Five independent requests; each result arrives through its own observer, so the order of
     * completion is not fixed.
     */
    private void loadAllData() {
        viewModel.loadStatistics(matchId);
        viewModel.loadEventPhrases(matchId);
        viewModel.loadPagedMatchPhrases(matchId);
        viewModel.loadEventProgress(matchId);
        viewModel.loadMatchItem(matchId + "");
    }

    /**
     * Converted to a PushStatus so dispatch pushes and status pushes share one handler.
     */
    private void onDispatchMatch(DispatchMatchBean data) {
        if (data != null) {
            PushStatus pushStatus = new PushStatus();
            pushStatus.setStatus(data.getMatchStatus());
            pushStatus.setMatchId(data.getMatchId());
            handlePushStatus(pushStatus);
        }
    }

    private void onPushStatus(PushStatus data) {
        if (data != null) {
            handlePushStatus(data);
        }
    }

    /**
     * Status 4 for this match clears isLive. Status 2 or 3 starts full loading once if it has not
     * started, and isLive ends true only for 2. For example, status 3 with dataStarted false loads
     * everything, starts the timer and leaves isLive false. The adapter receives the current flag
     * even for pushes about other matches.
     */
    private void handlePushStatus(PushStatus pushStatus) {
        if (matchId == pushStatus.getMatchId() && pushStatus.getStatus() == 4) {
            isLive = false;
        } else if (matchId == pushStatus.getMatchId()
            && (pushStatus.getStatus() == 2
            || pushStatus.getStatus() == 3)) {
            isLive = false;
            if (!dataStarted) {
                dataStarted = true;
                loadAllData();
                observeRefreshTimer();
            }
            if (2 == pushStatus.getStatus()) {

                isLive = true;
            }
        }

        msgAdapter.setLive2(isLive);
    }

    /**
     * Kept in fields so the exact observer instances are the ones passed to observe in
     * observePushEvents.
     */
    private Observer<DispatchMatchBean> dispatchObserver=(Observer<DispatchMatchBean>) bean -> {
        onDispatchMatch(bean);
    };

    private Observer<PushStatus> pushStatusObserver=status -> {
                onPushStatus(status);
    };


    /**
     * Records the tab before rendering, so later data arrivals re-render the same tab.
     */
    RadioGroup.OnCheckedChangeListener eventSwitchListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            selectedTabId = checkedId;
            switchTab(checkedId);
        }
    };


    /**
     * Packs the match under the key that initView reads back.
     */
    public static FootballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        FootballMatchOutsFragment fragment = new FootballMatchOutsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the stored phrases into a new list. When it is non-empty, a type 13 item is added at
     * the front if the argument match status is 2, or a type 12 item if it is above 2, and a type
     * 11 item is added at the end. For example, three phrases with status 2 show five items.
     */
    private void showAllPhrases() {
        List<MatchPhraseBean> phraseItems = new ArrayList<>();
        for (MultiItemEntity phraseEntity : matchPhrases) {
            phraseItems.add((MatchPhraseBean) phraseEntity);
        }
        if (phraseItems.size() > 0) {
            if (matchItem.getMatchStatus() == 2) {
                MatchPhraseBean liveStatusBean = new MatchPhraseBean();
                liveStatusBean.setItemType(13);
                phraseItems.add(0, liveStatusBean);
            } else if (matchItem.getMatchStatus() > 2) {
                MatchPhraseBean endedStatusBean = new MatchPhraseBean();
                endedStatusBean.setItemType(12);
                phraseItems.add(0, endedStatusBean);
            }
            MatchPhraseBean endMsgBean = new MatchPhraseBean();
            endMsgBean.setItemType(11);
            phraseItems.add(endMsgBean);
        }
        displayItems.clear();
        displayItems.addAll(Arrays.asList(phraseItems.toArray(new MatchPhraseBean[0])));
        msgAdapter.notifyDataSetChanged();
        msgAdapter.setLive2(isLive);
        // Empty state follows the stored phrases; the added marker items never count.
        emptyLayout.setVisibility(matchPhrases.isEmpty() ? View.VISIBLE : View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps injury time only in the matching half. With status code 1, injury 3 and timePlayed
     * 2760 (at least 45*60 = 2700), the first-half text becomes "HT +3'". With status code 2,
     * injury 4 and timePlayed 5500 (at least 5400), the text becomes "90 +4'". Any other case
     * zeroes both texts and timeInjury.
     */
    public void updateInjuryTime(MatchItemBean matchItemBean) {
        timeInjury = matchItemBean.getTimeInjuryAdd();
        matchStatus = matchItemBean.getMatchStatus();
        if (matchItemBean.getMatchStatusCode() == 1 && matchItemBean.getTimeInjuryAdd() > 0 && matchItemBean.getTimePlayed() >= 45 * 60) {
            secondHalfInjuryText = "";
            firstHalfInjuryText = "HT +" + matchItemBean.getTimeInjuryAdd() + "'";
        } else if (matchItemBean.getMatchStatusCode() == 2 && matchItemBean.getTimeInjuryAdd() > 0 && matchItemBean.getTimePlayed() >= 90 * 60) {
            firstHalfInjuryText = "";
            secondHalfInjuryText = "90 +" + matchItemBean.getTimeInjuryAdd() + "'";
        } else {
            timeInjury = 0;
            firstHalfInjuryText = "";
            secondHalfInjuryText = "";
        }

        // Reloading only after the view model exists and a real match id is set lets the next
        // progress result carry the new injury values.
        if (viewModel != null && matchId > 0) {
            loadAllData();
        }
    }

    // Only statistics where at least one team has a positive value are listed
    private void buildStatisticItems(FootballStatisticsSoccer bean) {
        // The put order here fixes the LinkedHashMap order and therefore the row order; putting an
        // existing key again keeps its first position.
        statisticsMap.put(statisticKeys[0], bean.getBigChances());
        statisticsMap.put(statisticKeys[1], bean.getFreeKicks());
        statisticsMap.put(statisticKeys[2], bean.getThrowIns());
        statisticsMap.put(statisticKeys[3], bean.getFouls());
        statisticsMap.put(statisticKeys[4], bean.getPass());
        statisticsMap.put(statisticKeys[5], bean.getAccuratePasses());
        statisticsMap.put(statisticKeys[6], bean.getCrosses());
        statisticsMap.put(statisticKeys[7], bean.getCrossesSuccess());
        statisticsMap.put(statisticKeys[8], bean.getLongBalls());
        statisticsMap.put(statisticKeys[9], bean.getLongBallsSuccess());
        statisticsMap.put(statisticKeys[10], bean.getAerialsWon());
        statisticsMap.put(statisticKeys[11], bean.getClearances());

        if (statisticItems != null && !statisticItems.isEmpty()) {
            statisticItems.clear();
        }

        for (String key : statisticsMap.keySet()) {
            ScoreBean score = statisticsMap.get(key);
            MatchCompareView matchCompareView = new MatchCompareView(mContext);
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = key;
            if (score != null) {
                // A missing team value is shown as "0" and counted as 0. For example, fouls of 12
                // and null give "12" against "0"; two zeros or two nulls drop the row.
                model.hostText = score.getTeam1() == null ? "0" : score.getTeam1().toString();
                model.hostValue = score.getTeam1() == null ? 0 : score.getTeam1();
                model.guestText = score.getTeam2() == null ? "0" : score.getTeam2().toString();
                model.guestValue = score.getTeam2() == null ? 0 : score.getTeam2();
            } else {
                model.hostText = "0";
                model.hostValue = 0;
                model.guestText = "0";
                model.guestValue = 0;
            }
            if (model.hostValue > 0 || model.guestValue > 0) {
                matchCompareView.setData(model);
                FootballMatchStatistics footballStatistics = new FootballMatchStatistics(model);
                statisticItems.add(footballStatistics);
            }
        }
    }

    /**
     * Updates the header widgets and the statistics list separately. The contrast view updates
     * when any of five pairs has a non-null side, and each arc gauge only when both of its sides
     * are non-null. The list is rebuilt when any of the twelve list statistics has a non-null
     * side, and the title row is refreshed at the end in every case.
     */
    private void bindStatistics(FootballStatisticsSoccer bean) {
        Integer yellowCardTeam1 = null, yellowCardTeam2 = null;
        Integer redCardTeam1 = null, redCardTeam2 = null;
        Integer cornerKickTeam1 = null, cornerKickTeam2 = null;
        Integer attackTeam1 = null, attackTeam2 = null;
        Integer fangerAttackTeam1 = null, fangerAttackTeam2 = null;

        ScoreBean yellowCard = bean.getYellowCards();
        if (null != yellowCard) {
            yellowCardTeam1 = yellowCard.getTeam1();
            yellowCardTeam2 = yellowCard.getTeam2();
        }

        ScoreBean redCard = bean.getRedCards();
        if (null != redCard) {
            redCardTeam1 = redCard.getTeam1();
            redCardTeam2 = redCard.getTeam2();
        }

        ScoreBean cornerKick = bean.getCornerKicks();
        if (null != cornerKick) {
            cornerKickTeam1 = cornerKick.getTeam1();
            cornerKickTeam2 = cornerKick.getTeam2();
        }

        ScoreBean attack = bean.getAttack();
        if (null != attack) {
            attackTeam1 = attack.getTeam1();
            attackTeam2 = attack.getTeam2();
        }

        ScoreBean fangerAttack = bean.getDangerAttack();
        if (null != fangerAttack) {
            fangerAttackTeam1 = fangerAttack.getTeam1();
            fangerAttackTeam2 = fangerAttack.getTeam2();
        }

        if (attackTeam1 != null || attackTeam2 != null || fangerAttackTeam1 != null || fangerAttackTeam2 != null ||
            yellowCardTeam1 != null || yellowCardTeam2 != null || redCardTeam1 != null || redCardTeam2 != null ||
            cornerKickTeam1 != null || cornerKickTeam2 != null) {
            contrastSoccerView.setContrastSoccerBean(bean);
        }

        ScoreBean goalKicks = bean.getGoalKicks();
        Integer goalTeam1;
        Integer goalTeam2;
        if (null != goalKicks) {
            goalTeam1 = goalKicks.getTeam1();
            goalTeam2 = goalKicks.getTeam2();
            // A gauge with one side missing keeps its previous values instead of showing a partial
            // pair.
            if (null != goalTeam1 && null != goalTeam2) {
                goalKicksView.setValues(goalTeam1, goalTeam2);
            }
        }
        ScoreBean shootOnGoal = bean.getShootOnGoal();
        Integer shootOnGoalTeam1;
        Integer shootOnGoalTeam2;
        if (null != shootOnGoal) {
            shootOnGoalTeam1 = shootOnGoal.getTeam1();
            shootOnGoalTeam2 = shootOnGoal.getTeam2();
            if (null != shootOnGoalTeam1 && null != shootOnGoalTeam2) {
                shootOnGoalView.setValues(shootOnGoalTeam1, shootOnGoalTeam2);
            }
        }

        ScoreBean possession = bean.getPossession();
        Integer possessionTeam1;
        Integer possessionTeam2;
        if (null != possession) {
            possessionTeam1 = possession.getTeam1();
            possessionTeam2 = possession.getTeam2();
            if (null != possessionTeam1 && null != possessionTeam2) {
                possessionView.setValues(possessionTeam1, possessionTeam2);
            }
        }

        ScoreBean statistics = bean.getBigChances();
        Integer statisticsTeam1 = null, statisticsTeam2 = null;
        if (null != statistics) {
            statisticsTeam1 = statistics.getTeam1();
            statisticsTeam2 = statistics.getTeam2();
        }

        ScoreBean freeKicks = bean.getFreeKicks();
        Integer freeKicksTeam1 = null, freeKicksTeam2 = null;
        if (null != freeKicks) {
            freeKicksTeam1 = freeKicks.getTeam1();
            freeKicksTeam2 = freeKicks.getTeam2();
        }

        ScoreBean throwIns = bean.getThrowIns();
        Integer throwInsTeam1 = null, throwInsTeam2 = null;
        if (null != throwIns) {
            throwInsTeam1 = throwIns.getTeam1();
            throwInsTeam2 = throwIns.getTeam2();
        }

        ScoreBean fouls = bean.getFouls();
        Integer foulsTeam1 = null, foulsTeam2 = null;
        if (null != fouls) {
            foulsTeam1 = fouls.getTeam1();
            foulsTeam2 = fouls.getTeam2();
        }

        ScoreBean passes = bean.getPass();
        Integer passesTeam1 = null, passesTeam2 = null;
        if (null != passes) {
            passesTeam1 = passes.getTeam1();
            passesTeam2 = passes.getTeam2();
        }

        ScoreBean accuratePasses = bean.getAccuratePasses();
        Integer accuratePassesTeam1 = null, accuratePassesTeam2 = null;
        if (null != accuratePasses) {
            accuratePassesTeam1 = accuratePasses.getTeam1();
            accuratePassesTeam2 = accuratePasses.getTeam2();
        }

        ScoreBean crosses = bean.getCrosses();
        Integer crossesTeam1 = null, crossesTeam2 = null;
        if (null != crosses) {
            crossesTeam1 = crosses.getTeam1();
            crossesTeam2 = crosses.getTeam2();
        }

        ScoreBean crossesSuccess = bean.getCrossesSuccess();
        Integer crossesSuccessTeam1 = null, crossesSuccessTeam2 = null;
        if (null != crossesSuccess) {
            crossesSuccessTeam1 = crossesSuccess.getTeam1();
            crossesSuccessTeam2 = crossesSuccess.getTeam2();
        }

        ScoreBean longBalls = bean.getLongBalls();
        Integer longBallsTeam1 = null, longBallsTeam2 = null;
        if (null != longBalls) {
            longBallsTeam1 = longBalls.getTeam1();
            longBallsTeam2 = longBalls.getTeam2();
        }

        ScoreBean longBallsSuccess = bean.getLongBallsSuccess();
        Integer longBallsSuccessTeam1 = null, longBallsSuccessTeam2 = null;
        if (null != longBallsSuccess) {
            longBallsSuccessTeam1 = longBallsSuccess.getTeam1();
            longBallsSuccessTeam2 = longBallsSuccess.getTeam2();
        }

        ScoreBean aerialsWon = bean.getAerialsWon();
        Integer aerialsWonTeam1 = null, aerialsWonTeam2 = null;
        if (null != aerialsWon) {
            aerialsWonTeam1 = aerialsWon.getTeam1();
            aerialsWonTeam2 = aerialsWon.getTeam2();
        }

        ScoreBean clearances = bean.getClearances();
        Integer clearancesTeam1 = null, clearancesTeam2 = null;
        if (null != clearances) {
            clearancesTeam1 = clearances.getTeam1();
            clearancesTeam2 = clearances.getTeam2();
        }

        // This test is for non-null values while buildStatisticItems keeps only positive ones, so
        // twelve all-zero pairs still set statisticsLoaded but leave the list empty, and the
        // statistics tab then shows the empty layout.
        if (statisticsTeam1 != null || statisticsTeam2 != null || freeKicksTeam1 != null || freeKicksTeam2 != null ||
            throwInsTeam1 != null || throwInsTeam2 != null || foulsTeam1 != null || foulsTeam2 != null ||
            passesTeam1 != null || passesTeam2 != null || accuratePassesTeam1 != null || accuratePassesTeam2 != null ||
            crossesTeam1 != null || crossesTeam2 != null || crossesSuccessTeam1 != null || crossesSuccessTeam2 != null ||
            longBallsTeam1 != null || longBallsTeam2 != null || longBallsSuccessTeam1 != null || longBallsSuccessTeam2 != null ||
            aerialsWonTeam1 != null || aerialsWonTeam2 != null || clearancesTeam1 != null || clearancesTeam2 != null) {

            buildStatisticItems(bean);
            statisticsLoaded = true;
            // Only the statistics tab is re-rendered here, so a statistics push does not redraw
            // the event or commentary lists.
            if (selectedTabId == R.id.rbStatistic) {
                switchTab(selectedTabId);
            }
        }

        updateMsgTitle(eventDataLoaded, phraseDataLoaded, statisticsLoaded);
    }

}
