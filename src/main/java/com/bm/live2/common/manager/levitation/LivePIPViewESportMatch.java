/*
 * A floating picture-in-picture overlay for a match stream, added to a video player as a control
 * component. It inflates a layout with mute, full-screen and close buttons. Tapping the body or
 * the full-screen button posts a MatchLiveParams event on LiveEventBus to open the match detail
 * screen. That event carries the ids given earlier through setMatchAndSport, so they are 0 if it
 * was never called. Close asks the PIPManagerMatch singleton to dismiss the window. Mute works
 * through the ControlWrapper received in attach, and every player callback is empty, so the
 * overlay never reacts to playback.
 */
package com.bm.live2.common.manager.levitation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.launcher.entity.MatchLiveParams;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LivePIPViewESportMatch extends FrameLayout implements IControlComponent {

    /**
     * Set only by attach, so it stays null until the player attaches this component; the mute
     * listener checks for that null.
     */
    private ControlWrapper controlWrapper;

    /**
     * Time in milliseconds of the last detail launch that was let through. It starts at 0, so the
     * first tap always passes the 2-second check. It is shared by the body tap and both buttons
     * that launch the detail screen.
     */
    private long lastClickTime;
    private ImageView muteButton;
    private ImageView fullScreenButton;
    private ImageView closeButton;
    /**
     * Stays 0 until setMatchAndSport runs; startLiveDetail copies it into the posted event.
     */
    private int matchId;
    private int sportType;

    /**
     * The three constructors repeat the same inflation and listener wiring, so a change to one
     * must be copied to the other two.
     */
    public LivePIPViewESportMatch(@NonNull Context context) {
        super(context);
        // Passing true attaches the inflated children to this FrameLayout, which is why the
        // findViewById calls below can find the buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_esport_match, this, true);
        muteButton = findViewById(R.id.iv_float_mute);
        fullScreenButton = findViewById(R.id.iv_float_full_screen);
        closeButton = findViewById(R.id.iv_close);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    // The mute state is toggled and then read back from the wrapper, so the icon
                    // shows the player's real state and not an assumed one.
                    controlWrapper.setMute(!controlWrapper.isMute());
                    muteButton.setSelected(controlWrapper.isMute());
                } else {
                    // With no player attached there is nothing to mute, so the tap opens the
                    // detail screen in normal size instead.
                    startLiveDetail(false);
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetail(true);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss closes with destroy, which hides the window and releases the current
                // floating player.
                PIPManagerMatch.getInstance().dismiss();
            }
        });
        // A tap anywhere else on the overlay opens the detail screen without forcing full screen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetail(false);
            }
        });
    }

    public LivePIPViewESportMatch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_esport_match, this, true);
        muteButton = findViewById(R.id.iv_float_mute);
        fullScreenButton = findViewById(R.id.iv_float_full_screen);
        closeButton = findViewById(R.id.iv_close);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.setMute(!controlWrapper.isMute());
                    muteButton.setSelected(controlWrapper.isMute());
                } else {
                    startLiveDetail(false);
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetail(true);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PIPManagerMatch.getInstance().dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetail(false);
            }
        });
    }

    public LivePIPViewESportMatch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_esport_match, this, true);
        muteButton = findViewById(R.id.iv_float_mute);
        fullScreenButton = findViewById(R.id.iv_float_full_screen);
        closeButton = findViewById(R.id.iv_close);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.setMute(!controlWrapper.isMute());
                    muteButton.setSelected(controlWrapper.isMute());
                } else {
                    startLiveDetail(false);
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetail(true);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PIPManagerMatch.getInstance().dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetail(false);
            }
        });
    }

    /**
     * Throttled so that fast repeat taps open only one detail screen. Taps at 10,000 ms and 11,500
     * ms give a 1,500 ms gap, so the second is dropped; a tap at 12,000 ms gives exactly 2,000 ms
     * and passes. A full-screen tap within 2 seconds of a body tap is also dropped.
     */
    private void startLiveDetail(boolean isFull) {
        long clickTime = System.currentTimeMillis();
        // ignore repeated clicks within 2 seconds
        if (clickTime - lastClickTime < 2000L) {
            return;
        }
        lastClickTime = clickTime;
        MatchLiveParams bean = new MatchLiveParams();
        bean.setMatchId(matchId);
        bean.setSportType(sportType);
        bean.setOpenFullScreen(isFull);
        bean.setFrom(100);
        bean.setFlag(131072);
        // The view only posts the parameters; whatever observes this key elsewhere does the actual
        // launch.
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).post(bean);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Syncs the mute icon with the player's current mute state as soon as the wrapper arrives,
        // so it is right before the first tap.
        this.controlWrapper = controlWrapper;
        muteButton.setSelected(controlWrapper.isMute());
    }

    @Override
    public View getView() {
        // Returns this view itself, so the player adds the whole overlay to its controller.
        return this;
    }

    /**
     * Empty, so the controller's show and hide calls leave the overlay visible.
     */
    @Override
    public void hide(Animation anim) {

    }

    @Override
    public void show(Animation anim) {

    }

    /**
     * Play-state changes are ignored; only the mute icon follows the player, and only through
     * clicks and attach.
     */
    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void adjustView(int orientation, int reservedValue) {

    }

    /**
     * Call this before the overlay can be tapped, since these values are read only at click time.
     */
    public void setMatchAndSport(int matchId,int sportType){
        this.matchId = matchId;
        this.sportType = sportType;
    }

    /**
     * Exposes the close and full-screen buttons so callers can restyle them or replace their
     * listeners.
     */
    public ImageView getBtClose() {
        return closeButton;
    }

    public ImageView getBtFullScreen() {
        return fullScreenButton;
    }

    /**
     * Only delegates to FrameLayout; attaching does not reset any state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
