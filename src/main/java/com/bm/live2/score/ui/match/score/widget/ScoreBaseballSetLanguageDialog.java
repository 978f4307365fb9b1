/*
 * Bottom-sheet dialog for picking the score display language. When it opens, it checks the option
 * stored under "base_t_language_Base". A tap on any option passes the matching code to
 * MatchHelper.setLanguageForAllSports, shows a saved toast and closes the dialog. onCreate must
 * inflate the layout before initLanguage runs, because initLanguage looks up the option views by
 * id.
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
import com.bm.live2.score.common.utils.MatchHelper;
import com.player.util.ToastUtils;

public class ScoreBaseballSetLanguageDialog extends Dialog implements View.OnClickListener {
    public ScoreBaseballSetLanguageDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Also attaches the click listeners, so no option reacts to taps until this has run.
     */
    private void initLanguage() {
        CheckableTextView languageSimpleView = findViewById(R.id.tv_simple);
        CheckableTextView languageTraditionalView = findViewById(R.id.tv_traditional);
        CheckableTextView languageEnglishView = findViewById(R.id.tv_english);
        languageSimpleView.setOnClickListener(this);
        languageTraditionalView.setOnClickListener(this);
        languageEnglishView.setOnClickListener(this);
        // 1: simplified, 2: traditional, 3: English
        int language = SpUtil.getIntOrDefault("base_t_language_Base", 1);
        // A stored value outside 1..3 leaves all three options unchecked.
        switch (language) {
            case 1:
                languageSimpleView.setChecked(true);
                break;
            case 2:
                languageTraditionalView.setChecked(true);
                break;
            case 3:
                languageEnglishView.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Any other clicked id falls back to 1, simplified.
        int value = 1;

        int id = view.getId();
        if (R.id.tv_simple == id) {
            value = 1;
        } else if (R.id.tv_traditional == id) {
            value = 2;
        } else if (R.id.tv_english == id) {
            value = 3;
        }
        // The dialog writes nothing to preferences itself; the chosen value changes only through
        // this helper.
        MatchHelper.setLanguageForAllSports(value);
        ToastUtils.show(R.string.setting_saved);
        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_language);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchored to the bottom edge and stretched to the full screen width, so the dialog
        // appears as a sheet.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置窗口背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        // 设置弹窗动画
        window.setWindowAnimations(R.style.dialog_bottom);
        // Runs after setContentView; before that, findViewById would return null for the option
        // views.
        initLanguage();
    }
}
