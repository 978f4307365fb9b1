/*
 * A floating picture-in-picture overlay for a match stream, plugged into a video player as a
 * control component, with mute, full-screen and close buttons. A tap on the body or the
 * full-screen button posts a MatchLiveParams event through LiveEventBus to open the match detail
 * screen. The event carries the match and sport ids plus the play type, stream URL,
 * start-animation URL, map and is45 flag, all stored earlier through the setters. Every setter
 * must run before a tap, because values are read only when the event is built. Close asks
 * PIPManagerMatch to dismiss the window. Mute works only after attach has supplied the
 * ControlWrapper.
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

import java.util.Map;

public class LivePIPViewMatch extends FrameLayout implements IControlComponent {

    /**
     * Assigned only in attach; while it is null, a mute tap opens the detail screen instead.
     */
    private ControlWrapper controlWrapper;
    /**
     * The next fields are forwarded unchanged into the posted event. The strings and map stay null
     * until their setters run.
     */
    private String playUrl;
    private String startAnimUrl;
    private int playType;
    /**
     * Holds the caller's own map object, not a copy, so changes the caller makes later show up in
     * the next posted event.
     */
    private Map<String, String> map;

    /**
     * Defaults to false, and it is posted as false unless setIs45 runs first.
     */
    private boolean is45 = false;

    /**
     * Millisecond time of the last accepted launch, shared by every button that opens the detail
     * screen. Its start value of 0 lets the first tap through.
     */
    private long lastClickTime;
    private ImageView muteButton;
    private ImageView fullScreenButton;
    private ImageView closeButton;
    private int matchId;
    private int sportType;

    /**
     * All three constructors wire the same layout and listeners, so any change must be made in
     * each of them.
     */
    public LivePIPViewMatch(@NonNull Context context) {
        super(context);
        // attachToRoot is true, so the buttons become children of this view and the lookups below
        // find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_match, this, true);
        muteButton = findViewById(R.id.iv_float_mute);
        fullScreenButton = findViewById(R.id.iv_float_full_screen);
        closeButton = findViewById(R.id.iv_close);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    // The mute state is flipped, then read back, so the icon matches what the
                    // player actually reports.
                    controlWrapper.setMute(!controlWrapper.isMute());
                    muteButton.setSelected(controlWrapper.isMute());
                } else {
                    // Without a player there is nothing to mute, so the tap falls back to opening
                    // the detail screen.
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
                // dismiss closes with destroy, so the floating player is released, not just
                // hidden.
                PIPManagerMatch.getInstance().dismiss();
            }
        });
        // A body tap opens the detail screen without full screen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetail(false);
            }
        });
    }

    public LivePIPViewMatch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_match, this, true);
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

    public LivePIPViewMatch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_match, this, true);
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
     * Drops any launch less than 2,000 ms after the previous accepted one. A tap at 5,000 ms after
     * one at 4,000 ms is ignored, and one at 6,000 ms passes. Only accepted taps move
     * lastClickTime forward, so ignored taps do not extend the wait.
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
        // Unlike the e-sport overlay, this one also passes the playback details, so the detail
        // screen receives the stream already in use.
        bean.setPlayType(playType);
        bean.setStartAnimUrl(startAnimUrl);
        bean.setIs45(is45);
        bean.setMap(map);
        bean.setPlayUrl(playUrl);
        // The event is only posted here; the screen is opened by whatever observes this key.
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).post(bean);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // The icon is synced to the player's mute state at once, so it is correct before any tap.
        this.controlWrapper = controlWrapper;
        muteButton.setSelected(controlWrapper.isMute());
    }

    @Override
    public View getView() {
        // Returns this view, so the player hosts the entire overlay.
        return this;
    }

    /**
     * Show and hide are empty, so the overlay stays visible whatever the controller requests.
     */
    @Override
    public void hide(Animation anim) {

    }

    @Override
    public void show(Animation anim) {

    }

    /**
     * The player and playback callbacks are ignored; this overlay keeps no playback state apart
     * from the mute icon.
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
     * Read only when a launch happens, so it must be called before the overlay can be tapped.
     */
    public void setMatchAndSport(int matchId,int sportType){
        this.matchId = matchId;
        this.sportType = sportType;
    }

    /**
     * Window attach and detach only delegate; no listeners are registered or removed here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * These setters only store values; nothing is refreshed until the next accepted tap posts
     * them.
     */
    public void setIs45(boolean is45) {
        this.is45 = is45;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStartAnimUrl(String startAnimUrl) {
        this.startAnimUrl = startAnimUrl;
    }

    /** The match and its sport (for e-sports, the player type of the game): setMatchAndSport. */
    public void setMatch(int matchId, int sportType) {
        // Same effect as calling setMatchAndSport directly.
        setMatchAndSport(matchId, sportType);
    }
}
