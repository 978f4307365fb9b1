/*
 * A bottom-sheet dialog for choosing which match notifications to receive, shared by two sports
 * and told apart by the sportType passed at construction. onCreate sets up the window, reads the
 * saved remind type for that sport and checks the matching option. A tap maps the view to 0, 1 or
 * 2, saves it under that sport's own preference key and posts a MatchSettingEvent on that sport's
 * bus. It then shows a toast and closes. Only the tennis branch also updates the shared
 * ScoreTennisballSet instance.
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

public class ScoreTennisBaseBallSetMatchRemainDialog extends Dialog implements View.OnClickListener {

    // 2 = tennis, 3 = baseball
    private int sportType;

    /**
     * sportType stays fixed for the life of the dialog. With any value other than 2 or 3 the
     * dialog still shows, reads 0 and saves nothing on click.
     */
    public ScoreTennisBaseBallSetMatchRemainDialog(@NonNull Context context, int sportType) {
        super(context, R.style.common_dialog);
        this.sportType = sportType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_ti);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initRemainViews();
    }

    private void initRemainViews() {
        CheckableTextView tvFollow = findViewById(R.id.tv_attention_basketball);
        CheckableTextView tvShutDown = findViewById(R.id.tv_close_basketball);
        CheckableTextView tvAll = findViewById(R.id.tv_all_match);

        tvAll.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvShutDown.setOnClickListener(this);

        // Starting at 0 means an unknown sportType, or no saved value, ends with the all-matches
        // option checked.
        int remindType = 0;
        switch (sportType) {
            case 2:
                remindType = SpUtil.getIntOrDefault("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
                break;
            case 3:
                remindType = SpUtil.getIntOrDefault("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                break;
        }

        // A stored value outside 0 to 2 leaves every option unchecked.
        switch (remindType) {
            case 0:
                // 所有比赛
                tvAll.setChecked(true);
                break;
            case 1:
                // 只显示关注
                tvFollow.setChecked(true);
                break;
            case 2:
                // 关闭所有推送
                tvShutDown.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // 0-所有比赛，1-只显示关注，2-停止所有推送
        int remindType = 1;
        // Because remindType starts at 1 above, a click from a view that matches none of the three
        // ids saves the follow-only setting.
        if (R.id.tv_attention_basketball == v.getId()) {
            remindType = 1;
        } else if (R.id.tv_close_basketball == v.getId()) {
            remindType = 2;
        } else if (R.id.tv_all_match == v.getId()) {
            remindType = 0;
        }

        // Each sport keeps its own preference key and bus channel, and the event's number is 5 for
        // tennis and 3 for baseball. The value is written before the event is posted in both
        // branches.
        switch (sportType) {
            case 2:
                SpUtil.putInt("TENNIS_MATCH_REMIND_TYPE_tenis", remindType);
                Constants.ScoreTennisballSet.instance.setMatchRemindType(remindType);
                LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent("TENNIS_MATCH_REMIND_TYPE_tenis", 5));
                break;
            case 3:
                SpUtil.putInt("BASEBALL_MATCH_REMIND_TYPE_Base", remindType);
                LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent("BASEBALL_MATCH_REMIND_TYPE_Base", 3));
                break;
        }
        ToastUtils.show(R.string.r_9);
        dismiss();
    }
}
