/*
 * Switches a video overlay between a cover thumbnail, a start button, a loading indicator, a
 * mobile-network warning and a simple-mode layout, driven by the play and player state numbers the
 * controller sends. Host code supplies the thumbnail URL and two optional callbacks: one runs when
 * the status button is pressed, the other is asked to load the thumbnail into the image view.
 * Simple mode is not stored here; it is read on each call from a Boolean kept in the controller's
 * data under a fixed key. The controller must call attach before onPlayerStateChanged receives 11,
 * since that path reads mControlWrapper without a null check.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.DKVideoViewManager;

/**
 * 准备播放界面、全面显示时的封面和加载动画
 * 这里处理监听设置监听和准备界面的一些初始化
 */

public class NewsPrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    private ImageView mStartPlay;
    private ViewGroup layoutLoading;
    private TextView tvLoading;
    private ProgressBar mLoading;
    private FrameLayout mNetWarning;
    /**
     * Passed unchanged to both callbacks; it stays null until setThumbURL is called.
     */
    private String mThumbURL;
    private int mPlayState;
    private ViewGroup simpleModeLayout;


    public NewsPrepareView(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.l_z, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        layoutLoading = findViewById(R.id.layout_loading);
        mLoading = findViewById(R.id.loading);
        tvLoading = findViewById(R.id.tv_loading);
        mNetWarning = (FrameLayout) findViewById(R.id.net_warning_layout);
        simpleModeLayout = (ViewGroup) findViewById(R.id.simple_mode_view);

        // The status button is optional in the layout; without it no play listener is wired, and
        // the warning can only be cleared by a later state change.
        if (findViewById(R.id.status_btn) != null)
            findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickPlayListener != null) {
                        mOnClickPlayListener.onClickPlay(mThumb, mThumbURL);
                    }
                    mNetWarning.setVisibility(GONE);
                    DKVideoViewManager.instance().setPlayOnMobileNetwork(true);
                    if (mControlWrapper != null) {
                        mControlWrapper.start();
                    }
                }
            });

        mPlayState = 0;
    }

    /**
     * Returns false when not attached, when the key is absent, or when the stored value is Boolean
     * false; only a stored true yields true.
     */
    protected boolean isSimpeMode() {
        if (mControlWrapper != null) {
            Boolean data = mControlWrapper.getData("KEY_NEWS_SIMPLE_PORTRAIT_MODE____", Boolean.class);
            if (data != null) {
                return data;
            }
        }
        return false;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {

        // Runs for every play state before the switch, so the simple layout shows only in simple
        // mode while not full screen, whatever the state number.
        if (isSimpeMode() && !mControlWrapper.isFullScreen()) {
            simpleModeLayout.setVisibility(VISIBLE);
        }else{
            simpleModeLayout.setVisibility(GONE);
        }

        mPlayState = playState;
        // Values not listed here change nothing apart from mPlayState and the simple layout above.
        switch (playState) {
            case 0:
                setVisibility(VISIBLE);
                // Outside simple mode the overlay is raised above its siblings; in simple mode it
                // keeps its place so the simple layout is not covered.
                if(!isSimpeMode()) {
                    this.bringToFront();
                }
                layoutLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            // These states hide the whole view but leave each child's visibility as it was, so
            // each visible state below must set the children it needs.
            case -1:
            case 3:
            case 4:
            case 5:
            case 7:
                setVisibility(GONE);
                break;
            // The thumbnail's visibility is left untouched, so the loading indicator appears over
            // whatever cover was last shown.
            case 1:
                if(!isSimpeMode()) {
                    this.bringToFront();
                }
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                layoutLoading.setVisibility(VISIBLE);
                break;
            // Unlike state 1, the thumbnail is hidden too, so only the loading indicator shows.
            case 6:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mThumb.setVisibility(GONE);
                layoutLoading.setVisibility(VISIBLE);
                break;
            // Only the warning is made visible; the start button, thumbnail and loading indicator
            // keep their previous visibility.
            case 8:
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                if(!isSimpeMode()){
                    mNetWarning.bringToFront();
                }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // At player state 11 the host is asked to reload the thumbnail only when nothing is
        // playing, and the simple layout is hidden either way.
        if (playerState == 11) {
            if (playerState == 11
                    && !mControlWrapper.isPlaying()) {
                if (mOnLoadThumbCallback != null) {
                    mOnLoadThumbCallback.onLoadThumb(mThumb, mThumbURL);
                }
            }
            simpleModeLayout.setVisibility(View.GONE);
        }else if(playerState == 10){
            if(isSimpeMode()){
                simpleModeLayout.setVisibility(View.VISIBLE);
            }else {
                simpleModeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void adjustView(int orientation, int statusBarHeight) {

    }

    @Override
    public void show(Animation visibility) {

    }

    @Override
    public void hide(Animation visibility) {

    }

    /**
     * Makes the whole overlay a click target that starts playback; clicks before attach would
     * dereference a null wrapper.
     */
    public void setClickStart() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
            }
        });
    }

    /**
     * Null by default and checked before each use, so pressing the status button without a
     * listener still starts playback.
     */
    private OnClickPlayListener mOnClickPlayListener;

    public void setOnClickPlayListener(OnClickPlayListener onClickPlayListener) {
        this.mOnClickPlayListener = onClickPlayListener;
    }

    public interface OnClickPlayListener {
        void onClickPlay(ImageView iv_play_thumb, String url);
    }

    private OnLoadThumbCallback mOnLoadThumbCallback;

    public void setOnLoadThumbCallback(OnLoadThumbCallback onLoadThumbCallback) {
        this.mOnLoadThumbCallback = onLoadThumbCallback;
    }

    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView thumbView, String thumbURL);
    }

    /**
     * A null listener is ignored, so an existing simple-mode click listener cannot be cleared
     * through this method.
     */
    public void setOnSimpleModeClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            if (simpleModeLayout != null) {
                simpleModeLayout.setOnClickListener(onClickListener);
            }
        }
    }

    public void setThumbURL(String iv_play_camera) {
        this.mThumbURL = iv_play_camera;
    }

}
