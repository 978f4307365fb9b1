/*
 * Centered dialog that shows two publishing-rule lines, built from fixed Chinese text joined with
 * StringChartEncrypt fragments, and closes when the close icon is tapped.
 */
package com.bm.live2.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.information.R;

public class MaterialPublishTipDialog extends Dialog {
    public MaterialPublishTipDialog(@NonNull Context context) {
        // Uses the shared common_dialog theme unless a caller passes another one.
        this(context, R.style.common_dialog);
    }

    public MaterialPublishTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material_publish_tip);

        // The gravity is set after setContentView, so the window's attributes already exist when
        // they are changed.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        ((TextView) findViewById(R.id.tv_dxq)).setText("选择一场比赛，" + StringChartEncrypt.rang_q + "、" + StringChartEncrypt.getDxq() + StringChartEncrypt.play + "须单选，" + StringChartEncrypt.sh_p_fu + "游戏可以双选，任一选项的" + StringChartEncrypt.hbl + "必须≥1.40");

        ((TextView) findViewById(R.id.tv_dxq2)).setText("选择两场比赛，" + StringChartEncrypt.rang_q + "、" + StringChartEncrypt.getDxq() + StringChartEncrypt.play + "须单选，" + StringChartEncrypt.sh_p_fu + "游戏可以双选，任意组合的" + StringChartEncrypt.hbl + "必须≥2.00");


        // Tapping the close icon only dismisses the dialog; it passes back no result.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
