/*
 * Shows pushed football match events (corner, yellow card, second yellow, red card, goal) in a
 * left or right panel that slides in and slides back out five seconds later. initView inflates the
 * layout and wires a test button; bindMatch must then set the match id, read the sound, vibration
 * and alert preferences, load an icon per event type and subscribe to the eventPhrase bus. Each
 * bus event goes through handleEvent, which filters it and builds the name and count text, then
 * showEvent for the panel and playEventSound for sound and vibration.
 */
package com.bm.live2.score.ui.match.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.bm.live2.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
*
*  足球事件推送（角球、黄牌、红牌）
*/
public class FootBallEventView  extends LinearLayout {
    /**
     * inflate with attachToRoot true returns the root it attached to, so this is this view itself
     * and every findViewById searches its children.
     */
    View contentView;
    /**
     * Created on the thread that builds the view. Only the delayed hide runs here, and showEvent
     * clears that panel's pending hide before posting a new one.
     */
    Handler handler =new Handler();
    /**
     * Both flags are false until bindMatch reads them, so corner and yellow-card events are
     * dropped before that; red and second-yellow events have no such gate.
     */
    boolean cornerKickWarn;//角球警报
    boolean yellowCardWarn;//黄牌警报

    String voiceType;
    boolean redCardVoice;//红牌声音
    boolean redCardVibration;//红牌震动
    boolean goalVibration;//进球震动

    /**
     * Re-pointed to the left or right panel on each showEvent call; eventNameView also serves as
     * the handler token for that panel's delayed hide.
     */
    private TextView eventNameView;
    private TextView eventCountView;
    private ImageView eventIconView;
    private MatchHttpApi matchApi  = new MatchHttpApi();
    LinearLayout eventPanel;


    Button actionButton;

    /**
     * Events whose match id differs are ignored; before bindMatch this is 0.
     */
    int matchId =0;
    /**
     * Keyed by the event type ids used in handleEvent; empty until bindMatch, so an event handled
     * earlier gets a null icon.
     */
    Map<Integer, Drawable> drawableMap = new HashMap<>();

    public FootBallEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FootBallEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public FootBallEventView(Context context) {
        super(context);
        initView();
    }
    /**
     * 滑动动画的效果
     */
    private void animateSlide(int team, int direction) {
        // Offsets are in dp and converted with the screen density: team 1 moves the left panel
        // from -102 to 0 when direction is 1 and back to -102 otherwise, any other team moves the
        // right panel with +102. With density 3, -102 becomes -305.5 px and 0 becomes 0.5 px.
        float startX = 0;
        float endX = 0;
        float density;
        if (team == 1) {
            eventPanel = contentView.findViewById(R.id.rl_top_event_left);
            if (direction == 1) {
                startX = -102;
                endX = 0;
            } else {
                startX = 0;
                endX = -102;
            }
        } else {
            eventPanel = contentView.findViewById(R.id.rl_top_event_right);
            if (direction == 1) {
                startX = 102;
                endX = 0;
            } else {
                startX = 0;
                endX = 102;
            }
        }
        density = getContext().getResources().getDisplayMetrics().density;
        // The animation always starts from startX, not the panel's current offset, so showing a
        // visible panel snaps it out and slides it in again over 600 ms.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(eventPanel, "translationX", startX * density + 0.5f, endX * density + 0.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(600);
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }
    private void simulateEvent(View view){
        EventPhraseBean eventPhraseBean= new EventPhraseBean();
        eventPhraseBean.setMatchId(matchId);
        eventPhraseBean.setContent("角球第4球");
        // Team is the parity of the current second, 0 or 1, so a tap lands on either panel;
        // handleEvent strips the prefix from the content and shows 第4球 as the count.
        eventPhraseBean.setTeam((int)(new Date().getTime()/1000 %2));
        eventPhraseBean.setTypeId(30);
        handleEvent(eventPhraseBean);

    }
    private void onEventPhrase(EventPhraseBean eventPhraseBean){
        handleEvent(eventPhraseBean);
    }

    private void handleEvent(EventPhraseBean eventPhraseBean) {
        if (eventPhraseBean == null
                || eventPhraseBean.getMatchId() != matchId
        ) return;
        int team = eventPhraseBean.getTeam();
        int type = eventPhraseBean.getTypeId();
        // Only types 30, 18, 21, 22 and 9 pass; the same ids key drawableMap and playEventSound.
        if (type != 30
                && type != 18
                && type != 21
                && type != 22
                && type != 9
        ) return;
        Logan.debug(" 读取到足球推送事件", eventPhraseBean);
        Drawable drawable = drawableMap.get(type);
        String eventName = "角球";
        String eventCount = "";
        // For corner and card types the count is the content with its fixed prefix removed, so
        // content must be non-null; the corner and yellow checks return before anything is shown
        // or played.
        if (type == 30) {
            //角球
            eventCount = eventPhraseBean.getContent().replace("角球", "");
            if (!cornerKickWarn) return;
        } else if (type == 18) {
            //黄牌
            eventCount = eventPhraseBean.getContent().replace("黄牌，全场", "");
            eventName = "黄牌";
            if (!yellowCardWarn) return;
        } else if (type == 21) {
            //两黄变一红
            eventCount = eventPhraseBean.getContent().replace("黄牌，全场", "");
            eventName = "红黄牌";
        } else if (type == 22) {
            //红牌
            eventCount = eventPhraseBean.getContent().replace("红牌，全场", "");
            eventName = "红牌";
        } else if (type == 9) {
            //进球
            String[] score = eventPhraseBean.getContent2().split("-");
            long homerScore = Long.parseLong(score[0]);
            long guesserScore = Long.parseLong(score[1]);

            eventCount = String.valueOf(homerScore + guesserScore);
            eventName = "进球";
        } else {
            eventName = "";
        }
        showEvent(team, eventName, eventCount, drawable);

        playEventSound(type);
    }
    private void hideEventPanel(int team) {
        animateSlide(team, 2);
    }
    private void showEvent(int team, String eventName, String eventCount, Drawable drawable) {
        if (team == 1) {
            eventNameView = contentView.findViewById(R.id.txtEventNameLeft);
            eventCountView = contentView.findViewById(R.id.txtEventCountLeft);
            eventIconView = contentView.findViewById(R.id.imgEventLeft);
        } else {
            eventNameView = contentView.findViewById(R.id.txtEventNameRight);
            eventCountView = contentView.findViewById(R.id.txtEventCountRight);
            eventIconView = contentView.findViewById(R.id.imgEventRight);
        }
        eventNameView.setText(eventName);
        eventCountView.setText(eventCount);
        eventIconView.setBackground(drawable);
        animateSlide(team, 1);
        //5秒后收起
        handler.removeCallbacksAndMessages(eventNameView);
        // team is captured so the hide targets the panel just shown, scheduled five seconds ahead
        // on the uptime clock the Handler uses.
        handler.postAtTime(() -> hideEventPanel(team), eventNameView, SystemClock.uptimeMillis() + 5000);
    }

    private void playEventSound(int eventType) {
        // Corner, yellow and second-yellow events play the same clip with no preference check; red
        // cards and goals depend on the settings loaded in bindMatch.
        if (eventType == 30) {
            AnimationViewUtils.playSound(R.raw.f_goal_corners);
        }
        else if (eventType == 18) {
            AnimationViewUtils.playSound(R.raw.f_goal_corners);
        }

        else if (eventType == 21) {
            AnimationViewUtils.playSound(R.raw.f_goal_corners);
        }

        else if (eventType == 22) {
            //红牌

            if (redCardVoice) {
                //播放声音
                AnimationViewUtils.playSound(R.raw.f_goal_redcard);
            }
            if (redCardVibration) {
                //震动
                AnimationViewUtils.vibrate4();
            }
        }

        else if (eventType == 9) {
            //进球
            int voiceResId = AnimationViewUtils.getVoiceResId(voiceType);
            // A zero resource id means no clip for the chosen voice type, so nothing plays.
            if (voiceResId != 0) {
                AnimationViewUtils.playSound(voiceResId);
            }
            //震动
            if (goalVibration) {
                AnimationViewUtils.vibrate4();
            }
        }

    }
    public void initView(){
        contentView =
                LayoutInflater.from(getContext()).inflate(R.layout.h_8g, this, true);
        contentView.findViewById(R.id.rl_top_event_left).bringToFront();
        contentView.findViewById(R.id.rl_top_event_right).bringToFront();

        actionButton =(Button)contentView.findViewById(R.id.button);
        // The button feeds a fixed sample event through the same path as pushed events.
        actionButton.setOnClickListener(v -> simulateEvent(v));
    }
    public void bindMatch(LifecycleOwner lifecycleOwner,int matchId){
        this.matchId = matchId;

        // Preferences are read only here, so changed settings apply on the next bindMatch.
        voiceType = SpUtil.getStringOrDefault("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence");//声音类型，默认静音
        goalVibration = SpUtil.getBooleanOrDefault("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoalVibration());
        redCardVoice = SpUtil.getBooleanOrDefault("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRedVoice());
        redCardVibration =  SpUtil.getBooleanOrDefault("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRedVibration());
        cornerKickWarn = SpUtil.getBooleanOrDefault("f_cornerkick_warn", Constants.ScoreSetConstant.Companion.getCornerKickWarn());
        yellowCardWarn = SpUtil.getBooleanOrDefault("f_yellow_card_warn", Constants.ScoreSetConstant.Companion.getYellowCardWarn());
        drawableMap.put(30, getResources().getDrawable(R.mipmap.j_0));//角球
        drawableMap.put(18, getResources().getDrawable(R.mipmap.d_h));//黄牌
        drawableMap.put(21, getResources().getDrawable(R.mipmap.j_t));//两黄变一红
        drawableMap.put(22, getResources().getDrawable(R.mipmap.d_e));//红牌
        drawableMap.put(9, getResources().getDrawable(R.mipmap.n_j));//进球
        // The observer is tied to lifecycleOwner, so delivery follows that owner's lifecycle
        // rather than this view's attachment.
        LiveEventBus.get("eventPhrase", EventPhraseBean.class)
                .observe(lifecycleOwner,(phrase)->{
                    onEventPhrase(phrase);
                });
    }
    /**
     * Both overrides only delegate to LinearLayout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
