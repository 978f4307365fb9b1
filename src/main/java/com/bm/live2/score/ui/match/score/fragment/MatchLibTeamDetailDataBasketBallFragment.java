/*
 * Shows a basketball team's season statistics inside MatchLibTeamDetailActivity, using the
 * activity's shared MatchLibTeamDetailVM. initData asks the view model for season tabs and
 * players; renderTabs builds one tab per entry and loads team stats for the first tab, and
 * clicking a tab reloads stats for that tab's season. Team totals or averages are written into
 * tagged TextViews by reflection. The player table is split into a name list and a stats list, and
 * the two scroll together. Sort requests from the stats adapter update orderIndex and orderStatus,
 * and refreshPlayerList rebuilds both lists from one shared, sorted list.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchLibTeamTabSelect;
import com.bm.live2.baselib.api.data.TeamData;
import com.bm.live2.baselib.api.data.TeamDataPlayer;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailDataLeftAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailDataRightAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailDataBasketBallFragment extends BaseRefreshIntervalFragment {
    /**
     * Both adapters start with no data; refreshPlayerList later gives them the same list, so left
     * and right rows line up.
     */
    MatchLibTeamDetailDataLeftAdapter leftAdapter = new MatchLibTeamDetailDataLeftAdapter(null);
    /**
     * Sort clicks in the stats table arrive here as (status, column) and are handed to
     * onSortChanged.
     */
    MatchLibTeamDetailDataRightAdapter rightAdapter = new MatchLibTeamDetailDataRightAdapter(null, (o, o2) -> onSortChanged(o, o2));
    private PlaceholderView placeholderView;
    private MatchLibTeamDetailVM viewModel;
    private int matchId;

    RecyclerView playerRecyclerView, infoRecyclerView;

    /**
     * Updated by initData, by the first tab in renderTabs and by each tab click, and sent with
     * every team-data request.
     */
    private String seasonId = "";
    /**
     * Passed to every tab and team-data request; a value of 1 makes renderTeamStats bind the
     * average stats object instead of the TeamData itself.
     */
    private int statsMode;
    View animationView;

    /**
     * Stores the values both in fields and in the argument bundle, so onCreate can restore them
     * when the fragment is recreated from its arguments.
     */
    public static Fragment newInstance(int matchId, String seasonId, int statsMode) {
        MatchLibTeamDetailDataBasketBallFragment fragment = new MatchLibTeamDetailDataBasketBallFragment();
        fragment.matchId = matchId;
        fragment.seasonId = seasonId;
        fragment.statsMode = statsMode;
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putString("seasonId", seasonId);
        args.putInt("statsMode", statsMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            matchId = args.getInt("matchId");
            seasonId = args.getString("seasonId", "");
            statsMode = args.getInt("statsMode");
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void bindEvent() {
        // These observers use viewModel, and the scroll listeners below use both recycler views,
        // so this relies on initVM and initView having run first.
        viewModel.tabSelects.observe(this, this::renderTabs);
        viewModel.teamData.observe(this, this::renderTeamStats);
        viewModel.teamDataPlayers.observe(this, this::onPlayersChanged);

        playerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a list the user is dragging or flinging forwards its offset. The mirrored
                // scrollBy leaves the other list idle, so that list does not send the offset back.
                if (playerRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    infoRecyclerView.scrollBy(dx, dy);
                }

            }
        });

        infoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Same mirroring in the other direction, guarded the same way.
                if (infoRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    playerRecyclerView.scrollBy(dx, dy);
                }

            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_fl;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Replaces the season id from the arguments with the activity's current one before both
        // requests are sent.
        this.seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        viewModel.loadTabSelects(matchId, seasonId, statsMode);
        viewModel.loadTeamPlayers(this.matchId, seasonId);
    }

    @Override
    public void initVM() {
        // Shares the activity's view model, so the cast requires the fragment to be hosted by
        // MatchLibTeamDetailActivity.
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {

        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshHeader(createRefreshHeader());
        placeholderView = findView(R.id.pv_match_lib_placeholder);


        playerRecyclerView = findView(R.id.rc_player);
        playerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        playerRecyclerView.setAdapter(leftAdapter);

        infoRecyclerView = findView(R.id.rc_info);
        infoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        infoRecyclerView.setAdapter(rightAdapter);

        playerRecyclerView.setNestedScrollingEnabled(false);
        infoRecyclerView.setNestedScrollingEnabled(false);

        animationView = findView(R.id.iv_animation_view);


        // The page starts in its empty state; renderTabs hides it once at least one tab arrives.
        showPageEmpty("");
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Resets every tab to the unselected colour and background, highlights the clicked one, then
     * reloads team stats for the season id that renderTabs stored in its tag. Every child of the
     * layout must be a TextView for the cast to succeed.
     */
    private void selectTab(LinearLayout layout, TextView clickView, View view) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ((TextView) layout.getChildAt(i)).setTextColor(Color.parseColor("#959db0"));
            layout.getChildAt(i).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
        }
        clickView.setTextColor(Color.parseColor("#ffffff"));
        clickView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
        //点击更换数据
        seasonId = clickView.getTag().toString();
        viewModel.loadTeamData(matchId,
                seasonId,
                statsMode
        );

    }

    private void renderTabs(LiveDataResult<List<MatchLibTeamTabSelect>> result) {
        // 重置界面情况
        if (result.getData().size() > 0) {
            hidePage();
        }

        LinearLayout tabLayout = findView(R.id.ll_tabs);
        // Tabs are rebuilt from scratch on each emission, which drops the previous views and their
        // selection.
        tabLayout.removeAllViews();

        // With zero or one tab there is nothing to choose, so the container around the tab strip
        // is hidden.
        if (result.getData().size() <= 1) {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        } else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < result.getData().size(); i++) {
            MatchLibTeamTabSelect tab = result.getData().get(i);
            TextView textView = new TextView(mContext);
            textView.setText(tab.getSelectName());
            // The tag carries the season id that selectTab reads back on click.
            textView.setTag(tab.getSeasonIdArray());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);

            // The first tab starts selected and immediately requests team data, so the stats area
            // fills without a click.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
                //显示第一个数据
                seasonId = tab.getSeasonIdArray();
                viewModel.loadTeamData(matchId,
                        seasonId,
                        statsMode);

            } else {
                textView.setTextColor(Color.parseColor("#959db0"));
                textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DpUtil.dp2px(80),
                    DpUtil.dp2px(32)
            );
            lp.setMargins(DpUtil.dp2px(5),
                    DpUtil.dp2px(5),
                    DpUtil.dp2px(5),
                    DpUtil.dp2px(5)
            );
            lp.gravity = Gravity.CENTER;

            textView.setOnClickListener(v -> selectTab(tabLayout, textView, v));

            tabLayout.addView(textView, lp);

        }

    }

    /**
     * Hides the stats block while its text is rebound and shows it again afterwards.
     */
    private void renderTeamStats(LiveDataResult<TeamData> result) {
        TeamData data = result.getData();
        findView(R.id.ll_avg).setVisibility(View.GONE);
        if (statsMode == 1) {
            bindStatsToLayout(findView(R.id.ll_avg), data.getAvgStat());
        } else {
            bindStatsToLayout(findView(R.id.ll_avg), data);
        }

        findView(R.id.ll_avg).setVisibility(View.VISIBLE);

    }

    private void onPlayersChanged(LiveDataResult<List<TeamDataPlayer>> result) {
        refreshPlayerList();
    }

    /**
     * Sort column and direction shared by refreshPlayerList and getSortedPlayers; the defaults are
     * column 0 (matches) and status 2 (descending).
     */
    int orderIndex = 0;
    int orderStatus = 2;

    /**
     * Called by the stats adapter with the new sort direction and column. It stores both and
     * rebuilds the player list. The Integer return only satisfies the callback type and is always
     * null.
     */
    private Integer onSortChanged(Integer orderStatue, Integer orderIndex) {
        this.orderIndex = orderIndex;
        this.orderStatus = orderStatue;

        refreshPlayerList();
        return null;
    }


    /**
     * Walks the layout tree recursively. Each tagged TextView gets the result of calling "get"
     * plus the tag on data; for example, a tag of Points calls getPoints(). The three made-shot
     * tags get a percent sign appended. A missing getter or a null result throws, the exception is
     * swallowed, and that view keeps its old text.
     */
    void bindStatsToLayout(LinearLayout layout, Object data) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof LinearLayout) {
                bindStatsToLayout((LinearLayout) layout.getChildAt(i), data);
                continue;
            }
            if (layout.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) layout.getChildAt(i);
                if (textView.getTag() != null) {
                    // 绑定数据
                    try {
                        Method method = data.getClass().getMethod("get" + textView.getTag().toString());
                        String value = method.invoke(data).toString();
                        if (textView.getTag().equals("FieldGoalsMade")
                                || textView.getTag().equals("ThreePointersMade")
                                || textView.getTag().equals("FreeThrowsMade")) {
                            value = value + "%";
                        }
                        textView.setText(value);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }


    /**
     * Orders by the float order key, largest first. Equal keys compare as 0, so -0.0f and 0.0f
     * tie.
     */
    private static int compareDescending(TeamDataPlayer o1, TeamDataPlayer o2) {
        if (o1.getOrder() > o2.getOrder()) {
            return -1;
        } else if (o1.getOrder() < o2.getOrder()) {
            return 1;
        }
        return 0;
    }

    private static int compareAscending(TeamDataPlayer o1, TeamDataPlayer o2) {
        if (o1.getOrder() > o2.getOrder()) {
            return 1;
        } else if (o1.getOrder() < o2.getOrder()) {
            return -1;
        }
        return 0;
    }


    /**
     * Computes each player's order key from the column in orderIndex (0 matches through 13
     * triple-doubles), then sorts the list returned by getData in place and returns that same
     * list. An empty or "-" value, or one that fails to parse, becomes -0.0f. For an orderIndex
     * outside 0 to 13, every key is -0.0f, so the stable sort keeps the incoming order.
     */
    List<TeamDataPlayer> getSortedPlayers() {
        List<TeamDataPlayer> dataPlayers = viewModel.teamDataPlayers.getData();
        String value;
        for (int i = 0; i < dataPlayers.size(); i++) {
            try {

                value = "";
                if (orderIndex == 0) {
                    value = String.valueOf(dataPlayers.get(i).getMatches());
                } else if (orderIndex == 1) {
                    value = String.valueOf(dataPlayers.get(i).getMinutesPlayed());
                } else if (orderIndex == 2) {
                    value = String.valueOf(dataPlayers.get(i).getPoints());
                } else if (orderIndex == 3) {
                    value = String.valueOf(dataPlayers.get(i).getRebounds());
                } else if (orderIndex == 4) {
                    value = String.valueOf(dataPlayers.get(i).getAssists());
                } else if (orderIndex == 5) {
                    value = String.valueOf(dataPlayers.get(i).getBlocks());
                } else if (orderIndex == 6) {
                    value = String.valueOf(dataPlayers.get(i).getSteals());
                } else if (orderIndex == 7) {
                    value = String.valueOf(dataPlayers.get(i).getTurnovers());
                } else if (orderIndex == 8) {
                    value = String.valueOf(dataPlayers.get(i).getPersonalFouls());
                } else if (orderIndex == 9) {
                    value = String.valueOf(dataPlayers.get(i).getFieldGoalsMade());
                } else if (orderIndex == 10) {
                    value = String.valueOf(dataPlayers.get(i).getThreePointersMade());
                } else if (orderIndex == 11) {
                    value = String.valueOf(dataPlayers.get(i).getFreeThrowsMade());
                } else if (orderIndex == 12) {
                    value = String.valueOf(dataPlayers.get(i).getDoubleDoubles());
                } else if (orderIndex == 13) {
                    value = String.valueOf(dataPlayers.get(i).getTripleDoubles());
                }

                if (TextUtils.isEmpty(value) || value.equals("-")) {
                    dataPlayers.get(i).setOrder(-0.0f);
                } else {
                    // Minute:second values become seconds so they compare numerically; for
                    // example, 32:15 gives 32 * 60 + 15 = 1935.
                    if (value.contains(":")) {
                        String[] split = value.split(":");
                        float f =
                                Float.parseFloat(split[0]) * 60
                                        + Float.parseFloat(split[1]);
                        dataPlayers.get(i).setOrder(f);
                    } else {
                        dataPlayers.get(i).setOrder(Float.parseFloat(value));
                    }
                }

            } catch (Exception e) {
                dataPlayers.get(i).setOrder(-0.0f);
                e.printStackTrace();
            }
        }
        // Status 2 sorts descending and 3 ascending; any other status leaves the list in its
        // current order.
        if (orderStatus == 2) {
            Collections.sort(dataPlayers, (o1, o2) -> compareDescending(o1, o2));
        } else if (orderStatus == 3) {
            Collections.sort(dataPlayers, (o1, o2) -> compareAscending(o1, o2));
        }
        return dataPlayers;
    }

    /**
     * Builds the rows for both adapters: a header item first, then the sorted players. The same
     * list goes to both lists, so each row index refers to the same player on both sides.
     */
    void refreshPlayerList() {
        List<TeamDataPlayer> dataPlayers = new LinkedList<>();


        // With no players the placeholder shows its empty message, but the header row is still
        // added below.
        if (viewModel.teamDataPlayers.getData().size() > 0) {
            findView(R.id.placeholder).setVisibility(View.GONE);
        } else {
            ((PlaceholderView) findView(R.id.placeholder)).showEmpty("暂无数据");
        }

        // Item type 1 marks the header row, which carries the current sort column and direction to
        // the adapters.
        TeamDataPlayer headItem = new TeamDataPlayer();
        headItem.setItemType(1);
        headItem.setOrderIndex(orderIndex);
        headItem.setOrderStatue(orderStatus);
        dataPlayers.add(headItem);

        dataPlayers.addAll(getSortedPlayers());

        leftAdapter.setNewData(dataPlayers);
        rightAdapter.setNewData(dataPlayers);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tag marks the hint animation as started, so later resumes skip it. The tag is set
        // inside the runnable, after the one-second delay.
        if (animationView != null && animationView.getTag() == null) {
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationView.setTag("1");
                    // Slides the view 300 pixels to the right over two seconds; a repeat count of
                    // 2 gives three passes in total.
                    ObjectAnimator objectAnimator =
                            ObjectAnimator.ofFloat(animationView, "translationX", 0, 300);
                    objectAnimator.setDuration(2000);
                    objectAnimator.setRepeatCount(2);
                    objectAnimator.start();
                }
            }, 1000);

        }

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
