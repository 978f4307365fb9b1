/*
 * Football score settings screen. initView copies stored preferences into checkboxes, switches and
 * labels. Every switch shares checkedListener, which saves the value, updates the matching
 * Constants.ScoreSetConstant flag and posts on the football settings bus. The screen also observes
 * that bus to refresh labels changed from its dialogs. The odds-company list is fetched through
 * MatchHttpApi and cached in oddCompanies; the chosen name is stored under the key given by
 * oddType. The push dialog's map is saved through SettingVm when the dialog closes, and
 * resultLiveData refreshes the push count and the dialog.
 */
package com.bm.live2.score.ui.match.score.football;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.Action2;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.ui.activity.ScoreFootballTipsActivity;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.data.QueryOdsBookBeen;
import com.bm.live2.score.ui.match.score.vm.SettingVm;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetGetScoreVoiceDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetIndexDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetLanguageDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetMatchRemainDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetPushDialog;
import com.bm.live2.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ScoreFootballSetActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CheckBox notificationPushCheck,redVoiceCheck, redVibrationCheck,dataTrackingCheck;
    private TextView languageText;
    private LinearLayout goalVoiceContainer;
    private TextView goalVoiceText;
    private CheckBox goalVibrationCheck;
    private TextView matchRemainText;
    private ViewGroup eventPushLayout;
    private SettingVm settingVm;
    private ScoreFootballSetPushDialog pushDialog;
    private TextView pushCountText;
    /**
     * Cached odds-company list. It is null until the first load; once it is non-empty,
     * loadOddCompanies opens the dialog from it without another request.
     */
    List<QueryOdsBookBeen> oddCompanies;
    /**
     * Preference key under which the chosen company name is saved. initData sets it from the
     * "oddType" extra and falls back to "f_odd_company_name_all", which saveOddCompanyName treats
     * as "write both the rq and dx keys".
     */
    private String oddType;

    /**
     * Maps a stored goal-voice id to its display label. Any id not listed here gives an empty
     * string, so the label shows blank.
     */
    private String getVoiceLabel(String value) {
        switch (value) {
            case "Voice_Silence":
                return "静音";
            case "Voice_Default":
                return "默认";
            case "Voice_Whistle":
                return "哨子";
            case "Voice_Tum":
                return "鼓声";
            case "Voice_Broadcast":
                return "广播";
            case "Voice_Horn":
                return "号角";
            case "Voice_Win":
                return "胜利";
            default:
                return "";
        }
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_1p;
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        // Created first because bindEvent sets its dismiss listener and initData fills its
        // settings map.
        pushDialog = new ScoreFootballSetPushDialog(this);
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        TextView zhshTv = (TextView) findView(R.id.tv_zh_sh);
        // The label is StringChartEncrypt.zh_sh followed by a fixed suffix.
        zhshTv.setText(StringChartEncrypt.zh_sh + "显示");
        pushCountText = (TextView) findViewCompat(R.id.tv_score_event_push_count);
        notificationPushCheck = (CheckBox) findViewCompat(R.id.notificationPushSwitch);
        languageText = (TextView) findViewCompat(R.id.tv_language);
        // The stored language defaults to 1. getLanguageLabel has no case for 1, so its default
        // branch supplies that label.
        languageText.setText(getLanguageLabel(SpUtil.getIntOrDefault("f_language", 1)));
        goalVoiceContainer = (LinearLayout) findViewCompat(R.id.ll_goal_voice_container);
        goalVoiceText = (TextView) findViewCompat(R.id.tv_goal_voice);
        String goalVoiceSetting = SpUtil.getStringOrDefault("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence");
        goalVoiceText.setText(getVoiceLabel(goalVoiceSetting));
        // When no value is stored, the defaults for goal vibration and the red-card options come
        // from Constants.ScoreSetConstant.
        boolean goalVibration = SpUtil.getBooleanOrDefault("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoalVibration());
        goalVibrationCheck = (CheckBox) findViewCompat(R.id.cb_goal_vibration);
        goalVibrationCheck.setChecked(goalVibration);
        boolean dataTracking = SpUtil.getBooleanOrDefault("FOOTBALL_DATA_TRACKING", true);
        dataTrackingCheck = (CheckBox) findViewCompat(R.id.data_tracking_cb);
        dataTrackingCheck.setChecked(dataTracking);
        boolean redVoice = SpUtil.getBooleanOrDefault("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRedVoice());
        boolean redVibration = SpUtil.getBooleanOrDefault("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRedVibration());
        redVoiceCheck = (CheckBox) findViewCompat(R.id.cb_red_voice);
        redVibrationCheck = (CheckBox) findViewCompat(R.id.cb_red_vibration);
        redVoiceCheck.setChecked(redVoice);
        redVibrationCheck.setChecked(redVibration);
        ((CompoundButton) findViewCompat(R.id.cornerkick_warn_Switch)).setChecked(SpUtil.getBooleanOrDefault("f_cornerkick_warn", false));
        ((CompoundButton) findViewCompat(R.id.yellow_warn_switch)).setChecked(SpUtil.getBooleanOrDefault("f_yellow_card_warn", false));
        ((CompoundButton) findViewCompat(R.id.rankSwitch)).setChecked(SpUtil.getBooleanOrDefault("f_matchRankShow", false));
        ((CompoundButton)  findViewCompat(R.id.redYellowSwitch)).setChecked(SpUtil.getBooleanOrDefault("f_matchRedYellowShow", true));
        ((CompoundButton)  findViewCompat(R.id.timeAxisSwitch)).setChecked(SpUtil.getBooleanOrDefault("f_Axis", true));
        notificationPushCheck.setChecked(SpUtil.getBooleanOrDefault("f_attMatchPush", true));
        TextView indexTypeTv = (TextView) findViewCompat(R.id.tv_index_type);
        indexTypeTv.setText(getIndexTypeLabel(SpUtil.getStringOrDefault("f_index_type", "1")));
        matchRemainText = (TextView) findViewCompat(R.id.tv_match_remain);
        // The remind type defaults to 3. Type 2 hides the event-push row here, as the bus observer
        // in bindEvent also does; for example, 2 shows the case-2 label and sets the layout to
        // GONE.
        int matchRemainType = SpUtil.getIntOrDefault("f_football_match_remind", 3);
        matchRemainText.setText(getMatchRemainLabel(matchRemainType));
        eventPushLayout = (ViewGroup) findViewCompat(R.id.layout_event_push);
        eventPushLayout.setVisibility(2 == matchRemainType ? View.GONE : View.VISIBLE);

        // In every branch rlOdd and dividerOdd end up hidden. rlIndex stays visible only when
        // isFootballFeature24 is true; the extra top margin is set only when feature 25 alone is
        // true.
        boolean gone24 = MatchFootballConfig.isFootballFeature24();
        boolean gone25 = MatchFootballConfig.isFootballFeature25();
        RelativeLayout rlIndex = (RelativeLayout) findViewCompat(R.id.rlIndex);
        RelativeLayout rlOdd = (RelativeLayout) findViewCompat(R.id.rlOdd);
        LinearLayout.LayoutParams rlOddLp = (LinearLayout.LayoutParams) rlOdd.getLayoutParams();
        View dividerOdd = findViewCompat(R.id.dividerOdd);
        if (gone24 && gone25) {
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
        } else if (gone24) {
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
        } else if (gone25) {
            rlIndex.setVisibility(View.GONE);
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
            rlOddLp.topMargin = (int) getResources().getDimension(R.dimen.dp_8);
        } else {
            rlIndex.setVisibility(View.GONE);
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the subscriptions created by loadOddCompanies; onDestroy clears them.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    MatchHttpApi httpApi = new MatchHttpApi();
    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so no pending odds response is delivered after
        // destruction.
        disposables.clear();
        super.onDestroy();
    }

    private void onTitleBarAction(View v, int action, String extra) {
        // Only action 2 closes the screen; every other title-bar action is ignored.
        if (action == 2) {
            finish();
        }
    }


    /**
     * Handles two kinds of key from the football settings bus. For the index-type key it re-reads
     * the label from preferences. For a voice id it plays a preview of that sound and shows its
     * label. The keys posted by onSwitchChanged match neither branch.
     */
    private void onFootballSettingEvent(MatchSettingEvent event) {
        String key = event.getKey();
        if ("f_index_type".equals(key)) {
            TextView indexTv = (TextView) findViewCompat(R.id.tv_index_type);
            indexTv.setText(getIndexTypeLabel(SpUtil.getStringOrDefault("f_index_type", "1")));
        } else if ("Voice_Silence".equals(key) || "Voice_Default".equals(key) || "Voice_Whistle".equals(key) || "Voice_Tum".equals(key)
                || "Voice_Broadcast".equals(key) || "Voice_Horn".equals(key) || "Voice_Win".equals(key)) {
            AnimationViewUtils.playSound(AnimationViewUtils.getVoiceResId(key));
            goalVoiceText.setText(getVoiceLabel(key));
        }
    }

    private void onPushDialogDismissed(DialogInterface dialog) {
        // The loading indicator stays up until resultLiveData delivers the save result.
        showDialogLoading();
        // Sends the dialog's current map, so whatever the user toggled before closing is saved in
        // one request.
        settingVm.saveSetting(1, pushDialog.getSettingsMap(), false);
    }

    private void onOddCompaniesReceived(boolean isShowDialog, List<QueryOdsBookBeen> odsBookBeens) {
        applyOddCompanies(odsBookBeens, isShowDialog);
    }

    private void saveOddCompanyName(String companyName) {
        // "f_odd_company_name_all" or an empty type writes the name to both the rq and dx keys;
        // any other type writes only its own key.
        if (oddType.equals("f_odd_company_name_all") || TextUtils.isEmpty(oddType)) {
            SpUtil.putString("f_odd_company_name_rq", companyName);
            SpUtil.putString("f_odd_company_name_dx", companyName);
        } else {
            SpUtil.putString(oddType, companyName);
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
        // Listeners are attached only here, after initView has set the initial states.
        goalVibrationCheck.setOnCheckedChangeListener(checkedListener);
        redVoiceCheck.setOnCheckedChangeListener(checkedListener);
        redVibrationCheck.setOnCheckedChangeListener(checkedListener);
        dataTrackingCheck.setOnCheckedChangeListener(checkedListener);
        ((CompoundButton) findViewCompat(R.id.cornerkick_warn_Switch)).setOnCheckedChangeListener(checkedListener);
        ((CompoundButton) findViewCompat(R.id.yellow_warn_switch)).setOnCheckedChangeListener(checkedListener);
        ((CompoundButton) findViewCompat(R.id.rankSwitch)).setOnCheckedChangeListener(checkedListener);
        ((CompoundButton) findViewCompat(R.id.redYellowSwitch)).setOnCheckedChangeListener(checkedListener);
        ((CompoundButton) findViewCompat(R.id.timeAxisSwitch)).setOnCheckedChangeListener(checkedListener);
        notificationPushCheck.setOnCheckedChangeListener(checkedListener);
        // Passes the listed switches to VibratorManager.hookViews.
        VibratorManager.instance.hookViews(goalVibrationCheck, redVoiceCheck, redVibrationCheck, dataTrackingCheck,
                findViewCompat(R.id.cornerkick_warn_Switch),
                findViewCompat(R.id.yellow_warn_switch),
                findViewCompat(R.id.rankSwitch),
                findViewCompat(R.id.rankSwitch),
                findViewCompat(R.id.redYellowSwitch),
                findViewCompat(R.id.timeAxisSwitch),
                notificationPushCheck);
        bindClick(findViewCompat(R.id.linear_index_type));
        bindClick(findViewCompat(R.id.linear_ods_company));
        bindClick(findViewCompat(R.id.ll_Language_switch));
        bindClick(findViewCompat(R.id.ll_match_remain));
        bindClick(findViewCompat(R.id.ll_match_push));
        bindClick(findViewCompat(R.id.tipsOutApp));
        bindClick(findViewCompat(R.id.tipsInApp));
        bindClick(findViewCompat(R.id.ll_goal_voice_container));
        // The first observer handles index-type and voice events. The second observer below, on
        // the same bus, handles language and remind events, so each event reaches both.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, event -> onFootballSettingEvent(event));
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent matchSettingEvent) {
                if (matchSettingEvent != null) {
                    String key = matchSettingEvent.getKey();
                    if ("f_language".equals(key)) {
                        languageText.setText(getLanguageLabel(SpUtil.getIntOrDefault("f_language", 1)));
                    } else if ("f_football_match_remind".equals(key)) {
                        int matchRemainType = SpUtil.getIntOrDefault("f_football_match_remind", 3);
                        matchRemainText.setText(getMatchRemainLabel(matchRemainType));
                        // Same visibility rule as initView: remind type 2 hides the event-push
                        // row.
                        eventPushLayout.setVisibility(2 == matchRemainType ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        // Closing the push dialog is what triggers the save; there is no separate confirm step.
        pushDialog.setOnDismissListener((dialog -> onPushDialogDismissed(dialog)));
        // Whether the save succeeds or fails, the dialog's map is rebuilt from
        // ScoreSettingHelper.buildFootballSettings and its switches are refreshed. On success the
        // stored push count is also shown.
        settingVm.resultLiveData.observe(this, result -> {
            hideDialogLoading();
            if (result.isSuccessed()) {
                // If nothing is stored, the count reads "4/7".
                pushCountText.setText(SpUtil.getStringOrDefault("f_attPushSwitchNum", "4/7"));
                ToastUtils.showShort("设置成功");
            } else {
                ToastUtils.showShort(result.getErrorMsg());
            }
            pushDialog.setSettingsMap(ScoreSettingHelper.buildFootballSettings());
            pushDialog.refreshSwitches();
        });
        findView(R.id.tx_sjgz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TrackingSettingActivity with the "flag" extra set to true.
                AppUtils.startIntent(ScoreFootballSetActivity.this, new Intent(ScoreFootballSetActivity.this, TrackingSettingActivity.class).putExtra("flag", true));
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent, no dialog is requested and oddType is not assigned.
        boolean showDialog = false;
        if (intent != null) {
            oddType = intent.getStringExtra("oddType");
            // A null or empty "oddType" extra falls back to the key meaning "all".
            if (oddType == null || TextUtils.isEmpty(oddType)) {
                oddType = "f_odd_company_name_all";
            }
            showDialog = intent.getBooleanExtra("setOdd", false);
        }
        // Loads companies on open so the current company label gets filled in. The selection
        // dialog opens at once only if the "setOdd" extra is true.
        loadOddCompanies(showDialog);
        // Fills the push dialog's map before the user can open it through the ll_match_push row.
        pushDialog.setSettingsMap(ScoreSettingHelper.buildFootballSettings());
        pushCountText.setText(SpUtil.getStringOrDefault("f_attPushSwitchNum", "4/7"));
    }

    /**
     * Only 2 and 3 have their own labels; 1 and any other value show the default label.
     */
    public String getLanguageLabel(int language) {
        switch (language) {
            case 2:
                return "中文繁体";
            case 3:
                return "English";
            default:
                return "中文简体";
        }
    }

    /**
     * Covers remind types 0 to 4; any other value gets the same label as type 3.
     */
    public String getMatchRemainLabel(int remainType) {
        switch (remainType) {
            case 0:
                return "全部比赛";
            case 1:
                return "仅收藏";
            case 2:
                return "关闭";
            case 3:
                return "默认";
            case 4:
                return "仅热门";
        }
        return "默认";
    }

    /**
     * "1" and any unknown value keep the starting text (rang_q plus zh_sh); "2" and "3" replace
     * its prefix.
     */
    public String getIndexTypeLabel(String score) {
        String text = StringChartEncrypt.rang_q + StringChartEncrypt.zh_sh;
        switch (score) {
            case "1":
                text = StringChartEncrypt.rang_q + StringChartEncrypt.zh_sh;
                break;
            case "2":
                text = "欧洲" + StringChartEncrypt.zh_sh;
                break;
            case "3":
                text = StringChartEncrypt.da_x + StringChartEncrypt.zh_sh;
                break;
        }
        return text;
    }

    /**
     * Index of the chosen company in oddCompanies; -1 until a company is matched or picked. It is
     * passed to the dialog as the preselected row.
     */
    private int selectedCompanyIndex = -1;
    /**
     * Called by the company dialog with the picked name and index. It updates the label, saves the
     * name through saveOddCompanyName and remembers the index for the next time the dialog opens.
     */
    Action2<String, Integer> companyCallback = new Action2<String, Integer>() {
        @Override
        public void call(String companyName, Integer selIndex) {
            TextView tvCompany = (TextView) findViewCompat(R.id.tv_dds_company);
            tvCompany.setText(companyName);
            saveOddCompanyName(companyName);
            selectedCompanyIndex = selIndex;
        }
    };

    /**
     * Caches the list, then selects the company whose id matches the stored "f_odd_company_id"
     * (default 31). If no match is found and nothing was selected earlier, it uses the first
     * entry. For example, with three companies and none having id 31, index 0 is chosen and its
     * name is saved. An empty list leaves the label and index unchanged.
     */
    public void applyOddCompanies(List<QueryOdsBookBeen> odsBookBeens, boolean showDoalog) {
        oddCompanies = odsBookBeens;
        int companyId = SpUtil.getIntOrDefault("f_odd_company_id", 31);
        // Matching is by id, but only the name is written back, through saveOddCompanyName; the
        // stored id is not changed here.
        for (int i = 0; i < odsBookBeens.size(); i++) {
            if (companyId == odsBookBeens.get(i).getId()) {
                TextView tvCompany = (TextView) findViewCompat(R.id.tv_dds_company);
                tvCompany.setText(odsBookBeens.get(i).getName());
                saveOddCompanyName(odsBookBeens.get(i).getName());
                selectedCompanyIndex = i;
                break;
            }
        }
        // The fallback to entry 0 runs only while the index is still negative, so an index kept
        // from an earlier pick is not overwritten.
        if (selectedCompanyIndex < 0 && odsBookBeens.size() > 0) {
            selectedCompanyIndex = 0;
            TextView tvCompany = (TextView) findViewCompat(R.id.tv_dds_company);
            tvCompany.setText(odsBookBeens.get(0).getName());
            saveOddCompanyName(odsBookBeens.get(0).getName());
        }
        // On a background load only the label and preferences are updated; no dialog opens.
        if (!showDoalog) {
            return;
        }
        ScoreFootballSetOddCompanyDialog dialog = new ScoreFootballSetOddCompanyDialog(this, this.oddCompanies, companyCallback, selectedCompanyIndex);
        dialog.show();
        // Hides the loading indicator that loadOddCompanies showed when a dialog was requested.
        hideDialogLoading();
    }

    public void loadOddCompanies(boolean isShowDialog) {
        // With a cached non-empty list, the dialog opens at once without a request, even when
        // isShowDialog is false.
        if (oddCompanies != null && oddCompanies.size() > 0) {
            ScoreFootballSetOddCompanyDialog dialog = new ScoreFootballSetOddCompanyDialog(this, this.oddCompanies, companyCallback, selectedCompanyIndex);
            dialog.show();
            return;
        }
        // The loading indicator appears only when the result will open a dialog, so the background
        // load in initData stays silent.
        if (isShowDialog) {
            showDialogLoading();
        }
        // Both onSuccess and the third argument lead to applyOddCompanies with the same
        // isShowDialog value.
        httpApi.loadOdsBookListCached(disposables, new LifecycleCallback<List<QueryOdsBookBeen>>(this) {
            @Override
            public void onSuccess(List<QueryOdsBookBeen> list) {
                applyOddCompanies(list, isShowDialog);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed background load is ignored; only a load the user asked for hides the
                // loading indicator and shows the error message.
                if (!isShowDialog) return;
                hideDialogLoading();
                ToastUtils.showShort(msg);
            }
        }, (list) -> onOddCompaniesReceived(isShowDialog, list));
    }

    /**
     * One listener shared by every switch and checkbox that bindEvent hooks up; it forwards to
     * onSwitchChanged.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onSwitchChanged(buttonView, isChecked);
        }
    };

    /**
     * Maps the view id to its preference key and sets the matching Constants.ScoreSetConstant
     * flag, so the in-memory value and the stored value change together.
     */
    private void onSwitchChanged(CompoundButton compoundButton, boolean isCheck) {
        String key = "";
        int id = compoundButton.getId();
        if (id == R.id.cb_goal_voice) {
            key = "FOOTBALL_GOAL_VOICE";
            Constants.ScoreSetConstant.Companion.setScoreVoice(isCheck);
        } else if (id == R.id.cb_goal_vibration) {
            key = "FOOTBALL_GOAL_VIBRATION";
            Constants.ScoreSetConstant.Companion.setGoalVibration(isCheck);
        } else if (id == R.id.cb_red_voice) {
            key = "FOOTBALL_RED_VOICE";
            Constants.ScoreSetConstant.Companion.setRedVoice(isCheck);
        } else if (id == R.id.cb_red_vibration) {
            key = "FOOTBALL_RED_VIBRATION";
            Constants.ScoreSetConstant.Companion.setRedVibration(isCheck);
        } else if (id == R.id.cornerkick_warn_Switch) {
            key = "f_cornerkick_warn";
            Constants.ScoreSetConstant.Companion.setCornerKickWarn(isCheck);
        } else if (id == R.id.yellow_warn_switch) {
            key = "f_yellow_card_warn";
            Constants.ScoreSetConstant.Companion.setYellowCardWarn(isCheck);
        } else if (id == R.id.rankSwitch) {
            key = "f_matchRankShow";
            Constants.ScoreSetConstant.Companion.setMatchRankShow(isCheck);
        } else if (id == R.id.redYellowSwitch) {
            key = "f_matchRedYellowShow";
            Constants.ScoreSetConstant.Companion.setMatchRedYellowShow(isCheck);
        }
        else if(id == R.id.timeAxisSwitch){
            key = "f_Axis";
            Constants.ScoreSetConstant.Companion.setTimeAxis(isCheck);
        }
        else if (id == R.id.notificationPushSwitch){
            key = "f_attMatchPush";
            Constants.ScoreSetConstant.Companion.setAttMatchPush(isCheck);
        }
        else if(id == R.id.data_tracking_cb){
            key = "FOOTBALL_DATA_TRACKING";
            Constants.ScoreSetConstant.Companion.setDataTracking(isCheck);
        }
        // An unknown id leaves the key empty, so nothing is saved, no message is shown and nothing
        // is posted.
        if (!TextUtils.isEmpty(key)) {
            ToastUtils.showShortRes(R.string.r_9);
            SpUtil.putBoolean(key, isCheck);
            // Posted with the value 1 on the football bus; this screen's own observers ignore
            // these keys.
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(key, 1));
        }
    }

    @Override
    protected void processClick(View v) {
        // Each settings row opens its dialog or screen. Label updates for index type, voice,
        // language and remind type arrive through the bus observers in bindEvent, not here.
        if (v.getId() == R.id.linear_index_type) {
            ScoreFootballSetIndexDialog dialog1 = new ScoreFootballSetIndexDialog(this);
            dialog1.show();
        } else if (v.getId() == R.id.linear_ods_company) {
            // Passes true, so the user gets a loading indicator and then the selection dialog,
            // whether from the cache or from the network.
            loadOddCompanies(true);
        } else if (v.getId() == R.id.ll_Language_switch) {
            ScoreFootballSetLanguageDialog languageDialog = new ScoreFootballSetLanguageDialog(this);
            languageDialog.show();
        } else if (v.getId() == R.id.ll_match_remain) {
            ScoreFootballSetMatchRemainDialog dialog2 = new ScoreFootballSetMatchRemainDialog(this);
            dialog2.show();
        } else if (v.getId() == R.id.ll_match_push) {
            pushDialog.show();
        } else if (v.getId() == R.id.tipsInApp) {
            // The tips screen is told which page to show through the "type" extra: 1 for the
            // in-app row, 2 for the out-of-app row.
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 1));
        } else if (v.getId() == R.id.tipsOutApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
        } else if (v.getId() == R.id.ll_goal_voice_container) {
            ScoreFootballSetGetScoreVoiceDialog dialog = new ScoreFootballSetGetScoreVoiceDialog(this);
            dialog.show();
        }
    }
}
