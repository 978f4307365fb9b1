/*
 * Shows a bottom sheet for choosing between two list layouts and marks the current choice from
 * MatchNoticeManager when created. Tapping either option stores the new flag, posts it as a
 * Boolean on the LiveEventBus key "KEY_change_esport_Typesetting" and dismisses. The close option
 * only dismisses.
 */
package com.bm.live2.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.widget.CheckableTextView;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class ScoreESportSetTypeSettingDialog extends Dialog implements View.OnClickListener {

    public ScoreESportSetTypeSettingDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        CheckableTextView tvProfession = findViewById(R.id.tv_profession);
        CheckableTextView tvNormal = findViewById(R.id.tv_normal);
        CheckableTextView tvClose = findViewById(R.id.tv_close);

        tvProfession.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        // A true flag marks tv_profession and false marks tv_normal, so exactly one of the two
        // options starts checked.
        if (MatchNoticeManager.isListTypesetting()) {
            tvProfession.setChecked(true);
        } else {
            tvNormal.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_close == id) {
            dismiss();
            return;
        } else {
            // Any id other than tv_normal counts as the tv_profession choice and gives true;
            // tv_normal gives false.
            boolean defaultPush = R.id.tv_normal != id;

            MatchNoticeManager.setListTypesetting(defaultPush);
            // Observers receive the same boolean that was just stored.
            LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(defaultPush);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs last, after the layout is set, because it looks up the three options in
        // it.
        setContentView(R.layout.i_u);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initViews();
    }
}
