/*
 * Likes a community post optimistically. It marks the post liked, adds one to its count, updates
 * the icon and count text at once, and plays an animation. Only when the animation ends does it
 * send the like request, and a failure rolls back the flag, the count and the views. It finds its
 * views through tags: likeView's tag is the icon view, and the icon's tag is the count TextView. A
 * post that is already liked is left untouched, so the code never unlikes.
 */
package com.bm.live2.information.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.player.util.ToastUtils;

public class CommunityLikeUtil {

    /**
     * One API instance shared by every toggleLike call.
     */
    private static CommunityHttpApi communityApi=new CommunityHttpApi();

    public static void toggleLike(String postId, final View likeView, final CommunityPost post, final LifecycleOwner owner) {

        // Any null view, post or owner, or an empty post id, returns without changing anything.
        if (likeView == null || post == null || owner == null || TextUtils.isEmpty(postId)) {
            return;
        }

        final Object likeTag = likeView.getTag();
        // If likeView has no View tag, nothing happens. instanceof is already false for null.
        if (likeTag != null && likeTag instanceof View) {

            // the tag view carries the like-count TextView as its own tag
            View likeIcon = (View) likeTag;
            if (!post.isLike()) {

                // The network check runs before any state changes, so going offline needs no
                // rollback.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showMessageRes(R.string.h_9);
                    return;
                }

                try {
                    post.setLike(true);
                    // For example, a count of 12 becomes 13 here and is shown in the count text. A
                    // failed request brings it back to 12.
                    post.setLikeCount(post.getLikeCount() + 1);
                    final Object countTag = likeIcon.getTag();
                    if (countTag != null && countTag instanceof TextView) {
                        ((TextView) countTag).setText(post.getLikeCount() + "");
                        ((TextView) countTag).setSelected(post.isLike());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This line sits outside the try block, so the icon is still selected even if
                // updating the count threw an exception.
                likeIcon.setSelected(true);
                // The animation is loaded with the application context, so no activity reference
                // is held.
                Animation likeAnimation = AnimationUtils.loadAnimation(AppUtils.getApplication(), R.anim.anim_dianzan);
                likeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (likeIcon != null && post != null && owner != null) {

                            // The request is tied to the owner's lifecycle and is sent only after
                            // the animation finishes.
                            communityApi.likePost(postId,
                                    new LifecycleCallback<String>(owner) {
                                        @Override
                                        public void onFailed(int code, String message) {

                                            // Falls back to a fixed network-error text when the
                                            // server supplies no message.
                                            ToastUtils.showMessage(TextUtils.isEmpty(message) ? "网络异常，请稍后再试" : message);
                                            if (likeIcon != null) {
                                                likeIcon.setSelected(false);
                                            }

                                            // Reverses the optimistic step exactly: unliked, count
                                            // minus one, and the text and selection refreshed.
                                            try {
                                                post.setLike(false);
                                                post.setLikeCount(post.getLikeCount() - 1);
                                                final Object countTag = likeIcon.getTag();
                                                if (countTag != null && countTag instanceof TextView) {
                                                    ((TextView) countTag).setText(post.getLikeCount() + "");
                                                    ((TextView) countTag).setSelected(post.isLike());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onSuccess(String json) {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                likeIcon.startAnimation(likeAnimation);
            }
        }


    }
}
