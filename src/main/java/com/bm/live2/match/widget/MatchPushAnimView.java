/*
 * Queues incoming e-sport push events and shows them one at a time as cards added to a content
 * layout, each card removed by its own timed animation. addEvents appends to pendingEvents and
 * starts a 500 ms handler chain; showNextEvent takes the head, shows it through showEvent and
 * reposts itself. showEvent builds the card through createEventView, which also starts the card's
 * dismiss animation and stores it as the card's tag. It keeps at most four cards, wires close and
 * tap-to-detail clicks, and plays sound or vibration only when the app is in front. clearEvents
 * empties the queue and drops the handler, after which addEvents does nothing.
 */
package com.bm.live2.match.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.AchieveEnum;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.im.entity.ESportPushEvent;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;
import com.bm.live2.match.ui.activity.CsDetailESportsActivity;
import com.bm.live2.match.ui.activity.DotaDetailESportsActivity;
import com.bm.live2.match.ui.activity.KogDetailESportsActivity;
import com.bm.live2.match.ui.activity.LolDetailESportsActivity;
import com.bm.live2.match.util.MatchUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事即时公告列表
 */
public class MatchPushAnimView extends FrameLayout {
    /**
     * Holds the visible cards, oldest at index 0; its LayoutTransition animates each add and
     * remove.
     */
    private LinearLayout contentLayout;
    /**
     * Plays as a FIFO queue: showNextEvent always takes index 0.
     */
    private List<ESportPushEvent> pendingEvents;
    private Handler handler;
    /**
     * Set to null by clearEvents together with handler; addEvents checks both before queueing.
     */
    private Runnable playNext;
    /**
     * Used by the click listener to start detail activities, which is why FLAG_ACTIVITY_NEW_TASK
     * is added there.
     */
    private Context context;

    public MatchPushAnimView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Inflates a fresh card, fills it from the event and starts its dismiss animation before it is
     * attached, so the 3500 ms delay counts from creation.
     */
    private View createEventView(ESportPushEvent event) {
        View root = View.inflate(getContext(), R.layout.v_3, null);
        ImageView logo = root.findViewById(R.id.iv_anim_match_logo);
        TextView hostName = root.findViewById(R.id.tv_anim_host_name);
        TextView awayName = root.findViewById(R.id.tv_anim_away_name);
        TextView hostScore = root.findViewById(R.id.tv_anim_host_score);
        TextView awayScore = root.findViewById(R.id.tv_anim_away_score);
        ImageView typeIcon = root.findViewById(R.id.iv_anim_event_icon);
        TextView eventName = root.findViewById(R.id.tv_anim_event_name);
        TextView eventTeam = root.findViewById(R.id.tv_anim_event_team);
        TextView firstGet = root.findViewById(R.id.tv_anim_first_get);
        LinearLayout rootL = root.findViewById(R.id.ll_root);
        ImageView anim1 = root.findViewById(R.id.iv_anim_1);
        ImageView anim2 = root.findViewById(R.id.iv_anim_2);

        rootL.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.n_he));
        anim1.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.n_lh));
        anim2.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.n_lh));
        firstGet.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_push));



        hostName.setText(event.getHostName());
        awayName.setText(event.getAwayName());
        hostScore.setText(String.valueOf(event.getHostScore()));
        awayScore.setText(String.valueOf(event.getAwayScore()));

        int matchType = event.getMatchType();
        int achieveType = event.getType();
        int achieveTeam = event.getTeam();
        MatchEnum matchEnum = MatchEnum.typeOfValue(event.getMatchType());
        switch (matchEnum) {
            case DOTA:
                logo.setImageResource(R.drawable.n_dn);
                break;
            case CS:
                logo.setImageResource(R.drawable.n_d5);
                break;
            case LOL:
                logo.setImageResource(R.drawable.n_3o);
                break;
            case KOG:
                logo.setImageResource(R.drawable.n_30);
                break;
        }

        // A non-positive id means no icon for this match and achievement type, so the icon view is
        // hidden rather than left blank.
        int typeIconRes = MatchUtil.getAchieveIcon(matchType, achieveType);
        if (typeIconRes > 0) {
            typeIcon.setImageResource(typeIconRes);
        } else {
            typeIcon.setVisibility(GONE);
        }
        eventName.setText(AchieveEnum.getDesc(achieveType));
        // Team 1 is the host, and any other value is treated as away. The opposing side's name and
        // score turn half-transparent white (alpha 0x80).
        if (achieveTeam == 1) {
            eventTeam.setText(event.getHostName());

            /* 对手置灰 */
            int grayColor = 0x80ffffff;
            awayName.setTextColor(grayColor);
            awayScore.setTextColor(grayColor);
        } else {
            eventTeam.setText(event.getAwayName());

            /* 对手置灰 */
            int grayColor = 0x80ffffff;
            hostName.setTextColor(grayColor);
            hostScore.setTextColor(grayColor);
        }

        startDismissAnimation(root);
        return root;
    }

    /**
     * Called by every constructor; the no-argument Handler binds to the looper of the constructing
     * thread.
     */
    private void initView() {
        inflate(getContext(), R.layout.v_l, this);
        contentLayout = findViewById(R.id.ll_anim_content);
        contentLayout.setLayoutTransition(new LayoutTransition());

        pendingEvents = new ArrayList<>();
        handler = new Handler();
        playNext = () -> MatchPushAnimView.this.showNextEvent();
    }

    /**
     * Runs on the handler and stops the chain when the queue is empty. For example, three events
     * added at once are shown about 500, 1000 and 1500 ms later; the run at 2000 ms finds the
     * queue empty and posts nothing.
     */
    private void showNextEvent() {
        if (pendingEvents == null || pendingEvents.isEmpty()) {
            return;
        }

        showEvent(pendingEvents.get(0));
        pendingEvents.remove(0);
        handler.postDelayed(playNext, 500);
    }

    /**
     * Each call creates its own MediaPlayer, which releases itself on completion; a null from
     * create is skipped.
     */
    private void playGoalSound() {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(AppUtils.getAppContext(), R.raw.f_goal_);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(mp -> mp.release());
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a 3500 ms delay, the card shrinks horizontally to 30% and slides up 400 px over 400
     * ms, then is removed from contentLayout. The AnimatorSet is stored as the view's tag so the
     * early-removal paths can cancel it.
     */
    private void startDismissAnimation(View target) {
        ObjectAnimator a1 = ObjectAnimator.ofFloat(target, "scaleX", 0.3f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(target, "translationY", -400);

        AnimatorSet dismissSet = new AnimatorSet();
        dismissSet.setStartDelay(3500);
        dismissSet.setDuration(400);
        dismissSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (contentLayout != null) {
                    contentLayout.removeView(target);
                }
            }
        });
        dismissSet.playTogether(a1, a2);
        dismissSet.start();

        target.setTag(dismissSet);
    }

    private void showEvent(ESportPushEvent event) {
        if (event == null) {
            return;
        }

        if (contentLayout == null) {
            return;
        }

        View eventView = createEventView(event);

        // Caps the stack at four cards. Before a fifth is added, the oldest at index 0 is removed
        // and its pending dismiss animation cancelled.
        if (contentLayout.getChildCount() >= 4) {
            View earliestView = contentLayout.getChildAt(0);
            contentLayout.removeView(earliestView);
            Object tag = earliestView.getTag();
            if (tag instanceof AnimatorSet) {
                ((AnimatorSet) tag).cancel();
            }
        }

        contentLayout.addView(eventView);
        // 添加关闭监听
        eventView.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The card may already be gone through its dismiss animation or the four-card cap,
                // in which case the click does nothing.
                if (contentLayout.indexOfChild(eventView) == -1) {
                    return;
                }

                contentLayout.removeView(eventView);
                Object tag = eventView.getTag();
                if (tag instanceof AnimatorSet) {
                    ((AnimatorSet) tag).cancel();
                }
            }
        });

        // A single listener on the whole content layout, replaced on every shown event, so tapping
        // anywhere opens the detail screen of the most recently shown event's match. Match types
        // other than the four listed open nothing.
        contentLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = null;
                if (event.getMatchType() == MatchEnum.CS.code) {
                    intent = new Intent(context, CsDetailESportsActivity.class);
                } else if (event.getMatchType() == MatchEnum.DOTA.code) {
                    intent = new Intent(context, DotaDetailESportsActivity.class);
                } else if (event.getMatchType() == MatchEnum.KOG.code) {
                    intent = new Intent(context, KogDetailESportsActivity.class);
                } else if (event.getMatchType() == MatchEnum.LOL.code) {
                    intent = new Intent(context, LolDetailESportsActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("matchId", event.getMatchId());
                    intent.putExtra("battleId", "");
                    // The context is whatever was passed to the constructor, and starting an
                    // activity from a non-Activity context requires this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

        // The card has already been added at this point, so a background app still gets the card;
        // only sound and vibration are skipped.
        if (!AppContext.isFront()) {
            return;

        }

        /* 做事件声音的提醒 */
        if (MatchNoticeManager.isSoundEnabled()) {
            playGoalSound();
        }
        if (MatchNoticeManager.isVibrateEnabled()) {
            vibrate2();
        }
    }


    @SuppressLint("MissingPermission")
    private void vibrate2() {
        try {
            Vibrator vibe = (Vibrator) AppUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Events are appended in order. The chain is scheduled only when the queue goes from empty to
     * one item, because a non-empty queue already has a run pending. removeCallbacks drops the run
     * that showNextEvent posts after taking the last item, so the new event waits a fresh 500 ms.
     * Does nothing once clearEvents has run.
     */
    public void addEvents(List<ESportPushEvent> resps) {
        if (resps == null || resps.isEmpty()) {
            return;
        }

        if (pendingEvents == null || handler == null || playNext == null) {
            return;
        }

        for (ESportPushEvent resp : resps) {
            pendingEvents.add(resp);
            if (pendingEvents.size() == 1) {
                handler.removeCallbacks(playNext);
                handler.postDelayed(playNext, 500);
            }
        }
    }

    /**
     * Cannot be undone: handler and playNext are nulled, so later addEvents calls return early.
     * Cards already on screen keep their own animations.
     */
    public void clearEvents() {
        if (pendingEvents != null) {
            pendingEvents.clear();
        }

        if (handler != null) {
            handler.removeCallbacks(playNext);
            handler = null;
            playNext = null;
        }

    }

    public MatchPushAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MatchPushAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
