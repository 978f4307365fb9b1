/*
 * Shows the details of one match on a screen built entirely in code. onCreate reads the team
 * names, scores, venue and kick-off time from the launching Intent and falls back to the field
 * defaults for anything missing. It then fills fixed lineup, statistics, head-to-head and event
 * lists, builds the views, writes the header texts and fills each list. The order matters: the
 * Intent must be read before initData so the events carry the right team names, and the views must
 * sit in their parent column before the list heights are fitted. Public methods change the header
 * fields or add events after creation, refresh the views once they exist, and return the match
 * data as a MatchDetail copy or as a label-to-value map.
 */
package com.bm.live.xmsport.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchDetailActivity extends AppCompatActivity {

    // 比赛信息字段
    private String homeTeam = "皇家马德里";
    /**
     * These defaults stay in place for any value the launching Intent does not supply, and the two
     * score ints serve as the getIntExtra fallbacks.
     */
    private String awayTeam = "巴塞罗那";
    private String matchDate = "2024年1月15日 22:00";
    private String venue = "伯纳乌球场";
    private int homeScore = 2;
    private int awayScore = 1;
    /**
     * Nothing in this class assigns the status again, so it keeps this value whichever match is
     * shown.
     */
    private String matchStatus = "已结束";

    // 比赛详情数据
    private List<String> homeLineup;
    /**
     * These lists are null until initData runs inside onCreate, and getMatchDetail copies each
     * one, so calling it earlier throws NullPointerException.
     */
    private List<String> awayLineup;
    private List<String> matchStatistics;
    private List<String> historyRecords;
    /**
     * Kept in ascending minute order: initData adds events in that order and addMatchEvent
     * re-sorts after each insert.
     */
    private List<MatchEvent> matchEvents;

    // UI组件
    private TextView tvMatchTitle;
    private TextView tvMatchDate;
    private TextView tvMatchVenue;
    private TextView tvHomeTeamName;
    private TextView tvAwayTeamName;
    private TextView tvFinalScore;
    private TextView tvMatchStatus;
    private ImageView ivHomeTeamLogo;
    private ImageView ivAwayTeamLogo;
    private TabHost tabHost;
    private ListView lvLineup;
    private ListView lvStatistics;
    private ListView lvHistory;
    private ScrollView svMatchEvents;
    private LinearLayout llMatchEvents;

    // 内部类，表示比赛事件
    public static class MatchEvent {
        /**
         * The fields are final, so an event shared between the activity and a returned MatchDetail
         * cannot change. The team and description fields must be non-null because setupEventsTab
         * calls isEmpty on them.
         */
        public final int minute;
        public final String type;
        public final String player;
        public final String team;
        public final String description;

        public MatchEvent(int minute, String type, String player, String team, String description) {
            this.minute = minute;
            this.type = type;
            this.player = player;
            this.team = team;
            this.description = description;
        }

        @Override
        public String toString() {
            // The description is left out here, so the first default event gives "12' 进球: 维尼修斯
            // (皇家马德里)" when the home team keeps its default.
            return minute + "' " + type + ": " + player + " (" + team + ")";
        }
    }

    // 内部类，表示比赛详情数据
    public static class MatchDetail {
        public final String homeTeam;
        public final String awayTeam;
        public final int homeScore;
        public final int awayScore;
        public final String matchDate;
        public final String venue;
        public final String status;
        public final List<String> homeLineup;
        public final List<String> awayLineup;
        public final List<String> statistics;
        public final List<String> history;
        public final List<MatchEvent> events;

        public MatchDetail(String homeTeam, String awayTeam, int homeScore, int awayScore, String matchDate, 
                          String venue, String status, List<String> homeLineup, List<String> awayLineup, 
                          List<String> statistics, List<String> history, List<MatchEvent> events) {
            this.homeTeam = homeTeam;
            this.awayTeam = awayTeam;
            this.homeScore = homeScore;
            this.awayScore = awayScore;
            this.matchDate = matchDate;
            this.venue = venue;
            this.status = status;
            // Each list is copied, so a later addMatchEvent on the activity does not change a
            // detail that was already returned.
            this.homeLineup = new ArrayList<>(homeLineup);
            this.awayLineup = new ArrayList<>(awayLineup);
            this.statistics = new ArrayList<>(statistics);
            this.history = new ArrayList<>(history);
            this.events = new ArrayList<>(events);
        }

        @Override
        public String toString() {
            // With the field defaults this yields "皇家马德里 2-1 巴塞罗那 (已结束)".
            return String.format("%s %d-%d %s (%s)", 
                homeTeam, homeScore, awayScore, awayTeam, status);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists and the schedule open this screen with the match they show.
        Intent in = getIntent();
        // The hasExtra check keeps the default when the key is absent, where getStringExtra alone
        // would return null.
        homeTeam = in.hasExtra("homeTeam") ? in.getStringExtra("homeTeam") : homeTeam;
        awayTeam = in.hasExtra("awayTeam") ? in.getStringExtra("awayTeam") : awayTeam;
        // The current field value is passed as the default, so a missing score leaves the preset
        // number.
        homeScore = in.getIntExtra("homeScore", homeScore);
        awayScore = in.getIntExtra("awayScore", awayScore);
        venue = in.hasExtra("venue") ? in.getStringExtra("venue") : venue;
        // The extra is read as epoch milliseconds. It is formatted with the device's default
        // locale as year, unpadded month and day, then 24-hour time.
        if (in.hasExtra("matchTime")) {
            matchDate = new java.text.SimpleDateFormat("yyyy年M月d日 HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(in.getLongExtra("matchTime", 0)));
        }
        // The three calls run in this order because createLayout creates the views that initUI and
        // setupTabs write to.
        initData();
        createLayout();
        initUI();
        setupTabs();
    }

    private void initData() {
        // 初始化首发阵容数据
        homeLineup = new ArrayList<>();
        // The lineups, statistics and history are fixed text, identical for whatever match the
        // Intent describes. Only the event team names follow the Intent.
        homeLineup.add("门将: 库尔图瓦 (1)");
        homeLineup.add("右后卫: 卡瓦哈尔 (2)");
        homeLineup.add("中后卫: 米利唐 (3)");
        homeLineup.add("中后卫: 阿拉巴 (4)");
        homeLineup.add("左后卫: 门迪 (12)");
        homeLineup.add("中场: 卡塞米罗 (14)");
        homeLineup.add("中场: 莫德里奇 (10)");
        homeLineup.add("中场: 克罗斯 (8)");
        homeLineup.add("右边锋: 罗德里戈 (21)");
        homeLineup.add("中锋: 本泽马 (9)");
        homeLineup.add("左边锋: 维尼修斯 (20)");

        awayLineup = new ArrayList<>();
        awayLineup.add("门将: 特尔施特根 (1)");
        awayLineup.add("右后卫: 塞尔吉·罗贝托 (20)");
        awayLineup.add("中后卫: 阿劳霍 (4)");
        awayLineup.add("中后卫: 皮克 (3)");
        awayLineup.add("左后卫: 阿尔巴 (18)");
        awayLineup.add("中场: 布斯克茨 (5)");
        awayLineup.add("中场: 佩德里 (16)");
        awayLineup.add("中场: 德容 (21)");
        awayLineup.add("右边锋: 德姆贝莱 (7)");
        awayLineup.add("中锋: 莱万多夫斯基 (9)");
        awayLineup.add("左边锋: 安苏·法蒂 (10)");

        // 初始化比赛统计数据
        matchStatistics = new ArrayList<>();
        matchStatistics.add("控球率: 52% - 48%");
        matchStatistics.add("射门次数: 14 - 11");
        matchStatistics.add("射正次数: 6 - 4");
        matchStatistics.add("角球: 7 - 5");
        matchStatistics.add("犯规: 12 - 15");
        matchStatistics.add("黄牌: 2 - 3");
        matchStatistics.add("红牌: 0 - 0");
        matchStatistics.add("越位: 3 - 2");
        matchStatistics.add("传球成功率: 89% - 91%");
        matchStatistics.add("抢断: 18 - 16");

        // 初始化历史交锋数据
        historyRecords = new ArrayList<>();
        historyRecords.add("2023年10月28日 巴塞罗那 1-2 皇家马德里");
        historyRecords.add("2023年3月19日 皇家马德里 4-0 巴塞罗那");
        historyRecords.add("2022年10月16日 巴塞罗那 1-3 皇家马德里");
        historyRecords.add("2022年3月20日 皇家马德里 0-4 巴塞罗那");
        historyRecords.add("2021年10月24日 巴塞罗那 1-2 皇家马德里");
        historyRecords.add("2021年4月10日 皇家马德里 2-1 巴塞罗那");
        historyRecords.add("2020年12月18日 巴塞罗那 0-0 皇家马德里");
        historyRecords.add("2020年3月1日 皇家马德里 2-0 巴塞罗那");

        // 初始化比赛事件数据
        matchEvents = new ArrayList<>();
        // The team comes from the fields after the Intent values are applied, so events name the
        // teams shown in the header.
        matchEvents.add(new MatchEvent(12, "进球", "维尼修斯", homeTeam, "助攻: 本泽马"));
        matchEvents.add(new MatchEvent(25, "黄牌", "布斯克茨", awayTeam, "犯规"));
        matchEvents.add(new MatchEvent(38, "进球", "莱万多夫斯基", awayTeam, "助攻: 佩德里"));
        matchEvents.add(new MatchEvent(56, "换人", "罗德里戈 → 阿森西奥", homeTeam, ""));
        matchEvents.add(new MatchEvent(67, "黄牌", "卡塞米罗", homeTeam, "犯规"));
        matchEvents.add(new MatchEvent(78, "进球", "本泽马", homeTeam, "点球"));
        matchEvents.add(new MatchEvent(82, "换人", "德姆贝莱 → 拉菲尼亚", awayTeam, ""));
        matchEvents.add(new MatchEvent(90, "黄牌", "阿劳霍", awayTeam, "犯规"));
    }

    private void createLayout() {
        // 设置主内容视图，使用布局文件
        setContentView(android.R.layout.activity_list_item);

        // 初始化UI组件
        tvMatchTitle = new TextView(this);
        tvMatchDate = new TextView(this);
        tvMatchVenue = new TextView(this);
        tvHomeTeamName = new TextView(this);
        tvAwayTeamName = new TextView(this);
        tvFinalScore = new TextView(this);
        tvMatchStatus = new TextView(this);
        ivHomeTeamLogo = new ImageView(this);
        ivAwayTeamLogo = new ImageView(this);
        tabHost = new TabHost(this);
        lvLineup = new ListView(this);
        lvStatistics = new ListView(this);
        lvHistory = new ListView(this);
        svMatchEvents = new ScrollView(this);
        llMatchEvents = new LinearLayout(this);
        // The views built here are shown in one column over the content view; the tabs hold the lists.
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Views are stacked top to bottom in this order. Adding them here gives each list
        // LinearLayout params, which fitListHeight later reads and resizes.
        for (android.view.View v : new android.view.View[]{tvMatchTitle, tvMatchDate, tvMatchVenue, ivHomeTeamLogo, tvHomeTeamName, tvFinalScore, tvAwayTeamName, ivAwayTeamLogo, tvMatchStatus, lvLineup, lvStatistics, lvHistory, svMatchEvents}) {
            column.addView(v);
        }
        ScrollView page = new ScrollView(this);
        page.addView(column);
        // The page scroll view is sized to fill the window on top of the base content.
        addContentView(page, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initUI() {
        // 设置比赛信息
        tvMatchTitle.setText(homeTeam + " VS " + awayTeam);
        tvMatchDate.setText(matchDate);
        tvMatchVenue.setText(venue);
        tvHomeTeamName.setText(homeTeam);
        tvAwayTeamName.setText(awayTeam);
        tvFinalScore.setText(homeScore + " - " + awayScore);
        tvMatchStatus.setText(matchStatus);
        // The logos get only an accessibility description here, built from the team name.
        ivHomeTeamLogo.setContentDescription(homeTeam + "队徽");
        ivAwayTeamLogo.setContentDescription(awayTeam + "队徽");
    }

    private void setupTabs() {
        // 设置首发阵容标签
        setupLineupTab();
        
        // 设置比赛统计标签
        setupStatisticsTab();
        
        // 设置历史交锋标签
        setupHistoryTab();
        
        // 设置比赛事件标签
        setupEventsTab();
    }

    private void setupLineupTab() {
        List<String> lineupData = new ArrayList<>();
        // A header row, a blank separator row and a second header frame the two lineups. With 11
        // players a side this gives 25 rows.
        lineupData.add("=== " + homeTeam + " 首发阵容 ===");
        lineupData.addAll(homeLineup);
        lineupData.add("");
        lineupData.add("=== " + awayTeam + " 首发阵容 ===");
        lineupData.addAll(awayLineup);
        
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
            this,
            android.R.layout.simple_list_item_1,
            lineupData
        );
        lvLineup.setAdapter(adapter);
        // This runs after setAdapter because fitListHeight measures rows through the list's
        // adapter.
        fitListHeight(lvLineup);
    }

    private void setupStatisticsTab() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
            this,
            android.R.layout.simple_list_item_1,
            matchStatistics
        );
        lvStatistics.setAdapter(adapter);
        fitListHeight(lvStatistics);
    }

    private void setupHistoryTab() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
            this,
            android.R.layout.simple_list_item_1,
            historyRecords
        );
        lvHistory.setAdapter(adapter);
        fitListHeight(lvHistory);
    }

    // A list inside the page scroll view is given the full height of its rows.
    private void fitListHeight(ListView lv) {
        // The adapter must already be set, since its rows are built here only to measure them.
        android.widget.ListAdapter a = lv.getAdapter();
        // Rows may be at most the screen width, which is an approximation of the list's real
        // width.
        int widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(
            getResources().getDisplayMetrics().widthPixels, android.view.View.MeasureSpec.AT_MOST);
        int h = 0;
        for (int i = 0; i < a.getCount(); i++) {
            android.view.View item = a.getView(i, null, lv);
            // An unspecified height lets each row report its natural height for the sum.
            item.measure(widthSpec, android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
            h += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams p = lv.getLayoutParams();
        // Dividers sit only between rows. For example, 10 rows of 48 px with a 2 px divider give
        // 480 + 2 × 9 = 498 px, and an empty list gives 0.
        p.height = h + lv.getDividerHeight() * Math.max(0, a.getCount() - 1);
        lv.setLayoutParams(p);
    }

    private void setupEventsTab() {
        // 清空现有事件
        llMatchEvents.removeAllViews();
        llMatchEvents.setOrientation(LinearLayout.VERTICAL);
        
        // 添加事件视图
        for (MatchEvent event : matchEvents) {
            TextView tvEvent = new TextView(this);
            // For the default substitution at minute 56, the text is "56' 换人: 罗德里戈 → 阿森西奥 (皇家马德里)"
            // with no " - " part, because its description is empty.
            String eventText = event.minute + "' " + event.type + ": " + event.player;
            if (!event.team.isEmpty()) {
                eventText += " (" + event.team + ")";
            }
            if (!event.description.isEmpty()) {
                eventText += " - " + event.description;
            }
            tvEvent.setText(eventText);
            tvEvent.setPadding(16, 8, 16, 8);
            llMatchEvents.addView(tvEvent);
        }
        
        // 刷新时事件容器已在滚动视图中
        if (llMatchEvents.getParent() == null) {
            svMatchEvents.addView(llMatchEvents);
        }
    }

    // 公共方法来更新比赛信息
    public void setMatchInfo(String homeTeam, String awayTeam, int homeScore, int awayScore, 
                           String matchDate, String venue) {
        // Only the header fields change here. The lineup headers and event team names keep the
        // names they were built with.
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.matchDate = matchDate;
        this.venue = venue;
        
        // 如果UI组件已经创建，则更新显示
        if (tvMatchTitle != null) {
            initUI();
        }
    }
    
    // 添加比赛事件
    public void addMatchEvent(int minute, String type, String player, String team, String description) {
        // This must come after onCreate, because matchEvents is null until initData runs.
        MatchEvent event = new MatchEvent(minute, type, player, team, description);
        matchEvents.add(event);
        // 按时间排序
        matchEvents.sort((e1, e2) -> Integer.compare(e1.minute, e2.minute));
        
        // 如果UI已经创建，则更新事件显示
        if (llMatchEvents != null) {
            setupEventsTab();
        }
    }
    
    // 获取比赛详情
    public MatchDetail getMatchDetail() {
        // The result is a snapshot: the constructor copies every list, and strings and events
        // cannot change.
        return new MatchDetail(
            homeTeam, awayTeam, homeScore, awayScore, 
            matchDate, venue, matchStatus,
            homeLineup, awayLineup, matchStatistics, 
            historyRecords, matchEvents
        );
    }
    
    // 获取主客队比较信息
    public Map<String, String> getTeamComparison() {
        // Each call builds a new HashMap, so callers may modify it, but its iteration order is
        // unspecified.
        Map<String, String> comparison = new HashMap<>();
        comparison.put("主队", homeTeam);
        comparison.put("客队", awayTeam);
        comparison.put("比分", homeScore + " - " + awayScore);
        comparison.put("比赛时间", matchDate);
        comparison.put("比赛场地", venue);
        comparison.put("比赛状态", matchStatus);
        return comparison;
    }
}
