/*
 * Shows a centered, full-width dialog with a chat user's avatar and shortened nickname. When the
 * constructor's type equals adminType, it also offers device-ban and IP-ban toggle buttons. The
 * constructor only stores its arguments; onCreate builds the window and views and binds the user.
 * Button clicks pass the same ChatUserInfo to the registered OnActionListener, which decides what
 * the toggle does.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;

public class MatchChatAdminDialog extends Dialog {

    /**
     * Static and mutable, so it is shared by all instances. A dialog's type must equal it for the
     * ban buttons to be set up.
     */
    public static int adminType = 1;

    private Context context;

    private ImageView avatarImage;

    private TextView nameText;

    private TextView leftButton;

    private TextView rightButton;

    private OnActionListener listener;

    private int type;

    private ChatUserInfo userInfo;

    /**
     * userInfo and type must be given here because bindUser reads them during onCreate; nothing
     * rebinds them later.
     */
    public MatchChatAdminDialog(@NonNull Context context, ChatUserInfo userInfo, int type) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.userInfo = userInfo;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_n);
        // Any exception during window setup or binding is printed and swallowed, so the dialog
        // still shows with whatever was set up before the failure.
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // MATCH_PARENT width with CENTER gravity leaves only vertical centering to take
            // effect.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        avatarImage = findViewById(R.id.iv_avatar);
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        nameText = findViewById(R.id.tv_name);
        leftButton = findViewById(R.id.bt_left);
        rightButton = findViewById(R.id.bt_right);
        bindUser(userInfo);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void bindUser(ChatUserInfo userInfo) {
        // A null user leaves the name, avatar and buttons as the layout defines them.
        if (userInfo == null) {
            return;
        }

        try {
            // The nickname is shortened by SubStringUtil with a limit of 7.
            nameText.setText(SubStringUtil.truncateWithEllipsis(userInfo.getNickname(), 7));
            ImgLoadUtil.loadWithDefaultHolder(context, userInfo.getHeadImgUrl(), avatarImage);
            // For any other type the buttons keep the layout's text and background and get no
            // click handlers.
            if (type == adminType) {
                leftButton.setBackgroundResource(R.drawable.f_a);
                // The labels reflect the current ban state: a device that is already banned offers
                // the lift instead.
                leftButton.setText(userInfo.isBanDevice() ? "解禁设备" : "禁设备");
                rightButton.setBackgroundResource(R.drawable.f_a);
                rightButton.setText(userInfo.isBanIP() ? "解禁IP" : "禁IP");
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dismiss sits inside the listener check, so with no listener the
                        // click leaves the dialog open.
                        if (listener != null) {
                            listener.onDeviceBanToggle(userInfo);
                            dismiss();
                        }
                    }
                });
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onIpBanToggle(userInfo);
                            dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {

        void onDeviceBanToggle(ChatUserInfo userInfo);

        void onIpBanToggle(ChatUserInfo userInfo);

    }
}
