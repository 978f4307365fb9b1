/*
 * Lets the user pick one of three odds display types for football, stored as the string codes 1, 2
 * and 3 under f_index_type. initViews labels the options from StringChartEncrypt constants and
 * checks the stored one. A tap goes through saveIndexType, which saves the code, updates the
 * shared ScoreSetConstant instance and posts a key_setting_event_football event, and then the
 * dialog closes.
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
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class ScoreFootballSetIndexDialog extends Dialog implements View.OnClickListener {

    /**
     * Option views for codes 1, 2 and 3 in that order, assigned in initViews.
     */
    private CheckableTextView ypView;
    private CheckableTextView opView;
    private CheckableTextView dxqView;
    private Context context;

    public ScoreFootballSetIndexDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_tk);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initViews();
    }

    private void initViews() {
        ypView = findViewById(R.id.tv_yp);
        // The option labels are set in code from StringChartEncrypt constants rather than taken
        // from the layout.
        ypView.setText(StringChartEncrypt.rang_q_zhi_s);
        opView = findViewById(R.id.tv_op);
        opView.setText(StringChartEncrypt.ou_z_z_sh);
        dxqView = findViewById(R.id.tv_dxq);
        dxqView.setText(StringChartEncrypt.da_x_zh_sh);

        opView.setOnClickListener(this::onClick);
        ypView.setOnClickListener(this::onClick);
        dxqView.setOnClickListener(this::onClick);

        // Code 1 is the default when nothing is stored. An unknown code leaves no option checked.
        String indexType = SpUtil.getStringOrDefault("f_index_type", "1");
        switch (indexType) {
            case "1":
                ypView.setChecked(true);
                break;
            case "2":
                opView.setChecked(true);
                break;
            case "3":
                dxqView.setChecked(true);
                break;
        }
    }

    /**
     * Writes the preference and the in-memory odds type before posting, so a receiver that reads
     * either one when the event arrives sees the new code. The event carries the key name
     * f_index_type, not the value.
     */
    public void saveIndexType(final String indexType) {
        SpUtil.putString("f_index_type", indexType);
        Constants.ScoreSetConstant.INSTANCE.setOddsType(indexType);
        MatchSettingEvent event = new MatchSettingEvent("f_index_type", 1);
        LiveEventBus.get("key_setting_event_football").post(event);
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the three views falls through to code 1, and that code is
        // still saved.
        String indexType = "1";
        int id = v.getId();
        if (R.id.tv_yp == id) {
            indexType = "1";
        } else if (R.id.tv_op == id) {
            indexType = "2";
        } else if (R.id.tv_dxq == id) {
            indexType = "3";
        }
        saveIndexType(indexType);
        ToastUtils.show(R.string.r_9);
        dismiss();
    }
}
