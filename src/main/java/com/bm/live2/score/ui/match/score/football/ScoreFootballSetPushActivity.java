/*
 * Lets the user turn six football push-notification switches on or off, stores each one as a
 * boolean preference and keeps a running count of how many are on. initView reads every
 * preference, with on as the default, sets the matching switch and adds one to switchCount for
 * each switch that is on. bindEvent gives all six switches one shared listener. Each toggle writes
 * its own preference, moves the count up or down, stores the count as an "n/6" string and posts a
 * MatchSettingEvent on the football settings channel.
 */
package com.bm.live2.score.ui.match.score.football;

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

public class ScoreFootballSetPushActivity extends SystemBarActivity {

    /**
     * Number of switches that are on. initView seeds it from the stored states and onSwitchChanged
     * adjusts it by one per toggle; it is the numerator of the stored "n/6" summary.
     */
    private int switchCount = 0;

    @Override
    protected void initData() {
    }

    /**
     * Maps the changed switch to its preference key by view id. An id outside the six leaves key
     * null, and then nothing is stored, counted or posted.
     */
    private void onSwitchChanged(CompoundButton v, boolean checked) {
        String key = null;
        int id = v.getId();
        if (id == R.id.liveupSwitch) {
            key = "f_attPushLiveup";
        } else if (id == R.id.startMatchSwitch) {
            key = "f_attPushStart";
        } else if (id == R.id.midfeildSwitch) {
            key = "f_attPushMidfield";
        } else if (id == R.id.finishSwitch) {
            key = "f_attPushFinish";
        } else if (id == R.id.scoreSwitch) {
            key = "f_attPushScore";
        } else if (id == R.id.redcardSwitch) {
            key = "f_attPushRedcard";
        }
        if (!TextUtils.isEmpty(key)) {
            SpUtil.putBoolean(key, checked);
            // Incremental update, for example turning one switch off while five are on gives 5 - 1
            // = 4 and stores the string "4/6".
            switchCount += checked ? 1 : -1;
            SpUtil.putString("f_attPushSwitchNum", switchCount + "/6");
            // The summary string is written on the line above, before this post, so a receiver
            // that reads the key carried by the event finds the new value.
            LiveEventBus.get("key_setting_event_football")
                    .post(new MatchSettingEvent("f_attPushSwitchNum", 1));
        }
    }

    @Override
    protected void bindEvent() {
        bindClick(findViewCompat(R.id.titlebar_back));
        // One listener serves all six switches; onSwitchChanged tells them apart by view id.
        CompoundButton.OnCheckedChangeListener changeListener = (v, isChecked) -> onSwitchChanged(v, isChecked);
        ((CompoundButton) findViewCompat(R.id.liveupSwitch)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton) findViewCompat(R.id.startMatchSwitch)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton) findViewCompat(R.id.midfeildSwitch)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton) findViewCompat(R.id.finishSwitch)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton) findViewCompat(R.id.scoreSwitch)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton) findViewCompat(R.id.redcardSwitch)).setOnCheckedChangeListener(changeListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_19;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        TextView titlebar_title = (TextView) findViewCompat(R.id.titlebar_title);
        titlebar_title.setText(getString(R.string.f_t));
        findViewCompat(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        // A switch whose preference has never been written counts as on, so with no stored values
        // all six are checked and switchCount reaches 6.
        boolean liveup = SpUtil.getBooleanOrDefault("f_attPushLiveup", true);
        ((CompoundButton) findViewCompat(R.id.liveupSwitch)).setChecked(liveup);
        switchCount += liveup ? 1 : 0;
        boolean start = SpUtil.getBooleanOrDefault("f_attPushStart", true);
        ((CompoundButton) findViewCompat(R.id.startMatchSwitch)).setChecked(start);
        switchCount += start ? 1 : 0;
        boolean midfield = SpUtil.getBooleanOrDefault("f_attPushMidfield", true);
        ((CompoundButton) findViewCompat(R.id.midfeildSwitch)).setChecked(midfield);
        switchCount += midfield ? 1 : 0;
        boolean finish = SpUtil.getBooleanOrDefault("f_attPushFinish", true);
        ((CompoundButton) findViewCompat(R.id.finishSwitch)).setChecked(finish);
        switchCount += finish ? 1 : 0;
        boolean score = SpUtil.getBooleanOrDefault("f_attPushScore", true);
        ((CompoundButton) findViewCompat(R.id.scoreSwitch)).setChecked(score);
        switchCount += score ? 1 : 0;
        boolean redcard = SpUtil.getBooleanOrDefault("f_attPushRedcard", true);
        ((CompoundButton) findViewCompat(R.id.redcardSwitch)).setChecked(redcard);
        switchCount += redcard ? 1 : 0;
    }

    @Override
    protected void processClick(View v) {
        // The back arrow is the only click bound in bindEvent, so it is the only one handled here.
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }
}
