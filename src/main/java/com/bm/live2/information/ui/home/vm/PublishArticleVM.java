/*
 * Drives the article publish page, from an image picked into the editor to the server's answer. A
 * picked image is copied into the app cache when it is not a file uri and reaches the page as a
 * series of InsertImageBean states. preparePublish validates the form and remembers the title,
 * tags and category. If the editor holds images that are not http urls, preparePublish lists them
 * in selectedImages; otherwise it calls the page's publishArticle hook. uploadFiles sends files
 * one at a time and puts the local-path-to-url maps into uploadResult. publishArticle posts the
 * request, and its outcome lands in submitResult.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.InfoPublishCategoryBean;
import com.bm.live2.information.ui.home.bean.InsertImageBean;
import com.bm.live2.information.ui.home.bean.PublishArticleOrVideoReqBody;
import com.bm.live2.information.ui.home.bean.PublishArticleUploadFilePostBean;
import com.bm.live2.information.ui.home.bean.PublishVideoDataBean;
import com.bm.live2.information.ui.home.utils.EditDataUtil;
import com.bm.live2.information.ui.home.view.PublishBaseActivity;
import com.bm.live2.information.ui.home.widget.bfrich.RichTextEditor;
import com.player.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.entity.Response;

/**
 * The article publish page: images picked into the editor, the draft, and publishing. When the
 * body holds local images they are listed (selectedImages) for the category choice, uploaded, and
 * the article goes out with their urls; a body without images is released directly.
 */
public class PublishArticleVM extends BaseViewModel {

    /** True once a publish attempt has ended (success or not). */
    public final MutableLiveData<Boolean> publishStopped = new MutableLiveData<>();
    /**
     * Gets MEASURE, INSERT with the path and DONE in a row, or a single FAILED with the exception.
     * setValue delivers each value to active observers at once, so they see the three states in
     * order. It must be called on the main thread.
     */
    private final MutableLiveData<InsertImageBean> insertImageState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Local image files found by preparePublish; it is set only when there is at least one such
     * file.
     */
    private final MutableLiveData<List<File>> selectedImages = new MutableLiveData<>();
    private final LiveDataWrap<PublishArticleUploadFilePostBean> uploadResult = new LiveDataWrap<>();
    private final MutableLiveData<LiveDataResult> submitResult = new MutableLiveData<>();

    private final InfoHttpApi httpApi = new InfoHttpApi();
    /**
     * Draft storage under this name; saveDraft and clearDraft only pass through to it.
     */
    private final PublishDraftStore draftStore = new PublishDraftStore("info_publish_article_draft");
    private RichTextEditor editor;
    /**
     * Category sent with the article. It defaults to "" and keeps its value whenever a later call
     * brings no category id.
     */
    private String categoryId = "";
    /**
     * Set only when the server answers with code 200.
     */
    private boolean published;
    /**
     * Title and tags from the last form check that passed, used by submitArticle. The tags are
     * held as a copy.
     */
    private String pendingTitle = "";
    private ArrayList<IndexLableLetterBean> pendingTags = new ArrayList<>();

    public PublishArticleVM(@NonNull Application application) {
        super(application);
    }

    public void bindEditor(RichTextEditor editor) {
        this.editor = editor;
    }

    public MutableLiveData<InsertImageBean> getInsertImageState() {
        return insertImageState;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<List<File>> getSelectedImages() {
        return selectedImages;
    }

    public LiveDataWrap<PublishArticleUploadFilePostBean> getUploadResult() {
        return uploadResult;
    }

    public MutableLiveData<LiveDataResult> getSubmitResult() {
        return submitResult;
    }

    public void setCategoryId(String categoryId) {
        // Null becomes "", so the request body never gets a null category id.
        this.categoryId = categoryId == null ? "" : categoryId;
    }

    public boolean isPublished() {
        return published;
    }

    /** The article page has no video. */
    public PublishVideoDataBean getVideoData() {
        return null;
    }

    // ----- draft -----

    public void saveDraft(String title, String content, String path, String uri,
                          ArrayList<IndexLableLetterBean> tags, InfoPublishCategoryBean category) {
        draftStore.save(title, content, path, uri, tags, category);
    }

    public void clearDraft() {
        draftStore.clear();
    }

    // ----- images -----

    /**
     * A picked image (request 23): copied to the cache when it is a content uri, then inserted
     * into the editor through the states of InsertImageBean.
     */
    public void handleImageResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        // A null intent and an intent without data both end as FAILED, before any file work
        // starts.
        if (uri == null) {
            insertImageState.setValue(new InsertImageBean(InsertImageBean.STATE_FAILED, new IllegalArgumentException("no image")));
            return;
        }
        try {
            // A file uri already has a readable path. Any other scheme, such as content, is copied
            // so that the editor gets a plain file path.
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
            // These three states are sent only when the path was obtained; a failed copy jumps to
            // FAILED without any of them.
            insertImageState.setValue(new InsertImageBean(InsertImageBean.STATE_MEASURE, null));
            insertImageState.setValue(new InsertImageBean(InsertImageBean.STATE_INSERT, path));
            insertImageState.setValue(new InsertImageBean(InsertImageBean.STATE_DONE, null));
        } catch (Exception e) {
            insertImageState.setValue(new InsertImageBean(InsertImageBean.STATE_FAILED, e));
        }
    }

    private String copyToCache(Uri uri) throws Exception {
        // The name comes from the current time in milliseconds and always ends in .jpg, whatever
        // the image format is.
        File out = new File(getApplication().getCacheDir(), "publish_img_" + System.currentTimeMillis() + ".jpg");
        // Both streams close when the block ends, including on failure. try-with-resources accepts
        // a null resource, so a null stream from the resolver reaches the check below.
        try (InputStream in = getApplication().getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IllegalStateException("cannot read " + uri);
            }
            byte[] buffer = new byte[64 * 1024];
            int n;
            // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so this
            // loop stops only at the end.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    /** Uploads the images one after another; uploadResult gets the local-path to url maps. */
    public void uploadFiles(List<File> files, String type) {
        loadingState.setValue(true);
        PublishArticleUploadFilePostBean result = new PublishArticleUploadFilePostBean();
        // Works on a copy, so changes to the caller's list during the upload cannot shift the
        // indexes.
        uploadNext(new ArrayList<>(files), 0, type, result);
    }

    private void uploadNext(List<File> files, int index, String type, PublishArticleUploadFilePostBean result) {
        // Past the last file means success; an empty list succeeds at once with empty maps.
        // Example with files a and b: a uploads, then b, then index 2 reaches this branch.
        if (index >= files.size()) {
            result.setUploadSuccess(true);
            uploadResult.setData(result);
            return;
        }
        File file = files.get(index);
        // The next upload starts only from this callback, so files go strictly one after another.
        // The request handle is passed to onScopeStart.
        onScopeStart(httpApi.uploadFile(file, type, 0, new ScopeCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                // Both maps are keyed by the file's absolute path. A null answer stores "" for
                // both urls, and the chain goes on.
                result.getImgUrlMap().put(file.getAbsolutePath(), data == null ? "" : data.getImgUrl());
                result.getPreImgUrlMap().put(file.getAbsolutePath(), data == null ? "" : data.getPreImgUrl());
                uploadNext(files, index + 1, type, result);
            }

            @Override
            public void onFailed(int code, String error) {
                // One failed file ends the chain. Later files are not sent, and uploadResult
                // carries the error code and message.
                publishStopped.setValue(true);
                uploadResult.setError(code, error);
            }
        }));
    }

    // ----- publishing -----

    /**
     * Checks the form; with local images in the body they go to selectedImages (the page asks for
     * a category, then uploads), otherwise the page's publishArticle releases the text directly.
     */
    public void preparePublish(int mode, EditText titleEdit, RichTextEditor editor, PublishBaseActivity activity,
                               String title, String content, ArrayList<IndexLableLetterBean> tags,
                               InfoPublishCategoryBean extras) {
        // The checks run in order, and only the first one that fails is toasted. The title is
        // measured exactly as passed in; it is not trimmed here.
        String error = null;
        if (title == null || title.length() < PublishBaseActivity.MIN_TITLE_LENGTH) {
            error = "标题至少5个字";
        } else if (!EditDataUtil.hasContent(content)) {
            error = "请输入正文";
        } else if (editor != null && editor.getLength() > PublishBaseActivity.MAX_CONTENT_LENGTH) {
            error = "内容不能超过5000字";
        }
        if (error != null) {
            ToastUtils.show(error);
            publishStopped.setValue(true);
            return;
        }
        // Remembered only after all checks pass, for submitArticle to use later.
        pendingTitle = title;
        pendingTags = tags == null ? new ArrayList<IndexLableLetterBean>() : new ArrayList<>(tags);
        // A category without an id keeps the previous categoryId.
        if (extras != null && !TextUtils.isEmpty(extras.getId())) {
            categoryId = extras.getId();
        }
        List<File> images = new ArrayList<>();
        if (editor != null) {
            for (RichTextEditor.EditItem item : editor.buildEditData()) {
                // Images whose path starts with http are taken as already hosted, so only the
                // other, local paths are collected for upload.
                if (item.isImage() && !item.imagePath.startsWith("http")) {
                    images.add(new File(item.imagePath));
                }
            }
        }
        // Set on both branches before the hand-off, just as every failing check above sets it.
        publishStopped.setValue(true);
        // With no local image, the page's publishArticle hook takes over; otherwise observers of
        // selectedImages receive the file list.
        if (images.isEmpty()) {
            activity.publishArticle();
        } else {
            selectedImages.setValue(images);
        }
    }

    /** Releases a body without local images, under the title and tags of the last check. */
    public void submitArticle(Activity activity, String content) {
        // Passes no category and no url maps, so categoryId stays as last set and the cover and
        // preview are both "".
        publishArticle(pendingTitle, content, pendingTags, null, null, null);
    }

    /** Releases the article: the first uploaded image becomes the cover. */
    public void publishArticle(String title, String content, ArrayList<IndexLableLetterBean> tags,
                               InfoPublishCategoryBean extras, Map<String, String> previewUrls,
                               Map<String, String> imageUrls) {
        if (extras != null && !TextUtils.isEmpty(extras.getId())) {
            categoryId = extras.getId();
        }
        loadingState.setValue(true);
        PublishArticleOrVideoReqBody body = new PublishArticleOrVideoReqBody();
        body.setTitle(title);
        body.setContent(content);
        body.setCategoryId(categoryId);
        body.setMediaType("0");
        // Takes the first value the map's iterator yields. The cover, HD cover and imgUrl all get
        // this value, while preview is taken the same way from its own map, so the two match only
        // if both maps iterate in the same order.
        String cover = imageUrls == null || imageUrls.isEmpty() ? "" : imageUrls.values().iterator().next();
        String preview = previewUrls == null || previewUrls.isEmpty() ? "" : previewUrls.values().iterator().next();
        body.setCoverPicture(cover);
        body.setCoverPictureHd(cover);
        body.setImgUrl(cover);
        body.setPreview(preview);
        // PUBLISH_MODE_APP, sent as the string "1".
        body.setReleaseSource(String.valueOf(PublishBaseActivity.PUBLISH_MODE_APP));
        // Null tags become an empty list, so the request always carries a list of labels.
        body.setLabels(tags == null ? new ArrayList<IndexLableLetterBean>() : tags);
        onScopeStart(httpApi.publishArticleOrVideo(body, new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response response) {
                // A reply with a code other than 200 goes down the same failure path, carrying the
                // server's code and message.
                if (response.getCode() != 200) {
                    onFailed(response.getCode(), response.getMsg());
                    return;
                }
                // Set before submitResult changes, so observers reading isPublished see the
                // success.
                published = true;
                LiveDataResult<Object> result = new LiveDataResult<>();
                result.setSuccessed(true);
                submitResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<Object> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setErrorCode(code);
                result.setErrorMsg(error);
                submitResult.setValue(result);
            }
        }));
    }
}
