/*
 * A stand-alone activity that plays one hard-coded video in a DanmukuVideoView, using a standard
 * controller with an anchor component added. initView builds the player and starts playback at
 * once, and a close view finishes the activity. onPause either pauses the player or, when
 * finishing, releases it; onResume resumes it, and onDestroy releases it again.
 */
package com.bm.live2.information.ui.home.view;

import android.os.Handler;
import android.view.View;

import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.information.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.ComponentBuilder;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.gyf.immersionbar.ImmersionBar;

public class DKVedioTestActivity extends BaseRefreshActivity {

    String videoUrl = "https://video.example/static/avatar/1523aedd6565a3921310bc546ca8f338.mp4";
    String coverUrl = "http://static.example/static/avatar/5d74ab06a21d7dfcee518865f4e2e9be.jpg";
    private DanmukuVideoView videoPlayer;
    /**
     * Created without an explicit Looper, so it posts to the thread that constructed the activity.
     */
    Handler handler = new Handler();

    private void onFinishClick(View view) {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.w_r;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.transparent_00)
                .init();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        findViewById(R.id.rl_finish_av).setOnClickListener((view) -> onFinishClick(view));
        // The layout view must be a DanmukuVideoView, or this cast throws.
        videoPlayer = (DanmukuVideoView) findViewById(R.id.videoplayer);
        //创建标准视频控制器组件
        BaseVideoController controller = new StandardVideoController(this);
        //为控制器添加锚点
        controller.addControlComponent(ComponentBuilder.anchorComponent(this));
        videoPlayer.setVideoController(controller);
        videoPlayer.setUrl("https://video.example/static/avatar/1d5dcf0c6b5e7104f978b5f21af1dc9e.mp4");
        // Playback starts during initView, with no user action.
        videoPlayer.start();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page releases the player; a brief pause only pauses it, and onResume goes on.
        if (isFinishing()) {
            videoPlayer.release();
        } else {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after onPause has already released the player while
        // finishing.
        videoPlayer.release();
    }

    /**
     * Once run, it posts itself again with a 100 ms delay on the activity's handler, so it repeats
     * until it is removed from that handler; the activity field must be set first, or run throws a
     * NullPointerException.
     */
    static class SelfReschedulingRunnable implements Runnable {
        DKVedioTestActivity activity;

        @Override
        public void run() {
            this.activity.handler.postDelayed(this, 100L);
        }
    }
}
