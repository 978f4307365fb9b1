/*
 * Bottom-sheet dialog for choosing whether matches are sorted by time or by league. When it opens,
 * it reflects the boolean "base_t_matchSort_Base", which is false (meaning league) when unset. A
 * tap writes the choice to Constants.ScoreBaseballSet and to preferences, then posts a
 * MatchSettingEvent on the "key_setting_event_baseball" channel and closes the dialog.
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

public class ScoreBaseballSetMatchSortDialog extends Dialog implements View.OnClickListener {
    private void initSortState() {
        CheckableTextView timeSort = findViewById(R.id.tv_time);
        CheckableTextView areaSort = findViewById(R.id.tv_league);
        timeSort.setOnClickListener(this);
        areaSort.setOnClickListener(this);
        // Exactly one of the two options ends up checked, with league as the fallback.
        boolean isSortByTime = SpUtil.getBooleanOrDefault("base_t_matchSort_Base", false);
        if (isSortByTime) {
            timeSort.setChecked(true);
        } else {
            areaSort.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the time option yields true; any other view, including the league option, stores
        // false.
        boolean value = R.id.tv_time == id;
        Constants.ScoreBaseballSet.instance.setEnabled(value);
        SpUtil.putBoolean("base_t_matchSort_Base", value);
        // Posted after both the in-memory value and the stored value are updated, so listeners
        // reacting to the event see the new choice.
        LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent("base_t_matchSort_Base", 3));
        ToastUtils.show(R.string.setting_saved);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_match_sort);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置窗口背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        // 设置弹窗动画
        window.setWindowAnimations(R.style.dialog_bottom);
        // Needs the layout set just above, because it looks up both options by id.
        initSortState();
    }

    public ScoreBaseballSetMatchSortDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }
}
