/*
 * Presents a three-option language picker and stores the choice as an int code: 1 for tv_simple, 2
 * for tv_traditional and 3 for tv_english. The f_language preference decides which option starts
 * checked. A tap hands the new code to MatchHelper.setLanguageForAllSports, shows a toast and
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
import com.bm.live2.score.common.utils.MatchHelper;
import com.player.util.ToastUtils;

/**
 * 设置语言
 */
public class ScoreFootballSetLanguageDialog extends Dialog implements View.OnClickListener {

    public ScoreFootballSetLanguageDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_t1);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initLanguageChecks();
    }


    private void initLanguageChecks() {
        CheckableTextView tv_simple = findViewById(R.id.tv_simple);
        CheckableTextView tv_traditional = findViewById(R.id.tv_traditional);
        CheckableTextView tv_english = findViewById(R.id.tv_english);

        tv_simple.setOnClickListener(this);
        tv_traditional.setOnClickListener(this);
        tv_english.setOnClickListener(this);


        // Defaults to 1 when unset. Any other stored value leaves all three options unchecked.
        int language = SpUtil.getIntOrDefault("f_language", 1);
        switch (language) {
            case 1:
                tv_simple.setChecked(true);
                break;
            case 2:
                tv_traditional.setChecked(true);
                break;
            case 3:
                tv_english.setChecked(true);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // An unmatched id keeps code 1.
        int select = 1;
        int id = v.getId();
        if (R.id.tv_simple == id) {
            select = 1;
        } else if (R.id.tv_traditional == id) {
            select = 2;
        } else if (R.id.tv_english == id) {
            select = 3;
        }
        // This class does not write f_language or post an event itself. This call is the only
        // effect the choice has here.
        MatchHelper.setLanguageForAllSports(select);
        ToastUtils.show(R.string.r_9);
        dismiss();
    }
}
