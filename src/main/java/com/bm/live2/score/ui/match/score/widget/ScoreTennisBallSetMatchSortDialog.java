/*
 * A bottom-sheet dialog with two options, sort by time or sort by league, for the tennis match
 * list. onCreate sets up the window and checks the option that matches the saved boolean. A tap
 * records the choice in a fixed order: first the shared ScoreTennisballSet instance, then
 * preferences under t_matchSort_tenis. It then posts an event on the tennis settings bus so
 * listeners can react, shows a toast and closes.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.widget.CheckableTextView;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class ScoreTennisBallSetMatchSortDialog extends Dialog implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_tz);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initSortViews();
    }

    private void initSortViews() {
        CheckableTextView tvTime = findViewById(R.id.tv_time);
        CheckableTextView tvLeague = findViewById(R.id.tv_league);

        tvTime.setOnClickListener(this);
        tvLeague.setOnClickListener(this);

        // Defaults to false, so with nothing saved the league option is the one checked.
        boolean isSortByTime = SpUtil.getBooleanOrDefault("t_matchSort_tenis", false);
        if (isSortByTime) {
            tvTime.setChecked(true);
        } else {
            tvLeague.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than tv_time counts as league sorting, so only these two states can be
        // stored.
        boolean isSortByTime = R.id.tv_time == v.getId();
        Constants.ScoreTennisballSet.instance.setEnabled(isSortByTime);
        SpUtil.putBoolean("t_matchSort_tenis", isSortByTime);

        // The event carries the preference key plus the number 5, the same pair the remind dialog
        // posts for tennis. It is posted only after the new value is set on the instance and in
        // preferences.
        MatchSettingEvent event = new MatchSettingEvent("t_matchSort_tenis", 5);
        LiveEventBus.get("key_setting_event_tennisball").post(event);

        ToastUtils.show(R.string.r_9);
        dismiss();
    }

    /**
     * Same common_dialog theme as the other setting dialogs; views are bound later in onCreate.
     */
    public ScoreTennisBallSetMatchSortDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }
}
