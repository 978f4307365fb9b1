/*
 * Builds the bottom toolbar of a news detail screen by inflating one layout into this vertical
 * LinearLayout and sending clicks on its hint text, collect, share and comment-count areas to
 * listeners the host sets. The hint click and setWriteComment both read commentStatus and
 * replyStatus, so those fields decide both the click result and the hint wording; they come from
 * setNewsInfo or setNewsInfoWithFlag. While the view is disabled, hint, collect and share clicks
 * do nothing, but the comment-count click still fires. applyMode chooses which buttons are
 * visible.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.CollectBottomBean;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.player.util.ToastUtils;

/**
 * 新闻详情底部工具栏
 */
public class NewsDetailBottomLayout extends LinearLayout {

    /**
     * Both constructors cast the given Context to AppCompatActivity, so building this view from
     * any other Context throws ClassCastException.
     */
    private AppCompatActivity activity;
    /**
     * Stays Integer.MIN_VALUE until setType is called; here it is only stored and returned by
     * getType.
     */
    private int type = Integer.MIN_VALUE;

    /**
     * 写评论
     */
    private ImageView writeCommentIcon;
    /**
     * 输入框
     */
    private TextView hintView;
    /**
     * 收藏按钮
     */
    private RelativeLayout collectLayout;
    private ImageView collectImage;
    /**
     * 分享按钮
     */
    private RelativeLayout shareLayout;
    /**
     * 热评按钮
     */
    private View commentCountView;

    /**
     * Only the value 1 counts as comments open; every other value is treated as closed by the hint
     * click and by setWriteComment.
     */
    private int commentStatus;//评论状态
    /**
     * 0 means no reply restriction; 1 and 2 show the "banned from replying" text when comments are
     * closed, and any other nonzero value shows nothing extra.
     */
    private int replyStatus = 0;//回复状态
    private String newsId;//新闻id
    private String newsTitle;//新闻标题
    /**
     * Passed as-is to OnInputListener.onInput; setNewsInfoWithFlag overwrites it with whatever the
     * caller gives, including null.
     */
    private String replyText = "";

    private boolean commentOpen;
    /**
     * While null, the share click does nothing, even when a share listener is set.
     */
    private ShareSdkParamBean shareParam;
    private OnInputListener inputListener;
    private OnCollectClickListener collectClickListener;
    private OnShareClickListener shareClickListener;
    private OnShowCommentsClickListener showCommentsClickListener;

    public NewsDetailBottomLayout(Context context) {
        super(context);
        activity = (AppCompatActivity) context;
        initView();
    }

    public NewsDetailBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = (AppCompatActivity) context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        setOrientation(VERTICAL);
        removeAllViews();
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // the single child of this layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.h_p6, this, false);
        addView(inflate);
        writeCommentIcon = inflate.findViewById(R.id.iv_write_comment);
        hintView = inflate.findViewById(R.id.tvChatHint);
        collectLayout = inflate.findViewById(R.id.rlInforCollect);
        collectImage = inflate.findViewById(R.id.imgCollect);
        shareLayout = inflate.findViewById(R.id.rlInforShare);
        commentCountView = inflate.findViewById(R.id.rlInforCommentCount);
        hintView.setOnClickListener(new OnMultiClickListener() {//点击输入文字
            @Override
            public void onMultiClick(View v) {
                if (!isEnabled()) {
                    return;
                }
                // The login check comes before any status check, so a logged-out user always goes
                // to the login page and never sees a toast or the input callback.
                if (LoginManager.getUserInfo() == null) {//未登录--跳转登录页面
                    NavigateToDetailUtil.toLogin(activity);
                    return;
                }
                // onInput fires whenever commentStatus is 1, whatever replyStatus is. The block
                // below only shows toasts when commentStatus is not 1. Example: replyStatus 2 and
                // commentStatus 1 calls onInput with no toast, while replyStatus 2 and
                // commentStatus 0 only shows "您已被禁止回复".
                if (1 == commentStatus) {//评论开启
                    if (null != inputListener) {
                        inputListener.onInput(newsId, newsTitle, replyText);
                    }
                }
                if (replyStatus == 0) {
                    if (1 != commentStatus) {
                        ToastUtils.show("该资讯不可评论");
                    }
                } else {
                    if (1 == replyStatus || 2 == replyStatus) {
                        if (1 != commentStatus) {
                            ToastUtils.show("您已被禁止回复");
                        }
                    }
                }

            }
        });
        collectLayout.setOnClickListener(new OnMultiClickListener() {//按收藏按钮
            @Override
            public void onMultiClick(View v) {
                if (!isEnabled()) {
                    return;
                }
                if (collectClickListener != null) {
                    collectClickListener.onCollectClick(v);
                }

            }
        });
        shareLayout.setOnClickListener(v -> onShareClick(v));//按分享按钮
        commentCountView.setOnClickListener(v -> onCommentCountClick(v));//按评论按钮

    }

    /**
     * 分享按钮点击事件
     */
    private void onShareClick(View mShareButton) {
        if (!isEnabled()) {
            return;
        }
        // With shareParam set, a host listener takes over the share; without a listener, the
        // shared share helper opens using this activity and shareParam.
        if (this.shareParam != null) {
            if (shareClickListener != null) {
                shareClickListener.onShareClick(mShareButton);
            } else {

                NavigateToDetailUtil.share(mShareButton, this.activity, this.shareParam);
            }
        }
    }

    /**
     * 评论按钮点击事件
     */
    private void onCommentCountClick(View view) {
        // Unlike the other buttons, this does not check isEnabled, so it still responds when the
        // view is disabled.
        if (null != showCommentsClickListener) {
            showCommentsClickListener.onShowComments();
        }
    }

    /**
     * 隐藏评论按钮
     */
    private void hideCommentCount() {
        if (commentCountView != null) {
            commentCountView.setVisibility(GONE);
        }
    }

    /**
     * 显示底部的栏条
     */
    private void showBottomViews() {
        // Makes all four areas visible, which undoes both hideCollectAndShare and
        // hideCommentCount.
        if (collectLayout != null) {
            collectLayout.setVisibility(VISIBLE);
        }
        if (shareLayout != null) {
            shareLayout.setVisibility(VISIBLE);
        }
        if (hintView != null) {
            hintView.setVisibility(VISIBLE);
        }
        if (commentCountView != null) {
            commentCountView.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏收藏、分享按钮
     */
    private void hideCollectAndShare() {
        // Leaves commentCountView as it is, so the comment-count button keeps whatever visibility
        // it had before.
        if (collectLayout != null) {
            collectLayout.setVisibility(GONE);
        }
        if (shareLayout != null) {
            shareLayout.setVisibility(GONE);
        }
        if (hintView != null) {
            hintView.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取类型
     */
    public int getType() {
        return type;
    }

    /**
     * 更新收藏按钮状态
     */
    public void updateCollectImage(View view, CollectBottomBean collectBottomBean) {
        // Looks up imgCollect inside the passed view rather than using the collectImage field, so
        // the view must contain that id or imgCollect is null.
        ImageView imgCollect = view.findViewById(R.id.imgCollect);
        int collectImageId;
        if (collectBottomBean.isCollect()) {
            collectImageId = R.drawable.h_6q;
        } else {
            collectImageId = R.drawable.h_61;
        }
        imgCollect.setImageResource(collectImageId);
    }

    /**
     * 设置新闻信息
     */
    public void setNewsInfo(int commentStatus, String newsId, String newsTitle, int replyStatus) {
        // Leaves replyText and commentOpen unchanged; setNewsInfoWithFlag, in turn, leaves
        // replyStatus unchanged.
        this.commentStatus = commentStatus;
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.replyStatus = replyStatus;
    }

    public void setNewsInfoWithFlag(int commentStatus, String newsId, String newsTitle, boolean commentOpen, String replyText) {
        this.commentStatus = commentStatus;
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.commentOpen = commentOpen;
        this.replyText = replyText;

    }

    /**
     * Same drawable choice as updateCollectImage, applied to this toolbar's own collect icon.
     */
    public void setCollectInfo(@NonNull CollectBottomBean collectInfo) {
        int collectImageId;
        if (collectInfo.isCollect()) {
            collectImageId = R.drawable.h_6q;
        } else {
            collectImageId = R.drawable.h_61;
        }
        collectImage.setImageResource(collectImageId);
    }

    public void setOnCollectClickListener(OnCollectClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public void setOnShowCommentsClickListener(OnShowCommentsClickListener listener) {
        this.showCommentsClickListener = listener;
    }

    public void setShareSdkParamBean(ShareSdkParamBean shareParam) {
        this.shareParam = shareParam;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWriteComment(boolean isWriteComment) {
        try {
            this.writeCommentIcon.setVisibility(View.VISIBLE);
            String hint = "我也来说几句";
            // Example: replyStatus 0 and commentStatus 2 gives "该资讯不可评论！"; replyStatus 1,
            // commentStatus 1 and isWriteComment false gives "我要写评论"; replyStatus 5 keeps
            // "我也来说几句".
            if (replyStatus == 0) {
                if (1 != commentStatus) {
                    hint = "该资讯不可评论！";
                } else {
                    if (isWriteComment) {
                        hint = "我也来说几句";
                    } else {
                        hint = "我要写评论";
                    }
                }
            } else {
                if (1 == replyStatus || 2 == replyStatus) {
                    if (1 != commentStatus) {
                        hint = "您已被禁止回复！";
                    } else {
                        if (isWriteComment) {
                            hint = "我也来说几句";
                        } else {
                            hint = "我要写评论";
                        }
                    }
                }
            }

            // Any exception in the branch above is only printed, and the hint then keeps its
            // earlier text.
            hintView.setHint(hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 2 does not bring back collect and share, so going straight from mode 1 to mode 2 leaves
     * them hidden; any mode other than 1 or 2 restores every area.
     */
    public void applyMode(int mode) {
        if (1 == mode) {
            hideCollectAndShare();
        } else if (2 == mode) {
            hideCommentCount();
        } else {
            showBottomViews();
        }
    }

    /**
     * 收藏点击事件监听器
     */
    public interface OnCollectClickListener {


        /**
         * 收藏按钮被点击时调用
         */
        void onCollectClick(View view);
    }

    /**
     * 输入栏点击事件监听器
     */
    public interface OnInputListener {
        /**
         * 弹出输入框，被点击时调用
         */
        void onInput(String newsId, String newsTitle, String replyText);
    }

    /**
     * 分享栏点击事件监听器
     */
    public interface OnShareClickListener {

        /**
         * 弹出分享面板
         */
        void onShareClick(View view);
    }

    /**
     * 热评点击事件
     */
    public interface OnShowCommentsClickListener {
        /**
         * 显示热评
         */
        void onShowComments();
    }
}
