/*
 * Bottom-docked dialog showing one chat user's avatar, name and noble and wealth badges, with
 * moderation buttons chosen by userType. On first show, onCreate inflates the layout and sizes the
 * window, then initViews finds the views and calls bindUser, which fills in the labels and click
 * handlers. Each action button passes the bound user to the OnActionListener and then dismisses,
 * but only when a listener is set at click time. Taps on the close icon, the background area or
 * the content area all dismiss. The dialog only forwards actions and does not change the user or
 * refresh its labels.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.bm.live2.utils.CacheVideoHeightManager;

public class LiveChatAdminDialog extends Dialog {
    /**
     * Any userType other than TYPE_ADMIN or TYPE_ROOM_ADMIN, not only TYPE_NONE, gets the
     * single-button layout in bindUser.
     */
    public static int TYPE_ADMIN = 1;
    public static int TYPE_ROOM_ADMIN = 2;
    public static int TYPE_NONE = 0;

    private int userType;
    private ChatUserInfo userInfo;
    private Context context;

    private OnActionListener actionListener;

    private ImageView avatarView;
    private TextView nameText;
    private ImageView nobleLevelIcon;
    private ImageView wealthLevelIcon;
    private TextView bgButton;
    private TextView leftButton;
    private TextView rightButton;
    private ViewGroup smallButtonLayout;
    private TextView kickOutText;

    /**
     * Only stores the arguments; no view exists until Dialog runs onCreate on first show.
     */
    public LiveChatAdminDialog(@NonNull Context context, ChatUserInfo user, int userType) {
        super(context, R.style.LiveGiftDialog);

        this.context = context;
        this.userInfo = user;
        this.userType = userType;
    }

    /**
     * A level of 1 or more maps to that level's noble icon. A level of 0 or below returns null, so
     * bindUser hides the icon; for example, "3" yields the icon for level 3 and "0" hides it.
     */
    private Drawable getNobleDrawable(String nobleLevelStr){
        int level = StringParser.parseInt(nobleLevelStr);

        if(level > 0) {
            return AppUtils.getDrawable(VipConfigUtils.getNobleIconRes(level));
        }else {
            return null;
        }
    }

    private void initViews(){
        avatarView = findViewById(R.id.iv_avatar);
        findViewById(R.id.iv_close).setOnClickListener((view) -> onCloseClick(view));
        nameText = findViewById(R.id.tv_name);
        nobleLevelIcon = findViewById(R.id.iv_noble_level);
        bgButton = findViewById(R.id.bt_bg);
        leftButton = findViewById(R.id.bt_left);
        rightButton = findViewById(R.id.bt_right);
        wealthLevelIcon = findViewById(R.id.iv_wealth_level);
        kickOutText = findViewById(R.id.tv_kickOut);
        smallButtonLayout = findViewById(R.id.layout_small_bt);

        View bgView = findViewById(R.id.view_bg);
        // The background view fills its parent but starts getVideoHeight() − 2 px from the top,
        // and taps on it dismiss the dialog.
        ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        marginLayoutParams.setMargins(0, CacheVideoHeightManager.getVideoHeight() - 2, 0, 0);
        bgView.setLayoutParams(marginLayoutParams);
        bgView.setOnClickListener(this::onBgClick);

        // This id comes from the baselib R class, not this module's.
        View contentView = findViewById(com.bm.live2.baselib.R.id.rl_content);
        contentView.setOnClickListener(this::onContentClick);

        // Must come after every findViewById above, since bindUser writes straight into those
        // fields.
        bindUser(userInfo);
    }

    private void onCloseClick(View view){
        dismiss();
    }

    private void onBgClick(View view){
        dismiss();
    }

    private void onContentClick(View view){
        dismiss();
    }

    /**
     * A null user leaves the views unbound. Any exception stops binding partway and is only
     * logged.
     */
    private void bindUser(ChatUserInfo user){
        if(user == null){
            return;
        }
        try{

            // The noble level is compared as a string, so only exactly "5" hides the kick-out
            // option; null, "05" or any other value shows it.
            if("5".equals(user.getNobleLevel())){
                kickOutText.setVisibility(View.GONE);
            }else{
                kickOutText.setVisibility(View.VISIBLE);
            }

            String name = SubStringUtil.truncateWithEllipsis(user.getNickname(), 7);
            nameText.setText(name);
            ImgLoadUtil.loadWithDefaultHolder(context, user.getHeadImgUrl(), avatarView);
            Drawable nobleIcon = getNobleDrawable(user.getNobleLevel());
            if(nobleIcon == null){
                nobleLevelIcon.setVisibility(View.GONE);
            }else{
                nobleLevelIcon.setVisibility(View.VISIBLE);
                nobleLevelIcon.setImageDrawable(nobleIcon);
            }
            if(TextUtils.isEmpty(user.getWealthLevelUrl())){
                wealthLevelIcon.setVisibility(View.GONE);
            }else{
                wealthLevelIcon.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWithDefaultHolder(context, user.getWealthLevelUrl(), wealthLevelIcon);
            }
            // The handler reads actionListener when clicked, so a listener set after binding still
            // works; with no listener, the tap does nothing and the dialog stays open.
            kickOutText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onKickOut(user);
                        dismiss();
                    }
                }
            });

            // Admin mode uses three buttons: the large one toggles mute, the left one toggles the
            // device ban and the right one toggles the IP ban. Each label shows the action that
            // would reverse the current state, such as lifting a mute when isMute is true.
            if(userType == TYPE_ADMIN){
                bgButton.setVisibility(View.VISIBLE);
                smallButtonLayout.setVisibility(View.VISIBLE);

                bgButton.setBackgroundResource(R.drawable.w_z);
                bgButton.setText(user.isMute() ? "解除禁言" : "禁发言");

                leftButton.setBackgroundResource(R.drawable.w_z);
                leftButton.setText(user.isBanDevice() ? "解禁设备" : "禁设备");

                rightButton.setBackgroundResource(R.drawable.w_z);
                rightButton.setText(user.isBanIP() ? "解禁IP" : "禁IP");


                bgButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onMute(user);
                            dismiss();
                        }
                    }
                });

                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onBanDevice(user);
                            dismiss();
                        }
                    }
                });

                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onBanIp(user);
                            dismiss();
                        }
                    }
                });
            }else if(userType == TYPE_ROOM_ADMIN){
                bgButton.setVisibility(View.GONE);

                bgButton.setBackgroundResource(R.drawable.w_z);
                smallButtonLayout.setVisibility(View.VISIBLE);
                leftButton.setBackgroundResource(R.drawable.w_z);
                leftButton.setText(user.isMute() ? "解除禁言" : "禁发言");
                rightButton.setBackgroundResource(R.drawable.w_z);
                rightButton.setText(user.isRoomAdmin() ? "取消房管" : "设为房管");

                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onMute(user);
                            dismiss();
                        }
                    }
                });

                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onSetRoomAdmin(user);
                            dismiss();
                        }
                    }
                });
            }else{
                bgButton.setVisibility(View.VISIBLE);
                smallButtonLayout.setVisibility(View.GONE);
                bgButton.setText(user.isMute() ? "解除禁言" : "禁发言");

                bgButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onMute(user);
                            dismiss();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * setContentView has to run before initViews because the view lookups need the inflated
     * layout. If the try block throws, the dialog still shows but may be partly unbound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.p_5);

        try{
            // Outside taps do not cancel the dialog, but the back key still does because it stays
            // cancelable.
            setCanceledOnTouchOutside(false);
            setCancelable(true);

            Window window = getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            // Docks the window at the bottom and stretches it to full width; the height is left as
            // the style sets it.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            initViews();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnActionListener(OnActionListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * Each callback receives the user bound in bindUser, and the dialog dismisses right after it
     * returns.
     */
    public interface OnActionListener {
        void onKickOut(ChatUserInfo user);
        void onMute(ChatUserInfo user);
        void onBanDevice(ChatUserInfo user);
        void onBanIp(ChatUserInfo user);
        void onSetRoomAdmin(ChatUserInfo user);
    }
}
