/*
 * Lets the user choose which football matches trigger reminders, stored as an int under
 * f_football_match_remind. The codes do not follow the order in which the views are looked up: 0
 * is tv_all, 1 tv_attention, 2 tv_close, 3 tv_default_setup and 4 tv_hot_setup. The same mapping
 * appears in both initRemindChecks and onClick. A tap saves the code to the preference and to the
 * shared ScoreSetConstant instance, posts a key_setting_event_football event, shows a toast and
 * closes the dialog.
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

public class ScoreFootballSetMatchRemainDialog extends Dialog implements View.OnClickListener {

    public ScoreFootballSetMatchRemainDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_tq);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initRemindChecks();
    }


    private void initRemindChecks() {
        CheckableTextView tv_default_setup = findViewById(R.id.tv_default_setup);
        CheckableTextView tv_hot_setup = findViewById(R.id.tv_hot_setup);
        CheckableTextView tv_attention = findViewById(R.id.tv_attention);
        CheckableTextView tv_all = findViewById(R.id.tv_all);
        CheckableTextView tv_close = findViewById(R.id.tv_close);

        tv_default_setup.setOnClickListener(this);
        tv_hot_setup.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_close.setOnClickListener(this);


        // With nothing stored, code 3 checks tv_default_setup. Values outside 0 to 4 leave every
        // option unchecked.
        final int remind = SpUtil.getIntOrDefault("f_football_match_remind", 3);
        switch (remind) {
            case 0:
                tv_all.setChecked(true);
                break;
            case 1:
                tv_attention.setChecked(true);
                break;
            case 2:
                tv_close.setChecked(true);
                break;
            case 3:
                tv_default_setup.setChecked(true);
                break;
            case 4:
                tv_hot_setup.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the same default as the read in initRemindChecks, so an unmatched id selects the
        // default option and still saves it.
        int select = 3; // 默认3
        int id = v.getId();
        if (R.id.tv_all == id) {
            select = 0;
        } else if (R.id.tv_attention == id) {
            select = 1;
        } else if (R.id.tv_close == id) {
            select = 2;
        } else if (R.id.tv_default_setup == id) {
            select = 3;
        } else if (R.id.tv_hot_setup == id) {
            select = 4;
        }

        // The preference and the in-memory value are both updated before posting. The event
        // carries only the key name, and the new value is already in both stores when it arrives.
        SpUtil.putInt("f_football_match_remind", select);
        Constants.ScoreSetConstant.INSTANCE.setFootballMatchRemind(select);
        MatchSettingEvent event = new MatchSettingEvent("f_football_match_remind", 1);
        LiveEventBus.get("key_setting_event_football").post(event);
        ToastUtils.show(R.string.r_9);
        dismiss();
    }
}
