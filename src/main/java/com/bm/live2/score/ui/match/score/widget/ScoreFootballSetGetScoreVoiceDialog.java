/*
 * Shows a bottom-sheet picker for the football goal sound, checks the option saved under the
 * preference key FOOTBALL_GET_SCORE_VOICE_TYPE, and saves a new choice when one is tapped. The
 * stored value is one of seven string codes such as Voice_Silence or Voice_Win. Each view id maps
 * to one code in both initVoiceChecks and onClick, so the two mappings must be edited together.
 * After saving, the choice is posted on the key_setting_event_football channel and the dialog
 * closes.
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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

/**
 * 得分声音
 */
public class ScoreFootballSetGetScoreVoiceDialog extends Dialog implements View.OnClickListener {

    public ScoreFootballSetGetScoreVoiceDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_tt);

        // Reads, changes and writes back the window attributes so the sheet spans the full width
        // and sits at the bottom, then makes the window background transparent and applies the
        // bottom animation style.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        // Runs after setContentView, because its view lookups need the inflated layout.
        initVoiceChecks();
    }


    private void initVoiceChecks() {
        CheckableTextView tv_voice_silence = findViewById(R.id.tv_voice_silence);
        CheckableTextView tv_voice_default = findViewById(R.id.tv_voice_default);
        CheckableTextView tv_voice_whistle = findViewById(R.id.tv_voice_whistle);
        CheckableTextView tv_voice_tum = findViewById(R.id.tv_voice_tum);
        CheckableTextView tv_voice_broadcast = findViewById(R.id.tv_voice_broadcast);
        CheckableTextView tv_voice_horn = findViewById(R.id.tv_voice_horn);
        CheckableTextView tv_voice_win = findViewById(R.id.tv_voice_win);
        CheckableTextView tv_cancel_selected = findViewById(R.id.tv_cancel_selected);

        tv_voice_silence.setOnClickListener(this);
        tv_voice_default.setOnClickListener(this);
        tv_voice_whistle.setOnClickListener(this);
        tv_voice_tum.setOnClickListener(this);
        tv_voice_broadcast.setOnClickListener(this);
        tv_voice_horn.setOnClickListener(this);
        tv_voice_win.setOnClickListener(this);
        tv_cancel_selected.setOnClickListener(this);

        // A missing preference falls back to Voice_Silence. A stored string that matches none of
        // the seven cases leaves every option unchecked.
        String type = SpUtil.getStringOrDefault("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence");

        switch (type) {
            case "Voice_Silence":
                tv_voice_silence.setChecked(true);
                break;
            case "Voice_Default":
                tv_voice_default.setChecked(true);
                break;
            case "Voice_Whistle":
                tv_voice_whistle.setChecked(true);
                break;
            case "Voice_Tum":
                tv_voice_tum.setChecked(true);
                break;
            case "Voice_Broadcast":
                tv_voice_broadcast.setChecked(true);
                break;
            case "Voice_Horn":
                tv_voice_horn.setChecked(true);
                break;
            case "Voice_Win":
                tv_voice_win.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // This starting value is always replaced by one of the branches below, or the method
        // returns first.
        String select = "Voice_Silence";
        int id = v.getId();
        String oldSelect = SpUtil.getStringOrDefault("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence");
        if (R.id.tv_voice_silence == id) {
            select = "Voice_Silence";
        } else if (R.id.tv_voice_default == id) {
            select = "Voice_Default";
        } else if (R.id.tv_voice_whistle == id) {
            select = "Voice_Whistle";
        } else if (R.id.tv_voice_tum == id) {
            select = "Voice_Tum";
        } else if (R.id.tv_voice_broadcast == id) {
            select = "Voice_Broadcast";
        } else if (R.id.tv_voice_horn == id) {
            select = "Voice_Horn";
        } else if (R.id.tv_voice_win == id) {
            select = "Voice_Win";
        } else if (R.id.tv_cancel_selected == id) {
            dismiss();
            return;
        } else {
            // Any other id re-saves the current choice, so the write, event and toast below still
            // happen with an unchanged value.
            select = oldSelect;
        }

        SpUtil.putString("FOOTBALL_GET_SCORE_VOICE_TYPE", select);
        // Unlike the other football settings dialogs here, the event carries the chosen code
        // itself, for example Voice_Horn, rather than the preference key.
        MatchSettingEvent event = new MatchSettingEvent(select, 1);
        LiveEventBus.get("key_setting_event_football").post(event);
        ToastUtils.show(R.string.r_9);
        dismiss();
    }
}
