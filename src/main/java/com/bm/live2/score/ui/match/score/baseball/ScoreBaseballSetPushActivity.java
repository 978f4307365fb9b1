/*
 * Lets the user toggle the three baseball attention-push events, each stored under its own SpUtil
 * key and on by default. pushCount tracks how many are on. After each toggle it is stored as an
 * "n/3" string under base_t_attPushSwitchNum_Base, and that key is posted on the baseball settings
 * bus.
 */
package com.bm.live2.score.ui.match.score.baseball;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class ScoreBaseballSetPushActivity extends SystemBarActivity {

    /**
     * Built up in initView from the stored switches, then moved by one per toggle and never
     * re-read from storage; two switches on gives 2.
     */
    private int pushCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.h_ks;
    }

    /**
     * Sets a transparent status bar with light icons; onResume later applies a white style on
     * every resume.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TextView title = findViewCompat(R.id.titlebar_title);
        title.setText(getString(R.string.f_t));
        findViewCompat(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        CompoundButton startMatchSwitch = findViewCompat(R.id.startMatchSwitch);
        // Each stored flag counts as 0 or 1, so with all three defaults the count starts at 3.
        int startOn = SpUtil.getBooleanOrDefault("base_t_attPushStarting_Base", true) ? 1 : 0;
        startMatchSwitch.setChecked(startOn != 0);
        pushCount += startOn;
        CompoundButton midfeildSwitch = findViewCompat(R.id.midfeildSwitch);
        int periodOn = SpUtil.getBooleanOrDefault("base_t_attPushPeriod_Base", true) ? 1 : 0;
        midfeildSwitch.setChecked(periodOn != 0);
        pushCount += periodOn;
        CompoundButton finishSwitch = findViewCompat(R.id.finishSwitch);
        int finishOn = SpUtil.getBooleanOrDefault("base_t_attPushFinish_Base", true) ? 1 : 0;
        finishSwitch.setChecked(finishOn != 0);
        pushCount += finishOn;
    }

    @Override
    protected void bindEvent() {
        bindClick(findViewCompat(R.id.titlebar_back));
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            String tempKey = null;
            if (buttonView.getId() == R.id.startMatchSwitch) {
                tempKey = "base_t_attPushStarting_Base";
            } else if (buttonView.getId() == R.id.midfeildSwitch) {
                tempKey = "base_t_attPushPeriod_Base";
            } else if (buttonView.getId() == R.id.finishSwitch) {
                tempKey = "base_t_attPushFinish_Base";
            }
            if (!TextUtils.isEmpty(tempKey)) {
                SpUtil.putBoolean(tempKey, isChecked);
                // The count rises on a check and falls on an uncheck: 3 with finish switched off
                // becomes 2, and "2/3" is stored.
                pushCount += isChecked ? 1 : -1;
                SpUtil.putString("base_t_attPushSwitchNum_Base", pushCount + "/3");
                LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent("base_t_attPushSwitchNum_Base", 3));
            }
        };
        CompoundButton startMatchSwitch = findViewCompat(R.id.startMatchSwitch);
        startMatchSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        CompoundButton midfeildSwitch = findViewCompat(R.id.midfeildSwitch);
        midfeildSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        CompoundButton finishSwitch = findViewCompat(R.id.finishSwitch);
        finishSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected void processClick(View v) {
        if(v.getId() == R.id.titlebar_back){
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume with white bars and dark icons, replacing the transparent
        // style set in initImmersionBar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
    }
}
