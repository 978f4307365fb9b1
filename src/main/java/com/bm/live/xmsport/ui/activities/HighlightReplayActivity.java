/*
 * Builds a highlight player screen entirely in code: a video area with a control bar laid over it,
 * an info panel with a share button, and a list of fixed sample clips. onCreate must build views
 * and data before it wires the player, the controls and the list adapter, because loadVideo writes
 * to those views and to the adapter. Picking a row, or the end of a clip, calls loadVideo, which
 * resets the controls and points the VideoView at the new URI. Once the clip is prepared its
 * MediaPlayer is kept in mediaPlayer, and a Handler loop refreshes the seek bar every second while
 * isPlaying is true. Playback starts only from the play/pause button.
 */
package com.bm.live.xmsport.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩集锦回放Activity
 * 展示精彩比赛瞬间的视频回放功能
 */
public class HighlightReplayActivity extends Activity {

    // 控制面板
    private LinearLayout controlsLayout;
    /**
     * Index into highlights of the clip in the player; only loadVideo changes it, and only to an
     * in-range value.
     */
    private int currentVideoIndex = 0;
    private TextView currentTimeText;
    private Button fullScreenButton;
    private TextView highlightDescription;

    // 精彩瞬间列表
    private List<HighlightVideo> highlights;
    private ListView highlightsList;
    private HighlightListAdapter adapter;

    // 当前播放的视频信息
    private TextView highlightTitle;
    /**
     * True after the play button started playback; reset by loadVideo, completion and onStop, and
     * read by the progress loop before it polls the player.
     */
    private boolean isPlaying = false;
    private boolean isFullScreen = false;

    // 视频播放器
    private VideoView videoView;
    /**
     * Set in onPrepared and cleared by loadVideo and onStop, so seeks and progress reads are
     * skipped until the current clip is prepared.
     */
    private MediaPlayer mediaPlayer;
    private RelativeLayout videoContainer;
    private SeekBar progressBar;
    private Button playPauseButton;
    private TextView totalTimeText;
    private Button shareButton;
    /**
     * Created in setupVideoPlayer on the UI thread; it runs the repeating progress task, and
     * onDestroy clears it.
     */
    private Handler progressHandler;

    /**
     * Progress refresh period in milliseconds.
     */
    private static final int PROGRESS_UPDATE_INTERVAL = 1000;

    /**
     * 格式化时间
     */
    private String formatTime(int milliseconds) {
        // Integer division drops partial seconds, e.g. 125999 ms gives 125 s, then 2 min and 5 s,
        // giving "02:05"; minutes are not wrapped into hours, so 3600000 ms gives "60:00".
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 初始化精彩瞬间数据
     */
    private void initializeData() {
        // List order is both the playback order used by playNextVideo and the row order in the
        // adapter.
        highlights = new ArrayList<>();

        // 世界杯精彩瞬间
        highlights.add(new HighlightVideo("1", "世界杯决赛精彩进球",
                "梅西绝杀进球瞬间", "https://example.com/video1.mp4",
                "05:30", "世界杯", "2024-01-15"));

        // 欧冠精彩瞬间
        highlights.add(new HighlightVideo("2", "欧冠半决赛经典扑救",
                "门将神级扑救合集", "https://example.com/video2.mp4",
                "03:45", "欧冠", "2024-01-14"));

        // 英超精彩瞬间
        highlights.add(new HighlightVideo("3", "英超精彩助攻集锦",
                "本赛季最佳助攻回顾", "https://example.com/video3.mp4",
                "07:20", "英超", "2024-01-13"));

        // 西甲精彩瞬间
        highlights.add(new HighlightVideo("4", "西甲经典对决回放",
                "皇马vs巴萨经典瞬间", "https://example.com/video4.mp4",
                "12:15", "西甲", "2024-01-12"));

        // 德甲精彩瞬间
        highlights.add(new HighlightVideo("5", "德甲速度之王",
                "最快进球记录合集", "https://example.com/video5.mp4",
                "04:55", "德甲", "2024-01-11"));

        // 意甲精彩瞬间
        highlights.add(new HighlightVideo("6", "意甲防守大师",
                "顶级后卫精彩防守", "https://example.com/video6.mp4",
                "06:30", "意甲", "2024-01-10"));
    }

    /**
     * 初始化视图
     */
    private void initializeViews() {
        // 创建主布局
        LinearLayout mainLayout = new LinearLayout(this);
        // All sizes and paddings in this method are raw pixels, not density-scaled units.
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(0xFF000000);

        // 顶部视频播放器容器
        videoContainer = new RelativeLayout(this);
        // The 600 px height is the normal size that toggleFullScreen restores.
        LinearLayout.LayoutParams videoContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 600);
        videoContainer.setLayoutParams(videoContainerParams);
        videoContainer.setBackgroundColor(0xFF1A1A1A);

        // 创建视频播放器
        videoView = new VideoView(this);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoParams);
        videoContainer.addView(videoView);

        // 播放控制栏
        controlsLayout = new LinearLayout(this);
        controlsLayout.setOrientation(LinearLayout.HORIZONTAL);
        controlsLayout.setBackgroundColor(0x80000000);
        controlsLayout.setPadding(20, 15, 20, 15);
        RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Since the bar and the video share a RelativeLayout, the bar sits over the bottom of the
        // video rather than below it.
        controlsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controlsLayout.setLayoutParams(controlsParams);

        // 播放/暂停按钮
        playPauseButton = new Button(this);
        playPauseButton.setText("▶");
        playPauseButton.setTextColor(0xFFFFFFFF);
        playPauseButton.setBackgroundColor(0x00000000);
        LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(120, 80);
        playPauseButton.setLayoutParams(playParams);

        // 当前时间
        currentTimeText = new TextView(this);
        currentTimeText.setText("00:00");
        currentTimeText.setTextColor(0xFFFFFFFF);
        currentTimeText.setPadding(15, 0, 15, 0);

        // 进度条
        progressBar = new SeekBar(this);
        // Zero width with weight 1 makes the seek bar take whatever width the buttons and time
        // labels leave.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        progressBar.setLayoutParams(progressParams);
        progressBar.setProgressTintList(ColorStateList.valueOf(0xFF4CAF50));

        // 总时间
        totalTimeText = new TextView(this);
        totalTimeText.setText("00:00");
        totalTimeText.setTextColor(0xFFFFFFFF);
        totalTimeText.setPadding(15, 0, 15, 0);

        // 全屏按钮
        fullScreenButton = new Button(this);
        fullScreenButton.setText("⛶");
        fullScreenButton.setTextColor(0xFFFFFFFF);
        fullScreenButton.setBackgroundColor(0x00000000);
        LinearLayout.LayoutParams fullScreenParams = new LinearLayout.LayoutParams(120, 80);
        fullScreenButton.setLayoutParams(fullScreenParams);

        controlsLayout.addView(playPauseButton);
        controlsLayout.addView(currentTimeText);
        controlsLayout.addView(progressBar);
        controlsLayout.addView(totalTimeText);
        controlsLayout.addView(fullScreenButton);

        videoContainer.addView(controlsLayout);

        // 当前视频信息
        LinearLayout infoLayout = new LinearLayout(this);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setBackgroundColor(0xFF2C2C2C);
        infoLayout.setPadding(20, 20, 20, 20);

        highlightTitle = new TextView(this);
        highlightTitle.setText("精彩集锦");
        highlightTitle.setTextSize(20);
        highlightTitle.setTextColor(0xFFFFFFFF);
        highlightTitle.setPadding(0, 0, 0, 10);

        highlightDescription = new TextView(this);
        highlightDescription.setText("观看最精彩的比赛瞬间");
        highlightDescription.setTextSize(14);
        highlightDescription.setTextColor(0xFFCCCCCC);
        highlightDescription.setPadding(0, 0, 0, 15);

        // 分享按钮
        shareButton = new Button(this);
        shareButton.setText("📤 分享精彩瞬间");
        shareButton.setTextColor(0xFFFFFFFF);
        shareButton.setBackgroundColor(0xFF4CAF50);
        shareButton.setPadding(30, 15, 30, 15);

        infoLayout.addView(highlightTitle);
        infoLayout.addView(highlightDescription);
        infoLayout.addView(shareButton);

        // 精彩瞬间列表
        TextView listTitle = new TextView(this);
        listTitle.setText("更多精彩集锦");
        listTitle.setTextSize(18);
        listTitle.setTextColor(0xFFFFFFFF);
        listTitle.setBackgroundColor(0xFF333333);
        listTitle.setPadding(20, 15, 20, 15);

        highlightsList = new ListView(this);
        highlightsList.setBackgroundColor(0xFF1A1A1A);
        highlightsList.setDivider(null);

        // 添加所有组件到主布局
        mainLayout.addView(videoContainer);
        mainLayout.addView(infoLayout);
        mainLayout.addView(listTitle);
        mainLayout.addView(highlightsList);

        setContentView(mainLayout);
    }

    /**
     * 加载视频
     */
    private void loadVideo(int index) {
        // Out-of-range indexes are ignored, leaving the current clip and UI unchanged.
        if (index < 0 || index >= highlights.size()) return;

        currentVideoIndex = index;
        HighlightVideo video = highlights.get(index);

        // 更新视频信息
        highlightTitle.setText(video.getTitle());
        highlightDescription.setText(video.getDescription() + " | " +
                video.getLeague() + " | " + video.getDate());

        // 重置播放状态
        playPauseButton.setText("▶");
        isPlaying = false;
        progressBar.setProgress(0);
        currentTimeText.setText("00:00");
        // Shows the stored duration string until onPrepared replaces it with the measured
        // duration.
        totalTimeText.setText(video.getDuration());
        // Dropping the old player means seeks and progress reads are skipped until the new clip's
        // onPrepared runs.
        mediaPlayer = null;
        videoView.setVideoURI(android.net.Uri.parse(video.getVideoUrl()));

        // 更新列表选中状态
        adapter.setSelectedPosition(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载下一个视频
     */
    private void playNextVideo() {
        // Wraps to the first clip: with six clips, index 5 gives (5 + 1) % 6 = 0.
        int nextIndex = (currentVideoIndex + 1) % highlights.size();
        loadVideo(nextIndex);
    }

    /**
     * 设置播放控制
     */
    private void setupControls() {
        // 播放/暂停按钮
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        // 进度条拖动
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by the refresh loop arrives with fromUser false, so only user drags
                // seek; values are milliseconds because onPrepared sets the seek bar's max to the
                // duration.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    currentTimeText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // 全屏按钮
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });

        // 分享按钮
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCurrentVideo();
            }
        });
    }

    /**
     * 设置精彩瞬间列表
     */
    private void setupHighlightsList() {
        adapter = new HighlightListAdapter();
        highlightsList.setAdapter(adapter);

        highlightsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions map one to one onto highlights indexes, since the adapter serves
                // the list in order.
                loadVideo(position);
            }
        });
    }

    /**
     * 设置视频播放器
     */
    private void setupVideoPlayer() {
        // The no-argument Handler binds to the current thread's Looper, the UI thread here, so the
        // progress task can touch views.
        progressHandler = new Handler();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The player is kept for seeking and progress reads. It stays null until a video
                // is prepared, so seeks before that are skipped.
                mediaPlayer = mp;
                // Using the duration in milliseconds as the seek bar's max lets progress equal the
                // playback position directly.
                int duration = mp.getDuration();
                progressBar.setMax(duration);
                totalTimeText.setText(formatTime(duration));

                // 开始更新进度
                startProgressUpdate();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The next clip is loaded but not started; the user has to press play again.
                playPauseButton.setText("▶");
                isPlaying = false;
                // 自动切换到下一个
                playNextVideo();
            }
        });
    }

    /**
     * 分享视频
     */
    private void shareCurrentVideo() {
        // Guards against an index outside the list before building the share text.
        if (currentVideoIndex >= 0 && currentVideoIndex < highlights.size()) {
            HighlightVideo video = highlights.get(currentVideoIndex);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "精彩集锦分享");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "快来看这个精彩瞬间：" + video.getTitle() + "\n" +
                            video.getDescription() + "\n" + video.getVideoUrl());
            // createChooser always shows the app picker instead of using a default target.
            startActivity(Intent.createChooser(shareIntent, "分享到"));
        }
    }

    /**
     * 开始进度更新
     */
    private void startProgressUpdate() {
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                // The task reschedules itself every interval, but writes progress only while a
                // prepared player exists and playback is on.
                if (mediaPlayer != null && isPlaying) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    progressBar.setProgress(currentPosition);
                    currentTimeText.setText(formatTime(currentPosition));
                }
                progressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
            }
        });
    }

    /**
     * 全屏切换
     */
    private void toggleFullScreen() {
        if (isFullScreen) {
            // Full screen here only stretches the video container inside the vertical layout;
            // window flags and orientation are left alone.
            videoContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 600));
            fullScreenButton.setText("⛶");
            isFullScreen = false;
        } else {
            videoContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            fullScreenButton.setText("⛷");
            isFullScreen = true;
        }
    }

    /**
     * 播放/暂停切换
     */
    private void togglePlayPause() {
        // Only place playback is started or paused; the button label and isPlaying are kept in
        // step with it.
        if (isPlaying) {
            videoView.pause();
            playPauseButton.setText("▶");
            isPlaying = false;
        } else {
            videoView.start();
            playPauseButton.setText("⏸");
            isPlaying = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters: views first, then data, then player listeners and
        // controls, then the adapter that loadVideo needs.
        super.onCreate(savedInstanceState);

        // 初始化视图
        initializeViews();

        // 初始化数据
        initializeData();

        // 设置视频播放器
        setupVideoPlayer();

        // 设置控制按钮
        setupControls();

        // 设置精彩瞬间列表
        setupHighlightsList();

        // 加载第一个视频
        if (!highlights.isEmpty()) {
            // Loads clip 0 into the player without starting it.
            loadVideo(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the player and the flag stops the progress loop from polling, and the button
        // goes back to the play symbol.
        mediaPlayer = null;
        isPlaying = false;
        playPauseButton.setText("▶");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, which ends the self-rescheduling progress task.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            // Releases only a player still held; after onStop or loadVideo the field is null and
            // nothing is released here.
            mediaPlayer.release();
        }
    }

    /**
     * 精彩视频数据类
     */
    public static class HighlightVideo {
        /**
         * Plain value holder; duration is a display string such as "05:30" and is never parsed.
         */
        private String id;
        private String title;
        private String description;
        private String videoUrl;
        private String duration;
        private String league;
        private String date;

        public HighlightVideo(String id, String title, String description,
                              String videoUrl, String duration, String league, String date) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.videoUrl = videoUrl;
            this.duration = duration;
            this.league = league;
            this.date = date;
        }

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getVideoUrl() { return videoUrl; }
        public String getDuration() { return duration; }
        public String getLeague() { return league; }
        public String getDate() { return date; }
    }

    /**
     * 精彩瞬间列表适配器
     */
    private class HighlightListAdapter extends BaseAdapter {
        /**
         * -1 means no row is highlighted; loadVideo sets it to the loaded index.
         */
        private int selectedPosition = -1;

        @Override
        public int getCount() { return highlights.size(); }

        @Override
        public Object getItem(int position) { return highlights.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh row view on every call from the matching highlights entry.
            LinearLayout itemLayout = new LinearLayout(HighlightReplayActivity.this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setPadding(20, 15, 20, 15);

            // The selected row is drawn green with a pause symbol whether or not the clip is
            // actually playing.
            if (position == selectedPosition) {
                itemLayout.setBackgroundColor(0xFF4CAF50);
            } else {
                itemLayout.setBackgroundColor(0xFF2C2C2C);
            }

            HighlightVideo video = highlights.get(position);

            // 缩略图（使用emoji）
            TextView thumbnail = new TextView(HighlightReplayActivity.this);
            thumbnail.setText("📹");
            thumbnail.setTextSize(24);
            thumbnail.setTextColor(0xFFFFFFFF);
            LinearLayout.LayoutParams thumbnailParams = new LinearLayout.LayoutParams(100, 80);
            thumbnail.setLayoutParams(thumbnailParams);
            thumbnail.setGravity(android.view.Gravity.CENTER);
            thumbnail.setBackgroundColor(0xFF444444);

            // 视频信息
            LinearLayout infoLayout = new LinearLayout(HighlightReplayActivity.this);
            infoLayout.setOrientation(LinearLayout.VERTICAL);
            infoLayout.setPadding(15, 0, 0, 0);
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            infoLayout.setLayoutParams(infoParams);

            TextView title = new TextView(HighlightReplayActivity.this);
            title.setText(video.getTitle());
            title.setTextSize(16);
            title.setTextColor(0xFFFFFFFF);
            title.setSingleLine(true);

            TextView subTitle = new TextView(HighlightReplayActivity.this);
            subTitle.setText(video.getLeague() + " | " + video.getDuration());
            subTitle.setTextSize(12);
            subTitle.setTextColor(0xFFCCCCCC);
            subTitle.setPadding(0, 5, 0, 0);

            infoLayout.addView(title);
            infoLayout.addView(subTitle);

            // 播放图标
            TextView playIcon = new TextView(HighlightReplayActivity.this);
            if (position == selectedPosition) {
                playIcon.setText("⏸");
            } else {
                playIcon.setText("▶");
            }
            playIcon.setTextSize(20);
            playIcon.setTextColor(0xFFFFFFFF);
            LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(60, 80);
            playIcon.setLayoutParams(playParams);
            playIcon.setGravity(android.view.Gravity.CENTER);

            itemLayout.addView(thumbnail);
            itemLayout.addView(infoLayout);
            itemLayout.addView(playIcon);

            return itemLayout;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }
    }
}
