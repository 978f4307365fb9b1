/*
 * Centered dialog that lists the commission rules for paid plans by expert level, and closes only
 * through its close icon or other standard dialog cancellation.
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

/**收费方案提成规则说明*/
public class MaterialSpecialRuleDialog extends Dialog {

    public MaterialSpecialRuleDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material_special_rule);

        Window window = getWindow();
        // Touching outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
        // If reading or setting the window attributes throws, the exception is printed and the
        // dialog keeps its theme's default placement and size.
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width wraps the content, so the dialog is as wide as its text layout and not
            // full-screen.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The close icon's id here is ivClose, which is not the same as the iv_close id used in
        // the other dialog.
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);

        ((TextView) findViewById(R.id.tv_1)).setText(
                "·初级专家无法发布收费方案，用户不抽成；\n" +
                        "\n·中级专家发布的收费方案用户可提成方案金额50%；\n" +
                "\n·高级专家发布的收费方案用户可提成方案金额60%；\n" +
                "\n·资深专家发布的收费方案用户可提成方案金额的70%；\n" +
                "\n·媒体大咖、退役球员、专业彩民发布的收费方案用户可提成方案金额的70%。\n" +
                "\n注：(不中"+StringChartEncrypt.fh+"球钻的方案当"+StringChartEncrypt.hong_d+"时，用户获得相应提成，黑单时用户支付的球钻"+StringChartEncrypt.fh+"到用户账户)");
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
