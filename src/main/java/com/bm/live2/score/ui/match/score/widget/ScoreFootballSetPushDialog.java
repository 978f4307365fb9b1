/*
 * Edits which football push notifications are on, using seven checkbox rows that each match one
 * boolean preference such as f_attPushScore. refreshSwitches loads the stored flags, checks the
 * matching rows and shows how many are on out of seven. A tap toggles the row, and onSwitchChanged
 * records its new state as a SettingData entry in settingsMap, keyed by preference name, then
 * updates the count. Nothing is written to preferences here; the collected changes are exposed
 * through getSettingsMap.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.bm.live2.baselib.data.SettingData;
import com.bm.live2.baselib.widget.CheckableTextViewCheckbox;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class ScoreFootballSetPushDialog extends Dialog implements View.OnClickListener {
    
    /**
     * Row views bound in initViews. refreshSwitches and onSwitchChanged use them, so both need
     * onCreate to have run first.
     */
    private CheckableTextViewCheckbox liveupSwitch;
    private CheckableTextViewCheckbox startMatchSwitch;
    private CheckableTextViewCheckbox finishMatchSwitch;
    private CheckableTextViewCheckbox scoreSwitch;
    private CheckableTextViewCheckbox redcardSwitch;
    private CheckableTextViewCheckbox yellowcardSwitch;
    private CheckableTextViewCheckbox cornerSwitch;
    
    private TextView pushCountTextView;
    /**
     * Number of rows currently checked, from 0 to 7. refreshSwitches rebuilds it, and each toggle
     * changes it by one.
     */
    private int count = 0;
    private Context context;
    /**
     * Pending changes keyed by preference name. A second toggle of the same row replaces its
     * entry, so the map holds only each row's latest state.
     */
    private SimpleArrayMap<String, SettingData> settingsMap = new SimpleArrayMap<>();

    public ScoreFootballSetPushDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_te);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initViews();
    }

    private void initViews() {
        pushCountTextView = findViewById(R.id.tv_push_count);
        liveupSwitch = findViewById(R.id.checktv_liveupSwitch);
        startMatchSwitch = findViewById(R.id.checktv_startMatchSwitch);
        finishMatchSwitch = findViewById(R.id.checktv_finishMatchSwitch);
        scoreSwitch = findViewById(R.id.checktv_scoreSwitch);
        redcardSwitch = findViewById(R.id.checktv_redcardSwitch);
        yellowcardSwitch = findViewById(R.id.checktv_yellowcardSwitch);
        cornerSwitch = findViewById(R.id.checktv_JiaoQiuSwitch);

        liveupSwitch.setTitle("首发阵容");
        startMatchSwitch.setTitle("比赛开始");
        startMatchSwitch.setSubTitle("赛前5分钟");

        finishMatchSwitch.setTitle("比赛结束");
        scoreSwitch.setTitle("进球");
        redcardSwitch.setTitle("红牌");
        yellowcardSwitch.setTitle("黄牌");
        cornerSwitch.setTitle("角球");
        // Runs before the click listeners are attached. It sets check states and the count
        // directly and adds nothing to settingsMap.
        refreshSwitches();

        liveupSwitch.setOnClickListener(this::onClick);
        startMatchSwitch.setOnClickListener(this::onClick);
        finishMatchSwitch.setOnClickListener(this::onClick);
        scoreSwitch.setOnClickListener(this::onClick);
        redcardSwitch.setOnClickListener(this::onClick);
        yellowcardSwitch.setOnClickListener(this::onClick);
        cornerSwitch.setOnClickListener(this::onClick);
    }

    /**
     * Colours only the first character, which is the single-digit count. With 3 rows on, the text
     * 3/7 gets its 3 coloured, and /7 keeps the default colour.
     */
    private void showPushCount(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The colour is resolved through SkinCompatResources so that it follows the active skin.
        builder.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_skin_main_secondary)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        pushCountTextView.setText(builder);
    }

    /**
     * Maps the row id to its preference key and a tag number from 1 to 7. The SettingData holds
     * that tag together with 1 for on or 0 for off.
     */
    private void onSwitchChanged(CheckableTextViewCheckbox switchBtn, boolean checked) {
        String key = "";
        int itemTag = 0;
        int switchId = switchBtn.getId();
        if (switchId == R.id.checktv_liveupSwitch) {
            key = "f_attPushLiveup";
            itemTag = 1;
        } else if (switchId == R.id.checktv_startMatchSwitch) {
            key = "f_attPushStart";
            itemTag = 2;
        } else if (switchId == R.id.checktv_finishMatchSwitch) {
            key = "f_attPushFinish";
            itemTag = 3;
        } else if (switchId == R.id.checktv_scoreSwitch) {
            key = "f_attPushScore";
            itemTag = 4;
        } else if (switchId == R.id.checktv_redcardSwitch) {
            key = "f_attPushRedcard";
            itemTag = 5;
        } else if (switchId == R.id.checktv_yellowcardSwitch) {
            key = "f_attPushYellowcard";
            itemTag = 6;
        } else if (switchId == R.id.checktv_JiaoQiuSwitch) {
            key = "f_attPushJiaoQiu";
            itemTag = 7;
        }
        // An id outside the seven rows leaves key empty, so nothing is recorded and the count
        // stays the same.
        if (!TextUtils.isEmpty(key)) {
            settingsMap.put(key, new SettingData(itemTag, checked ? 1 : 0));
            // The count is updated in steps, not recounted from the rows: turning on one more row
            // when count is 2 gives 3/7.
            count += checked ? 1 : -1;
            showPushCount(count + "/7");
        }

    }
    
    /**
     * Returns the field itself, so later toggles keep changing the map the caller holds.
     */
    public SimpleArrayMap<String, SettingData> getSettingsMap() {
        return settingsMap;
    }

    /**
     * Resets count and rebuilds it from the seven stored flags, each defaulting to off, so with
     * nothing stored the text reads 0/7. settingsMap is left unchanged.
     */
    public void refreshSwitches() {
        count = 0;
        boolean liveup = SpUtil.getBooleanOrDefault("f_attPushLiveup", false);
        liveupSwitch.setChecked(liveup);
        count += liveup ? 1 : 0;
        boolean start = SpUtil.getBooleanOrDefault("f_attPushStart", false);
        startMatchSwitch.setChecked(start);
        count += start ? 1 : 0;
        boolean finish = SpUtil.getBooleanOrDefault("f_attPushFinish", false);
        finishMatchSwitch.setChecked(finish);
        count += finish ? 1 : 0;
        boolean score = SpUtil.getBooleanOrDefault("f_attPushScore", false);
        scoreSwitch.setChecked(score);
        count += score ? 1 : 0;
        boolean redcard = SpUtil.getBooleanOrDefault("f_attPushRedcard", false);
        redcardSwitch.setChecked(redcard);
        count += redcard ? 1 : 0;
        boolean yellowcard = SpUtil.getBooleanOrDefault("f_attPushYellowcard", false);
        yellowcardSwitch.setChecked(yellowcard);
        count += yellowcard ? 1 : 0;
        boolean corner = SpUtil.getBooleanOrDefault("f_attPushJiaoQiu", false);
        cornerSwitch.setChecked(corner);
        count += corner ? 1 : 0;

        showPushCount(count + "/7");
    }

    /**
     * Replaces the pending-change map, and later toggles are added to the map passed in.
     */
    public void setSettingsMap(SimpleArrayMap<String, SettingData> settingsMap) {
        this.settingsMap = settingsMap;
    }

    @Override
    public void onClick(View v) {
        // Toggles first, so isChecked already reports the new state that is passed on.
        if (v instanceof CheckableTextViewCheckbox) {
            CheckableTextViewCheckbox checkableTextView = (CheckableTextViewCheckbox)v;
            checkableTextView.toggle();
            onSwitchChanged(checkableTextView, checkableTextView.isChecked());
        }
    }

}
