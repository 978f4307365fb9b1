/*
 * Shows a title bar with a back button, a scrolling title and a share-screen image above the
 * video. It starts hidden and becomes visible through play states, player state changes, unlocking
 * or show(), and some states also raise it above its siblings. The back button leaves full screen
 * and forces portrait when full screen, and otherwise calls the host's back listener or finishes
 * the activity. setPortratHintBack decides whether the back button stays visible in every player
 * state or only at player state 11. The controller must call attach first, since the back button
 * and onPlayerStateChanged read mControlWrapper without a null check.
 */
package com.dueeeke.videocontroller.component.news;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videocontroller.MarqueeTextView;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 视频标题栏
 * 这里有进行页面布局控制
 */
public class NewsTitleView extends FrameLayout implements IControlComponent {

    protected ImageView back;
    protected ImageView ivShareScreen;
    private ControlWrapper mControlWrapper;
    protected MarqueeTextView mTitle;
    private LinearLayout mTitleContainer;
    protected View.OnClickListener backListener;
    private int mPlayState;
    private boolean isPortratHintBack;


    public NewsTitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Hidden from the start, so the bar appears only once a state callback, an unlock or
        // show() makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.l_a, this, true);

        mTitleContainer = findViewById(R.id.title_container);
        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no Activity is found from the context the click does nothing at all, not
                // even in full screen.
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && mControlWrapper.isFullScreen()) {
                    // Portrait is requested before full screen is stopped; the host's back
                    // listener is not called on this path.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mControlWrapper.stopFullScreen();
                } else if (activity != null){
                    if(backListener != null){
                        backListener.onClick(v);
                    }else {
                        activity.finish();
                    }
                }
            }
        });
        mTitle = findViewById(R.id.title);
        ivShareScreen = (ImageView) findViewById(R.id.iv_share_screen);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 播放状态改变回调
     * @param playState 播放器的状态
     */

    @Override
    public void onPlayStateChanged(int playState) {
        // States not listed leave the bar as it is; no play state hides it here.
        mPlayState = playState;
        switch (playState) {
            case 0:
            case 2:
            case 8: {
                setVisibility(VISIBLE);
                break;
            }
            case -1:
            case 5: {
                setVisibility(VISIBLE);
                bringToFront();
                break;
            }
            case 1:
            case 6: {
                // States 1 and 6 raise the bar before making it visible, and hide() keeps it
                // visible in these states too.
                bringToFront();
                setVisibility(VISIBLE);
                break;
            }
            default:
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
            // Visibility is only ever raised here, never lowered, and only while the controller
            // reports its controls as showing.
            if (mControlWrapper.isShowing()) {
                setVisibility(VISIBLE);
            }
        // With the flag set, the back button is shown only at player state 11 and is INVISIBLE
        // otherwise, so it keeps its space and the title does not shift; the marquee is asked to
        // take focus in every branch.
        if(isPortratHintBack) {
            if (playerState == 11) {
                back.setVisibility(VISIBLE);
                mTitle.setNeedFocus(true);
            } else {
                back.setVisibility(INVISIBLE);
                mTitle.setNeedFocus(true);
            }
        }else{
            back.setVisibility(VISIBLE);
            mTitle.setNeedFocus(true);
        }
    }

    /**
     * 设置控件全面模式、普通模式的一些参数
     * @param orientation，设备方向
     * @param padding，间隙参数
     */
    @Override
    public void adjustView(int orientation, int padding) {
        // The padding argument is not used; landscape and reverse landscape pad both sides by
        // dp_26. getDimension returns pixels as a float and the cast truncates, so 26 at density
        // 2.75 gives 71.5, then 71.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mTitleContainer.setPadding(0, 0, 0, 0);
        } else if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            int dp_26 = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(dp_26, 0, dp_26, 0);
        }else if(orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            int dp_26 = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(dp_26, 0, dp_26, 0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * 锁定状态改变，如果锁定的话隐藏该控件，否则显示
     *
     * @param isLocked 是否锁定全屏
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }



    public ImageView getShareSreenView() {
        return ivShareScreen;
    }

    public void setOnBackListener(OnClickListener listener){
        this.backListener = listener;
    }

    public void setTitle(String title){
       mTitle.setText(title);
    }

    /**
     * 显示标题栏
     * @param anim，显示的动画
     */
    @Override
    public void show(Animation anim) {
        // Acts only from GONE, so an INVISIBLE bar stays hidden; the animation starts only when
        // one is given.
        if(getVisibility() == GONE) {
            setVisibility(VISIBLE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    @Override
    public void hide(Animation anim) {
        // Without an animation nothing happens, so callers that want the bar hidden must pass one.
        if(getVisibility() == VISIBLE){

            if(anim != null){

                // In play states 6 and 1 the bar stays visible and is raised; the animation still
                // runs on it.
                if(mPlayState == 6 || mPlayState == 1) {
                    bringToFront();
                    setVisibility(VISIBLE);
                }else{
                    setVisibility(GONE);
                }

                startAnimation(anim);
            }
        }
    }

    /**
     * Takes effect at the next onPlayerStateChanged; the back button keeps its current visibility
     * until then.
     */
    public void setPortratHintBack(boolean isPortrait){
        this.isPortratHintBack = isPortrait;
    }
}
