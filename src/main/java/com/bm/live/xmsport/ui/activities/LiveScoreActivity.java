/*
 * Shows a scoreboard of simulated matches that can be filtered by league. allMatches holds every
 * match, while filteredMatches is the list the match adapter draws from; filterMatches rebuilds it
 * in place whenever the league changes or a match is added. A five-second ticker and the refresh
 * button both advance the live matches in allMatches, then redraw the list, the timestamp and the
 * counters. Because both lists hold the same Match objects, these edits show up without
 * refiltering. Tapping a row opens MatchDetailActivity with that match's teams, scores and league.
 */
package com.bm.live.xmsport.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class LiveScoreActivity extends AppCompatActivity {
    
    private ListView lvMatches;
    private Spinner spLeague;
    private Button btnRefresh, btnFilter;
    private TextView tvLastUpdate, tvTitle;
    private LinearLayout llQuickStats;
    private TextView tvTotalMatches, tvLiveMatches, tvFinishedMatches;
    
    private ArrayAdapter<Match> matchAdapter;
    private ArrayAdapter<String> leagueAdapter;
    private List<Match> allMatches;
    private List<Match> filteredMatches;
    private List<String> leagues;
    /**
     * "全部" means no filter; it is the first entry of leagues and is tested for in both
     * filterMatches and getMatchesByLeague.
     */
    private String selectedLeague = "全部";
    
    private Handler handler;
    private Random random;
    private SimpleDateFormat timeFormat;
    
    // 自动更新间隔(毫秒)
    private static final int UPDATE_INTERVAL = 5000; // 5秒更新一次
    
    // 比赛状态枚举
    public enum MatchStatus {
        NOT_STARTED("未开始"),
        LIVE("进行中"),
        FINISHED("已结束"),
        POSTPONED("延期"),
        CANCELLED("取消");
        
        private final String displayName;
        
        MatchStatus(String displayName) {
            this.displayName = displayName;
        }
        
        public String getDisplayName() {
            return displayName;
        }
    }
    
    // 简化的比赛数据类
    public static class Match {
        public String homeTeam;
        public String awayTeam;
        public int homeScore;
        public int awayScore;
        public String league;
        public MatchStatus status;
        public int minute; // 比赛时间（分钟）
        
        public Match(String homeTeam, String awayTeam, int homeScore, int awayScore, 
                     String league, MatchStatus status, int minute) {
            this.homeTeam = homeTeam;
            this.awayTeam = awayTeam;
            this.homeScore = homeScore;
            this.awayScore = awayScore;
            this.league = league;
            this.status = status;
            this.minute = minute;
        }
        
        @Override
        public String toString() {
            // For example, "曼城 2 - 1 利物浦 [英超 | 进行中 (67')]"; the list rows use the two parts
            // separately instead.
            return getDisplayText() + " [" + getStatusText() + "]";
        }
        
        public String getDisplayText() {
            return homeTeam + " " + homeScore + " - " + awayScore + " " + awayTeam;
        }
        
        public String getStatusText() {
            // Only LIVE matches get the minute suffix, e.g. "英超 | 进行中 (67')"; finished ones read
            // "英超 | 已结束".
            String statusText = league + " | " + status.getDisplayName();
            if (status == MatchStatus.LIVE) {
                statusText += " (" + minute + "')";
            }
            return statusText;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Same order constraint as elsewhere: the lists and adapters must exist before initUI
        // attaches them to the views that createLayout builds.
        initData();
        createLayout();
        initUI();
        startLiveUpdates();
    }
    
    private void initData() {
        handler = new Handler();
        random = new Random();
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        
        // 初始化联赛列表
        leagues = new ArrayList<>();
        leagues.add("全部");
        leagues.add("英超");
        leagues.add("西甲");
        leagues.add("德甲");
        leagues.add("意甲");
        leagues.add("法甲");
        leagues.add("欧冠");
        leagues.add("中超");
        
        // 初始化比赛数据
        allMatches = new ArrayList<>();
        initMatchData();
        
        // A separate copy, so filtering can clear and refill it without losing matches; the
        // adapter keeps this exact list, so it must be changed in place and never reassigned.
        filteredMatches = new ArrayList<>(allMatches);
        
        matchAdapter = new ArrayAdapter<Match>(this, 
            android.R.layout.simple_list_item_2, android.R.id.text1, filteredMatches) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the two-line row and fills text1 from toString;
                // both lines are then overwritten with the split texts.
                View view = super.getView(position, convertView, parent);
                Match match = filteredMatches.get(position);
                
                TextView text1 = view.findViewById(android.R.id.text1);
                TextView text2 = view.findViewById(android.R.id.text2);
                
                text1.setText(match.getDisplayText());
                text2.setText(match.getStatusText());
                
                return view;
            }
        };
        
        leagueAdapter = new ArrayAdapter<>(this, 
            android.R.layout.simple_spinner_item, leagues);
        leagueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
    
    /**
     * Fourteen fixed matches: six LIVE, six FINISHED and two NOT_STARTED. The LIVE minutes range
     * from 45 to 89.
     */
    private void initMatchData() {
        // 英超比赛
        allMatches.add(new Match("曼城", "利物浦", 2, 1, "英超", MatchStatus.LIVE, 67));
        allMatches.add(new Match("阿森纳", "切尔西", 1, 0, "英超", MatchStatus.FINISHED, 90));
        allMatches.add(new Match("曼联", "热刺", 0, 0, "英超", MatchStatus.NOT_STARTED, 0));
        
        // 西甲比赛
        allMatches.add(new Match("皇家马德里", "巴塞罗那", 2, 1, "西甲", MatchStatus.FINISHED, 90));
        allMatches.add(new Match("马德里竞技", "塞维利亚", 1, 1, "西甲", MatchStatus.LIVE, 78));
        allMatches.add(new Match("瓦伦西亚", "比利亚雷亚尔", 0, 0, "西甲", MatchStatus.NOT_STARTED, 0));
        
        // 德甲比赛
        allMatches.add(new Match("拜仁慕尼黑", "多特蒙德", 3, 2, "德甲", MatchStatus.FINISHED, 90));
        allMatches.add(new Match("勒沃库森", "RB莱比锡", 1, 0, "德甲", MatchStatus.LIVE, 45));
        
        // 意甲比赛
        allMatches.add(new Match("尤文图斯", "AC米兰", 0, 1, "意甲", MatchStatus.LIVE, 82));
        allMatches.add(new Match("国际米兰", "那不勒斯", 2, 2, "意甲", MatchStatus.FINISHED, 90));
        
        // 法甲比赛
        allMatches.add(new Match("巴黎圣日耳曼", "马赛", 4, 0, "法甲", MatchStatus.FINISHED, 90));
        
        // 欧冠比赛
        allMatches.add(new Match("皇家马德里", "曼城", 1, 1, "欧冠", MatchStatus.LIVE, 89));
        
        // 中超比赛
        allMatches.add(new Match("上海海港", "山东泰山", 2, 0, "中超", MatchStatus.LIVE, 56));
        allMatches.add(new Match("广州恒大", "北京国安", 1, 3, "中超", MatchStatus.FINISHED, 90));
    }
    
    private void createLayout() {
        setContentView(android.R.layout.activity_list_item);
        
        tvTitle = new TextView(this);
        tvLastUpdate = new TextView(this);
        spLeague = new Spinner(this);
        lvMatches = new ListView(this);
        btnRefresh = new Button(this);
        btnFilter = new Button(this);
        llQuickStats = new LinearLayout(this);
        tvTotalMatches = new TextView(this);
        tvLiveMatches = new TextView(this);
        tvFinishedMatches = new TextView(this);
        // The views built here are shown in one column over the content view.
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // The counters sit in their own row; setupQuickStats sets that row horizontal later.
        llQuickStats.addView(tvTotalMatches);
        llQuickStats.addView(tvLiveMatches);
        llQuickStats.addView(tvFinishedMatches);
        for (View v : new View[]{tvTitle, tvLastUpdate, spLeague, btnRefresh, btnFilter, llQuickStats, lvMatches}) {
            column.addView(v);
        }
        addContentView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    private void initUI() {
        tvTitle.setText("体育比分中心");
        tvTitle.setTextSize(20);
        tvTitle.setPadding(16, 16, 16, 8);
        
        updateLastUpdateTime();
        
        spLeague.setAdapter(leagueAdapter);
        spLeague.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes leagues, the same list the spinner adapter shows.
                selectedLeague = leagues.get(position);
                filterMatches();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        
        lvMatches.setAdapter(matchAdapter);
        lvMatches.setOnItemClickListener((parent, view, position, id) -> {
            // The row position indexes filteredMatches, the list the adapter is currently drawing.
            Match selectedMatch = filteredMatches.get(position);
            openMatchDetail(selectedMatch);
        });
        
        btnRefresh.setText("刷新数据");
        btnRefresh.setOnClickListener(v -> refreshData());
        
        btnFilter.setText("筛选");
        btnFilter.setOnClickListener(v -> showFilterDialog());
        
        // setupQuickStats writes placeholder zeros and padding, and updateStatistics then replaces
        // the zeros with real counts.
        setupQuickStats();
        updateStatistics();
    }
    
    private void filterMatches() {
        // Clearing and refilling keeps the adapter's reference valid; selecting "德甲", for example,
        // leaves the two Bundesliga matches.
        filteredMatches.clear();
        
        for (Match match : allMatches) {
            if (selectedLeague.equals("全部") || match.league.equals(selectedLeague)) {
                filteredMatches.add(match);
            }
        }
        
        matchAdapter.notifyDataSetChanged();
        updateStatistics();
    }
    
    private void showFilterDialog() {
    }
    
    private void setupQuickStats() {
        llQuickStats.setOrientation(LinearLayout.HORIZONTAL);
        
        tvTotalMatches.setText("总场次: 0");
        tvLiveMatches.setText("进行中: 0");
        tvFinishedMatches.setText("已结束: 0");
        
        tvTotalMatches.setPadding(16, 8, 16, 8);
        tvLiveMatches.setPadding(16, 8, 16, 8);
        tvFinishedMatches.setPadding(16, 8, 16, 8);
    }
    
    private void startLiveUpdates() {
        // The runnable reschedules itself every time, so it runs until onDestroy removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 更新正在进行的比赛数据
                updateLiveMatches();
                
                // 刷新显示
                matchAdapter.notifyDataSetChanged();
                updateLastUpdateTime();
                updateStatistics();
                
                // 继续下次更新
                handler.postDelayed(this, UPDATE_INTERVAL);
            }
        }, UPDATE_INTERVAL);
    }
    
    private void updateLiveMatches() {
        // Walks allMatches rather than the filtered list, so matches in hidden leagues keep
        // advancing too.
        for (Match match : allMatches) {
            if (match.status == MatchStatus.LIVE) {
                // 更新比赛时间
                match.minute = Math.min(match.minute + 1, 90);
                
                // 随机进球
                if (random.nextInt(1000) < 3) { // 0.3%概率进球
                    if (random.nextBoolean()) {
                        match.homeScore++;
                    } else {
                        match.awayScore++;
                    }
                }
                
                // 检查比赛是否结束
                if (match.minute >= 90 && random.nextInt(100) < 20) { // 90分钟后20%概率结束
                    match.status = MatchStatus.FINISHED;
                }
            }
        }
    }
    
    private void refreshData() {
        // 模拟刷新数据
        updateLiveMatches();
        matchAdapter.notifyDataSetChanged();
        updateLastUpdateTime();
        updateStatistics();
    }
    
    private void openMatchDetail(Match match) {
        // Only teams, scores and league are passed; status and minute are not sent.
        Intent intent = new Intent(this, MatchDetailActivity.class);
        intent.putExtra("homeTeam", match.homeTeam);
        intent.putExtra("awayTeam", match.awayTeam);
        intent.putExtra("homeScore", match.homeScore);
        intent.putExtra("awayScore", match.awayScore);
        intent.putExtra("league", match.league);
        startActivity(intent);
    }
    
    private void updateLastUpdateTime() {
        String currentTime = timeFormat.format(new Date());
        tvLastUpdate.setText("最后更新: " + currentTime);
    }
    
    private void updateStatistics() {
        // Counts only the current league's matches; statuses other than LIVE and FINISHED add to
        // the total alone. For example, the initial "全部" view gives 14, 6 and 6.
        int totalMatches = filteredMatches.size();
        int liveMatches = 0;
        int finishedMatches = 0;
        
        for (Match match : filteredMatches) {
            if (match.status == MatchStatus.LIVE) {
                liveMatches++;
            } else if (match.status == MatchStatus.FINISHED) {
                finishedMatches++;
            }
        }
        
        tvTotalMatches.setText("总场次: " + totalMatches);
        tvLiveMatches.setText("进行中: " + liveMatches);
        tvFinishedMatches.setText("已结束: " + finishedMatches);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Stops the five-second ticker.
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * 添加新比赛
     */
    public void addMatch(String homeTeam, String awayTeam, String league) {
        // New matches start NOT_STARTED at 0 to 0; updateLiveMatches touches only LIVE matches, so
        // nothing here ever advances them.
        Match newMatch = new Match(homeTeam, awayTeam, 0, 0, league, MatchStatus.NOT_STARTED, 0);
        allMatches.add(newMatch);
        // Refiltering makes the new match appear at once if it belongs to the selected league.
        filterMatches();
    }
    
    /**
     * 获取正在进行的比赛列表
     */
    public List<Match> getLiveMatches() {
        // A new list of the same Match objects, so later ticks still change the entries it
        // returns.
        List<Match> liveMatches = new ArrayList<>();
        for (Match match : allMatches) {
            if (match.status == MatchStatus.LIVE) {
                liveMatches.add(match);
            }
        }
        return liveMatches;
    }
    
    /**
     * 根据联赛获取比赛
     */
    public List<Match> getMatchesByLeague(String league) {
        List<Match> leagueMatches = new ArrayList<>();
        for (Match match : allMatches) {
            // Uses the same rule as filterMatches, but for the given league, and does not change
            // the displayed list.
            if (league.equals("全部") || match.league.equals(league)) {
                leagueMatches.add(match);
            }
        }
        return leagueMatches;
    }
}
