/*
 * Renders one community post as a vertical stack: author header, text, a video card or image grid,
 * an optional vote, a circle tag, a latest-reply preview and a function bar. setPostData rewrites
 * every section on each call, showing or hiding it and setting its top margin, so one instance can
 * be rebound to a different post. The player container and prepare view are exposed so callers can
 * attach a video player. setOnFaceClickListener must be called before binding for the image grid
 * adapter to receive the listener.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bm.live2.baselib.R;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.multiview.ImageInfo;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.common.widget.multiview.NineGridViewClickAdapter;
import com.bm.live2.common.widget.textview.ExpandableTextView;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.InfoFunctionItemData;
import com.bm.live2.information.data.UserInfoData;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;

import java.util.ArrayList;
import java.util.List;

public class CommunityContentView extends LinearLayout {

    private UserInfoView userInfoView;

    private ExpandableTextView contentText;
    private NineGridView imageGrid;
    private NineGridViewClickAdapter imageAdapter;
    private InfoFunctionView functionView;
    private CircleTag circleTag;
    private CommunityReplyView replyView;

    private CardView videoCard;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;

    private OnFaceClickListener faceClickListener;

    private VoteLayout voteLayout;

    public CommunityContentView(Context context) {
        super(context);
        initViews();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // Clears any existing children so the layout is never inflated twice into this view.
        removeAllViews();
        // Inflating with this as the root returns this view, so view.findViewById and findViewById
        // search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.b_s, this);
        userInfoView = view.findViewById(R.id.userInfoView);

        voteLayout = view.findViewById(R.id.layout_vote);

        contentText = view.findViewById(R.id.tvTitle);

        videoCard = view.findViewById(R.id.cardVideo);
        playerContainer = view.findViewById(R.id.player_container);
        newsPrepareView = view.findViewById(R.id.newsPrepareView);

        imageGrid = view.findViewById(R.id.nineGridView);
        circleTag = view.findViewById(R.id.circleTag);
        replyView = view.findViewById(R.id.communityReply);
        functionView = findViewById(R.id.infoFunctionView);
    }

    private boolean autoExpand = true;

    /**
     * Sets visibility and top margin together. The cast needs LinearLayout.LayoutParams; if it
     * fails, the exception is caught and only the visibility changes.
     */
    private void setViewVisibilityAndMargin(View view, int visibility, int margin) {
        view.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams marginLayoutParams = (LayoutParams) view.getLayoutParams();
            marginLayoutParams.topMargin = margin;
            view.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPost(CommunityPost post) {
        // Binds with a header built from the post itself.
        setPostData(post, null);
    }
    public void setPostData(CommunityPost post, UserInfoData userData) {

        // With no header data given, it is built from the post's user id, nickname, avatar URL and
        // relative post time.
        if (userData == null) {
            String relativeTime = TimeUtil.getRelativeTime(post.postDate);
            userData = new UserInfoData(post.userId, post.nickname, post.headImgUrl, relativeTime);
        }

        userInfoView.setData(userData);

        if (autoExpand) {
            // Runs before the content is set, because autoExpand starts true.
            contentText.bind(post);
        }

        // Whitespace-only content counts as empty, so "   " hides the text view.
        if (TextUtils.isEmpty(post.getContent()) || TextUtils.isEmpty(post.getContent().trim())) {
            contentText.setContent("");
            contentText.setVisibility(GONE);
        } else {
            contentText.setContent(post.getContent());
            contentText.setVisibility(VISIBLE);
        }

        // Video takes priority: a post with both a video URL and images shows only the video card.
        if (!TextUtils.isEmpty(post.videoUrl)) {

            // The thumbnail is loaded now, and the callback lets NewsPrepareView load thumbnails
            // through the same placeholder loader.
            ImageView view = newsPrepareView.findViewById(R.id.thumb);
            newsPrepareView.setThumbURL(post.getImgUrl());
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView thumb, String url) {

                    ImgLoadUtil.loadHorizontalPlaceholder(getContext(), url, thumb);
                }
            });
            ImgLoadUtil.loadHorizontalPlaceholder(getContext(), post.getImgUrl(), view);

            // getDimension returns pixels as a float, and the cast truncates it.
            setViewVisibilityAndMargin(videoCard, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
            setViewVisibilityAndMargin(imageGrid, GONE, 0);

        } else if (post.getPostImgLists() != null && !post.getPostImgLists().isEmpty()) {

            // Only thumbnailUrl is filled in for each image.
            List<ImageInfo> imgs = new ArrayList<>();
            for (int i = 0; i < post.getPostImgLists().size(); i++) {

                ImageInfo info = new ImageInfo();
                info.thumbnailUrl = post.getPostImgLists().get(i);
                imgs.add(info);
            }

            // A new adapter is made on each bind and takes whatever face-click listener is set at
            // that moment.
            imageAdapter = new NineGridViewClickAdapter(getContext(), imgs);
            imageAdapter.setListener(faceClickListener);
            imageGrid.setAdapter(imageAdapter);

            setViewVisibilityAndMargin(videoCard, GONE, 0);
            setViewVisibilityAndMargin(imageGrid, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
        } else {

            // With neither video nor images, both media sections are hidden.
            setViewVisibilityAndMargin(imageGrid, GONE, 0);
            setViewVisibilityAndMargin(videoCard, GONE, 0);
        }

        if (post.getVote() != null) {

            setViewVisibilityAndMargin(voteLayout, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));

            voteLayout.setVote(post.getVote());
        } else {
            setViewVisibilityAndMargin(voteLayout, GONE, 0);
        }

        // An empty circle name hides the tag.
        if (TextUtils.isEmpty(post.circleName)) {

            circleTag.setVisibility(GONE);
            setViewVisibilityAndMargin(circleTag, GONE, 0);
        } else {

            circleTag.setCircleInfo(post.circleName, post.circleIcon);
            setViewVisibilityAndMargin(circleTag, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        }

        final CommunityPost replyPost = post.latestPost;
        int replyCount;
        // The reply preview appears only when a latest reply exists and its likeCount is above 0.
        // That likeCount is passed as the count string, so a likeCount of 3 shows as "3".
        if (replyPost != null && (replyCount = replyPost.likeCount) > 0) {

            replyView.setData(new CommunityReplyView.ReplayData(replyPost.nickname, replyPost.headImgUrl,
                    String.valueOf(replyCount), post.latestPost.content, post.latestPost.getPostImgLists(),
                    ShareTextUitl.quote(replyPost.content), replyPost.webShareUrl, replyPost.videoUrl, replyPost.getImgUrl(), replyPost.id));
            // The reply view's parent is toggled so the whole container hides or shows. The cast
            // requires that parent to be a View.
            setViewVisibilityAndMargin((View) replyView.getParent(), VISIBLE,
                    (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            setViewVisibilityAndMargin((View) replyView.getParent(), GONE, 0);
        }

        // The function bar gets the son count, like count, 0 as its third value, and the liked
        // flag.
        InfoFunctionItemData functionData = new InfoFunctionItemData(post.sonNum, post.likeCount, 0, post.isLike);
        functionView.setData(functionData);
    }


    public void resetFunctions() {
        // Hides the share area of the function bar when it exists.
        if (functionView != null)
            functionView.hideShareLayout();
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public VoteLayout getVoteView() {
        return voteLayout;
    }

    /**
     * Takes effect only for image grids bound after this call.
     */
    public void setOnFaceClickListener(OnFaceClickListener listener) {

        faceClickListener = listener;
    }
}
