/*
 * Runs a test screen that plays one fixed remote video in a DKVideoView. The video is muted and
 * uses a NewsVideoController with a title and cutout adaptation. onCreate sets up the player's
 * controller, URL and state listeners. The three lifecycle callbacks pass resume, pause and
 * release to the same player, so playback follows the screen. The listener field logs the video's
 * width and height once the play state reaches 3.
 */
package com.bm.live.xmsport.ui.test;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.R;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.util.PlayerLog;

/**
 * 测试视频播放器
 */

public class TestPlayerActivity extends AppCompatActivity {

    private DKVideoView mVideoView;
    private static final String THUMB = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";
    private static final String VOD_URL = "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_player);
        // mVideoView is assigned before the intent check, so onResume, onPause and onDestroy can
        // use it even when the block below is skipped.
        mVideoView = findViewById(R.id.player);
        if (getIntent() != null) {
            StandardVideoController controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            // Glide loads the cover image in the background into the prepare view's thumb image,
            // so the cover can appear after the view is added.
            Glide.with(this).load(THUMB).into(thumb);
            controller.addControlComponent(prepareView);
            controller.addControlComponent(new CompleteView(this));//自动完成播放界面
            controller.addControlComponent(new ErrorView(this));//错误界面
            TitleView titleView = new TitleView(this);//标题栏
            controller.addControlComponent(titleView);
            controller.addControlComponent(new VodControlView(this));//点播控制条
            controller.addControlComponent(new GestureView(this));//滑动控制视图
            controller.setCanChangePosition(true);//是否可以拖动进度条
            titleView.setTitle("啊打发十分");

            NewsVideoController adVideoController = new NewsVideoController(this);
            adVideoController.addDefaultControlComponent("叶问4", false);
            adVideoController.setAdaptCutout(true);//适配刘海屏或者打孔屏
            // The player is given adVideoController; the title string passed to it above is the
            // title this controller shows.
            mVideoView.setVideoController(adVideoController);//设置控制器
            mVideoView.setUrl(VOD_URL);//设置视频地址
            mVideoView.setMute(true);//静音
            mVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {

                }

                @Override
                public void onPlayStateChanged(int playState) {

                }
            });
            // mOnStateChangeListener is a field initializer, so it already exists when onCreate
            // runs. It reads mVideoView only when a callback fires, after the view has been
            // assigned.
            mVideoView.setOnStateChangeListener(mOnStateChangeListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed each time the screen returns to the foreground.
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs when the screen is destroyed, so the player gives up its playback resources
        // along with the activity.
        mVideoView.release();
    }

    private DKVideoView.OnStateChangeListener mOnStateChangeListener = new DKVideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == 3) {
                //在视频资源加载成功的状态下获取语句才会生效。
                int[] videoSize = mVideoView.getVideoSize();
                // Index 0 holds the width and index 1 the height of the array from getVideoSize.
                PlayerLog.d("视频宽：" + videoSize[0]);
                PlayerLog.d("视频高：" + videoSize[1]);
            }
        }
    };
}
