/*
 * A view model behind the new-community-post screen: it keeps the picked images or single video in
 * a grid adapter, uploads them, and submits the post. Media state lives in parallel lists (local
 * paths, picker items, grid items) plus the hasMedia/hasVideo flags, which refreshItems turns into
 * grid contents. Publishing passes an optional content inspection, then uploads images one at a
 * time, or a video cover followed by the video, and finally calls the publish API. Drafts are
 * split between SpUtil keys and a serialized item list in a file. init must run before anything
 * else, because every path uses the activity and adapter that it sets.
 */
package com.bm.live2.information.ui.community;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.FileProvider7;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.InspectionType;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.bm.live2.information.ui.community.data.CommunityNew;
import com.bm.live2.information.ui.community.view.CommunityNewActivity;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.information.ui.home.utils.MediaUtils;
import com.bm.live2.information.utils.CheckInspectionManager;
import com.bm.live2.information.widget.CommunityImageVideoChoseDialog;
import com.bm.live2.wrap.AlbumVideoCall;
import com.bm.live2.wrap.AlbumVideoWrap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.player.util.ToastUtils;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CommunityNewVM extends UploadFileVM implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * One fixed file on external storage, named after the package; saveDraft overwrites it and
     * loadDraft reads it back.
     */
    public static final String cacheFilePath = Environment.getExternalStorageDirectory() + "/" + AppUtils.getPackageName2() + "/community_imageVideo";
    private InfoHttpApi infoApi = new InfoHttpApi();

    private CommunityHttpApi communityApi = new CommunityHttpApi();

    PersonalHttpApi personalApi = new PersonalHttpApi();

    /**
     * The video cover image; uploadVideoFile uploads it before the video itself, and its URL
     * becomes the post's imgUrl.
     */
    private File faceFile;//视频封面
    private String videoPath;

    private String recordedVideoPath;
    private String compressedVideoPath;//压缩后的视频path
    private boolean hasVideo;

    @SuppressLint("StaticFieldLeak")
    private CommunityNewActivity activity;
    private CommunityNewAdapter adapter;
    private File captureFile;

    /**
     * Rebuilt on each checkPermissionsAndOpen call; only its size is read, to decide whether to
     * request permissions.
     */
    private List<String> deniedPermissions = new ArrayList<>();

    /**
     * Camera and storage read are always requested together, even if only one of them was denied.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,};
    private CommunityImageVideoChoseDialog choseDialog;

    /**
     * 待上传的图片或视频路径
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Guards publish against a second tap; every failure path must reset it to false, or the user
     * can never retry.
     */
    private boolean uploading;

    /**
     * Filled in upload order, so the post's image order follows imagePaths.
     */
    private List<String> uploadedImageUrls = new LinkedList<>();//已经上传返回的图片地址
    /**
     * Kept index-aligned with imagePaths and items, so that deleting a grid position removes the
     * same index from each list.
     */
    private List<Item> selectedItems = new ArrayList<>();
    private List<CommunityImageVideoItem> items = new ArrayList<>();

    private boolean hasMedia = false;//是否添加了多媒体，要么是视频要么是图片，九宫格里面最多只能有其中的一个
    private View.OnClickListener iconSelectOnClickListener = null;

    public CommunityNewVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Selector values for openAlbum's type argument.
     */
    int imageType = 0;
    int videoType = 1;

    /**
     * The grid holds the media items plus an optional trailing "add" tile, and the flags are
     * derived from what the adapter ends up holding. With no items, or only the add tile, all
     * media state is reset, so a new video or image can be chosen. Example: three images give
     * three items and no add tile, so hasMedia becomes true and an add tile is appended (four
     * cells). Nine images, or any video, get no add tile because the count or the hasVideo check
     * fails.
     */
    private void refreshItems() {
        adapter.replaceData(items);

        if (adapter.getItemCount() == 0) {
            hasVideo = false;
            faceFile = null;
            videoPath = null;
            captureFile = null;
            hasMedia = false;
            adapter.addAddItem();
        } else if(adapter.getItemCount() == 1 && adapter.hasAddItem()){
            hasVideo = false;
            faceFile = null;
            videoPath = null;
            captureFile = null;
            hasMedia = false;
        } else if (adapter.getItemCount() < 9 && !hasVideo && !adapter.hasAddItem()) {
            hasMedia = true;
            hasVideo = false;
            adapter.addAddItem();
        }
        activity.refreshMediaLayout();
        activity.refreshPublishState();
    }

    private void checkAndPost(final long circleId, final String content,
                              String activitySourceId, final EditText editText, AppCompatActivity mActivity) {
        // Inspection type 2 checks the text before posting. Only the error callback with code 200
        // goes on to publish; any other code shows an advertising warning.
        CheckInspectionManager.getInstance().checkInspection(2, content,
                activitySourceId, mActivity, new CheckInspectionManager.InsCallBack() {

                    @Override
                    public void onSuccess2(SpannableString spannableString) {
                        try {
                            // The editor's text is replaced with the spannable that the inspection
                            // returns; failures here are only logged.
                            setInputText(editText, spannableString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code) {
                        if (code == 200) {
                            publish(circleId, content, activitySourceId);
                        } else {
                            ToastUtils.showToast("您发布的内容有广告嫌疑，请重新编辑");
                        }
                    }
                });
    }

    /**
     * Runs recursively through onImageUploaded: upload the first pending path, record its URL,
     * drop the path, and call again. Once nothing is pending, the post is built from every
     * collected URL and submitted. With no images at all, this submits a text-only post at once.
     */
    private void publishWithImages(long circleId, String content, String activitySourceId) {
        if (imagePaths == null || imagePaths.isEmpty()) {
             CommunityNew post = new CommunityNew();
             post.content = content;
             post.postImgLists = uploadedImageUrls;
             post.circleId = circleId;
             submitPost(post);
        } else {
            File file = new File(imagePaths.get(0));
            // Upload type "image" with the flag 1; onImageUploaded receives null on any failure.
            uploadFile(file, "image", 1,
                    imgUrl -> onImageUploaded(circleId, content, activitySourceId,
                            imgUrl));
        }
    }

    private void uploadVideoThenPost(long circleId, String content, boolean compressFlag) {
        // The duration is read from the recorded video only when compression was requested and a
        // recording path exists; otherwise it comes from the selected video path.
        long duration = MediaUtils.getDuration(new File(compressFlag && recordedVideoPath != null ? recordedVideoPath : videoPath));
        // The cover is uploaded first, and the callback receives a post that already carries the
        // cover URL as imgUrl.
        uploadVideoFile(circleId, content, compressFlag, new Utils.Callback<CommunityNew>() {
            @Override
            public void onCall(CommunityNew pt) {
                if (pt == null) return;

                // Past the duration limit, the raw file at videoPath goes through the generic
                // uploadFile endpoint. Otherwise it goes through the inherited upload() helper,
                // along with the compress flag. Both routes set videoUrl and submit.
                if (MediaUtils.exceeds(duration, 3, "M")) {
                    compressedVideoPath = videoPath.replace(".mp4", "_compress.mp4");
                    uploadFile(new File(videoPath), "video", 0, videoUrl -> {
                        // An empty or null URL means the upload failed; the loading dialog is
                        // closed and the uploading guard is released, so publish can run again.
                        if (TextUtils.isEmpty(videoUrl)) {
                            activity.showToastMsgShort(AppUtils.getString2(R.string.c_1));
                            activity.hideDialogLoading();
                            uploading = false;
                            return;
                        }
                        pt.videoUrl = videoUrl;
                        submitPost(pt);
                    });
                } else {
                    upload(videoPath, compressFlag, activity,
                            new LiveDataObserver<String>() {
                                @Override
                                public void onError(int errCode, String errMsg) {
                                    super.onError(errCode, errMsg);
                                    activity.showToastMsgShort(AppUtils.getString2(R.string.c_1));
                                    activity.hideDialogLoading();
                                    uploading = false;
                                }

                                @Override
                                public void onSuccess(String ossUrl) {
                                    if (TextUtils.isEmpty(ossUrl)) {
                                        activity.showToastMsgShort(AppUtils.getString2(R.string.c_1));
                                        activity.hideDialogLoading();
                                        uploading = false;
                                        return;
                                    }
                                    CommunityNew pt1 = pt;
                                    pt1.videoUrl = ossUrl;
                                    submitPost(pt1);
                                }
                            });
                }
            }
        });
    }

    /**
     * Clears every draft key that showExitDialog writes and resets the picker selection; it runs
     * when the user discards the draft and after a successful publish.
     */
    private void clearDraft() {
        SpUtil.putBoolean("draftBoxHasData", false);
        SpUtil.remove("communityInputTextContent");
        SpUtil.remove("communityImageVideoItemsJson");
        SpUtil.remove("communityVoteJson");
        SpUtil.remove("isVideo");
        selectedItems.clear();
    }

    /**
     * Chooses the video or the image route from hasVideo. The loading dialog opens here and stays
     * open until submitPost succeeds or a failure path hides it.
     */
    private void publish(long circleId, String content, String activitySourceId) {
        if (uploading) { // 正在发布时忽略重复点击
            return;
        }
        uploading = true;

        if (hasVideo) {
            activity.showDialogLoading(AppUtils.getString2(R.string.c_k));

            File videoFile = new File(videoPath);
            // 3 * 1024 * 1024 * 50 = 157,286,400 bytes, or 150 MiB. A file of that size or larger,
            // or one missing from disk, takes the compressFlag=true route.
            if (!videoFile.exists() || videoFile.length() >= 3 * 1024 * 1024 * 50) {
                uploadVideoThenPost(circleId, content, true);
            } else {
                uploadVideoThenPost(circleId, content, false);
            }
        } else {
            activity.showDialogLoading(AppUtils.getString2(R.string.c_q));
            publishWithImages(circleId, content,activitySourceId);
        }
    }

    /**
     * Creates a uniquely named temporary .jpg in the app's own pictures folder, with a
     * second-resolution timestamp prefix. It returns null if creation fails, and openCamera checks
     * for that.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }



    /**
     * Null marks a failed upload: the chain stops and the images uploaded so far stay in
     * uploadedImageUrls. On success, the next pending image is started.
     */
    private void onImageUploaded(long circleId, String content, String activitySourceId, String imgUrl) {
        if (imgUrl == null) {
            activity.showToastMsgShort(AppUtils.getString2(R.string.p_j));
            activity.hideDialogLoading();
            uploading = false;
            return;
        }
        uploadedImageUrls.add(imgUrl);
        imagePaths.remove(0);
        publishWithImages(circleId, content, activitySourceId);
    }

    /**
     * Called once cover extraction finishes. Setting hasVideo before refreshItems keeps the add
     * tile away, so the video stays the only grid entry.
     */
    private void onVideoPrepared(CommunityImageVideoItem item, File file) {
        activity.hideDialogLoading(); //视频添加完成，去掉提示
        hasMedia = true;
        hasVideo = true;
        videoPath = item.filePath;
        this.faceFile = file;
        item.faceFile = file;
        refreshItems();
    }

    /**
     * Any existing media blocks adding a video. Code 273 opens the video album once permissions
     * are granted.
     */
    private void onCaptureVideoClick(View view) {
        if (hasMedia) {
            activity.showToastMsgShort(AppUtils.getString2(R.string.s_r));
            return;
        }
        checkPermissionsAndOpen(273);
    }

    /**
     * A null item only clears the cover. A known path and cover are adopted at once, but a cover
     * is still regenerated from filePath, and onVideoPrepared later replaces faceFile with it.
     */
    private void prepareVideoItem(CommunityImageVideoItem item) {
        if (item == null) {
            faceFile = null;
            return;
        }
        if (item.filePath != null && item.faceFile != null) {
            faceFile = item.faceFile;
            videoPath = item.filePath;
        }
        activity.showDialogLoading(AppUtils.getString2(R.string.c_9));
        MediaUtils.getVideoCover(item.filePath,
                file -> onVideoPrepared(item, file));
    }


    /**
     * Unlike the video action, this one is blocked only when the current media is a video, so
     * photos can be added to existing images. Code 4369 opens the camera.
     */
    private void onCaptureImageClick(View view) {
        if (hasMedia && hasVideo) {
            activity.showToastMsgShort(AppUtils.getString2(R.string.s_r));
            return;
        }
        checkPermissionsAndOpen(4369);
    }

    /**
     * Same rule as the capture-image action; code 8738 opens the image album.
     */
    private void onImageClick(View view) {
        if (hasMedia && hasVideo) {
            activity.showToastMsgShort(AppUtils.getString2(R.string.s_r));
            return;
        }
        checkPermissionsAndOpen(8738);
    }

    /**
     * The upload progress message is swapped for the publishing message. The post carries the
     * current user's uid when someone is logged in, and the activity's vote is sent along with it.
     */
    private void submitPost(CommunityNew post) {
        activity.hideDialogLoading();
        activity.showDialogLoading(AppUtils.getString2(R.string.c_e));
        UserInfo currentUser = LoginManager.getUserInfo();
        if (currentUser != null) post.userId = currentUser.getUid() + "";
        onScopeStart(communityApi.publishPost(post, activity.getVote(),
                new LifecycleCallback<CommunityPost>(activity) {
                    @Override
                    public void onSuccess(CommunityPost result) {
                        // On success the draft is cleared and the screen closed; uploading stays
                        // true because the view model's screen is finishing.
                        clearDraft();
                        activity.finish();
                        activity.hideDialogLoading();
                        activity.showToastMsgShort(AppUtils.getString2(R.string.c_s));
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        uploading = false;
                        activity.hideDialogLoading();
                        activity.showToastMsgShort(errorMessage);
                    }
                }));
    }

    /**
     * Listeners must treat null as failure: a null file, a failed request, and a response without
     * a bean all report null.
     */
    private void uploadFile(File file, String mediaType, int i,
                            UploadListener listener) {
        if (file == null) {
            listener.onUploaded(null);
            return;
        }
        onScopeStart(infoApi.uploadFileWithLifecycle(file, mediaType, i,
                new LifecycleCallback<FileDataBean>(activity) {
                    @Override
                    public void onSuccess(FileDataBean dataBean) {
                        listener.onUploaded(dataBean != null ? dataBean.getImgUrl() : null);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        listener.onUploaded(null);
                    }
                }));
    }


    private void setInputText(final EditText editText, final SpannableString spannableContent) {
        editText.setText(spannableContent);
    }

    /**
     * Builds the post skeleton (content and circle) and uploads faceFile as type "video" with flag
     * 1. The callback runs only when a cover URL comes back; otherwise the error toast is shown
     * and uploading is reset here.
     */
    private void uploadVideoFile(long circleId, String content, final boolean compressFlag,
                                 Utils.Callback<CommunityNew> callback) {
        CommunityNew post = new CommunityNew();
        post.content = content;
        post.circleId = circleId;
        uploadFile(faceFile, "video", 1, new UploadListener() {
            @Override
            public void onUploaded(String imgUrl) {
                if (imgUrl == null) {
                    activity.showToastMsgShort(AppUtils.getString2(R.string.c_a));
                    activity.hideDialogLoading();
                    uploading = false;
                    return;
                }
                post.imgUrl = imgUrl;
                callback.onCall(post);
            }
        });
    }

    /**
     * Must run before any other call: the activity and adapter are null until then. It wires the
     * three chooser-dialog actions to their permission-checked handlers.
     */
    public void init(CommunityNewActivity activity) {
        this.activity = activity;

        adapter = new CommunityNewAdapter();
        adapter.setOnItemChildClickListener(this);
        choseDialog = new CommunityImageVideoChoseDialog(this.activity);
        choseDialog.setCaptureVideoClickListener(this::onCaptureVideoClick);
        choseDialog.setCaptureImageClickListener(this::onCaptureImageClick);
        choseDialog.setImageClickListener(this::onImageClick);
    }

    /**
     * The cancel button discards the draft and closes the screen. The confirm button saves text,
     * pending paths, vote and the video flag to SpUtil, writes the grid items to the draft file,
     * and closes the screen.
     */
    public void showExitDialog() {
        CommonDialog exitDialog = new CommonDialog(activity, "", AppUtils.getString2(R.string.c_8));
        exitDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    clearDraft();
                    activity.finish();
                }
            }

            @Override
            public void sure() {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    SpUtil.putBoolean("draftBoxHasData", true);
                    SpUtil.putString("communityInputTextContent", activity.getInputText());
                    String imageVideoItemsJson = new Gson().toJson(imagePaths);
                    SpUtil.putString("communityImageVideoItemsJson", imageVideoItemsJson);
                    Vote votes = activity.getVote();
                    // The vote is stored as an empty string when there is none or when
                    // serialization throws.
                    String voteData = "";
                    try {
                        if (votes != null) {
                            String data = new Gson().toJson(votes);
                            if (data != null) {
                                voteData = data;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SpUtil.putString("communityVoteJson", voteData);
                    saveDraft();
                    SpUtil.putBoolean("isVideo", hasVideo);
                    activity.finish();
                }
            }
        });
        exitDialog.show();
        // The confirm label is set after show().
        exitDialog.setSureText(AppUtils.getString2(R.string.c_t));
    }


    /**
     * Closes the chooser and checks each permission. If any is denied, all of them are requested
     * under the action's request code, and nothing opens in this call. When all are granted, 273
     * opens the video album, 4369 the camera and 8738 the image album; any other code does
     * nothing.
     */
    public void checkPermissionsAndOpen(int requestCode) {
        choseDialog.dismiss();
        deniedPermissions.clear();
        for (String permission : permissions) {
            int actionResult = ContextCompat.checkSelfPermission(activity, permission);
            if (actionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            if (requestCode == 273) {
                openVideoAlbum();
            } else if (requestCode == 4369) {
                openCamera();
            } else if (requestCode == 8738) {
                openImageAlbum();
            }
        }
    }

    public CommunityNewAdapter getAdapter() {
        return adapter;
    }

    public File getCaptureFile() {
        return captureFile;
    }

    /**
     * Expects openCamera to have set captureFile, because the picker item is built from that
     * file's length. The add tile is removed before rebuilding items from selectedItems;
     * refreshItems then adds it back if there is room.
     */
    public void onImageCaptured(String pathFile) {
        hasMedia = true;
        hasVideo = false;
        imagePaths.add(pathFile);
        adapter.removeAddItem();
        Item tItem = new Item(PhotoMetadataUtils.c(activity, captureFile),
                MimeType.JPEG.toString(),
                captureFile.length(), 0);
        selectedItems.add(tItem);
        items = toImageVideoItems(selectedItems);

        refreshItems();
    }

    /**
     * The flags are set before the null check. A valid path is added to both imagePaths and items,
     * and cover generation then drives the grid refresh.
     */
    public void onVideoSelected(String filePath) {
        hasVideo = true;
        hasMedia = true;
        if (filePath == null) {
            faceFile = null;
            activity.showToastMsgShort(AppUtils.getString2(R.string.c_p));
            return;
        }
        imagePaths.add(filePath);
        // Id 0 and size 0, with the type code 1002, where image items built in toImageVideoItems
        // use 1001.
        CommunityImageVideoItem imageVideoItem = new CommunityImageVideoItem(0, MimeType.MP4.toString(), 0, 0, 1002);
        imageVideoItem.filePath = filePath;

        items.add(imageVideoItem);
        prepareVideoItem(imageVideoItem);
    }

    /**
     * Unwraps each grid item into the picker item it carries, preserving order, so a restored
     * draft rebuilds selectedItems in step with items.
     */
    public List<Item> toMatisseItems(List<CommunityImageVideoItem> items) {
        ArrayList<Item> matisseItems = new ArrayList<>();
        for (CommunityImageVideoItem imageVideoItem : items) {
            if (imageVideoItem instanceof CommunityImageVideoItem) {
                matisseItems.add(imageVideoItem.getItem());
            }
        }
        return matisseItems;
    }

    /**
     * Only the adapter's data is reset, to a lone add tile; imagePaths, selectedItems and items
     * are left unchanged.
     */
    public void clearAdapter() {
        this.adapter.getData().clear();
        adapter.addAddItem();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The add tile runs the optional external listener first and then always opens the image
        // album through the permission check.
        if (R.id.image_add == id) {
            if (iconSelectOnClickListener != null) {
                iconSelectOnClickListener.onClick(view);
            }
            checkPermissionsAndOpen(8738);
        } else if (R.id.image_del == id) {
            if (imagePaths.size() > position)
                imagePaths.remove(position);
            if (selectedItems.size() > position)
                selectedItems.remove(position);
            if (items.size() > position)
                items.remove(position);
            refreshItems();
        }
    }

    /**
     * Turns picker results into grid items with type code 1001, resolving each content URI to a
     * file path; a null input gives an empty list.
     */
    public List<CommunityImageVideoItem> toImageVideoItems(List<Item> matisseItems) {
        List<CommunityImageVideoItem> imageVideoItems = new ArrayList<>();
        if (matisseItems != null) {
            for (Item item : matisseItems) {
                CommunityImageVideoItem imageVideoItem = new CommunityImageVideoItem(item.id, item.mimeType, item.size,
                        item.duration, 1001);
                imageVideoItem.filePath = PathUtils.getPath(activity, item.getContentUri());
                imageVideoItems.add(imageVideoItem);
            }
        }
        return imageVideoItems;
    }

    /**
     * Posts nothing when no one is logged in or the uid is 0. Otherwise it posts true only when
     * the author-space info reports isEditor == 1, and false on a null info or a failed request.
     */
    public void checkEditor(LiveDataResult<Boolean> liveData) {
        if (!LoginManager.isLogin()) {
            return;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0) return;

        onScopeStart(personalApi.getAuthorSpace(String.valueOf(uid), new LifecycleCallback<PersonalInfo>(activity) {
            @Override
            public void onSuccess(PersonalInfo info) {
                boolean isEditor = info != null && info.getIsEditor() == 1;
                if (liveData != null) liveData.setData(isEditor);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (liveData != null) liveData.setData(false);
            }
        }));
    }

    /**
     * 判断是否存在媒体和文字
     */
    public boolean hasContent() {
        // Any exception, such as an activity without input text, counts as content being present.
        try {
            boolean existsMedia = hasMedia;
            String inputText = activity.getInputText().trim();
            boolean existsText = inputText.length() > 0;
            boolean isEmpty = !existsMedia && !existsText;
            return !isEmpty;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * The image picker allows up to 9 items and the video picker 1, regardless of the types and
     * itemCount arguments. Both pass their results to onAlbumSelected, and cancelling leaves the
     * state unchanged.
     */
    public void openAlbum(Set<MimeType> types, int itemCount, int type) {
        if (type == imageType) {
            AlbumVideoWrap.openImagePicker(activity, 9, new AlbumVideoCall() {
                @Override
                public void onMediaSelected(ArrayList<String> imagePaths,
                                            ArrayList<Uri> imageUris, List<Item> matisseItems) {
                    onAlbumSelected(matisseItems, imagePaths, false);
                }

                @Override
                public void cancel() {
                }
            });
        } else if (type == videoType) {
            AlbumVideoWrap.openVideoPicker(activity, 1, new AlbumVideoCall() {
                @Override
                public void onMediaSelected(ArrayList<String> videoPaths,
                                            ArrayList<Uri> videoUris, List<Item> items) {
                    onAlbumSelected(items, videoPaths, true);
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    /**
     * Returns silently when the temp file can't be made. The output URI comes from FileProvider7,
     * and request 291 is sent only when some app can handle image capture.
     */
    public void openCamera() {
        captureFile = createImageFile();
        if (captureFile == null) {
            return;
        }
        Uri uri = FileProvider7.Companion.getUriForFile(activity, captureFile);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(captureIntent, 291);
        }
    }

    public void openVideoCamera() {
        // 打开相机 录制视频
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // 50 * 1024 * 1024 = 52,428,800 bytes, with a 15-second cap; the result comes back under
        // request code 18.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 50 * 1024 * 1024); // 文件大小 50M
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15); // 视频时长 15秒
        activity.startActivityForResult(intent, 18);
    }

    public void openImageAlbum() {
        openAlbum(MimeType.ofImage(), 9, imageType);
    }

    public void openVideoAlbum() {
        openAlbum(MimeType.ofVideo(), 1, videoType);
    }

    /**
     * Active sources skip the content inspection and publish directly; both routes use the CMS
     * post source id.
     */
    public void checkAndSend(long circleId, boolean isActive, String content,
                             EditText editText, AppCompatActivity activity) {
        if (isActive) {
            publish(circleId, content, InspectionType.CMS_POST);
        } else {
            checkAndPost(circleId, content, InspectionType.CMS_POST, editText, activity);
        }
    }

    @NotNull
    public List<CommunityImageVideoItem> loadDraft() {
        List<CommunityImageVideoItem> imageVideoItems = null;
        ObjectInputStream inputObject = null;
        FileInputStream fileInput = null;
        try {
            File file = new File(cacheFilePath);
            fileInput = new FileInputStream(file);
            // resolveClass allows only the name prefixes in isDraftClass, and every proxy class is
            // refused, so only those named types are instantiated from the file.
            inputObject = new ObjectInputStream(fileInput) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isDraftClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in draft");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("proxy", "unexpected class in draft");
                }
            };
            // The cast is unchecked, so element types are not verified here.
            imageVideoItems = (List<CommunityImageVideoItem>) inputObject.readObject();

            if (imageVideoItems == null) {
                imageVideoItems = new ArrayList<>();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            imageVideoItems = new ArrayList<>();
        } finally {
            // Closing the object stream also closes the file stream beneath it. The file stream is
            // closed directly only when the object stream was never built.
            if (inputObject != null) {
                try {
                    inputObject.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageVideoItems;
    }

    /**
     * Array classes have names that start with "[", for example "[Ljava.lang.Object;", so every
     * array type passes this check.
     */
    private static boolean isDraftClass(String name) {
        return name.startsWith("[")
                || name.startsWith("java.lang.")
                || name.startsWith("java.util.")
                || name.equals("java.io.File")
                || name.startsWith("com.bm.live2.")
                || name.startsWith("com.zhihu.matisse.");
    }

    public void setAddImageListener(View.OnClickListener listener) {
        this.iconSelectOnClickListener = listener;
    }

    /**
     * Overwrites the draft file with the current grid items; an IOException, including a missing
     * directory, is only logged.
     */
    public void saveDraft() {
        ObjectOutputStream outputObject = null;
        try {
            File file = new File(cacheFilePath);
            outputObject = new ObjectOutputStream(new FileOutputStream(file));
            outputObject.writeObject(items);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputObject != null) {
                try {
                    outputObject.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The caller's path list is used as is, and a null becomes a new list. For a video draft, only
     * the first loaded item is prepared, and the grid refreshes when its cover is ready; image
     * drafts refresh at once.
     */
    public void restoreDraft(List<String> imagePaths, boolean isVideo) {
        this.imagePaths = imagePaths == null ? new ArrayList<>() : imagePaths;
        hasVideo = isVideo;
        this.adapter.getData().clear();
        this.items = loadDraft();
        this.selectedItems = toMatisseItems(this.items);
        if (isVideo && !items.isEmpty()) {
            for (CommunityImageVideoItem item : items) {
                hasMedia = true;
                prepareVideoItem(item);
                break;
            }
        } else {
            refreshItems();
        }
    }

    /**
     * Replaces the current selection rather than adding to it. Videos go one path at a time
     * through onVideoSelected, which appends to items. Images replace imagePaths and rebuild items
     * from the picker results.
     */
    public void onAlbumSelected(List<Item> matisseItems, List<String> paths, boolean isVideo) {
        hasVideo = isVideo;
        hasMedia = true;
        if (matisseItems == null) {
            matisseItems = new ArrayList<>();
        }
        selectedItems.clear();
        items.clear();
        selectedItems.addAll(matisseItems);
        if (isVideo) {
            for (String path : paths) {
                onVideoSelected(path);
            }
        } else {
            imagePaths.clear();
            if (paths != null) {
                imagePaths.addAll(paths);
            }
            items = toImageVideoItems(matisseItems);
            refreshItems();
        }
    }


    /**
     * A retryWhen handler: each upstream error increments retryCount, and while it stays within
     * maxRetries, a 3-second timer resubscribes. Example: with maxRetries 2, the first two errors
     * are retried and the third is passed on. retryCount is never reset, so the count carries over
     * for the life of an instance.
     */
    class RetryWithFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
        private int maxRetries;
        private int retryCount;

        @Override
        public Observable<?> apply(@io.reactivex.annotations.NonNull Observable<? extends Throwable> observable) throws Exception {
            return observable.flatMap(this::retryDelay);
        }

        private ObservableSource retryDelay(Throwable throwable) throws Exception {
            if (++retryCount <= maxRetries) {
                return Observable.timer(3000, TimeUnit.MILLISECONDS);
            } else {
                return Observable.error(throwable);
            }
        }
    }

    /**
     * Receives null whenever the upload failed.
     */
    interface UploadListener {
        void onUploaded(String imgUrl);
    }
}
