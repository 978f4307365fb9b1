/*
 * Bottom-sheet dialog with three push switches (match start, match end and per-period score) for
 * one sport, chosen by the type passed in: 2 basketball, 5 tennis, 3 baseball. Each switch maps to
 * a per-sport boolean preference key. refreshSwitches loads all three switches and shows how many
 * are on as "n/3". A tap toggles one switch, saves it and recomputes the count through
 * ScoreSettingHelper. Type values other than 2, 5 and 3 select no title and no keys.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.widget.CheckableTextViewCheckbox;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.utils.ScoreSettingHelper;

public class ScoreBasketTennisBaseBallSetPushDialog extends Dialog implements View.OnClickListener {
    // type: 2 basketball, 5 tennis, 3 baseball
    public ScoreBasketTennisBaseBallSetPushDialog(@NonNull Context context, int type) {
        super(context, R.style.common_dialog);
        mContext = context;
        mSportType = type;
    }

    private CheckableTextViewCheckbox startMatchSwitch;
    private CheckableTextViewCheckbox finishMatchSwitch;
    private CheckableTextViewCheckbox singleScoreSwitch;
    private TextView countView;
    /**
     * Number of switches that are on. refreshSwitches rebuilds it from zero on each call;
     * savePushSetting never updates it.
     */
    private int count = 0;
    private Context mContext;
    private int mSportType;

    /**
     * Must run after setContentView, because refreshSwitches needs the three switch fields that
     * are assigned here.
     */
    private void initViews() {
        countView = findViewById(R.id.tv_push_count);
        TextView titleView = findViewById(R.id.tv_att_push);

        // Title text is chosen per sport; any other type keeps whatever text the layout provides.
        if (mSportType == 2) {
            titleView.setText("关注篮球比赛推送");
        } else if (mSportType == 5) {
            titleView.setText("关注网球比赛推送");
        } else if (mSportType == 3) {
            titleView.setText("关注棒球比赛推送");
        }

        startMatchSwitch = findViewById(R.id.checktv_startMatchSwitch);
        finishMatchSwitch = findViewById(R.id.checktv_finishMatchSwitch);
        singleScoreSwitch = findViewById(R.id.checktv_singleScore);


        startMatchSwitch.setTitle("比赛开始");
        startMatchSwitch.setSubTitle("赛前5分钟");
        finishMatchSwitch.setTitle("比赛结束");
        singleScoreSwitch.setTitle("单节比分推送");

        // Loads the stored state into the switches and the counter before any listener is
        // attached.
        refreshSwitches();

        startMatchSwitch.setOnClickListener(this::onClick);
        finishMatchSwitch.setOnClickListener(this::onClick);
        singleScoreSwitch.setOnClickListener(this::onClick);
    }

    /**
     * Only the first character gets the highlight colour, which covers the whole count while it
     * stays one digit: "2/3" colours "2" and leaves "/3" plain.
     */
    private void setCountText(String text){
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_2f84ff));
        stringBuilder.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        countView.setText(stringBuilder);
    }


    /**
     * Maps the switch id and the sport type to a preference key and stores the new state. It then
     * rebuilds the counter text from ScoreSettingHelper, not from the count field.
     */
    private void savePushSetting(CheckableTextViewCheckbox switchView, boolean isSelect){
        int viewId = switchView.getId();
        String spKey = null;
        if (viewId == R.id.checktv_startMatchSwitch){
            if (mSportType == 2){
                spKey = "b_attPushStarting_basket";
            }else if (mSportType == 5){
                spKey = "t_attPushStarting_tenis";
            }else if (mSportType == 3){
                spKey = "base_t_attPushStarting_Base";
            }
        }else if (viewId == R.id.checktv_finishMatchSwitch){
            if (mSportType == 2){
                spKey = "b_attPushFinish_basket";
            }else if (mSportType == 5){
                spKey = "t_attPushFinish_tenis";
            }else if (mSportType == 3){
                spKey = "base_t_attPushFinish_Base";
            }
        }else if (viewId == R.id.checktv_singleScore){
            if (mSportType == 2){
                spKey = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
            }else if (mSportType == 5){
                spKey = "TENNIS_MATCH_PAN_SCORE_tenis";
            }else if (mSportType == 3){
                spKey = "TENNIS_MATCH_PAN_SCORE_Base";
            }
        }
        SpUtil.putBoolean(spKey, isSelect);
        if (mSportType == 2){
            setCountText(ScoreSettingHelper.countBasketSwitchesOn() + "/3");
        }else if (mSportType == 5){
            setCountText(ScoreSettingHelper.countTennisSwitchesOn()+ "/3");
        }else if (mSportType == 3){
            setCountText(ScoreSettingHelper.countBaseSwitchesOn()+ "/3");
        }
    }

    public void refreshSwitches(){
        count = 0;
        String startMatchKey = null;
        String finishMatchKey = null;
        String singleMatchKey = null;
        if (mSportType == 2){
            startMatchKey = "b_attPushStarting_basket";
            finishMatchKey = "b_attPushFinish_basket";
            singleMatchKey = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
        }else if (mSportType == 5){
            startMatchKey = "t_attPushStarting_tenis";
            finishMatchKey = "t_attPushFinish_tenis";
            singleMatchKey = "TENNIS_MATCH_PAN_SCORE_tenis";
        }else if (mSportType == 3){
            startMatchKey = "base_t_attPushStarting_Base";
            finishMatchKey = "base_t_attPushFinish_Base";
            singleMatchKey = "TENNIS_MATCH_PAN_SCORE_Base";
        }
        // A key that was never written counts as on, so on a fresh install all three switches are
        // checked and the counter reads "3/3".
        boolean startOn = SpUtil.getBooleanOrDefault(startMatchKey, true);
        startMatchSwitch.setChecked(startOn);
        if (startOn){
            count += 1;
        }
        boolean finishOn = SpUtil.getBooleanOrDefault(finishMatchKey, true);
        finishMatchSwitch.setChecked(finishOn);
        if (finishOn){
            count += 1;
        }
        boolean singleOn = SpUtil.getBooleanOrDefault(singleMatchKey, true);
        singleScoreSwitch.setChecked(singleOn);
        if (singleOn){
            count += 1;
        }
        // Worked example: start on, finish off, single on gives count 2 and the text "2/3".
        setCountText(count + "/3");
    }

    @Override
    public void onClick(View view) {
        // Taps on views other than a CheckableTextViewCheckbox are ignored.
        if (view instanceof CheckableTextViewCheckbox){
            CheckableTextViewCheckbox switchView = (CheckableTextViewCheckbox) view;
            // The switch is toggled first, so isChecked below returns the new state, and that new
            // state is what gets saved.
            switchView.toggle();
            savePushSetting(switchView, switchView.isChecked());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_push);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置窗口背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        // 设置弹窗动画
        window.setWindowAnimations(R.style.dialog_bottom);
        // Runs after the window is configured and the layout is set, because it looks up every
        // view by id.
        initViews();
    }
}
