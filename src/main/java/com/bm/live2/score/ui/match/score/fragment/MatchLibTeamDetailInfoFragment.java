/*
 * Builds a team detail page that shows, in one scrolling list, a header with the team's upcoming
 * matches, three odds-result summaries with arc charts, a host/away average-stat comparison, team
 * profile fields, history honours, and a transfer or lineup summary. The view model is not created
 * here: initVM takes it from the hosting MatchLibTeamDetailActivity, so this fragment and the
 * activity share one instance and its LiveData. initData starts the loads, and the observers
 * registered in bindEvent write each result into the header views as it arrives. sportId decides
 * the variant: 2 takes the basketball branches, and the other branches use the football layouts
 * and requests. initView must run after initVM, because initHeaderView reads viewModel.baseInfo.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.CommonSurveyDigitalOdStat;
import com.bm.live2.baselib.api.data.FootballHostAwayValueBean;
import com.bm.live2.baselib.api.data.HistoryHonor;
import com.bm.live2.baselib.api.data.LineupPlayer;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.MatchLibTeamBaseInfo;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.baselib.api.data.MatchPlanBean;
import com.bm.live2.baselib.api.data.PlayerTransferShort;
import com.bm.live2.baselib.api.data.PlayerTransferSurvery;
import com.bm.live2.baselib.api.data.SoccerSurveyDigital;
import com.bm.live2.baselib.api.data.SoccerSurveyDigitalAvgStat;
import com.bm.live2.baselib.api.data.TeamBasketSurveyInfo;
import com.bm.live2.baselib.api.data.TeamSoccerSurveyInfo;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.AppointmentDialog;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.FootballMatchArcView;
import com.bm.live2.score.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.bm.live2.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchLibFootballAdapter;
import com.bm.live2.score.ui.match.score.help.OnAnchorItemClickListener;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class MatchLibTeamDetailInfoFragment extends BaseRefreshIntervalFragment {
    /**
     * View model taken from the host activity in initVM. Every load and observer in this fragment
     * goes through it, so the activity and its other pages see the same LiveData.
     */
    MatchLibTeamDetailVM viewModel;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView footballRecycler;
    private MatchLibFootballAdapter footballAdapter;
    /**
     * Team whose data every load requests. It is set only by newInstance.
     */
    int teamId;
    /**
     * Season sent with the loads. getIntentData, onSeasonSelected and initData each overwrite it,
     * and initData refreshes it from the activity before every round of requests.
     */
    private String seasonId;
    /**
     * Sport selector: 2 takes the basketball branches. Some checks test == 1 explicitly and others
     * fall to else for anything but 2.
     */
    int sportId;
    private RecyclerView matchListRecycler;
    private RecyclerView hostAwayStatsRecycler;
    private TextView emptyText;
    private TextView bigBallWinNumText;
    private TextView awayWinNumText;
    private TextView hostWinNumText;
    private FootballHostAwayTongJiAdapter hostAwayStatAdapter;
    private FootballMatchArcView bigBallPieChart;
    private FootballMatchArcView awayPieChart;
    private TextView awayWinPercentText;
    private FootballMatchArcView hostPieChart;
    private TextView totalMatchNumText;
    private TextView finishedMatchNumText;
    private TextView hostWinPercentText;
    private TextView bigBallPercentText;
    /**
     * Header inflated in initHeaderView and attached to footballAdapter. updateTeamName writes
     * into it, so it must exist before baseInfo emits.
     */
    View headerView;
    private LinearLayout showHistoryLayout;
    private LinearLayout historyEmptyLayout;
    private LinearLayout honorLayout;
    private LinearLayout teamDataLayout;
    /**
     * Latest honour list from updateTeamSurveyInfo. The show-history click hands it to the dialog,
     * so it stays null until the team survey arrives.
     */
    List<HistoryHonor> honors;
    private FootballMatchHeadAdapter matchHeadAdapter;
    /**
     * Cached text of the last count result. onLineupChanged writes it back into tv_zhtotal because
     * onTransferChanged clears that same view.
     */
    private String totalCountText = "";

    /**
     * Inflates the list header, finds and caches every header view used by the update methods,
     * wires the match-row, count and history clicks, and adjusts titles and sections for
     * basketball. It needs footballAdapter from initFootballList and a non-null viewModel.
     */
    private void initHeaderView() {
        // Inflates with footballRecycler as parent and attachToRoot false. This gives correct
        // layout params without adding the view, and the view is attached later as the adapter
        // header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_match_lib_team_info_header, footballRecycler, false);
        ((TextView) headerView.findViewById(R.id.tv_spf)).setText(StringChartEncrypt.sh_p_fu);
        matchListRecycler =(RecyclerView) headerView.findViewById(R.id.rv_match_list);
        teamDataLayout =  headerView.findViewById(R.id.ll_team_data);
        showHistoryLayout =headerView.findViewById(R.id.ll_showhistory);
        historyEmptyLayout = headerView.findViewById(R.id.ll_history_empty);
        honorLayout =   headerView.findViewById(R.id.ll_histrotyhonor);
        ((TextView) headerView.findViewById(R.id.tv_spf)).setText(StringChartEncrypt.sh_p_fu);

        // A horizontal manager makes the upcoming-match list a sideways strip.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        matchListRecycler.setLayoutManager(manager);
        // The anchor listener handles two paths. onItemClick reacts only to taps on the
        // reservation button, and onItemSelected opens the tapped match.
        matchHeadAdapter = new FootballMatchHeadAdapter(getContext(), new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击预约
                if ((R.id.tvReservation == view.getId())) {
                    // Reads the row from the adapter data. The instanceof check skips the row
                    // silently if the list holds anything other than MatchPlanBean.
                    Object itemObj = adapter.getData().get(position);
                    if (itemObj instanceof MatchPlanBean) {
                        MatchPlanBean matchPlanBean = (MatchPlanBean) itemObj;
                        // Appointment flag as it stands before the tap. It decides whether this
                        // tap may start a new appointment.
                        boolean isAppointed = matchPlanBean.isUserIsAppointment();
                        {
                            // Only a match with status 1, not yet appointed, whose button still
                            // reads "预约" starts an appointment. Every other combination falls
                            // through to the adapter's ordinary item click listener, if one is
                            // set.
                            if (1 == matchPlanBean.getStatus()) {
                                if (!isAppointed) {
                                    //预约
                                    if ("预约".equals(((TextView) view).getText().toString())) {
                                        // Starts the appointment request, or offers login first
                                        // when the user is signed out.
                                        appointOrLogin(matchPlanBean, view);
                                    } else {
                                        // The button shows other text, so the tap is treated as a
                                        // normal row click.
                                        if (adapter.getOnItemClickListener() != null) {
                                            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                        }
                                    }
                                } else {
                                    // Already appointed: the tap is forwarded as a normal row
                                    // click, not treated as a cancel.
                                    if (adapter.getOnItemClickListener() != null) {
                                        adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                    }
                                }
                            } else {
                                // Status other than 1: the reservation button acts like a normal
                                // row click.
                                if (adapter.getOnItemClickListener() != null) {
                                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                }
                            }
                        }
                    }
                }
            }

            // Selecting a row opens that match through RouterIntent, passing its id, its sport
            // type and the fixed label string as the last argument.
            @Override
            public void onItemSelected(MatchPlanBean matchPlanBean, int position) {
                if (matchPlanBean != null) {
                    // A null bean is ignored, so a selection with no data does nothing.
                    RouterIntent.openMatch(getActivity(), matchPlanBean.getMatchId(), matchPlanBean.getSportType(),  "直播");
                }
            }
        });
        matchListRecycler.setAdapter(matchHeadAdapter);
        // Finished-count and total-count texts both jump the host activity's pager to page 1,
        // which ties this code to that activity's page order.
        finishedMatchNumText =(TextView) headerView.findViewById(R.id.tv_had_finish_match_num);
        totalMatchNumText = (TextView) headerView.findViewById(R.id.tv_match_total_num);
        finishedMatchNumText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ((MatchLibTeamDetailActivity) getActivity()).viewPager.setCurrentItem(1);
            }
        });
        totalMatchNumText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ((MatchLibTeamDetailActivity) getActivity()).viewPager.setCurrentItem(1);

            }
        });
        // The host, away and big-ball groups are filled by updateOddsStats with the European,
        // Asian and over/under results respectively, whatever the field names suggest.
        hostPieChart = (FootballMatchArcView) headerView.findViewById(R.id.pie_chart_host);
        hostWinPercentText = (TextView) headerView.findViewById(R.id.tv_wt_host);
        hostWinNumText = (TextView) headerView.findViewById(R.id.tv_host_win_num);
        awayPieChart = (FootballMatchArcView) headerView.findViewById(R.id.pie_chart_away);
        awayWinPercentText = (TextView) headerView.findViewById(R.id.tv_wt_away);
        awayWinNumText = (TextView) headerView.findViewById(R.id.tv_away_win_num);
        bigBallPieChart = (FootballMatchArcView) headerView.findViewById(R.id.pie_chart_big_ball);
        bigBallPercentText = (TextView) headerView.findViewById(R.id.tv_wt_big_ball);
        bigBallWinNumText = (TextView) headerView.findViewById(R.id.tv_big_ball_win_num);
        hostAwayStatsRecycler = (RecyclerView) headerView.findViewById(R.id.rv_host_away_data_statistics);
        emptyText = (TextView) headerView.findViewById(R.id.tv_empty);
        // The empty hint starts hidden. The survey observers and updateHostAwayStats set it to
        // GONE again, and placeholder rows take its place.
        emptyText.setVisibility(View.GONE);
        hostAwayStatsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Adapter for the host/away comparison rows. updateHostAwayStats replaces its whole data
        // set on each update.
        hostAwayStatAdapter = new FootballHostAwayTongJiAdapter();
        hostAwayStatsRecycler.setAdapter(hostAwayStatAdapter);
        headerView.findViewById(R.id.tv_showhistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the current honors reference. A tap before the team survey
                // arrives passes null.
                new MatchLibTeamDetailInfoHistoryDialog(honors).show(getFragmentManager(), "dialog");
            }
        });


        // Attaches the header as the adapter's header view, so the whole page scrolls as one list.
        footballAdapter.setHeaderView(headerView);

        // Basketball hides the honour block, renames the section to the lineup title and shows the
        // basketball profile layout. Any other sport shows the transfer title and the football
        // profile layout.
        if (sportId==2)//篮球
        {
            honorLayout.setVisibility(View.GONE);
            ((TextView) headerView.findViewById(R.id.tv_zhuanghui)).setText("球队阵容");
            (headerView.findViewById(R.id.ll_zlfooterball)).setVisibility(View.GONE);
            (headerView.findViewById(R.id.ll_zlballbasket)).setVisibility(View.VISIBLE);
        }else{
            ((TextView) headerView.findViewById(R.id.tv_zhuanghui)).setText("转会记录");
            (headerView.findViewById(R.id.ll_zlballbasket)).setVisibility(View.GONE);
            (headerView.findViewById(R.id.ll_zlfooterball)).setVisibility(View.VISIBLE);
        }

        // Fills the team name at once if base info is already cached. Otherwise updateTeamName
        // fills it when baseInfo emits.
        if(viewModel.baseInfo!=null&&viewModel.baseInfo.getData()!=null)
            ((TextView) headerView.findViewById(R.id.tv_1)).setText(viewModel.baseInfo.getData().getCnName());
        ((TextView) headerView.findViewById(R.id.tv_rq)).setText(StringChartEncrypt.rang_q);
        // Basketball relabels the three odds columns, overriding the texts set just above.
        if (sportId==2)//篮球
        {
            ((TextView) headerView.findViewById(R.id.tv_spf)).setText("胜负");
            ((TextView) headerView.findViewById(R.id.tv_rq)).setText(StringChartEncrypt.rang_f);
            ((TextView) headerView.findViewById(R.id.tv_jqs)).setText("总分");
        }
    }


    /**
     * Creates the list adapter. It must run before initHeaderView, which calls setHeaderView on
     * it.
     */
    private void initFootballList() {
        footballRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        footballAdapter = new MatchLibFootballAdapter(getContext());
        footballRecycler.setAdapter(footballAdapter);
    }

    /**
     * The placeholder's retry repeats the full load in initData.
     */
    private void onRetryClick(View view) {
        initData();
    }

    /**
     * A null season from the event bus is ignored. Otherwise the season id is stored and the page
     * reloads.
     */
    private void onSeasonSelected(MatchLibSeason season) {
        if (season != null) {
            seasonId = season.getSeasonId();
            initData();
        }
    }

    /**
     * The count result must carry an Integer, because it is unboxed to int. The text is cached so
     * onLineupChanged can put it back.
     */
    private void updateTotalCount(LiveDataResult liveDataResult) {
        int cnt = (int) liveDataResult.getData();
        totalCountText = String.valueOf(cnt);
        ((TextView) findView(R.id.tv_zhtotal)).setText(totalCountText);
    }
    /**
     * Sets the header team name from base info. A null payload leaves the previous name in place.
     */
    private void updateTeamName(LiveDataResult liveDataResult) {
        if(liveDataResult.getData()!=null)
            ((TextView) headerView.findViewById(R.id.tv_1)).setText(((MatchLibTeamBaseInfo)liveDataResult.getData()).getCnName());
    }

    /**
     * Only a non-null payload reaches updateTeamSurveyInfo. A null result changes nothing.
     */
    private void onTeamSurveyChanged(LiveDataResult liveDataResult) {
        hideLoading();
        if(liveDataResult!=null&&liveDataResult.getData()!=null)
            updateTeamSurveyInfo((TeamSoccerSurveyInfo) liveDataResult.getData());
    }

    /**
     * Passes the basketball profile through. updateBasketTeamInfo returns early on a null payload.
     */
    private void onBasketSurveyChanged(LiveDataResult liveDataResult) {
        updateBasketTeamInfo((TeamBasketSurveyInfo) liveDataResult.getData());
    }

    /**
     * Opens the transfer detail screen for this team and sport. The logo extra is null when base
     * info has no data, so the caller must handle a missing logo.
     */
    private Integer openTransferDetail() {
        ARouter.getInstance().build("/SCORE/MatchLibTeamDetailTransferActivity")
                .withInt("teamId", teamId)
                .withString("logo", viewModel.baseInfo.getData() == null ? null : viewModel.baseInfo.getData().getLogoUrl())
                .withInt("sportId", sportId)

                .navigation(mContext);
        // The constant 0 only satisfies the Function0<Integer> shape used by the click wrappers.
        return 0;
    }


    /**
     * Fills the transfer summary block. Child 1 of ll_zhuanhuijilu holds the row list and child 2
     * the empty placeholder, and exactly one of them is shown. The total text is cleared first, so
     * stale numbers do not stay after an empty result.
     */
    private void onTransferChanged(LiveDataResult liveDataResult) {
        ((TextView) findView(R.id.tv_zhtotal)).setText("");
        // A null result, null payload, null list or empty list all count as empty.
        if (liveDataResult == null || liveDataResult.getData() == null || ((PlayerTransferSurvery) liveDataResult.getData()).getList() == null || ((PlayerTransferSurvery) liveDataResult.getData()).getList().size() == 0)
        {//空
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.GONE);
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.VISIBLE);
            // In the empty state both the arrow and the placeholder open the transfer detail
            // screen through the same action.
            Function0 f = (Function0<Integer>) (() -> openTransferDetail());
            (findView(R.id.iv_go_transfer_detail)).setOnClickListener(
                    (view) -> invokeTransferDetail(f, view));
            (findView(R.id.placeholder)).setOnClickListener(
                    (view) -> invokeTransferTab(f, view));
        } else {
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.VISIBLE);
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.GONE);
            // Each row is a LinearLayout: child 0 the player picture, child 1 the name, child 2
            // the fee, child 3 a sub-layout with the direction text and the other team's logo.
            LinearLayout childAt = (LinearLayout) ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1);
            // Only as many rows as the layout already contains are filled, so extra transfers are
            // not shown.
            List<PlayerTransferShort> list = ((PlayerTransferSurvery) liveDataResult.getData()).getList();
            // Rows past the end of the list are hidden with GONE, so the block shrinks to the
            // number of transfers.
            for (int i = 0; i < childAt.getChildCount(); i++) {
                LinearLayout childAt1 = (LinearLayout) childAt.getChildAt(i);
                if (list.size() > i) {
                    childAt1.setVisibility(View.VISIBLE);
                    PlayerTransferShort playerTransferShort = list.get(i);
                    // Pictures load only for non-empty URLs, so a row may keep an image from an
                    // earlier binding.
                    if (!TextUtils.isEmpty(playerTransferShort.getPlayerPicUrl()))
                        ImgLoadUtil.loadWithoutPlaceholder(getContext(), playerTransferShort.getPlayerPicUrl(), (ImageView) childAt1.getChildAt(0));
                    if (!TextUtils.isEmpty(playerTransferShort.getTransferTeamLogoUrl()))
                        ImgLoadUtil.loadWithoutPlaceholder(getContext(), playerTransferShort.getTransferTeamLogoUrl(), (ImageView) ((LinearLayout) childAt1.getChildAt(3)).getChildAt(1));
                    TextView textView = (TextView) ((LinearLayout) childAt1.getChildAt(3)).getChildAt(0);
                    String jent = "";
                    // With a null fee the fee text becomes empty, and the direction label keeps
                    // whatever it showed before.
                    if (playerTransferShort.getTransferFee() != null) {

                        // Type 1 shows the fee in red with "来自" (from); any other type shows it in
                        // green with "去往" (to). The fee is shown without sign: -12.34 with unit
                        // "M" becomes "12.3M".
                        if (playerTransferShort.getTransferType() == 1) {
                            // Math.abs drops the sign, so the colour and the label carry the
                            // direction instead.
                            jent = "<font color=#ff4949>" + String.format("%.1f", Math.abs(playerTransferShort.getTransferFee().floatValue())) + playerTransferShort.getTransferFeeUnit() + "</font>";
                            textView.setText("来自");
                        } else {
                            jent = "<font color=#009900>" + String.format("%.1f", Math.abs(playerTransferShort.getTransferFee().floatValue())) + playerTransferShort.getTransferFeeUnit() + "</font>";
                            textView.setText("去往");

                        }
                    }
                    ((TextView) childAt1.getChildAt(2)).setText(Html.fromHtml(jent));
                    ((TextView) childAt1.getChildAt(1)).setText(playerTransferShort.getPlayerCnName());
                } else {
                    // Unused row slots are removed from the layout so they take no space.
                    childAt1.setVisibility(View.GONE);
                }
            }
            // The total fee is formatted to one decimal and the player count as a plain number,
            // each "-" when null. For example 25.0, unit U and 12 players give "25.0U/12人".
            String num1 = ((PlayerTransferSurvery) liveDataResult.getData()).getTransferFee() == null ? "-" : String.format("%.1f", ((PlayerTransferSurvery) liveDataResult.getData()).getTransferFee());
            String num2 = ((PlayerTransferSurvery) liveDataResult.getData()).getPlayerNum() == null ? "-" : String.valueOf(((PlayerTransferSurvery) liveDataResult.getData()).getPlayerNum());
            ((TextView) findView(R.id.tv_zhtotal)).setText(num1 + ((PlayerTransferSurvery) liveDataResult.getData()).getTransferFeeUnit() + "/" + num2 + "人");
            // A tap on the total opens the transfer detail screen only when base info has a
            // non-empty logo URL, so the extra is never null here.
            findView(R.id.tv_zhtotal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(viewModel.baseInfo!=null&&viewModel.baseInfo.getData()!=null&&!TextUtils.isEmpty(viewModel.baseInfo.getData().getLogoUrl()))
                    ARouter.getInstance().build("/SCORE/MatchLibTeamDetailTransferActivity")
                            .withInt("teamId", teamId)
                            .withString("logo", viewModel.baseInfo.getData().getLogoUrl())
                            .withInt("sportId", sportId)
                            .navigation(mContext);
                }
            });


        }
    }

    /**
     * Switches the host pager to page 3, the same target the lineup total uses.
     */
    private void gotoTransferTab(View view) {
        ((MatchLibTeamDetailActivity) getActivity()).viewPager.setCurrentItem(3);
    }

    /**
     * Basketball version of the summary block, reusing the transfer row layout to show lineup
     * leaders. It rebinds the arrow to the pager tab and restores the cached count, because the
     * same views are shared with onTransferChanged.
     */
    private void onLineupChanged(LiveDataResult liveDataResult) {
        (findView(R.id.iv_go_transfer_detail)).setOnClickListener(
                (view) -> gotoTransferTab(view));
        ((TextView) findView(R.id.tv_zhtotal)).setText(totalCountText);
        // A null result, null payload or empty list shows the placeholder with the "暂无数据" (no
        // data) text.
        if (liveDataResult == null || liveDataResult.getData() == null || ((List) liveDataResult.getData()).size() == 0)
        {//空
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.GONE);
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.VISIBLE);
            (((TextView) findView(R.id.tv_place_holder_empty))).setText("暂无数据");

        } else {
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.GONE);
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.VISIBLE);
            // Each row reuses the transfer layout: child 0 the picture, child 1 the name, child 2
            // the stat value, and child 3's text showing the league rank. The team logo in child 3
            // is hidden.
            LinearLayout childAt = (LinearLayout) ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1);
            // Only as many players as the layout has row slots are shown.
            List<LineupPlayer> list = (List<LineupPlayer>) liveDataResult.getData();
            for (int i = 0; i < childAt.getChildCount(); i++) {
                LinearLayout childAt1 = (LinearLayout) childAt.getChildAt(i);
                if (list.size() > i) {
                    childAt1.setVisibility(View.VISIBLE);
                    LineupPlayer playerTransferShort = list.get(i);
                    // The picture loads without an empty-URL check, unlike the transfer rows.
                    ImgLoadUtil.loadWithoutPlaceholder(getContext(), playerTransferShort.getPicUrl(), (ImageView) childAt1.getChildAt(0));

                    ((LinearLayout) childAt1.getChildAt(3)).getChildAt(1).setVisibility(View.GONE);
                    TextView textView = (TextView) ((LinearLayout) childAt1.getChildAt(3)).getChildAt(0);
                    // Rank text reads "联盟第" followed by the rank, so rank 3 gives "联盟第3".
                    textView.setText("联盟第"+playerTransferShort.getRank());
                    String jent = "";

                    // Label appended after the stat value. It stays empty for type ids not listed
                    // below, so then only the number shows.
                    String v1 =  "";
                       // Known type ids map to a stat label: 2121 points, 2131 rebounds, 2141
                       // assists, 2144 blocks.
                       switch (playerTransferShort.getTypeId())
                       {
                           case 2121:v1 = "得分"  ;break;
                           case 2131:v1 = "篮板"  ;break;
                           case 2141:v1 = "助攻"  ;break;
                           case 2144:v1 = "盖帽"  ;break;
                           default:break;
                       }

                    // Value and label are joined and shown in red. For example 25.3 with type 2121
                    // gives "25.3得分".
                    jent = "<font color=#ff4949>" + (playerTransferShort.getTypeValue()+v1) + "</font>";
                    ((TextView) childAt1.getChildAt(2)).setText(Html.fromHtml(jent));
                    ((TextView) childAt1.getChildAt(1)).setText(playerTransferShort.getName());
                } else {
                    // Unused slots become INVISIBLE, not GONE, so they keep their space and the
                    // row grid keeps its shape.
                    childAt1.setVisibility(View.INVISIBLE);
                }
            }

            ((TextView) findView(R.id.tv_zhtotal)).setText(totalCountText);
            // The total tap goes to pager page 3, the same as the arrow.
            findView(R.id.tv_zhtotal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MatchLibTeamDetailActivity) getActivity()).viewPager.setCurrentItem(3);
                }
            });


        }


    }

    /**
     * Runs the given action. It adapts a Function0 to a click lambda for the arrow.
     */
    private static void invokeTransferDetail(Function0 action, View view) {
       // The action's return value is discarded.
       action.invoke();
    }
    /**
     * Same adaptation for the placeholder click.
     */
    private static void invokeTransferTab(Function0 action, View view) {
       // The action's return value is discarded.
       action.invoke();
    }



    /**
     * Writes value + des into the view. An empty value with a non-empty des gives "-" + des, and
     * both empty clears the view. For example ("1900", "年") gives "1900年" and ("", "年") gives
     * "-年".
     */
    private Integer setSurveyValue(Integer viewId, String value, String des) {
        // The view id must exist in this fragment's layout; findView looks it up each call.
        TextView tv = (TextView) findView(viewId);
        if (!TextUtils.isEmpty(value))
            tv.setText(value + des);
        else {
            if (!TextUtils.isEmpty(des))
                tv.setText("-" + des);
            else tv.setText("");
        }
        // The Integer return only satisfies Function3<Integer, String, String, Integer>.
        return 0;
    }

    /**
     * Same formatting rules as setSurveyValue, used for the basketball profile views.
     */
    private Integer setBasketValue(Integer viewId, String value, String des) {
        // The view id must exist in this fragment's layout; findView looks it up each call.
        TextView tv = (TextView) findView(viewId);
        if (!TextUtils.isEmpty(value))
            tv.setText(value + des);
        else {
            if (!TextUtils.isEmpty(des))
                tv.setText("-" + des);
            else tv.setText("");
        }
        // The Integer return only satisfies Function3<Integer, String, String, Integer>.
        return 0;
    }

    /**
     * Sets the ids directly on the fields, not through arguments. getIntentData then reads a
     * season id only if arguments were attached elsewhere.
     */
    public static MatchLibTeamDetailInfoFragment newInstance(int teamId, String seasonId, int sportId) {
        // No arguments bundle is created here.
        MatchLibTeamDetailInfoFragment fg = new MatchLibTeamDetailInfoFragment();
        fg.teamId = teamId;
        fg.seasonId = seasonId;
        fg.sportId = sportId;
        // The caller gets a fragment with teamId, seasonId and sportId already set.
        return fg;
    }

    /**
     * Sends the follow toggle for one match. On success it flips the bean's flag and restyles the
     * button to match the new state.
     */
    private void appointMatch(View view, MatchPlanBean matchPlanBean) {
        // Disabled while the request runs, to block repeat taps. Both callbacks enable it again.
        view.setEnabled(false);
        // Captured before the request, so both callbacks work from the state the user tapped on.
        boolean matchAppointmentState = matchPlanBean.isUserIsAppointment();
        // The current state decides the direction: true cancels and false appoints. The match id
        // is sent as a string.
        viewModel.toggleFollow(matchAppointmentState, matchPlanBean.getMatchId() + "", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Re-enables the button before restyling it.
                view.setEnabled(true);
                // The toast reflects the action just completed: cancel succeeded or appointment
                // succeeded.
                showToastMsgShort(matchAppointmentState ? "取消成功" : "预约成功");
                // The bean is updated in place, so the adapter row and later taps see the new
                // state without a reload.
                matchPlanBean.setUserIsAppointment(!matchAppointmentState);
                ((TextView) view).setText(!matchAppointmentState ? "已预约" : "预约");
                ((TextView) view).setTextColor(!matchAppointmentState ? SkinCompatResources.getColor(mContext, R.color.skin_A4D3FF_66FFFFFF) : Color.WHITE);
                ((TextView) view).setBackgroundResource(!matchAppointmentState ? R.drawable.bg_appointed : R.drawable.bg_appointment);
                // Builds the broadcast payload with the match id, the new state and a sport type
                // under fixed keys.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchPlanBean.getMatchId());
                intent.putExtra("key_appointment_match_state", matchPlanBean.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", matchPlanBean.getSportType());
                intent.putExtra("key_appointment_match_sport_type", 1);
                // Posts the change on the event bus so observers of this key elsewhere can update
                // their own copy of the match.
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // On failure the button is re-enabled and the bean and styling stay unchanged, so
                // the user can retry.
                view.setEnabled(true);
                // The server message is shown as is.
                showToastMsgShort(errMsg);
            }
        });
    }

    // ============================================================================
    // 赛事数据统计相关方法
    // ============================================================================

    /**
     * 格式化两位小数
     */
    private String formatTwoDecimals(float value) {
        // Two-decimal shortcut used for every football comparison value.
        return formatFloat(value, 2);
    }

    /**
     * 格式化指定位数小数
     */
    private String formatFloat(float value, int decimalPlaces) {
        // Builds the format pattern from the digit count. For example 2 gives "%.2f", so 1.5f
        // shows as "1.50".
        String pattern = "%." + decimalPlaces + "f";
        // String.format uses the default locale.
        return String.format(pattern, value);
    }

    /**
     * Builds the host/away comparison rows and replaces the adapter data. With no data it shows
     * six placeholder rows, with "-" and zero bars, for the current sport. With data it fills real
     * values, and the football rows get scaled bars and colours.
     */
    private void updateHostAwayStats(LiveDataResult<SoccerSurveyDigital> liveData) {
        // Any exception while building the rows is caught and logged. In that case the adapter is
        // not updated and keeps its previous rows.
        try {
            List<FootballHostAwayValueBean> statsList = new ArrayList<>();
            
            // 定义颜色常量
            int lightGrayColor = Color.parseColor("#f2f4f9");
            // The light variants carry alpha 0x4c, about 30% opacity, to mark the smaller or tied
            // side.
            int redColor = Color.parseColor("#ff5d5d");
            int redLightColor = Color.parseColor("#4cff5d5d");
            int blueColor = Color.parseColor("#647aef");
            int blueLightColor = Color.parseColor("#4c647aef");

            // A null wrapper or null payload both give the placeholder rows.
            if (liveData == null || liveData.getData() == null) {
                // 空状态处理
                emptyText.setVisibility(View.GONE);

                // Only sportId 1 gets football labels here. Any other id gets the basketball
                // placeholders.
                if (sportId == 1) {
                    // 足球统计项
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "进球", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "角球", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "黄牌", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "红牌", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "射门", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "射正", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                } else {
                    // 篮球统计项
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "得分", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "篮板", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "助攻", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "盖帽", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "抢断", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                    statsList.add(new FootballHostAwayValueBean(0f, "-", "失误", 0f, "-", 
                        lightGrayColor, lightGrayColor, lightGrayColor));
                }
            } else {
                // 有数据状态
                emptyText.setVisibility(View.GONE);

                // Both average-stat objects are read without a null check, so the payload must
                // provide them.
                SoccerSurveyDigitalAvgStat hostStat = liveData.getData().hostAvgStat;
                SoccerSurveyDigitalAvgStat guestStat = liveData.getData().guestAvgStat;

                // Basketball rows use the three-argument constructor, so bar scaling and colours
                // are left to that constructor.
                if (sportId == 2) {
                    // 篮球统计
                    statsList.add(new FootballHostAwayValueBean(hostStat.point, "得分", guestStat.point));
                    statsList.add(new FootballHostAwayValueBean(hostStat.rebound, "篮板", guestStat.rebound));
                    statsList.add(new FootballHostAwayValueBean(hostStat.assist, "助攻", guestStat.assist));
                    statsList.add(new FootballHostAwayValueBean(hostStat.blocks, "盖帽", guestStat.blocks));
                    statsList.add(new FootballHostAwayValueBean(hostStat.steals, "抢断", guestStat.steals));
                    statsList.add(new FootballHostAwayValueBean(hostStat.turnovers, "失误", guestStat.turnovers));
                } else {
                    // 足球统计 - 进球
                    float hostValue = hostStat.goal;
                    float guestValue = guestStat.goal;
                    // The goal block sets both ratios to 1 here, and each branch changes at most
                    // one. Later stats set both ratios in every branch.
                    float hostRatio = 1.0f;
                    float guestRatio = 1.0f;
                    int hostColor = redColor;
                    int guestColor = blueColor;

                    // Equal values, including 0 and 0, take the tie branch, so the divisions below
                    // always have a non-zero divisor.
                    if (hostValue > guestValue) {
                        guestRatio = guestValue / hostValue;
                        guestColor = blueLightColor;
                    } else if (hostValue == guestValue) {
                        // 平局
                        hostColor = redLightColor;
                        guestColor = blueLightColor;
                    } else {
                        // Guest is larger, so host is scaled down. Host 0 against guest 3 gives
                        // ratio 0.
                        hostRatio = hostValue / guestValue;
                        hostColor = redLightColor;
                    }
                    // Row layout: host ratio, host text, label, guest ratio, guest text, then the
                    // track colour and the two bar colours.
                    statsList.add(new FootballHostAwayValueBean(hostRatio, formatTwoDecimals(hostValue),"进球",guestRatio, formatTwoDecimals(guestStat.goal),
                        lightGrayColor, hostColor, guestColor));

                    // 角球
                    hostValue = hostStat.cornerKicks;
                    guestValue = guestStat.cornerKicks;
                    hostColor = redColor;
                    guestColor = blueColor;

                    // Same larger/equal/smaller rule, applied to corner kicks.
                    if (hostValue > guestValue) {
                        guestRatio = guestValue / hostValue;
                        hostRatio = 1.0f;
                        guestColor = blueLightColor;
                        hostColor = redColor;
                    } else if (hostValue == guestValue) {
                        // 平局
                        hostRatio = 1.0f;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                        guestColor = blueLightColor;
                    } else {
                        hostRatio = hostValue / guestValue;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                    }
                    // Corner row, formatted to two decimals like the other football rows.
                    statsList.add(new FootballHostAwayValueBean(hostRatio, formatTwoDecimals(hostValue),"角球",guestRatio, formatTwoDecimals(guestStat.cornerKicks),
                        lightGrayColor, hostColor, guestColor));

                    // 黄牌
                    hostValue = hostStat.yellow;
                    guestValue = guestStat.yellow;
                    hostColor = redColor;
                    guestColor = blueColor;

                    // Same rule for yellow cards: the higher count gets the full bar even though
                    // it is the worse figure.
                    if (hostValue > guestValue) {
                        guestRatio = guestValue / hostValue;
                        hostRatio = 1.0f;
                        hostColor = redColor;
                        guestColor = blueLightColor;
                    } else if (hostValue == guestValue) {
                        // 平局
                        hostRatio = 1.0f;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                        guestColor = blueLightColor;
                    } else {
                        hostRatio = hostValue / guestValue;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                    }
                    // Yellow card row.
                    statsList.add(new FootballHostAwayValueBean(hostRatio, formatTwoDecimals(hostValue),"黄牌",guestRatio, formatTwoDecimals(guestStat.yellow),
                        lightGrayColor, hostColor, guestColor));

                    // 红牌
                    hostValue = hostStat.red;
                    guestValue = guestStat.red;
                    hostColor = redColor;
                    guestColor = blueColor;

                    // Same rule for red cards.
                    if (hostValue > guestValue) {
                        guestRatio = guestValue / hostValue;
                        hostRatio = 1.0f;
                        guestColor = blueLightColor;
                        hostColor = redColor;
                    } else if (hostValue == guestValue) {
                        // 平局
                        hostRatio = 1.0f;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                        guestColor = blueLightColor;
                    } else {
                        hostRatio = hostValue / guestValue;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                    }
                    // Red card row.
                    statsList.add(new FootballHostAwayValueBean(hostRatio, formatTwoDecimals(hostValue),"红牌",guestRatio, formatTwoDecimals(guestStat.red),
                        lightGrayColor, hostColor, guestColor));

                    // 射门
                    hostValue = hostStat.goalKicks;
                    guestValue = guestStat.goalKicks;
                    hostColor = redColor;
                    guestColor = blueColor;

                    // Same rule for the shots stat.
                    if (hostValue > guestValue) {
                        guestRatio = guestValue / hostValue;
                        hostRatio = 1.0f;
                        guestColor = blueLightColor;
                        hostColor = redColor;
                    } else if (hostValue == guestValue) {
                        // 平局
                        hostRatio = 1.0f;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                        guestColor = blueLightColor;
                    } else {
                        hostRatio = hostValue / guestValue;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                    }
                    // Shots row. The empty-string prefix does not change the formatted guest text.
                    statsList.add(new FootballHostAwayValueBean(hostRatio,formatTwoDecimals(hostValue), "射门",guestRatio, ""+formatTwoDecimals(guestStat.goalKicks),
                        lightGrayColor, hostColor, guestColor));

                    // 射正
                    hostValue = hostStat.shotsOnGoal;
                    guestValue = guestStat.shotsOnGoal;
                    // Both ratios are reset to 1 here as well, the same as for goals.
                    hostRatio = 1.0f;
                    guestRatio = 1.0f;
                    hostColor = redColor;
                    guestColor = blueColor;

                    // Same rule for shots on target.
                    if (hostValue > guestValue) {
                        guestRatio = guestValue / hostValue;
                        hostRatio = 1.0f;
                        guestColor = blueLightColor;
                        hostColor = redColor;
                    } else if (hostValue == guestValue) {
                        // 平局
                        hostRatio = 1.0f;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                        guestColor = blueLightColor;
                    } else {
                        hostRatio = hostValue / guestValue;
                        guestRatio = 1.0f;
                        hostColor = redLightColor;
                    }
                    // Shots-on-target row, the last of the six football rows.
                    statsList.add(new FootballHostAwayValueBean(hostRatio,formatTwoDecimals(hostValue), "射正",guestRatio, formatTwoDecimals(guestStat.shotsOnGoal),
                        lightGrayColor, hostColor, guestColor));
                }
            }

            // Replaces all rows at once, so the list always matches the latest result or the
            // placeholders.
            hostAwayStatAdapter.setNewData(statsList);
        }catch (Exception e)
        {
            // The message of the caught exception is logged under a fixed tag.
            String message = e.getMessage();
            Log.d("打印报错", message);

        }
    }

    /**
     * 更新欧亚大赔率统计
     */
    private void updateOddsStats(SoccerSurveyDigital surveyData) {
        // A null survey sets the three percent texts to "-%" and returns. The count texts and arc
        // charts keep their previous state.
        if (surveyData == null) {
            hostWinPercentText.setText("-%");
            awayWinPercentText.setText("-%");
            bigBallPercentText.setText("-%");
            return;
        }
        // Shows the finished match count after the "已赛" prefix.
        finishedMatchNumText.setText("已赛"+surveyData.finishNum);
        // 处理欧赔胜负平 取最大值
        CommonSurveyDigitalOdStat europeOdd = surveyData.adEuroOStat;
        CommonSurveyDigitalOdStat asianOdd = surveyData.adAsiaOStat;
        CommonSurveyDigitalOdStat bigSmallOdd = surveyData.adDxOStat;
        AppUtils.getSkinColor(R.color.color_ff5d5d);
        SpannableString resultText = null;

        // 处理欧赔
        int europeTotal = (int) (europeOdd.drawPercent + europeOdd.losePercent + europeOdd.winPercent);
        String europeWinText = null;
        int europeTextColor = 0;
        float europePercent = 0;
        int europePercentColor = 0;

        // Picks the outcome with the most matches. Ties favour win, then draw: win 3, draw 3, lose
        // 1 picks win; win 2, draw 3, lose 3 picks draw.
        if (europeOdd.winNum >= europeOdd.loseNum && europeOdd.winNum >= europeOdd.drawNum) {
            europeWinText = "胜" + europeOdd.winNum + "场";
            europeTextColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
            europePercent = europeOdd.winPercent;
            europePercentColor = 0;
        } else if (europeOdd.drawNum >= europeOdd.loseNum && europeOdd.winNum <= europeOdd.drawNum) {
            europeWinText = "平" + europeOdd.drawNum + "场";
            europeTextColor = AppUtils.getSkinColor(R.color.color_66e58d);
            europePercent = europeOdd.drawPercent;
            europePercentColor = 2;
        } else {
            europeWinText = "负" + europeOdd.loseNum + "场";
            europeTextColor = AppUtils.getSkinColor(R.color.color_647aef);
            europePercent = europeOdd.losePercent;
            europePercentColor = 1;
        }
        resultText = new SpannableString(europeWinText);
        // The colour span covers the first two characters of the text, starting with the outcome
        // character.
        resultText.setSpan(new ForegroundColorSpan(europeTextColor), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        hostWinNumText.setText(resultText);
        // The percent is shown as a float, so 60.5 gives "60.5%" and 60 gives "60.0%".
        hostWinPercentText.setText(europePercent + "%");
        // The arc colour matches the chosen outcome's text colour.
        hostPieChart.setRightColor(europeTextColor);
        // The arc gets the remainder and the chosen percent as ints, plus a side index: 0 win, 1
        // lose, 2 draw. Total 100 and percent 60.5 give (39, 60).
        hostPieChart.setValuesWithSide((int) (europeTotal - europePercent), (int) europePercent, europePercentColor);

        // 处理亚盘
        int asianTotal = (int) (asianOdd.drawPercent + asianOdd.losePercent + asianOdd.winPercent);
        String asianWinText = null;
        int asianTextColor = 0;
        float asianPercent = 0;
        int asianPercentColor = 0;

        // Same selection for Asian results, labelled 赢/走/输 (win/push/lose).
        if (asianOdd.winNum >= asianOdd.loseNum && asianOdd.winNum >= asianOdd.drawNum) {
            asianWinText = "赢" + asianOdd.winNum + "场";
            asianTextColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
            asianPercent = asianOdd.winPercent;
            asianPercentColor = 0;
        } else if (asianOdd.drawNum >= asianOdd.loseNum && asianOdd.winNum <= asianOdd.drawNum) {
            asianWinText = "走" + asianOdd.drawNum + "场";
            asianTextColor = AppUtils.getSkinColor(R.color.color_66e58d);
            asianPercent = asianOdd.drawPercent;
            asianPercentColor = 2;
        } else {
            asianWinText = "输" + asianOdd.loseNum + "场";
            asianTextColor = AppUtils.getSkinColor(R.color.color_647aef);
            asianPercent = asianOdd.losePercent;
            asianPercentColor = 1;
        }

        resultText = new SpannableString(asianWinText);
        // Same two-character colour span for the Asian text.
        resultText.setSpan(new ForegroundColorSpan(asianTextColor), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        awayWinNumText.setText(resultText);
        awayWinPercentText.setText(asianPercent + "%");
        awayPieChart.setRightColor(asianTextColor);
        // Asian arc, using the same remainder and side-index scheme as the European arc.
        awayPieChart.setValuesWithSide((int) (asianTotal - asianPercent), (int) asianPercent, asianPercentColor);

        // 处理大小球
        int bigSmallTotal = (int) (bigSmallOdd.drawPercent + bigSmallOdd.losePercent + bigSmallOdd.winPercent);
        String bigSmallText = null;
        int bigSmallTextColor = 0;
        float bigSmallPercent = 0;
        int bigSmallPercentColor = 0;

        // Same selection for over/under results, labelled 大/走/小 (over/push/under).
        if (bigSmallOdd.winNum >= bigSmallOdd.loseNum && bigSmallOdd.winNum >= bigSmallOdd.drawNum) {
            bigSmallText = "大" + bigSmallOdd.winNum + "场";
            bigSmallTextColor = AppUtils.getSkinColor(R.color.color_ff5d5d);
            bigSmallPercent = bigSmallOdd.winPercent;
            bigSmallPercentColor = 0;
        } else if (bigSmallOdd.drawNum >= bigSmallOdd.loseNum && bigSmallOdd.winNum <= bigSmallOdd.drawNum) {
            bigSmallText = "走" + bigSmallOdd.drawNum + "场";
            bigSmallTextColor = AppUtils.getSkinColor(R.color.color_66e58d);
            bigSmallPercent = bigSmallOdd.drawPercent;
            bigSmallPercentColor = 2;
        } else {
            bigSmallText = "小" + bigSmallOdd.loseNum + "场";
            bigSmallTextColor = AppUtils.getSkinColor(R.color.color_647aef);
            bigSmallPercent = bigSmallOdd.losePercent;
            bigSmallPercentColor = 1;
        }

        resultText = new SpannableString(bigSmallText);
        // Same two-character colour span for the over/under text.
        resultText.setSpan(new ForegroundColorSpan(bigSmallTextColor), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        bigBallWinNumText.setText(resultText);
        bigBallPercentText.setText(bigSmallPercent + "%");
        bigBallPieChart.setRightColor(bigSmallTextColor);
        // Over/under arc, using the same remainder and side-index scheme.
        bigBallPieChart.setValuesWithSide((int) (bigSmallTotal - bigSmallPercent), (int) bigSmallPercent, bigSmallPercentColor);
    }

    /**
     * 更新足球球队资料与历史荣誉
     */
    private void updateTeamSurveyInfo(TeamSoccerSurveyInfo info) {
        // A null profile leaves every football profile view and the honours unchanged.
        if (info == null) {
            return;
        }
        List<HistoryHonor> historyHonors = info.getHistoryhonor();
        // Stored even when null or empty, so the history dialog always gets the latest list.
        honors = historyHonors;
        if (historyHonors != null && historyHonors.size() != 0) {
            // Honours fill the fixed slots of the first row in honorLayout. More honours than
            // slots are not shown here but still reach the dialog.
            LinearLayout honorRow = (LinearLayout) honorLayout.getChildAt(0);
            for (int i = 0; i < honorRow.getChildCount(); i++) {
                LinearLayout honorItem = (LinearLayout) honorRow.getChildAt(i);
                // Slots beyond the honour count are hidden with GONE.
                if (honors.size() <= i) {
                    honorItem.setVisibility(View.GONE);
                } else {
                    honorItem.setVisibility(View.VISIBLE);
                    HistoryHonor honor = honors.get(i);
                    ImgLoadUtil.loadWithoutPlaceholder(getContext(), honor.getTournamentLogo(), (ImageView) honorItem.getChildAt(0));
                    ((TextView) honorItem.getChildAt(1)).setText(honor.getTournamentName());
                    ((TextView) honorItem.getChildAt(2)).setText("冠军-" + honor.getTimes() + "次");
                }
            }
        } else {
            // With no honours the empty view replaces the team-data and show-history sections.
            historyEmptyLayout.setVisibility(View.VISIBLE);
            teamDataLayout.setVisibility(View.GONE);
            showHistoryLayout.setVisibility(View.GONE);
        }
        // Wraps setSurveyValue as a Function3 so every profile field below goes through the same
        // value/unit formatting.
        Function3 setValue = (Function3<Integer, String, String, Integer>) ((viewId, value, des) -> setSurveyValue(viewId, value, des));
        setValue.invoke(R.id.tv_zl1, info.getCoachcnname(), "");
        setValue.invoke(R.id.tv_zl2, info.getEstablishyear(), "年");
        setValue.invoke(R.id.tv_zl3, info.getCitycnname(), "");
        // The stadium name falls back to "-", then "/capacity" or "/-" is added. The value is
        // never empty, so the result is name/capacity followed by "人".
        String stadium = TextUtils.isEmpty(info.getStadiumcnname()) ? "-" : info.getStadiumcnname();
        String stadiumText = stadium + (info.getStadiumcapacity() == null ? "/-" : "/" + info.getStadiumcapacity());
        setValue.invoke(R.id.tv_zl4, stadiumText, "人");
        // World rank 0 means no rank. The view is then left as it was, with no "-" placeholder.
        if (info.getWorldrank() != 0) {
            setValue.invoke(R.id.tv_zl5, "第" + info.getWorldrank() + "名", "");
        }
        // A unit that is null or the literal text "null" is treated as missing and left out.
        String outcomeUnit = info.getTransferoutcomevalueunit() != null && !info.getTransferoutcomevalueunit().equals("null") ? info.getTransferoutcomevalueunit() : "";
        String incomeUnit = info.getTransferincomevalueunit() != null && !info.getTransferincomevalueunit().equals("null") ? info.getTransferincomevalueunit() : "";
        // Outgoing value in green, a grey slash, then incoming value in red, each to one decimal
        // with its unit. The two values go through Float.valueOf before formatting.
        String transferText = "<font color=#009900>" + String.format("%.1f", Float.valueOf(info.getTransferoutcomevalue())) + outcomeUnit + "</font>"
                + "<font color=#959db0>/</font>"
                + "<font color=#ff4949>" + String.format("%.1f", Float.valueOf(info.getTransferincomevalue())) + incomeUnit + "</font>";
        ((TextView) findView(R.id.tv_zl6)).setText(Html.fromHtml(transferText));
        // Player count followed by "人". Concatenation means the value is never empty.
        setValue.invoke(R.id.tv_zl7, "" + info.getPlayernum(), "人");
        // Team value to one decimal, with the returned unit used as the suffix.
        setValue.invoke(R.id.tv_zl8, "" + String.format("%.1f", Double.valueOf(info.getTeamvalue())), info.getTeamvalueunit());
        // Most-appearances leader as name/count: an empty name gives "-", a count of 0 gives "-",
        // and a missing unit defaults to "场".
        if (info.getMostmatchesplayed() != null) {
            String name = TextUtils.isEmpty(info.getMostmatchesplayed().getPlayername()) ? "-" : info.getMostmatchesplayed().getPlayername();
            String num = info.getMostmatchesplayed().getEventnum() == 0 ? "-" : String.valueOf(info.getMostmatchesplayed().getEventnum());
            String unit = TextUtils.isEmpty(info.getMostmatchesplayed().getEventnumunit()) ? "场" : info.getMostmatchesplayed().getEventnumunit();
            setValue.invoke(R.id.tv_zl9, name + "/" + num, unit);
        } else {
            // With no leader the empty value sends setSurveyValue to its dash-plus-suffix branch.
            setValue.invoke(R.id.tv_zl9, "", "-/-场");
        }
        // Top scorer, formatted the same way as appearances, with the unit defaulting to "球".
        if (info.getMostgoalplayed() != null) {
            String name = TextUtils.isEmpty(info.getMostgoalplayed().getPlayername()) ? "-" : info.getMostgoalplayed().getPlayername();
            String num = info.getMostgoalplayed().getEventnum() == 0 ? "-" : String.valueOf(info.getMostgoalplayed().getEventnum());
            String unit = TextUtils.isEmpty(info.getMostgoalplayed().getEventnumunit()) ? "球" : info.getMostgoalplayed().getEventnumunit();
            setValue.invoke(R.id.tv_zl10, name + "/" + num, unit);
        } else {
            // With no top scorer the empty value sends setSurveyValue to its dash-plus-suffix
            // branch.
            setValue.invoke(R.id.tv_zl10, "", "-/-球");
        }
        // Assist leader, formatted the same way, with the unit defaulting to "次".
        if (info.getMostassistplayed() != null) {
            String name = TextUtils.isEmpty(info.getMostassistplayed().getPlayername()) ? "-" : info.getMostassistplayed().getPlayername();
            String num = info.getMostassistplayed().getEventnum() == 0 ? "-" : String.valueOf(info.getMostassistplayed().getEventnum());
            String unit = TextUtils.isEmpty(info.getMostassistplayed().getEventnumunit()) ? "次" : info.getMostassistplayed().getEventnumunit();
            setValue.invoke(R.id.tv_zl11, name + "/" + num, unit);
        } else {
            // With no assist leader the empty value sends setSurveyValue to its dash-plus-suffix
            // branch.
            setValue.invoke(R.id.tv_zl11, "", "-/-次");
        }
    }

    /**
     * 更新篮球球队资料
     */
    private void updateBasketTeamInfo(TeamBasketSurveyInfo info) {
        // A null profile leaves the basketball views unchanged.
        if (info == null) {
            return;
        }
        // Wraps setBasketValue so every basketball field uses the same value/unit formatting.
        Function3 setValue = (Function3<Integer, String, String, Integer>) ((viewId, value, des) -> setBasketValue(viewId, value, des));
        setValue.invoke(R.id.tv_zlb1, info.getCoachCnName(), "");
        setValue.invoke(R.id.tv_zlb2, info.getEstablishYear(), "年");
        setValue.invoke(R.id.tv_zlb3, info.getCityCnName(), "");
        // Unlike the football profile, an empty stadium name becomes "" here, giving "/capacity人"
        // or "/-人".
        String stadium = TextUtils.isEmpty(info.getStadiumCnName()) ? "" : info.getStadiumCnName();
        String stadiumText = stadium + (info.getStadiumCapacity() == null ? "/-" : "/" + info.getStadiumCapacity());
        setValue.invoke(R.id.tv_zlb4, stadiumText, "人");
        setValue.invoke(R.id.tv_zlb5, "" + info.getPlayerNum(), "人");
        // Averages are truncated to int before display, so 27.8 shows as "27岁".
        setValue.invoke(R.id.tv_zlb6, "" + (int) info.getAvgAge(), "岁");
        setValue.invoke(R.id.tv_zlb7, "" + (int) info.getAvgHeight(), "cm");
        setValue.invoke(R.id.tv_zlb8, "" + (int) info.getAvgWeight(), "kg");
    }

    /**
     * 已登录直接预约，未登录先提示登录
     */
    private void appointOrLogin(MatchPlanBean matchPlanBean, View view) {
        // A signed-in user appoints at once. Otherwise a dialog offers login, and cancelling just
        // closes it.
        if (LoginManager.isLogin()) {
            appointMatch(view, matchPlanBean);
        } else {
            // The dialog is local, so each signed-out tap builds a new one.
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    // Closes the dialog before navigating, so it does not stay over the login
                    // screen.
                    dialog.dismiss();
                    gotoLogin();
                }
            });
            dialog.show();
        }
    }

    private void gotoLogin() {
        // Opens login with the appointment flag, started from the activity with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").withBoolean("appointment", true).navigation(getActivity(), 3000);
    }

    private void hideLoading() {

    }

    /**
     * Gives the base class this fragment's refresh layout. It is null until initView runs.
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    /**
     * Loads the season-dependent block: football requests the transfer survey and basketball the
     * lineup players. Any other sportId loads nothing.
     */
    public void loadSeasonStats(String seasonId) {
        /**
         * 按赛季参数刷新
         */
        if (sportId == 1)
            viewModel.loadPlayerTransferSurvey(teamId, seasonId,sportId);
        else if (sportId == 2)
            viewModel.loadBasicLineupPlayers(teamId, this.seasonId,sportId);

    }

    /**
     * Registers every observer with this fragment as lifecycle owner, so updates stop when the
     * fragment's lifecycle ends.
     */
    @Override
    protected void bindEvent() {

        // Retry on the error placeholder reloads everything.
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
        // A season picked elsewhere arrives on the event bus and triggers a reload.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, liveDataResult -> onSeasonSelected(liveDataResult));

        // Upcoming matches replace the strip's data only when the list is non-empty. An empty or
        // null result leaves the previous rows on screen.
        viewModel.matchPlans.observe(this, new Observer<LiveDataResult<List<MatchPlanBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchPlanBean>> liveData) {
                hideLoading();
                if (liveData != null && liveData.getData() != null && liveData.getData().size() > 0) {
                    matchHeadAdapter.setNewData(liveData.getData());
                    if (liveData == null || liveData.getData() == null || liveData.getData().size() == 0) {//空
                        matchListRecycler.setVisibility(View.GONE);
                    } else {
                        matchListRecycler.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // A null wrapper gets placeholder stat rows. Otherwise the odds summaries and the stat
        // rows are both rebuilt from the payload.
        viewModel.soccerSurveyDigital.observe(this, new Observer<LiveDataResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyDigital> liveData) {
                hideLoading();
                if (liveData == null) {
                    emptyText.setVisibility(View.GONE);
                    updateHostAwayStats(null);
                    return;
                }
                emptyText.setVisibility(View.GONE);
                // updateOddsStats handles a null payload itself by showing "-%".
                updateOddsStats(liveData.getData());
                updateHostAwayStats(liveData);
            }
        });
        // Football profile updates. The basketball profile is observed separately on the next
        // line.
        viewModel.teamSoccerSurvey.observe(this, liveDataResult -> onTeamSurveyChanged(liveDataResult));
        viewModel.teamBasketSurvey.observe(this, liveDataResult -> onBasketSurveyChanged(liveDataResult));
        // Transfer and lineup results write into the same summary block, whichever arrives last.
        viewModel.playerTransferSurvey.observe(this, liveDataResult -> onTransferChanged(liveDataResult));
        viewModel.lineupPlayerList.observe(this, liveDataResult -> onLineupChanged(liveDataResult));
        // The count is cached and shown; onLineupChanged reuses it.
        viewModel.countResult.observe(this, result -> updateTotalCount(result));
        // Base info fills the header team name as soon as it arrives.
        viewModel.baseInfo.observe(this, result->updateTeamName(result));

    }

    @Override
    protected void getIntentData() {
        // Without arguments the season id set by newInstance stays as it is.
        if (getArguments() == null) {
            return;
        }
        // Arguments, when present, override the season id under the MATCH_SEASON_ID key.
        seasonId = getArguments().getString("MATCH_SEASON_ID");
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the refresh layout, the placeholder, the list and the summary
        // views looked up with findView.
        return R.layout.fragment_match_lib_team_detail_info;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Used by the base class for page states and by the transfer empty state, which sets a
        // click on it.
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The season always comes from the host activity here, replacing any value set earlier.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();

        // Starts the season-dependent loads. Results arrive through the observers registered in
        // bindEvent.
        viewModel.loadMatchPlans(teamId,this.seasonId,sportId);
        viewModel.loadSurveyDigital(teamId,this.seasonId,sportId);
        viewModel.loadTeamSurvey(teamId,this.seasonId,sportId);
        // Base info ignores the season.
        viewModel.loadBaseInfo(teamId,sportId);
        // The count is requested only for basketball.
        if(sportId == 2)
            viewModel.loadCount(teamId,this.seasonId,sportId);
        // The season-stat block loads only when the activity has a selected season, and that
        // season's year is passed.
        MatchLibTeamSeason selectedSeason= ((MatchLibTeamDetailActivity) getActivity()).getSelectedSeason();
        if(selectedSeason!=null){
            loadSeasonStats(selectedSeason.getYear());
        }

    }

    @Override
    public void initVM() {
        // The host must be MatchLibTeamDetailActivity, or this cast throws. Several click handlers
        // depend on the same cast.
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();

    }

    @Override
    protected void initView() {
        // The refresh layout gets the header from the base class's createRefreshHeader.
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        smartRefreshLayout.setRefreshHeader(createRefreshHeader());
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        footballRecycler = (RecyclerView) findView(R.id.rv_football);
        // Adapter setup must come before the header, which attaches itself to the adapter.
        initFootballList();
        initHeaderView();

        // Shows placeholder comparison rows until the first survey result arrives.
        updateHostAwayStats(null);

    }
}
