/*
 * Plays a video full screen, taking its URL from the launching intent's "url" extra and driving a
 * PlayPresenter bound to the layout's DKVideoView. initView starts playback only if initVM has
 * already created the presenter. The activity's pause, resume and destroy callbacks forward to the
 * presenter, so playback follows the screen's lifecycle.
 */
package com.bm.live2.information.ui.home.view;

import android.view.View;

import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.presenter.PlayPresenter;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.ImmersionBar;

public class TestActivity extends BaseRefreshActivity {

    @Override
    public int getLayoutId() {
        return R.layout.w_n;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar text over the base class's status bar color, with a transparent
        // navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.transparent_00)
                .init();
    }

    private DKVideoView videoView;
    private PlayPresenter presenter;

    @Override
    protected void initVM() {
        super.initVM();
        presenter = new PlayPresenter();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        videoView = findViewById(R.id.dkVideoView);
        // A missing extra yields null, which is still passed to playVideo.
        String url = getIntent().getStringExtra("url");
        String imgUrl= getIntent().getStringExtra("imgUrl");
        // The close control only finishes the activity; onDestroy then releases the player.
        findViewById(R.id.rl_finish_av).setOnClickListener(v -> onFinishClick(v));
        if (presenter != null) {
            presenter.initPlayer(this, videoView, true);
            presenter.playVideo(url,"","");
        }
    }

    @Override
    protected void processClick(View view) {
    }

    private void onFinishClick(View v) {
      finish();
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releasing here frees the player once the screen is gone, while pause and resume
            // below only stop and restart it.
            presenter.releaseVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resumeVideo();
        }
    }
}
