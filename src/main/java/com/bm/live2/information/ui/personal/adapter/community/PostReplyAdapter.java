package com.bm.live2.information.ui.personal.adapter.community;

import android.content.Context;

import com.bm.live2.information.data.CommunityPost;

import java.util.List;

/**
 * A user's replies in the community zone: each reply shown like a released post (content,
 * images or video, likes, the block button), with the like part and block button reported to
 * the item child click listener.
 */
public class PostReplyAdapter extends PostReleaseAdapter {

    public PostReplyAdapter(List<CommunityPost> data, Context context) {
        super(context, data);
    }
}
