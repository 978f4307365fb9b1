/*
 * Edits three tennis push switches, each stored as a boolean preference that defaults to true.
 * initView loads them and counts how many are on. The shared listener in bindEvent saves each
 * change, adjusts that running count and stores it as an "n/3" string. It then posts a
 * MatchSettingEvent on ScoreTennisballSetActivity's bus key.
 */
package com.bm.live2.score.ui.match.score.tennis;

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

public class ScoreTennisballSetPushActivity extends SystemBarActivity {


    /**
     * Running total of switches that are on, from 0 to 3. It is seeded in initView and kept in
     * step by the listener, which adds or subtracts one per change event.
     */
    private int switchOnCount = 0;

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
        TextView title = (TextView) findViewCompat(R.id.titlebar_title);
        title.setText(getString(R.string.f_t));
        findViewCompat(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        CompoundButton startMatchSwitch = (CompoundButton) findViewCompat(R.id.startMatchSwitch);
        boolean isStartNotice = SpUtil.getBooleanOrDefault("t_attPushStarting_tenis", true);
        startMatchSwitch.setChecked(isStartNotice);
        // With nothing stored, all three defaults are true and the count reaches 3.
        switchOnCount += isStartNotice ? 1 : 0;

        CompoundButton midfeildSwitch = (CompoundButton) findViewCompat(R.id.midfeildSwitch);
        boolean isMidRemind = SpUtil.getBooleanOrDefault("t_attPushPeriod_tenis", true);
        midfeildSwitch.setChecked(isMidRemind);
        switchOnCount += isMidRemind ? 1 : 0;

        CompoundButton finishSwitch = (CompoundButton) findViewCompat(R.id.finishSwitch);
        boolean isFinishRemind = SpUtil.getBooleanOrDefault("t_attPushFinish_tenis", true);
        finishSwitch.setChecked(isFinishRemind);
        switchOnCount += isFinishRemind ? 1 : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_qk;
    }


    @Override
    protected void bindEvent() {
        bindClick(findViewCompat(R.id.titlebar_back));
        // Example: stored values true, false, true give a count of 2. Turning the middle switch on
        // makes it 3 and stores "3/3"; turning it off again returns it to 2.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            int id = buttonView.getId();
            String key = null;
            if (id == R.id.startMatchSwitch) {
                key = "t_attPushStarting_tenis";
            } else if (id == R.id.midfeildSwitch) {
                key = "t_attPushPeriod_tenis";
            } else if (id == R.id.finishSwitch) {
                key = "t_attPushFinish_tenis";
            }
            if (!TextUtils.isEmpty(key))
            {
                SpUtil.putBoolean(key, isChecked);
                switchOnCount += isChecked ? 1 : -1;
                // Saved as display text with a fixed denominator of 3, under its own key, which is
                // also the key carried by the posted event.
                SpUtil.putString("t_attPushSwitchNum_tenis", switchOnCount + "/3");
                LiveEventBus.get(ScoreTennisballSetActivity.KEY_SETTING_EVENT_TENNISBALL).post(
                        new MatchSettingEvent("t_attPushSwitchNum_tenis", 5));
            }
        };
        ((CompoundButton)findViewCompat(R.id.startMatchSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton)findViewCompat(R.id.midfeildSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton)findViewCompat(R.id.finishSwitch)).setOnCheckedChangeListener(listener);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, replacing the transparent status bar and light font from
        // initImmersionBar with white bars and dark font.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }
}
