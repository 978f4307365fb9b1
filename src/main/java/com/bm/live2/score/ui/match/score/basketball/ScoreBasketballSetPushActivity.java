/*
 * Basketball push-notification settings screen with four switches, each backed by a boolean
 * preference that defaults to on. initView loads the stored values into the switches and counts
 * how many are on. bindEvent gives all four the same listener. Each toggle writes its preference,
 * moves that count up or down, stores it as an "n/4" string and posts a MatchSettingEvent on the
 * basketball settings bus. The count is correct only if initView sets the switches before the
 * listener is attached; otherwise a load that changes a switch would be counted again.
 */
package com.bm.live2.score.ui.match.score.basketball;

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

public class ScoreBasketballSetPushActivity extends SystemBarActivity {

    /**
     * How many of the four switches are on (0 to 4). It is seeded in initView from the stored
     * values, then adjusted by one on each toggle.
     */
    private int switchOnCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.h_kd;
    }

    @Override
    protected void initImmersionBar() {
        // Starts with a transparent status bar and light font; onResume then replaces this with
        // white bars and a dark font.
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
        TextView titleTv = (TextView) findViewCompat(R.id.titlebar_title);
        if (titleTv != null) {
            titleTv.setText(getString(R.string.f_t));
        }
        // The confirm button is hidden because each switch saves as soon as it is toggled.
        findViewCompat(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        CompoundButton liveupSwitch = (CompoundButton) findViewCompat(R.id.liveupSwitch);
        // A missing key counts as on, so on first use all four switches are on and the count
        // starts at 4.
        boolean checked = SpUtil.getBooleanOrDefault("b_attPushLiveup_basket", true);
        liveupSwitch.setChecked(checked);
        switchOnCount += checked?1:0;
        CompoundButton startMatchSwitch = (CompoundButton) findViewCompat(R.id.startMatchSwitch);
        boolean checked1 = SpUtil.getBooleanOrDefault("b_attPushStarting_basket", true);
        startMatchSwitch.setChecked(checked1);
        switchOnCount += checked1?1:0;
        CompoundButton midfeildSwitch = (CompoundButton) findViewCompat(R.id.midfeildSwitch);
        boolean checked2 = SpUtil.getBooleanOrDefault("b_attPushPeriod_basket", true);
        midfeildSwitch.setChecked(checked2);
        switchOnCount += checked2?1:0;
        CompoundButton finishSwitch = (CompoundButton) findViewCompat(R.id.finishSwitch);
        boolean checked3 = SpUtil.getBooleanOrDefault("b_attPushFinish_basket", true);
        finishSwitch.setChecked(checked3);
        switchOnCount += checked3?1:0;
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        // One listener serves all four switches; onPushSwitchChanged tells them apart by view id.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> onPushSwitchChanged(buttonView, isChecked);
        ((CompoundButton) findViewCompat(R.id.liveupSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) findViewCompat(R.id.startMatchSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) findViewCompat(R.id.midfeildSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) findViewCompat(R.id.finishSwitch)).setOnCheckedChangeListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after initImmersionBar, so its white bars and dark font are the
        // styling that stays.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Stays null for an unknown view id, and the isEmpty check below then skips saving,
        // counting and posting.
        String updateKey = null;
        int id = buttonView.getId();
        if (id == R.id.liveupSwitch) {
            updateKey = "b_attPushLiveup_basket";
        } else if (id == R.id.startMatchSwitch) {
            updateKey = "b_attPushStarting_basket";
        } else if (id == R.id.midfeildSwitch) {
            updateKey = "b_attPushPeriod_basket";
        } else if (id == R.id.finishSwitch) {
            updateKey = "b_attPushFinish_basket";
        }
        if (!TextUtils.isEmpty(updateKey)) {
            SpUtil.putBoolean(updateKey, isChecked);
            // For example, with 3 switches on, turning one off gives 2 and stores "2/4"; turning
            // it back on stores "3/4".
            switchOnCount += isChecked?1:-1;
            SpUtil.putString("b_attPushSwitchNum_basket", switchOnCount + "/4");
            // The event carries the count key, not the key of the switch that changed, so
            // listeners re-read the "n/4" summary.
            LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent("b_attPushSwitchNum_basket", 2));

        }
    }

}
