/*
 * Shows a bottom-anchored dialog with two switches, one for match-start and one for match-finish
 * push notices, and keeps them in step with flags stored in MatchNoticeManager. onCreate sets the
 * layout and window, then initViews binds the views and calls refreshSwitches, which loads both
 * stored flags and rebuilds selectedCount and the "n/2" label. Each click toggles a switch, stores
 * its new flag, moves selectedCount by one and stores that count as the push number. Every method
 * that touches the switches needs initViews to have run first.
 */
package com.bm.live2.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.widget.CheckableTextViewCheckbox;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class ScoreEsportPushDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so setCountText can resolve the skinned highlight color.
     */
    private Context context;

    public ScoreEsportPushDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    private TextView pushCountView;
    private CheckableTextViewCheckbox startMatchSwitch;
    private CheckableTextViewCheckbox finishMatchSwitch;

    private void initViews() {
        pushCountView = findViewById(R.id.tv_push_count);
        startMatchSwitch = findViewById(R.id.checktv_startMatchSwitch);
        finishMatchSwitch = findViewById(R.id.checktv_finishMatchSwitch);

        startMatchSwitch.setTitle("比赛开始");
        startMatchSwitch.setSubTitle("赛前5分钟");
        finishMatchSwitch.setTitle("比赛结束");

        // Sets the starting checked states and the count from the stored flags. It runs before the
        // click listeners are attached.
        refreshSwitches();

        startMatchSwitch.setOnClickListener(this);
        finishMatchSwitch.setOnClickListener(this);
    }


    private void setCountText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first character is colored, which is the count digit in "0/2", "1/2" or "2/2".
        // The text is always built as a number plus "/2", so it is never empty.
        builder.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_skin_main_secondary)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pushCountView.setText(builder);
    }

    /**
     * Number of switches that are on, from 0 to 2. refreshSwitches rebuilds it from storage, and
     * onSwitchChanged moves it by one per toggle.
     */
    private int selectedCount = 0;

    private void onSwitchChanged(CheckableTextViewCheckbox button, boolean isChecked) {
        int id = button.getId();
        if (id == R.id.checktv_startMatchSwitch) {
            MatchNoticeManager.setStartPush(isChecked);
        } else if (id == R.id.checktv_finishMatchSwitch) {
            MatchNoticeManager.setFinishPush(isChecked);
        }

        // The count is trusted to follow real toggles. For example, with start on and finish off
        // the count is 1; checking finish makes it 2, stores 2 and shows "2/2".
        selectedCount += isChecked ? 1 : -1;
        MatchNoticeManager.setPushNum(selectedCount);
        setCountText(selectedCount + "/2");
    }

    public String getPushCountText() {
        // Before onCreate has bound the views there is no label, so the method returns "".
        if (pushCountView == null) {
            return "";
        }
        return pushCountView.getText() + "";
    }

    /**
     * Dereferences both switches, so it must only be called after the dialog has been created.
     */
    public void refreshSwitches(){
        this.selectedCount = 0;
        // Each flag counts as 0 or 1. With start on and finish off, the count is 1 + 0 = 1 and the
        // label reads "1/2".
        int startEnabled = MatchNoticeManager.isStartPushEnabled() ? 1 : 0;
        this.startMatchSwitch.setChecked(startEnabled != 0);
        this.selectedCount += startEnabled;
        int finishEnabled = MatchNoticeManager.isFinishPushEnabled() ? 1 : 0;
        this.finishMatchSwitch.setChecked(finishEnabled != 0);
        this.selectedCount += finishEnabled;
        setCountText(selectedCount + "/2");
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckableTextViewCheckbox) {
            CheckableTextViewCheckbox checkbox = (CheckableTextViewCheckbox) v;
            // Toggles first and then reads isChecked, so the stored flag matches the state the
            // user now sees.
            checkbox.toggle();
            onSwitchChanged(checkbox, checkbox.isChecked());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_r);
        // The window is adjusted after setContentView so it sits at the bottom at full width, with
        // a transparent background and the bottom animation.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initViews();
    }
}
