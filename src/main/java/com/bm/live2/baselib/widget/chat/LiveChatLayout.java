/*
 * Chat input bar that swaps the send button for the gift and VIP buttons based on input state.
 * Keyboard and emoji-panel toggles from the parent layout schedule a delayed visibility check and
 * show or hide the color list. Logged-in users get an empty, focusable field. Guests get a
 * non-focusable, colored prompt, and tapping it opens the login screen. initViews runs the parent
 * setup and then applies this prompt, so the inherited views exist before updateInputHint touches
 * inputEt.
 */
package com.bm.live2.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.R;
import com.bm.live2.common.manager.LoginManager;

public class LiveChatLayout extends MatchChatLayout {

    /********************************** 构造函数 start ****************************/

    public LiveChatLayout(@NonNull Context context) {
        super(context);
    }

    public LiveChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /********************************** 构造函数 end ****************************/

    /********************************** 业务代码 start ****************************/

    private void scheduleVisibilityUpdate() {
        // The update is posted and runs 200 ms later on the UI thread, so it reads keyboard and
        // panel state after the toggle callback has returned. Rapid toggles queue several runs,
        // but each one reads the current state, so the last run decides.
        postDelayed(this::updateVisibility, 200);
    }

    /**
     * While the keyboard or emoji panel is open, only send is shown. When both are closed, send
     * stays visible only if there is typed text; otherwise gift and VIP return.
     */
    private void updateVisibility() {
        if (isKeyboardVisible() || isEmojiPanelShown()) {
            sendLayout.setVisibility(VISIBLE);
            giftLayout.setVisibility(GONE);
            vipLayout.setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(getInputContent())) {
                sendLayout.setVisibility(GONE);
                giftLayout.setVisibility(VISIBLE);
                vipLayout.setVisibility(VISIBLE);
            } else {
                sendLayout.setVisibility(VISIBLE);
                giftLayout.setVisibility(GONE);
                vipLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onInputPanelToggled(boolean visible) {
        super.onInputPanelToggled(visible);
        scheduleVisibilityUpdate();
        // The color list is hidden only when both the input panel and the keyboard are closed.
        // onKeyboardToggled applies the mirror check, so closing one of them while the other is
        // open keeps the list.
        if (visible) {
            showColorList();
        } else {
            if (!isKeyboardVisible()) {
                hideColorList();
            }
        }
    }

    @Override
    protected void onKeyboardToggled(boolean visible) {
        super.onKeyboardToggled(visible);
        scheduleVisibilityUpdate();
        if (visible) {
            showColorList();
        } else {
            if (!isEmojiPanelShown()) {
                hideColorList();
            }
        }
    }

    /**
     * 更新提示输入区
     */
    public void updateInputHint() {
        // A logged-in user gets a cleared, focusable, start-aligned field with the selected color.
        // Any typed text is discarded on each call.
        if (LoginManager.getUserInfo() != null) {
            inputEt.setText("");
            inputEt.setHint("说点有爱的评论~");
            applySelectedColor();
            inputEt.setFocusable(true);
            inputEt.setFocusableInTouchMode(true);
            inputEt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            inputEt.setHint("");
            // The first two characters are gold and underlined and the rest are grey. The resource
            // string must be at least two characters long, or setSpan throws.
            final SpannableString ss = new SpannableString(getContext().getString(R.string.d_5));
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#dead5b")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEt.setText(ss);
            inputEt.setGravity(Gravity.CENTER);
            // Making the guest field non-focusable keeps the keyboard from opening, so a tap
            // reaches the click listener instead.
            inputEt.setFocusable(false);
            inputEt.setFocusableInTouchMode(false);
        }
        // A new listener replaces the old one on every call. It checks login state when clicked,
        // so a user who logs in later is not sent to the login screen.
        inputEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getUserInfo() == null) {
                    if (getContext() != null) {
                        // The context must be an Activity, or the cast throws ClassCastException.
                        // The login screen is started for a result with request code 3000, which
                        // is delivered to that Activity.
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) getContext(), 3000);
                    }
                }
            }
        });
    }

    public String getCurrentSeletColor() {
        // Returns an empty string when no color has been selected.
        if (selectedColor != null) {
            return selectedColor.getValue();
        } else {
            return "";
        }
    }

    /********************************** 业务代码 end ****************************/

    /********************************** 业务暴露方法 start ****************************/

    public void setOnGiftBtClickListener(OnClickListener listener) {
        // Setting the gift listener also forces gift mode (send hidden, gift shown) without
        // changing the VIP button.
        if (giftIcon != null) {
            giftIcon.setOnClickListener(listener);
        }
        sendLayout.setVisibility(GONE);
        giftLayout.setVisibility(VISIBLE);
    }

    public void setOnVipBtnClickListener(OnClickListener listener) {
        // If vipLayout is null, only the send button is hidden.
        if (vipLayout != null) {
            vipLayout.setOnClickListener(listener);
            vipLayout.setVisibility(VISIBLE);
        }
        sendLayout.setVisibility(GONE);
    }

    /********************************** 业务暴露方法 end ****************************/


    /********************************** 生命周期方法 start ****************************/

    @Override
    protected void initViews() {
        super.initViews();
        updateInputHint();
        // The report icon is always hidden in this layout when it exists.
        if (reportIcon != null) {
            reportIcon.setVisibility(GONE);
        }
    }

    /********************************** 生命周期方法 end ****************************/
}
