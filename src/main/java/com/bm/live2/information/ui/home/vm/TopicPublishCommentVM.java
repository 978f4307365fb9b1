/*
 * Overrides only publish, so the parent's upload chains end in a community reply post instead of a
 * comment save. The post goes out with the pictures or the video and its cover. The result lands
 * on postResult, while upload failures still surface on the inherited commentResult.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.community.data.CommunityNew;

import java.util.List;

/**
 * The community variant: the comment is a reply post to the post (replyId), published with its
 * pictures or video; the new post arrives on postResult.
 */
public class TopicPublishCommentVM extends PublishCommentVM {
    private final CommunityHttpApi communityApi = new CommunityHttpApi();

    public TopicPublishCommentVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void publish(List<String> imageUrls, String videoUrl, String videoCoverUrl) {
        CommunityNew post = new CommunityNew();
        post.userId = request.getUserId();
        post.content = request.getContent();
        // The reply target is replyId when it is set; otherwise newsId is used. The chosen string
        // is passed to StringParser.parseInt.
        post.replyId = StringParser.parseInt(request.getReplyId() != null ? request.getReplyId() : request.getNewsId());
        post.videoUrl = videoUrl;
        // The cover url is stored in the post's imgUrl, next to videoUrl.
        post.imgUrl = videoCoverUrl;
        if (imageUrls != null) {
            // Pictures are appended in upload order. A null list adds none.
            post.postImgLists.addAll(imageUrls);
        }
        onScopeStart(communityApi.publishPost(post, null, new ScopeCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost data) {
                postResult.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                postResult.setError(code, message);
            }
        }));
    }
}
