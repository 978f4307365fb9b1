/*
 * Shows a list of scheduled football matches that can be narrowed by league and by a single day or
 * the current Monday-to-Sunday week, with counts for the matches shown. onCreate builds a fixed
 * set of matches dated relative to today and sorts it by time, builds the views in code, wires the
 * listeners, then applies the today filter. Every filter path ends in filterByDateRange, which
 * refills filteredMatches in place from allMatches and then refreshes the list and the counts.
 * selectedDate also records the mode: a date means single-day view, and null means week view.
 */
package com.bm.live.xmsport.ui.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 足球比赛赛程查看界面
 * 用于查询和查看足球比赛的赛程安排
 */
public class MatchScheduleActivity extends AppCompatActivity {
    
    // UI组件
    private TextView tvTitle;
    private TextView tvSelectedDate;
    private Spinner spLeague;
    private ListView lvSchedule;
    private Button btnDatePicker;
    private Button btnToday;
    private Button btnTomorrow;
    private Button btnThisWeek;
    private LinearLayout llDateButtons;
    private LinearLayout llStats;
    private TextView tvTotalMatches;
    private TextView tvTodayMatches;
    private TextView tvUpcomingMatches;
    
    // 适配器
    private ArrayAdapter<String> leagueAdapter;
    private ArrayAdapter<ScheduledMatch> scheduleAdapter;
    
    // 数据
    private List<String> leagues;
    private List<ScheduledMatch> allMatches; // 所有赛程
    /**
     * This is the same list object the schedule adapter was built over, so it is only ever cleared
     * and refilled, never reassigned.
     */
    private List<ScheduledMatch> filteredMatches; // 筛选后的赛程
    /**
     * The value "全部" matches every league in the filters below; any other value must equal a
     * match's league exactly.
     */
    private String selectedLeague = "全部";
    /**
     * Null marks week view; it is set by filterByThisWeek and checked by filterMatches,
     * showDatePicker and updateSelectedDateText.
     */
    private Date selectedDate;
    
    // 日期格式化
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    
    // 日历实例
    private Calendar calendar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The order matters: initUI needs the adapters from initData and the views from
        // createLayout, and filterByToday needs both before it can fill the list and the counts.
        initData();
        createLayout();
        initUI();
        filterByToday();
    }
    
    /**
     * 初始化数据
     */
    private void initData() {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        selectedDate = new Date(); // 默认今天
        
        leagues = new ArrayList<>();
        leagues.add("全部");
        leagues.add("英超");
        leagues.add("西甲");
        leagues.add("德甲");
        leagues.add("意甲");
        leagues.add("法甲");
        leagues.add("欧冠");
        leagues.add("中超");
        leagues.add("亚冠");
        
        allMatches = new ArrayList<>();
        initScheduleData();
        
        // Starts as a copy of every match, but the today filter at the end of onCreate replaces
        // its contents before the screen is first drawn.
        filteredMatches = new ArrayList<>(allMatches);
        
        // The adapter is given filteredMatches itself, so refilling that list and calling
        // notifyDataSetChanged updates the list view; a new list assigned to the field would not
        // reach the adapter.
        scheduleAdapter = new ArrayAdapter<ScheduledMatch>(this, 
            android.R.layout.simple_list_item_2, android.R.id.text1, filteredMatches) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                android.view.View view = super.getView(position, convertView, parent);
                // Reads from filteredMatches, the adapter's own list, so position lines up with
                // the row being drawn.
                ScheduledMatch match = filteredMatches.get(position);
                
                TextView text1 = view.findViewById(android.R.id.text1);
                TextView text2 = view.findViewById(android.R.id.text2);
                
                text1.setText(match.getDisplayText());
                text2.setText(match.getScheduleInfo());
                
                return view;
            }
        };
        
        // Spinner positions line up with indices in leagues, which the selection listener relies
        // on to read the chosen league.
        leagueAdapter = new ArrayAdapter<>(this, 
            android.R.layout.simple_spinner_item, leagues);
        leagueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
    
    /**
     * 初始化赛程数据
     */
    private void initScheduleData() {
        // cal is moved forward cumulatively, so the groups fall on days 0, 1, 2, 3, 4, 6, 7 and 9
        // counted from today, each at the given hour and minute.
        Calendar cal = Calendar.getInstance();
        
        // 今天的比赛
        allMatches.add(new ScheduledMatch("曼城", "利物浦", "英超", 
            getDateWithTime(cal, 20, 30), "伊蒂哈德球场", false));
        allMatches.add(new ScheduledMatch("皇家马德里", "巴塞罗那", "西甲", 
            getDateWithTime(cal, 22, 0), "伯纳乌球场", true));
        
        // 明天的比赛
        cal.add(Calendar.DAY_OF_MONTH, 1);
        allMatches.add(new ScheduledMatch("拜仁慕尼黑", "多特蒙德", "德甲", 
            getDateWithTime(cal, 21, 30), "安联球场", false));
        allMatches.add(new ScheduledMatch("尤文图斯", "AC米兰", "意甲", 
            getDateWithTime(cal, 19, 45), "尤文图斯球场", true));
        allMatches.add(new ScheduledMatch("阿森纳", "切尔西", "英超", 
            getDateWithTime(cal, 17, 30), "酋长球场", false));
        
        // 后天的比赛
        cal.add(Calendar.DAY_OF_MONTH, 1);
        allMatches.add(new ScheduledMatch("巴黎圣日耳曼", "马赛", "法甲", 
            getDateWithTime(cal, 20, 0), "王子公园球场", false));
        allMatches.add(new ScheduledMatch("上海海港", "山东泰山", "中超", 
            getDateWithTime(cal, 19, 35), "上海体育场", true));
        
        // 本周其他比赛
        cal.add(Calendar.DAY_OF_MONTH, 1);
        allMatches.add(new ScheduledMatch("曼联", "热刺", "英超", 
            getDateWithTime(cal, 16, 0), "老特拉福德", false));
        allMatches.add(new ScheduledMatch("马德里竞技", "塞维利亚", "西甲", 
            getDateWithTime(cal, 21, 0), "万达大都会球场", false));
        
        cal.add(Calendar.DAY_OF_MONTH, 1);
        allMatches.add(new ScheduledMatch("国际米兰", "那不勒斯", "意甲", 
            getDateWithTime(cal, 20, 45), "圣西罗球场", true));
        
        // 下周的比赛
        cal.add(Calendar.DAY_OF_MONTH, 2);
        allMatches.add(new ScheduledMatch("利物浦", "曼城", "英超", 
            getDateWithTime(cal, 18, 30), "安菲尔德球场", false));
        allMatches.add(new ScheduledMatch("巴塞罗那", "皇家马德里", "西甲", 
            getDateWithTime(cal, 22, 0), "诺坎普球场", true));
        
        cal.add(Calendar.DAY_OF_MONTH, 1);
        allMatches.add(new ScheduledMatch("皇家马德里", "曼城", "欧冠", 
            getDateWithTime(cal, 21, 0), "伯纳乌球场", false));
        allMatches.add(new ScheduledMatch("拜仁慕尼黑", "巴塞罗那", "欧冠", 
            getDateWithTime(cal, 21, 0), "安联球场", true));
        
        cal.add(Calendar.DAY_OF_MONTH, 2);
        allMatches.add(new ScheduledMatch("上海海港", "浦和红钻", "亚冠", 
            getDateWithTime(cal, 19, 0), "上海体育场", false));
        
        // 按时间排序
        Collections.sort(allMatches, new Comparator<ScheduledMatch>() {
            @Override
            public int compare(ScheduledMatch m1, ScheduledMatch m2) {
                // Sorting is needed because matches are not added in time order within a day, for
                // example day 1 is added as 21:30, 19:45, 17:30.
                return m1.matchTime.compareTo(m2.matchTime);
            }
        });
    }
    
    /**
     * 获取指定日期和时刻的完整时间
     */
    private Date getDateWithTime(Calendar baseCal, int hour, int minute) {
        // Works on a clone so the caller's running date in cal is not moved; only hour, minute and
        // second are replaced.
        Calendar cal = (Calendar) baseCal.clone();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }
    
    /**
     * 创建布局
     */
    private void createLayout() {
        // A framework layout is set first and the column built below is then added on top of it
        // with addContentView.
        setContentView(android.R.layout.activity_list_item);
        
        // 标题与选中日期
        tvTitle = new TextView(this);
        tvSelectedDate = new TextView(this);
        
        // 联赛选择与赛程列表
        spLeague = new Spinner(this);
        lvSchedule = new ListView(this);
        
        // 日期按钮
        btnDatePicker = new Button(this);
        btnToday = new Button(this);
        btnTomorrow = new Button(this);
        btnThisWeek = new Button(this);
        llDateButtons = new LinearLayout(this);
        
        // 统计信息
        llStats = new LinearLayout(this);
        tvTotalMatches = new TextView(this);
        tvTodayMatches = new TextView(this);
        tvUpcomingMatches = new TextView(this);
        // The views built here are shown in one column over the content view.
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        for (android.view.View v : new android.view.View[]{btnDatePicker, btnToday, btnTomorrow, btnThisWeek}) {
            llDateButtons.addView(v);
        }
        for (android.view.View v : new android.view.View[]{tvTotalMatches, tvTodayMatches, tvUpcomingMatches}) {
            llStats.addView(v);
        }
        for (android.view.View v : new android.view.View[]{tvTitle, tvSelectedDate, spLeague, llDateButtons, llStats, lvSchedule}) {
            column.addView(v);
        }
        addContentView(column, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    /**
     * 更新选中日期显示
     */
    private void updateSelectedDateText() {
        // In week view selectedDate is null and filterByThisWeek writes its own label, so nothing
        // is written here.
        if (selectedDate != null) {
            tvSelectedDate.setText("选中日期: " + dateFormat.format(selectedDate));
        }
    }
    
    /**
     * 初始化UI
     */
    private void initUI() {
        // 设置标题
        tvTitle.setText("比赛赛程");
        tvTitle.setTextSize(20);
        tvTitle.setPadding(16, 16, 16, 8);
        
        // 设置选中日期
        updateSelectedDateText();
        
        // 设置联赛下拉框
        spLeague.setAdapter(leagueAdapter);
        spLeague.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Changing the league keeps the current date mode and re-runs that filter with the
                // new league.
                selectedLeague = leagues.get(position);
                filterMatches();
            }
            
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        
        // 设置赛程列表
        lvSchedule.setAdapter(scheduleAdapter);
        lvSchedule.setOnItemClickListener((parent, view, position, id) -> {
            // Looks up the clicked row in filteredMatches, the same list the adapter draws from.
            ScheduledMatch match = filteredMatches.get(position);
            openMatchDetail(match);
        });
        
        // 设置日期按钮
        setupDateButtons();
        
        // 设置统计信息
        setupStatistics();
        // Fills the counts from filteredMatches as it is at this point; the filter run at the end
        // of onCreate refreshes them again.
        updateStatistics();
    }
    
    /**
     * 设置日期按钮
     */
    private void setupDateButtons() {
        // The date buttons were added to this layout in createLayout; here the layout only gets
        // its direction, text and handlers.
        llDateButtons.setOrientation(LinearLayout.HORIZONTAL);
        
        // 选择日期按钮
        btnDatePicker.setText("选择日期");
        btnDatePicker.setOnClickListener(v -> showDatePicker());
        
        // 今天按钮
        btnToday.setText("今天");
        btnToday.setOnClickListener(v -> filterByToday());
        
        // 明天按钮
        btnTomorrow.setText("明天");
        btnTomorrow.setOnClickListener(v -> filterByTomorrow());
        
        // 本周按钮
        btnThisWeek.setText("本周");
        btnThisWeek.setOnClickListener(v -> filterByThisWeek());
    }
    
    /**
     * 设置统计信息
     */
    private void setupStatistics() {
        llStats.setOrientation(LinearLayout.HORIZONTAL);
        
        // 统计信息样式
        tvTotalMatches.setText("总场次: 0");
        tvTodayMatches.setText("今日: 0");
        tvUpcomingMatches.setText("即将开始: 0");
        
        // 设置文本样式
        tvTotalMatches.setPadding(16, 8, 16, 8);
        tvTodayMatches.setPadding(16, 8, 16, 8);
        tvUpcomingMatches.setPadding(16, 8, 16, 8);
    }
    
    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        // 本周视图下没有选中日期，此时从今天开始选择
        calendar.setTime(selectedDate != null ? selectedDate : new Date());
        DatePickerDialog datePickerDialog = new DatePickerDialog(
            this,
            (view, year, month, dayOfMonth) -> {
                // The dialog's month is zero-based like Calendar.MONTH, so it is passed on
                // unchanged; the time of day left in calendar is reset later by
                // filterBySelectedDate.
                calendar.set(year, month, dayOfMonth);
                selectedDate = calendar.getTime();
                updateSelectedDateText();
                filterBySelectedDate();
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }
    
    /**
     * 按选中日期筛选
     */
    private void filterBySelectedDate() {
        // A null date means week view, which has its own range, so there is nothing to filter by
        // day here.
        if (selectedDate == null) return;
        
        // Turns the selected date into a range from 00:00:00 to 23:59:59 of that day; the shared
        // calendar field is overwritten as scratch.
        calendar.setTime(selectedDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date startTime = calendar.getTime();
        
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date endTime = calendar.getTime();
        
        filterByDateRange(startTime, endTime);
    }
    
    /**
     * 按日期范围筛选
     */
    private void filterByDateRange(Date startTime, Date endTime) {
        filteredMatches.clear();
        for (ScheduledMatch match : allMatches) {
            // Both ends are inclusive, so a match exactly at 00:00:00 or 23:59:59 is kept.
            boolean inDateRange = match.matchTime.compareTo(startTime) >= 0 && 
                                 match.matchTime.compareTo(endTime) <= 0;
            boolean matchesLeague = selectedLeague.equals("全部") || match.league.equals(selectedLeague);
            
            if (inDateRange && matchesLeague) {
                filteredMatches.add(match);
            }
        }
        // The adapter must be told after filteredMatches changes, and the counts below are read
        // from that same list.
        scheduleAdapter.notifyDataSetChanged();
        updateStatistics();
    }
    
    /**
     * 筛选比赛
     */
    private void filterMatches() {
        // Chooses the single-day filter or the week filter depending on whether selectedDate is
        // set.
        if (selectedDate != null) {
            filterBySelectedDate();
        } else {
            filterByThisWeek();
        }
    }
    
    /**
     * 打开比赛详情
     */
    private void openMatchDetail(ScheduledMatch match) {
        Intent intent = new Intent(this, MatchDetailActivity.class);
        intent.putExtra("homeTeam", match.homeTeam);
        intent.putExtra("awayTeam", match.awayTeam);
        intent.putExtra("league", match.league);
        intent.putExtra("venue", match.venue);
        // The time is passed as epoch milliseconds from Date.getTime, along with the other fields
        // under string keys.
        intent.putExtra("matchTime", match.matchTime.getTime());
        startActivity(intent);
    }
    
    /**
     * 筛选今天比赛
     */
    private void filterByToday() {
        // Sets the date to now; filterBySelectedDate then widens it to the whole day.
        selectedDate = new Date();
        updateSelectedDateText();
        filterBySelectedDate();
    }
    
    /**
     * 筛选明天比赛
     */
    private void filterByTomorrow() {
        calendar.setTime(new Date());
        // Adding to DAY_OF_MONTH rolls over month and year, so January 31 becomes February 1.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        selectedDate = calendar.getTime();
        updateSelectedDateText();
        filterBySelectedDate();
    }
    
    /**
     * 筛选本周比赛
     */
    private void filterByThisWeek() {
        selectedDate = null; // 清除选中日期
        tvSelectedDate.setText("本周赛程");
        
        Calendar weekStart = Calendar.getInstance();
        // This moves back to the Monday on or before today. weekEnd is Monday plus 6 days,
        // which is Sunday at 23:59:59.
        int daysSinceMonday = (weekStart.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Calendar numbers Sunday 1 through Saturday 7, so Sunday gives (1+5)%7 = 6 days back,
        // Monday gives 0, and Saturday gives 12%7 = 5.
        weekStart.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        Date startTime = weekStart.getTime();
        
        // A clone is taken so that weekStart stays at Monday 00:00:00 while weekEnd moves to
        // Sunday.
        Calendar weekEnd = (Calendar) weekStart.clone();
        weekEnd.add(Calendar.DAY_OF_MONTH, 6);
        weekEnd.set(Calendar.HOUR_OF_DAY, 23);
        weekEnd.set(Calendar.MINUTE, 59);
        weekEnd.set(Calendar.SECOND, 59);
        Date endTime = weekEnd.getTime();
        
        filterByDateRange(startTime, endTime);
    }
    
    /**
     * 更新统计信息
     */
    private void updateStatistics() {
        // All three counts cover only the filtered matches, so tomorrow's view shows a today count
        // of 0.
        int totalMatches = filteredMatches.size();
        int todayMatches = 0;
        int upcomingMatches = 0;
        
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        Date todayStart = today.getTime();
        
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        Date todayEnd = today.getTime();
        
        Date now = new Date();
        
        for (ScheduledMatch match : filteredMatches) {
            // 今日比赛
            if (match.matchTime.compareTo(todayStart) >= 0 && 
                match.matchTime.compareTo(todayEnd) <= 0) {
                todayMatches++;
            }
            
            // 即将开始的比赛（2小时内）
            long timeUntilMatch = match.matchTime.getTime() - now.getTime();
            // A match counts when it starts after now and at most 7,200,000 ms (2 hours) from now;
            // for example, now 19:00 and kickoff 20:30 gives 5,400,000, which is counted, and a
            // match that has already started gives a negative value and is not counted.
            if (timeUntilMatch > 0 && timeUntilMatch <= 2 * 60 * 60 * 1000) {
                upcomingMatches++;
            }
        }
        
        tvTotalMatches.setText("总场次: " + totalMatches);
        tvTodayMatches.setText("今日: " + todayMatches);
        tvUpcomingMatches.setText("即将开始: " + upcomingMatches);
    }
    
    /**
     * 根据联赛获取赛程
     */
    public List<ScheduledMatch> getScheduleByLeague(String league) {
        // Searches all matches whatever the date filter is; "全部" returns every match in sorted
        // order.
        List<ScheduledMatch> result = new ArrayList<>();
        for (ScheduledMatch match : allMatches) {
            if (league.equals("全部") || match.league.equals(league)) {
                result.add(match);
            }
        }
        return result;
    }
    
    /**
     * 获取今天的赛程
     */
    public List<ScheduledMatch> getTodaySchedule() {
        // Builds the 00:00:00 to 23:59:59 range for today and checks all matches, ignoring the
        // selected league.
        List<ScheduledMatch> result = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        Date todayStart = today.getTime();
        
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        Date todayEnd = today.getTime();
        
        for (ScheduledMatch match : allMatches) {
            if (match.matchTime.compareTo(todayStart) >= 0 && 
                match.matchTime.compareTo(todayEnd) <= 0) {
                result.add(match);
            }
        }
        return result;
    }
    
    /**
     * 设置比赛提醒
     */
    public void setMatchReminder(ScheduledMatch match, boolean enabled) {
        // Changes the shared object, which is held by both allMatches and filteredMatches; the
        // bell in a row shows once the adapter draws that row again.
        match.reminderEnabled = enabled;
    }
    
    /**
     * 赛程数据类
     */
    public static class ScheduledMatch {
        /**
         * A mutable holder whose fields are read directly by the activity, for example in sorting,
         * filtering and building the intent.
         */
        public String homeTeam;
        public String awayTeam;
        public String league;
        public Date matchTime;
        public String venue;
        public boolean reminderEnabled;
        
        public ScheduledMatch(String homeTeam, String awayTeam, String league, 
                            Date matchTime, String venue, boolean reminderEnabled) {
            this.homeTeam = homeTeam;
            this.awayTeam = awayTeam;
            this.league = league;
            this.matchTime = matchTime;
            this.venue = venue;
            this.reminderEnabled = reminderEnabled;
        }
        
        public String getDisplayText() {
            return homeTeam + " VS " + awayTeam;
        }
        
        public String getScheduleInfo() {
            // Formats month, day and time only, so matches in different years look alike; a bell
            // is added when a reminder is set.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
            String timeStr = sdf.format(matchTime);
            String reminderStr = reminderEnabled ? " 🔔" : "";
            return league + " | " + timeStr + " | " + venue + reminderStr;
        }
        
        @Override
        public String toString() {
            // The list rows set their text in getView, so this combined text is what appears
            // wherever the default toString is used.
            return getDisplayText() + " [" + getScheduleInfo() + "]";
        }
    }
}
