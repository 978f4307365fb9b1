/*
 * Comments are published in steps that each wait for the previous upload's callback. For pictures,
 * uploadNext recurses through the file list and gathers urls into one shared list. When the index
 * passes the end, it publishes with the request field, so setRequest has to be called before
 * uploading. For a video, uploadFilePair nests the cover upload and the video upload, then calls
 * publish. Any failed step puts the error on commentResult and stops the chain. publish is
 * overridable, so a subclass can reuse the whole upload sequence with a different final request.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.data.bean.InspectionType;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.information.ui.home.bean.PublishCommentReqBean;
import com.bm.live2.information.ui.home.bean.PublishCommentResBean;
import com.bm.live2.information.utils.CheckInspectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a comment on a news item: the content check, then the pictures (up to three) or a
 * video with its cover are uploaded one after another, then the comment is saved with their
 * urls. The saved comment (or the failure) arrives on commentResult.
 */
public class PublishCommentVM extends BaseViewModel {
    /**
     * Receives the error from whichever step fails, whether an upload or the save, so observers
     * need only this one stream.
     */
    public final LiveDataWrap<PublishCommentResBean> commentResult = new LiveDataWrap<>();
    /** Used by the community variant (a reply to a post). */
    public final LiveDataWrap<CommunityPost> postResult = new LiveDataWrap<>();

    protected final InfoHttpApi infoHttpApi = new InfoHttpApi();
    /**
     * Never null: the default bean and setRequest keep it set, so publish can read its getters
     * without checks.
     */
    protected PublishCommentReqBean request = new PublishCommentReqBean();

    public PublishCommentVM(@NonNull Application application) {
        super(application);
    }

    public void setRequest(PublishCommentReqBean request) {
        // A null argument becomes an empty bean rather than null, so a later publish still has a
        // request to read.
        this.request = request == null ? new PublishCommentReqBean() : request;
    }

    /** The content check; mode 1 a news comment, other modes a post comment. */
    public void checkContent(int mode, String content, AppCompatActivity activity, CheckInspectionManager.InsCallBack callback) {
        // Mode 1 selects the news-comment inspection type; any other value, including 0, selects
        // the headline-comment type.
        String type = mode == 1 ? InspectionType.CMS_COMMENT : InspectionType.HEADLINE_COMMENT;
        // The outcome goes to the caller's callback, not to commentResult, so the caller decides
        // whether to go on to upload.
        CheckInspectionManager.getInstance().checkInspection(2, type, content, activity, callback);
    }

    /** Uploads the pictures in order, then publishes with their urls. */
    public void uploadFiles(List<File> files, String type) {
        // Starts at index 0 with an empty url list. An empty file list skips every upload and
        // publishes straight away with no pictures.
        uploadNext(files, 0, type, new ArrayList<>());
    }

    private void uploadNext(final List<File> files, final int index, final String type, final List<String> urls) {
        // Base case. With two files, indexes 0 and 1 upload and index 2 publishes.
        if (index >= files.size()) {
            // Passes the field itself, so the setRequest inside publishComment only reassigns the
            // same object.
            publishComment(request, urls);
            return;
        }
        onScopeStart(infoHttpApi.uploadFile(files.get(index), type, 0, new ScopeCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                // A missing or empty url is skipped, but the chain still moves on. The later urls
                // shift down a slot: if the first of three files yields no url, the second file's
                // url fills picture 1.
                if (data != null && !TextUtils.isEmpty(data.getImgUrl())) {
                    urls.add(data.getImgUrl());
                }
                uploadNext(files, index + 1, type, urls);
            }

            @Override
            public void onFailed(int code, String message) {
                // No recursion follows a failure, so the remaining files are not uploaded and
                // nothing is published.
                commentResult.setError(code, message);
            }
        }));
    }

    /** A video comment: the cover (first) and the video (second) are uploaded, then published. */
    public void uploadFilePair(File cover, final File video, final String type) {
        // The cover goes up with the caller's type; the video is always uploaded with type
        // "video".
        onScopeStart(infoHttpApi.uploadFile(cover, type, 0, new ScopeCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean coverData) {
                // A null response gives an empty cover url instead of aborting the publish.
                final String coverUrl = coverData == null ? "" : coverData.getImgUrl();
                onScopeStart(infoHttpApi.uploadFile(video, "video", 0, new ScopeCallback<FileDataBean>(PublishCommentVM.this) {
                    @Override
                    public void onSuccess(FileDataBean videoData) {
                        // Publishes with no pictures and uses whatever request is currently set. A
                        // null video response sends an empty video url.
                        publish(new ArrayList<>(), videoData == null ? "" : videoData.getImgUrl(), coverUrl);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        commentResult.setError(code, message);
                    }
                }));
            }

            @Override
            public void onFailed(int code, String message) {
                commentResult.setError(code, message);
            }
        }));
    }

    /** Publishes the comment with these picture urls (none when null). */
    public void publishComment(PublishCommentReqBean request, List<String> imageUrls) {
        setRequest(request);
        // A null list becomes empty. Picture comments carry no video or cover, so both are null.
        publish(imageUrls == null ? new ArrayList<>() : imageUrls, null, null);
    }

    protected void publish(List<String> imageUrls, String videoUrl, String videoCoverUrl) {
        PublishCommentReqBean r = request;
        // Only three picture slots exist. urlAt fills them from the list and sends null for any
        // missing one, and a fourth or later url is not sent.
        onScopeStart(infoHttpApi.updateComment(r.getId(), r.getCommentType(), r.getCreatedBy(), r.getCreatedDate(),
                r.getLastModifiedBy(), r.getLastModifiedDate(), r.getLikeCount(), r.getMainCommentId(), r.getNickName(),
                r.getUserId(), r.getNewsId(), r.getContent(), urlAt(imageUrls, 0), urlAt(imageUrls, 1), urlAt(imageUrls, 2),
                r.getReplyId(), videoUrl, videoCoverUrl, r.getType(), new ScopeCallback<PublishCommentResBean>(this) {
                    @Override
                    public void onSuccess(PublishCommentResBean data) {
                        commentResult.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        commentResult.setError(code, message);
                    }
                }));
    }

    private static String urlAt(List<String> urls, int index) {
        // With two urls, indexes 0 and 1 return them and index 2 returns null.
        return urls != null && urls.size() > index ? urls.get(index) : null;
    }
}
