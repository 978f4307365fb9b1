/*
 * Shows the signed-in user's profile rows and opens the screens that edit them, and also handles
 * logout and avatar changes in place. On each resume the rows are filled from the user cached in
 * LoginManager, or else from a network fetch. Edits made elsewhere come back through LiveEventBus
 * keys and rebind the rows. A new avatar flows through the camera or gallery, then a crop, then
 * onActivityResult and handlePhotoResult, then uploadAvatar and updateAvatar, and ends in
 * broadcastAvatarUpdate. The fields photoFile and photoPath carry the image between those steps.
 */
package com.bm.live2.user.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.event.PhotoCameraUserIconBean;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.FileProvider7;
import com.bm.live2.baselib.utils.PhotoUtils;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.dialog.RecyclerViewDialog;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.DigitUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.DialogInterface;
import com.bm.live2.common.widget.SuperTextView;
import com.bm.live2.user.R;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.user.data.LiveDetailEntityV2;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 个人信息. <br>
 */
public class AccountInfoActivity extends SystemBarActivity {


    /**自定义导航栏**/
    private CommonTitleBar titleBar;

    /**头像**/
    private SuperTextView accountIconItem;
    private SuperTextView accountNameItem;
    private SuperTextView accountBriefItem;
    private SuperTextView accountPhoneItem;
    private SuperTextView accountPasswordItem;
    private SuperTextView unregisterItem;
    private RelativeLayout avatarLayout;
    private ImageView avatarImage;

    /**主播公告**/
    private SuperTextView anchorNoticeItem;
    /**
     * Notice text kept once known, from the intent, an event or the network, so a later resume
     * shows it again instead of the intent's roomDesc.
     */
    private String anchorNotice;

    /**
     * Holds the logout request's disposable; no other request in this class is added to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Stays null until bindUserInfo or the update observer assigns it; processClick ignores every
     * click while it is null.
     */
    private UserInfo userInfo;
    /**
     * "1" selects the R.string.h_ru label for the password row, and any other value, including
     * null, selects R.string.h_rp; it is also passed on to AccountResetPwdActivity.
     */
    private String modifyPwdFlag;
    /**
     * Filled by maskMobile from the bound user's number and passed to AccountResetPwdActivity.
     */
    private String maskedMobile;

    /**
     * Path returned by cropImage; handlePhotoResult reads it when the crop result (2002) arrives.
     */
    private String photoPath = "";
    /**
     * First the camera capture target made by openCamera, then the cropped file; updateAvatar
     * shows it locally if it still exists.
     */
    private File photoFile = null;

    List<String> uidList = new ArrayList<>();

    @Override
    protected void bindEvent() {
        avatarLayout.setOnClickListener(this);
        accountIconItem.setOnClickListener(this);
        accountNameItem.setOnClickListener(this);
        accountBriefItem.setOnClickListener(this);
        accountPhoneItem.setOnClickListener(this);
        accountPasswordItem.setOnClickListener(this);
        unregisterItem.setOnClickListener(this);
        anchorNoticeItem.setOnClickListener(this);

        // This view is bound straight to processClick, so a logout tap is also ignored until
        // userInfo is bound.
        this.findViewById(R.id.tv_user_exit_login).setOnClickListener(this::processClick);

        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo updateUserInfo) {
                // Re-reads the cached user rather than using the event's fields, so it reflects
                // whatever the sender stored in LoginManager, including the avatar URL set by
                // updateAvatar.
                userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    //更新了密码
                    if (updateUserInfo.getType() == 6) {
                        userInfo.setModifyPwd("1");
                        modifyPwdFlag = "1";
                        // The label is set here because bindUserInfo never touches the password
                        // row.
                        accountPasswordItem.setLeftString(AppUtils.getString2(R.string.h_ru));
                    }
                    bindUserInfo(userInfo);
                }
            }
        });

        LiveEventBus.get("KEY_ANCHOR_NOTICE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String notice) {
                if (notice != null) {
                    // A non-null notice is shown on one ellipsized line and kept in anchorNotice
                    // so later resumes keep it.
                    anchorNoticeItem.setRightString(notice);
                    if (anchorNoticeItem.getRightTextView() != null) {
                        anchorNoticeItem.getRightTextView().setSingleLine(true);
                        anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                    }
                    anchorNotice = notice;
                }
            }
        });
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_39;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // Only title-bar action 2 closes the screen; other actions are ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });

        // 获取布局子View
        avatarLayout = findViewById(R.id.rlAccountIcon);
        accountIconItem = findViewById(R.id.stvAccountIcon);
        accountNameItem = findViewById(R.id.stvAccountName);
        accountBriefItem = findViewById(R.id.stvAccountInfo);
        accountPhoneItem = findViewById(R.id.stvAccountPhone);
        accountPasswordItem = findViewById(R.id.stvAccountPass);
        unregisterItem = findViewById(R.id.stvUnregister);
        avatarImage = findViewById(R.id.ivUserIcon);

        anchorNoticeItem = findViewById(R.id.stvAnchorNotice);

        // The password label is chosen once from the cached user; if none is cached, modifyPwdFlag
        // stays null and the R.string.h_rp label is used.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            modifyPwdFlag = userInfo.getModifyPwd();
        }
        accountPasswordItem.setLeftString(AppUtils.getString2("1".equals(modifyPwdFlag) ?
                R.string.h_ru : R.string.h_rp));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 2001: {
                    // Gallery result: the resultCode is not checked, only that data exists; the
                    // Uri is resolved to a file path before cropping.
                    if (data == null) return;
                    Uri selectedUri = data.getData();
                    String path = PhotoUtils.instance.getFilePathFromUri(this, selectedUri);
                    handlePhotoResult(new PhotoCameraUserIconBean(1, selectedUri, path));
                    break;
                }
                case 2000: {
                    // Camera result needs RESULT_OK and the file made by openCamera, because the
                    // picture is read from photoFile rather than from data.
                    if (resultCode != RESULT_OK || photoFile == null) return;
                    handlePhotoResult(new PhotoCameraUserIconBean(2, null, ""));
                    break;
                }
                case 2002:
                    // Crop result is handled whatever the resultCode; handlePhotoResult uploads
                    // only if the cropped file exists.
                    handlePhotoResult(new PhotoCameraUserIconBean(3, null, ""));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the edit screens appear without
        // an explicit callback.
        refreshUserInfo();

    }

    /**
     * Chooses the step by photo_or_camera. Cases 1 and 2 start a crop that reports back with
     * request code 2002, and case 3 takes the crop output and uploads it.
     */
    void handlePhotoResult(PhotoCameraUserIconBean eventBean) {
        switch (eventBean.photo_or_camera) {
            case 1: //相册
                String path = PhotoUtils.instance.cropImage(this, eventBean.pathStr, 2002);
                photoPath = path;
                break;
            case 2: //拍照
                // Relies on photoFile set by openCamera; onActivityResult has already returned
                // early if it is null.
                photoPath = PhotoUtils.instance.cropImage(this, photoFile.getAbsolutePath(), 2002);
                break;
            case 3: //裁剪
                // photoFile is replaced by the cropped file here, which updateAvatar later shows
                // locally.
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadAvatar(photoFile);
                }
                break;
            default:
                break;
        }
    }

    void broadcastAvatarUpdate(String avatarUrl) {
        // Type 4 also reaches this activity's own KEY_UpdateUserInfo observer, which rebinds the
        // rows from LoginManager.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", avatarUrl, ""));
        LiveEventBus.get("KEY_UserUpdateAvatar").post(avatarUrl);
    }

    @Override
    protected void processClick(View v) {
        // userInfo is null until the first bind, so taps before then do nothing.
        if (userInfo == null) return;

        if (v.getId() == R.id.stvAccountIcon || v.getId() == R.id.rlAccountIcon) {
            onAvatarClicked();
        } else if (v.getId() == R.id.stvAccountName) {
            AccountSetNameActivity.start(this, userInfo);
        } else if (v.getId() == R.id.stvAccountInfo) {
            AccountSetBriefActivity.start(this, userInfo);
        } else if (v.getId() == R.id.stvAccountPhone) {
            AccountSetPhoneActivityNew.start(this, userInfo);
        } else if (v.getId() == R.id.stvAccountPass) {
            AccountResetPwdActivity.start(this, userInfo, maskedMobile, modifyPwdFlag);
        } else if (v.getId() == R.id.tv_user_exit_login) {
            showLogoutDialog();
        } else if (v.getId() == R.id.stvAnchorNotice) {
            AnchorNoticeActivity.start(this, userInfo, anchorNotice);
        } else if(v.getId() == R.id.stvUnregister){
            startActivity(new Intent(this, UnregisterActivity.class));
        }
    }

    // region methods for update UI

    public void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Writes the user back to the cache, so after a network fetch the next resume takes the
        // local path.
        LoginManager.setUserInfo(userInfo);

        accountNameItem.setRightString(userInfo.getNickName());
        String mobile = userInfo.getMobile();
        accountPhoneItem.setRightString(DigitUtil.formatMobile(mobile));
        // Assumes the name row's right text view exists, unlike the brief row below, which checks
        // for null.
        accountNameItem.getRightTextView().setSingleLine(true);
        accountNameItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        // 设置个人介绍
        if (!TextUtils.isEmpty(userInfo.getPersonalDesc())) {
            accountBriefItem.setRightString(userInfo.getPersonalDesc());
            if (accountBriefItem.getRightTextView() != null) {
                accountBriefItem.getRightTextView().setSingleLine(true);
                accountBriefItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
            }
        }else{
            accountBriefItem.setRightString(AppUtils.getString2(R.string.h_ya));
        }


        // Must run after the field is assigned, because maskMobile reads this.userInfo.
        maskMobile();
    }

    /**
     * Keeps the middle digits hidden. Numbers shorter than 8 characters are left as they are;
     * otherwise the first and last (length-4)/2 characters are kept, and one extra star is used
     * when length-4 is odd. Example, 11 digits: stars=7, remainder=1, index=3, giving 3 chars +
     * "*****" + 3 chars. Example, 10 digits: even=3, giving 3 chars + "****" + 3 chars.
     */
    private void maskMobile() {
        int length = userInfo.getMobile().length();
        int stars = length - 4;
        int remainder = stars % 2;// 处理奇数
        int even = stars / 2;
        maskedMobile = userInfo.getMobile();
        if (length >= 8) {
            // This even-split result is replaced just below whenever the count is odd.
            maskedMobile = userInfo.getMobile().substring(0, even) + "****" + userInfo.getMobile().substring(length - even, length);
            if (remainder != 0) {
                int index = (length - 4 - 1) / 2;
                maskedMobile = userInfo.getMobile().substring(0, index) + "*****" + userInfo.getMobile().substring(length - index, length);
            }
        }
    }

    public void loadAvatar(UserInfo userInfo) {
        if (userInfo != null) {
            ImgLoadUtil.loadWithDefaultHolder(mContext, userInfo.getImg(), avatarImage);
        }
    }

    private void refreshUserInfo() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            bindUserInfo(userInfo);
            loadAvatar(userInfo);
        } else {
            // No cached user: shows a loading dialog and binds once the fetch returns, skipping it
            // if the activity is finishing.
            showDialogLoading(AppUtils.getString2(R.string.h_yq));
            httpApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                        AccountInfoActivity.this.bindUserInfo(userInfo);
                        loadAvatar(userInfo);
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                        AccountInfoActivity.this.showToastMsgShort(message);
                    }
                }
            });
        }

        // 本地没有用户信息时等待网络请求结果
        if (userInfo == null) {
            // Returns early so the anchor row is set up only when a cached user exists; after a
            // fetch it is set up on the next resume.
            return;
        }

        // Appends on every resume with a cached user, so the same uid can appear more than once.
        uidList.add(userInfo.getUid() + "");
        // The anchor row is driven by the launching Intent. A non-empty roomDesc is shown until
        // the notice is edited here, and otherwise the notice is fetched by anchorId.
        String anchorId = getIntent().getStringExtra("anchorId");
        boolean isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        String desc = getIntent().getStringExtra("roomDesc");
        if (isAnchor) {
            anchorNoticeItem.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(desc)) {
                // Without a room description the notice is fetched; note that anchorId is passed
                // as the roomId argument.
                loadAnchorNotice(anchorId, userInfo.getUid());
            } else {//来至直播间
                // The intent's text is used only the first time; a notice edited and posted back
                // later takes precedence.
                if (anchorNotice == null) {
                    anchorNotice = desc;
                }
                anchorNoticeItem.setRightString(anchorNotice);
                if (anchorNoticeItem.getRightTextView() != null) {
                    anchorNoticeItem.getRightTextView().setSingleLine(true);
                    anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } else {
            // Non-anchors never see the notice row.
            anchorNoticeItem.setVisibility(View.GONE);
        }
    }
    // endregion

    /****
     * 加载主播公告
     * *****/
    private void loadAnchorNotice(String roomId, long uid) {
        // Sets the row only for a non-empty system description; failures leave the row as it was,
        // with no message.
        httpApi.getLiveDetailV2(roomId, uid, new LifecycleCallback<LiveDetailEntityV2>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV2 liveDetailEntityV2) {
                if (liveDetailEntityV2 != null) {
                    String info = liveDetailEntityV2.getSystemDesc();
                    if (!TextUtils.isEmpty(info)) {
                        anchorNotice = info;
                        anchorNoticeItem.setRightString(info);
                        if (anchorNoticeItem.getRightTextView() != null) {
                            anchorNoticeItem.getRightTextView().setSingleLine(true);
                            anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    private void onAvatarClicked() {
        // Disabled until the request finishes, so repeat taps on this row can't start a second
        // request; both callbacks enable it again.
        accountIconItem.setEnabled(false);
        httpApi.getUserAddress(new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String data) {
                accountIconItem.setEnabled(true);
                // Only the exact string "true" opens the in-page camera/gallery choice; any other
                // reply opens AlterUserIconActivity.
                if (!TextUtils.isEmpty(data) && data.equals("true")) {
                    showAvatarSourceDialog();
                } else {
                    AlterUserIconActivity.start(AccountInfoActivity.this);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Falls back to the R.string.y_n text when the server gives no message.
                String errMsg = TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message;
                showToastMsgShort(errMsg);
                accountIconItem.setEnabled(true);
            }
        });
    }

    private void showLogoutDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString2(R.string.h_y1));
        commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // Logout starts only after the user confirms; cancel just closes the dialog.
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    requestLogout();
                }
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });

        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString2(R.string.h_rj));
    }

    void requestLogout() {
        // The server call's result is ignored: finishLogout runs right away, so local logout does
        // not wait for or depend on the response.
        disposables.add(httpApi.appLoginOut(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        }));
        finishLogout();
    }

    private void finishLogout() {
        // Followed-list cleanup and clearing the cached user happen only when a uid is known;
        // logout() and the events run in all cases.
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.unfollowAll("" + LoginManager.getUid2());
            LoginManager.setUserInfo(null);
        }
        LoginManager.logout();
        // Posts true on this key and then a LogoutEvent, so other screens can react before this
        // one closes.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);

        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    private void openCamera() {
        // If a permission is missing it is requested (codes 1000 and 1002) and this call returns
        // without opening the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
            return;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
            return;
        }

        // Without mounted external storage nothing happens and nothing is shown to the user.
        if (!PhotoUtils.instance.isExternalStorageMounted()) return;

        File dir = new File(PhotoUtils.instance.getStorageDir());
        if (!dir.exists()) {
            // mkdir creates only the last directory level and its result is not checked.
            dir.mkdir();
        }
        // A millisecond timestamp names each capture; the camera writes to this file through a
        // FileProvider Uri and reports back with request code 2000.
        photoFile = new File(dir, System.currentTimeMillis() + ".png");
        PhotoUtils.instance.startCamera(this, FileProvider7.instance.getUriForFile(this, photoFile), 2000);
    }

    RecyclerViewDialog sourceDialog = null;

    private void showAvatarSourceDialog() {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.h_r9));//拍照
        strings.add(getString(R.string.h_r8));//相册
        // Item order matters: position 0 opens the camera and position 1 the gallery, matching the
        // list above.
        sourceDialog = new RecyclerViewDialog(mContext, strings);
        DialogInterface<String> sDialogInterface = new DialogInterface<String>() {
            @Override
            public void onItemSelected(String id, int position) {
                sourceDialog.dismiss();
                switch (position) {
                    case 0: //拍照
                        openCamera();
                        break;
                    case 1: //相册
                        // Gallery picking also needs storage permission; if it is missing, it is
                        // requested and the picker is not opened in this tap.
                        if (ContextCompat.checkSelfPermission(AccountInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AccountInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            PhotoUtils.instance.pickImage(AccountInfoActivity.this, 2001);
                        }
                        break;
                }
            }
        };
        sourceDialog.setOnItemClickListener(sDialogInterface);
        sourceDialog.show();
    }

    private void uploadAvatar(File file) {
        // Stops before showing the loading dialog when offline, so there is nothing to hide.
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.showShort(R.string.h_9);
            return;
        }
        showDialogLoading(AppUtils.getString2(R.string.h_yz));

        // The loading dialog is shown before the login check, so it must be hidden on this branch.
        if (!LoginManager.isLogin()) {
            hideDialogLoading();
            return;
        }
        httpApi.uploadFile(file, "1", new LifecycleCallback<FileDataBean>(this) {

            @Override
            public void onSuccess(FileDataBean fileDataBean) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // Upload only yields the image URL; the profile itself is changed by
                    // updateAvatar, which hides the loading dialog again on its own result.
                    updateAvatar(fileDataBean.getImgUrl());

                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    AccountInfoActivity.this.showToastMsgShort(message);
                }
            }
        });
    }

    void updateAvatar(String avatarImageUrl) {

        HashMap<String, String> map = new HashMap<>();
        // Only the avatar field is sent, under the "headImg" key.
        map.put("headImg", avatarImageUrl);
        httpApi.updateUserData(map, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String user) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // Shows the local cropped file when it is still there, so the image doesn't
                    // have to be downloaded again; otherwise the new URL is loaded.
                    if (photoFile != null && photoFile.exists()) {
                        // 更新本地头像
                        ImgLoadUtil.loadFile(mContext, photoFile, avatarImage, R.drawable.h_np);
                    } else {
                        ImgLoadUtil.loadWithDefaultHolder(mContext, avatarImageUrl, avatarImage);
                    }
                    // Updates the cache before broadcasting, because the update observer re-reads
                    // LoginManager when it rebinds.
                    if (userInfo != null) {
                        userInfo.setImg(avatarImageUrl);
                        LoginManager.setUserInfo(userInfo);
                    }
                    showToastMsgShort(getString(R.string.h_rf));

                    broadcastAvatarUpdate(avatarImageUrl);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the cached user and the displayed avatar stay unchanged, and only the
                // server message is shown.
                if (!isFinishing()) {
                    hideDialogLoading();
                    AccountInfoActivity.this.showToastMsgShort(message);
                }
            }
        });
    }
}
