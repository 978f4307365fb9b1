/*
 * Holds the state of the anchor post editor: an ordered list of local media paths that is either
 * up to nine images or a single video, plus a flag telling which. Each change to that list ends in
 * refreshItems, which rebuilds the adapter grid, updates hasMedia and asks the activity to refresh
 * its buttons. Adding media starts with requestPermissions, goes through the picker or camera, and
 * comes back through addSelectedPath, addCapturedFile or onMediaSelected. Publishing uploads each
 * path in turn through chained callbacks, collects the returned URLs into an AnchorPublish and
 * sends the post after the last upload; drafts are saved to or cleared from SpUtil keys.
 */
package com.bm.live2.main.vm;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.data.entity.AnchorPublish;
import com.bm.live2.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.activity.AnchorPublishActivity;
import com.bm.live2.main.ui.adapter.AnchorPublishAdapter;
import com.bm.live2.score.data.FileDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 主播发帖：九宫格图片或一个视频，草稿箱，上传后发布
 * <p>
 * Request codes shared with AnchorPublishActivity: 8738 gallery permission, 4369 video
 * permission (asked when the activity passes 273), 18 a picked image, 291 a captured video,
 * 4660 a Matisse selection.
 */
public class AnchorPublishVM extends BaseViewModel implements BaseQuickAdapter.OnItemChildClickListener {

    private static final int MAX_IMAGES = 9;
    /**
     * Cell types passed to CommunityImageVideoItem; refreshItems picks the image or video one for
     * every cell from isVideo.
     */
    private static final int TYPE_IMAGE = 1001;
    private static final int TYPE_VIDEO = 1002;
    private static final int TYPE_ADD = 1003;

    /**
     * The gallery needs only read access; recording also needs the camera and the microphone.
     */
    private static final String[] GALLERY_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final LiveHttpApi api = new LiveHttpApi();
    /** Whether an image or a video has been added. */
    public MutableLiveData<Boolean> hasMedia = new MutableLiveData<>(false);

    /**
     * Set by bindActivity and again by restoreDraft and addCapturedFile; release sets it to null,
     * and refreshItems and publishFailed check for that before calling the screen.
     */
    private AnchorPublishActivity activity;
    private AnchorPublishAdapter adapter;
    private View.OnClickListener addImageListener;
    /** Local paths of the media, in grid order: images, or one video. */
    private final List<String> mediaPaths = new ArrayList<>();
    /**
     * True only while mediaPaths holds one video; it goes back to false whenever the list becomes
     * empty, so the next addition may be of either kind.
     */
    private boolean isVideo;
    /**
     * The file handed to the camera app as its output, kept so it can be read through
     * getCapturedFile after recording.
     */
    private File capturedFile;
    /**
     * Set when publish starts and cleared on success or in publishFailed; it blocks a second send
     * and drives canPublish.
     */
    private boolean publishing;

    public AnchorPublishVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before init, refreshItems or requestPermissions, because they use the adapter
     * created here and the activity stored here.
     */
    public void bindActivity(AnchorPublishActivity activity) {
        this.activity = activity;
        setOwner(activity);
        adapter = new AnchorPublishAdapter();
        adapter.setOnItemChildClickListener(this);
    }

    public AnchorPublishAdapter getAdapter() {
        return adapter;
    }

    public void init() {
        mediaPaths.clear();
        isVideo = false;
        refreshItems();
    }

    public void setAddImageListener(View.OnClickListener listener) {
        this.addImageListener = listener;
    }

    /** Rebuilds the grid from the paths: the media, then the "add" item while images may be added. */
    private void refreshItems() {
        List<CommunityImageVideoItem> items = new ArrayList<>();
        for (String path : mediaPaths) {
            // Every cell gets the same mime type and cell type because the list never mixes images
            // and a video; ids and sizes stay zero and only the local path is filled.
            CommunityImageVideoItem item = new CommunityImageVideoItem(0L,
                    isVideo ? MimeType.MP4.toString() : MimeType.JPEG.toString(), 0L, 0L,
                    isVideo ? TYPE_VIDEO : TYPE_IMAGE);
            item.filePath = path;
            items.add(item);
        }
        adapter.replaceData(items);
        // With 9 images, or with a video, no add cell is appended, so the grid stops growing; with
        // 3 images it shows 3 media cells plus the add cell.
        if (!isVideo && mediaPaths.size() < MAX_IMAGES) {
            adapter.addAddItem();
        }
        hasMedia.setValue(!mediaPaths.isEmpty());
        if (activity != null) {
            activity.updateMediaButtons();
            activity.updateSendButton();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The screen's own listener runs first, then the gallery permission check, which opens the
        // picker at once if read access is already granted.
        if (view.getId() == R.id.image_add) {
            if (addImageListener != null) {
                addImageListener.onClick(view);
            }
            requestPermissions(8738);
        } else if (view.getId() == R.id.image_del) {
            // Positions outside mediaPaths are ignored; media cells come first in the grid, so a
            // cell's adapter position equals its index in mediaPaths.
            if (position >= 0 && position < mediaPaths.size()) {
                mediaPaths.remove(position);
                if (mediaPaths.isEmpty()) {
                    isVideo = false;
                }
                refreshItems();
            }
        }
    }

    /** Text or media not yet sent. */
    public boolean hasContent(AnchorPublishActivity activity) {
        // Text made only of whitespace counts as empty.
        return !mediaPaths.isEmpty() || activity.getContentText().trim().length() > 0;
    }

    /** False while a post is being sent. */
    public boolean canPublish() {
        return !publishing;
    }

    public void restoreDraft(List<String> paths, boolean isVideo, AnchorPublishActivity activity) {
        this.activity = activity;
        mediaPaths.clear();
        for (String path : paths) {
            // Files deleted since the draft was saved are dropped, so a restored draft may show
            // fewer items than it stored.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                mediaPaths.add(path);
            }
        }
        // If the stored video file is gone, the draft falls back to image mode with an empty grid.
        this.isVideo = isVideo && !mediaPaths.isEmpty();
        refreshItems();
    }

    private void clearDraft() {
        // Removes each of the four keys that saveDraft writes.
        SpUtil.putBoolean("anchordraftBoxHasData", false);
        SpUtil.remove("anchorInputTextContent");
        SpUtil.remove("anchorImageVideoItemsJson");
        SpUtil.remove("AnchorisVideo");
    }

    private void saveDraft(AnchorPublishActivity activity) {
        SpUtil.putBoolean("anchordraftBoxHasData", true);
        SpUtil.putString("anchorInputTextContent", activity.getContentText());
        // Only the local paths are stored, as a JSON string array; no uploaded URLs are part of a
        // draft.
        SpUtil.putString("anchorImageVideoItemsJson", new Gson().toJson(mediaPaths));
        SpUtil.putBoolean("AnchorisVideo", isVideo);
    }

    /** Asks whether to keep a draft: "sure" keeps it, "cancel" drops it; both close the page. */
    public void showExitDialog(AnchorPublishActivity activity) {
        CommonDialog dialog = new CommonDialog(activity, "", "是否保存草稿？");
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                clearDraft();
                activity.finish();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                saveDraft(activity);
                activity.finish();
            }
        });
        dialog.show();
        dialog.setSureText("保存");
        dialog.setCancelText("不保存");
    }

    // ---- media ----

    public void requestPermissions(int requestCode) {
        // Only code 273 selects the video permission set; any other code is handled as a gallery
        // request.
        boolean video = requestCode == 273;
        String[] permissions = video ? VIDEO_PERMISSIONS : GALLERY_PERMISSIONS;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Only permissions not yet granted are requested; when all are already granted, the flow
        // continues here without a system dialog.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), video ? 4369 : 8738);
        } else if (video) {
            onVideoPermissionGranted();
        } else {
            onGalleryPermissionGranted();
        }
    }

    /** Opens the image picker; its result comes back as request 18. */
    public void onGalleryPermissionGranted() {
        // An existing video or a full grid stops the picker from opening, and a toast tells the
        // user why.
        if (isVideo) {
            activity.showToastMsgShort("只能添加图片或视频其中一种");
            return;
        }
        if (mediaPaths.size() >= MAX_IMAGES) {
            activity.showToastMsgShort("最多添加" + MAX_IMAGES + "张图片");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 18);
    }

    public void onVideoPermissionGranted() {
        onStartCaptureVideo();
    }

    /** Records a video into a new file; the result comes back as request 291. */
    public void onStartCaptureVideo() {
        if (activity == null) {
            return;
        }
        // Any existing media, image or video, blocks recording, since a video post holds exactly
        // one video.
        if (!mediaPaths.isEmpty()) {
            activity.showToastMsgShort("只能添加图片或视频其中一种");
            return;
        }
        capturedFile = createVideoFile();
        if (capturedFile == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The camera app writes into capturedFile through this URI; the write-grant flag lets it
        // do so when the URI is a content URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(capturedFile));
        // EXTRA_DURATION_LIMIT is in seconds, so the camera app is asked to stop at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Checking resolveActivity first avoids ActivityNotFoundException when no installed app
        // can record video.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 291);
        } else {
            activity.showToastMsgShort("没有可用的相机");
        }
    }

    private Uri uriFor(File file) {
        try {
            // The authority is the package name plus ".fileprovider"; if the provider does not
            // cover the file's directory, getUriForFile throws IllegalArgumentException and a
            // plain file URI is used.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    private File createVideoFile() {
        // The timestamp is only a name prefix; createTempFile adds a unique suffix, so two
        // captures within the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal cache directory is used.
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        try {
            return File.createTempFile("VID_" + timeStamp + "_", ".mp4", dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public File getCapturedFile() {
        return capturedFile;
    }

    public void addCapturedFile(String path, AnchorPublishActivity activity) {
        this.activity = activity;
        // A missing or zero-byte file is treated as a failed recording and leaves the grid as it
        // was.
        if (TextUtils.isEmpty(path) || !new File(path).exists() || new File(path).length() == 0) {
            activity.showToastMsgShort("视频录制失败");
            return;
        }
        // The video replaces whatever was in the list, which keeps the one-video rule.
        mediaPaths.clear();
        mediaPaths.add(path);
        isVideo = true;
        refreshItems();
    }

    /** An image picked through the system picker. */
    public void addSelectedPath(String path) {
        // Empty paths, video mode and a full grid are ignored without a message;
        // onGalleryPermissionGranted already warned about the last two before opening the picker.
        if (TextUtils.isEmpty(path) || isVideo || mediaPaths.size() >= MAX_IMAGES) {
            return;
        }
        mediaPaths.add(path);
        refreshItems();
    }

    /** A Matisse selection: one video, or images that replace the grid. */
    public void onMediaSelected(List<Item> items, List<String> paths, boolean hasVideo) {
        mediaPaths.clear();
        if (hasVideo) {
            // Only the first video among the selected items is kept; its path is taken from paths
            // at the same index, or resolved from its content URI when paths is shorter.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isVideo()) {
                    String path = i < paths.size() ? paths.get(i) : PathUtils.getPath(activity, items.get(i).getContentUri());
                    if (!TextUtils.isEmpty(path)) {
                        mediaPaths.add(path);
                    }
                    break;
                }
            }
            // If that path could not be resolved, the list stays empty and the editor is back in
            // image mode.
            isVideo = !mediaPaths.isEmpty();
        } else {
            for (String path : paths) {
                // Paths past the ninth are dropped, so selecting 12 images keeps the first 9.
                if (!TextUtils.isEmpty(path) && mediaPaths.size() < MAX_IMAGES) {
                    mediaPaths.add(path);
                }
            }
            isVideo = false;
        }
        refreshItems();
    }

    /** Whether the soft keyboard covers part of the content view (more than a quarter of it). */
    public boolean isKeyboardShown(View contentView) {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int height = contentView.getRootView().getHeight();
        // Compares the window height hidden below the visible frame with the root height: with a
        // 2000 px root and a visible bottom of 1200, 800 exceeds 500, so the keyboard counts as
        // shown. A zero height, before layout, gives false.
        return height > 0 && height - visible.bottom > height / 4;
    }

    // ---- publishing ----

    /**
     * Uploads the media one by one, then sends the post.
     *
     * @param publishFlag kept from the screen; the post is sent the same way either way
     */
    public void publish(long circleId, boolean publishFlag, String content, EditText editText) {
        // Checks in order for a send already running, no login, then empty text with no media;
        // each returns before publishing is set.
        if (publishing) {
            return;
        }
        if (!LoginManager.isLogin()) {
            activity.showToastMsgShort("请先登录");
            return;
        }
        if (content.trim().isEmpty() && mediaPaths.isEmpty()) {
            activity.showToastMsgShort("请输入内容");
            return;
        }
        publishing = true;
        activity.updateSendButton();
        activity.showDialogLoading("发布中...");
        AnchorPublish publish = new AnchorPublish();
        publish.circleId = circleId;
        publish.userId = String.valueOf(LoginManager.getUid2());
        publish.content = content;
        // A copy of the list is walked, so media removed from the grid during the upload does not
        // shift the indices being uploaded.
        uploadNext(publish, new ArrayList<>(mediaPaths), 0);
    }

    /**
     * Each successful upload calls this again with index + 1, so files go up strictly one after
     * another in grid order; once index reaches the size, the post itself is sent.
     */
    private void uploadNext(AnchorPublish publish, List<String> paths, int index) {
        if (index >= paths.size()) {
            submit(publish);
            return;
        }
        String type = isVideo ? "video" : "image";
        onScopeStart(api.uploadFileWithLifecycle(new File(paths.get(index)), type, 1,
                new LifecycleCallback<FileDataBean>(activity) {
                    @Override
                    public void onSuccess(FileDataBean data) {
                        // A response without a URL is handled like a failed upload and routed to
                        // onFailed, which ends the whole publish.
                        if (data == null || TextUtils.isEmpty(data.imgUrl)) {
                            onFailed(0, "上传失败");
                            return;
                        }
                        if (isVideo) {
                            publish.videoUrl = data.imgUrl;
                        } else {
                            // The first image URL also becomes the post's main image; every image
                            // URL, the first included, goes into postImgLists in upload order.
                            if (publish.imgUrl == null) {
                                publish.imgUrl = data.imgUrl;
                            }
                            publish.postImgLists.add(data.imgUrl);
                        }
                        uploadNext(publish, paths, index + 1);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // One failed upload stops the chain: later files are not uploaded and no
                        // post is sent.
                        publishFailed(TextUtils.isEmpty(error) ? "上传失败" : error);
                    }
                }));
    }

    private void submit(AnchorPublish publish) {
        onScopeStart(api.publishPost(publish, new ScopeCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost data) {
                // On success the draft is cleared, so the next visit starts empty, and the page
                // closes.
                publishing = false;
                clearDraft();
                activity.hideDialogLoading();
                activity.showToastMsgShort("发布成功");
                activity.finish();
            }

            @Override
            public void onFailed(int code, String error) {
                publishFailed(TextUtils.isEmpty(error) ? "发布失败" : error);
            }
        }));
    }

    /**
     * publishing is cleared before the null check, so another send is allowed even when the screen
     * has been released.
     */
    private void publishFailed(String message) {
        publishing = false;
        if (activity != null) {
            activity.hideDialogLoading();
            activity.showToastMsgShort(message);
            activity.updateSendButton();
        }
    }

    /**
     * Calls onScopeEnd for the requests started here and drops the screen references, so the view
     * model no longer holds the activity.
     */
    public void release() {
        onScopeEnd();
        addImageListener = null;
        activity = null;
    }
}
