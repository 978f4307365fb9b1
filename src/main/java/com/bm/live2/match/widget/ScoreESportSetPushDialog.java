/*
 * Shows a bottom sheet of up to seven checkable alert options for one of four match types. The
 * sheet is backed by a NoticeConfig that MatchNoticeManager loads from one of two stored
 * configurations per type, chosen by inAppPush. onCreate sets the layout and window, then
 * initViews binds the views and calls refreshOptions. refreshOptions labels or hides the boxes for
 * the type, copies the stored flags into them and counts the checked ones. Each click toggles a
 * box, updates the count (shown as selected/total and stored in the config as duration or level),
 * then copies every box state into the config and saves it at once.
 */
package com.bm.live2.match.widget;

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

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.CheckableTextViewCheckbox;
import com.bm.live2.config.NoticeConfig;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class ScoreESportSetPushDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Compared against the MatchEnum codes for DOTA, CS, LOL and KOG. Any other value leaves
     * noticeConfig null on the first refresh, before setDuration or setLevel is called on it.
     */
    private int matchType;//比赛类型
    /**
     * Chooses which configuration MatchNoticeManager loads and saves, whether the last option is
     * shown, and whether the selected count goes to duration or to level.
     */
    private boolean inAppPush;//是否ApP内推送
    private TextView titleView, pushCountView;
    /**
     * checkbox0 to checkbox3 are used for every type; checkbox4 to checkbox6 are labelled or
     * hidden per type in refreshOptions.
     */
    private CheckableTextViewCheckbox
        checkbox0, checkbox1, checkbox2, checkbox3, checkbox4, checkbox5, checkbox6;
    /**
     * Number of checked options; rebuilt from zero by refreshOptions and then moved by one on each
     * click.
     */
    private int selectedCount = 0;
    /**
     * Denominator text of the count label, for example "5", or "4" when the last DOTA or CS option
     * is hidden.
     */
    private String totalCount = "";
    /**
     * Loaded in refreshOptions and changed in place by the click handler before each save.
     */
    private NoticeConfig noticeConfig;

    /**
     * Only stores the arguments; views and config are set up later, when the dialog is created.
     */
    public ScoreESportSetPushDialog(@NonNull Context context, int matchType, boolean inAppPush) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.matchType = matchType;
        this.inAppPush = inAppPush;
    }

    /**
     * Must run after setContentView because it looks up views in the dialog layout; onCreate calls
     * it.
     */
    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        pushCountView = findViewById(R.id.tv_push_count);
        checkbox0 = (CheckableTextViewCheckbox) findViewById(R.id.checktv0);
        checkbox1 = (CheckableTextViewCheckbox) findViewById(R.id.checktv1);
        checkbox2 = (CheckableTextViewCheckbox) findViewById(R.id.checktv2);
        checkbox3 = (CheckableTextViewCheckbox) findViewById(R.id.checktv3);
        checkbox4 = (CheckableTextViewCheckbox) findViewById(R.id.checktv4);
        checkbox5 = (CheckableTextViewCheckbox) findViewById(R.id.checktv5);
        checkbox6 = (CheckableTextViewCheckbox) findViewById(R.id.checktv6);

        //刷新UI界面
        refreshOptions();

        //点击事件
        checkbox0.setOnClickListener(this);
        checkbox1.setOnClickListener(this);
        checkbox2.setOnClickListener(this);
        checkbox3.setOnClickListener(this);
        checkbox4.setOnClickListener(this);
        checkbox5.setOnClickListener(this);
        checkbox6.setOnClickListener(this);
    }

    /**
     * Colours only the first character with the skin's secondary colour; for "3/5" that is the 3.
     * Counts here stay below 10, so the whole number is coloured. The text must not be empty, or
     * setSpan fails on the 0 to 1 range.
     */
    private void setPushCountText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
            SkinCompatResources.getColor(context,
                R.color.color_skin_main_secondary)
        );
        builder.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pushCountView.setText(builder);
    }

    /**
     * 选项被改变
     */
    private void onOptionChanged(CheckableTextViewCheckbox checkBox, boolean checked) {
        // Every listed id applies the same plus or minus one, so the branches only filter out
        // views that are not one of the seven boxes. For such a view the count is unchanged, but
        // the config and label are still rewritten.
        if (checkBox.getId() == R.id.checktv0) {
            selectedCount += checked ? 1 : -1;
        } else if (checkBox.getId() == R.id.checktv1) {
            selectedCount += checked ? 1 : -1;
        } else if (checkBox.getId() == R.id.checktv2) {
            selectedCount += checked ? 1 : -1;
        } else if (checkBox.getId() == R.id.checktv3) {
            selectedCount += checked ? 1 : -1;
        } else if (checkBox.getId() == R.id.checktv4) {
            selectedCount += checked ? 1 : -1;
        } else if (checkBox.getId() == R.id.checktv5) {
            selectedCount += checked ? 1 : -1;
        } else if (checkBox.getId() == R.id.checktv6) {
            selectedCount += checked ? 1 : -1;
        }
        // Same split as in refreshOptions: in-app push stores the count as duration, the other
        // configuration stores it as level.
        if (inAppPush) {
            noticeConfig.setDuration(selectedCount);
        } else {
            noticeConfig.setLevel(selectedCount);
        }

        // Example: with 3 of "5" checked, checking one more shows "4/5".
        setPushCountText(selectedCount + "/" + totalCount);
    }

    public String getPushCountText() {
        // Returns an empty string until initViews has bound the label, so callers get "" rather
        // than an exception before the dialog is created.
        if (pushCountView == null) return "";
        else return pushCountView.getText() + "";
    }

    //刷新UI界面
    public void refreshOptions() {
        // Works only after onCreate because it uses the views bound in initViews. The count is
        // reset so that a repeated call recounts from the stored flags instead of adding to the
        // previous total.
        selectedCount = 0;
        if (MatchEnum.DOTA.code == matchType) {
            titleView.setText(inAppPush ? "DOTA2-APP内推送设置" : "DOTA2-APP比赛信息显示设置");
            // Assumes the fifth option is shown; reduced to 4 below when inAppPush is false.
            totalCount = "5";
            noticeConfig = MatchNoticeManager.getDotaConfig(inAppPush);

            checkbox0.setTitle("一血");
            checkbox1.setTitle("一塔");
            checkbox2.setTitle("先五杀");
            checkbox3.setTitle("先十杀");
            if (inAppPush) {
                checkbox4.setTitle("小局胜利");
            } else {
                // The hidden box still gets its checked state from smallWin below.
                checkbox4.setVisibility(View.GONE);
                totalCount = "4";
            }
            checkbox5.setVisibility(View.GONE);
            checkbox6.setVisibility(View.GONE);

            // Each stored flag sets its box and adds one to the count when true. With in-app push
            // and only first blood and first tower set, the label starts at "2/5".
            boolean firstBlood = noticeConfig.isFirstBlood();
            checkbox0.setChecked(firstBlood);
            selectedCount += firstBlood ? 1 : 0;
            boolean firstTower = noticeConfig.isFirstTower();
            checkbox1.setChecked(firstTower);
            selectedCount += firstTower ? 1 : 0;
            boolean fiveKills = noticeConfig.isFiveKills();
            checkbox2.setChecked(fiveKills);
            selectedCount += fiveKills ? 1 : 0;
            boolean tenKill = noticeConfig.isTenKill();
            checkbox3.setChecked(tenKill);
            selectedCount += tenKill ? 1 : 0;
            boolean smallWin = noticeConfig.isSmallWin();
            checkbox4.setChecked(smallWin);
            selectedCount += smallWin ? 1 : 0;
        } else if (MatchEnum.CS.code == matchType) {
            titleView.setText(inAppPush ? "CS:GO-APP内推送设置" : "CS:GO-APP比赛信息显示设置");
            totalCount = "5";
            noticeConfig = MatchNoticeManager.getCsConfig(inAppPush);

            checkbox0.setTitle("R1");
            checkbox1.setTitle("R16");
            checkbox2.setTitle("先5");
            checkbox3.setTitle("先10");
            if (inAppPush) {
                checkbox4.setTitle("小局胜利");
            } else {
                totalCount = "4";
                checkbox4.setVisibility(View.GONE);
            }
            checkbox5.setVisibility(View.GONE);
            checkbox6.setVisibility(View.GONE);

            boolean firstGun = noticeConfig.isFirstGun();
            checkbox0.setChecked(firstGun);
            selectedCount += firstGun ? 1 : 0;
            boolean secondGun = noticeConfig.isSecondGun();
            checkbox1.setChecked(secondGun);
            selectedCount += secondGun ? 1 : 0;
            boolean firstFiveRound = noticeConfig.isFirstFiveRound();
            checkbox2.setChecked(firstFiveRound);
            selectedCount += firstFiveRound ? 1 : 0;
            boolean firstTenRound = noticeConfig.isFirstTenRound();
            checkbox3.setChecked(firstTenRound);
            selectedCount += firstTenRound ? 1 : 0;
            boolean smallWin = noticeConfig.isSmallWin();
            checkbox4.setChecked(smallWin);
            selectedCount += smallWin ? 1 : 0;
        } else if (MatchEnum.LOL.code == matchType) {
            titleView.setText(inAppPush ? "LOL-APP内推送设置" : "LOL-APP比赛信息显示设置");
            totalCount = "7";
            noticeConfig = MatchNoticeManager.getLolConfig(inAppPush);

            checkbox0.setTitle("一血");
            checkbox1.setTitle("一塔");
            checkbox2.setTitle("先五杀");
            checkbox3.setTitle("先十杀");
            checkbox4.setTitle("首小龙");
            checkbox5.setTitle("首大龙");
            if (inAppPush) {
                checkbox6.setTitle("小局胜利");
            } else {
                totalCount = "6";
                checkbox6.setVisibility(View.GONE);
            }

            boolean firstBlood = noticeConfig.isFirstBlood();
            checkbox0.setChecked(firstBlood);
            selectedCount += firstBlood ? 1 : 0;
            boolean firstTower = noticeConfig.isFirstTower();
            checkbox1.setChecked(firstTower);
            selectedCount += firstTower ? 1 : 0;
            boolean fiveKills = noticeConfig.isFiveKills();
            checkbox2.setChecked(fiveKills);
            selectedCount += fiveKills ? 1 : 0;
            boolean tenKill = noticeConfig.isTenKill();
            checkbox3.setChecked(tenKill);
            selectedCount += tenKill ? 1 : 0;
            boolean firstSmallDragon = noticeConfig.isFirstSmallDragon();
            checkbox4.setChecked(firstSmallDragon);
            selectedCount += firstSmallDragon ? 1 : 0;
            boolean firstBigDragon = noticeConfig.isFirstBigDragon();
            checkbox5.setChecked(firstBigDragon);
            selectedCount += firstBigDragon ? 1 : 0;
            boolean smallWin = noticeConfig.isSmallWin();
            checkbox6.setChecked(smallWin);
            selectedCount += smallWin ? 1 : 0;
        } else if (MatchEnum.KOG.code == matchType) {
            titleView.setText(inAppPush ? "KOG-APP内推送设置" : "KOG-APP比赛信息显示设置");
            totalCount = "7";
            noticeConfig = MatchNoticeManager.getKogConfig(inAppPush);

            checkbox0.setTitle("一血");
            checkbox1.setTitle("一塔");
            checkbox2.setTitle("先五杀");
            checkbox3.setTitle("先十杀");
            checkbox4.setTitle("首暴君");
            checkbox5.setTitle("首主宰");
            if (inAppPush) {
                checkbox6.setTitle("小局胜利");
            } else {
                totalCount = "6";
                checkbox6.setVisibility(View.GONE);
            }

            boolean firstBlood = noticeConfig.isFirstBlood();
            checkbox0.setChecked(firstBlood);
            selectedCount += firstBlood ? 1 : 0;
            boolean firstTower = noticeConfig.isFirstTower();
            checkbox1.setChecked(firstTower);
            selectedCount += firstTower ? 1 : 0;
            boolean fiveKills = noticeConfig.isFiveKills();
            checkbox2.setChecked(fiveKills);
            selectedCount += fiveKills ? 1 : 0;
            boolean tenKill = noticeConfig.isTenKill();
            checkbox3.setChecked(tenKill);
            selectedCount += tenKill ? 1 : 0;
            boolean firstSmallDragon = noticeConfig.isFirstSmallDragon();
            checkbox4.setChecked(firstSmallDragon);
            selectedCount += firstSmallDragon ? 1 : 0;
            boolean firstBigDragon = noticeConfig.isFirstBigDragon();
            checkbox5.setChecked(firstBigDragon);
            selectedCount += firstBigDragon ? 1 : 0;
            boolean smallWin = noticeConfig.isSmallWin();
            checkbox6.setChecked(smallWin);
            selectedCount += smallWin ? 1 : 0;
        }
        // Written after all flags are read, so the stored duration or level matches the initial
        // count. Nothing is saved here; saving happens only in onClick.
        if (inAppPush) {
            noticeConfig.setDuration(selectedCount);
        } else {
            noticeConfig.setLevel(selectedCount);
        }

        setPushCountText(selectedCount + "/" + totalCount);
    }

    @Override
    public void onClick(View v) {
        // Only the seven option boxes use this listener. The box is toggled here, and
        // onOptionChanged receives its new state.
        if (v instanceof CheckableTextViewCheckbox) {
            CheckableTextViewCheckbox checkBox = (CheckableTextViewCheckbox) v;
            checkBox.toggle();
            // Runs before the config copy below, so the new count is already in noticeConfig when
            // it is saved.
            onOptionChanged(checkBox, checkBox.isChecked());

            //更新推送配置
            if (MatchEnum.DOTA.code == matchType) {
                // Every box is copied, hidden ones included. A hidden box cannot be clicked and
                // keeps the state loaded in refreshOptions, so its value is written back
                // unchanged.
                noticeConfig.setFirstBlood(checkbox0.isChecked());
                noticeConfig.setFirstTower(checkbox1.isChecked());
                noticeConfig.setFiveKills(checkbox2.isChecked());
                noticeConfig.setTenKill(checkbox3.isChecked());
                noticeConfig.setSmallWin(checkbox4.isChecked());
                // Saved on every click, so closing the dialog needs no separate step to keep the
                // choices.
                MatchNoticeManager.saveDotaConfig(noticeConfig, inAppPush);
            } else if (MatchEnum.CS.code == matchType) {
                noticeConfig.setFirstGun(checkbox0.isChecked());
                noticeConfig.setSecondGun(checkbox1.isChecked());
                noticeConfig.setFirstFiveRound(checkbox2.isChecked());
                noticeConfig.setFirstTenRound(checkbox3.isChecked());
                noticeConfig.setSmallWin(checkbox4.isChecked());
                MatchNoticeManager.saveCsConfig(noticeConfig, inAppPush);

            } else if (MatchEnum.LOL.code == matchType) {
                noticeConfig.setFirstBlood(checkbox0.isChecked());
                noticeConfig.setFirstTower(checkbox1.isChecked());
                noticeConfig.setFiveKills(checkbox2.isChecked());
                noticeConfig.setTenKill(checkbox3.isChecked());
                noticeConfig.setFirstSmallDragon(checkbox4.isChecked());
                noticeConfig.setFirstBigDragon(checkbox5.isChecked());
                noticeConfig.setSmallWin(checkbox6.isChecked());
                MatchNoticeManager.saveLolConfig(noticeConfig, inAppPush);
            } else if (MatchEnum.KOG.code == matchType) {
                noticeConfig.setFirstBlood(checkbox0.isChecked());
                noticeConfig.setFirstTower(checkbox1.isChecked());
                noticeConfig.setFiveKills(checkbox2.isChecked());
                noticeConfig.setTenKill(checkbox3.isChecked());
                noticeConfig.setFirstSmallDragon(checkbox4.isChecked());
                noticeConfig.setFirstBigDragon(checkbox5.isChecked());
                noticeConfig.setSmallWin(checkbox6.isChecked());
                MatchNoticeManager.saveKogConfig(noticeConfig, inAppPush);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after this call, so initViews must follow it.
        setContentView(R.layout.i_y);

        Window window = getWindow();
        // Anchors the dialog to the bottom at full width, with a transparent window background and
        // the dialog_bottom animation style.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initViews();
    }
}
