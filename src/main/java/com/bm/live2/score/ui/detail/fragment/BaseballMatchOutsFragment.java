/*
 * Shows a baseball match's score grid: a header row of eleven labels and, for each team, a styled
 * row with periods 1 to 10 followed by the current total. Scores reach the screen two ways:
 * results of the view model's loadScore, observed in bindEvent, and real-time score pushes on the
 * event bus, subscribed in initData. Status pushes, arriving directly or converted from dispatch
 * pushes, trigger at most one reload through the matchEnded flag, while the 60-second refresh
 * event reloads every time. initData relies on the match fields and views that initView fills from
 * the arguments and the layout.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.BaseballAllScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.vm.BaseballMatchOutsVM;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BaseballMatchOutsFragment extends BaseRefreshFragment {
    private int matchId;
    private int matchStatusCode;

    private String hostLogoUrl;
    private String guestLogoUrl;

    private MultTextView headerText;
    private MultTextView homeScoreText;
    private MultTextView guestScoreText;

    private ImageView homeLogo;
    private ImageView guestLogo;

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private BaseballMatchOutsVM viewModel;

    /**
     * Once true, handleMatchStatus never reloads again. initData also sets it when the match has
     * already started, so status-driven reloads only happen for a fragment opened with status code
     * 0.
     */
    private boolean matchEnded = false;
    /**
     * The observers are built once in the constructor as method references and kept in fields, so
     * subscribeEvents registers these same instances.
     */
    private final Observer dispatchObserver;
    private final Observer<PushStatus> statusObserver;
    private final Observer<BaseballAllScore> scoreObserver;

    public BaseballMatchOutsFragment() {
        dispatchObserver = (Observer<DispatchMatchBean>) this::onDispatchPush;
        statusObserver = this::onStatusPush;
        scoreObserver = this::onScorePush;
    }

    private void subscribeEvents() {
        // The bus observers below are tied to this fragment as lifecycle owner, so LiveEventBus
        // delivers to them only while the fragment is active.
        ImPsParser.subscribeMatch(3, matchId);
        LiveEventBus.get("matchScoreBaseball_single", BaseballAllScore.class)
                .observe(this, scoreObserver);
        LiveEventBus.get("status_baseball_single", PushStatus.class)
                .observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .observe(this, dispatchObserver);
    }

    @NotNull
    private List<StyleString> buildStyledTexts(List<String> list) {
        // The last entry, the total column, is always red, even when it is "-". Other placeholders
        // get the muted skin color and real scores the main skin color. For example, ["1","-","3"]
        // gives "1" in the main color, "-" muted and "3" in red. An empty list returns an empty
        // list.
        List<StyleString> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String s = list.get(i);
            if (i == size - 1) {
                result.add(new StyleString(s, getResources().getColor(R.color.color_ff4343)));
            } else {
                if ("-".equals(s)) {
                    result.add(new StyleString(s, SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_66ffffff)));
                } else {
                    result.add(new StyleString(s, SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_e6ffffff)));
                }
            }
        }
        return result;
    }

    private void bindRetryListener() {
        // The retry button on the error page leads to onRetryClick, which shows loading again and
        // reloads.
        placeholderView.setPageErrorRetryListener(BaseballMatchOutsFragment.this::onRetryClick);
    }

    /**
     * A push counts as empty when period 1 is missing, or when period 2 is missing and neither team
     * has a non-zero period-1 score. For example, team1=0 and team2=null is empty, while team1=0
     * and team2=1 is not. Note that && binds tighter than ||.
     */
    private boolean isScoreEmpty(BaseballAllScore data) {
        MatchScheduleTodayPeriodItemBean period1 = data.getPeriod1();
        if (period1 == null) return true;

        Integer team1 = period1.getTeam1();
        Integer team2 = period1.getTeam2();

        return data.getPeriod2() == null
                && !(team1 != null && team1 != 0 || team2 != null && team2 != 0);
    }

    private void onRefreshTick(TimeToRefreshScoreDataEvent event) {
        // Fires on every refresh tick, regardless of matchEnded or match status.
        viewModel.loadScore(matchId);
    }

    private void onRetryClick(View v) {
        showPageLoading();
        viewModel.loadScore(matchId);
    }

    private void onDispatchPush(DispatchMatchBean bean) {
        if (bean != null) {
            PushStatus status = new PushStatus();
            // A dispatch push is turned into a PushStatus so it follows the same match-id and
            // status checks as a direct status push.
            status.setStatus(bean.getMatchStatus());
            status.setMatchId(bean.getMatchId());
            handleMatchStatus(status);
        }
    }

    private void onStatusPush(PushStatus status) {
        if (status != null) {
            handleMatchStatus(status);
        }
    }

    private void onScorePush(BaseballAllScore data) {
        if (data != null) {
            // Pushes judged empty are dropped, so the loading or empty placeholder stays up
            // instead of showing a grid of zeros.
            if (isScoreEmpty(data)) return;

            hidePageLoading();
            setAutoLoadMoreEnabled(true);
            showScores(data);
        }
    }

    private void handleMatchStatus(PushStatus status) {
        // Only pushes for this fragment's match id are acted on.
        if (matchId != status.getMatchId()) return;
        if (status.getStatus() == 2 || status.getStatus() == 3) {
            // 拉取一次，之后再也不拉了
            if (!matchEnded) {
                // The flag is set before the load, so status pushes that arrive while the request
                // is running do not start a second load.
                matchEnded = true;
                viewModel.loadScore(matchId);
            }
        }
    }

    public static BaseballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        Bundle bundle = new Bundle();
        // Read back in initView under the same "matchItem" key.
        bundle.putParcelable("matchItem", matchItem);
        BaseballMatchOutsFragment fragment = new BaseballMatchOutsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showScores(BaseballAllScore data) {
        // Each list always receives exactly eleven entries in fixed column order: periods 1 to 10,
        // then the current score. A missing period becomes "-", which keeps the columns aligned
        // with the header.
        List<String> homeTexts = new ArrayList<>();
        List<String> awayTexts = new ArrayList<>();

        MatchScheduleTodayPeriodItemBean period1 = data.getPeriod1();
        if (period1 != null) {
            String home1 = period1.getTeam1() + "";
            String guest1 = period1.getTeam2() + "";

            homeTexts.add(home1);
            awayTexts.add(guest1);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period2 = data.getPeriod2();
        if (period2 != null) {
            String home2 = period2.getTeam1() + "";
            String guest2 = period2.getTeam2() + "";

            homeTexts.add(home2);
            awayTexts.add(guest2);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period3 = data.getPeriod3();
        if (period3 != null) {
            String home3 = period3.getTeam1() + "";
            String guest3 = period3.getTeam2() + "";

            homeTexts.add(home3);
            awayTexts.add(guest3);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period4 = data.getPeriod4();
        if (period4 != null) {
            String home4 = period4.getTeam1() + "";
            String guest4 = period4.getTeam2() + "";

            homeTexts.add(home4);
            awayTexts.add(guest4);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period5 = data.getPeriod5();
        if (period5 != null) {
            String home5 = period5.getTeam1() + "";
            String guest5 = period5.getTeam2() + "";

            homeTexts.add(home5);
            awayTexts.add(guest5);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period6 = data.getPeriod6();
        if (period6 != null) {
            String home6 = period6.getTeam1() + "";
            String guest6 = period6.getTeam2() + "";

            homeTexts.add(home6);
            awayTexts.add(guest6);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period7 = data.getPeriod7();
        if (period7 != null) {
            String home7 = period7.getTeam1() + "";
            String guest7 = period7.getTeam2() + "";

            homeTexts.add(home7);
            awayTexts.add(guest7);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period8 = data.getPeriod8();
        if (period8 != null) {
            String home8 = period8.getTeam1() + "";
            String guest8 = period8.getTeam2() + "";

            homeTexts.add(home8);
            awayTexts.add(guest8);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period9 = data.getPeriod9();
        if (period9 != null) {
            String home9 = period9.getTeam1() + "";
            String guest9 = period9.getTeam2() + "";

            homeTexts.add(home9);
            awayTexts.add(guest9);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        MatchScheduleTodayPeriodItemBean period10 = data.getPeriod10();
        if (period10 != null) {
            String home10 = period10.getTeam1() + "";
            String guest10 = period10.getTeam2() + "";

            homeTexts.add(home10);
            awayTexts.add(guest10);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }

        // The current score uses a different bean type and fills the last column, which
        // buildStyledTexts colors red.
        MatchScheduleTodayPeriodItemScoreBean current = data.getCurrent();
        if (current != null) {
            String home10 = current.getTeam1() + "";
            String guest10 = current.getTeam2() + "";

            homeTexts.add(home10);
            awayTexts.add(guest10);
        } else {
            homeTexts.add("-");
            awayTexts.add("-");
        }
        // Both lists hold eleven entries at this point, matching the eleven header labels set in
        // initData.
        if (homeTexts.size() > 0) {
            homeScoreText.setTexts(buildStyledTexts(homeTexts));
        }
        if (awayTexts.size() > 0) {
            guestScoreText.setTexts(buildStyledTexts(awayTexts));
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads through the same view model call as the initial load and the
        // refresh ticks.
        viewModel.loadScore(matchId);
    }


    @Override
    protected void bindEvent() {
        // This is the path taken by every loadScore result: from initData, refresh, retry, status
        // pushes and the 60-second tick.
        viewModel.getScore().observe(this, new LiveDataObserver<BaseballAllScore>() {

            @Override
            public void onError(int errno, String err) {
                hidePageLoading();
                finishLoadMore();
                // The error page carries the retry listener bound in bindRetryListener.
                showPageError("");
            }

            @Override
            public void onSuccess(BaseballAllScore data) {
                hidePageLoading();
                finishLoadMore();
                if (data != null) {
                    showScores(data);
                } else {
                    // A successful load with no data shows the empty page instead of an empty
                    // grid.
                    showPageEmpty("");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1z;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading view stays up until a load result arrives or a non-empty score push comes
        // in.
        getPlaceholderView().showLoading();

        // Eleven labels, one for each column that showScores produces: nine periods, OT, and the
        // total.
        String[] s = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "OT", "总"};
        headerText.setTexts(s);

        ImgLoadUtil.loadMipmapPlaceholder(mContext, hostLogoUrl, homeLogo);
        ImgLoadUtil.loadMipmapPlaceholder(mContext, guestLogoUrl, guestLogo);

        subscribeEvents();
        bindRetryListener();

        // Status code 0 is treated as not started: the empty message is shown and nothing is
        // loaded until a status push of 2 or 3 arrives.
        boolean matchBegin = matchStatusCode != 0;
        if (matchBegin) {
            matchEnded = true;
            viewModel.loadScore(matchId);
        } else {
            showPageEmpty(AppUtils.getString2(R.string.f_6));
        }

        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, BaseballMatchOutsFragment.this::onRefreshTick);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BaseballMatchOutsVM.class);
    }

    @Override
    protected void initView() {
        // If the arguments or the match item are missing, matchId and matchStatusCode stay 0, so
        // initData shows the empty page and loads nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            MatchItemBean matchItem = arguments.getParcelable("matchItem");
            if (matchItem != null) {
                matchId = matchItem.getMatchId();
                matchStatusCode = matchItem.getMatchStatusCode();
                hostLogoUrl = matchItem.getHostTeamLogo();
                guestLogoUrl = matchItem.getGuestTeamLogo();
            }
        }

        headerText = (MultTextView) findView(R.id.mt_header);
        homeScoreText = (MultTextView) findView(R.id.mt_home);
        guestScoreText = (MultTextView) findView(R.id.mt_guest);

        homeLogo = (ImageView) findView(R.id.iv_home);
        guestLogo = (ImageView) findView(R.id.iv_guest);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefresh();
        // Load-more is switched off here. onScorePush turns auto load-more back on when a
        // non-empty push is shown.
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
