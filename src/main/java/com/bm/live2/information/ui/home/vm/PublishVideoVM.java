/*
 * The video publish page works in stages. pickMedia opens a video chooser, and onPickResult posts
 * the chosen uri and path on selectedVideo. publish validates the form, turns the choice into a
 * local file (copying a content uri into the cache if needed) and grabs the first frame as a
 * cover. It then emits everything on videoUploadData so the page can collect the category.
 * submitVideo uploads the video, then the cover, then release sends the post with categoryId.
 * categoryId is shared state, set by setCategoryId or taken from publish's extra argument.
 * published becomes true only after the server returns code 200. Drafts are kept by a
 * PublishDraftStore under this page's own key.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.information.ui.home.bean.FileVideoUriPathBean;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.InfoPublishCategoryBean;
import com.bm.live2.information.ui.home.bean.InfoUploadVideoFileBean;
import com.bm.live2.information.ui.home.bean.PublishArticleOrVideoReqBody;
import com.bm.live2.information.ui.home.bean.PublishVideoDataBean;
import com.bm.live2.information.ui.home.bean.VideoUploadBean;
import com.bm.live2.information.ui.home.view.PublishBaseActivity;
import com.player.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import rxhttp.wrapper.entity.Response;

/**
 * The video publish page: picking the video (request 5091), the draft, and publishing: the video
 * and its first-frame cover are uploaded, then the post is released with the chosen category.
 */
public class PublishVideoVM extends BaseViewModel {

    /**
     * Must match the request code the activity checks before passing its result to onPickResult.
     */
    public static final int REQUEST_PICK_VIDEO = 5091;

    /** True while the files upload. */
    public final MutableLiveData<Boolean> uploading = new MutableLiveData<>();
    /**
     * Set true only when the release call returns code 200, and false on any release failure.
     */
    private final MutableLiveData<Boolean> publishResult = new MutableLiveData<>();
    private final MutableLiveData<VideoUploadBean> videoUploadData = new MutableLiveData<>();
    private final MutableLiveData<InfoUploadVideoFileBean> videoFileResult = new MutableLiveData<>();
    /**
     * Turned on when the video upload starts and kept on through the cover upload and release
     * until the release result arrives.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<FileVideoUriPathBean> selectedVideo = new MutableLiveData<>();

    private final InfoHttpApi httpApi = new InfoHttpApi();
    private final PublishDraftStore draftStore = new PublishDraftStore("info_publish_video_draft");
    /**
     * Never null; an empty id is sent when no category was set.
     */
    private String categoryId = "";
    private boolean published;

    public PublishVideoVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getPublishResult() {
        return publishResult;
    }

    public MutableLiveData<VideoUploadBean> getVideoUploadData() {
        return videoUploadData;
    }

    public MutableLiveData<InfoUploadVideoFileBean> getVideoFileResult() {
        return videoFileResult;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<FileVideoUriPathBean> getSelectedVideo() {
        return selectedVideo;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId == null ? "" : categoryId;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean hasVideo(String path, String uri) {
        // Both values are required, so a path without a uri counts as no video.
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(uri);
    }

    // ----- draft -----

    public void saveDraft(String title, String content, String path, String uri,
                          ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean category) {
        draftStore.save(title, content, path, uri, labels, category);
    }

    /** The saved draft's text and video, or null. */
    public PublishVideoDataBean getDraft() {
        PublishDraftStore.Draft draft = draftStore.load();
        if (draft == null) {
            return null;
        }
        // Only content, path and uri are copied into the bean; the title, labels and category
        // stored in the draft are not.
        PublishVideoDataBean bean = new PublishVideoDataBean();
        bean.setContent(draft.content);
        bean.setPath(draft.path);
        bean.setUri(draft.uri);
        return bean;
    }

    public void clearDraft() {
        draftStore.clear();
    }

    // ----- picking -----

    public void pickMedia(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any video MIME type is accepted, and CATEGORY_OPENABLE asks for content that can be
        // opened as a stream.
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    public void onPickResult(int resultCode, Intent data) {
        // A cancelled pick or a result without a uri changes nothing, so the previous selection
        // stays.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A file uri gives a filesystem path. Any other scheme, such as content, uses the uri
        // string as the path too, so toLocalFile later falls back to copying through the uri.
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        selectedVideo.setValue(new FileVideoUriPathBean(uri.toString(), path));
    }

    // ----- publishing -----

    /**
     * Checks the form and hands the files on for the category choice (videoUploadData). A missing
     * video, a short title or a body over the limit ends the attempt with a toast.
     */
    public void publish(int option, EditText titleInput, EditText contentInput, PublishBaseActivity activity,
                        String title, String content, String path, String uri,
                        ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean extra) {
        String error = null;
        // The checks run in order and the first failure wins, so a missing video is reported even
        // when the title is also too short.
        if (!hasVideo(path, uri)) {
            error = "请选择视频";
        } else if (title == null || title.length() < PublishBaseActivity.MIN_TITLE_LENGTH) {
            error = "标题至少5个字";
        } else if (content != null && content.length() > PublishBaseActivity.MAX_CONTENT_LENGTH) {
            error = "内容不能超过5000字";
        }
        if (error != null) {
            ToastUtils.show(error);
            // Clears the page's publishing state so the user can fix the form and try again.
            activity.setPublishing(false);
            return;
        }
        // The extra category's id replaces the stored one only when it is non-empty; otherwise the
        // earlier value stays.
        if (extra != null && !TextUtils.isEmpty(extra.getId())) {
            categoryId = extra.getId();
        }
        // May copy the whole video into the cache, and returns null if neither the path nor the
        // uri can be read.
        File videoFile = toLocalFile(activity, path, uri);
        // The cover is null when there is no file or no frame could be taken, and submitVideo then
        // publishes without one.
        File cover = videoFile == null ? null : firstFrame(videoFile);
        activity.setPublishing(false);
        // Upload starts only once the page responds to this value by calling submitVideo; type
        // "video" becomes the upload type for the video file.
        videoUploadData.setValue(new VideoUploadBean(title, content, cover, videoFile, "video", labels));
    }

    /** Uploads the video, then its cover (if any), then releases the post. */
    public void submitVideo(String title, String content, File videoFaceFile, File videoFile, String type,
                            ArrayList<IndexLableLetterBean> labels, String keywords) {
        // A missing file is reported with code 1 before any loading state is set, so nothing has
        // to be switched off again.
        if (videoFile == null || !videoFile.exists()) {
            videoFileResult.setValue(new InfoUploadVideoFileBean(1, "视频文件不存在"));
            return;
        }
        loading.setValue(true);
        uploading.setValue(true);
        onScopeStart(httpApi.uploadFile(videoFile, type, 0, new ScopeCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean video) {
                // The cover is optional: with no readable cover file, release runs straight after
                // the video upload.
                if (videoFaceFile != null && videoFaceFile.exists()) {
                    uploadCover(title, content, videoFaceFile, video, labels, keywords);
                } else {
                    release(title, content, video, null, labels, keywords);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                uploading.setValue(false);
                loading.setValue(false);
                // Code 0 is changed to 1, so observers always get a non-zero code when the upload
                // fails.
                videoFileResult.setValue(new InfoUploadVideoFileBean(code == 0 ? 1 : code, error));
            }
        }));
    }

    private void uploadCover(String title, String content, File cover, FileDataBean video,
                             ArrayList<IndexLableLetterBean> labels, String keywords) {
        // The cover always uploads with type "image", whatever type the video used.
        onScopeStart(httpApi.uploadFile(cover, "image", 0, new ScopeCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean image) {
                release(title, content, video, image, labels, keywords);
            }

            @Override
            public void onFailed(int code, String error) {
                // The post goes out without a cover rather than not at all.
                release(title, content, video, null, labels, keywords);
            }
        }));
    }

    private void release(String title, String content, FileDataBean video, FileDataBean cover,
                         ArrayList<IndexLableLetterBean> labels, String keywords) {
        // The files are done, so uploading is cleared here, but loading stays on until the release
        // request answers.
        uploading.setValue(false);
        PublishArticleOrVideoReqBody body = new PublishArticleOrVideoReqBody();
        body.setTitle(title);
        body.setContent(content);
        body.setCategoryId(categoryId);
        body.setMediaType("1");
        // The uploaded file's imgUrl field holds the video's url; a null response sends an empty
        // string.
        body.setPlayUrl(video == null ? "" : video.getImgUrl());
        body.setCoverPicture(cover == null ? "" : cover.getImgUrl());
        // The one cover url fills both cover fields, and the preview comes from the cover's
        // pre-image url.
        body.setCoverPictureHd(cover == null ? "" : cover.getImgUrl());
        body.setPreview(cover == null ? "" : cover.getPreImgUrl());
        body.setKeywords(keywords);
        body.setReleaseSource(String.valueOf(PublishBaseActivity.PUBLISH_MODE_APP));
        body.setLabels(labels == null ? new ArrayList<IndexLableLetterBean>() : labels);
        onScopeStart(httpApi.publishArticleOrVideo(body, new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response response) {
                // A body with a code other than 200 is handled as a failure, so loading clears,
                // publishResult gets false and published stays unset.
                if (response.getCode() != 200) {
                    onFailed(response.getCode(), response.getMsg());
                    return;
                }
                published = true;
                loading.setValue(false);
                publishResult.setValue(true);
            }

            @Override
            public void onFailed(int code, String error) {
                loading.setValue(false);
                publishResult.setValue(false);
            }
        }));
    }

    /** The picked video as a file: the path itself when it is one, else a copy in the cache. */
    private static File toLocalFile(Activity activity, String path, String uri) {
        // An existing file at the path is used in place, with no copy.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file;
            }
        }
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // The timestamp in the name gives each copy its own cache file.
        File out = new File(activity.getCacheDir(), "publish_video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri));
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[64 * 1024];
            int n;
            // read returns -1 at end of stream, so the loop stops there and the copy holds the
            // full content.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The video's first frame as a JPEG next to it in the cache, or null. */
    private File firstFrame(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            // Takes the frame at time 0 (the value is in microseconds); the retriever may return
            // null when no frame can be decoded.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            File cover = new File(getApplication().getCacheDir(), "publish_cover_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(cover)) {
                // JPEG at quality 85; the stream is closed by try-with-resources before the file
                // is returned.
                frame.compress(Bitmap.CompressFormat.JPEG, 85, os);
            }
            return cover;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The retriever is released on every path, and any error from releasing is ignored so
            // it cannot hide the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
