/*
 * Shows and edits the tennis score settings. initView reads each stored preference through SpUtil
 * onto a check box or label, and bindEvent wires changes back. Toggling a box writes its boolean
 * key, updates the matching Constants.ScoreTennisballSet flag where one exists, and posts a
 * MatchSettingEvent tagged 5 on KEY_SETTING_EVENT_TENNISBALL. The screen observes that same bus
 * key so that the language and remind-type labels refresh after their dialogs change the stored
 * values. onResume sets the in-setting-page flag and onDestroy clears it.
 */
package com.bm.live2.score.ui.match.score.tennis;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.ui.activity.ScoreFootballTipsActivity;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.ui.match.score.vm.SettingVm;
import com.bm.live2.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreTennisBallSetLanguageDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreTennisBaseBallSetMatchRemainDialog;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class ScoreTennisballSetActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private SettingVm settingVm;
    private CheckBox notificationPushSwitch;
    private CheckBox matchSortCheck;
    private TextView eventPushCountText;
    private TextView languageTextView;
    private TextView matchRemainText;
    private CheckBox goalVoiceCheck;
    private CheckBox goalVibrationCheck;
    private CheckBox panScoreCheck;
    private LinearLayout scopeContainer;
    /**
     * Created once in initView with argument 5 and reused on every tap of the push row, so the
     * dismiss listener attached in bindEvent stays in place.
     */
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        notificationPushSwitch = (CheckBox) findViewCompat(R.id.notificationPushSwitch);
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this, 5);

        matchSortCheck = (CheckBox) findViewCompat(R.id.tv_match_sort);
        // Defaults to false when nothing is stored. The same key string is written back in
        // onSwitchChanged, so the two must stay identical.
        matchSortCheck.setChecked(SpUtil.getBooleanOrDefault("t_matchSort_tenis", false));

        eventPushCountText = (TextView) findViewCompat(R.id.tv_event_push_count);
        languageTextView = (TextView) findViewCompat(R.id.tv_language);
        languageTextView.setText(languageName(SpUtil.getIntOrDefault("t_language_tenis", 1)));
        // Push defaults to true, unlike sort, voice and vibration, which default to false.
        notificationPushSwitch.setChecked(SpUtil.getBooleanOrDefault("t_attMatchPush_tenis", true));

        matchRemainText = (TextView) findViewCompat(R.id.tv_match_remain_tennis);
        // temp drives both the label and the scope visibility below. With no stored value it is 0,
        // which remindTypeName maps through case 0.
        final int temp = SpUtil.getIntOrDefault("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
        matchRemainText.setText(remindTypeName(temp));
        goalVoiceCheck = (CheckBox) findViewCompat(R.id.cb_goal_voice_tennis);
        goalVoiceCheck.setChecked(SpUtil.getBooleanOrDefault("t_scoreVoice_tenis", false));
        goalVibrationCheck = (CheckBox) findViewCompat(R.id.cb_goal_vibration_tennis);
        goalVibrationCheck.setChecked(SpUtil.getBooleanOrDefault("t_scoreVibration_tenis", false));
        panScoreCheck = (CheckBox) findViewCompat(R.id.cb_pan_score_tennis);
        // Pan score defaults to true when never stored.
        panScoreCheck.setChecked(SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_tenis", true));
        scopeContainer = (LinearLayout) findViewCompat(R.id.ll_scope_container);
        // On start and after the remind dialog changes the value, the scope section shows for
        // every type except 2.
        scopeContainer.setVisibility(temp == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_qt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared only on destroy, not on pause. It therefore stays true while another
        // screen, such as the tips activity, covers this one.
        Constants.ScoreTennisballSet.Companion.setInSettingPage(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // The denominator 3 is fixed and the numerator comes from ScoreSettingHelper. This runs
        // once at setup, and onPushDialogDismiss recomputes it after the push dialog closes.
        eventPushCountText.setText(ScoreSettingHelper.countTennisSwitchesOn() + "/3");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, including a return from the tips screens or a dialog-launched page.
        Constants.ScoreTennisballSet.Companion.setInSettingPage(true);
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    /**
     * Code 1 and every code other than 2 or 3 share the default label, so a stored 0 or 7 still
     * shows the first language text.
     */
    public String languageName(int code) {
        switch (code) {
            case 1:
            default:
                return "中文简体";
            case 2:
                return "中文繁体";
            case 3:
                return "English";
        }
    }

    /**
     * Case 1 shares the default, so an unknown type such as 5 shows the same label as 1. Type 2 is
     * also the value that hides the scope section.
     */
    public String remindTypeName(int type) {
        switch (type) {
            case 0:
                return "全部比赛";
            case 1:
            default:
                return "仅收藏";
            case 2:
                return "关闭";
        }
    }

    /**
     * Bus channel shared with ScoreTennisballSetPushActivity. Both screens post MatchSettingEvent
     * on it, and this screen observes it.
     */
    public static final String KEY_SETTING_EVENT_TENNISBALL = "key_setting_event_tennisball";

    @Override
    protected void bindEvent() {

        titleBar.setListener(this::onTitleBarAction);

        // One listener serves all five boxes. onSwitchChanged tells them apart by view id.
        final CompoundButton.OnCheckedChangeListener checkChangeListener = (compoundButton, isChecked) -> onSwitchChanged(compoundButton, isChecked);
        notificationPushSwitch.setOnCheckedChangeListener(checkChangeListener);
        matchSortCheck.setOnCheckedChangeListener(checkChangeListener);
        goalVoiceCheck.setOnCheckedChangeListener(checkChangeListener);
        goalVibrationCheck.setOnCheckedChangeListener(checkChangeListener);
        panScoreCheck.setOnCheckedChangeListener(checkChangeListener);

        bindClick(R.id.ll_Language_switch);
        bindClick(findViewCompat(R.id.ll_match_push));
        bindClick(findViewCompat(R.id.tipsOutApp));
        bindClick(findViewCompat(R.id.ll_match_remain_tennis));
        // The observer is tied to this activity's lifecycle. Only the language and remind-type
        // keys update labels; events for switch keys, including those posted by onSwitchChanged
        // and the push page, leave the UI unchanged.
        LiveEventBus.get(KEY_SETTING_EVENT_TENNISBALL, MatchSettingEvent.class).observe(this, event -> {
            if (event != null) {
                String key = event.getKey();
                if ("t_language_tenis".equals(key)) {
                    languageTextView.setText(languageName(SpUtil.getIntOrDefault("t_language_tenis", 1)));
                } else if ("TENNIS_MATCH_REMIND_TYPE_tenis".equals(key)) {
                    // This reads with getInt, whereas initView uses the defaulted getter with 0.
                    matchRemainText.setText(remindTypeName(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis")));
                    scopeContainer.setVisibility(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis") == 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
        pushDialog.setOnDismissListener(this::onPushDialogDismiss);
        findView(R.id.tipsInApp).setOnClickListener(this::openInAppTips);
        VibratorManager.INSTANCE.bindVibration(matchSortCheck, goalVoiceCheck, goalVibrationCheck, panScoreCheck, notificationPushSwitch);
    }

    private void onPushDialogDismiss(DialogInterface dialog) {
        // Same count text as initData, recomputed once the dialog has closed.
        eventPushCountText.setText(ScoreSettingHelper.countTennisSwitchesOn() + "/3");
    }

    private void openInAppTips(View v){
        // Type 1 opens the in-app tips; processClick passes type 2 for the out-of-app tips.
        startActivity(new Intent(getContext(), ScoreFootballTipsActivity.class).putExtra("type", 1));
    }


    private void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // An empty key means the id matched none of the five boxes. The guard below then skips the
        // toast, save and post.
        String key = "";
        int id = compoundButton.getId();
        if (id == R.id.notificationPushSwitch) {
            key = "t_attMatchPush_tenis";
            Constants.ScoreTennisballSet.Companion.setMatchPush(isChecked);
        } else if (id == R.id.tv_match_sort) {
            key = "t_matchSort_tenis";
            Constants.ScoreTennisballSet.Companion.setEnabled(isChecked);
        } else if (id == R.id.cb_goal_voice_tennis) {
            key = "t_scoreVoice_tenis";
            Constants.ScoreTennisballSet.Companion.setScoreVoice(isChecked);
        } else if (id == R.id.cb_goal_vibration_tennis) {
            key = "t_scoreVibration_tenis";
            Constants.ScoreTennisballSet.Companion.setScoreVibration(isChecked);
        } else if (id == R.id.cb_pan_score_tennis) {
            // Pan score is only stored and posted; unlike the other four, it has no Constants flag
            // to update.
            key = "TENNIS_MATCH_PAN_SCORE_tenis";
        }
        if (!TextUtils.isEmpty(key)) {
            ToastUtils.showShort(R.string.r_9);
            // The value is stored before the event is posted, so an observer that reads SpUtil on
            // the event sees the new value.
            SpUtil.putBoolean(key, isChecked);
            LiveEventBus.get(KEY_SETTING_EVENT_TENNISBALL).post(new MatchSettingEvent(key, 5));
        }

    }

    private void onTitleBarAction(View view, int titleBarAction, String content) {
        // Only action 2 is handled, and it closes the page. Other title bar actions do nothing.
        switch (titleBarAction) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void processClick(View view) {
        // The language and remind dialogs are built fresh on each tap, while the push dialog is
        // the single instance from initView.
        if (view.getId() == R.id.ll_Language_switch) {
            ScoreTennisBallSetLanguageDialog dialog = new ScoreTennisBallSetLanguageDialog(this);
            dialog.show();
        } else if(view.getId() == R.id.ll_match_push){
            pushDialog.show();
        }else if(view.getId() == R.id.tipsOutApp){
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
        }else if (view.getId() == R.id.ll_match_remain_tennis){
            new ScoreTennisBaseBallSetMatchRemainDialog(this, 2).show();
        }
    }
}
