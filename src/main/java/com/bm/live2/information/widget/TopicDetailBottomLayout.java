/*
 * Builds the bottom action bar of a topic detail screen, with a comment hint, a collect
 * (favourite) toggle and a share button. The host calls bindData with the topic id, reply id,
 * collect state and permission flag, then registers listeners. Each click handler checks login and
 * canOperate first, then calls the HTTP API or hands off to a listener. The collect toggle updates
 * the icon at once and rolls it back if the request fails. It also broadcasts the change on
 * LiveEventBus so other screens can sync.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.information.R;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.home.bean.PublishCommentReqBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class TopicDetailBottomLayout extends LinearLayout {
    OnCollectListener collectListener;
    OnInputListener inputListener;

    private TextView hintView;
    String newsId;
    String replyId;
    private ImageView collectIcon;
    /**
     * Current collect state, shown by the icon; it is flipped before the server answers and
     * restored on failure.
     */
    private boolean collected;
    private RelativeLayout collectLayout;

    private RelativeLayout shareLayout;
    private AppCompatActivity activity;
    private ShareSdkParamBean shareParam;
    /**
     * Stays false until bindData sets it, so comment, collect and share clicks do nothing before
     * then, apart from the login redirect.
     */
    private boolean canOperate;
    private ImageView writeCommentIcon;
    private int commentType;
    private int mode = 0;

    private InforMationHttpApi httpApi = new InforMationHttpApi();

    /**
     * Only the value 1 lets the user open the comment input; any other value shows a toast.
     */
    private int topicStatus;

    public TopicDetailBottomLayout(Context context) {
        super(context);
        // The context must be an AppCompatActivity, or this cast throws ClassCastException; the
        // activity is also the lifecycle owner for every request callback.
        this.activity = (AppCompatActivity) context;
        initView();
    }

    public TopicDetailBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = (AppCompatActivity) context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        removeAllViews();
        // Inflates without attaching and then adds the view by hand; removeAllViews first keeps
        // the bar from holding two copies if this runs again.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.h_p5, this, false);
        addView(view);
        hintView = view.findViewById(R.id.tvChatHint);
        collectLayout = view.findViewById(R.id.rlInforCollect);
        collectIcon = view.findViewById(R.id.imgCollect);

        shareLayout = view.findViewById(R.id.rlInforShare);

        // Searched on this layout after addView, so it finds the icon inside the inflated subtree.
        writeCommentIcon = findViewById(R.id.iv_write_comment);

        hintView.setOnClickListener(this::onCommentClick);
        collectLayout.setOnClickListener(this::onCollectClick);
        shareLayout.setOnClickListener(this::onShareClick);
    }


    /**
     * 评论
     */
    private void onCommentClick(View view) {
        if (LoginManager.getUserInfo() == null) {
            NavigateToDetailUtil.goLogin(activity);
            return;
        }
        if (topicStatus != 1) {
            ToastUtils.show("该贴不可以评论");
            return;
        }
        // When canOperate is false the click is ignored with no feedback.
        if (canOperate) {
            //调用接口判断用户是不是已经被冻结
            new CommunityHttpApi().judgeUserFreeze(new LifecycleCallback<Boolean>(activity) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // A false result lets the comment go ahead, and the listener receives the
                    // bound newsId and replyId to open its input.
                    if (!aBoolean) {
                        if (inputListener != null) {
                            PublishCommentReqBean reqBean = new PublishCommentReqBean();
                            reqBean.setNewsId(newsId);
                            reqBean.setReplyId(replyId);
                            inputListener.onInput(newsId, replyId);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Any failure of the check, whatever its code, shows the frozen-user toast and
                    // opens no input.
                    ToastUtils.show("用户已冻结");
                }
            });

        }
    }

    /**
     * 收藏
     */
    private void onCollectClick(View view) {
        if (LoginManager.getUserInfo() == null) {
            navigateToLogin();
            return;
        }

        if (canOperate) {
            // Disabled until one of the callbacks below re-enables it, which stops repeated taps
            // from sending overlapping requests.
            view.setEnabled(false);
            if (collected) {
                // Optimistic update: the state and icon flip before the request, and onFailed
                // restores both and shows the server message.
                collected = false;
                updateCollectIcon(false);
                httpApi.cancelCollectTopic(newsId, new LifecycleCallback<String>(activity) {
                    @Override
                    public void onFailed(int errorCode, String message) {
                        collected = true;
                        updateCollectIcon(true);
                        view.setEnabled(true);
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess(String entity) {
                        view.setEnabled(true);
                        ToastUtils.show("取消成功");
                        // Broadcasts the topic id so other screens that observe this key can drop
                        // it from their collect lists.
                        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class).post(newsId);
                        if (collectListener != null) {
                            collectListener.onCollect(false);
                        }
                    }
                });
            } else {
                collected = true;
                updateCollectIcon(true);
                httpApi.collectTopic(newsId, new LifecycleCallback<String>(activity) {
                    @Override
                    public void onFailed(int errorCode, String message) {
                        collected = false;
                        updateCollectIcon(false);
                        view.setEnabled(true);
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess(String entity) {
                        view.setEnabled(true);
                        ToastUtils.show("收藏成功");
                        LiveEventBus.get("KEY_TOPIC_COLLECT", String.class).post(newsId);
                        if (collectListener != null) {
                            collectListener.onCollect(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * 分享
     */
    private void onShareClick(View view) {
        // Sharing needs both a share parameter set through setShareSdkParamBean and canOperate set
        // to true.
        if (shareParam != null) {
            if (canOperate) {
                NavigateToDetailUtil.showShare(view, activity, shareParam);
            }
        }
    }

    private void navigateToLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(activity, 3000);
    }

    public int getCommentType() {
        return commentType;
    }

    public void updateCollectIcon(boolean isCollected) {
        collectIcon.setImageResource(isCollected ? R.drawable.h_6q :
                R.drawable.h_61);
    }

    /**
     * Must run before any click is handled, because every handler reads these fields; it also
     * redraws the collect icon to match the given state.
     */
    public void bindData(int topicStatus, String newsId, String replyId, boolean collected, boolean canOperate) {
        this.topicStatus = topicStatus;
        this.newsId = newsId;
        this.replyId = replyId;
        this.collected = collected;
        this.canOperate = canOperate;
        updateCollectIcon(collected);
    }

    public void setCollectionVisibility(boolean visibility) {
        if (visibility) {
            collectIcon.setVisibility(VISIBLE);
        } else {
            // Hiding also disables the collect layout so taps are ignored; the visible branch
            // leaves its enabled state as it is.
            collectIcon.setVisibility(INVISIBLE);
            collectLayout.setEnabled(false);
        }
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.collectListener = listener;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    public void setShareSdkParamBean(ShareSdkParamBean bean) {
        this.shareParam = bean;
    }

    public void setTextHint(CharSequence hint) {
        try {
            hintView.setHint(hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setWriteComment(int visibility) {
        writeCommentIcon.setVisibility(visibility);
    }

    public interface OnCollectListener {
        void onCollect(boolean collected);
    }

    public interface OnInputListener {
        void onInput(String newsId, String replyId);
    }

}
