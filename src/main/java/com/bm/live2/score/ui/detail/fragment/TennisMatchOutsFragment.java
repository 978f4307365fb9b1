/*
 * Shows one tennis match's set-by-set scores, serve and break statistics, and a per-set event
 * list, all for the match given through newInstance. refreshData asks TennisMatchOutsVM for score,
 * stats and events. The three LiveData observers registered in bindEvent draw each result, and
 * each one ends the pull-to-refresh animation. Reloads come from a pull gesture, a 60-second bus
 * event, or a push status or dispatch message for this match that moves it to status 2 or 3. Push
 * score and stat messages only pass emptiness checks before hiding the loading state. matchItem
 * must be set before the view and data steps run, because initView, initData and every result
 * handler read it without a null check.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.data.TennisMatchEventBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.TennisMatchScore;
import com.bm.live2.common.im.entity.TennisStat;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.adapter.TennisMatchOutsAdapter;
import com.bm.live2.score.ui.detail.vm.TennisMatchOutsVM;
import com.bm.live2.score.ui.detail.widget.FootballMatchArcView;
import com.bm.live2.score.util.NumberUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseRefreshFragment for the view lookups, placeholder control, view model creation and
 * the order of the lifecycle hooks below.
 */
public class TennisMatchOutsFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    RecyclerView recyclerView;

    MatchItemBean matchItem;
    private SlidingTabLayout tabLayout;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Set number as a string starting at "1", mapped to that set's events. It stays null until the
     * first non-null events result arrives, and the tab listener checks for that.
     */
    private Map<String, List<TennisMatchEventBean>> matchEventPages = null;
    private TennisMatchOutsVM viewModel;

    /**
     * Created with the fragment rather than in initView, so it exists before the RecyclerView is
     * attached and before any events result arrives.
     */
    TennisMatchOutsAdapter adapter = new TennisMatchOutsAdapter();

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        refreshData();
    }

    @Override
    protected void bindEvent() {
        // Reloads score, stats and events each time the shared 60-second refresh event is posted,
        // for as long as this fragment's lifecycle is active.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(this, this::onRefreshEvent);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions start at 0 and map keys start at "1", so position 0 shows the
                // events under "1". The size check only bounds the position and assumes the keys
                // run from "1" to the map size without gaps.
                if (matchEventPages != null && position < matchEventPages.size()) {
                    adapter.setNewData(matchEventPages.get("" + (position + 1)));
                }


            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // These need viewModel from initVM and tabLayout from initView, so both must have run
        // before bindEvent.
        viewModel.getScoreData().observe(this, this::onScoreResult);
        viewModel.getStatData().observe(this, this::onStatResult);
        viewModel.eventsData.observe(this, this::onEventsResult);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.h_qr;
    }

    @Override
    protected void initData() {
        observeEvents();
        // A match status code of 0 shows the empty placeholder and makes no request. Push
        // observers are still registered first, so a later status push can start loading anyway.
        if (matchItem.getMatchStatusCode() == 0) {
            showPageEmpty(AppUtils.getString2(R.string.h_0j));
        } else {
            refreshData();
        }
    }


    private void observeEvents() {
        // Passes this match id to the push parser with the first argument 5 before the bus
        // observers are attached, so matching pushes can reach the keys below.
        ImPsParser.setCachedIds(5, matchItem.getMatchId());
        // Score and stat pushes only pass through the emptiness checks. Status and dispatch pushes
        // can trigger a full reload through handlePushStatus.
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).observe(this, scoreObserver);
        LiveEventBus.get("tennisStat_single", TennisStat.class).observe(this, statObserver);
        LiveEventBus.get("status_tennisball_single", PushStatus.class).observe(this, pushStatusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchObserver);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(TennisMatchOutsVM.class);
    }

    @Override
    protected void initView() {

        placeholderView = (PlaceholderView) findView(R.id.placeholder);//初始化loading loaded
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.rc_pan);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        tabLayout = (SlidingTabLayout) findView(R.id.slide_tab);
        initRefresh();

        // A second host or guest name marks a doubles pair. When it is empty, the whole row
        // holding that second player is hidden, not just the name.
        if (!TextUtils.isEmpty(matchItem.getHostTeamName())) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(), matchItem.getHostTeamLogo(), (ImageView) findView(R.id.v_hostTeamLogo));
            ((TextView) findView(R.id.tv_host_name)).setText(matchItem.getHostTeamName());
        }
        if (!TextUtils.isEmpty(matchItem.getHostTeamName2())) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(), matchItem.getHostTeamLogo2(), (ImageView) findView(R.id.v_hostTeamLogo2));
            ((TextView) findView(R.id.tv_host_name2)).setText(matchItem.getHostTeamName2());
        } else {
            ((LinearLayout) findView(R.id.v_hostTeamLogo2).getParent()).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(matchItem.getGuestTeamName())) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(), matchItem.getGuestTeamLogo(), (ImageView) findView(R.id.v_guestTeamLogo));
            ((TextView) findView(R.id.tv_guest_name)).setText(matchItem.getGuestTeamName());
        }
        if (!TextUtils.isEmpty(matchItem.getGuestTeamName2())) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(), matchItem.getGuestTeamLogo2(), (ImageView) findView(R.id.v_guestTeamLogo2));
            ((TextView) findView(R.id.tv_guest_name2)).setText(matchItem.getGuestTeamName2());
        } else {
            ((LinearLayout) findView(R.id.tv_guest_name2).getParent()).setVisibility(View.GONE);
        }


        // Period type 3 labels the match BO3. Any other value labels it BO5 and shows the fourth
        // and fifth set column titles from the start.
        if (matchItem.getPeriodType() == 3) {
            ((TextView) findView(R.id.tv_bo)).setText("BO3");
        } else {
            ((TextView) findView(R.id.tv_bo)).setText("BO5");
            findView(R.id.tv_score_title_4).setVisibility(View.VISIBLE);
            findView(R.id.tv_score_title_5).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * Looks only at the first set. A missing first set or a 0-0 first set counts as empty,
     * whatever the later sets hold.
     */
    private boolean isScoreEmpty(TennisMatchScore score) {

        if (score.getPeriod1() == null) {
            return true;
        }
        int hostScore = score.getPeriod1().getTeam1();
        int guestScore = score.getPeriod1().getTeam2();

        return hostScore == 0
                && guestScore == 0;
    }

    /**
     * Checks serve points, first-serve rate, double faults and break success rate for both
     * players. Stats outside these eight, such as aces or break counts, do not stop a message from
     * counting as empty.
     */
    private boolean isStatEmpty(TennisStat stat) {
        int hostShoot = stat.getHostServeScore();//发球分
        int guestShoot = stat.getGuestServeScore();

        int hostCorner = stat.getHostFirstServeRate();//一发率
        int guestCorner = stat.getGuestFirstServeRate();

        int hostFoul = stat.getHostDoubleHairMistake();//双误
        int guestFoul = stat.getGuestDoubleHairMistake();

        int hostYellowCard = stat.getHostBreakSuccessRate();//破发成功率
        int guestYellowCard = stat.getGuestBreakSuccessRate();

        return hostShoot == 0
                && guestShoot == 0
                && hostCorner == 0
                && guestCorner == 0
                && hostFoul == 0
                && guestFoul == 0
                && hostYellowCard == 0
                && guestYellowCard == 0;
    }

    /**
     * Fills set column "position" (1 to 5) in the host and guest score rows. The position is used
     * directly as the child index, so children 1 to 5 of each row hold the sets. current is the
     * set to highlight, and 0 highlights none.
     */
    void updatePeriodScore(TennisMatchScore.PeriodBean period, TennisMatchScore.PeriodBean tiebreak, int position, int current) {
        // For a live match (status 2) whose set has no data yet, a 0-0 placeholder is made only
        // when the status code is 500 plus the position. For example, code 503 at position 3 shows
        // 0:0 in the third set column, while sets 4 and 5 stay null.
        if (period == null && matchItem.getMatchStatus() == 2) {
            if (position == 1 && matchItem.getMatchStatusCode() == 501) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (position == 2 && matchItem.getMatchStatusCode() == 502) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (position == 3 && matchItem.getMatchStatusCode() == 503) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (position == 4 && matchItem.getMatchStatusCode() == 504) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (position == 5 && matchItem.getMatchStatusCode() == 505) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }

        }
        if (period != null) {

            // Each set cell is a RelativeLayout whose child 0 shows games won and whose child 1
            // shows the tiebreak points.
            ViewGroup hostParent = (RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(position);
            ((TextView) hostParent.getChildAt(0)).setText(period.getTeam1() + "");

            ViewGroup guestParent = (RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(position);
            ((TextView) guestParent.getChildAt(0)).setText(period.getTeam2() + "");
            // The current set uses the fixed highlight color on both sides. Otherwise a tie keeps
            // both sides in the normal style, and a decided set keeps the winner normal and mutes
            // the loser's style.
            if (position == current) {
                ((TextView) hostParent.getChildAt(0)).setTextColor(Color.parseColor("#ff4343"));
                ((TextView) guestParent.getChildAt(0)).setTextColor(Color.parseColor("#ff4343"));
            } else if (period.getTeam1() == period.getTeam2()) {
                SkinCompatResources.setTextAppearance(((TextView) hostParent.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                SkinCompatResources.setTextAppearance(((TextView) guestParent.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
            } else if (period.getTeam1() > period.getTeam2()) {
                SkinCompatResources.setTextAppearance(((TextView) hostParent.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                SkinCompatResources.setTextAppearance(((TextView) guestParent.getChildAt(0)), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            } else {
                SkinCompatResources.setTextAppearance(((TextView) hostParent.getChildAt(0)), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                SkinCompatResources.setTextAppearance(((TextView) guestParent.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
            }
            // INVISIBLE rather than GONE keeps the tiebreak slot's space, so columns stay aligned
            // whether or not a set had a tiebreak.
            if (tiebreak == null) {
                hostParent.getChildAt(1).setVisibility(View.INVISIBLE);
                guestParent.getChildAt(1).setVisibility(View.INVISIBLE);
            } else {
                hostParent.getChildAt(1).setVisibility(View.VISIBLE);
                guestParent.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) hostParent.getChildAt(1)).setText(tiebreak.getTeam1() + "");
                ((TextView) guestParent.getChildAt(1)).setText(tiebreak.getTeam2() + "");
            }

            ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(position).setVisibility(View.VISIBLE);
            ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(position).setVisibility(View.VISIBLE);
            // A fourth or fifth set with data reveals its column title, even in a BO3 layout where
            // initView left those titles hidden.
            if (position == 4) {
                findView(R.id.tv_score_title_4).setVisibility(View.VISIBLE);
            }
            if (position == 5) {
                findView(R.id.tv_score_title_5).setVisibility(View.VISIBLE);
            }
        } else {
            if (position == 4) {
                findView(R.id.tv_score_title_4).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(position).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(position).setVisibility(View.GONE);

            }

            if (position == 5) {
                findView(R.id.tv_score_title_5).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(position).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(position).setVisibility(View.GONE);
            }
        }
    }


    private void onRefreshEvent(TimeToRefreshScoreDataEvent event) {
        refreshData();
    }

    /**
     * finishRefresh comes first so the refresh spinner stops even when the result is discarded
     * below.
     */
    private void onScoreResult(LiveDataResult result) {
        refreshLayout.finishRefresh();
        if (result.getData() == null) {
            return;
        }
        // A score without current serve info is dropped completely, including its set scores.
        if (((TennisMatchScore) result.getData()).getCurrent() == null) {
            return;
        }

        // For a live match this ends up as the highest set number with data. For example, sets 1
        // to 3 present gives 3. For any other status it stays 0, which never equals a position, so
        // no set is highlighted.
        int currentPeriod = 0;
        if (matchItem.getMatchStatus() == 2) {
            if (((TennisMatchScore) result.getData()).getPeriod1() != null) {
                currentPeriod = 1;
            }
            if (((TennisMatchScore) result.getData()).getPeriod2() != null) {
                currentPeriod = 2;
            }
            if (((TennisMatchScore) result.getData()).getPeriod3() != null) {
                currentPeriod = 3;
            }
            if (((TennisMatchScore) result.getData()).getPeriod4() != null) {
                currentPeriod = 4;
            }
            if (((TennisMatchScore) result.getData()).getPeriod5() != null) {
                currentPeriod = 5;
            }

        }
        updatePeriodScore(((TennisMatchScore) result.getData()).getPeriod1(), ((TennisMatchScore) result.getData()).getPeriod1TieBreak(), 1, currentPeriod);
        updatePeriodScore(((TennisMatchScore) result.getData()).getPeriod2(), ((TennisMatchScore) result.getData()).getPeriod2TieBreak(), 2, currentPeriod);
        updatePeriodScore(((TennisMatchScore) result.getData()).getPeriod3(), ((TennisMatchScore) result.getData()).getPeriod3TieBreak(), 3, currentPeriod);
        updatePeriodScore(((TennisMatchScore) result.getData()).getPeriod4(), ((TennisMatchScore) result.getData()).getPeriod4TieBreak(), 4, currentPeriod);
        updatePeriodScore(((TennisMatchScore) result.getData()).getPeriod5(), ((TennisMatchScore) result.getData()).getPeriod5TieBreak(), 5, currentPeriod);

        if (((TennisMatchScore) result.getData()).getCurrent() != null) {
            // Status 3 or higher hides both serve indicators. Otherwise side 1 shows guestImg1 and
            // any other side value shows guestImg2.
            if (matchItem.getMatchStatus() >= 3) {
                findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
                findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);
            } else {
                if (((TennisMatchScore) result.getData()).getCurrent().getSide() == 1) {
                    findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
                    findView(R.id.tennisball_guestImg1).setVisibility(View.VISIBLE);
                } else {
                    findView(R.id.tennisball_guestImg2).setVisibility(View.VISIBLE);
                    findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
            findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the refresh spinner before the null check, as the other result handlers do.
     */
    private void onStatResult(LiveDataResult result) {
        refreshLayout.finishRefresh();
        TennisStat stat = (TennisStat) result.getData();
        if (stat == null) {
            return;
        }

        ((FootballMatchArcView) findViewById(R.id.footballShootOnGoal)).setValues(stat.getHostServeScore(), stat.getGuestServeScore());
        ((FootballMatchArcView) findViewById(R.id.footballGoalKicks)).setValues(stat.getHostServeCatchScore(), stat.getGuestServeCatchScore());
        ((FootballMatchArcView) findViewById(R.id.footballPossession)).setValues(stat.getHostDoubleHairMistake(), stat.getGuestDoubleHairMistake());

        ((TextView) findView(R.id.tv_host_ace)).setText("" + stat.getHostServeDirectScore());
        ((TextView) findView(R.id.tv_guest_ace)).setText("" + stat.getGuestServeDirectScore());
        ((TextView) findView(R.id.tv_hostFirstServeRate)).setText(stat.getHostFirstServeRate() + "%");
        ((TextView) findView(R.id.tv_guestFirstServeRate)).setText(stat.getGuestFirstServeRate() + "%");


        // The first-serve bar is a share of the background width, anchored to the leading player's
        // side. For example, width 300 with rates 60 and 40 gives 300*60/100 = 180 px. Multiplying
        // before dividing keeps integer precision. Equal rates leave the bar as it was. getWidth
        // is 0 before layout, which gives a zero-width bar.
        if (stat.getHostFirstServeRate() > stat.getGuestFirstServeRate()) {
            int width = findView(R.id.tv_aceBarBg).getWidth();

            int hostData = width * (stat.getHostFirstServeRate()) / (stat.getHostFirstServeRate() + stat.getGuestFirstServeRate());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(hostData, findView(R.id.tv_aceBarBgTop).getHeight());
            findView(R.id.tv_aceBarBgTop).setLayoutParams(params);
            findView(R.id.tv_aceBarBgTop).setBackgroundColor(Color.parseColor("#ff4343"));
        } else if (stat.getHostFirstServeRate() < stat.getGuestFirstServeRate()) {
            int width = findView(R.id.tv_aceBarBg).getWidth();
            int guestData = width * (stat.getGuestFirstServeRate()) / (stat.getHostFirstServeRate() + stat.getGuestFirstServeRate());
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(guestData, findView(R.id.tv_aceBarBgTop).getHeight());
            // The guest's share grows from the right edge and uses the guest color, while the
            // host's share grows from the left edge.
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            findView(R.id.tv_aceBarBgTop).setLayoutParams(params2);
            findView(R.id.tv_aceBarBgTop).setBackgroundColor(Color.parseColor("#647aef"));
        }

        ((TextView) findView(R.id.tv_host_pf)).setText("" + stat.getHostBreakScore());
        ((TextView) findView(R.id.tv_guest_pf)).setText("" + stat.getGuestBreakCount());
        ((TextView) findView(R.id.tv_hostBreakCountRate)).setText(stat.getHostBreakSuccessRate() + "%");
        ((TextView) findView(R.id.tv_guestBreakCountRate)).setText(stat.getGuestBreakSuccessRate() + "%");

        // Same proportional bar for break success rate, drawn in the break bar and using the
        // first-serve bar's height. The zero-sum guard sets the width to 0 when the two rates add
        // up to 0.
        if (stat.getHostBreakSuccessRate() > stat.getGuestBreakSuccessRate()) {
            int numWidth = findView(R.id.tv_aceBarBg).getWidth();
            int numeratorData;

            if ((stat.getHostBreakSuccessRate() + stat.getGuestBreakSuccessRate()) != 0) {
                numeratorData = numWidth * (stat.getHostBreakSuccessRate()) / (stat.getHostBreakSuccessRate() + stat.getGuestBreakSuccessRate());
            } else {
                numeratorData = 0;
            }
            RelativeLayout.LayoutParams hostParams = new RelativeLayout.LayoutParams(numeratorData, findView(R.id.tv_aceBarBgTop).getHeight());
            findView(R.id.tv_pfBarBgTop).setLayoutParams(hostParams);
            findView(R.id.tv_pfBarBgTop).setBackgroundColor(Color.parseColor("#ff4343"));
        } else if (stat.getHostBreakSuccessRate() < stat.getGuestBreakSuccessRate()) {
            int denominatorData;
            int width2 = findView(R.id.tv_aceBarBg).getWidth();

            if ((stat.getHostBreakSuccessRate() + stat.getGuestBreakSuccessRate()) != 0) {
                denominatorData = width2 * (stat.getGuestBreakSuccessRate()) / (stat.getHostBreakSuccessRate() + stat.getGuestBreakSuccessRate());
            } else {
                denominatorData = 0;
            }

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(denominatorData, findView(R.id.tv_aceBarBgTop).getHeight());
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            findView(R.id.tv_pfBarBgTop).setLayoutParams(params3);
            findView(R.id.tv_pfBarBgTop).setBackgroundColor(Color.parseColor("#647aef"));
        }
    }

    /**
     * Keeps the map for tab switching, rebuilds one tab per entry and loads the "1" entry into the
     * list. A null result changes nothing, and an empty map hides the tabs but leaves the
     * placeholder and list as they were.
     */
    private void onEventsResult(LiveDataResult result) {
        refreshLayout.finishRefresh();
        if (result.getData() != null) {
            // Unchecked cast. The view model is expected to deliver a map keyed by set number
            // strings.
            Map<String, List<TennisMatchEventBean>> events = (Map<String, List<TennisMatchEventBean>>) result.getData();
            matchEventPages = (Map<String, List<TennisMatchEventBean>>) result.getData();


            boolean isFirst = false;
            int size = events.size();
            if (size == 0) {
                tabLayout.setVisibility(View.GONE);
            } else {
                hidePage();
                tabLayout.setVisibility(View.VISIBLE);

                tabTitles.clear();
                // One tab per set, titled with the set number; the first set is shown initially
                for (int i = 0; i < size; i++) {
                    tabTitles.add("第" + NumberUtils.toChineseNumber(i + 1) + "盘");

                    // isFirst lets only i = 0 fill the adapter, so the list always starts on key
                    // "1" whichever tab was selected before.
                    if (!isFirst) {
                        adapter.setNewData(events.get("" + (i + 1)));
                        isFirst = true;
                    }
                }
                tabLayout.setTitles(tabTitles);
            }
        }


    }

    /**
     * Observers are kept as fields so the same instances are passed to LiveEventBus in
     * observeEvents.
     */
    private Observer<TennisMatchScore> scoreObserver = score -> TennisMatchOutsFragment.this.onScoreUpdate(score);
    private Observer<TennisStat> statObserver = stat -> onStatUpdate(stat);

    private Observer<DispatchMatchBean> dispatchObserver = bean -> onDispatchMatch(bean);
    private Observer<PushStatus> pushStatusObserver = status -> onPushStatus(status);


    /**
     * Wraps a dispatch message into a PushStatus carrying only status and match id, so both push
     * sources share one reload rule.
     */
    private void onDispatchMatch(DispatchMatchBean bean) {
        if (bean == null) return;
        PushStatus status = new PushStatus();
        status.setStatus(bean.getMatchStatus());
        status.setMatchId(bean.getMatchId());
        handlePushStatus(status);
    }

    private void onPushStatus(PushStatus status) {
        if (status == null) return;
        handlePushStatus(status);
    }

    /**
     * Empty or null pushes keep the loading state. A score with any first-set games hides it and
     * re-enables auto load-more.
     */
    private void onScoreUpdate(TennisMatchScore score) {
        if (score == null) {
            return;
        }
        if (isScoreEmpty(score)) {
            return;
        }
        hidePageLoading();
        updateScoreView(score);
        setAutoLoadMoreEnabled(true);
    }

    private void updateScoreView(TennisMatchScore score) {

    }

    /**
     * Follows the same gate as score pushes: null or all-zero stats are ignored, and anything else
     * hides loading and re-enables auto load-more.
     */
    private void onStatUpdate(TennisStat stat) {
        if (stat == null) {
            return;
        }
        if (isStatEmpty(stat)) {
            return;
        }
        hidePageLoading();
        setAutoLoadMoreEnabled(true);
        updateStatView(stat);
    }

    private void updateStatView(TennisStat stat) {

    }

    /**
     * Starts three independent requests. Each result arrives through its own observer and calls
     * finishRefresh on its own, so the spinner stops at the first of them to return.
     */
    private void refreshData() {
        viewModel.loadScore(matchItem.getMatchId());
        viewModel.loadStat(matchItem.getMatchId());
        viewModel.loadEvents(matchItem.getMatchId());
    }

    /**
     * Reloads only when the push is for this match, the new status is 2 or 3, and the locally held
     * status is not 0. matchItem is never updated here, so the last check always uses the status
     * the fragment was created with.
     */
    private void handlePushStatus(PushStatus status) {
        boolean isMatch = matchItem.getMatchId() == status.getMatchId();
        boolean isEndAb = status.getStatus() == 2 || status.getStatus() == 3;
        boolean wasNS = matchItem.getMatchStatus() != 0;
        if (isMatch && isEndAb && wasNS) {
            refreshData();
        }
    }


    /**
     * Sets matchItem on the new instance directly, so it is only present when the fragment is
     * built through this method or setMatchItem.
     */
    public static TennisMatchOutsFragment newInstance(MatchItemBean matchItem1) {
        TennisMatchOutsFragment matchEventFragment = new TennisMatchOutsFragment();
        matchEventFragment.setMatchItem(matchItem1);
        return matchEventFragment;
    }

    public void setMatchItem(MatchItemBean matchItem) {
        this.matchItem = matchItem;
    }


}
