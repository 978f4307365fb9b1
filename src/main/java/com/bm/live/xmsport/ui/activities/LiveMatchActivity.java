/*
 * Simulates one live football match on screen. onCreate builds the handler, random source and
 * commentary list, inflates and binds the layout, fills the views, then starts a one-second
 * ticker. Each tick advances the shared minute, refreshes the clock and progress bar, and may add
 * a goal or a random event to the commentary. Once the minute reaches the fixed duration, the
 * ticker stops rescheduling and endMatch posts the result.
 */
package com.bm.live.xmsport.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveMatchActivity extends AppCompatActivity {
    
    private TextView tvHomeTeam, tvAwayTeam, tvHomeScore, tvAwayScore;
    private TextView tvMatchTime, tvMatchStatus;
    private ListView lvComments;
    private ProgressBar pbMatchProgress;
    private Button btnRefresh;
    
    private ArrayAdapter<String> commentsAdapter;
    private List<String> comments;
    private Handler handler;
    private Random random;
    
    /**
     * Match state changed only by the ticker and endMatch, and read by the update methods and
     * getCurrentMatchStatus.
     */
    private int homeScore = 0;
    private int awayScore = 0;
    private int matchMinute = 0;
    private boolean isMatchLive = true;
    
    /**
     * Also used as the progress bar maximum, so each one-minute tick fills 1/90 of the bar.
     */
    private static final int MATCH_DURATION = 90; // 90分钟
    /**
     * Defaults shown until setTeamNames replaces them.
     */
    private String homeTeamName = "主队";
    private String awayTeamName = "客队";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // initData must come first because initUI attaches commentsAdapter, and createLayout must
        // precede initUI because initUI writes into the bound views.
        initData();
        createLayout();
        initUI();
        startLiveUpdates();
    }
    
    private void initData() {
        // A Handler built without a looper uses the calling thread's looper, here the main thread,
        // so ticks may touch views directly.
        handler = new Handler();
        random = new Random();
        comments = new ArrayList<>();
        
        // 添加初始评论
        comments.add("比赛开始！双方球员入场");
        comments.add("现场气氛非常热烈");
        comments.add("主队率先发起攻势");
        
        // The adapter wraps this same list, so entries added or removed in addComment appear after
        // notifyDataSetChanged.
        commentsAdapter = new ArrayAdapter<String>(this, 
            android.R.layout.simple_list_item_1, comments);
    }
    
    private void createLayout() {
        setContentView(R.layout.activity_live_match);
        
        // 绑定布局中的UI组件
        tvHomeTeam = findViewById(R.id.tv_home_team);              // 主队名称
        tvAwayTeam = findViewById(R.id.tv_away_team);              // 客队名称
        tvHomeScore = findViewById(R.id.tv_home_score);            // 主队比分
        tvAwayScore = findViewById(R.id.tv_away_score);            // 客队比分
        tvMatchTime = findViewById(R.id.tv_match_time);            // 比赛时间
        tvMatchStatus = findViewById(R.id.tv_match_status);        // 比赛状态
        lvComments = findViewById(R.id.lv_comments);               // 文字直播列表
        pbMatchProgress = findViewById(R.id.pb_match_progress);    // 比赛进度条
        btnRefresh = findViewById(R.id.btn_refresh);               // 刷新按钮
    }
    
    private void initUI() {
        tvHomeTeam.setText(homeTeamName);
        tvAwayTeam.setText(awayTeamName);
        updateScore();
        updateMatchTime();
        
        // 设置评论列表
        lvComments.setAdapter(commentsAdapter);
        
        // 设置进度条
        pbMatchProgress.setMax(MATCH_DURATION);
        pbMatchProgress.setProgress(matchMinute);
        
        btnRefresh.setText("刷新数据");
        btnRefresh.setOnClickListener(v -> refreshMatchData());
        
        tvMatchStatus.setText("比赛进行中");
    }
    
    private void startLiveUpdates() {
        // 每秒更新一次比赛时间和随机事件
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // At minute 89 a tick moves to 90 and reschedules; the next tick fails this test,
                // takes the else branch and calls endMatch once, since nothing is posted
                // afterwards.
                if (isMatchLive && matchMinute < MATCH_DURATION) {
                    matchMinute++;
                    updateMatchTime();
                    updateProgress();
                    
                    // 随机事件生成
                    if (random.nextInt(100) < 5) { // 5%概率发生进球
                        if (random.nextBoolean()) {
                            homeScore++;
                            addComment(homeTeamName + "进球！当前比分 " + homeScore + ":" + awayScore);
                        } else {
                            awayScore++;
                            addComment(awayTeamName + "进球！当前比分 " + homeScore + ":" + awayScore);
                        }
                        updateScore();
                    }
                    
                    // 其他比赛事件
                    if (random.nextInt(100) < 10) { // 10%概率发生其他事件
                        addRandomComment();
                    }
                    
                    handler.postDelayed(this, 1000); // 每秒更新
                } else if (matchMinute >= MATCH_DURATION) {
                    endMatch();
                }
            }
        }, 1000);
    }
    
    private void addRandomComment() {
        String[] events = {
            "精彩的传球配合",
            "门将做出关键扑救",
            "角球机会",
            "黄牌警告",
            "换人调整",
            "观众热情高涨",
            "战术调整",
            "险些破门"
        };
        
        String event = events[random.nextInt(events.length)];
        addComment(event);
    }
    
    private void addComment(String comment) {
        // Prefixes the current minute and inserts at the top so the newest entry comes first, e.g.
        // minute 23 gives "23' 角球机会"; the three seed entries have no prefix.
        comments.add(0, matchMinute + "' " + comment); // 添加到顶部
        
        // 保持最多50条评论
        if (comments.size() > 50) {
            comments.remove(comments.size() - 1);
        }
        commentsAdapter.notifyDataSetChanged();
    }
    
    private void updateMatchTime() {
        tvMatchTime.setText(matchMinute + "'");
    }
    
    private void updateScore() {
        tvHomeScore.setText(String.valueOf(homeScore));
        tvAwayScore.setText(String.valueOf(awayScore));
    }
    
    private void updateProgress() {
        pbMatchProgress.setProgress(matchMinute);
    }
    
    private void refreshMatchData() {
        // Only logs a line; no match state is reloaded.
        addComment("数据已刷新");
    }
    
    private void endMatch() {
        isMatchLive = false;
        tvMatchStatus.setText("比赛结束");
        String result = "";
        // For example, a 2 to 1 home lead produces the home-win line, and 1 to 1 falls through to
        // the draw line.
        if (homeScore > awayScore) {
            result = homeTeamName + "获胜！最终比分：" + homeScore + ":" + awayScore;
        } else if (awayScore > homeScore) {
            result = awayTeamName + "获胜！最终比分：" + homeScore + ":" + awayScore;
        } else {
            result = "平局！最终比分：" + homeScore + ":" + awayScore;
        }
        addComment(result);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending tick so it cannot run and write to views after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * 获取当前比赛状态
     */
    public MatchStatus getCurrentMatchStatus() {
        // The values are copied into a new object, so later ticks do not change a status already
        // returned.
        return new MatchStatus(homeScore, awayScore, matchMinute, isMatchLive);
    }
    
    /**
     * 设置队伍名称
     */
    public void setTeamNames(String home, String away) {
        // Can be called before or after the views are bound: the names are stored for initUI, and
        // the labels are rewritten only when both views exist.
        this.homeTeamName = home;
        this.awayTeamName = away;
        if (tvHomeTeam != null && tvAwayTeam != null) {
            tvHomeTeam.setText(homeTeamName);
            tvAwayTeam.setText(awayTeamName);
        }
    }
    
    /**
     * 比赛状态实体类
     */
    public static class MatchStatus {
        public final int homeScore;
        public final int awayScore;
        public final int minute;
        public final boolean isLive;
        
        public MatchStatus(int homeScore, int awayScore, int minute, boolean isLive) {
            this.homeScore = homeScore;
            this.awayScore = awayScore;
            this.minute = minute;
            this.isLive = isLive;
        }
        
        @Override
        public String toString() {
            // For example, 2, 1, 67 and live gives "比分: 2:1, 时间: 67', 状态: 进行中".
            return String.format("比分: %d:%d, 时间: %d', 状态: %s", 
                homeScore, awayScore, minute, isLive ? "进行中" : "已结束");
        }
    }
}
