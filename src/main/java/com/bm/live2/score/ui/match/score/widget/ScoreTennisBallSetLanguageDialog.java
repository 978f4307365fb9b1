/*
 * A full-width dialog pinned to the bottom of the screen that lets the user pick one of three
 * language codes. When it is created it inflates its layout, sets up the window and marks the
 * saved choice as checked. A tap on any option turns the view id into a code from 1 to 3 and
 * passes it to MatchHelper, which, as its name says, applies it to all sports. It then shows a
 * toast and closes. The dialog keeps no state of its own between these steps.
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
import com.bm.live2.score.common.utils.MatchHelper;
import com.player.util.ToastUtils;

public class ScoreTennisBallSetLanguageDialog extends Dialog implements View.OnClickListener{
    /**
     * Uses the shared common_dialog theme; all view work waits until onCreate.
     */
    public ScoreTennisBallSetLanguageDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_t1);
        // Gravity BOTTOM with MATCH_PARENT width makes the dialog span the bottom edge, and the
        // transparent window background leaves the layout to draw its own shape.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initLanguageViews();
    }


    private void initLanguageViews() {
        CheckableTextView tvSimple = findViewById(R.id.tv_simple);
        CheckableTextView tvTraditional = findViewById(R.id.tv_traditional);
        CheckableTextView tvEnglish = findViewById(R.id.tv_english);

        tvSimple.setOnClickListener(this);
        tvTraditional.setOnClickListener(this);
        tvEnglish.setOnClickListener(this);

        // With nothing saved the code is 1, so the first open checks the simplified option; a
        // stored value other than 1, 2 or 3 leaves all three options unchecked.
        int lang = SpUtil.getIntOrDefault("t_language_tenis", 1);

        switch (lang) {
            case 1:
                // 简体
                tvSimple.setChecked(true);
                break;
            case 2:
                // 繁体
                tvTraditional.setChecked(true);
                break;
            case 3:
                // 英语
                tvEnglish.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Starting at 1 means a click from a view whose id matches none of the three falls back to
        // the first code.
        int lang = 1;
        if (R.id.tv_simple == v.getId()) {
            lang = 1;
        } else if (R.id.tv_traditional == v.getId()) {
            lang = 2;
        } else if (R.id.tv_english == v.getId()) {
            lang = 3;
        }
        // The dialog does not save the code itself; storing and applying it is left to the helper.
        MatchHelper.setLanguageForAllSports(lang);

        // The confirmation toast comes first, then dismiss, so each tap applies a choice once and
        // closes the sheet.
        ToastUtils.show(R.string.r_9);
        dismiss();
    }
}
