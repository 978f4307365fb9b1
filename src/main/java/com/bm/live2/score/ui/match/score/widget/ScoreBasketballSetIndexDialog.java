/*
 * Bottom-sheet dialog for choosing which odds index is shown. It offers three options, labelled
 * with StringChartEncrypt constants, and stores the choice as the string "1", "2" or "3" under
 * "f_index_type", with "1" as the default. A tap writes the code to preferences and to
 * Constants.ScoreSetConstant, posts a MatchSettingEvent with code 1 on the
 * "key_setting_event_football" channel, shows a saved toast and dismisses the dialog.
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
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class ScoreBasketballSetIndexDialog extends Dialog implements View.OnClickListener {
    public ScoreBasketballSetIndexDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Option views assigned in initViews, standing for the codes "1", "2" and "3" in that order.
     */
    private CheckableTextView handicapView;
    private CheckableTextView europeanView;
    private CheckableTextView totalView;

    private void initViews() {
        handicapView = findViewById(R.id.tv_rf);
        europeanView = findViewById(R.id.tv_oz);
        totalView = findViewById(R.id.tv_zf);

        // All three labels end with the same StringChartEncrypt.zh_sh suffix.
        handicapView.setText(StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh);
        europeanView.setText("欧洲" + StringChartEncrypt.zh_sh);
        totalView.setText("总分" + StringChartEncrypt.zh_sh);


        handicapView.setOnClickListener(this);
        europeanView.setOnClickListener(this);
        totalView.setOnClickListener(this);

        String indexType = SpUtil.getStringOrDefault("f_index_type", "1");
        // A stored string other than the three codes leaves every option unchecked.
        switch (indexType) {
            case "1":
                handicapView.setChecked(true);
                break;
            case "2":
                europeanView.setChecked(true);
                break;
            case "3":
                totalView.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // An unmatched view id keeps the fallback "1", so the first option is saved.
        String value = "1";
        if (R.id.tv_rf == id) {
            value = "1";
        } else if (R.id.tv_oz == id) {
            value = "2";
        } else if (R.id.tv_zf == id) {
            value = "3";
        }
        SpUtil.putString("f_index_type", value);
        // Preferences and the shared constant receive the same string, so code reading either one
        // gets the same choice.
        Constants.ScoreSetConstant.instance.setOddsType(value);
        // Posted after both values are written, so listeners handling the event see the new index
        // type.
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_index_type", 1));
        ToastUtils.show(R.string.setting_saved);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_index);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置窗口背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        // 设置弹窗动画
        window.setWindowAnimations(R.style.dialog_bottom);
        // Must follow setContentView, because initViews looks up the option views by id.
        initViews();
    }
}
