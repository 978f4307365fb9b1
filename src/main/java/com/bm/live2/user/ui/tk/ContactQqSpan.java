/*
 * Clickable text span that reloads the contact QQ through the activity's view model and draws in
 * its own colour without underline. Both color and activity must be set before it is drawn or
 * clicked.
 */
package com.bm.live2.user.ui.tk;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class ContactQqSpan extends ClickableSpan{

    int color;
    BallTkBuyActivity activity;

    @Override
    public void onClick(@NonNull View widget) {
        //重新加载去拿qq
        activity.viewModel.loadContactQq();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (ds != null){
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
