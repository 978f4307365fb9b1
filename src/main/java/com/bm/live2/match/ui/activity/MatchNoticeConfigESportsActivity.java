/*
 * Shows and edits the match reminder settings for the Dota, LoL, CS and KOG games. initView binds
 * the views, builds eight ScoreESportSetPushDialog instances and hides the rows of games whose
 * config flag is off. Each game gets one dialog built with false, whose label reads
 * getHorizontalCount, and one built with true, whose label reads getVerticalCount. initData fills
 * the checkboxes and labels from MatchNoticeManager, and bindListeners wires rows and dismiss
 * callbacks to those dialogs, so it needs initView to have run first. Checkbox clicks write their
 * new state straight to MatchNoticeManager, while labels are refreshed from a dialog's
 * getPushCountText when it is dismissed.
 */
package com.bm.live2.match.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.config.match.MatchESportConfig;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsActivity;
import com.bm.live2.match.widget.ScoreESportSetPushDialog;
import com.bm.live2.match.widget.ScoreESportSetTypeSettingDialog;
import com.bm.live2.match.widget.ScoreEsportPushDialog;
import com.bm.live2.match.widget.ScoreEsportSetMatchRemainDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

/**
 * 赛程提醒设置
 */
public class MatchNoticeConfigESportsActivity extends BaseESportsActivity {
    private CommonTitleBar titleBar;
    private CheckBox muteCheckBox;
    private CheckBox vibrateCheckBox;
    private CheckBox pushCheckBox;
    private TextView dotaCountText;
    private TextView lolCountText;
    private TextView csgoCountText;
    private TextView kogCountText;
    private RelativeLayout dotaLayout;
    private RelativeLayout lolLayout;
    private RelativeLayout csgoLayout;
    private RelativeLayout kogLayout;
    private TextView languageText;
    private TextView dotaNotifText;
    private TextView lolNotifText;
    private TextView csgoNotifText;
    private TextView kogNotifText;
    private TextView notifScopeText;
    private TextView pushCountText;

    /**
     * Built once in initView with false; their labels show a count out of 4 or 6.
     */
    private ScoreESportSetPushDialog dotaCountDialog;
    private ScoreESportSetPushDialog lolCountDialog;
    private ScoreESportSetPushDialog csgoCountDialog;
    private ScoreESportSetPushDialog kogCountDialog;

    /**
     * Built once with true; their labels show a count out of 5 or 7.
     */
    private ScoreESportSetPushDialog dotaNotifDialog;
    private ScoreESportSetPushDialog lolNotifDialog;
    private ScoreESportSetPushDialog csgoNotifDialog;
    private ScoreESportSetPushDialog kogNotifDialog;

    /**
     * Unlike the eight dialogs above, these two are created anew on every click.
     */
    private ScoreEsportPushDialog pushDialog;
    private ScoreEsportSetMatchRemainDialog remainDialog;


    /**
     * Each click builds a fresh dialog whose dismissal copies its count into pushCountText.
     */
    private void onPushClick(View view){
        pushDialog = new ScoreEsportPushDialog(this);
        pushDialog.setOnDismissListener(this::onPushDismiss);
        pushDialog.show();
    }

    /**
     * Both tip rows open ScoreFootballTipsActivity and differ only in the type extra, 1 here and 2
     * below.
     */
    private void onDotaTipsClick(View view){
        startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 1));
    }
    private void onOutAppTipsClick(View view){
        startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 2));
    }
    private void onMatchInfoTipsClick(View view){
        startActivity(new Intent(mContext, MatchTipsActivity.class));
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked already holds the new
     * state being saved.
     */
    private void onPushChanged(View view) {
        MatchNoticeManager.setNotifyPush(pushCheckBox.isChecked());
    }

    /**
     * Runs on every dismissal, so the label is read back from the dialog whether or not a value
     * changed.
     */
    private void onDotaCountDismiss(DialogInterface dialog) {
        dotaCountText.setText(dotaCountDialog.getPushCountText());
    }

    private void onCsgoCountDismiss(DialogInterface dialog) {
        csgoCountText.setText(csgoCountDialog.getPushCountText());
    }

    private void onLolCountDismiss(DialogInterface dialog) {
        lolCountText.setText(lolCountDialog.getPushCountText());
    }

    private void onKogCountDismiss(DialogInterface dialog) {
        kogCountText.setText(kogCountDialog.getPushCountText());
    }

    private void onDotaNotifDismiss(DialogInterface dialog) {
        dotaNotifText.setText(dotaNotifDialog.getPushCountText());
    }

    private void onLolNotifDismiss(DialogInterface dialog) {
        lolNotifText.setText(lolNotifDialog.getPushCountText());
    }

    public static void start(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, MatchNoticeConfigESportsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * For each game whose flag is false, hides both its layout and its count row. The flags map as
     * 21 for Dota, 23 for LoL, 20 for CS and 22 for KOG.
     */
    private void hideUnavailableGames() {
        if (!MatchESportConfig.isESportFeature21()) {
            dotaLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_dota2).setVisibility(View.GONE);
        }
        if (!MatchESportConfig.isESportFeature23()) {
            lolLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_lol).setVisibility(View.GONE);
        }
        if (!MatchESportConfig.isESportFeature20()) {
            csgoLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_csgo).setVisibility(View.GONE);
        }
        if (!MatchESportConfig.isESportFeature22()) {
            kogLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_kog).setVisibility(View.GONE);
        }
    }

    /**
     * true selects the first label and false the second, the same mapping initData applies to
     * isListTypesetting.
     */
    private void onTypesettingChanged(Boolean bool){
        if(bool){
            languageText.setText("专业竖版");
        }else{
            languageText.setText("传统横版");
        }
    }

    /**
     * Only action code 2 from the title bar finishes the screen.
     */
    private void onTitleBarClick(View view, int i, String s) {
        if(i == 2) finish();
    }

    /**
     * The saved value is the checkbox's state after the click.
     */
    private void onMuteChanged(View view) {
        MatchNoticeManager.setSound(muteCheckBox.isChecked());
    }

    private void onCsgoNotifDismiss(DialogInterface dialog) {
        csgoNotifText.setText(csgoNotifDialog.getPushCountText());
    }

    private void onKogNotifDismiss(DialogInterface dialog) {
        kogNotifText.setText(kogNotifDialog.getPushCountText());
    }

    /**
     * No listener is attached; the label updates through the typesetting event observed in
     * observeEvent.
     */
    private void onLanguageClick(View view) {
        new ScoreESportSetTypeSettingDialog(mContext).show();
    }

    private void onDotaCountClick(View view) {
        dotaCountDialog.show();
    }

    private void onLolCountClick(View view) {
        lolCountDialog.show();
    }

    private void onCsgoCountClick(View view) {
        csgoCountDialog.show();
    }

    private void onKogCountClick(View view) {
        kogCountDialog.show();
    }

    private void onDotaNotifClick(View view) {
        dotaNotifDialog.show();
    }

    private void onLolNotifClick(View view) {
        lolNotifDialog.show();
    }

    private void onCsgoNotifClick(View view) {
        csgoNotifDialog.show();
    }

    private void onVibrateChanged(View view) {
        MatchNoticeManager.setVibrate(vibrateCheckBox.isChecked());
    }

    private void onKogNotifClick(View view) {
        kogNotifDialog.show();
    }

    /**
     * Shows the scope string from the dialog exactly as received.
     */
    private void onNotifScopeChanged(String newScope){
        notifScopeText.setText(newScope);
    }

    /**
     * A fresh dialog per click; its listener passes the chosen scope label straight to the view.
     */
    private void onNotifScopeClick(View view){
        remainDialog = new ScoreEsportSetMatchRemainDialog(this);
        remainDialog.setListener(this::onNotifScopeChanged);
        remainDialog.show();
    }

    /**
     * Shows the success toast on every dismissal, including one with no change.
     */
    private void onPushDismiss(DialogInterface dialog){
        pushCountText.setText(pushDialog.getPushCountText());
        ToastUtils.show("设置成功");
    }

    /**
     * The dialog dismiss listeners are set here, after initView has created the dialogs.
     */
    @Override
    protected void bindListeners() {
        titleBar.setListener(this::onTitleBarClick);
        muteCheckBox.setOnClickListener(this::onMuteChanged);
        vibrateCheckBox.setOnClickListener(this::onVibrateChanged);
        pushCheckBox.setOnClickListener(this::onPushChanged);
        dotaCountDialog.setOnDismissListener(this::onDotaCountDismiss);
        csgoCountDialog.setOnDismissListener(this::onCsgoCountDismiss);
        lolCountDialog.setOnDismissListener(this::onLolCountDismiss);
        kogCountDialog.setOnDismissListener(this::onKogCountDismiss);
        dotaNotifDialog.setOnDismissListener(this::onDotaNotifDismiss);
        lolNotifDialog.setOnDismissListener(this::onLolNotifDismiss);
        csgoNotifDialog.setOnDismissListener(this::onCsgoNotifDismiss);
        kogNotifDialog.setOnDismissListener(this::onKogNotifDismiss);


        // These rows are looked up directly by id rather than kept in fields.
        findViewById(R.id.ll_Language_switch).setOnClickListener(this::onLanguageClick);
        findViewById(R.id.ll_match_dota2).setOnClickListener(this::onDotaCountClick);
        findViewById(R.id.ll_match_lol).setOnClickListener(this::onLolCountClick);
        findViewById(R.id.ll_match_csgo).setOnClickListener(this::onCsgoCountClick);
        findViewById(R.id.ll_match_kog).setOnClickListener(this::onKogCountClick);

        findViewById(R.id.ll_dota2_notif).setOnClickListener(this::onDotaNotifClick);
        findViewById(R.id.ll_lol_notif).setOnClickListener(this::onLolNotifClick);
        findViewById(R.id.ll_csgo_notif).setOnClickListener(this::onCsgoNotifClick);
        findViewById(R.id.ll_kog_notif).setOnClickListener(this::onKogNotifClick);

        findViewById(R.id.ll_notif_scope).setOnClickListener(this::onNotifScopeClick);
        findViewById(R.id.ll_match_push).setOnClickListener(this::onPushClick);

        findViewById(R.id.tipsInApp).setOnClickListener(this::onDotaTipsClick);
        findViewById(R.id.tipsOutApp).setOnClickListener(this::onOutAppTipsClick);
        findViewById(R.id.ll_tips_match_info).setOnClickListener(this::onMatchInfoTipsClick);
        // The three toggles are also handed to VibratorManager.hookViews.
        VibratorManager.instance.hookViews(muteCheckBox,vibrateCheckBox,pushCheckBox);
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_3;
    }

    @Override
    protected void initData() {
        muteCheckBox.setChecked(MatchNoticeManager.isSoundEnabled());
        vibrateCheckBox.setChecked(MatchNoticeManager.isVibrateEnabled());

        pushCheckBox.setChecked(MatchNoticeManager.isNotifyPushEnabled());
        // The denominators are fixed text: 4 for Dota and CS and 6 for LoL and KOG on the
        // horizontal counts, and 5 and 7 on the vertical ones. For example, a LoL horizontal count
        // of 3 shows "3/6".
        dotaCountText.setText(MatchNoticeManager.getDotaConfig(false).getHorizontalCount() + "/4");
        lolCountText.setText(MatchNoticeManager.getLolConfig(false).getHorizontalCount() + "/6");
        csgoCountText.setText(MatchNoticeManager.getCsConfig(false).getHorizontalCount() + "/4");
        kogCountText.setText(MatchNoticeManager.getKogConfig(false).getHorizontalCount() + "/6");
        dotaNotifText.setText(MatchNoticeManager.getDotaConfig(true).getVerticalCount() + "/5");
        lolNotifText.setText(MatchNoticeManager.getLolConfig(true).getVerticalCount() + "/7");
        csgoNotifText.setText(MatchNoticeManager.getCsConfig(true).getVerticalCount() + "/5");
        kogNotifText.setText(MatchNoticeManager.getKogConfig(true).getVerticalCount() + "/7");

        // The push count is shown out of a fixed 2.
        pushCountText.setText(MatchNoticeManager.getPushNum() + "/2");
        // The stored notice mode is turned into its display label by getScopeLabel.
        notifScopeText.setText(MatchNoticeManager.getScopeLabel(MatchNoticeManager.getNoticeMode()));

        languageText.setText(MatchNoticeManager.isListTypesetting() ? "专业竖版" : "传统横版");
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findView(R.id.commtitleBar);
        dotaCountText = (TextView) findView(R.id.tv_match_dota2);
        lolCountText = (TextView) findView(R.id.tv_match_lol);
        csgoCountText = (TextView) findView(R.id.tv_match_csgo);
        kogCountText = (TextView) findView(R.id.tv_match_kog);

        languageText = (TextView) findView(R.id.tv_language);

        dotaLayout = (RelativeLayout) findView(R.id.rl_dota2);
        lolLayout = (RelativeLayout) findView(R.id.rl_lol);
        csgoLayout = (RelativeLayout) findView(R.id.rl_csgo);
        kogLayout = (RelativeLayout) findView(R.id.rl_kog);
        notifScopeText = (TextView) findView(R.id.tv_notif_scope);

        dotaNotifText = (TextView) findView(R.id.tv_dota2_notif);
        lolNotifText = (TextView) findView(R.id.tv_lol_notif);
        csgoNotifText = (TextView) findView(R.id.tv_csgo_notif);
        kogNotifText = (TextView) findView(R.id.tv_kog_notif);
        pushCountText = (TextView) findView(R.id.tv_event_push_count);

        muteCheckBox = (CheckBox) findView(R.id.rb_match_mute);
        vibrateCheckBox = (CheckBox) findView(R.id.rb_match_vibrate);
        pushCheckBox = (CheckBox) findView(R.id.rb_match_push);

        // Each dialog receives the game's MatchEnum code and the horizontal (false) or vertical
        // (true) flag.
        dotaCountDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, false);
        lolCountDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, false);
        csgoCountDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, false);
        kogCountDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, false);

        dotaNotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, true);
        lolNotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, true);
        csgoNotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, true);
        kogNotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, true);

        // Runs after the four layouts are bound, because it sets their visibility.
        hideUnavailableGames();
    }

    @Override
    protected void observeEvent() {
        // Keeps the typesetting label in sync whenever a boolean is posted on
        // KEY_change_esport_Typesetting while this screen's lifecycle is active.
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this,this::onTypesettingChanged);
    }

    @Override
    protected void initVM() {

    }
}
