/*
 * Control overlay for a live stream that starts hidden, appears on play state 3 or through show(),
 * and routes each tap either to the ControlWrapper received in attach or to listeners the host
 * sets. Player states 10 and 11 swap between a portrait and a landscape row of buttons and tell
 * the orientation listener which one is active. The danmu button cycles a tag through 0, 1 and 2,
 * and each step updates the icon, the wrapper's danmu display and a stored preference, so the
 * choice is restored on the next attach. attach must run before any click or play-state call,
 * because those paths use the wrapper without a null check.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videocontroller.FullScreenListener;
import com.dueeeke.videocontroller.constant.PlayerConstant;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.IDanmuSettingComponent;
import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.player.util.ToastUtils;

import java.lang.ref.WeakReference;

public class AnchorLiveControlView extends FrameLayout implements IControlComponent, View.OnClickListener,IDanmuSettingComponent {

    /**
     * Null until attach; onClick, onPlayStateChanged and initDanmuStyle all dereference it.
     */
    private ControlWrapper mControlWrapper;

    private ImageView mPlayButton;
    private ImageView mFullScreen;
    private ImageView ivDanmu;

    private TextView resolutionTv;
    private FrameLayout resolutionFl;
    private ImageView ivRefresh,ivRefresh2;
    private ImageView centerPlayBt;
    private TextView tvOnlineNun,tvText;
    private ImageView ivSetting;

    private RelativeLayout mBottomContainer;

    /**
     * After onPlayerStateChanged handles state 10 or 11, exactly one of these two rows is visible.
     */
    private LinearLayout layoutLandscaop,layoutPortrait;
    private ImageView ivEmoji;

    /**
     * All four listeners are optional; each use checks for null first.
     */
    private ScreenOrientationChangeListener screenOrientationChangeListener;
    private OnClickListener emojiListener;
    private OnClickListener keyBoardListener;
    private FullScreenListener fullScreenListener;

    public AnchorLiveControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public AnchorLiveControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnchorLiveControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Starting GONE keeps the controls off screen until play state 3, an unlock or a show()
        // call makes them visible.
        setVisibility(View.GONE);
        // Inflating with attachToRoot true lets the findViewById calls below search the inflated
        // children; a missing id gives null and the following setOnClickListener throws.
        LayoutInflater.from(getContext()).inflate(R.layout.s_a, this, true);
        layoutLandscaop = findViewById(R.id.layout_landscape);
        layoutPortrait = findViewById(R.id.layout_portrait);
        mFullScreen = findViewById(R.id.fullscreen);
        tvOnlineNun = findViewById(R.id.tv_online_num);
        ivDanmu = findViewById(R.id.iv_danmu);
        ivDanmu.setOnClickListener(this);
        ivRefresh =  findViewById(R.id.iv_refresh);
        ivRefresh2 =  findViewById(R.id.iv_refresh2);
        ivSetting = findViewById(R.id.iv_setting);
        mFullScreen.setOnClickListener(this);

        mBottomContainer = findViewById(R.id.bottom_container);

        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);

        centerPlayBt = findViewById(R.id.iv_play_center);
        centerPlayBt.setOnClickListener(this);

        // 分辨率切换按钮相关
        resolutionFl = findViewById(R.id.fl_controller_resolution);
        // Its text is replaced by WeakObserver whenever the wrapper reports a definition change.
        resolutionTv = findViewById(R.id.tv_controller_resolution);
        ivEmoji = findViewById(R.id.iv_emoji);
        ivEmoji.setOnClickListener(this);
        tvText = findViewById(R.id.tv_text);
        tvText.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivRefresh2.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }


    private void initDanmuStyle(ImageView view,Integer danmuState){
        try {
            if (danmuState == null || danmuState == 0) {// 默认
                view.setImageResource(R.drawable.i_5);
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(2);
                view.setTag(0);
            } else if (danmuState == 1) { // 打开弹幕
                view.setImageResource(R.drawable.i_6);
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(0);
                view.setTag(1);
            } else if (danmuState == 2) { // 关闭弹幕
                view.setImageResource(R.drawable.i_d);
                mControlWrapper.hideDanmu();
                view.setTag(2);
            }
            // The tag is stored, not the argument, so a null state is saved as 0.
            SharedPreferenceUtil.getInstance(getContext()).putInt("key_danmu_swictch",(Integer) view.getTag());
        } catch( Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Applies the style locally and then reports to the wrapper, with null sent as 0.
     * onDanmuStateChange below only restyles, so a change that arrives from the wrapper is not
     * reported back to it.
     */
    private void setDanmuByTag(ImageView view,Integer danmuState){
        initDanmuStyle(view,danmuState);
        mControlWrapper.onDanmuStateChange(danmuState==null?0:danmuState);
    }

    /**
     * Holds the view weakly, so the registered observer does not keep the view reachable; once the
     * view is collected, callbacks do nothing.
     */
    private static class WeakObserver extends VideoObserver{
        private WeakReference<AnchorLiveControlView> res;

        public WeakObserver(WeakReference<AnchorLiveControlView> res) {
            this.res = res;
        }

        @Override
        public void onDefinitionChange(String def) {
            AnchorLiveControlView view = res.get();
            if (view != null && view.resolutionTv != null) {
                // A null definition clears the label instead of leaving stale text.
                view.resolutionTv.setText(def == null ? "" : def);
            }
        }
    }

    @Override
    public void onDanmuStateChange(int state) {
        if (ivDanmu != null){
            initDanmuStyle(ivDanmu,state);
        }
    }

    /**
     * 获取分辨率切换控件
     */
    public FrameLayout getResolutionFl() {
        return resolutionFl;
    }
    /**
     * Exposes the online-count label so the host can fill it.
     */
    public TextView getFollowCountView() {
        return tvOnlineNun;
    }

    public void setOnKeyboardListner(OnClickListener listener){
        this.keyBoardListener = listener;
    }
    public void setOnEmojiBtListener(OnClickListener listener) {
        this.emojiListener = listener;
    }
    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener){
        this.screenOrientationChangeListener = listener;
    }
    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Both play buttons share one selected state: true on state 3, false on 4, and the wrapper's
     * isPlaying() on 6 and 7.
     */
    private void setPlayBtStatu(boolean statu){
        centerPlayBt.setSelected(statu);
        mPlayButton.setSelected(statu);
    }


    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // The wrapper is stored before the null check. Every attach call registers a fresh
        // observer.
        mControlWrapper = controlWrapper;
        if (controlWrapper != null){
            controlWrapper.registerObsever(new WeakObserver(new WeakReference<>(this)));
            if ((ivDanmu != null)){
                // Restores the last saved danmu state; a stored value outside 0 to 2 leaves the
                // icon and tag as they are.
                int danmuState = SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_swictch");
                initDanmuStyle(ivDanmu,danmuState);
            }
        }


    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 缓冲或者准备时隐藏中间播放按钮
        if (playState == 6 || playState == 1) {
            if (centerPlayBt.getVisibility() == View.VISIBLE) {
                centerPlayBt.setVisibility(View.GONE);
            }
        } else {
            //只有在未全屏情况下再显示
            if (!mControlWrapper.isFullScreen()){
                centerPlayBt.setVisibility(View.VISIBLE);
            }
        }

        // States -1, 0, 1, 2, 5 and 8 hide the whole overlay, and state 3 shows it along with the
        // inner controls. States not listed here only affect the center button above.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 5:
            case 8:
                setVisibility(View.GONE);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                mControlWrapper.showInner();
                setPlayBtStatu(true);
                break;
            case 4:
                setPlayBtStatu(false);
                break;
            case 6:
            case 7:
                setPlayBtStatu(mControlWrapper.isPlaying());
                break;
        }

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only 10 and 11 are handled; other player states leave the layout unchanged.
        switch (playerState) {
            case 10: // 普通模式
                mFullScreen.setSelected(false);

                layoutPortrait.setVisibility(View.VISIBLE);
                layoutLandscaop.setVisibility(View.GONE);
                // The center button is re-shown here because onPlayStateChanged does not show it
                // while fullscreen.
                centerPlayBt.setVisibility(VISIBLE);
                ivRefresh2.setVisibility(VISIBLE);

                if (screenOrientationChangeListener != null){
                    screenOrientationChangeListener.onChange(false);
                }
                break;
            case 11: // 全屏模式
                mFullScreen.setSelected(true);
                layoutPortrait.setVisibility(View.GONE);
                layoutLandscaop.setVisibility(View.VISIBLE);

                centerPlayBt.setVisibility(GONE);
                ivRefresh2.setVisibility(GONE);

                if (screenOrientationChangeListener != null){
                    screenOrientationChangeListener.onChange(true);
                }
                break;
        }
    }

    /**
     * Progress updates are ignored; this overlay drives no seek bar or time labels.
     */
    @Override
    public void setProgress(int duration, int position) {
    }

    /**
     * Locking hides and unlocking shows the overlay, both without animation.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            hide(null);
        } else {
            show(null);
        }
    }

    @Override
    public void adjustView(int isFullScreen, int surfaceType) {
        //调整底部栏内边距
        if (isFullScreen == 1) {
            mBottomContainer.setPadding(0, 0, 0, 0);
        } else if(isFullScreen == 0) {
            int padding =(int) getResources().getDimension(R.dimen.dp_26);
            mBottomContainer.setPadding(padding, 0, padding, 0);
        } else if(isFullScreen == 8){
            int padding =(int) getResources().getDimension(R.dimen.dp_26);
            mBottomContainer.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void show(Animation animation) {
        // Acts only when GONE, so an INVISIBLE overlay stays invisible; hide likewise acts only
        // when VISIBLE.
        if (getVisibility() == GONE) {
            setVisibility(View.VISIBLE);
            if (animation != null) {
                startAnimation(animation);
            }
        }
    }

    @Override
    public void hide(Animation animation) {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (animation != null) {
                startAnimation(animation);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            // The listener is told the direction from the state before toggling: openFullScreen
            // when not yet fullscreen, closeFullScreen otherwise.
            if (!mControlWrapper.isFullScreen()) {
                if (fullScreenListener != null){
                    fullScreenListener.openFullScreen();
                }
            } else {
                if (fullScreenListener != null){
                    fullScreenListener.closeFullScreen();
                }
            }
            toggleFullScreen();
        } else if (id == R.id.iv_play || id == R.id.iv_play_center) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.iv_refresh || id == R.id.iv_refresh2) {
            // 重新播放
           mControlWrapper.replay(true);
        }else if (id == R.id.iv_danmu){
            try {
                // Cycles the tag 0 or null to 1, 1 to 2, and 2 to 0, with a toast for each step.
                Integer tagState = (Integer) v.getTag();
                if (tagState == null || tagState == 0) {//开启弹幕
                    setDanmuByTag((ImageView) v,1);
                    ToastUtils.show(PlayerConstant.Had_Open_DanMu);
                } else if (tagState == 1) {//关闭弹幕
                    setDanmuByTag((ImageView)v,2);
                    ToastUtils.show(PlayerConstant.Had_Close_DanMu);
                } else if (tagState == 2) {// 开启简单弹幕
                    setDanmuByTag((ImageView) v,0);
                    ToastUtils.show(PlayerConstant.Had_Open_Simple_DanMu);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(id == R.id.iv_setting){
            // Hides the inner controls before asking the wrapper to show the danmu settings.
            mControlWrapper.hideInner();
            mControlWrapper.showDanmuSetting(true);
        }else if (id == R.id.iv_emoji) {
            // The inner controls are hidden only when a listener is set; without one, the tap does
            // nothing except the fade-out below.
            if (emojiListener != null){
                emojiListener.onClick(v);
                mControlWrapper.hideInner();
            }
        }else if (id == R.id.tv_text){
            if (keyBoardListener != null){
                keyBoardListener.onClick(v);
                mControlWrapper.hideInner();
            }
        }
        // Runs after every branch, including ids not matched above, and restarts the wrapper's
        // fade-out.
        mControlWrapper.startFadeOut();
    }

    private void toggleFullScreen() {
        // The wrapper needs the Activity, which is found from the view's context.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }


    /**
     * Receives true when player state 11 is applied and false for state 10.
     */
    public interface ScreenOrientationChangeListener{
        void onChange(boolean fullScreenOrientation);
    }

    /**
     * Settings visibility requests from IDanmuSettingComponent are ignored here.
     */
    @Override
    public void showSetting(boolean isShow) {

    }
}
