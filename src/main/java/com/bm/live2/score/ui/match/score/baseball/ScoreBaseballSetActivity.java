/*
 * Baseball score settings screen: it loads stored preferences into switches and labels, and writes
 * each switch change back through SpUtil. Three of those changes are also mirrored into
 * Constants.ScoreBaseballSet, and every saved change is posted as a MatchSettingEvent with code 3
 * on the "key_setting_event_baseball" bus. The language and remind-type rows open dialogs, and the
 * activity listens on the same bus to refresh those labels, and the sort label, when their stored
 * values change. The event-push count label is computed by ScoreSettingHelper at start and again
 * whenever the push dialog closes. The page-showing flag in Constants.ScoreBaseballSet is raised
 * on resume and lowered on destroy.
 */
package com.bm.live2.score.ui.match.score.baseball;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.ui.activity.ScoreFootballTipsActivity;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.ui.match.score.vm.SettingVm;
import com.bm.live2.score.ui.match.score.widget.ScoreBaseballSetLanguageDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreTennisBaseBallSetMatchRemainDialog;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

/**
 * 设置相关
 */
public class ScoreBaseballSetActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CheckBox pushSwitch;
    private CheckBox matchSortCheck;
    private TextView languageView;
    private TextView matchRemainView;
    private SettingVm settingVm;
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;
    private TextView eventPushCountView;
    private CheckBox goalVoiceCheck;
    private CheckBox goalVibrationCheck;
    private CheckBox panScoreCheck;

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_ke;
    }


    @Override
    protected void initData() {
        // The count is shown out of 3, the same format the push dialog's dismiss listener
        // rebuilds.
        int selectCount = ScoreSettingHelper.countBaseSwitchesOn();
        eventPushCountView.setText(selectCount + "/3");
    }


    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        pushSwitch = findViewCompat(R.id.notificationPushSwitch);
        // The push dialog is created once, so the dismiss listener added in bindEvent stays
        // attached across every show; 3 is the same code carried by the MatchSettingEvents posted
        // below.
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this, 3);
        eventPushCountView = findViewCompat(R.id.tv_event_push_count);
        matchSortCheck = findViewCompat(R.id.tv_match_sort);
        // Each control is filled from its own key with its own default: sort, voice and vibration
        // off, push and pan score on, remind type 0, language 1. The listener and bus handler in
        // bindEvent use the same keys.
        matchSortCheck.setChecked(SpUtil.getBooleanOrDefault("base_t_matchSort_Base", false));
        matchRemainView = findViewCompat(R.id.tv_match_remain_baseball);
        int type = SpUtil.getIntOrDefault("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
        matchRemainView.setText(getRemindTypeName(type));
        goalVoiceCheck = findViewCompat(R.id.cb_goal_voice_baseball);
        goalVoiceCheck.setChecked(SpUtil.getBooleanOrDefault("base_t_scoreVoice_Base", false));
        goalVibrationCheck = findViewCompat(R.id.cb_goal_vibration_baseball);
        goalVibrationCheck.setChecked(SpUtil.getBooleanOrDefault("base_t_scoreVibration_Base", false));
        panScoreCheck = findViewCompat(R.id.cb_pan_score_baseball);
        panScoreCheck.setChecked(SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_Base", true));
        languageView = findViewCompat(R.id.tv_language);
        languageView.setText(getLanguageName(SpUtil.getIntOrDefault("base_t_language_Base", 1)));
        pushSwitch.setChecked(SpUtil.getBooleanOrDefault("base_t_attMatchPush_Base", true));
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((titleBar, action, extra) -> {
            // action 2: left button of the title bar
            if (action == 2) {
                finish();
            }
        });

        bindClick(R.id.ll_Language_switch);
        bindClick(findViewCompat(R.id.ll_match_push));
        bindClick(findViewCompat(R.id.tipsOutApp));
        bindClick(findViewCompat(R.id.tipsInApp));
        bindClick(findViewCompat(R.id.ll_match_remain_baseball));
        // A single listener serves all four checkboxes, and the view id picks the preference key.
        // Push, voice and vibration also update the in-memory Constants.ScoreBaseballSet, while
        // pan score is only persisted. An unrecognised id leaves the key empty, so nothing is
        // saved or posted.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            String tempKey = "";
            if (buttonView.getId() == R.id.notificationPushSwitch) {
                tempKey = "base_t_attMatchPush_Base";
                Constants.ScoreBaseballSet.INSTANCE.setMatchPush(isChecked);
            } else if (buttonView.getId() == R.id.cb_goal_voice_baseball) {
                tempKey = "base_t_scoreVoice_Base";
                Constants.ScoreBaseballSet.INSTANCE.setScoreVoice(isChecked);
            } else if (buttonView.getId() == R.id.cb_goal_vibration_baseball) {
                tempKey = "base_t_scoreVibration_Base";
                Constants.ScoreBaseballSet.INSTANCE.setScoreVibration(isChecked);
            } else if (buttonView.getId() == R.id.cb_pan_score_baseball) {
                tempKey = "TENNIS_MATCH_PAN_SCORE_Base";

            }
            // For a known key it shows a confirmation toast, persists the value, then posts the
            // key so listeners on this bus can re-read it.
            if (!TextUtils.isEmpty(tempKey)) {
                ToastUtils.showTextRes(R.string.r_9);
                SpUtil.putBoolean(tempKey, isChecked);
                LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent(tempKey, 3));
            }
        };
        pushSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        goalVoiceCheck.setOnCheckedChangeListener(onCheckedChangeListener);
        goalVibrationCheck.setOnCheckedChangeListener(onCheckedChangeListener);
        panScoreCheck.setOnCheckedChangeListener(onCheckedChangeListener);
        // The observer is bound to this activity's lifecycle. Only the language, sort and
        // remind-type keys are handled, so the keys posted by the checkbox listener above fall
        // through and are not echoed. Each branch re-reads the stored value instead of taking it
        // from the event.
        LiveEventBus.get("key_setting_event_baseball", MatchSettingEvent.class)
                .observe(this, new Observer<MatchSettingEvent>() {
                    @Override
                    public void onChanged(MatchSettingEvent matchSettingEvent) {
                        if (matchSettingEvent == null) return;
                        String key = matchSettingEvent.getKey();
                        if ("base_t_language_Base".equals(key)) {
                            int languageType = SpUtil.getIntOrDefault("base_t_language_Base", 1);
                            languageView.setText(getLanguageName(languageType));
                        } else if ("base_t_matchSort_Base".equals(key)) {
                            boolean isLeague = SpUtil.getBooleanOrDefault("base_t_matchSort_Base", false);
                            matchSortCheck.setText(getMatchSortName(isLeague));
                        } else if ("BASEBALL_MATCH_REMIND_TYPE_Base".equals(key)) {
                            int remindType = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base");
                            matchRemainView.setText(getRemindTypeName(remindType));
                        }
                    }
                });
        // The count is recomputed after the dialog closes, since its switches may have changed the
        // stored values.
        pushDialog.setOnDismissListener(dialog -> {
            int selectCount = ScoreSettingHelper.countBaseSwitchesOn();
            eventPushCountView.setText(selectCount + "/3");
        });
        VibratorManager.INSTANCE.hookViews(matchSortCheck, pushSwitch, goalVoiceCheck, goalVibrationCheck, panScoreCheck);
    }

    /**
     * 获取当前语言的名称
     */
    public String getLanguageName(int type) {
        // Any type other than 1, 2 or 3 falls back to the type-1 label, which is also the stored
        // default.
        String languageName = "中文简体";
        switch (type) {
            case 1:
                languageName = "中文简体";
                break;
            case 2:
                languageName = "中文繁体";
                break;
            case 3:
                languageName = "English";
                break;
        }
        return languageName;
    }

    //获取提醒类型
    public String getRemindTypeName(int type) {
        // Unknown types fall back to the type-1 label, while the stored default 0 maps to the
        // type-0 label.
        String removeType = "仅收藏";
        switch (type) {
            case 0:
                removeType = "全部比赛";
                break;
            case 1:
                removeType = "仅收藏";
                break;
            case 2:
                removeType = "关闭";
                break;
        }
        return removeType;
    }


    //获取当前关联排序
    public String getMatchSortName(boolean isLeague) {
        return isLeague ? "按时间" : "按联赛";
    }

    @Override
    protected void processClick(View v) {
        // Handles clicks registered through bindClick. Both tips rows open
        // ScoreFootballTipsActivity and are told apart only by the "type" extra: 1 for in-app, 2
        // for out-of-app.
        if (v.getId() == R.id.titlebar_back) {
            finish();
        } else if (v.getId() == R.id.ll_Language_switch) {
            new ScoreBaseballSetLanguageDialog(this).show();
        } else if (v.getId() == R.id.ll_match_push) {
            pushDialog.show();
        } else if (v.getId() == R.id.tipsInApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 1));
        } else if (v.getId() == R.id.tipsOutApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
        } else if (v.getId() == R.id.ll_match_remain_baseball) {
            // The remind dialog is built fresh on every click, unlike the single push dialog.
            new ScoreTennisBaseBallSetMatchRemainDialog(this, 3).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lowered only here, not on pause, so the flag stays true while the screen is paused or
        // covered by another activity.
        Constants.ScoreBaseballSet.INSTANCE.setPageShowing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raised on every resume, including a return from the tips activity or a dialog-launched
        // screen.
        Constants.ScoreBaseballSet.INSTANCE.setPageShowing(true);
    }
}
