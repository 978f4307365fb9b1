/*
 * Shows a team's per-player season statistics for one competition, along with season tabs and a
 * coach card. It uses the view model of the hosting MatchLibTeamDetailActivity. initData requests
 * the tabs and the coach. Rendering the tabs selects the first season and loads its players, and
 * each player result goes through refreshTable. refreshTable computes a numeric sort key per
 * player, sorts and ranks the list, then puts a header row in front. The sort state (sortColumn,
 * sortOrder) is changed by header clicks through rightAdapter and reset whenever a season tab is
 * tapped. The fixed player column and the stats columns get the same list and scroll in lockstep.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.Coach;
import com.bm.live2.baselib.api.data.LineupPlayer;
import com.bm.live2.baselib.api.data.MatchLibTeamTabSelect;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailLineupLeftAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailLineupRightAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailLineupFooterBallFragment extends BaseRefreshIntervalFragment {


    /**
     * competitionId, teamId and seasonId are set directly by newInstance and also stored in the
     * arguments, so getIntentData can restore them after the fragment is recreated.
     */
    private int competitionId;
    private int teamId;
    /**
     * sortColumn picks the statistic used in buildRankedPlayers (0 to 12, where 0 is rating).
     * sortOrder 2 sorts descending and 3 ascending; any other value leaves the list in its current
     * order.
     */
    int sortColumn = 0;
    int sortOrder = 2;
    MatchLibTeamDetailLineupLeftAdapter leftAdapter = new MatchLibTeamDetailLineupLeftAdapter(null);
    /**
     * The callback receives (order, column) in that order: onSortChanged stores its first argument
     * in sortOrder and its second in sortColumn.
     */
    MatchLibTeamDetailLineupRightAdapter rightAdapter = new MatchLibTeamDetailLineupRightAdapter(null, (integer, integer2) -> onSortChanged(integer,integer2));
    RecyclerView playerRecycler, infoRecycler;
    PlaceholderView placeholderView;

    private MatchLibTeamDetailVM viewModel;

    private String seasonId = "";

    public MatchLibTeamDetailLineupFooterBallFragment() {
    }

    /**
     * Setting the fields as well as the Bundle makes the values usable at once, before
     * getIntentData runs.
     */
    public static MatchLibTeamDetailLineupFooterBallFragment newInstance(int competitionId, String seasonId, int teamId) {
        MatchLibTeamDetailLineupFooterBallFragment fragment = new MatchLibTeamDetailLineupFooterBallFragment();
        fragment.competitionId = competitionId;
        fragment.seasonId = seasonId;
        fragment.teamId = teamId;
        Bundle args = new Bundle();
        args.putInt("competitionId", competitionId);
        args.putString("seasonId", seasonId);
        args.putInt("teamId", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        // Each LiveData result feeds one renderer: the tab list goes to renderTabs, the coach to
        // bindCoach, and player loads to bindTableState.
        viewModel.tabSelects.observe(this, result -> renderTabs(result));
        viewModel.coach.observe(this, result -> bindCoach(result));
        viewModel.lineupPlayers.observe(this, result -> bindTableState(result));

        // keep the player column and the stats columns scrolling together
        playerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the list being touched or flung forwards its delta. The other list is moved
                // with scrollBy while it stays idle, so its own listener does not send the delta
                // back and cause a loop.
                if (playerRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    infoRecycler.scrollBy(dx, dy);
                }
            }
        });

        infoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (infoRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    playerRecycler.scrollBy(dx, dy);
                }
            }
        });

    }

    /**
     * Tapping a season tab restores the default sort (rating, descending), restyles every tab, and
     * reloads players for the season id stored in the tag. The cast to TextView holds because
     * renderTabs adds only TextViews.
     */
    private void selectTab(LinearLayout tabLayout, TextView tv, View v) {
        VibratorManager.INSTANCE.vibrate();
        sortColumn = 0;
        sortOrder = 2;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView child = (TextView) tabLayout.getChildAt(i);
            child.setTextColor(Color.parseColor("#959db0"));
            tabLayout.getChildAt(i).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
        }
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));

        // The tag holds the getSeasonIdArray value that renderTabs stored on this tab.
        seasonId = tv.getTag().toString();
        viewModel.loadLineupPlayers(competitionId, seasonId, teamId);
    }

    private void renderTabs(LiveDataResult result) {

        // The page is hidden only for a non-empty list; an empty result leaves the current page
        // state unchanged.
        if (((List<MatchLibTeamTabSelect>) result.getData()).size() > 0)
            hidePage();

        boolean selectFirst = true;
        LinearLayout tabLayout = (LinearLayout) findView(R.id.ll_tabs);
        tabLayout.removeAllViews();
        // The tab strip is hidden for zero or one entry. This count includes entries that the loop
        // below skips.
        if (((List<MatchLibTeamTabSelect>) result.getData()).size() <= 1) {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        } else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < ((List<MatchLibTeamTabSelect>) result.getData()).size(); i++) {
            MatchLibTeamTabSelect resultsBean = ((List<MatchLibTeamTabSelect>) result.getData()).get(i);

            // Entries named "全部" never become tabs, so they can neither be tapped nor
            // auto-selected.
            if (resultsBean.getSelectName().equals("全部")) {
                continue;
            }

            TextView childTextView = new TextView(mContext);
            childTextView.setText(resultsBean.getSelectName());
            childTextView.setTag(resultsBean.getSeasonIdArray());
            childTextView.setGravity(Gravity.CENTER);
            childTextView.setTextSize(12);
            // The first entry that is not skipped is highlighted and immediately loads its
            // players, so one tab render triggers at most one player load.
            if (selectFirst) {
                childTextView.setTextColor(Color.parseColor("#ffffff"));
                childTextView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
                selectFirst = false;

                seasonId = resultsBean.getSeasonIdArray();
                viewModel.loadLineupPlayers(competitionId, seasonId, teamId);
            } else {
                childTextView.setTextColor(Color.parseColor("#959db0"));
                childTextView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
            }

            // Each tab is 80x32 dp with a 5 dp margin on every side, centred in the strip.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32));
            layoutParams.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            childTextView.setOnClickListener(v -> selectTab(tabLayout, childTextView, v));
            tabLayout.addView(childTextView, layoutParams);
        }
    }

    private void bindCoach(LiveDataResult result) {
        Coach coachInfo = (Coach) result.getData();
        // With no coach, or a coach without a name, the whole coach block is hidden and nothing
        // else is bound.
        if (coachInfo == null || TextUtils.isEmpty(coachInfo.getCnName())) {
            findView(R.id.ll_coach).setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(coachInfo.getPicUrl()))
            ImgLoadUtil.loadMipmapPlaceholder(mContext, coachInfo.getPicUrl(), (ImageView) findView(R.id.iv_coach_logo));

        ((TextView) findView(R.id.tv_coach_name)).setText(coachInfo.getCnName());

        // For example, age 45 with nationality N gives "45岁、N". A missing age gives "-岁", and a
        // missing nationality leaves only the age part.
        String remark = coachInfo.getAge() == null ? "-岁" : coachInfo.getAge() + "岁";
        remark = coachInfo.getNationality() == null ? remark : remark + "、" + coachInfo.getNationality();
        ((TextView) findView(R.id.tv_coach_remark)).setText(remark);

        // Only the text before the first space of the start value is shown, so a value made of a
        // day and a time keeps just the day.
        if(coachInfo.getStart()!=null) {
            ((TextView) findView(R.id.tv_coach_start)).setText(coachInfo.getStart().split(" ")[0] + "起执教");
        }
        ((TextView) findView(R.id.tv_coach_win)).setText(StringChartEncrypt.sl + coachInfo.getWRate() + "%");

    }

    private void bindTableState(LiveDataResult result) {

        // A null result hides the table and the animated view and shows the empty placeholder. A
        // non-null list, even an empty one, goes to refreshTable, which handles the empty case
        // itself.
        if (result.getData() == null) {
            findView(R.id.iv_animation_view).setVisibility(View.INVISIBLE);
            findView(R.id.ll_table).setVisibility(View.GONE);
            placeholderView.showEmpty("暂无数据");
        } else {
            refreshTable();
        }
    }

    /**
     * The method returns null only because the adapter's callback type returns an Integer. The
     * result carries no meaning.
     */
    private Integer onSortChanged(Integer integer, Integer integer2) {
        sortColumn = integer2;
        sortOrder = integer;
        refreshTable();
        return null;
    }

    /**
     * Larger order values come first. Equal values return 0, and because Collections.sort is
     * stable, ties keep their previous relative order.
     */
    private  static int compareByOrderDesc(LineupPlayer sal1, LineupPlayer sal2) {
        if (sal1.getOrder() > sal2.getOrder()) {
            return -1;
        } else if (sal1.getOrder() < sal2.getOrder()) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * Mirror of compareByOrderDesc: smaller order values come first.
     */
    private  static int compareByOrderAsc(LineupPlayer sal1, LineupPlayer sal2) {
        if (sal1.getOrder() > sal2.getOrder()) {
            return 1;
        } else if (sal1.getOrder() < sal2.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }
    /**
     * Sorts and ranks the view model's own player list in place, writing an order key and a rank
     * into each player. The key comes from the chosen statistic's toString value and is parsed as
     * a float. An unknown column leaves the text empty, giving -0.0f.
     */
    List<LineupPlayer> buildRankedPlayers() {
        List<LineupPlayer> playerList = viewModel.lineupPlayers.getData();
        for (int i = 0; i < playerList.size(); i++) {

            try {
                String order = "";
                if (sortColumn == 0) {
                    order = playerList.get(i).getRating().toString();
                } else if (sortColumn == 1) {
                    order = playerList.get(i).getGoals().toString();//进球
                } else if (sortColumn == 2) {
                    order = playerList.get(i).getAssist().toString();//助攻
                } else if (sortColumn == 3) {
                    order = playerList.get(i).getMatches().toString();//上场
                } else if (sortColumn == 4) {
                    order = playerList.get(i).getStarted().toString();//首发
                } else if (sortColumn == 5) {
                    order = playerList.get(i).getMinutesPlayed().toString();//时间
                } else if (sortColumn == 6) {
                    order = playerList.get(i).getYellow().toString();//黄牌
                } else if (sortColumn == 7) {
                    order = playerList.get(i).getRed().toString();//红牌
                } else if (sortColumn == 8) {
                    order = playerList.get(i).getTotalShots().toString();//射门
                } else if (sortColumn == 9) {
                    order = playerList.get(i).getPassesPercent().toString();//传球
                } else if (sortColumn == 10) {
                    order = playerList.get(i).getTotalDuels().toString();
                } else if (sortColumn == 11) {
                    order = playerList.get(i).getMvp().toString();//MVP
                } else if (sortColumn == 12) {
                    order = playerList.get(i).getMarketvalue().toString();//价值
                }

                // Empty or "-" values become -0.0f. The > and < comparisons treat -0.0f as equal
                // to 0.0f, so missing values tie with real zeros.
                if (TextUtils.isEmpty(order) || order.equals("-")) {
                    playerList.get(i).setOrder(-0.0f);
                } else {
                    // A value with a colon is keyed by the sum of its two parts, so "3:2" gives
                    // 5.0.
                    if (order.contains(":")) {
                        playerList.get(i).setOrder(Float.parseFloat(order.split(":")[0])
                                + Float.parseFloat(order.split(":")[1]));
                    } else {
                        playerList.get(i).setOrder(Float.parseFloat(order));
                    }
                }
            } catch (Exception e) {
                playerList.get(i).setOrder(-0.0f);
                e.printStackTrace();
            }
        }

        // Example: with keys 7.1, -0.0 and 8.0, descending gives 8.0, 7.1, -0.0 and ascending
        // gives -0.0, 7.1, 8.0.
        if (sortOrder == 2) {
            Collections.sort(playerList, (xxx, yyy) -> compareByOrderDesc(xxx, yyy));
        } else if (sortOrder == 3) {
            Collections.sort(playerList, (xxx, yyy) -> compareByOrderAsc(xxx, yyy));
        }

        // Ranks are 1-based positions after sorting. Tied players still receive distinct
        // consecutive ranks in list order.
        for (int i = 0; i < playerList.size(); i++) {
            playerList.get(i).setRank(i + 1);
        }
        return playerList;
    }

    @Override
    protected void getIntentData() {
        // Missing keys fall back to the current field values, so values set by newInstance
        // survive.
        Bundle args = getArguments();
        if (args != null) {
            competitionId = args.getInt("competitionId", competitionId);
            seasonId = args.getString("seasonId", seasonId);
            teamId = args.getInt("teamId", teamId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_hp;
    }

    @Override
    protected void initData() {
        // seasonId is replaced by the activity's value before loading the tabs. The cast requires
        // the host to be a MatchLibTeamDetailActivity. The coach request does not use the season.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        viewModel.loadTabSelects(competitionId, seasonId, teamId);
        viewModel.loadCoach(competitionId, teamId);
    }

    @Override
    public void initVM() {

        // The view model belongs to the activity, so its LiveData outlives this fragment's views.
        // bindEvent and initData dereference viewModel, so this method must have run before them.
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshHeader(createRefreshHeader());
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshFooter(createRefreshFooter());

        // Both lists use identical vertical layouts, so row i on the left lines up with row i on
        // the right as long as the row heights match.
        playerRecycler = (RecyclerView) findView(R.id.rc_player);
        playerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        playerRecycler.setAdapter(leftAdapter);

        infoRecycler = (RecyclerView) findView(R.id.rc_info);
        infoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        infoRecycler.setAdapter(rightAdapter);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
    }


    void refreshTable() {

        // An empty list hides the table and shows the placeholder, but the header-only list is
        // still pushed to both adapters below.
        if (viewModel.lineupPlayers.getData().size() == 0) {
            findView(R.id.ll_table).setVisibility(View.GONE);

            placeholderView.showEmpty("暂无数据");
            findView(R.id.iv_animation_view).setVisibility(View.INVISIBLE);
        } else {
            placeholderView.hide();
            findView(R.id.ll_table).setVisibility(View.VISIBLE);
            findView(R.id.iv_animation_view).setVisibility(View.VISIBLE);
        }

        // header row carrying the current sort state, followed by the ranked players
        List<LineupPlayer> leftList = new LinkedList<>();
        // Item type 1 marks the header row. It carries the current sort column and order so the
        // adapters can draw the active sort, and it stays at index 0 with rank-1 player at index
        // 1.
        LineupPlayer common = new LineupPlayer();
        common.setItmeType(1);
        common.setOrderIndex(sortColumn);
        common.setOrderStatue(sortOrder);
        leftList.add(common);
        leftList.addAll(buildRankedPlayers());

        // Both adapters receive the same list instance, which keeps the player column and stats
        // columns in row-for-row step.
        leftAdapter.setNewData(leftList);
        rightAdapter.setNewData(leftList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag marks that the animation has already started, so it runs once per view instead
        // of on every resume. It starts after 1 s and slides 300 px to the right over 2 s,
        // repeating twice for three runs in total.
        View animationView = findView(R.id.iv_animation_view);
        if (null != animationView && null == animationView.getTag()) {
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    animationView.setTag("1");
                    ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, "translationX", 0, 300);
                    animator.setDuration(2000);
                    animator.setRepeatCount(2);
                    animator.start();
                }
            }, 1000);
        }
    }

}
