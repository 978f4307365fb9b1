/*
 * Shows a basketball season overview and reloads it whenever the season changes. The fragment
 * reads a season id from its arguments, asks MatchLibInfoBasketballVM to load it, and observes
 * three results from the view model. These are the match list for a horizontal strip with
 * appointment buttons, digital stats for three odds arc charts and six host-versus-guest
 * comparison bars, and survey info for champion teams and averages. A season picked elsewhere
 * arrives over LiveEventBus, replaces seasonId and triggers a fresh load. The view model must
 * exist before bindEvent, onRefresh and initData run, because each of them dereferences it. All
 * three observers share hideLoadingIfReady to end the loading state.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.CommonSurveyDigitalOdStat;
import com.bm.live2.baselib.api.data.CommonSurveyInfoTeam;
import com.bm.live2.baselib.api.data.FootballHostAwayValueBean;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.MatchPlanBean;
import com.bm.live2.baselib.api.data.SoccerSurveyDigital;
import com.bm.live2.baselib.api.data.SoccerSurveyDigitalAvgStat;
import com.bm.live2.baselib.api.data.SoccerSurveyInfo;
import com.bm.live2.baselib.api.data.TabTypeIndex;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.AppointmentDialog;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.FootballMatchArcView;
import com.bm.live2.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.bm.live2.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.bm.live2.score.ui.match.score.help.OnAnchorItemClickListener;
import com.bm.live2.score.ui.match.score.presenter.MatchLibInfoBasketballVM;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛库 篮球
 */
public class MatchLibInfoBasketballNewFragment extends BaseRefreshIntervalFragment {

    /**
     * View references are filled in initView; bindEvent and the bind methods dereference them, so
     * initView has to run first.
     */
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView matchListView;
    /**
     * Built in bindEvent rather than initView, because its click callbacks need the fragment's
     * context and appointment handling.
     */
    private FootballMatchHeadAdapter matchHeadAdapter;
    private TextView totalNumText;
    private FootballMatchArcView hostArcView;
    private TextView hostWinPercentText;
    private TextView hostWinNumText;
    private FootballMatchArcView awayArcView;
    private TextView awayWinPercentText;
    private TextView awayWinNumText;
    /**
     * The bigBall views show the over/under totals block in bindSurveyDigital.
     */
    private FootballMatchArcView bigBallArcView;
    private TextView bigBallWinPercentText;

    private TextView bigBallWinNumText;
    private RecyclerView hostAwayStatsView;
    /**
     * Replaced as a whole by bindHostAwayStats, which always passes a list of six rows in a fixed
     * order.
     */
    private FootballHostAwayTongJiAdapter hostAwayAdapter;
    private ImageView teamLogoHost;
    private TextView teamNameHost;
    private TextView winNumHostText;
    private ImageView teamLogoAway;
    private TextView teamNameAway;
    private TextView winNumAwayText;
    private TextView teamNumText;
    private TextView playerNumText;
    private TextView avgAgeText;
    private TextView avgHeightText;
    private TextView avgWeightText;
    private MatchLibInfoBasketballVM viewModel;

    /**
     * Set from the arguments and replaced by each season selection; every load call passes the
     * current value, which can be null when no arguments were given.
     */
    private String seasonId;
    private TextView emptyView;

    /**
     * The key "MATCH_SEASON_ID" must match the one read in getIntentData, or seasonId stays null.
     */
    public static MatchLibInfoBasketballNewFragment newInstance(String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);

        MatchLibInfoBasketballNewFragment fragment = new MatchLibInfoBasketballNewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh reloads the current season without the full-page loading view that retry and
     * season changes show.
     */
    @Override
    protected void onRefresh() {
        viewModel.load(seasonId);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        // Bound to this fragment's lifecycle; each MatchLibSeason posted on this key reloads the
        // page for that season.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, this::onSeasonSelected);

        // Tapping the finished/total count posts tab index 2 on "KEY_ToMatchList_Tab" for
        // whichever screen listens to that key.
        totalNumText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                LiveEventBus
                        .get("KEY_ToMatchList_Tab", TabTypeIndex.class)
                        .post(new TabTypeIndex(2));
            }
        });

        matchHeadAdapter = new FootballMatchHeadAdapter(getContext(), new OnAnchorItemClickListener<MatchPlanBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the reservation view are handled here. The item is read back from
                // the adapter by position and type-checked before the cast.
                if (R.id.tvReservation == view.getId()) {
                    Object data = adapter.getData().get(position);
                    if (data instanceof MatchPlanBean) {
                        MatchPlanBean planBean = (MatchPlanBean) data;
                        // 只有未开始的比赛可以预约
                        if (1 != planBean.getStatus()) {
                            return;
                        }
                        handleAppointClick(planBean, view);
                    }
                }

            }

            @Override
            public void onItemSelected(MatchPlanBean entity, int position) {
                if (entity != null) {
                    // A null entity is ignored; otherwise the match detail opens with the match
                    // id, sport type and the "直播" tab label.
                    RouterIntent.startMatchDetail(getActivity(), entity.getMatchId(), entity.getSportType(), "直播");
                }
            }
        });
        matchListView.setAdapter(matchHeadAdapter);

        // Match list results go to onMatchListLoaded, which skips empty lists.
        viewModel.matchPlanResult.observe(this, this::onMatchListLoaded);

        viewModel.surveyDigitalResult.observe(this, new Observer<LiveDataResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyDigital> tongJiEntityLiveDataResult) {
                // With a null result the table falls back to its six placeholder rows. With a
                // non-null result both binders run; each handles null data itself, with dashes in
                // bindSurveyDigital and placeholder rows in bindHostAwayStats.
                hideLoadingIfReady();
                if (tongJiEntityLiveDataResult == null) {
                    emptyView.setVisibility(View.GONE);
                    bindHostAwayStats(null);
                } else {
                    emptyView.setVisibility(View.GONE);
                    SoccerSurveyDigital soccerSurveyDigital = tongJiEntityLiveDataResult.getData();
                    bindSurveyDigital(soccerSurveyDigital);
                    bindHostAwayStats(tongJiEntityLiveDataResult);
                }
            }
        });
        viewModel.surveyInfoResult.observe(this, new Observer<LiveDataResult<SoccerSurveyInfo>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyInfo> soccerSurveyInfoResult) {
                // Survey info is bound only when data is present; otherwise the champion and
                // average views keep whatever they showed before.
                hideLoadingIfReady();
                if (soccerSurveyInfoResult != null && soccerSurveyInfoResult.getData() != null) {
                    SoccerSurveyInfo soccerSurveyInfo = soccerSurveyInfoResult.getData();
                    bindTeamSurvey(soccerSurveyInfo);
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Without arguments seasonId keeps its current value, which is null on first creation.
        if (getArguments() == null) {
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
    }

    /**
     * A logged-in user's tap goes straight to the request. Otherwise a dialog offers login:
     * confirming dismisses it and opens the login route with "appointment" set to true and request
     * code 3000, while cancelling only dismisses it.
     */
    private void handleAppointClick(MatchPlanBean planBean, View view) {

        if (LoginManager.isLogin()) {
            requestAppointment(view, planBean);
        } else {
            //没登录
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .withBoolean("appointment", true)
                            .navigation(getActivity(), 3000);
                }
            });
            dialog.show();
        }
    }

    /**
     * Toggles the appointment for one match. The button is disabled while the request runs so
     * repeated taps cannot start a second toggle, and both callbacks enable it again. appointed is
     * captured before the call, so both callbacks compare against the state at tap time.
     */
    private void requestAppointment(View view, MatchPlanBean planBean) {
        view.setEnabled(false);
        boolean appointed = planBean.isUserIsAppointment();
        viewModel.setFollowState(appointed, "" + planBean.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // Error code 9046 together with that exact message is dropped without a toast. Any
                // other failure shows the server message, or if it is empty, "取消失败" when
                // cancelling and "预约失败" when booking.
                if (9046 == code && "预约失败:比赛不可重复预约!".equals(msg)) {
                    // 重复预约的错误不提示
                    return;
                }
                showToastMsgShort(TextUtils.isEmpty(msg) ? appointed ? "取消失败" : "预约失败" : msg);
            }

            @Override
            public void onSuccess(String data) {
                view.setEnabled(true);
                // On success the bean's flag is flipped before the button is restyled. For
                // example, with appointed false the toast reads "预约成功", the bean becomes true, and
                // the button shows "已预约" with the skin color and background u.
                showToastMsgShort(appointed ? "取消成功" : "预约成功");
                planBean.setUserIsAppointment(!appointed);
                ((TextView) view).setText(!appointed ? "已预约" : "预约");
                ((TextView) view).setTextColor(!appointed ? SkinCompatResources.getColor(mContext, R.color.skin_A4D3FF_66FFFFFF) : Color.WHITE);
                ((TextView) view).setBackgroundResource(!appointed ? R.drawable.u : R.drawable.l_n);
                // The broadcast reads the flag after it was flipped, so
                // key_appointment_match_state carries the new state; the sport type is sent as 1.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", planBean.getMatchId());
                intent.putExtra("key_appointment_match_state", planBean.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", 1);
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }
        });
    }

    private void onRetryClick(View view) {
        // Unlike pull-to-refresh, retry shows the full-page loading view first.
        showPageLoading();
        viewModel.load(seasonId);
    }

    private void onSeasonSelected(MatchLibSeason matchLibSeason) {
        // A null selection is ignored. seasonId is replaced before loading, so later refreshes and
        // retries use the new season.
        if (matchLibSeason == null) {
            return;
        }
        seasonId = matchLibSeason.getSeasonId();
        showPageLoading();
        viewModel.load(seasonId);
    }

    private void onMatchListLoaded(LiveDataResult result) {
        hideLoadingIfReady();
        // Null or empty results return early, so the strip keeps its previous items and
        // visibility. The raw List casts accept whatever element type the result carries.
        if (result == null || result.getData() == null || ((List) result.getData()).size() <= 0) {
            return;
        }
        matchHeadAdapter.setNewData((List) result.getData());
        // With exactly one match the horizontal strip is hidden. Otherwise it is shown
        // again.
        if (((List) result.getData()).size() == 1) {
            matchListView.setVisibility(View.GONE);
        } else {
            matchListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_13;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows page loading, requests the season, and fills the stats table with placeholder rows
        // so the table has six rows before any data arrives.
        showPageLoading();
        viewModel.load(seasonId);
        // 初始化表格
        bindHostAwayStats(null);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibInfoBasketballVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        matchListView = (RecyclerView) findViewById(R.id.rv_match_list);
        totalNumText = (TextView) findViewById(R.id.tv_match_total_num);
        hostArcView = (FootballMatchArcView) findViewById(R.id.pie_chart_host);
        hostWinPercentText = (TextView) findViewById(R.id.tv_wt_host);
        hostWinNumText = (TextView) findViewById(R.id.tv_host_win_num);
        awayArcView = (FootballMatchArcView) findViewById(R.id.pie_chart_away);
        awayWinPercentText = (TextView) findViewById(R.id.tv_wt_away);
        awayWinNumText = (TextView) findViewById(R.id.tv_away_win_num);
        bigBallArcView = (FootballMatchArcView) findViewById(R.id.pie_chart_big_ball);
        bigBallWinPercentText = (TextView) findViewById(R.id.tv_wt_big_ball);
        bigBallWinNumText = (TextView) findViewById(R.id.tv_big_ball_win_num);
        hostAwayStatsView = (RecyclerView) findViewById(R.id.rv_host_away_data_statistics);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        emptyView.setVisibility(View.GONE);

        teamLogoHost = (ImageView) findViewById(R.id.iv_team_logo_host);
        teamNameHost = (TextView) findViewById(R.id.tv_team_name_host);
        winNumHostText = (TextView) findViewById(R.id.tv_win_num_host);
        teamLogoAway = (ImageView) findViewById(R.id.iv_team_logo_away);
        teamNameAway = (TextView) findViewById(R.id.tv_team_name_away);
        winNumAwayText = (TextView) findViewById(R.id.tv_win_num_away);

        teamNumText = (TextView) findViewById(R.id.tv_match_team_num);
        playerNumText = (TextView) findViewById(R.id.tv_player_total_num);
        avgAgeText = (TextView) findViewById(R.id.tv_avg_age);
        avgHeightText = (TextView) findViewById(R.id.tv_avg_height);
        avgWeightText = (TextView) findViewById(R.id.tv_avg_weight);
        TextView fenText = (TextView) findViewById(R.id.tv_ranfen);
        // The rank-difference label text comes from the StringChartEncrypt.rang_f constant rather
        // than from a layout string.
        fenText.setText(StringChartEncrypt.rang_f);

        ((TextView) findViewById(R.id.tv_rank)).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ToastUtils.showShort("身价排名");
            }
        });
        // The stats table scrolls vertically, while the match strip below uses a horizontal
        // manager with normal item order.
        hostAwayStatsView.setLayoutManager(new LinearLayoutManager(getContext()));
        hostAwayAdapter = new FootballHostAwayTongJiAdapter();
        hostAwayStatsView.setAdapter(hostAwayAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        matchListView.setLayoutManager(layoutManager);
        // Called after both layout managers are set, as the last step of view setup.
        initRefresh();
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Builds the six comparison rows for points, rebounds, assists and the three shooting rates.
     * Each row carries two bar lengths, two value labels, a track color and two bar colors. The
     * colors are ARGB hex: the 4c alpha prefix gives the light variants, at about 30 percent
     * opacity of the same red and blue.
     */
    private void bindHostAwayStats(LiveDataResult<SoccerSurveyDigital> soccerSurveyDigitalLiveDataResult) {
        List<FootballHostAwayValueBean> datas = new ArrayList<>();
        int leaveColor = Color.parseColor("#f2f4f9");
        int hostColor = Color.parseColor("#ff5d5d");// 主队颜色
        int hostBarColor = Color.parseColor("#4cff5d5d");// 主队颜色 light
        int awayColor = Color.parseColor("#647aef");// 客队颜色
        int awayBarColor = Color.parseColor("#4c647aef");// 客队颜色 light
        SoccerSurveyDigitalAvgStat homeStat;
        SoccerSurveyDigitalAvgStat awayStat;
        float hostAvgStat;
        float awayAvgStat;
        int leftColor;
        int rightColor;
        // The placeholder rows use zero lengths, dash labels and the track color for both bars.
        // Their order must match the data rows below, because the adapter list is replaced as a
        // whole.
        if (soccerSurveyDigitalLiveDataResult == null || soccerSurveyDigitalLiveDataResult.getData() == null) {
            // 需要初次加载用假数据填充
            emptyView.setVisibility(View.GONE);
            datas.add(new FootballHostAwayValueBean(0, "-", "得分", 0, "-", leaveColor, leaveColor, leaveColor));
            datas.add(new FootballHostAwayValueBean(0, "-", "篮板", 0, "-", leaveColor, leaveColor, leaveColor));
            datas.add(new FootballHostAwayValueBean(0, "-", "助攻", 0, "-", leaveColor, leaveColor, leaveColor));
            datas.add(new FootballHostAwayValueBean(0, "-", "投篮%", 0, "-", leaveColor, leaveColor, leaveColor));
            datas.add(new FootballHostAwayValueBean(0, "-", "三分%", 0, "-", leaveColor, leaveColor, leaveColor));
            datas.add(new FootballHostAwayValueBean(0, "-", "罚球%", 0, "-", leaveColor, leaveColor, leaveColor));
            hostAwayAdapter.setNewData(datas);
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            SoccerSurveyDigital soccerSurveyDigital = soccerSurveyDigitalLiveDataResult.getData();
            homeStat = soccerSurveyDigital.hostAvgStat;
            awayStat = soccerSurveyDigital.guestAvgStat;

        }

        // 得分
        double homeScoreAll = homeStat.point;
        double awayScoreAll = awayStat.point;
        // The larger side gets a full bar of 1.0 in its strong color, and the smaller side gets
        // its ratio to the larger in its light color. For example, home 110.0 and away 99.0 give
        // host 1.0 in red and away 0.9 in light blue. On a tie both bars are 1.0 in the light
        // colors, so two zeros take the tie branch and never divide.
        if (homeScoreAll > awayScoreAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = (float) (awayScoreAll / homeScoreAll);
            leftColor = hostColor;
            rightColor = awayBarColor;
        } else if (homeScoreAll == awayScoreAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayBarColor;
        } else {
            hostAvgStat = (float) (homeScoreAll / awayScoreAll);
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayColor;
        }
        datas.add(new FootballHostAwayValueBean(hostAvgStat, "" + homeStat.point, "得分", awayAvgStat,
                "" + awayStat.point, leaveColor, leftColor, rightColor));

        // 篮板
        double awayReboundAll = awayStat.rebound;
        // Rebounds follow the same rule as points: the leader's bar is 1.0 in the strong color,
        // and the other bar is its ratio in the light color.
        if (homeStat.rebound > awayReboundAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = (float) (awayReboundAll / homeStat.rebound);
            leftColor = hostColor;
            rightColor = awayBarColor;
        } else if (homeStat.rebound == awayReboundAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayBarColor;
        } else {
            hostAvgStat = (float) (homeStat.rebound / awayReboundAll);
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayColor;
        }
        datas.add(new FootballHostAwayValueBean(hostAvgStat, "" + homeStat.rebound, "篮板", awayAvgStat,
                "" + awayStat.rebound, leaveColor, leftColor, rightColor));

        // 助攻
        double awayAssistAll = awayStat.assist;
        // Assists use the same normalization; a zero on one side against a positive value on the
        // other gives that side a bar of 0.
        if (homeStat.assist > awayAssistAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = (float) (awayAssistAll / homeStat.assist);
            leftColor = hostColor;
            rightColor = awayBarColor;
        } else if (homeStat.assist == awayAssistAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayBarColor;
        } else {
            hostAvgStat = (float) (homeStat.assist / awayAssistAll);
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayColor;
        }
        datas.add(new FootballHostAwayValueBean(hostAvgStat, "" + homeStat.assist, "助攻", awayAvgStat,
                "" + awayStat.assist, leaveColor, leftColor, rightColor));

        // 投篮
        double awayFieldAll = awayStat.fieldGoalMadeRate;
        // Field goal, three-point and free throw rates are compared as raw numbers with the same
        // rule, so only their ratio sets the bar lengths, not their scale.
        if (homeStat.fieldGoalMadeRate > awayFieldAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = (float) (awayFieldAll / homeStat.fieldGoalMadeRate);
            leftColor = hostColor;
            rightColor = awayBarColor;
        } else if (homeStat.fieldGoalMadeRate == awayFieldAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayBarColor;
        } else {
            hostAvgStat = (float) (homeStat.fieldGoalMadeRate / awayFieldAll);
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayColor;
        }
        datas.add(new FootballHostAwayValueBean(hostAvgStat, "" + homeStat.fieldGoalMadeRate, "投篮%", awayAvgStat,
                "" + awayStat.fieldGoalMadeRate, leaveColor, leftColor, rightColor));
        // 三分
        double awayThreeAll = awayStat.threePointerMadeRate;
        if (homeStat.threePointerMadeRate > awayThreeAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = (float) (awayThreeAll / homeStat.threePointerMadeRate);
            leftColor = hostColor;
            rightColor = awayBarColor;
        } else if (homeStat.threePointerMadeRate == awayThreeAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayBarColor;
        } else {
            hostAvgStat = (float) (homeStat.threePointerMadeRate / awayThreeAll);
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayColor;
        }
        datas.add(new FootballHostAwayValueBean(hostAvgStat, "" + homeStat.threePointerMadeRate, "三分%", awayAvgStat,
                "" + awayStat.threePointerMadeRate, leaveColor, leftColor, rightColor));

        // 罚球
        double awayFreeAll = awayStat.freeThrowRate;
        if (homeStat.freeThrowRate > awayFreeAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = (float) (awayFreeAll / homeStat.freeThrowRate);
            leftColor = hostColor;
            rightColor = awayBarColor;
        } else if (homeStat.freeThrowRate == awayFreeAll) {
            hostAvgStat = 1.0f;
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayBarColor;
        } else {
            hostAvgStat = (float) (homeStat.freeThrowRate / awayFreeAll);
            awayAvgStat = 1.0f;
            leftColor = hostBarColor;
            rightColor = awayColor;
        }
        datas.add(new FootballHostAwayValueBean(hostAvgStat, "" + homeStat.freeThrowRate, "罚球%", awayAvgStat,
                "" + awayStat.freeThrowRate, leaveColor, leftColor, rightColor));
        if (datas.size() == 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Replaces the adapter's data with exactly six rows in the order of the placeholder list.
        hostAwayAdapter.setNewData(datas);
    }

    /**
     * Fills the finished count, then three odds blocks. Each block picks which outcome to feature
     * and passes the featured percent, the sum of the other two percents and a side index to its
     * arc view.
     */
    private void bindSurveyDigital(SoccerSurveyDigital soccerSurveyDigital) {
        // Null data resets only the three percent labels; the count, the win-count texts and the
        // arcs keep their previous values.
        if (soccerSurveyDigital == null) {
            hostWinPercentText.setText("-%");
            awayWinPercentText.setText("-%");
            bigBallWinPercentText.setText("-%");
            return;
        }
        SpannableString spannableStringTotal = new SpannableString("已赛"
                + soccerSurveyDigital.finishNum + "/" + soccerSurveyDigital.totalNum + "场");
        // The span covers "已赛" plus the digits of finishNum. For example, finishNum 35 and
        // totalNum 82 give "已赛35/82场", and the span covers indexes 0 to 4, which is "已赛35".
        spannableStringTotal.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")),
                0, String.valueOf(soccerSurveyDigital.finishNum).length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        totalNumText.setText(spannableStringTotal);

        // 欧指
        CommonSurveyDigitalOdStat adEuroOStat = soccerSurveyDigital.adEuroOStat;
        CommonSurveyDigitalOdStat adAsiaOStat = soccerSurveyDigital.adAsiaOStat;
        CommonSurveyDigitalOdStat adDxOStat = soccerSurveyDigital.adDxOStat;
        // Host win is the default and is also kept when win and lose counts are equal. If losses
        // outnumber wins, the lose percent is featured with side 1. When loseNum also equals
        // drawNum, the label switches to the draw count in green while the percent stays the lose
        // percent.
        float pieHost = adEuroOStat.drawPercent + adEuroOStat.losePercent;
        float wtHost = adEuroOStat.winPercent;
        String hostText = "主胜" + adEuroOStat.winNum + "场";
        int leftColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
        int showItemHost = 0;
        if (adEuroOStat.winNum < adEuroOStat.loseNum) {
            // 客队胜率
            pieHost = adEuroOStat.drawPercent + adEuroOStat.winPercent;
            wtHost = adEuroOStat.losePercent;
            if (adEuroOStat.loseNum == adEuroOStat.drawNum) {
                hostText = "平局" + adEuroOStat.drawNum + "场";
                leftColor = AppUtils.getSkinColor(R.color.color_66e58d);
            } else {
                hostText = "客胜" + adEuroOStat.loseNum + "场";
                leftColor = AppUtils.getSkinColor(R.color.color_647aef);
            }
            showItemHost = 1;
        }
        // A draw count strictly above both others overrides the earlier choice with side 2. For
        // example, win 3, draw 5, lose 4 give "平局5场" with drawPercent featured and the arc's other
        // part equal to winPercent plus losePercent.
        if (adEuroOStat.drawNum > adEuroOStat.winNum && adEuroOStat.drawNum > adEuroOStat.loseNum) {
            // 平局胜率
            pieHost = adEuroOStat.losePercent + adEuroOStat.winPercent;
            wtHost = adEuroOStat.drawPercent;
            hostText = "平局" + adEuroOStat.drawNum + "场";
            leftColor = AppUtils.getSkinColor(R.color.color_66e58d);
            showItemHost = 2;
        }
        SpannableString spannableStringHost = new SpannableString(hostText);
        // Colors the first two characters, which is the two-character outcome prefix of every
        // label built above.
        spannableStringHost.setSpan(new ForegroundColorSpan(leftColor),
                0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        hostWinNumText.setText(spannableStringHost);
        // The float is printed as is, so 40.0 shows as "40.0%". The arc, however, gets both values
        // truncated to int, so 40.9 becomes 40.
        hostWinPercentText.setText(wtHost + "%");
        hostArcView.setRightColor(leftColor);
        hostArcView.setValuesWithSide((int) pieHost, (int) wtHost, showItemHost);

        // 亚盘
        float pieAway = adAsiaOStat.drawPercent + adAsiaOStat.losePercent;
        float wtAway = adAsiaOStat.winPercent;
        String awayText = "主赢" + adAsiaOStat.winNum + "场";
        int drawColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
        int showItemAway = 0;
        if (adAsiaOStat.winNum < adAsiaOStat.loseNum) {
            // 客队赢
            pieAway = adAsiaOStat.drawPercent + adAsiaOStat.winPercent;
            wtAway = adAsiaOStat.losePercent;
            awayText = "客赢" + adAsiaOStat.loseNum + "场";
            drawColor = AppUtils.getSkinColor(R.color.color_647aef);
            showItemAway = 1;
        }
        if (adAsiaOStat.drawNum > adAsiaOStat.winNum && adAsiaOStat.drawNum > adAsiaOStat.loseNum) {
            // 走盘
            pieAway = adAsiaOStat.losePercent + adAsiaOStat.winPercent;
            wtAway = adAsiaOStat.drawPercent;
            awayText = "走盘" + adAsiaOStat.drawNum + "场";
            drawColor = AppUtils.getSkinColor(R.color.color_66e58d);
            showItemAway = 2;
        }
        SpannableString spannableStringAway = new SpannableString(awayText);
        spannableStringAway.setSpan(new ForegroundColorSpan(drawColor),
                0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        awayWinNumText.setText(spannableStringAway);
        awayWinPercentText.setText(wtAway + "%");
        awayArcView.setRightColor(drawColor);
        awayArcView.setValuesWithSide((int) pieAway, (int) wtAway, showItemAway);

        // 大小分
        float pieBigBall = adDxOStat.drawPercent + adDxOStat.losePercent;
        float wtBigBall = adDxOStat.winPercent;
        String bigBallText = "大分" + adDxOStat.winNum + "场";
        int showBigBallColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
        // Starts at 1 but is reset to 0 unless under outnumbers over, so the side indexes end up
        // as in the other blocks: 0 for over or a tie, 1 for under, 2 for a strict push majority.
        int showItemBigBall = 1;
        if (adDxOStat.winNum < adDxOStat.loseNum) {
            // 小分赢
            pieBigBall = adDxOStat.drawPercent + adDxOStat.winPercent;
            wtBigBall = adDxOStat.losePercent;
            bigBallText = "小分" + adDxOStat.loseNum + "场";
            showBigBallColor = AppUtils.getSkinColor(R.color.color_647aef);
        } else {
            showItemBigBall = 0;
        }
        if (adDxOStat.drawNum > adDxOStat.winNum && adDxOStat.drawNum > adDxOStat.loseNum) {
            // 走盘
            pieBigBall = adDxOStat.losePercent + adDxOStat.winPercent;
            wtBigBall = adDxOStat.drawPercent;
            bigBallText = "走盘" + adDxOStat.drawNum + "场";
            showBigBallColor = AppUtils.getSkinColor(R.color.color_66e58d);
            showItemBigBall = 2;
        }
        SpannableString spannableStringBigBall = new SpannableString(bigBallText);
        spannableStringBigBall.setSpan(new ForegroundColorSpan(showBigBallColor),
                0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        bigBallWinNumText.setText(spannableStringBigBall);
        bigBallWinPercentText.setText(wtBigBall + "%");
        bigBallArcView.setRightColor(showBigBallColor);
        bigBallArcView.setValuesWithSide((int) pieBigBall, (int) wtBigBall, showItemBigBall);

    }

    /**
     * Binds the defending champion to the host-side views and the most-titled team to the
     * away-side views, then the team count, player count and the averages.
     */
    private void bindTeamSurvey(SoccerSurveyInfo soccerSurveyInfo) {
        if (soccerSurveyInfo == null) {
            return;
        }
        CommonSurveyInfoTeam defendingChampionTeam = soccerSurveyInfo.defendingChampionTeam;
        if (defendingChampionTeam != null) {
            // The logo is loaded only for a non-empty URL; otherwise the image view keeps its
            // current drawable.
            if (defendingChampionTeam.teamLogo != null && !defendingChampionTeam.teamLogo.isEmpty()) {
                Glide.with(getContext()).load(defendingChampionTeam.teamLogo)
                        .placeholder(R.drawable.h_6l)
                        .into(teamLogoHost);
            }
            teamNameHost.setText(defendingChampionTeam.teamName + "");
            winNumHostText.setText("卫冕冠军-" + defendingChampionTeam.championNum + "次");
            ((RelativeLayout) teamLogoHost.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", defendingChampionTeam.teamId)
                            .navigation(mContext);
                }
            });
        } else {
            teamNameHost.setText("暂无数据");
            winNumHostText.setText("-");
        }
        CommonSurveyInfoTeam mostChampionTeam = soccerSurveyInfo.mostChampionTeam;
        if (mostChampionTeam != null) {
            if (mostChampionTeam.teamLogo != null && !mostChampionTeam.teamLogo.isEmpty()) {
                Glide.with(getContext()).load(mostChampionTeam.teamLogo)
                        .placeholder(R.drawable.h_6l)
                        .into(teamLogoAway);
            }
            teamNameAway.setText(mostChampionTeam.teamName + "");
            winNumAwayText.setText("夺冠最多-" + mostChampionTeam.championNum + "次");
            ((RelativeLayout) teamLogoAway.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", mostChampionTeam.teamId)
                            .navigation(mContext);
                }
            });
        } else {
            teamNameAway.setText("暂无数据");
            winNumAwayText.setText("-");
        }
        // Zero counts and zero averages show dashes; the averages keep their unit, so zero height
        // shows "-cm".
        if (soccerSurveyInfo.teamNum == 0) {
            teamNumText.setText("-");
        } else {
            teamNumText.setText(soccerSurveyInfo.teamNum + "队");
        }
        if (soccerSurveyInfo.playerNum == 0) {
            playerNumText.setText("-");
        } else {
            playerNumText.setText(soccerSurveyInfo.playerNum + "人");
        }
        avgAgeText.setText(soccerSurveyInfo.avgAge == 0 ? "-岁" : soccerSurveyInfo.avgAge + "岁");
        avgHeightText.setText(soccerSurveyInfo.avgHeight == 0 ? "-cm" : soccerSurveyInfo.avgHeight + "cm");
        avgWeightText.setText(soccerSurveyInfo.avgWeight == 0 ? "-kg" : soccerSurveyInfo.avgWeight + "kg");
    }

    /**
     * Called at the start of each of the three observers. Refresh and page loading end only once
     * viewModel.canRequest() returns true; while it returns false, the loading state stays.
     */
    private void hideLoadingIfReady() {
        if (viewModel.canRequest()) {
            finishLoadMore();
            hidePageLoading();
        }
    }
}
