/*
 * Bottom-sheet dialog for the basketball match-reminder mode, with five options. When it opens, it
 * checks the option for the int stored under "BASKETBALL_MATCH_REMIND_TYPE_basket", which is 3
 * when unset. A tap maps the view to its code and writes the code to preferences and to
 * Constants.ScoreBasketballSet. It then posts a MatchSettingEvent with code 2 on
 * "key_setting_event_basketball", shows a toast and closes the dialog.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

public class ScoreBasketballSetMatchRemainDialog extends Dialog implements View.OnClickListener {
    public ScoreBasketballSetMatchRemainDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initRemind() {
        CheckableTextView remindDefaultSetupView = findViewById(R.id.tv_default_setup);
        CheckableTextView remindHotSetupView = findViewById(R.id.tv_hot_setup);
        CheckableTextView remindFollowView = findViewById(R.id.tv_attention);
        CheckableTextView remindAllView = findViewById(R.id.tv_all);
        CheckableTextView remindCloseView = findViewById(R.id.tv_close);
        remindDefaultSetupView.setOnClickListener(this);
        remindHotSetupView.setOnClickListener(this);
        remindFollowView.setOnClickListener(this);
        remindAllView.setOnClickListener(this);
        remindCloseView.setOnClickListener(this);
        // 0: all, 1: followed, 2: off, 3: default, 4: hot
        int remindType = SpUtil.getIntOrDefault("BASKETBALL_MATCH_REMIND_TYPE_basket", 3);
        // Values outside 0..4 leave every option unchecked.
        switch (remindType) {
            case 0:
                remindAllView.setChecked(true);
                break;
            case 1:
                remindFollowView.setChecked(true);
                break;
            case 2:
                remindCloseView.setChecked(true);
                break;
            case 3:
                remindDefaultSetupView.setChecked(true);
                break;
            case 4:
                remindHotSetupView.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Codes do not follow the on-screen order, and an unmatched id keeps this initial 1, the
        // followed mode. Worked example: tapping tv_hot_setup stores 4, and when the dialog
        // reopens, case 4 checks the hot option.
        int value = 1;
        if (R.id.tv_attention == id) {
            value = 1;
        } else if (R.id.tv_close == id) {
            value = 2;
        } else if (R.id.tv_all == id) {
            value = 0;
        } else if (R.id.tv_default_setup == id) {
            value = 3;
        } else if (R.id.tv_hot_setup == id) {
            value = 4;
        }
        SpUtil.putInt("BASKETBALL_MATCH_REMIND_TYPE_basket", value);
        // Keeps the shared in-memory setting in step with the stored one.
        Constants.ScoreBasketballSet.instance.setMatchRemindType(value);
        // Posted last, after both copies hold the new value.
        LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent("BASKETBALL_MATCH_REMIND_TYPE_basket", 2));
        ToastUtils.show(R.string.setting_saved);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_match_remind);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置窗口背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        // 设置弹窗动画
        window.setWindowAnimations(R.style.dialog_bottom);
        // Must come after setContentView, because initRemind looks up all five option views by id.
        initRemind();
    }
}
