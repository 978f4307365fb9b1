/*
 * Builds a football season overview page: a vertical RecyclerView whose header holds a horizontal
 * strip of scheduled matches, three arc charts of match-outcome statistics, rows comparing host
 * and guest average stats, and champion, team and player summaries. initView creates the refresh
 * layout, placeholder and list, then the header. initData shows the page loader and asks the view
 * model to load data for seasonId. The three LiveData results observed in bindEvent each hide
 * loading and fill their own part of the header. seasonId comes from the fragment arguments, is
 * replaced by season-select events, and is reused by refresh and retry.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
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
import com.bm.live2.baselib.api.data.SoccerSurveyInfoPlayer;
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
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.bm.live2.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchLibFootballAdapter;
import com.bm.live2.score.ui.match.score.help.OnAnchorItemClickListener;
import com.bm.live2.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchLibInfoFootballFragmentNew extends BaseRefreshIntervalFragment {
    private RecyclerView matchListView;
    private TextView finishMatchNum;
    private TextView totalMatchNum;
    private RecyclerView statList;
    /**
     * Adapter for the six host-versus-guest comparison rows; bindHostAwayStats replaces its whole
     * data set on each call.
     */
    private FootballHostAwayTongJiAdapter hostAwayStatAdapter;
    private ImageView hostLogo;
    private TextView hostTeamName;
    private TextView hostWinNum;
    private TextView matchTeamNum;
    private TextView teamWorth;
    private TextView playerTotalNum;
    private TextView joinMostMatchPlayer;
    private TextView mostGoalPlayer;
    private TextView mostAssistPlayer;
    private TextView awayTeamName;
    private TextView winNumAway;
    private ImageView awayLogo;
    private RecyclerView footballList;
    /**
     * Adapter for the horizontal match strip in the header; its reservation button routes into the
     * login and appointment flow.
     */
    private FootballMatchHeadAdapter matchHeadAdapter;
    private TextView emptyView;

    private MatchLibInfoFootballVM viewModel;

    /**
     * Adapter of the outer list; its only content set here is the header view built in
     * initHeaderView.
     */
    private MatchLibFootballAdapter footballAdapter;
    /**
     * Season whose data is loaded; set from arguments, then overwritten by each season-select
     * event, and read by load, refresh and retry.
     */
    private String seasonId;
    private SmartRefreshLayout refreshLayout;
    /**
     * Three arc charts, one each for the adEuroOStat, adAsiaOStat and adDxOStat statistics filled
     * in bindSurveyDigital.
     */
    private FootballMatchArcView hostArcView;
    private FootballMatchArcView awayArcView;
    private FootballMatchArcView bigBallArcView;
    private TextView bigBallWinNum;
    private TextView hostWinRate;
    private TextView awayWinNum;
    private TextView bigBallWinRate;
    private TextView awayWinRate;

    private PlaceholderView placeholderView;
    private TextView winNumHost;

    /**
     * A logged-in user goes straight to the appointment request. Otherwise a dialog is shown;
     * cancel only dismisses it, and confirm dismisses it and opens login, so no appointment is
     * sent in that path.
     */
    private void showAppointmentDialog(MatchPlanBean matchPlanBean, View v) {
        if (LoginManager.isLogin()) {
            appointMatch(v, matchPlanBean);
        } else {
            AppointmentDialog appointmentDialog = new AppointmentDialog(getActivity());
            appointmentDialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    appointmentDialog.dismiss();
                }

                @Override
                public void sure() {
                    appointmentDialog.dismiss();
                    gotoLogin();
                }
            });
            appointmentDialog.show();
        }
    }


    /**
     * Opens the login route for a result with request code 3000 and the "appointment" flag set to
     * true.
     */
    private void gotoLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .withBoolean("appointment", true)
                .navigation(getActivity(), 3000);
    }

    /**
     * Inflates the header with footballList as the parent for layout params but without attaching
     * it, then looks up every header view into the fields. It ends by handing the header to
     * footballAdapter, so initFootballList must run first or that call hits a null adapter.
     */
    private void initHeaderView() {
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.h_1r, footballList, false);
        TextView spread = head.findViewById(R.id.tv_rang_q);
        TextView standard = head.findViewById(R.id.tv_spf);
        // Only the first label is null-checked; the second is assumed to exist in the header
        // layout.
        if (spread != null) {
            spread.setText(StringChartEncrypt.rang_q);
        }
        standard.setText(StringChartEncrypt.sh_p_fu);
        matchListView = head.findViewById(R.id.rv_match_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation turns the match list into a side-scrolling strip inside the
        // header.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        matchListView.setLayoutManager(layoutManager);
        matchHeadAdapter = new FootballMatchHeadAdapter(getContext(), new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the reservation button are handled here; other child views do
                // nothing in this listener.
                if (R.id.tvReservation == view.getId()) {
                    final Object object = adapter.getData().get(position);
                    if (object instanceof MatchPlanBean) {
                        final MatchPlanBean matchPlanBean = (MatchPlanBean) object;
                        boolean isReservation = matchPlanBean.isUserIsAppointment();
                        // A status-1 match whose button still reads "预约" and is not already
                        // appointed starts the login and appointment flow. Any other case is
                        // passed to the adapter's own item click listener when one is set. For
                        // example, a status-1 match with isUserIsAppointment true is forwarded,
                        // not appointed again.
                        if (1 == matchPlanBean.getStatus()) {
                            if (isReservation == false && "预约".equals(((TextView) view).getText().toString())) {
                                showAppointmentDialog(matchPlanBean, view);
                            } else {
                                if (adapter.getOnItemClickListener() != null) {
                                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                }
                            }
                        } else {
                            if (adapter.getOnItemClickListener() != null) {
                                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                            }
                        }
                    }
                }
            }

            // Selecting a strip item opens that match's tab view with the "直播" tab name; a null
            // bean is ignored.
            @Override
            public void onItemSelected(MatchPlanBean bean, int position) {
                if (bean != null) {
                    RouterIntent.openMatchTab(getActivity(), bean.getMatchId(), bean.getSportType(), "直播");
                }
            }
        });
        matchListView.setAdapter(matchHeadAdapter);
        finishMatchNum = head.findViewById(R.id.tv_had_finish_match_num);
        totalMatchNum = head.findViewById(R.id.tv_match_total_num);
        // Tapping the total count posts TabTypeIndex(1) on the "KEY_ToMatchList_Tab" bus so a
        // listener can switch to the match list tab.
        totalMatchNum.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class)
                        .post(new TabTypeIndex(1));
            }
        });
        hostArcView = head.findViewById(R.id.pie_chart_host);
        hostWinRate = head.findViewById(R.id.tv_wt_host);
        hostWinNum = head.findViewById(R.id.tv_host_win_num);
        awayArcView = head.findViewById(R.id.pie_chart_away);
        awayWinRate = head.findViewById(R.id.tv_wt_away);
        awayWinNum = head.findViewById(R.id.tv_away_win_num);
        bigBallArcView = head.findViewById(R.id.pie_chart_big_ball);
        bigBallWinRate = head.findViewById(R.id.tv_wt_big_ball);
        bigBallWinNum = head.findViewById(R.id.tv_big_ball_win_num);
        statList = head.findViewById(R.id.rv_host_away_data_statistics);
        emptyView = head.findViewById(R.id.tv_empty);
        // The empty-state text starts hidden, and every later binding path also keeps it hidden.
        emptyView.setVisibility(View.GONE);
        statList.setLayoutManager(new LinearLayoutManager(getContext()));
        hostAwayStatAdapter = new FootballHostAwayTongJiAdapter();
        statList.setAdapter(hostAwayStatAdapter);

        hostLogo = head.findViewById(R.id.iv_team_logo_host);
        hostTeamName = head.findViewById(R.id.tv_team_name_host);
        winNumHost = head.findViewById(R.id.tv_win_num_host);

        awayLogo = head.findViewById(R.id.iv_team_logo_away);
        awayTeamName = head.findViewById(R.id.tv_team_name_away);
        winNumAway = head.findViewById(R.id.tv_win_num_away);

        matchTeamNum = head.findViewById(R.id.tv_match_team_num);
        playerTotalNum = head.findViewById(R.id.tv_player_total_num);

        teamWorth = head.findViewById(R.id.tv_team_worth);
        joinMostMatchPlayer = head.findViewById(R.id.tv_join_most_match_player);
        mostGoalPlayer = head.findViewById(R.id.tv_get_most_ball_player);
        mostAssistPlayer = head.findViewById(R.id.tv_assist_most_player);

        TextView tvRank = head.findViewById(R.id.tv_rank);
        // The host activity must be a MatchLibDetailActivity, or this cast throws; the tap selects
        // page index 5 of its view pager.
        tvRank.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((MatchLibDetailActivity) getActivity()).viewPager.setCurrentItem(5);
            }
        });
        // Attaching the header only after every field is assigned means the observers find all
        // header views ready.
        footballAdapter.setHeaderView(head);
    }

    /**
     * Gives the outer list a vertical manager and its adapter; initHeaderView depends on
     * footballAdapter created here.
     */
    private void initFootballList() {
        footballList.setLayoutManager(new LinearLayoutManager(getContext()));
        footballAdapter = new MatchLibFootballAdapter(getContext());
        footballList.setAdapter(footballAdapter);
    }

    /**
     * Retry from the error placeholder shows the full-page loader again and reloads the current
     * season.
     */
    private void onPageRetry(View v) {
        showPageLoading();
        viewModel.loadSecondaryData(seasonId);
    }


    /**
     * The new season id is stored first so later refreshes and retries use it. Only an event whose
     * tab name is "概况" shows the full-page loader; other events reload without it. A null event is
     * ignored.
     */
    private void onSeasonChanged(MatchLibSeason event) {
        if (event != null) {
            seasonId = event.getSeasonId();
            if ("概况".equals(event.getTabName())) {
                showPageLoading();
            }
            viewModel.loadSecondaryData(seasonId);
        }
    }

    /**
     * Puts seasonId under "MATCH_SEASON_ID", the key getIntentData reads back.
     */
    public static MatchLibInfoFootballFragmentNew newInstance(String seasonId) {
        Bundle args = new Bundle();
        args.putString("MATCH_SEASON_ID", seasonId);
        MatchLibInfoFootballFragmentNew fragment = new MatchLibInfoFootballFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        viewModel.loadSecondaryData(seasonId);
    }

    /**
     * Disables the button until the callback arrives so repeated taps cannot start overlapping
     * requests. The state from before the request is captured in current, so both callbacks know
     * whether this was an appoint or a cancel. The callback is tied to this fragment's lifecycle
     * through LifecycleCallback(this).
     */
    private void appointMatch(final View view, final MatchPlanBean matchPlanBean) {
        view.setEnabled(false);
        final boolean current = matchPlanBean.isUserIsAppointment();
        viewModel.setFollowState(current, "" + matchPlanBean.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                view.setEnabled(true);
                // Error code 9046 with exactly this message is passed over silently. Any other
                // failure shows the server message, or, when it is empty, a cancel or appoint
                // failure text chosen by current.
                if (9046 == errCode && "预约失败:比赛不可重复预约!".equals(errMsg)) {
                    //重复预约的失败提示不toast
                } else {
                    showToastMsgShort(TextUtils.isEmpty(errMsg) ? (current ? "取消失败" : "预约失败") : errMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(current ? "取消成功" : "预约成功");
                matchPlanBean.setUserIsAppointment(!current);
                ((TextView) view).setText(!current ? "已预约" : "预约");
                ((TextView) view).setTextColor(!current ?
                        SkinCompatResources.getColor(mContext, R.color.skin_A4D3FF_66FFFFFF) : Color.WHITE);
                ((TextView) view).setBackgroundResource(!current ? R.drawable.u : R.drawable.l_n);
                // Other screens are told of the change by an Intent on
                // "KEY_ANCHOR_REFRESH_APPOINTMENT_STATE" that carries the match id and the new
                // appointment state.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchPlanBean.getMatchId());
                intent.putExtra("key_appointment_match_state", matchPlanBean.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", matchPlanBean.getSportType());
                intent.putExtra("key_appointment_match_sport_type", 1);//成功的回调：预约状态改变后，发Eventbus
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }
        });
    }

    /**
     * Every observer calls this first, so whichever result arrives first removes the page and
     * dialog loaders. Load-more is finished only while the view model reports canRequest().
     */
    private void hideLoading() {
        hidePageLoading();
        hideDialogLoading();
        if (viewModel.canRequest()) {
            finishLoadMore();
        }
    }

    @Override
    protected void bindEvent() {
        // Placeholder retry and season-select events are wired to onPageRetry and onSeasonChanged;
        // the bus observer follows this fragment's lifecycle.
        placeholderView.setPageErrorRetryListener(v -> onPageRetry(v));
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, season -> onSeasonChanged(season));
        // A null or empty list is ignored, so the strip keeps its old items. A non-empty list
        // replaces the items, but the strip is shown only when there are at least two. For
        // example, one match is loaded into the adapter while the strip stays GONE.
        viewModel.matchPlanResult.observe(this, new Observer<LiveDataResult<List<MatchPlanBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchPlanBean>> listLiveDataResult) {
                hideLoading();
                if (null != listLiveDataResult && listLiveDataResult.getData() != null) {
                    if (listLiveDataResult.getData().size() > 0) {
                        matchHeadAdapter.setNewData(listLiveDataResult.getData());
                        if (listLiveDataResult.getData() != null && listLiveDataResult.getData().size() > 1) {
                            matchListView.setVisibility(View.VISIBLE);
                        } else {
                            matchListView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // A null result fills the comparison rows with placeholder values. Otherwise the digital
        // data and the rows are bound from the same result, and each handles null data on its own.
        viewModel.surveyDigitalResult.observe(this, new Observer<LiveDataResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyDigital> liveDataResult) {
                hideLoading();
                if (null == liveDataResult) {
                    emptyView.setVisibility(View.GONE);
                    bindHostAwayStats(null);
                } else {
                    emptyView.setVisibility(View.GONE);
                    bindSurveyDigital(liveDataResult.getData());
                    bindHostAwayStats(liveDataResult);
                }
            }
        });
        // Survey info is bound only when both the result and its data are non-null; otherwise the
        // previous values stay on screen.
        viewModel.surveyInfoResult.observe(this, new Observer<LiveDataResult<SoccerSurveyInfo>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyInfo> listLiveDataResult) {
                hideLoading();
                if (listLiveDataResult != null && listLiveDataResult.getData() != null) {
                    bindSurveyInfo(listLiveDataResult.getData());
                }
            }
        });
    }

    /**
     * Builds six rows in a fixed order, from goal, cornerKicks, yellow, red, goalKicks and
     * shotsOnGoal. With no result or no data, each row shows "-" on both sides with ratio 0 in the
     * default color. When either side's average stat is null, the method returns without touching
     * the adapter, so the earlier rows stay.
     */
    private void bindHostAwayStats(LiveDataResult<SoccerSurveyDigital> liveDataResult) {
        List<FootballHostAwayValueBean> valueBeanList = new ArrayList<>();
        // The pie colors are the host and guest text colors with alpha 0x4c, about 30% opacity.
        // The leading side of a row gets the full color and the trailing side the translucent one.
        int textDefColor = Color.parseColor("#f2f4f9");
        int textHostColor = Color.parseColor("#ff5d5d");
        int pieHostColor = Color.parseColor("#4cff5d5d");
        int textAwayColor = Color.parseColor("#647aef");
        int pieAwayColor = Color.parseColor("#4c647aef");
        if (null == liveDataResult ||
                null == liveDataResult.getData()) {
            emptyView.setVisibility(View.GONE);
            valueBeanList.add(new FootballHostAwayValueBean(0, "-", "进球",
                    0, "-",
                    textDefColor, textDefColor, textDefColor));
            valueBeanList.add(new FootballHostAwayValueBean(0, "-", "角球",
                    0, "-",
                    textDefColor, textDefColor, textDefColor));
            valueBeanList.add(new FootballHostAwayValueBean(0, "-", "黄牌",
                    0, "-",
                    textDefColor, textDefColor, textDefColor));
            valueBeanList.add(new FootballHostAwayValueBean(0, "-", "红牌",
                    0, "-",
                    textDefColor, textDefColor, textDefColor));
            valueBeanList.add(new FootballHostAwayValueBean(0, "-", "射门",
                    0, "-",
                    textDefColor, textDefColor, textDefColor));
            valueBeanList.add(new FootballHostAwayValueBean(0, "-", "射正",
                    0, "-",
                    textDefColor, textDefColor, textDefColor));
            hostAwayStatAdapter.setNewData(valueBeanList);
            return;
        }
        emptyView.setVisibility(View.GONE);
        SoccerSurveyDigitalAvgStat hostStat = liveDataResult.getData().hostAvgStat;
        SoccerSurveyDigitalAvgStat awayStat = liveDataResult.getData().guestAvgStat;
        if (null == hostStat || null == awayStat) {
            return;
        }
        // 数值较大的一方比例为1，较小的一方按两者之比缩放
        float hostVal = hostStat.goal;
        float awayVal = awayStat.goal;
        float hostRate = 1.0f;
        float awayRate = 1.0f;
        int hostPieColor = 0;
        int awayPieColor = 0;
        // Worked example: host goal 2.0 and guest 1.5 give hostRate 1.0 and awayRate 0.75, with
        // the host bar solid and the guest bar translucent. Equal values, including both zero,
        // take the middle branch, so both stay at 1.0 with no division.
        if (hostVal > awayVal) {
            awayRate = awayVal / hostVal;
            hostPieColor = textHostColor;
            awayPieColor = pieAwayColor;
        } else if (hostVal == awayVal) {
            hostPieColor = pieHostColor;
            awayPieColor = pieAwayColor;
        } else {
            hostRate = hostVal / awayVal;
            hostPieColor = pieHostColor;
            awayPieColor = textAwayColor;
        }
        valueBeanList.add(new FootballHostAwayValueBean(hostRate, "" + hostStat.goal, "进球",
                awayRate, "" + awayStat.goal,
                textDefColor, hostPieColor, awayPieColor));

        // Same scaling and coloring as the goal row, applied to corner kicks.
        hostVal = hostStat.cornerKicks;
        awayVal = awayStat.cornerKicks;
        hostRate = 1.0f;
        awayRate = 1.0f;
        hostPieColor = 0;
        awayPieColor = 0;
        if (hostVal > awayVal) {
            awayRate = awayVal / hostVal;
            hostPieColor = textHostColor;
            awayPieColor = pieAwayColor;
        } else if (hostVal == awayVal) {
            hostPieColor = pieHostColor;
            awayPieColor = pieAwayColor;
        } else {
            hostRate = hostVal / awayVal;
            hostPieColor = pieHostColor;
            awayPieColor = textAwayColor;
        }
        valueBeanList.add(new FootballHostAwayValueBean(hostRate, "" + hostStat.cornerKicks, "角球",
                awayRate, "" + awayStat.cornerKicks,
                textDefColor, hostPieColor, awayPieColor));

        // Same scaling and coloring, applied to yellow cards.
        hostVal = hostStat.yellow;
        awayVal = awayStat.yellow;
        hostRate = 1.0f;
        awayRate = 1.0f;
        hostPieColor = 0;
        awayPieColor = 0;
        if (hostVal > awayVal) {
            awayRate = awayVal / hostVal;
            hostPieColor = textHostColor;
            awayPieColor = pieAwayColor;
        } else if (hostVal == awayVal) {
            hostPieColor = pieHostColor;
            awayPieColor = pieAwayColor;
        } else {
            hostRate = hostVal / awayVal;
            hostPieColor = pieHostColor;
            awayPieColor = textAwayColor;
        }
        valueBeanList.add(new FootballHostAwayValueBean(hostRate, "" + hostStat.yellow, "黄牌",
                awayRate, "" + awayStat.yellow,
                textDefColor, hostPieColor, awayPieColor));

        // Same scaling and coloring, applied to red cards.
        hostVal = hostStat.red;
        awayVal = awayStat.red;
        hostRate = 1.0f;
        awayRate = 1.0f;
        hostPieColor = 0;
        awayPieColor = 0;
        if (hostVal > awayVal) {
            awayRate = awayVal / hostVal;
            hostPieColor = textHostColor;
            awayPieColor = pieAwayColor;
        } else if (hostVal == awayVal) {
            hostPieColor = pieHostColor;
            awayPieColor = pieAwayColor;
        } else {
            hostRate = hostVal / awayVal;
            hostPieColor = pieHostColor;
            awayPieColor = textAwayColor;
        }
        valueBeanList.add(new FootballHostAwayValueBean(hostRate, "" + hostStat.red, "红牌",
                awayRate, "" + awayStat.red,
                textDefColor, hostPieColor, awayPieColor));

        // The row labeled "射门" takes its numbers from the goalKicks fields.
        hostVal = hostStat.goalKicks;
        awayVal = awayStat.goalKicks;
        hostRate = 1.0f;
        awayRate = 1.0f;
        hostPieColor = 0;
        awayPieColor = 0;
        if (hostVal > awayVal) {
            awayRate = awayVal / hostVal;
            hostPieColor = textHostColor;
            awayPieColor = pieAwayColor;
        } else if (hostVal == awayVal) {
            hostPieColor = pieHostColor;
            awayPieColor = pieAwayColor;
        } else {
            hostRate = hostVal / awayVal;
            hostPieColor = pieHostColor;
            awayPieColor = textAwayColor;
        }
        valueBeanList.add(new FootballHostAwayValueBean(hostRate, "" + hostStat.goalKicks, "射门",
                awayRate, "" + awayStat.goalKicks,
                textDefColor, hostPieColor, awayPieColor));

        // The last row, labeled "射正", uses shotsOnGoal with the same scaling.
        hostVal = hostStat.shotsOnGoal;
        awayVal = awayStat.shotsOnGoal;
        hostRate = 1.0f;
        awayRate = 1.0f;
        hostPieColor = 0;
        awayPieColor = 0;
        if (hostVal > awayVal) {
            awayRate = awayVal / hostVal;
            hostPieColor = textHostColor;
            awayPieColor = pieAwayColor;
        } else if (hostVal == awayVal) {
            hostPieColor = pieHostColor;
            awayPieColor = pieAwayColor;
        } else {
            hostRate = hostVal / awayVal;
            hostPieColor = pieHostColor;
            awayPieColor = textAwayColor;
        }
        valueBeanList.add(new FootballHostAwayValueBean(hostRate, "" + hostStat.shotsOnGoal, "射正",
                awayRate, "" + awayStat.shotsOnGoal,
                textDefColor, hostPieColor, awayPieColor));
        // Replaces the adapter's rows as a whole, so the six rows never pile up across reloads.
        hostAwayStatAdapter.setNewData(valueBeanList);
    }

    /**
     * With null data only the three rate labels change to "-%"; counts, arcs and outcome labels
     * keep their last values. Otherwise each of the three stat objects is read without a null
     * check, so all three must be present in the data.
     */
    private void bindSurveyDigital(SoccerSurveyDigital data) {
        if (null == data) {
            hostWinRate.setText("-%");
            awayWinRate.setText("-%");
            bigBallWinRate.setText("-%");
        } else {
            finishMatchNum.setText("已赛" + data.finishNum);
            totalMatchNum.setText("/" + data.totalNum + "场");
            final CommonSurveyDigitalOdStat matchEuro = data.adEuroOStat;
            final CommonSurveyDigitalOdStat matchAsiaIE = data.adAsiaOStat;
            final CommonSurveyDigitalOdStat matchDxIE = data.adDxOStat;

            // By default the win side is the highlighted right slice, with draw plus lose as the
            // left slice and winType 0. Fewer wins than losses switches to the loss side, winType
            // 1. A strict draw majority then overrides either case with winType 2. For example,
            // win 3, draw 5 and lose 2 gives right drawPercent and left losePercent plus
            // winPercent. A win-loss tie keeps the win side.
            float left = matchEuro.drawPercent + matchEuro.losePercent;
            float right = matchEuro.winPercent;
            String winStr = "主胜" + matchEuro.winNum + "场";
            int winColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
            int winType = 0;
            if (matchEuro.winNum < matchEuro.loseNum) {
                winType = 1;
                left = matchEuro.drawPercent + matchEuro.winPercent;
                right = matchEuro.losePercent;
                // When losses beat wins and equal draws, the label and color switch to the draw
                // text, but the slice and winType stay on the loss side.
                if (matchEuro.loseNum  == matchEuro.drawNum) {
                    winStr = "平局" + matchEuro.drawNum + "场";
                    winColor = AppUtils.getSkinColor(R.color.color_66e58d);
                } else {
                    winStr = "客胜" + matchEuro.loseNum + "场";
                    winColor = AppUtils.getSkinColor(R.color.color_647aef);
                }
            }
            if (matchEuro.drawNum > matchEuro.winNum &&
                    matchEuro.drawNum > matchEuro.loseNum) {
                left = matchEuro.losePercent + matchEuro.winPercent;
                right = matchEuro.drawPercent;
                winType = 2;
                winStr = "平局" + matchEuro.drawNum + "场";
                winColor = AppUtils.getSkinColor(R.color.color_66e58d);
            }
            // The color span covers only the first two characters, the outcome word before the
            // count; SPAN_EXCLUSIVE_INCLUSIVE lets text typed at its end take the color too.
            SpannableString spEuro = new SpannableString(winStr);
            spEuro.setSpan(new ForegroundColorSpan(winColor),
                    0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            hostWinNum.setText(spEuro);
            // The label shows the float as it is, such as "45.6%", while the arc below gets int
            // values cut toward zero, here 45.
            hostWinRate.setText(right + "%");
            hostArcView.setRightColor(winColor);
            hostArcView.setValuesWithSide((int) left, (int) right, winType);

            // The adAsiaOStat chart follows the same three-way choice, except that a tie between
            // losses and draws does not change the loss label.
            left = matchAsiaIE.drawPercent + matchAsiaIE.losePercent;
            right = matchAsiaIE.winPercent;
            winStr = "主赢" + matchAsiaIE.winNum + "场";
            winColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
            winType = 0;
            if (matchAsiaIE.winNum < matchAsiaIE.loseNum) {
                winType = 1;
                left = matchAsiaIE.drawPercent + matchAsiaIE.winPercent;
                right = matchAsiaIE.losePercent;
                winStr = "客赢" + matchAsiaIE.loseNum + "场";
                winColor = AppUtils.getSkinColor(R.color.color_647aef);
            }
            if (matchAsiaIE.drawNum > matchAsiaIE.winNum &&
                    matchAsiaIE.drawNum > matchAsiaIE.loseNum) {
                left = matchAsiaIE.losePercent + matchAsiaIE.winPercent;
                right = matchAsiaIE.drawPercent;
                winType = 2;
                winStr = "走盘" + matchAsiaIE.drawNum + "场";
                winColor = AppUtils.getSkinColor(R.color.color_66e58d);
            }

            SpannableString spAway = new SpannableString(winStr);
            spAway.setSpan(new ForegroundColorSpan(winColor),
                    0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            awayWinNum.setText(spAway);
            awayWinRate.setText(right + "%");
            awayArcView.setRightColor(winColor);
            awayArcView.setValuesWithSide((int) left, (int) right, winType);

            // The adDxOStat chart labels the win side "大球" and the loss side "小球", with the same
            // draw override giving winType 2.
            left = matchDxIE.drawPercent + matchDxIE.losePercent;
            right = matchDxIE.winPercent;
            winStr = "大球" + matchDxIE.winNum + "场";
            winColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
            winType = 0;
            if (matchDxIE.winNum < matchDxIE.loseNum) {
                winType = 1;
                left = matchDxIE.drawPercent + matchDxIE.winPercent;
                right = matchDxIE.losePercent;
                winStr = "小球" + matchDxIE.loseNum + "场";
                winColor = AppUtils.getSkinColor(R.color.color_647aef);
            }
            if (matchDxIE.drawNum > matchDxIE.winNum &&
                    matchDxIE.drawNum > matchDxIE.loseNum) {
                left = matchDxIE.losePercent + matchDxIE.winPercent;
                right = matchDxIE.drawPercent;
                winType = 2;
                winStr = "走盘" + matchDxIE.drawNum + "场";
                winColor = AppUtils.getSkinColor(R.color.color_66e58d);
            }
            SpannableString spBigBall = new SpannableString(winStr);
            spBigBall.setSpan(new ForegroundColorSpan(winColor),
                    0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            bigBallWinNum.setText(spBigBall);
            bigBallWinRate.setText(right + "%");
            bigBallArcView.setRightColor(winColor);
            bigBallArcView.setValuesWithSide((int) left, (int) right, winType);
        }
    }

    /**
     * The defending champion fills the host-side views and the team with most titles fills the
     * away-side views. A logo is loaded only for a non-empty URL. Tapping its parent view, which
     * must be a RelativeLayout for the cast, opens the team detail route with sportId 1 and that
     * teamId. A missing team shows "暂无数据" and "-", but the listener set by an earlier call stays
     * on the parent view.
     */
    private void bindSurveyInfo(SoccerSurveyInfo data) {
        if (null == data) {
            return;
        }
        final CommonSurveyInfoTeam hostTeam = data.defendingChampionTeam;
        if (null != hostTeam) {
            if (null != hostTeam.teamLogo && !hostTeam.teamLogo.isEmpty()) {
                Glide.with(getContext())
                        .load(hostTeam.teamLogo)
                        .placeholder(R.drawable.h_6l)
                        .into(hostLogo);
            }
            hostTeamName.setText("" + hostTeam.teamName);
            winNumHost.setText("卫冕冠军-" + hostTeam.championNum + "次");
            ((RelativeLayout)hostLogo.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", 1)
                            .withInt("teamId", hostTeam.teamId)
                            .navigation(mContext);
                }
            });
        } else {
            hostTeamName.setText("暂无数据");
            winNumHost.setText("-");
        }
        final CommonSurveyInfoTeam awayTeam = data.mostChampionTeam;
        if (null != awayTeam) {
            if (null != awayTeam.teamLogo && !awayTeam.teamLogo.isEmpty()) {
                Glide.with(getContext())
                        .load(awayTeam.teamLogo)
                        .placeholder(R.drawable.h_6l)
                        .into(awayLogo);
            }
            awayTeamName.setText("" + awayTeam.teamName);
            winNumAway.setText("夺冠最多-" + awayTeam.championNum + "次");
            ((RelativeLayout)awayLogo.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", 1)
                            .withInt("teamId", awayTeam.teamId)
                            .navigation(mContext);
                }
            });
        } else {
            awayTeamName.setText("暂无数据");
            winNumAway.setText("-");
        }
        // Zero counts are shown as "-" before the unit rather than as "0".
        if (data.teamNum == 0) {
            matchTeamNum.setText("-队");
        } else {
            matchTeamNum.setText(data.teamNum + "队");
        }
        if (data.playerNum == 0) {
            playerTotalNum.setText("-人");
        } else {
            playerTotalNum.setText(data.playerNum + "人");
        }
        // A value of exactly 0.0 shows the "-欧元" placeholder; any other value is followed by
        // teamValueUnit, so 12.5 is shown as "12.5" then that unit.
        if (data.teamValue == 0.0f) {
            teamWorth.setText("-欧元");
        } else {
            teamWorth.setText(data.teamValue + data.teamValueUnit);
        }
        // One variable is reused for the three player records, each shown as name "/" count and
        // unit. Each null record has its own placeholder unit: "场", "球" or "次".
        SoccerSurveyInfoPlayer player = data.mostMatchesPlayed;
        if (null != player) {
            joinMostMatchPlayer.setText(player.playerName + "/"
                    + player.eventNum + player.eventNumUnit);
        } else {
            joinMostMatchPlayer.setText("-/-场");
        }

        player = data.mostGoalPlayed;
        if (null != player) {
            mostGoalPlayer.setText(player.playerName + "/"
                    + player.eventNum + player.eventNumUnit);
        } else {
            mostGoalPlayer.setText("-/-球");
        }

        player = data.mostAssistPlayed;
        if (null != player) {
            mostAssistPlayer.setText(player.playerName + "/"
                    + player.eventNum + player.eventNumUnit);
        } else {
            mostAssistPlayer.setText("-/-次");
        }
    }

    @Override
    protected void getIntentData() {
        if (null == getArguments()) {
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1d;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadSecondaryData(seasonId);
        bindHostAwayStats(null);
    }

    @Override
    public void initVM() {
        // The observers, loads and retries all call methods on this view model.
        viewModel = getViewModel(MatchLibInfoFootballVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout)findView(R.id.smart_refresh_layout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        placeholderView = (PlaceholderView)findView(R.id.placeholder);
        footballList = (RecyclerView)findView(R.id.rv_football);
        initFootballList();
        initHeaderView();
    }
}
