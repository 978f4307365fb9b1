/*
 * Lets the user pick a new avatar from a server-supplied list of image URLs and saves it to the
 * profile. initData shows the current avatar and marks the matching list entry. Tapping an entry
 * moves the selection and previews it in the large avatar view, and tapping that view opens the
 * gallery screen. showAvatar is the only place that sets selectedIcon, so the confirm button
 * submits whatever was last displayed. A successful update writes the image into the cached
 * UserInfo, posts update events and closes the page.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.UserIconData;
import com.bm.live2.user.ui.account.adapter.UserIconListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改用户头像
 **/
public class AlterUserIconActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private STCircleImageView avatarView;
    /**
     * There are two separate API objects: this one loads the icon list, and profileApi sends the
     * profile update.
     */
    private UserHttpApi iconApi = new UserHttpApi();
    private UserIconListAdapter iconAdapter = new UserIconListAdapter(new ArrayList<>());
    /**
     * Index into iconList of the highlighted entry; -1 means no entry is highlighted.
     */
    private int selectedIndex = -1;
    /**
     * Holds the selection flags. Adapter positions line up with it because the adapter's data is
     * set from this list in initData.
     */
    private List<UserIconData> iconList = new ArrayList<>();
    private TextView confirmButton;
    private UserHttpApi profileApi = new UserHttpApi();

    /**
     * The last URL passed to showAvatar. It starts as the current avatar if one exists, so
     * confirming without picking resubmits that URL.
     */
    private String selectedIcon;
    private String currentIcon;

    public static void start(Activity context) {
        Intent intent = new Intent(context, AlterUserIconActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_li;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // In night mode the title bar gets a different back icon drawable.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setLeftImageResource(R.drawable.h_fk);
        }
        avatarView = findViewById(R.id.stc_alter_user_icon);
        RecyclerView recyclerView = findViewById(R.id.rv_alter_user_icon_list);
        recyclerView.setAdapter(iconAdapter);
        confirmButton = findViewById(R.id.tv_center_alter_user_icon);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            currentIcon = info.getImg();
            showAvatar(currentIcon);
        }

        // Each URL becomes a UserIconData that is flagged clicked when it equals currentIcon. For
        // example, with [a, b, c] and current avatar b, only b is flagged and selectedIndex
        // becomes 1. Duplicate matches are all flagged, and selectedIndex holds the last one.
        iconApi.getUserIconList(new LifecycleCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> dataList) {
                iconList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    String icon = dataList.get(i);
                    UserIconData data = new UserIconData();
                    if (!TextUtils.isEmpty(currentIcon) && currentIcon.equals(icon)) {
                        data.setClick(true);
                        selectedIndex = i;
                    } else {
                        data.setClick(false);
                    }
                    data.setStrImage(icon);
                    iconList.add(data);
                }
                iconAdapter.setNewData(iconList);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                // An empty server message falls back to a default string, and the toast is skipped
                // while the page is finishing.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = AppUtils.getString2(R.string.y_n);
                }
                if (!isFinishing()) {
                    showToastMsgShort(errorMessage);
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only once some URL has been shown.
                if (mContext != null && !TextUtils.isEmpty(selectedIcon)) {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(selectedIcon);
                    previewImages(mContext, imageList, 0);
                }
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first pick enables the confirm button.
                if (!confirmButton.isEnabled()) {
                    confirmButton.setEnabled(true);
                }
                // The old flag is cleared only when selectedIndex is set and still falls inside
                // the adapter's data.
                if (selectedIndex != -1 && adapter.getData().size() > selectedIndex) {
                    iconList.get(selectedIndex).setClick(false);
                }
                selectedIndex = position;
                iconList.get(selectedIndex).setClick(true);
                // A full redraw updates both the old and the new entry.
                adapter.notifyDataSetChanged();
                showAvatar(iconList.get(selectedIndex).getStrImage());
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no avatar URL has been shown.
                if (!TextUtils.isEmpty(selectedIcon)) {
                    uploadAvatar(selectedIcon);
                }
            }
        });
    }

    private void showAvatar(String avatarUrl) {
        selectedIcon = avatarUrl;
        ImgLoadUtil.loadResizedWithDefaultHolder(mContext, avatarUrl, avatarView,
                (int) AppUtils.getDimension2(R.dimen.dp_98),
                (int) AppUtils.getDimension2(R.dimen.dp_98));
    }

    private void previewImages(Context context, List<String> imageList, int current) {
        // imageList is cast to ArrayList, so callers must pass an ArrayList. The gallery opens at
        // index current with sharing hidden.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList<String>) imageList)
                .withInt("IMG_INDEX", current)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(context);
    }

    private void uploadAvatar(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        // Only the headImg field is sent in the update.
        params.put("headImg", avatarUrl);
        profileApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.getString2(R.string.y_n);
                }
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(message);
                }
            }

            @Override
            public void onSuccess(String done) {
                // These updates run only while the page is alive. The cached UserInfo gets the new
                // image, two events broadcast the change, and then the page closes.
                if (!isFinishing()) {
                    hideDialogLoading();
                    UserInfo info = LoginManager.getUserInfo();
                    if (info != null) {
                        info.setImg(avatarUrl);
                        LoginManager.setUserInfo(info);
                    }
                    showToastMsgShort(getString(R.string.h_rf));
                    // UpdateUserInfo carries the new URL as its fifth argument, and the other
                    // string arguments are empty.
                    LiveEventBus.get("KEY_UpdateUserInfo").post(
                            new UpdateUserInfo(4, "", "", "", avatarUrl, ""));
                    LiveEventBus.get("KEY_UserUpdateAvatar").post(avatarUrl);
                    finish();
                }
            }
        });
    }
}
