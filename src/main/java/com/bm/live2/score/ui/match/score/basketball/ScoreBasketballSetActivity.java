/*
 * Basketball settings screen. initView reads each stored preference through SpUtil into its view.
 * Toggling a switch writes the boolean back, mirrors it into Constants.ScoreBasketballSet and
 * posts a MatchSettingEvent on the "key_setting_event_basketball" bus. Language, odds type, push
 * and reminder choices open separate dialogs from processClick, and the screen observes the same
 * bus to re-read the language and reminder-type labels. The odds company list is fetched once in
 * initData without any dialog, then reused when the company row is tapped. onResume raises a
 * page-visible flag in Constants.ScoreBasketballSet and onDestroy clears it.
 */
package com.bm.live2.score.ui.match.score.basketball;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.Action2;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.ui.activity.ScoreFootballTipsActivity;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.data.QueryOdsBookBeen;
import com.bm.live2.score.ui.match.score.vm.SettingVm;
import com.bm.live2.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreBasketballSetIndexDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreBasketballSetLanguageDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreBasketballSetMatchRemainDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 篮球赛事 SettingActivity
 */
public class ScoreBasketballSetActivity extends SystemBarActivity {

    /**
     * Holds the odds company request started in showOddCompanyDialog; onDestroy clears it.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    private CommonTitleBar titleBar;
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;
    private TextView languageText;
    private TextView eventPushCountText;
    private CheckBox notificationPushCheckBox;
    private TextView oddTypeText;

    private TextView matchRemainText;
    private CheckBox goalBasketVoiceCheckBox;
    private CheckBox goalVibrationCheckBox;
    private CheckBox chapterHintCheckBox;

    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private SettingVm settingVm;
    /**
     * Cached company list. It stays null until the first successful load; after that, tapping the
     * company row opens the dialog without another request.
     */
    private List<QueryOdsBookBeen> oddCompanies;
    /**
     * Stays -1 until a company is matched; applyOddCompanies falls back to 0 when nothing matches
     * and the list is not empty.
     */
    private int selectedOddCompanyIndex = -1;

    private TextView oddCompanyText;

    private LinearLayout hintScopeContainer;

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_kj;
    }


    @Override
    protected void initView() {
        titleBar =  findViewById(R.id.commonTitleBar);
        // Kept as a field so the same dialog is reshown on each tap, and so its dismiss listener,
        // set in bindEvent, can refresh the push count.
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this, 2);
        notificationPushCheckBox = findViewCompat(R.id.notificationPushSwitch);

        TextView zh_sh_text = findView(R.id.tv_zh_sh);
        zh_sh_text.setText(StringChartEncrypt.zh_sh + "显示");

        eventPushCountText = findViewCompat(R.id.tv_event_push_count);
        languageText = findViewCompat(R.id.tv_language);
        // The stored language code defaults to 1 when unset, and getLanguageName turns the code
        // into its label.
        languageText.setText(getLanguageName(SpUtil.getIntOrDefault("b_language_basket", 1)));
        CheckBox checkBox = findViewCompat(R.id.rankSwitch);
        // Rank display is off unless a value was stored.
        checkBox.setChecked(SpUtil.getBooleanOrDefault("b_matchRankShow_basket", false));

        // Attention push defaults to on when no value was ever stored.
        notificationPushCheckBox.setChecked(SpUtil.getBooleanOrDefault("b_attMatchPush_basket", true));


        oddTypeText = findViewCompat(R.id.tv_odd_type);
        // The odds type is stored as a string, default "1", and matched by the string cases in
        // getIndexTypeName.
        String oddType = SpUtil.getStringOrDefault("f_index_type", "1");
        oddTypeText.setText(getIndexTypeName(oddType));

        //比赛提醒类型
        matchRemainText = findViewCompat(R.id.tv_match_remain);
        // The default of 3 maps to "默认" in getRemindTypeName.
        int matchRemainType = SpUtil.getIntOrDefault("BASKETBALL_MATCH_REMIND_TYPE_basket", 3);
        matchRemainText.setText(getRemindTypeName(matchRemainType));

        goalBasketVoiceCheckBox = findViewCompat(R.id.cb_goal_voice);
        goalVibrationCheckBox = findViewCompat(R.id.cb_goal_vibration);
        boolean isOpenGoalVoice = SpUtil.getBooleanOrDefault("BASKET_GOAL_VOICE_basket", false);
        boolean isOpenGoalVibration = SpUtil.getBooleanOrDefault("BASKET_GOAL_VIBRATION_basket", false);
        goalBasketVoiceCheckBox.setChecked(isOpenGoalVoice);
        goalVibrationCheckBox.setChecked(isOpenGoalVibration);

        chapterHintCheckBox = findViewCompat(R.id.cb_chapter_hint);
        // Chapter hint defaults to on, while goal voice and vibration above default to off.
        boolean isMatchChapterHintOpen = SpUtil.getBooleanOrDefault("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        chapterHintCheckBox.setChecked(isMatchChapterHintOpen);

        oddCompanyText = findViewCompat(R.id.tv_dds_company);

        hintScopeContainer = findViewCompat(R.id.ll_hint_scope_container);
        // Type 2 is the "关闭" option, so the hint scope block is hidden while reminders are
        // switched off. The bus observer applies the same rule again whenever the type changes.
        hintScopeContainer.setVisibility(matchRemainType == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the page-visible flag raised in onResume. Clearing disposables drops any company
        // request still running.
        Constants.ScoreBasketballSet.INSTANCE.setPageVisible(false);
        disposables.clear();

    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.ScoreBasketballSet.INSTANCE.setPageVisible(true);
    }

    @Override
    protected void initData() {
        // refreshEventPushCount does not use its dialog argument, so passing null is fine.
        refreshEventPushCount(null);
        // Preloads the company list with false, so no loading dialog or company dialog appears;
        // the result only sets the company label.
        showOddCompanyDialog(false);
    }

    @Override
    protected void bindEvent() {
        // Only action 2 is handled, and it closes the screen.
        titleBar.setListener((view, action, extra) -> onTitleBarClick(view, action));

        // All five switches share this one listener; onSettingCheckChanged tells them apart by
        // view id.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            onSettingCheckChanged(buttonView, isChecked);
        };

        ((CompoundButton)findViewCompat(R.id.rankSwitch)).setOnCheckedChangeListener(listener);

        notificationPushCheckBox.setOnCheckedChangeListener(listener);

        bindClick(findViewCompat(R.id.ll_Language_switch));
        bindClick(R.id.ll_odd_type);
        bindClick(R.id.linear_ods_company);
        bindClick(findViewCompat(R.id.ll_match_push));
        bindClick(findViewCompat(R.id.tipsOutApp));
        bindClick(findViewCompat(R.id.ll_match_remain_basketball));
        goalBasketVoiceCheckBox.setOnCheckedChangeListener(listener);
        goalVibrationCheckBox.setOnCheckedChangeListener(listener);
        chapterHintCheckBox.setOnCheckedChangeListener(listener);

        VibratorManager.INSTANCE.hookViews((CompoundButton)findViewCompat(R.id.rankSwitch),
                notificationPushCheckBox, goalBasketVoiceCheckBox, goalVibrationCheckBox, chapterHintCheckBox);

        // Only the language and reminder-type keys are handled. Events for the switch keys,
        // including the ones this screen posts itself, pass through without effect.
        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class)
                .observe(this, new Observer<MatchSettingEvent>() {
                    @Override
                    public void onChanged(MatchSettingEvent matchSettingEvent) {
                        if (matchSettingEvent != null) {
                            String eventCode = matchSettingEvent.getKey();
                            if ("b_language_basket".equals(eventCode)) {
                                languageText.setText(getLanguageName(SpUtil.getIntOrDefault("b_language_basket", 1)));
                            }
                            else if ("BASKETBALL_MATCH_REMIND_TYPE_basket".equals(eventCode)) {
                                matchRemainText.setText(
                                        getRemindTypeName(SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket")));

                                // Type 2 hides the hint scope block, the same rule used in
                                // initView.
                                hintScopeContainer.setVisibility(SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket") == 2 ? View.GONE : View.VISIBLE);
                            }

                        }
                    }
                });

        // Refreshes the "n/3" counter after the push dialog closes, since its switches may have
        // changed.
        pushDialog.setOnDismissListener(di -> refreshEventPushCount(di));

        // Built once here and reused on every tap of the in-app tips row. The out-of-app row
        // builds its own intent in processClick, with type 2 and no sportType.
        Intent intent = new Intent(getContext(), ScoreFootballTipsActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("sportType", 2);
        findView(R.id.tipsInApp).setOnClickListener(v -> launchTipsActivity(intent, v));
    }

    private void launchTipsActivity(Intent intent, View v) {
        startActivity(intent);

    }

    private void refreshEventPushCount(DialogInterface dialogInterface) {
        // Shows how many basketball push switches are on, out of 3, for example "2/3".
        eventPushCountText.setText(ScoreSettingHelper.countBasketSwitchesOn() + "/3");
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.ll_Language_switch) {
            new ScoreBasketballSetLanguageDialog(this).show();
        }
        else if (view.getId() == R.id.ll_odd_type) {
            new ScoreBasketballSetIndexDialog(this).show();//1.让球，2.欧洲，3.总分
        }
        else if (view.getId() == R.id.linear_ods_company) {
            // Passing true shows a loading dialog if the list still has to be fetched.
            showOddCompanyDialog(true);
        }
        else if (view.getId() == R.id.ll_match_push) {
            pushDialog.show();
        }
        else if (view.getId() == R.id.tipsOutApp) {
            Intent intent = new Intent(this, ScoreFootballTipsActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_match_remain_basketball) {
            new ScoreBasketballSetMatchRemainDialog(this).show();
        }
    }


    private void onTitleBarClick(View view, int action) {
        if (action == 2) {
            finish();
        }
    }

    private void onSettingCheckChanged(CompoundButton buttonView, boolean isOpen) {
        // Stays empty for an unknown view id, in which case nothing is saved or posted.
        String key = "";
        int id = buttonView.getId();

        if (id == R.id.rankSwitch) {
            key = "b_matchRankShow_basket";
            // Each branch updates the in-memory setting in Constants.ScoreBasketballSet before the
            // preference is written below.
            Constants.ScoreBasketballSet.INSTANCE.setMatchRankShow(isOpen);
        }
        else if (id == R.id.cb_goal_voice) {
            key = "BASKET_GOAL_VOICE_basket";
            Constants.ScoreBasketballSet.INSTANCE.setGoalVoice(isOpen);
        }
        else if (id == R.id.cb_goal_vibration) {
            key = "BASKET_GOAL_VIBRATION_basket";
            Constants.ScoreBasketballSet.INSTANCE.setGoalVibration(isOpen);
        }
        else if (id == R.id.notificationPushSwitch) {
            key = "b_attMatchPush_basket";
            Constants.ScoreBasketballSet.INSTANCE.setAttentionPush(isOpen);
        }
        else if (id == R.id.cb_chapter_hint) {
            key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
            Constants.ScoreBasketballSet.INSTANCE.setChapterHint(isOpen);
        }

        if (!TextUtils.isEmpty(key)) {
            // Shows a toast, saves the new value under the matched key, then notifies observers of
            // "key_setting_event_basketball" with that key.
            ToastUtils.showRes(R.string.r_9);
            SpUtil.putBoolean(key, isOpen);
            LiveEventBus.get("key_setting_event_basketball")
                    .post(new MatchSettingEvent(key, 2));
        }
    }

    /**
     * Codes outside 1 to 3 fall back to the same label as 1; for example, 5 yields "中文简体".
     */
    public String getLanguageName(int lang) {
        String langStr = "中文简体";
        switch (lang) {
            case 1:
                langStr = "中文简体";
                break;
            case 2:
                langStr = "中文繁体";
                break;
            case 3:
                langStr = "English";
                break;
        }

        return langStr;
    }

    /**
     * idxType must be non-null, since a switch on a null String throws NullPointerException. Any
     * other unknown value falls back to the label for "1".
     */
    public String getIndexTypeName(String idxType) {
        String strTypeName = StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh;
        switch (idxType) {
            case "1":
                strTypeName = StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh;
                break;
            case "2":
                strTypeName = "欧洲" + StringChartEncrypt.zh_sh;
                break;
            case "3":
                strTypeName = "总分" + StringChartEncrypt.zh_sh;
                break;
        }

        return strTypeName;
    }

    /**
     * Values outside 0 to 4 fall back to "默认", the same label as 3.
     */
    public String getRemindTypeName(int remindType) {
        String typeName = "默认";
        switch(remindType) {
            case 0:
                typeName = "全部比赛";
                break;
            case 1:
                typeName = "仅收藏";
                break;
            case 2:
                typeName = "关闭";
                break;
            case 3:
                typeName = "默认";
                break;
            case 4:
                typeName = "仅热门";
                break;
        }

        return typeName;
    }

    /**
     * companies must be non-null. The stored company id, 31 when unset, is compared with each
     * getId. For ids [3, 31, 8] the match is at index 1, which sets the label, saves the name
     * under "f_odd_company_name_all" and becomes selectedOddCompanyIndex.
     */
    public void applyOddCompanies(List<QueryOdsBookBeen> companies, boolean needShowDialog) {
        oddCompanies = companies;
        int cid = SpUtil.getIntOrDefault("f_odd_company_id", 31);
        for (int i = 0; i < companies.size(); i++) {
            if (cid == companies.get(i).getId()) {
                oddCompanyText.setText(companies.get(i).getName());
                SpUtil.putString("f_odd_company_name_all", companies.get(i).getName());
                selectedOddCompanyIndex = i;
                break;
            }
        }

        // Reached when no entry matched and no index was set earlier; the first company is then
        // shown and saved. An empty list leaves both the label and the index unchanged.
        if (selectedOddCompanyIndex < 0 && companies.size() > 0) {
            selectedOddCompanyIndex = 0;
            oddCompanyText.setText(companies.get(0).getName());
            SpUtil.putString("f_odd_company_name_all", companies.get(0).getName());
        }

        // The preload from initData stops here, while a load triggered by a tap goes on to show
        // the dialog.
        if(!needShowDialog) return;
        new ScoreFootballSetOddCompanyDialog(this, this.oddCompanies, oddCompanyCallback, selectedOddCompanyIndex).show();
        // Closes the loading dialog that showOddCompanyDialog opened for this tap.
        hideDialogLoading();
    }

    /**
     * 选择赔率公司后的回调
     */
    Action2<String, Integer> oddCompanyCallback = new Action2<String, Integer>() {
        @Override
        public void call(String company, Integer position) {
            // Stores the chosen name under the same key that applyOddCompanies uses, and remembers
            // the position so the next dialog opens with it selected.
            oddCompanyText.setText(company);
            SpUtil.putString("f_odd_company_name_all", company);
            selectedOddCompanyIndex = position;
        }
    };

    //显示the dialog
    public void showOddCompanyDialog(boolean needShowLoadingDialog) {
        // A cached non-empty list opens the dialog at once; otherwise the list is fetched and
        // applyOddCompanies decides whether to show it.
        if (oddCompanies != null && oddCompanies.size() > 0) {
            new ScoreFootballSetOddCompanyDialog(this, this.oddCompanies, oddCompanyCallback, selectedOddCompanyIndex).show();
        }
        else {
            if(needShowLoadingDialog){
                showDialogLoading();
            }

            // Both the LifecycleCallback success and the list consumer passed last hand the list
            // to applyOddCompanies with the same flag.
            matchHttpApi.loadOdsBookListCached(disposables, new LifecycleCallback<List<QueryOdsBookBeen>>(this) {
                @Override
                public void onSuccess(List<QueryOdsBookBeen> periodSchedulerBeens) {
                    applyOddCompanies(periodSchedulerBeens, needShowLoadingDialog);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    // A failed preload stays silent; only a load triggered by a tap closes its
                    // loading dialog and shows the error as a toast.
                    if(needShowLoadingDialog){
                        hideDialogLoading();
                        ToastUtils.showText(errMsg);
                    }
                }
            }, list -> handleOddCompanies(needShowLoadingDialog, list));
        }
    }

    /**
     * Passes the untyped list from the consumer on to applyOddCompanies.
     */
    private void handleOddCompanies(boolean needShowDialog, List list) {
        applyOddCompanies(list, needShowDialog);
    }
}
