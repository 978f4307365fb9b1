/*
 * Gives admins a dropdown on a community post with two actions: banning its author and deleting
 * the post. Each action runs through a choice dialog and then a network request. showPopup stores
 * the target bean and dims the activity window while the menu is open. The block path goes
 * showBlockDialog, then fetchBlockStatus, then either showBanTip when the user is already banned
 * or submitBan; the delete path goes showDeleteDialog, then submitDelete. Both paths write the
 * chosen position into the shared selectedIndex, which the submit methods read back against the
 * option list their own dialog built, so each submit needs its dialog to have run first.
 */
package com.bm.live2.information.ui.community.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.SelectData;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.data.CommunityBlockPop;
import com.bm.live2.information.widget.CommunityPostBlockDialog;
import com.bm.live2.information.widget.CommunityPostBlockTipDialog;
import com.bm.live2.information.widget.CommunityPostDeleteDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CommunityBlockProvider {
    private Activity activity;
    private CommunityBlockBean blockBean;
    private CommunityPostBlockDialog blockDialog;
    /**
     * Rebuilt on every showBlockDialog call; submitBan reads the text at selectedIndex from it, so
     * it is null until the block dialog has been shown once.
     */
    private List<SelectData> blockOptions;
    private CommunityPostDeleteDialog deleteDialog;
    private List<SelectData> deleteOptions;
    private CommunityHttpApi httpApi;
    private LifecycleOwner lifecycleOwner;
    /**
     * Position confirmed in whichever dialog closed last; the ban and delete flows share it, so it
     * only has meaning against the option list of the dialog that set it.
     */
    private int selectedIndex;
    private boolean loading = false;

    /**
     * Replaces the target without showing anything; showPopup also replaces it, so whichever of
     * the two ran last decides which post and user the dialogs act on.
     */
    public void setBlockBean(CommunityBlockBean communityBlockBean) {
        this.blockBean = communityBlockBean;
    }

    /**
     * Starts with an empty bean so the dialogs have an object to read before a target is set; with
     * a null lifecycleOwner the dialogs still open, but confirming them sends no request.
     */
    public CommunityBlockProvider(Activity activity, LifecycleOwner lifecycleOwner) {
        CommunityHttpApi communityHttpApi = new CommunityHttpApi();
        this.httpApi = communityHttpApi;
        this.blockBean = new CommunityBlockBean();
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Does nothing when no activity was given. The popup wraps its content (-2), takes focus and
     * closes on outside touches, and is anchored below the given view with gravity 5 (right).
     * Picking either entry dismisses it before opening that entry's dialog, and the dismiss
     * listener then restores full window opacity.
     */
    public void showPopup(CommunityBlockBean communityBlockBean, View view) {
        if (this.activity != null) {
            this.blockBean = communityBlockBean;
            final PopupWindow popupWindow = new PopupWindow(this.activity);
            View contentView = LayoutInflater.from(this.activity).inflate(R.layout.e_n, null);
            contentView.findViewById(R.id.tvBlock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    showBlockDialog(CommunityBlockProvider.this.activity);
                }
            });
            contentView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    showDeleteDialog(CommunityBlockProvider.this.activity);
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(CommunityBlockProvider.this.activity, 1.0f);
                }
            });
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(-2);
            popupWindow.setHeight(-2);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A transparent background means only the inflated layout is drawn around the menu
            // entries.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            ScreenUtils.getScreenWidth(this.activity);
            PopupWindowCompat.showAsDropDown(popupWindow, view, 0, 0, 5);
            // Dimming is applied after the popup is shown; every way of closing it, outside
            // touches included, passes through the dismiss listener that sets the alpha back to
            // 1.0.
            setWindowAlpha(this.activity, 0.6f);
        }
    }

    /**
     * Builds six fresh, unselected options each time, so an earlier choice never carries over, and
     * passes the target's nickname to the dialog. Block stores the picked position and checks the
     * current ban status before banning; history opens the block history screen for the same bean.
     */
    public void showBlockDialog(Activity activity) {
        List<SelectData> options = new ArrayList<>();
        this.blockOptions = options;
        options.add(new SelectData(AppUtils.getString2(R.string.z_g), false));
        this.blockOptions.add(new SelectData(AppUtils.getString2(R.string.z_y), false));
        this.blockOptions.add(new SelectData(AppUtils.getString2(R.string.z_u), false));
        this.blockOptions.add(new SelectData(AppUtils.getString2(R.string.z_p), false));
        this.blockOptions.add(new SelectData(AppUtils.getString2(R.string.z_9), false));
        this.blockOptions.add(new SelectData(AppUtils.getString2(R.string.z_8), false));
        CommunityPostBlockDialog communityPostBlockDialog = new CommunityPostBlockDialog(activity, this.blockOptions, this.blockBean.getNickName());
        this.blockDialog = communityPostBlockDialog;
        communityPostBlockDialog.setClickListener(new CommunityPostBlockDialog.ClickListener() {
            @Override
            public void onCancel(int i) {
                CommunityBlockProvider.this.blockDialog.dismiss();
            }

            @Override
            public void onBlock(int i) {
                CommunityBlockProvider.this.blockDialog.dismiss();
                CommunityBlockProvider.this.selectedIndex = i;
                if (CommunityBlockProvider.this.lifecycleOwner != null) {
                    CommunityBlockProvider communityBlockProvider = CommunityBlockProvider.this;
                    communityBlockProvider.fetchBlockStatus(communityBlockProvider.lifecycleOwner);
                }
            }

            @Override
            public void onHistory(int i) {
                CommunityBlockProvider.this.blockDialog.dismiss();
                CommunityBlockHistoryActivity.start(CommunityBlockProvider.this.activity, CommunityBlockProvider.this.blockBean);
            }
        });
        this.blockDialog.show();
    }

    /**
     * Builds five fresh, unselected reason options; on confirm the chosen position is kept in
     * selectedIndex, and submitDelete sends both its text and its one-based number.
     */
    public void showDeleteDialog(Activity activity) {
        List<SelectData> options = new ArrayList<>();
        this.deleteOptions = options;
        options.add(new SelectData(AppUtils.getString2(R.string.t_5), false));
        this.deleteOptions.add(new SelectData(AppUtils.getString2(R.string.t_n), false));
        this.deleteOptions.add(new SelectData(AppUtils.getString2(R.string.z_0), false));
        this.deleteOptions.add(new SelectData(AppUtils.getString2(R.string.z_o), false));
        this.deleteOptions.add(new SelectData(AppUtils.getString2(R.string.z_r), false));
        CommunityPostDeleteDialog communityPostDeleteDialog = new CommunityPostDeleteDialog(activity, this.deleteOptions);
        this.deleteDialog = communityPostDeleteDialog;
        communityPostDeleteDialog.setListener(new CommunityPostDeleteDialog.SureOrCancelListener() {
            @Override
            public void onSure(int i) {
                CommunityBlockProvider.this.deleteDialog.dismiss();
                CommunityBlockProvider.this.selectedIndex = i;
                if (CommunityBlockProvider.this.lifecycleOwner != null) {
                    CommunityBlockProvider communityBlockProvider = CommunityBlockProvider.this;
                    communityBlockProvider.submitDelete(communityBlockProvider.lifecycleOwner);
                }
            }

            @Override
            public void onCancel(int i) {
                CommunityBlockProvider.this.deleteDialog.dismiss();
            }
        });
        this.deleteDialog.show();
    }

    /**
     * Requires showBlockDialog to have built blockOptions, with selectedIndex inside it. The
     * chosen option's text is stored as the day count in both branches; only text exactly equal to
     * "永久" sets the ban type to "1", and every other option sets "0".
     */
    private void submitBan(LifecycleOwner owner) {
        String bannedType;
        CommunityBlockBean communityBlockBean = this.blockBean;
        if (communityBlockBean != null) {
            if ("永久".equals(this.blockOptions.get(this.selectedIndex).text)) {
                String dayNum = this.blockOptions.get(this.selectedIndex).text;
                this.blockBean.setDayNum(dayNum);
                bannedType = "1";
            } else {
                this.blockBean.setDayNum(this.blockOptions.get(this.selectedIndex).text);
                bannedType = "0";
            }
            this.blockBean.setBannedType(bannedType);
            // The bean sent is the same object just updated, so the request carries the new day
            // count and ban type.
            this.httpApi.banUser(communityBlockBean, new LifecycleCallback<String>(owner) {
                @Override
                public void onSuccess(String result) {
                    try {
                        // An empty body is ignored with no toast at all.
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jSONObject = new JSONObject(result);
                            // Success needs both code 200 and a true data flag; code 200 with data
                            // false still goes to onFailed with the server message.
                            if (200 == jSONObject.optInt("code") && jSONObject.optBoolean("data")) {
                                ToastUtils.show(AppUtils.getString2(R.string.z_t));
                            } else {
                                onFailed(-1, jSONObject.optString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed JSON lands here with an empty message, which onFailed replaces
                        // with the generic failure string.
                        onFailed(-1, "");
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Handles both network errors and rejected responses; an empty message is
                    // replaced by a generic string from the activity.
                    ToastUtils.show(TextUtils.isEmpty(msg) ? CommunityBlockProvider.this.activity.getString(R.string.h_q) : msg);
                }
            });
        }
    }

    /**
     * Sends the post id, the chosen reason text and its one-based position, so picking the first
     * reason sends "1". Unlike the ban request, code 200 alone counts as success here.
     */
    private void submitDelete(LifecycleOwner owner) {
        CommunityBlockBean communityBlockBean = this.blockBean;
        if (communityBlockBean != null) {
            this.httpApi.deletePost(communityBlockBean.getPostId(), this.deleteOptions.get(this.selectedIndex).text, String.valueOf(this.selectedIndex + 1), new LifecycleCallback<String>(owner) {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jSONObject = new JSONObject(result);
                            if (200 == jSONObject.optInt("code")) {
                                ToastUtils.show(AppUtils.getString2(R.string.z_e));
                                // Broadcasts the deleted post id on this key so that observing
                                // lists can drop the post.
                                LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).post(CommunityBlockProvider.this.blockBean.getPostId());
                                return;
                            }
                            onFailed(-1, jSONObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailed(-1, "");
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(TextUtils.isEmpty(msg) ? CommunityBlockProvider.this.activity.getString(R.string.h_q) : msg);
                }
            });
        }
    }

    /**
     * Checks the target user's current ban before banning. A null result shows the generic failure
     * toast; isBanned equal to 1 shows the existing ban instead of sending a new one; any other
     * value goes on to submitBan.
     */
    private void fetchBlockStatus(final LifecycleOwner owner) {
        this.httpApi.getBanInfo(this.blockBean.getUserId(), new LifecycleCallback<CommunityBlockPop>(owner) {
            @Override
            public void onSuccess(CommunityBlockPop communityBlockPop) {
                if (communityBlockPop == null) {
                    onFailed(-1, "");
                } else if (1 == communityBlockPop.getIsBanned()) {
                    if (CommunityBlockProvider.this.activity != null) {
                        CommunityBlockProvider.this.showBanTip(CommunityBlockProvider.this.activity, communityBlockPop);
                    }
                } else if (owner != null) {
                    CommunityBlockProvider.this.submitBan(owner);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(TextUtils.isEmpty(msg) ? CommunityBlockProvider.this.activity.getString(R.string.h_q) : msg);
            }
        });
    }

    /**
     * Builds the four texts of the tip dialog: the nickname with an "@" prefix, the ban start
     * time, the day count between two fixed strings, and the remaining time after a coloured
     * prefix.
     */
    private void showBanTip(Activity activity, CommunityBlockPop communityBlockPop) {
        String bannedTimeText;
        String nickname = "@" + communityBlockPop.getNickname();
        try {
            // Reformats the server time from a seconds pattern to one that ends at minutes; if
            // parsing throws, the raw server string is shown unchanged between the same prefix and
            // suffix.
            bannedTimeText = AppUtils.getString2(R.string.z_k) + TimeUtil.formatMillis(TimeUtil.parseMillis("yyyy-MM-dd HH:mm:ss", communityBlockPop.getBannedTime()), "yyyy-MM-dd HH:mm") + AppUtils.getString2(R.string.z_1);
        } catch (Exception e) {
            e.printStackTrace();
            bannedTimeText = AppUtils.getString2(R.string.z_k) + communityBlockPop.getBannedTime() + AppUtils.getString2(R.string.z_1);
        }
        String dayNumText = AppUtils.getString2(R.string.z_q) + communityBlockPop.getDayNum() + AppUtils.getString2(R.string.z_z);
        String remainPrefix = AppUtils.getString2(R.string.z_a);
        String remainText = formatRemainingTime(communityBlockPop.getRemoveBannedTime());
        SpannableString spannableString = new SpannableString(remainPrefix + remainText);
        // Only the prefix gets the dark colour; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the span
        // does not grow when text is inserted at its edges.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_333333)), 0, remainPrefix.length(), 33);
        CommunityPostBlockTipDialog communityPostBlockTipDialog = new CommunityPostBlockTipDialog(activity, nickname, bannedTimeText, dayNumText, spannableString);
        communityPostBlockTipDialog.show();
    }

    // Formats the time left until the given "yyyy-MM-dd HH:mm:ss" moment as days, hours and minutes.
    private String formatRemainingTime(String time) {
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and then parsing the current time drops its milliseconds, so both moments
            // are compared at whole-second precision.
            Date now = simpleDateFormat.parse(simpleDateFormat.format(date));
            long diff = simpleDateFormat.parse(time).getTime() - now.getTime();
            // Splits the difference at 86400000 ms per day, 3600000 per hour and 60000 per minute.
            // For example, a diff of 90061000 ms gives 1 day, 1 hour and 1 minute, printed as
            // "1天1小时1分钟"; the leftover second is dropped.
            int days = (int) (diff / 86400000);
            int hours = (int) ((diff % 86400000) / 3600000);
            int minutes = ((int) ((diff % 86400000) % 3600000)) / 60000;
            StringBuilder sb = new StringBuilder();
            // Zero parts are skipped, so a moment less than a minute ahead, right now or already
            // past yields an empty string.
            if (days > 0) {
                sb.append(days + "");
                sb.append("天");
            }
            if (hours > 0) {
                sb.append(hours + "");
                sb.append("小时");
            }
            if (minutes > 0) {
                sb.append(minutes + "");
                sb.append("分钟");
            }
            return sb.toString();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable time is returned exactly as given.
            return time;
        }
    }

    /**
     * The alpha applies to the whole activity window; any exception is printed and ignored, so a
     * failed dimming never stops the popup flow.
     */
    private void setWindowAlpha(Activity activity, float alpha) {
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.alpha = alpha;
            activity.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
