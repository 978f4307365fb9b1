/*
 * Queues and plays live-room gift effects in four overlay layers that init stacks on a caller's
 * RelativeLayout: small gift cards with combo counters, large effects (scrolling marquee, sliding
 * banner, lucky-packet banner, full-screen SVGA), mount entry cards, and reward and speaker
 * marquees. The mount, large, reward and speaker add methods append to their own list and post
 * that list's Runnable when the list holds just the new item; the small-gift add also restarts a
 * stopped runner. The process methods show the head item, then either repost after a fixed delay
 * or wait for a finish listener before moving on. Nothing is queued before init or after release.
 */
package com.bm.live2.base.manager;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.base.constant.LiveConstant;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.launcher.entity.LiveParams;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.svgalib.SVGACallbackImpl;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Every Handler field is made with the no-argument constructor, which binds it to the Looper of
 * the constructing thread. An instance therefore has to be created on a thread with a Looper,
 * normally the main thread, and every queued step and view change then runs on that thread.
 */
public class LiveAnimView {

    private RelativeLayout rootLayout;
    FrameLayout bigContainer;
    //礼物相关
    private FrameLayout rewardContainer;
    private LinearLayout smallGiftContainer;
    /**
     * Marks the cards of the current user's own small gifts and mounts. The eviction code in
     * showSmallGift and showMountAnim checks this tag, so an own card at the top is kept and a
     * card below it is dropped instead.
     */
    private final String topTag = "TAG_TOP";
    //其他相关
    private LinearLayout mountContainer;
    /**
     * Top margin of the sliding large banner, taken from init's marqueeTop argument. It is applied
     * to the banner view's layout params, not to the container.
     */
    private int bannerTopMargin;
    /**
     * Running large animations for the head of bigQueue, plus one guard count that processBigQueue
     * holds while it starts them. Each show method adds one before it starts, and each
     * BigAnimFinishImpl takes one away. The head leaves bigQueue only when this count falls back
     * to 0.
     */
    private int pendingBigAnims = 0;
    private boolean initialized = false;
    private List<Gift> mountQueue = new ArrayList<>();
    /**
     * The initial capacity is 15, but addBigGift keeps the list at 10 items or fewer.
     */
    private List<Gift> bigQueue = new ArrayList<>(15);
    private List<Gift> smallGiftQueue = new ArrayList<>();
    private List<Gift> speakerQueue = new ArrayList<>();
    private List<Gift> rewardQueue = new ArrayList<>();
    /**
     * Each queue has its own Handler and Runnable pair, so the five queues advance independently.
     * release removes the pending posts and nulls both fields, and the add methods check those
     * fields before they enqueue.
     */
    private Handler mountHandler = new Handler();
    private Handler bigHandler = new Handler();
    private Handler smallGiftHandler = new Handler();
    private Handler speakerHandler = new Handler();
    private Handler rewardHandler = new Handler();
    private Runnable mountRunnable;
    private Runnable bigAnimRunnable;
    private Runnable smallGiftRunnable;
    private Runnable speakerRunnable;
    private Runnable rewardRunnable;
    //连击
    private long lastGiftTime = 0;
    private String lastGiftId = null;
    /**
     * Number of extra taps joined to the current own combo; 0 means no combo is open.
     * processSmallGiftQueue reads it to keep the combo's head in place, and playComboEnd resets it
     * when its combo finishes.
     */
    private int comboCount = 0;
    /**
     * UUID shared by every tap of one combo. playComboEnd compares it with the gift's combo id to
     * tell whether a pulse belongs to the current combo.
     */
    private String comboId;
    //礼物动画界面view
    private View bigMarqueeView;
    private View bigBannerView;
    View luckyPkgView;
    private SVGAImageView bigSvgaView;
    private View speakerView;
    private View rewardView;
    private SVGAParser svgaParser;
    private boolean visible = true;
    /**
     * Set to false when processSmallGiftQueue finds the list empty and stops reposting itself.
     * addSmallGift then posts the runner again. It starts as true, so the first add relies on the
     * size-and-combo condition instead.
     */
    private boolean smallQueueRunning = true; ///小礼物动画队列运行状态

    private final int entryDuration = 4200;
    /**
     * Time in milliseconds that a small card or large banner stays in place after its spring
     * settles, before it slides out.
     */
    private final int exitDelay = 2000;
    /**
     * Read once at construction. It sets the start position of the marquees and the 3500
     * ms-per-screen speed in slideMarquee.
     */
    int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Parsed SVGA entities for mount cards, keyed by asset name or URL, so a repeated mount skips
     * decoding. Entries are never evicted here; release clears the whole map.
     */
    private Map<String, SVGAVideoEntity> svgaCache = new HashMap<>();

     /**
      * Called once an animation sequence has fully ended. The queue code passes one in to advance
      * its list, and the large queue passes a BigAnimFinishImpl.
      */
     interface OnAnimFinishListener {
        void onFinish();
    }

    /**
     * Moves the view left from the given translation to minus its own width over 200 ms, after the
     * delay. When the move ends, the view is removed from the mount, large and small layers in
     * turn; removeView has no effect on a container that is not the view's parent. The listener
     * runs last, after the view is detached.
     */
    private void slideOutAndRemove(View view, float from, int delay, OnAnimFinishListener onAnimFinishListener) {
        if (view == null) return;
        // Taken from the measured width when the exit starts. For a 300 px card sliding from 40,
        // the card ends at -300, one full width left of its laid-out spot.
        float translationX = ((view.getWidth()) * 1f);
        ObjectAnimator objectAnimatorExit = ObjectAnimator.ofFloat(
                view, "translationX", from, -translationX
        );
        objectAnimatorExit.setDuration(200);
        objectAnimatorExit.setStartDelay(delay);
        objectAnimatorExit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mountContainer != null) mountContainer.removeView(view);
                if (bigContainer != null) bigContainer.removeView(view);
                if (smallGiftContainer != null) smallGiftContainer.removeView(view);
                if (onAnimFinishListener != null) onAnimFinishListener.onFinish();
            }
        });
        objectAnimatorExit.start();
    }


    //礼物动画点击事件
    private void openLiveRoom(Gift gift) {
        if (gift == null) return;
        if (gift.isEnableForward()) {
            LiveParams params = new LiveParams();
            params.setAnchorId(gift.getAnchorId());
            params.setFlag(131072);
            LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
        }
    }

    // ==================== 所有动画方法 ====================


    private void playComboCount(final Gift data, final LinearLayout numContainer, final View view) {
        if (data == null || numContainer == null || view == null) return;

        final TextView cb_count_view = view.findViewById(R.id.tv_anim_cb_count);
        final TextView repeat_count_view = view.findViewById(R.id.tv_anim_repeat_count);

        //连击动画
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                numContainer.getWidth() / 4f, numContainer.getHeight() / 2f);
        animation.setDuration(350);
        animation.setFillAfter(true);
        int repeatCount = data.getCbCount() - 1;
        // A count of 0 or less would give a negative repeat count. It is clamped to 0, so a single
        // pulse still plays.
        animation.setRepeatCount(repeatCount < 0 ? 0 : repeatCount);
        animation.setInterpolator(t -> elasticEaseOutAlt(t));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // Start and every repeat each add one to the shown count and redraw the digits.
                // The number displayed always equals the pulses played so far.
                String repeat_text = repeat_count_view.getText().toString().trim();
                int repeat = StringParser.parseInt(repeat_text) + 1;
                repeat_count_view.setText(String.valueOf(repeat));
                renderDigits(repeat, numContainer);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                String repeat_text = repeat_count_view.getText().toString().trim();
                int repeat = StringParser.parseInt(repeat_text) + 1;
                repeat_count_view.setText(String.valueOf(repeat));
                renderDigits(repeat, numContainer);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                String cb_text = cb_count_view.getText().toString().trim();
                String repeat_text = repeat_count_view.getText().toString().trim();
                int cb_count = StringParser.parseInt(cb_text);
                int repeat = StringParser.parseInt(repeat_text);
                // More taps arrived while pulsing, so the gift's count becomes only the remainder
                // before replaying. Example: a target of 5 with 3 shown gives a count of 2, and
                // that replay runs 2 cycles.
                if (cb_count > repeat) {
                    data.setCbCount(cb_count - repeat);
                    playComboCount(data, numContainer, view);
                } else {
                    slideOutAndRemove(view, view.getLeft(), exitDelay, null);
                }
                // Checked after any setCbCount above, so an own gift also reports the end when a
                // replay of exactly one tap is starting. The event carries a fresh Gift with the
                // combo count and current count both set to 1.
                if (data.isSelfStatus() && data.getCbCount() == 1) {
                    Gift giftEndCb = new Gift();
                    giftEndCb.setId(data.getId());
                    giftEndCb.setType(data.getType());
                    giftEndCb.setCbCount(1);
                    giftEndCb.setCurrentCbCount(1);
                    giftEndCb.setPackageGIft(data.isPackageGIft());
                    giftEndCb.setArticleId(data.getArticleId());

                    LiveEventBus.get("KEY_ANIM_CB_END", Gift.class).post(giftEndCb);
                }

            }
        });
        // The scale starts at 0, so making the row visible right after the start shows no
        // full-size frame first.
        numContainer.startAnimation(animation);
        numContainer.setVisibility(View.VISIBLE);

    }


    /**
     * 停止礼物动画，销毁内存
     */
    public void release() {
        // 1. 停止所有 Handler 和 Runnable
        if (mountHandler != null) {
            // removeCallbacks drops any pending post of this Runnable. Nulling the Handler makes
            // the matching add method return early from now on.
            mountHandler.removeCallbacks(mountRunnable);
            mountRunnable = null;
            mountHandler = null;
        }
        if (bigHandler != null) {
            bigHandler.removeCallbacks(bigAnimRunnable);
            bigAnimRunnable = null;
            bigHandler = null;
        }
        if (smallGiftHandler != null) {
            smallGiftHandler.removeCallbacks(smallGiftRunnable);
            smallGiftRunnable = null;
            smallGiftHandler = null;
        }
        if (speakerHandler != null) {
            speakerHandler.removeCallbacks(speakerRunnable);
            speakerRunnable = null;
            speakerHandler = null;
        }
        if (rewardHandler != null) {
            rewardHandler.removeCallbacks(rewardRunnable);
            rewardRunnable = null;
            rewardHandler = null;
        }
        // 2. 清空所有 View 的引用
        if (bigContainer != null) {
            // The reused large views are detached and their fields cleared. bigContainer is nulled
            // below, so the show methods stop at their container checks.
            bigContainer.removeAllViews();
            bigMarqueeView = null;
            bigBannerView = null;
            luckyPkgView = null;
            bigSvgaView = null;
        }

        if (rewardContainer != null) {
            rewardContainer.removeAllViews();
            speakerView = null;
            rewardView = null;
        }

        // removeAllViews detaches the four layers and any other children the caller placed in
        // rootLayout. initialized stays true, so a later init call returns at once and this
        // instance cannot be set up again.
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            mountContainer = null;
            bigContainer = null;
            smallGiftContainer = null;
            rewardContainer = null;
        }

        // 3. 清空队列
        if (mountQueue != null) mountQueue.clear();
        if (bigQueue != null) bigQueue.clear();
        if (smallGiftQueue != null) smallGiftQueue.clear();
        if (speakerQueue != null) speakerQueue.clear();
        if (rewardQueue != null) rewardQueue.clear();

        // 4. 清空 SVGA 缓存
        if (svgaCache != null) svgaCache.clear();
    }


    /**
     * 设置初始显示坐标
     */
    public void init(RelativeLayout rootLayout, int mountGiftTop, int marqueeTop, int giftTop) {
        // Runs once per instance. A null root or a second call leaves the existing layers and
        // Runnables unchanged.
        if (rootLayout == null || initialized) return;
        this.rootLayout = rootLayout;


        // All four layers are built with the context from AppContext.getContext(). Views later
        // inflated into them use that context too, or their parent's.
        rewardContainer = new FrameLayout(AppContext.getContext());
        smallGiftContainer = new LinearLayout(AppContext.getContext());
        bigContainer = new FrameLayout(AppContext.getContext());
        mountContainer = new LinearLayout(AppContext.getContext());

        // 小礼物
        RelativeLayout.LayoutParams gp1 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        smallGiftContainer.setOrientation(LinearLayout.VERTICAL);
        // LayoutTransition animates the other cards when a card is inserted or evicted, so the
        // list shifts smoothly instead of jumping.
        smallGiftContainer.setLayoutTransition(new LayoutTransition());
        gp1.topMargin = giftTop;
        // The layers are added in this order, so each later one draws above the earlier ones:
        // small gifts at the bottom, then large effects, then mounts, then rewards and speakers on
        // top.
        rootLayout.addView(smallGiftContainer, gp1);


        RelativeLayout.LayoutParams gp3 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // Turning off clipping keeps the sliding and overshooting children from being cut at their
        // bounds.
        bigContainer.setClipChildren(false);
        rootLayout.addView(bigContainer, gp3);
        // Only the large banner uses this margin. The marquee and lucky banner use fixed dimension
        // margins instead.
        bannerTopMargin = marqueeTop;


        RelativeLayout.LayoutParams gp4 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        mountContainer.setOrientation(LinearLayout.VERTICAL);
        mountContainer.setLayoutTransition(new LayoutTransition());
        gp4.topMargin = mountGiftTop;
        rootLayout.addView(mountContainer, gp4);

        RelativeLayout.LayoutParams gp5 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        rewardContainer.setClipChildren(false);
        rootLayout.addView(rewardContainer, gp5);

        // The Runnables exist only from this point. Before init they are null, and each add method
        // checks for that.
        mountRunnable = this::processMountQueue;
        bigAnimRunnable = this::processBigQueue;
        smallGiftRunnable = this::processSmallGiftQueue;
        speakerRunnable = this::processSpeakerQueue;
        rewardRunnable = this::processRewardQueue;
        svgaParser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContext.getContext());

        initialized = true;
    }


    private void showLuckyPkgBanner(final Gift g, OnAnimFinishListener onAnimFinishListener) {
        if (bigContainer == null || g == null) return;
        // The count goes up before any view work, and its listener brings it down once the marquee
        // has crossed the screen. Only a missing container or gift returns before the count is
        // raised.
        pendingBigAnims = pendingBigAnims + 1;
        // One view is reused for every lucky-packet gift. On reuse it is detached and added again,
        // so the layer never holds two copies.
        if (luckyPkgView == null) {
            luckyPkgView = LayoutInflater
                    .from(bigContainer.getContext())
                    .inflate(R.layout.y_z, bigContainer, false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams.topMargin = luckyPkgView.getResources().getDimensionPixelSize(R.dimen.dp_32);
            luckyPkgView.setLayoutParams(layoutParams);
        } else {
            bigContainer.removeView(luckyPkgView);
        }
        bigContainer.addView(luckyPkgView);


        // The width goes back to WRAP_CONTENT because expandLuckyMarquee set a fixed width for the
        // previous gift. Without this reset, each reuse would start from the last widened size.
        ViewGroup.LayoutParams layoutParams = luckyPkgView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        }
        layoutParams.width = WRAP_CONTENT;

        luckyPkgView.setLayoutParams(layoutParams);

        // 用户信息区域
        final ImageView iv_anchor_id = luckyPkgView.findViewById(R.id.iv_anchor_id);//主播
        final ImageView iv_anchor_level = luckyPkgView.findViewById(R.id.iv_anchor_level);//主播等级
        final ImageView ivNobleLevel = luckyPkgView.findViewById(R.id.iv_noble_level);//贵族等级
        final ImageView iv_wealth_level = luckyPkgView.findViewById(R.id.iv_wealth_level);//财富等级
        final ImageView iv_gongxi = luckyPkgView.findViewById(R.id.iv_gongxi);//贺喜
        final TextView tv_text = luckyPkgView.findViewById(R.id.tv_text);
        final View layout_container = luckyPkgView.findViewById(R.id.layout_container);//内容容器；
        layout_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLiveRoom(g);
            }
        });
        // Anchor gifts show the anchor badge and level image. User gifts show the noble icon and
        // wealth image instead. Any image without a resource or URL is hidden.
        if (g.isAnchor()) {
            //主播礼物
            ivNobleLevel.setVisibility(View.GONE);
            iv_wealth_level.setVisibility(View.GONE);
            iv_anchor_id.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(g.getAnchorLevelUrl())) {
                iv_anchor_level.setVisibility(View.GONE);
            } else {
                iv_anchor_level.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadDefault(luckyPkgView.getContext(), g.getAnchorLevelUrl(), iv_anchor_level);
            }

        } else {
            //用户礼物
            iv_anchor_id.setVisibility(View.GONE);
            iv_anchor_level.setVisibility(View.GONE);
            // Only a positive resource id is shown. A value of 0 or less hides the noble icon.
            int resId = VipConfigUtils.getNobleIcon(g.getNobleLevel());
            if (resId > 0) {
                ivNobleLevel.setVisibility(View.VISIBLE);
                ivNobleLevel.setImageResource(resId);
            } else {
                ivNobleLevel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(g.getWealthImgUrl())) {
                iv_wealth_level.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadDefault(luckyPkgView.getContext(), g.getWealthImgUrl(), iv_wealth_level);
            } else {
                iv_wealth_level.setVisibility(View.GONE);
            }
        }

        // A status of 1 gets the lucky-packet text without the badge image. Any other value gets
        // the amount text with the badge.
        if (g.getLuckyPkgStatus() == 1) {
            iv_gongxi.setVisibility(View.GONE);
            tv_text.setText(buildLuckyText(g));
        } else {
            iv_gongxi.setVisibility(View.VISIBLE);
            tv_text.setText(buildGiftText(g));

        }
        // 标题 文本
        tv_text.setVisibility(View.GONE);
        luckyPkgView.setVisibility(View.INVISIBLE);
        luckyPkgView.post(() -> expandLuckyMarquee(tv_text, onAnimFinishListener));
    }


    /**
     * The duration scales with distance at 3500 ms per screen width. Example: on a 1080 px screen,
     * a move from 1080 to -600 covers 1680 px and lasts about 5444 ms. After the 500 ms delay the
     * view is shown as the move starts. The listener runs at the end, but the view stays in its
     * layer, parked off-screen.
     */
    final void slideMarquee(final View view, final float startX, final float endX, OnAnimFinishListener onAnimFinishListener) {
        long duration = (long) (Math.abs(endX - startX) / screenWidth * 3500L);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimFinishListener != null) {
                    onAnimFinishListener.onFinish();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null) view.setVisibility(View.VISIBLE);
            }

        });
        objectAnimator.start();
    }


    /**
     * One instance is made for each large animation that starts, and one more for
     * processBigQueue's guard count. When the last of them brings the count to 0, the head is
     * removed and the next gift is posted 500 ms later.
     */
    private class BigAnimFinishImpl implements  OnAnimFinishListener{
        @Override
        public void onFinish() {
            // Example: a gift with both a marquee and a banner goes 1 (guard), 2, 3, then back to
            // 2 after the guard's finish call. It reaches 0 when the later of the two ends. A gift
            // with no effects goes from 1 to 0 at once.
            pendingBigAnims--;
            if (bigQueue != null && pendingBigAnims == 0) {
                if (!bigQueue.isEmpty()) bigQueue.remove(0);
                if (!bigQueue.isEmpty() && bigAnimRunnable != null && bigHandler != null) {
                    bigHandler.postDelayed(bigAnimRunnable, 500);
                }
            }
        }
    }


    //全屏 SVGA 动画
    private void showBigLaunch(final Gift gift, OnAnimFinishListener onAnimFinishListener) {
        if (bigContainer == null || gift == null) return;
        String url = gift.getBigAnimationUrl();
        // An empty URL, or one not ending in .svg or .svga, returns before the count is raised, so
        // skipping the full-screen effect does not hold up the queue.
        if (TextUtils.isEmpty(url)) return;
        if (!(url.endsWith(".svg") || url.endsWith(".svga"))) return;
        pendingBigAnims = pendingBigAnims + 1;
        if (bigSvgaView == null) {
            bigSvgaView = new SVGAImageView(AppContext.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bigSvgaView.setLayoutParams(layoutParams);
        } else {
            bigContainer.removeView(bigSvgaView);
        }
        if (visible) {
            bigSvgaView.setAlpha(1f);
        } else {
            bigSvgaView.setAlpha(0f);
        }
        // Stops whatever the reused view was playing before the new file is decoded into it.
        bigSvgaView.stopAnimation();
        try {
            // decodeFromURL reports through a callback. The view is added to the layer below,
            // right after the request, so the decoded drawable plays in place.
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // The field is null when release ran before the decode finished, so no
                    // drawable is set.
                    if (bigSvgaView == null) return;
                    bigSvgaView.setImageDrawable(drawable);
                    bigSvgaView.startAnimation();
                }

                @Override
                public void onError() {
                    if (bigContainer != null) bigContainer.removeView(bigSvgaView);
                    if (onAnimFinishListener != null) onAnimFinishListener.onFinish();
                }
            });
            // The playback-finished callback removes the view and then calls the listener. The
            // count only falls once the full-screen effect has actually played through.
            bigSvgaView.setCallback(new SVGACallbackImpl() {
                @Override
                public void onFinished() {
                    super.onFinished();

                    if (bigContainer != null) {
                        bigContainer.removeView(bigSvgaView);
                    }

                    if (onAnimFinishListener != null) {
                        onAnimFinishListener.onFinish();
                    }

                    if (bigSvgaView == null) return;
                    bigSvgaView.stopAnimation(true);
                }
            });
            bigContainer.addView(bigSvgaView);
        } catch (Exception e) {
            e.printStackTrace();
            if (bigContainer != null) {
                bigContainer.removeView(bigSvgaView);
            }
            if (onAnimFinishListener != null) {
                onAnimFinishListener.onFinish();
            }
        }
    }

    private void showMountAnim(Gift gift) {
        if (mountContainer == null || gift == null) return;

        // Unlike the large effects, each mount gets its own freshly inflated card, and
        // removeMountAt or the exit slide removes it.
        View mountContainerView = LayoutInflater
                .from(AppContext.getContext())
                .inflate(R.layout.y_p, mountContainer, false);

        TextView tvAnimNickname = mountContainerView.findViewById(R.id.tv_anim_nickname);
        TextView tvAnimContent = mountContainerView.findViewById(R.id.tv_anim_content);
        SVGAImageView iv_anim_mount = mountContainerView.findViewById(R.id.iv_anim_mount);
        SVGAImageView iv_anim_mount_bar = mountContainerView.findViewById(R.id.iv_anim_mount_bar);

        iv_anim_mount_bar.stopAnimation();
        iv_anim_mount.stopAnimation();

        tvAnimContent.setText("骑着 " + gift.getMountName() + " 驾临");
        //昵称
        if (gift.isSelfStatus()) {
            tvAnimNickname.setText("我");
        } else {
            // The sender name goes through truncateWithEllipsis with a limit of 4. The own user is
            // shown with a fixed label instead.
            tvAnimNickname.setText(SubStringUtil.truncateWithEllipsis(gift.getSenderName(), 4));
        }
        tvAnimNickname.setTextColor(0xFFFFED00);
        tvAnimContent.setTextColor(0xFFFFFFFF);  // -1

        // 贵族 SVGA
        String key = VipConfigUtils.getMountBarSvga(gift.getNobleLevel());
        SVGAVideoEntity cached = svgaCache.get(key);
        if (cached != null) {
            iv_anim_mount_bar.setImageDrawable(new SVGADrawable(cached));
            iv_anim_mount_bar.startAnimation();
        } else if (svgaParser != null) {
            try {
                svgaParser.decodeFromAssets(key, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        svgaCache.put(key, videoItem);
                        if (iv_anim_mount_bar == null) return;
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        iv_anim_mount_bar.setImageDrawable(drawable);
                        iv_anim_mount_bar.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }

                });
                iv_anim_mount_bar.setCallback(new SVGACallbackImpl() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (iv_anim_mount_bar == null) return;
                        iv_anim_mount_bar.stopAnimation(true);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // 坐骑 SVGA
        final String keyMount = gift.getMountUrl();
        SVGAVideoEntity cachedMount = svgaCache.get(keyMount);
        if (cachedMount != null) {
            iv_anim_mount.setImageDrawable(new SVGADrawable(cachedMount));
            iv_anim_mount.startAnimation();
        } else if (svgaParser != null && !TextUtils.isEmpty(keyMount) && (keyMount.endsWith(".svg") || keyMount.endsWith(".svga"))) {
            try {
                svgaParser.decodeFromURL(new URL(keyMount), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        svgaCache.put(keyMount, videoItem);
                        if (iv_anim_mount == null) return;
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        iv_anim_mount.setImageDrawable(drawable);
                        iv_anim_mount.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }

                });
                iv_anim_mount.setCallback(new SVGACallbackImpl() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (iv_anim_mount == null) return;
                        iv_anim_mount.stopAnimation(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Alpha is set on the whole mount layer, not on this card, so every card follows the
        // current visible flag.
        if (visible) {
            mountContainer.setAlpha(1f);
        } else {
            mountContainer.setAlpha(0f);
        }

        // The card stays invisible until slideInMount starts its move, once the card has been laid
        // out.
        mountContainerView.setVisibility(View.INVISIBLE);
        // Example: with 3 cards, an own mount removes the bottom card and is inserted at the top.
        // Another user's mount removes index 1 when the top card is tagged as own, otherwise index
        // 0, and is then appended at the bottom.
        int mountCount = mountContainer.getChildCount();
        // Same rule as the small-gift list with a limit of 3. removeMountAt is used so the evicted
        // view's SVGA views also get stopAnimation(true).
        if (gift.isSelfStatus()) {
            mountContainerView.setTag(topTag);
            if (mountCount >= 3) {
                removeMountAt(mountCount - 1);
            }
            mountContainer.addView(mountContainerView, 0);
        } else {
            if (mountCount >= 3) {
                View topView = mountContainer.getChildAt(0);
                if (topView != null) {
                    if (topTag.equals(topView.getTag())) {
                        removeMountAt(1);
                    } else {
                        removeMountAt(0);
                    }
                }
                mountContainer.addView(mountContainerView);
            } else {
                mountContainer.addView(mountContainerView);
            }
        }
        // Posting defers the slide until after layout, when the card and container widths are
        // known.
        mountContainerView.post(() -> slideInMount(mountContainerView));
    }

    //入场动画完毕后，4200ms时离开横幅
    private void slideInMount(View view) {
        if (mountContainer != null) {
            // Example: a 1080 px container and a 600 px card give a centre position of (1080 -
            // 600) / 2 = 240. The card holds for 4200 ms and then slides out.
            int containerWidth = mountContainer.getWidth();
            float startX = containerWidth;
            float finalX = (containerWidth - view.getWidth()) / 2f;
            // 从屏幕右侧滑入的弹簧动画
            slideInSpringInstant(view, startX, finalX, true, 4200, null);
        }
    }

    /**
     * An out-of-range index returns without change. Both SVGA views of the removed card are
     * stopped after it is detached.
     */
    private void removeMountAt(int index) {
        if (mountContainer == null || index < 0 || index >= mountContainer.getChildCount()) return;
        View child = mountContainer.getChildAt(index);
        mountContainer.removeViewAt(index);
        if (child == null) return;
        SVGAImageView mount = child.findViewById(R.id.iv_anim_mount);
        SVGAImageView bar = child.findViewById(R.id.iv_anim_mount_bar);
        if (mount != null) mount.stopAnimation(true);
        if (bar != null) bar.stopAnimation(true);
    }

    private void showBigBanner(Gift gift, OnAnimFinishListener onAnimFinishListener) {
        if (bigContainer == null || gift == null) return;
        // Counted before the view is reused. The listener is passed on to slideInSpring with
        // autoRemove set, so the count drops only after the banner has slid back out.
        pendingBigAnims = pendingBigAnims + 1;
        // The banner view is inflated once with a null parent and reused. Its layout params are
        // set here because inflate without a parent gives it none.
        if (bigBannerView == null) {
            bigBannerView = View.inflate(AppContext.getContext(), R.layout.y_y, null);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            p.topMargin = bannerTopMargin;
            bigBannerView.setLayoutParams(p);
        } else {
            bigContainer.removeView(bigBannerView);
        }

        FrameLayout fl_anim_container = bigBannerView.findViewById(R.id.fl_anim_container);
        ImageView iv_anim_header_icon = bigBannerView.findViewById(R.id.iv_anim_header_icon);
        TextView tv_anim_sender_name = bigBannerView.findViewById(R.id.tv_anim_sender_name);
        TextView tv_anim_content = bigBannerView.findViewById(R.id.tv_anim_content);
        ImageView iv_anim_gift = bigBannerView.findViewById(R.id.iv_anim_gift);
        ImageView iv_anim_medal = bigBannerView.findViewById(R.id.iv_anim_medal);

        // Background and medal come from the noble level. The true argument selects the
        // large-banner variant of the background, and showSmallGift passes false for the small
        // card.
        fl_anim_container.setBackgroundResource(VipConfigUtils.getBannerBackground(gift.getNobleLevel(), true));
        ImgLoadUtil.loadWithDefaultHolder(bigBannerView.getContext(), gift.getSenderHeaderUrl(), iv_anim_header_icon);
        tv_anim_content.setText("送出" + gift.getName());
        ImgLoadUtil.loadDefault(bigBannerView.getContext(), gift.getAnimationUrl(), iv_anim_gift);

        iv_anim_medal.setImageResource(VipConfigUtils.getNobleIcon(gift.getNobleLevel()));
        if (gift.isSelfStatus()) {
            tv_anim_sender_name.setText("我");
        } else {
            tv_anim_sender_name.setText(gift.getSenderName());
        }
        tv_anim_sender_name.setTextColor(0xFFFFED00);

        if (visible) {
            bigBannerView.setAlpha(1f);
        } else {
            bigBannerView.setAlpha(0f);
        }
        // Hidden until slideInSpring's start callback, so the banner never appears at its laid-out
        // spot before moving.
        bigBannerView.setVisibility(View.INVISIBLE);
        bigContainer.addView(bigBannerView);
        bigBannerView.post(() -> {
            // release may run between the post and this callback, so the fields are checked again.
            if (bigBannerView == null || bigContainer == null) return;
            int containerWidth = bigContainer.getWidth();
            int innerRightMargin = bigBannerView.getResources().getDimensionPixelSize(R.dimen.dp_8);
            // The banner enters from the container's right edge and settles at a translation of 8
            // dp from its laid-out position.
            slideInSpring(bigBannerView, containerWidth, innerRightMargin, true, exitDelay, onAnimFinishListener);
        });

    }

    private void showBigMarquee(final Gift gift, OnAnimFinishListener onAnimFinishListener) {
        if (bigContainer == null || gift == null) return;
        // Counted once here, and its listener runs when slideMarquee ends.
        pendingBigAnims = pendingBigAnims + 1;
        if (bigMarqueeView == null) {
            bigMarqueeView = View.inflate(AppContext.getContext(), R.layout.y_u, null);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            p.topMargin = bigMarqueeView.getResources().getDimensionPixelSize(R.dimen.dp_32);
            bigMarqueeView.setLayoutParams(p);
        } else {
            bigContainer.removeView(bigMarqueeView);
        }

        // 获取子 View（复用，不重复）
        ImageView iv_anim_gift = bigMarqueeView.findViewById(R.id.iv_anim_gift);

        LinearLayout layout = bigMarqueeView.findViewById(R.id.ll_anim_container);

        TextView tv_anim_sender_name = bigMarqueeView.findViewById(R.id.tv_anim_sender_name);
        TextView tv_anim_receiver_name = bigMarqueeView.findViewById(R.id.tv_anim_receiver_name);
        TextView tv_anim_center = bigMarqueeView.findViewById(R.id.tv_anim_center);
        TextView tv_anim_end = bigMarqueeView.findViewById(R.id.tv_anim_end);

        // 设置背景
        layout.setBackgroundResource(VipConfigUtils.getMarqueeBackground(gift.getNobleLevel()));

        // 加载礼物图
        ImgLoadUtil.loadDefault(bigMarqueeView.getContext(), gift.getAnimationUrl(), iv_anim_gift);

        // 文字内容
        tv_anim_receiver_name.setText(gift.getReceiverName());
        if (gift.isSelfStatus()) {
            tv_anim_sender_name.setText("我");
        } else {
            tv_anim_sender_name.setText(gift.getSenderName());
        }
        tv_anim_sender_name.setTextColor(0xFFFFED00);

        tv_anim_receiver_name.setTextColor(0xFFFFED00);
        tv_anim_center.setTextColor(0xFFFFFFFF);
        tv_anim_end.setTextColor(0xFFFFFFFF);

        // 是否开通贵族
        if (gift.isOpenNobleForMarquee()) {
            iv_anim_gift.setVisibility(View.GONE);
            tv_anim_center.setText("在");
            String nobleTypeName = VipConfigUtils.getNobleName(gift.getNobleLevel());
            tv_anim_end.setText("的直播间开通了" + nobleTypeName + "贵族");

            tv_anim_center.setTextColor(0xFFFFFFFF);
            tv_anim_end.setTextColor(0xFFFFFFFF);
        } else {
            iv_anim_gift.setVisibility(View.VISIBLE);
            tv_anim_center.setText("送给主播 ");
            tv_anim_end.setText("一个" + gift.getName());
        }

        // 设置点击事件
        layout.setOnClickListener(v -> onBigViewClick(gift, v));

        // 设置可见性
        bigMarqueeView.setVisibility(View.INVISIBLE);

        bigContainer.addView(bigMarqueeView);

        // After layout, the move runs from the screen's right edge to 5 dp past the view's full
        // width on the left. Example: with a 1080 px screen, a 700 px view and a 15 px offset, it
        // ends at -715 after about 5817 ms.
        bigMarqueeView.post(() -> {
            if (bigContainer == null || bigMarqueeView == null) return;
            final float offset = AppUtils.getDimension2(R.dimen.dp_5);
            float sendOutX = -offset - getViewWidth(bigMarqueeView);
            slideMarquee(bigMarqueeView, screenWidth, sendOutX, onAnimFinishListener);
        });
    }

    private void onBigViewClick(Gift gift, View v) {
        openLiveRoom(gift);
    }

    /**
     * The reward marquee does not touch pendingBigAnims. Its listener advances rewardQueue
     * instead, and the view is reused, being detached and added again each time.
     */
    private void showRewardMarquee(final Gift gift, OnAnimFinishListener onAnimFinishListener) {
        if (rewardContainer == null || gift == null) return;
        if (rewardView == null) {
            rewardView = View.inflate(AppContext.getContext(), R.layout.y_9, null);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            p.topMargin = rewardView.getResources().getDimensionPixelSize(R.dimen.dp_90);
            rewardView.setLayoutParams(p);
        } else {
            rewardContainer.removeView(rewardView);
        }

        FrameLayout fl_anim_container = rewardView.findViewById(R.id.fl_anim_root);
        LinearLayout ll_anim_container = rewardView.findViewById(R.id.ll_anim_container);
        ImageView iv_anim_header_icon = rewardView.findViewById(R.id.iv_anim_header_icon);
        TextView tv_anim_first = rewardView.findViewById(R.id.tv_anim_first);
        TextView tv_anim_sender_name = rewardView.findViewById(R.id.tv_anim_sender_name);
        TextView tv_anim_center = rewardView.findViewById(R.id.tv_anim_center);
        TextView tv_anim_num = rewardView.findViewById(R.id.tv_anim_num);
        ImageView iv_anim_level = rewardView.findViewById(R.id.iv_anim_level);

        ImgLoadUtil.loadWithDefaultHolder(rewardView.getContext(), gift.getSenderHeaderUrl(), iv_anim_header_icon);
        // Level-up notices use the wealth image and a level number. Other rewards use the
        // multiplier text and an amount.
        if (gift.isLevelUpStatus()) {
            ll_anim_container.setBackgroundResource(R.drawable.n_sp);
            tv_anim_first.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(gift.getWealthImgUrl())) {
                iv_anim_level.setVisibility(View.GONE);
            } else {
                iv_anim_level.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadDefault(rewardView.getContext(), gift.getWealthImgUrl(), iv_anim_level);
            }

            tv_anim_sender_name.setText(gift.getSenderName());
            tv_anim_center.setText("财富等级晋升到");
            tv_anim_num.setText(gift.getNum() + "级");
        } else {
            ll_anim_container.setBackgroundResource(R.drawable.n_f1);
            tv_anim_first.setVisibility(View.GONE);
            iv_anim_level.setVisibility(View.GONE);
            tv_anim_sender_name.setText(gift.getSenderName());
            tv_anim_center.setText("通过赠送返奖礼物，获得" + gift.getMultiple() + "倍返奖");
            tv_anim_num.setText(gift.getNum() + "球钻");
        }


        fl_anim_container.setOnClickListener((v) -> onRewardClick(gift, v));
        rewardView.setVisibility(View.INVISIBLE);
        rewardContainer.addView(rewardView);
        // The same off-screen end point as the large marquee, computed after layout with the
        // view's measured width.
        rewardView.post(() -> {
            if (rewardContainer == null || rewardView == null) return;
            final float offset = AppUtils.getDimension2(R.dimen.dp_5);
            float sendOutX = -offset - getViewWidth(rewardView);
            slideMarquee(rewardView, screenWidth, sendOutX, onAnimFinishListener);
        });
    }

    private void onRewardClick(Gift gift, View v) {
        openLiveRoom(gift);
    }

    private void showSmallGift(Gift gift) {
        if (smallGiftContainer == null || gift == null) return;
        // Each small gift gets a new card. The hidden sender id, gift id and combo count texts set
        // here are what addSmallGift and playComboCount later read to match and count taps.
        View view = View.inflate(AppContext.getContext(), R.layout.y_8, null);
        FrameLayout fl_anim_container = view.findViewById(R.id.fl_anim_container);
        ImageView iv_anim_header_icon = view.findViewById(R.id.iv_anim_header_icon);
        TextView tv_anim_sender_name = view.findViewById(R.id.tv_anim_sender_name);
        TextView tv_anim_content = view.findViewById(R.id.tv_anim_content);
        ImageView iv_anim_gift = view.findViewById(R.id.iv_anim_gift);
        TextView tv_anim_sender_id = view.findViewById(R.id.tv_anim_sender_id);
        TextView tv_anim_gift_id = view.findViewById(R.id.tv_anim_gift_id);
        TextView tv_anim_cb_count = view.findViewById(R.id.tv_anim_cb_count);
        ImageView iv_anim_medal = view.findViewById(R.id.iv_anim_medal);
        LinearLayout ll_anim_num_container = view.findViewById(R.id.ll_anim_num_container);

        fl_anim_container.setBackgroundResource(VipConfigUtils.getBannerBackground(gift.getNobleLevel(), false));
        ImgLoadUtil.loadWithDefaultHolder(view.getContext(), gift.getSenderHeaderUrl(), iv_anim_header_icon);
        tv_anim_content.setText("送出" + gift.getName());
        ImgLoadUtil.loadDefault(view.getContext(), gift.getAnimationUrl(), iv_anim_gift);

        tv_anim_sender_id.setText(gift.getSenderId());
        tv_anim_gift_id.setText(gift.getId());
        tv_anim_cb_count.setText(String.valueOf(gift.getCbCount()));
        ///贵族等级
        iv_anim_medal.setImageResource(VipConfigUtils.getNobleIcon(gift.getNobleLevel()));

        if (gift.isSelfStatus()) {
            tv_anim_sender_name.setText("我");
        } else {
            tv_anim_sender_name.setText(gift.getSenderName());
        }
        tv_anim_sender_name.setTextColor(0xFFFFED00);
        // Alpha is applied to the whole small-gift layer, following the current visible flag.
        if (visible) {
            smallGiftContainer.setAlpha(1f);
        } else {
            smallGiftContainer.setAlpha(0f);
        }

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        p.bottomMargin = view.getResources().getDimensionPixelSize(R.dimen.dp_10);
        view.setVisibility(View.INVISIBLE);
        view.setLayoutParams(p);
        // Holds at most 4 cards. An own gift removes the last card when the list is full and is
        // inserted at index 0. Another user's gift, when the list is full, first looks for cards
        // to drop.
        int smallGiftCount = smallGiftContainer.getChildCount();
        if (gift.isSelfStatus()) {
            view.setTag(topTag);
            if (smallGiftCount >= 4) {
                smallGiftContainer.removeViewAt(smallGiftCount - 1);
            }
            smallGiftContainer.addView(view, 0);
        } else {
            boolean hasAddAtIndex0 = false;
            if (smallGiftCount >= 4) {
                View topView = smallGiftContainer.getChildAt(0);
                if (topView != null) {
                    // With an own card on top, the first other-user card from index 1 down is
                    // removed. Example: own, A, B, C plus D gives own, B, C, D. If all four cards
                    // are own cards, the flag is set and the new card is not added.
                    if (topTag.equals(topView.getTag())) {
                        boolean onlySelfTag = true;
                        int index = 1;
                        while (index < smallGiftCount) {
                            View childView = smallGiftContainer.getChildAt(index);
                            if (!topTag.equals(childView.getTag())) {
                                smallGiftContainer.removeViewAt(index);
                                onlySelfTag = false;
                                break;
                            }
                            index++;
                        }
                        if (onlySelfTag) {
                            hasAddAtIndex0 = true;
                        }
                    } else {
                        smallGiftContainer.removeViewAt(0);
                    }
                }
                if (!hasAddAtIndex0) smallGiftContainer.addView(view);
            } else {
                smallGiftContainer.addView(view);
            }
        }
        // Posting defers the slide until after layout, so slideSmallGift reads real widths.
        view.post(() -> slideSmallGift(view, ll_anim_num_container, gift));
    }

    private void slideSmallGift(final View view, final LinearLayout numContainer, final Gift mod) {
        if (smallGiftContainer == null) return;
        int containerWidth = smallGiftContainer.getWidth();
        int innerRightMargin = view.getResources().getDimensionPixelSize(R.dimen.dp_8);
        // autoRemove is false, so once the spring settles the card does not leave. resumeCombo
        // takes over, and the exit later comes from playComboCount or playComboEnd.
        slideInSpring(view, containerWidth, innerRightMargin, false, exitDelay, () -> resumeCombo(numContainer, mod, view));
    }

    private void resumeCombo(LinearLayout numContainer, Gift gift, View giftView) {
        // Starts the pulse only while the digit row is empty. If playComboEnd already drew digits
        // on this card during a self combo, the card is not pulsed twice.
        if (numContainer.getChildCount() == 0) {
            playComboCount(gift, numContainer, giftView);
        }
    }

    private void showSpeakerMarquee(final Gift data, OnAnimFinishListener onAnimFinishListener) {
        if (rewardContainer == null || data == null) return;
        // The speaker view sits in the reward layer, 240 dp from the top, and is reused, being
        // detached and added again for each message.
        if (speakerView == null) {
            speakerView = View.inflate(AppContext.getContext(), R.layout.y_t, null);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            p.topMargin = speakerView.getResources().getDimensionPixelSize(R.dimen.dp_240);
            speakerView.setLayoutParams(p);
        } else {
            rewardContainer.removeView(speakerView);
        }

        ImageView iv_anim_gift = speakerView.findViewById(R.id.iv_anim_gift);
        ImageView iv_anim_header_icon = speakerView.findViewById(R.id.iv_anim_header_icon);
        TextView tv_anim_content = speakerView.findViewById(R.id.tv_anim_content);
        ImageView iv_anim_end = speakerView.findViewById(R.id.iv_anim_end);
        //贵族图标
        ImageView iv_anim_noble_icon = speakerView.findViewById(R.id.iv_anim_noble_icon);
        //财富图标
        ImageView iv_anim_wealth_icon = speakerView.findViewById(R.id.iv_anim_wealth_icon);
        TextView tv_anim_sender_name = speakerView.findViewById(R.id.tv_anim_sender_name);

        //礼物图标
        ImgLoadUtil.loadDefault(speakerView.getContext(), data.getAnimationUrl(), iv_anim_gift);
        //用户头像
        ImgLoadUtil.loadWithDefaultHolder(speakerView.getContext(), data.getSenderHeaderUrl(), iv_anim_header_icon);
        //内容
        tv_anim_content.setText(data.getContentStr());

        // A positive noble resource id shows the icon; otherwise it is hidden. A missing wealth
        // URL or sender name hides the matching view.
        int rid = VipConfigUtils.getNobleIcon(data.getNobleLevel());
        if (rid > 0) {
            iv_anim_noble_icon.setVisibility(View.VISIBLE);
            iv_anim_noble_icon.setImageResource(rid);
        } else {
            iv_anim_noble_icon.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getWealthImgUrl())) {
            iv_anim_wealth_icon.setVisibility(View.GONE);
        } else {
            iv_anim_wealth_icon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(speakerView.getContext(), data.getWealthImgUrl(), iv_anim_wealth_icon);
        }

        if (TextUtils.isEmpty(data.getSenderName())) {
            tv_anim_sender_name.setVisibility(View.GONE);
        } else {
            tv_anim_sender_name.setVisibility(View.VISIBLE);
            tv_anim_sender_name.setText(data.getSenderName() + "：");
        }

        if (visible) {
            speakerView.setAlpha(1f);
        } else {
            speakerView.setAlpha(0f);
        }

        //点击事件
        iv_anim_gift.setOnClickListener((v) -> onSpeakerClick(data, v));
        tv_anim_content.setOnClickListener((v) -> onSpeakerTextClick(data, v));
        iv_anim_end.setOnClickListener((v) -> onSpeakerEndClick(data, v));


        speakerView.setVisibility(View.INVISIBLE);
        rewardContainer.addView(speakerView);
        speakerView.post(() -> {
            if (speakerView == null || rewardContainer == null) return;
            // The container width is 0 before layout, so the screen width is used instead. The
            // move runs from that width to minus three times it, four widths in all, which lasts
            // 14000 ms. Example: 1080 goes to -3240.
            int rw = rewardContainer.getWidth();
            float sendOutX = rw == 0 ? screenWidth : rw;
            slideMarquee(speakerView, sendOutX, -sendOutX * 3, onAnimFinishListener);
        });
    }

    private void onSpeakerClick(Gift data, View v) {
        openLiveRoom(data);
    }

    private void onSpeakerTextClick(Gift data, View v) {
        openLiveRoom(data);
    }

    private void onSpeakerEndClick(Gift data, View v) {
        openLiveRoom(data);
    }

    /**
     * A 500 ms ease-in move brings the view in. A spring then starts 20 px short of the target,
     * moving at 2000 px/s, and bounces into place with stiffness 1500 and damping 0.2. When the
     * spring ends, the view either slides out after exitDelay and then calls the listener, or
     * calls the listener directly.
     */
    private void slideInSpring(final View v, final float start, final float finalX, final boolean autoRemove, final int exitDelay, final OnAnimFinishListener onAnimFinishListener) {
        if (v == null) return;
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX", start, finalX);
        anim.setDuration(500);
        // easeInQuart keeps the entry slow at first and fast at the end. Example: half the time
        // in, 0.5^4 gives only 6.25 percent of the distance.
        anim.setInterpolator(t -> easeInQuart(t));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (v != null) v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SpringAnimation spring = new SpringAnimation(v, DynamicAnimation.TRANSLATION_X, finalX);
                spring.getSpring().setStiffness(1500f);
                spring.getSpring().setDampingRatio(0.2f);
                spring.setStartValue(finalX - 20);
                spring.setStartVelocity(2000);
                spring.addEndListener((animation1, canceled, value, velocity) -> {
                    if (autoRemove) {
                        slideOutAndRemove(v, finalX, exitDelay, onAnimFinishListener);
                    } else {
                        if (onAnimFinishListener != null) {
                            onAnimFinishListener.onFinish();
                        }
                    }
                });
                spring.start();
            }
        });
        anim.start();
    }

    /**
     * The 1 ms animator only shows the view and starts the spring. The spring begins at
     * translation 0, not at from, and bounces to the target.
     */
    private void slideInSpringInstant(final View v, final float from, final float to, final boolean autoRemove, final int exitDelay, final OnAnimFinishListener onAnimFinishListener) {
        if (v == null) return;
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX", from, to);
        anim.setDuration(1);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (v != null) v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SpringAnimation spring = new SpringAnimation(v, DynamicAnimation.TRANSLATION_X, to);
                spring.getSpring().setStiffness(1500f);
                spring.getSpring().setDampingRatio(0.2f);
                spring.setStartValue(0);
                spring.setStartVelocity(2000);
                spring.addEndListener((animation1, canceled, value, velocity) -> {
                    if (autoRemove) {
                        slideOutAndRemove(v, to, exitDelay, onAnimFinishListener);
                    } else {
                        if (onAnimFinishListener != null) {
                            onAnimFinishListener.onFinish();
                        }
                    }
                });
                spring.start();
            }
        });
        anim.start();
    }


    /**
     * Adds the incoming gift's count to the card's target text. Example: a target of 3 and an
     * incoming count of 2 give 5, and playComboCount's end handler then replays the 2 extra
     * pulses.
     */
    private void addComboCount(Gift giftData, View giftView) {
        if (giftData == null || giftView == null) return;
        TextView cb_count_view = giftView.findViewById(R.id.tv_anim_cb_count);
        String cb_text = cb_count_view.getText().toString().trim();
        int cb_count = StringParser.parseInt(cb_text) + giftData.getCbCount();
        cb_count_view.setText(String.valueOf(cb_count));
    }

    /**
     * Returns t to the fourth power, which is 0 at t=0 and 1 at t=1.
     */
    private static float easeInQuart(float t) {
        return (float) Math.pow(t, 4);
    }

    /**
     * Starts at 0, since sin(-pi/2) + 1 = 0. It overshoots to 1.25 at t=0.2 and ends at 1 + 1/1024
     * at t=1, so the digits pop past full size before settling.
     */
    private static float elasticEaseOutAlt(float t) {
        // standard ease out elastic
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.1) * (2 * Math.PI) / 0.4) + 1);
    }

    // 缓动函数
    private static float elasticEaseOut(float t) {
        // standard ease out elastic
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.1) * (2 * Math.PI) / 0.4) + 1);
    }

    /**
     * Clears the row, then adds a 16 dp prefix image and one 20 dp image per decimal digit.
     * Example: 12 gives three images, the prefix, then 1, then 2.
     */
    private void renderDigits(int number, LinearLayout layout) {
        if (layout == null) return;
        String numStr = String.valueOf(number);
        // 清除旧的 ImageView
        layout.removeAllViews();
        ImageView xImageView = new ImageView(layout.getContext());
        int xWidthPx = layout.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int xHeightPx = layout.getResources().getDimensionPixelSize(R.dimen.dp_16);
        LinearLayout.LayoutParams xLp = new LinearLayout.LayoutParams(xWidthPx, xHeightPx);
        xImageView.setLayoutParams(xLp);
        int xImageIndex = R.drawable.n_n0;
        xImageView.setImageResource(xImageIndex);
        layout.addView(xImageView);

        for (int i = 0; i < numStr.length(); i++) {
            char ch = numStr.charAt(i);
            ImageView imgView = new ImageView(layout.getContext());
            int widthPx = layout.getResources().getDimensionPixelSize(R.dimen.dp_20);
            int heightPx = layout.getResources().getDimensionPixelSize(R.dimen.dp_20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPx, heightPx);
            imgView.setLayoutParams(lp);
            int digit = StringParser.parseInt(String.valueOf(ch));
            int imageIndex = digitDrawable(digit);
            imgView.setImageResource(imageIndex);
            layout.addView(imgView);
        }
    }

    /**
     * Maps each digit 0 to 9 to its drawable. Any other value returns 0, which is not a valid
     * resource id.
     */
    @DrawableRes
    private int digitDrawable(int digit) {
        switch (digit) {
            case 0:
                return R.drawable.n_5f;
            case 1:
                return R.drawable.n_5h;
            case 2:
                return R.drawable.n_5i;
            case 3:
                return R.drawable.n_5j;
            case 4:
                return R.drawable.n_5d;
            case 5:
                return R.drawable.n_53;
            case 6:
                return R.drawable.n_5l;
            case 7:
                return R.drawable.n_56;
            case 8:
                return R.drawable.n_55;
            case 9:
                return R.drawable.n_5n;
            default:
                return 0;
        }
    }

    /**
     * A null view, or one not laid out yet, reports twice the screen width, so a marquee's end
     * point is still far enough left. Example: on a 1080 px screen it reports 2160.
     */
    final int getViewWidth(View view) {
        if (view == null || view.getWidth() == 0)
            return 2 * screenWidth;
        return view.getWidth();
    }

    private SpannableStringBuilder buildGiftText(Gift gift) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // 数量
        String num = DefaultV.valueOrDefault(gift.getNum(), "0");

        // 用户名
        String userName;
        // Own-user detection here compares the sender id with the logged-in uid through
        // isSelfUser, not the gift's self flag.
        if (isSelfUser(gift.getSenderId())) {
            userName = "我";
        } else {
            userName = truncateName(gift.getSenderName());
            if (!TextUtils.isEmpty(userName)) {
                userName = userName;
            }
        }

        // Builds the name, fixed text, amount and coin label in that order, with the name and
        // amount tinted #ffed00. The amount falls back to "0" through DefaultV.valueOrDefault.
        builder.append(TextTinter.tint(userName, Color.parseColor("#ffed00")))
                .append("获得")
                .append(TextTinter.tint(num, Color.parseColor("#ffed00")))
                .append(LiveConstant.coinLabel);
        return builder;
    }

    private SpannableStringBuilder buildLuckyText(Gift gift) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Anchor packets name the anchor in both forms. User packets name the sender, and in the
        // long form also the anchor's room.
        if (gift.isAnchor()) {
            String num = DefaultV.valueOrDefault(gift.getNum(), "0");
            // An envelope type of 1 uses the fan label, and any other value uses the live-room
            // label.
            String typeLabel = gift.getEnvelopeType() == 1 ? LuckyPkgType.fanLabel : LuckyPkgType.liveRoomLabel;
            // Amounts below 100 give a short call-to-action text without the amount. Example:
            // "250" parses to 250, so the long form with the amount and the ready-call text is
            // used.
            if (StringParser.parseDouble(num) < 100) {
                String userName;
                if (isSelfUser(gift.getSenderId())) {
                    userName = "我:";
                } else {
                    userName = truncateName(gift.getAnchorName());
                    if (!TextUtils.isEmpty(userName)) {
                        userName = userName + ":";
                    }
                }
                builder.append("主播")
                        .append(TextTinter.tint(userName, Color.parseColor("#ffed00")))
                        .append("发送一个" + typeLabel + ",")
                        .append(TextTinter.tint("快来领取吧！", Color.parseColor("#ffed00")));
            } else {
                builder.append("主播")
                        .append(TextTinter.tint(truncateName(gift.getAnchorName()), Color.parseColor("#ffed00")))
                        .append("在自己的直播间发送一个价值")
                        .append(TextTinter.tint(num + "球钻", Color.parseColor("#ffed00")))
                        .append("的" + typeLabel + "，")
                        .append(TextTinter.tint(LiveConstant.readyCallText, Color.parseColor("#ffed00")));
            }
        } else {
            String num = DefaultV.valueOrDefault(gift.getNum(), "0");
            String typeLabel = gift.getEnvelopeType() == 1 ? LuckyPkgType.fanLabel : LuckyPkgType.liveRoomLabel;
            if (StringParser.parseDouble(num) < 100) {
                String userName;
                if (isSelfUser(gift.getSenderId())) {
                    userName = "我:";
                } else {
                    userName = truncateName(gift.getSenderName());
                    if (!TextUtils.isEmpty(userName)) {
                        userName = userName + ":";
                    }
                }
                builder.append(TextTinter.tint(userName, Color.parseColor("#ffed00")))
                        .append("发送一个" + typeLabel + ",")
                        .append(TextTinter.tint("快来领取吧！", Color.parseColor("#ffed00")));
            } else {
                builder.append(TextTinter.tint(truncateName(gift.getSenderName()), Color.parseColor("#ffed00")))
                        .append("在主播！")
                        .append(TextTinter.tint(truncateName(gift.getAnchorName()), Color.parseColor("#ffed00")))
                        .append("直播间发送一个价值")
                        .append(TextTinter.tint(num + "球钻", Color.parseColor("#ffed00")))
                        .append("的" + typeLabel + "，")
                        .append(TextTinter.tint(LiveConstant.readyCallText, Color.parseColor("#ffed00")));
            }
        }

        return builder;
    }

    /**
     * Empty or null names become "". Names of up to 7 characters are kept whole. Longer names go
     * through SubStringUtil.truncate with 5 and get "..." appended.
     */
    private String truncateName(String name) {
        if (TextUtils.isEmpty(name)) return "";
        return name.length() > 7 ? SubStringUtil.truncate(name, 5) + "..." : name;
    }

    private void expandLuckyMarquee(TextView valueText, OnAnimFinishListener onAnimFinishListener) {
        if (bigContainer == null || luckyPkgView == null) return;
        valueText.setVisibility(View.VISIBLE);
        // The banner was laid out with its text GONE, so its width is the base width. Adding the
        // measured text width gives the final size. Example: 400 + 260 gives 660.
        int fixedWidth = luckyPkgView.getWidth();
        int dynamicWidth = (int) valueText.getPaint().measureText(valueText.getText().toString());
        final int finalWidth = fixedWidth + dynamicWidth;
        ViewGroup.LayoutParams params = luckyPkgView.getLayoutParams();
        params.width = finalWidth;
        luckyPkgView.setLayoutParams(params);
        // A second post lets the new width take effect before slideMarquee reads it through
        // getViewWidth for the off-screen end point.
        luckyPkgView.post((new Runnable() {
            @Override
            public void run() {
                if (bigContainer == null || luckyPkgView == null) return;
                final float offset = AppUtils.getDimension2(R.dimen.dp_5);
                float sendOutX = -offset - getViewWidth(luckyPkgView);
                slideMarquee(luckyPkgView, screenWidth, sendOutX, onAnimFinishListener);
            }
        }));
    }

    private boolean isSelfUser(String senderId) {
        // An empty sender id returns false, so a missing id can never match the "" used when no
        // user is logged in.
        if (TextUtils.isEmpty(senderId)) return false;
        UserInfo userInfo = LoginManager.getUserInfo();
        String userId = "";
        if (userInfo != null && userInfo.getUid() != null) {
            userId = userInfo.getUid() + "";
        }
        return senderId.equals(userId);
    }


    /**
     * 添加播放座驾
     */
    public void addMountGift(Gift data) {
        // A gift from the logged-in user is marked as own so it gets the top slot. The first item
        // of an empty list is posted with an 800 ms delay.
        if (!initialized || mountQueue == null || mountHandler == null || mountRunnable == null || data == null)
            return;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(data.getSenderId())
                && data.getSenderId().equals(String.valueOf(userInfo.getUid()))) {
            data.setSelfStatus(true);
        }
        mountQueue.add(data);
        if (mountQueue.size() == 1) mountHandler.postDelayed(mountRunnable, 800);

    }

    /**
     * 播放中部横幅动画
     */
    public void addRewardGift(Gift data) {
        if (!initialized || rewardQueue == null || rewardRunnable == null || rewardHandler == null || data == null)
            return;
        rewardQueue.add(data);
        // Posted at once when the list was empty. While a reward plays, its gift stays at the
        // head, so later adds only wait.
        if (rewardQueue.size() == 1) rewardHandler.post(rewardRunnable);
    }

    /**
     * 播放小礼物动画
     */
    public void addSmallGift(Gift gift) {
        // Unlike the other adds, this also needs the small-gift layer, because matching reads its
        // cards.
        if (!initialized || smallGiftQueue == null || smallGiftHandler == null || smallGiftRunnable == null || gift == null || smallGiftContainer == null)
            return;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(gift.getSenderId()) && gift.getSenderId().equals(String.valueOf(userInfo.getUid()))) {
            gift.setSelfStatus(true);
        }

        long currentTime = System.currentTimeMillis();
        if (gift.isSelfStatus()) {
            // Operator precedence makes this "over 500 ms since the last own tap, or a non-empty
            // id that differs from the last one". Either case starts a fresh one-tap entry in the
            // queue.
            if (currentTime - lastGiftTime > 500 || !TextUtils.isEmpty(gift.getId()) && !gift.getId().equals(lastGiftId)) {
                comboCount = 0;
                comboId = null;
                gift.setCbCount(1);
                smallGiftQueue.add(gift);
            } else {
                // A continuing tap is not queued. It raises the combo count and takes the shared
                // id. Example: three taps 300 ms apart with the same id give counts 1, 2 and 3.
                comboCount++;
                if (TextUtils.isEmpty(comboId)) {
                    comboId = UUID.randomUUID().toString();
                }
                gift.setCbId(comboId);
                gift.setCbCount(comboCount + 1);
                // Self gifts are always inserted at index 0, but the first banner may not be
                // shown yet, so index 0 can still be empty here.
                View topGiftView = smallGiftContainer.getChildAt(0);
                TextView gift_id_view = topGiftView == null ? null : topGiftView.findViewById(R.id.tv_anim_gift_id);
                TextView sender_id_view = topGiftView == null ? null : topGiftView.findViewById(R.id.tv_anim_sender_id);
                String sender_id = sender_id_view == null ? "" : sender_id_view.getText().toString().trim();
                String gift_id = gift_id_view == null ? "" : gift_id_view.getText().toString().trim();
                // Every tenth extra tap posts the ten-tap event with the running total, such as a
                // total of 11 when the combo count is 10.
                if (comboCount % 10 == 0) {
                    Gift giftCb = new Gift();
                    giftCb.setId(gift.getId());
                    giftCb.setType(gift.getType());
                    giftCb.setCbCount(10);
                    giftCb.setPackageGIft(gift.isPackageGIft());
                    giftCb.setCurrentCbCount(comboCount + 1);
                    giftCb.setArticleId(gift.getArticleId());

                    LiveEventBus.get("KEY_ANIM_CB_TEN", Gift.class).post(giftCb);
                }

                // Only when the top card shows this sender and gift does the new total get pulsed
                // on it. Otherwise the count is only stored until the next tap.
                if (!TextUtils.isEmpty(sender_id) && sender_id.equals(gift.getSenderId()) && !TextUtils.isEmpty(gift_id) && gift_id.equals(gift.getId())) {
                    playComboEnd(gift, topGiftView.findViewById(R.id.ll_anim_num_container), topGiftView);
                }
            }
            lastGiftTime = currentTime;
            lastGiftId = gift.getId();
        } else if (smallGiftContainer.getChildCount() == 0) {
            smallGiftQueue.add(gift);
        } else if (smallGiftContainer.getChildCount() > 0) {
            boolean findExistItem = false;
            int smallGiftCount = smallGiftContainer.getChildCount();
            int index = 0;
            while (index < smallGiftCount) {
                View giftView = smallGiftContainer.getChildAt(index);
                TextView gift_id_view = giftView.findViewById(R.id.tv_anim_gift_id);
                TextView sender_id_view = giftView.findViewById(R.id.tv_anim_sender_id);
                TextView cb_count_view = giftView.findViewById(R.id.tv_anim_cb_count);
                TextView repeat_count_view = giftView.findViewById(R.id.tv_anim_repeat_count);
                String gift_id = gift_id_view.getText().toString().trim();
                String sender_id = sender_id_view.getText().toString().trim();
                // A child whose id texts are empty cannot match, so it is skipped.
                if (TextUtils.isEmpty(gift_id) || TextUtils.isEmpty(sender_id)) {
                    index++;
                    continue;
                }
                // The first card with this gift and sender ends the search. It absorbs the gift
                // only while it still has pulses left to play. A card that has finished counting
                // lets the gift queue as a new card.
                if (gift_id.equals(gift.getId()) && sender_id.equals(gift.getSenderId())) {
                    String cb_text = cb_count_view.getText().toString().trim();
                    String repeat_count_text = repeat_count_view.getText().toString().trim();
                    int cb_count_int = StringParser.parseInt(cb_text);
                    int repeat_count_int = StringParser.parseInt(repeat_count_text);
                    if (cb_count_int > repeat_count_int) {
                        addComboCount(gift, giftView);
                        findExistItem = true;
                    }
                    break;
                }
                index++;
            }
            if (!findExistItem) smallGiftQueue.add(gift);
        }

        // By precedence this is "a single queued item with no combo open, or any queued item while
        // the runner is stopped". Combo taps that were not queued do not restart a running loop.
        if (smallGiftQueue.size() == 1 && comboCount == 0 || smallGiftQueue.size() > 0 && !smallQueueRunning) {
            smallGiftHandler.post(smallGiftRunnable);
            smallQueueRunning = true;
        }
    }

    private void playComboEnd(final Gift data, final LinearLayout numContainer, final View view) {
        if (data == null || numContainer == null || view == null) return;

        // Draws the full running total at once and plays one pulse with no repeats. The digits
        // already on the card also keep resumeCombo from starting its own count.
        renderDigits(data.getCbCount(), numContainer);
        //连击动画
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                numContainer.getWidth() / 4f, numContainer.getHeight() / 2f);
        animation.setDuration(350);
        animation.setFillAfter(true);
        animation.setInterpolator(t -> elasticEaseOut(t));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // A newer tap of the same combo plays its own pulse, which reports the end.
                if (!TextUtils.isEmpty(comboId) && comboId.equals(data.getCbId()) && data.getCbCount() != comboCount + 1) return;
                // Waits until the 500 ms combo window has closed, so a later tap still joins.
                long wait = lastGiftTime + 500 - System.currentTimeMillis();
                // The callback posts itself again with the same animation after the remaining
                // wait. All the checks run again then, so a tap that came in meanwhile takes over.
                if (wait > 0) {
                    view.postDelayed(() -> onAnimationEnd(a), wait);
                    return;
                }
                // The combo count is cleared only when this pulse belongs to the current combo, so
                // an old card ending cannot reset a newer combo.
                if (!TextUtils.isEmpty(comboId) && comboId.equals(data.getCbId())) {
                    comboCount = 0;
                }

                // Reports only the taps since the last ten-tap event. Example: 23 gives 3, 20
                // gives 10, and 7 gives 7.
                int singleCount = data.getCbCount() % 10;
                if (singleCount == 0 && data.getCbCount() >= 10) {
                    singleCount = 10;
                }
                Gift gift = new Gift();
                gift.setId(data.getId());
                gift.setType(data.getType());
                gift.setCbCount(singleCount);
                gift.setPackageGIft(data.isPackageGIft());
                gift.setArticleId(data.getArticleId());
                gift.setCurrentCbCount(data.getCbCount());
                gift.setCbStatus(true);
                LiveEventBus.get("KEY_ANIM_CB_END", Gift.class).post(gift);
                //离开横幅
                slideOutAndRemove(view, view.getLeft(), exitDelay, null);
            }
        });
        numContainer.startAnimation(animation);
        numContainer.setVisibility(View.VISIBLE);

    }


    /**
     * 添加大横幅动画
     */
    public void addBigGift(Gift gift) {
        // A gift from the logged-in user is marked as own before it is queued.
        if (initialized && bigQueue != null && bigHandler != null && bigAnimRunnable != null && gift != null) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(gift.getSenderId()) && gift.getSenderId().equals(String.valueOf(userInfo.getUid()))) {
                gift.setSelfStatus(true);
            }

            // The list holds at most 10 gifts. When it is full, index 1, the oldest waiting gift,
            // is dropped so the head that is playing stays. Example: g0 to g9 plus g10 drops g1.
            if (bigQueue.size() < 10) {
                bigQueue.add(gift);
            } else {
                bigQueue.remove(1);
                bigQueue.add(gift);
            }
            // The head stays queued until BigAnimFinishImpl removes it, so a size of 1 here means
            // the queue was idle.
            if (bigQueue.size() == 1) bigHandler.post(bigAnimRunnable);
        }
    }

    public void addSpeakerGift(Gift data) {
        if (initialized && speakerQueue != null && speakerRunnable != null && speakerHandler != null && data != null) {
            speakerQueue.add(data);
            // Posts only when the list was empty. While a message is scrolling, it stays at the
            // head until advanceSpeakerQueue removes it.
            if (speakerQueue.size() == 1) speakerHandler.post(speakerRunnable);
        }
    }


    /**
     * Uses alpha, not visibility, so animations, timers and queues keep running while hidden. Five
     * targets are changed here: the mount and small layers, the large banner, the full-screen SVGA
     * and the speaker view. The flag also sets the alpha of later views.
     */
    public void setVisibleState(boolean visibleState) {
        if (visibleState) {
            if (mountContainer != null) mountContainer.setAlpha(1f);
            if (smallGiftContainer != null) smallGiftContainer.setAlpha(1f);
            if (bigBannerView != null) bigBannerView.setAlpha(1f);
            if (bigSvgaView != null) bigSvgaView.setAlpha(1f);
            if (speakerView != null) speakerView.setAlpha(1f);
            visible = true;
        } else {
            if (mountContainer != null) mountContainer.setAlpha(0f);
            if (smallGiftContainer != null) smallGiftContainer.setAlpha(0f);
            if (bigBannerView != null) bigBannerView.setAlpha(0f);
            if (bigSvgaView != null) bigSvgaView.setAlpha(0f);
            if (speakerView != null) speakerView.setAlpha(0f);
            visible = false;
        }
    }


    /**
     * Shows the head and removes it right away, then reposts after 800 ms without waiting for the
     * card to leave. The 3-card limit in showMountAnim bounds how many stay on screen. An empty
     * list stops the loop until addMountGift posts again.
     */
    private void processMountQueue() {
        if (mountQueue == null || mountQueue.isEmpty()) return;
        Gift gift = mountQueue.get(0);
        showMountAnim(gift);
        mountQueue.remove(0);
        mountHandler.postDelayed(mountRunnable, 800);// 800ms 间隔
    }

    private void processRewardQueue() {
        if (rewardQueue == null || rewardQueue.isEmpty()) return;

        // 取出第一条礼物
        Gift gift = rewardQueue.get(0);
        if (gift == null) {
            rewardQueue.remove(0);
            return;
        }
        // The gift stays at the head while its marquee runs. advanceRewardQueue removes it when
        // the marquee ends.
        showRewardMarquee(gift, this::advanceRewardQueue);
    }

    private void advanceRewardQueue() {
        if (rewardQueue == null) return;
        // 移除当前播放完成的礼物
        if (!rewardQueue.isEmpty()) {
            rewardQueue.remove(0);
        }
        // 继续处理下一个
        if (!rewardQueue.isEmpty() && rewardHandler != null && rewardRunnable != null) {
            // The next reward starts 800 ms after the previous one has left the screen.
            rewardHandler.postDelayed(rewardRunnable, 800); // 延迟 800ms
        }
    }

    private void processSpeakerQueue() {
        if (speakerQueue == null || speakerQueue.isEmpty()) return;

        // 取出第一条礼物
        Gift gift = speakerQueue.get(0);
        if (gift == null) {
            speakerQueue.remove(0);
            return;
        }

        // The same flow as the reward queue: the head stays until its marquee ends, then the next
        // message follows 800 ms later.
        showSpeakerMarquee(gift, this::advanceSpeakerQueue);
    }

    private void advanceSpeakerQueue() {
        if (speakerQueue == null) return;
        // 移除当前播放完成的礼物
        if (!speakerQueue.isEmpty()) {
            speakerQueue.remove(0);
        }
        // 继续处理下一个
        if (!speakerQueue.isEmpty() && speakerHandler != null && speakerRunnable != null) {
            speakerHandler.postDelayed(speakerRunnable, 800); // 延迟 800ms
        }
    }

    /**
     * Clears the running flag when the list is empty, so the next addSmallGift restarts the loop.
     */
    private void processSmallGiftQueue() {
        if (smallGiftQueue == null || smallGiftQueue.isEmpty()) {
            smallQueueRunning = false;
            return;
        }
        // 取出第一条礼物
        Gift gift = smallGiftQueue.get(0);
        if (gift == null) {
            smallGiftQueue.remove(0);
            smallGiftHandler.postDelayed(smallGiftRunnable, 800);
            return;
        }
        // While an own combo is open, the head entry holds the combo and stays put. The item
        // behind it is shown and removed instead, so other gifts keep flowing.
        if (gift.isSelfStatus() && comboCount > 0) {
            if (smallGiftQueue.size() > 1) {
                Gift nextGift = smallGiftQueue.get(1);
                if (nextGift != null) {
                    showSmallGift(nextGift);
                }
                smallGiftQueue.remove(1);
            }
        } else {
            showSmallGift(gift);
            smallGiftQueue.remove(0);
        }
        // Reposts every 800 ms, so one card is added per interval until the list empties.
        smallGiftHandler.postDelayed(smallGiftRunnable, 800);
    }

    private void processBigQueue() {
        if (bigQueue == null || bigQueue.isEmpty()) return;

        // 取出第一条礼物
        Gift gift = bigQueue.get(0);
        if (gift == null) {
            bigQueue.remove(0);
            return;
        }
        // A lucky-packet gift shows only its banner. Otherwise marquee, banner and full-screen
        // SVGA can all run at once for the same gift, each with its own listener. One extra count
        // is held during the calls, so the head still advances if none of them starts.
        pendingBigAnims = pendingBigAnims + 1;
        if (gift.isLuckyPkg()) {
            showLuckyPkgBanner(gift, new BigAnimFinishImpl());
        } else {
            if (gift.isOpenBigMarquee()) {
                showBigMarquee(gift, new BigAnimFinishImpl());
            }
            if (gift.isOpenBigBanner()) {
                showBigBanner(gift, new BigAnimFinishImpl());
            }
            if (gift.isOpenBigLaunch()) {
                showBigLaunch(gift, new BigAnimFinishImpl());
            }
        }
        // Releases the guard count. If no effect started, this call alone brings the count to 0,
        // removes the head and schedules the next gift.
        new BigAnimFinishImpl().onFinish();
    }
}
