/*
 * Shows short videos in a full-screen vertical pager and plays whichever page is selected. initVM
 * reads the launch map, initView builds the views (the gesture detector before the adapter),
 * bindEvent installs the LiveData and event-bus observers, and initData either feeds a cached list
 * straight into the refresh observer or asks the view model to refresh. Results are appended to
 * videoList, which backs the adapter. PagerLayoutManager reports page changes to
 * viewPagerListener, whose onPageSelected sets currentPosition and calls playVideo; playVideo then
 * sets currentVideo, starts the player, reports the view and loads the next page when the last
 * item is reached. Share, comment, favorite, delete and author navigation all act on currentVideo.
 */
package com.bm.live2.micro_video.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.LifecycleDownloadCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.sharesdk.ObriBexShareDialog;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.FollowLayout;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.vm.CommentVM;
import com.bm.live2.information.ui.home.widget.DeleteObriBexDialog;
import com.bm.live2.information.ui.home.widget.ObriBexSaveDialog;
import com.bm.live2.information.ui.obribex.CommentHelper;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.utils.StringUtils;
import com.bm.live2.micro_video.adapter.ObriBexAdapter;
import com.bm.live2.micro_video.bean.ObriBex;
import com.bm.live2.micro_video.cache.PreloadManager;
import com.bm.live2.micro_video.presenter.ObriBexVM;
import com.bm.live2.micro_video.util.ObriBexParams;
import com.bm.live2.micro_video.util.SoftKeyBoardListener;
import com.bm.live2.micro_video.widget.LoveAnimationView;
import com.bm.live2.micro_video.widget.OnViewPagerListener;
import com.bm.live2.micro_video.widget.PagerLayoutManager;
import com.bm.live2.routerApi.IReportProvider;
import com.bm.live2.utils.CacheVideoHeightManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.MicroVideoController;
import com.dueeeke.videocontroller.component.micro.video.MicroVideoVodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rxhttp.wrapper.entity.Progress;

/**
 * Can be opened through this ARouter path or through start(); either way an optional "params" map
 * extra is expected, which initVM passes to ObriBexVM and which ObriBexParams reads for the author
 * id and the starting position.
 */
@Route(path = "/LIVE/ObriBexActivity")
public class ObriBexActivity extends BaseRefreshActivity {
    private ObriBexVM videoViewModel;    // 小视频 ViewModel
    private CommentVM commentViewModel;     // 评论 ViewModel

    /**
     * Player inside the currently selected page. playVideo reassigns it on each selection, so it
     * stays null until the first page plays, which is why onPause, onResume and onDestroy
     * null-check it.
     */
    private DKVideoView videoView;
    private RecyclerView recyclerView;
    private RelativeLayout bottomLayout;
    private ProgressBar progressBar;
    /**
     * Pages the RecyclerView one item per screen and reports release, first layout and selection
     * to viewPagerListener; it also holds preloadManager.
     */
    private PagerLayoutManager layoutManager;
    private ObriBexAdapter adapter;
    private GestureDetector gestureDetector;
    private LoveAnimationView loveAnimationView;
    private PreloadManager preloadManager;

    private CommentHelper commentHelper;
    private SoftKeyBoardListener keyBoardListener;
    /**
     * One listener shared by the layout manager and by code that selects pages by hand
     * (scrollToPage, removeCurrentVideo), so both paths run the same release and playVideo logic.
     */
    private OnViewPagerListener viewPagerListener;
    private LinearLayout backLayout;
    private RelativeLayout guideLayout;
    private ImageView guideImage;
    private TextView guideText;
    private IReportProvider reportProvider;
    /**
     * Map read from the intent in initVM and replaced with an empty HashMap when absent, so it is
     * non-null once initVM has run.
     */
    Map<String, String> params;

    /**
     * Handed to the adapter in initRecyclerView. Refresh and load-more results are appended here
     * before the adapter is notified, so positions in this list match adapter positions.
     */
    private List<ObriBex> videoList = new ArrayList<>();     // 小视频列表
    /**
     * onPageSelected writes this; playVideo, the comment and share counters, the double-tap like
     * and follow events all read it.
     */
    private int currentPosition = 0;                            // 当前小视频的位置
    private boolean isFirstLoad = true;
    private ShareSdkParamBean shareParam = new ShareSdkParamBean("","","","","");    // 分享参数
    /**
     * Replaced in playVideo with the item at currentPosition; actions that take no position
     * (share, favorite, delete, comment, author page) use this object.
     */
    private ObriBex currentVideo = new ObriBex();     // 当前播放的小视频

    private DeleteObriBexDialog deleteDialog = null;     // 删除小视频对话框
    private ObriBexSaveDialog saveDialog = null;         // 保存小视频对话框
    /**
     * Stays -1 until the RecyclerView has been laid out; scrollWhenReady treats a positive value
     * as proof that scrollBy can use a real page height.
     */
    private int recyclerHeight = -1;                        // RecyclerView 的高度
    /**
     * Runs the delayed re-selection in removeCurrentVideo and is bound to this activity's
     * lifecycle.
     */
    private LifecycleHandler handler = new LifecycleHandler(this);  // 生命周期 Handler
    private boolean pageSelected = false;
    /**
     * The first onPageRelease call only sets this to true, so the page released in that call keeps
     * its player; every later call releases it.
     */
    private boolean hasPreviousPlayer = false;

    /**
     * Survives the storage permission request, so saveImage can start the download after request
     * 1204 is granted.
     */
    String pendingUrl = "";                      // 待下载的视频链接

    @Override
    public int getLayoutId() {
        return R.layout.w_h;
    }

    /**
     * 滑动到指定的角标
     * @param recyclerView
     * @param position
     */
    private void scrollToPage(RecyclerView recyclerView, int position) {
        // Any exception while scrolling or selecting is printed and swallowed, and the current
        // page stays as it was.
        try {
            List<ObriBex> list = adapter.getData();

            if (list == null || list.isEmpty()) {
                return;
            }

            // Out-of-range targets are ignored; with 4 items, positions -1 and 4 both return
            // without scrolling.
            if (position < 0  || position >= list.size()) {
                return ;
            }

            if (position == currentPosition) {
                // scrollBy is relative to the current offset, so the distance is index times page
                // height; with a height of 2000 and position 3 it moves 6000 pixels, which lands
                // on page 3 when starting from the top.
                recyclerView.scrollBy(0, position* recyclerView.getHeight());
                // 滚动完成后，播放该条视频
                final View itemView = adapter.getViewByPosition(recyclerView, position, R.id.rlRoot);
                if (itemView != null) {
                    if (viewPagerListener != null) {
                        // Selection is fired directly with the bound root view, which sets
                        // currentPosition and starts playback; if the view isn't bound yet,
                        // nothing plays.
                        viewPagerListener.onPageSelected(position, position == list.size() - 1, itemView);
                    }
                }
                return ;
            }

            // Releases the player of the page being left, but only for indices above 0 and still
            // inside the list.
            if (currentPosition > 0 && currentPosition < list.size()) {
                final View releaseView = adapter.getViewByPosition(recyclerView, currentPosition, R.id.rlRoot);
                if (releaseView != null && viewPagerListener != null) {
                    viewPagerListener.onPageRelease(false, currentPosition, releaseView);
                }
            }

            // Same relative scroll as above, using the target index times the current RecyclerView
            // height.
            recyclerView.scrollBy(0, position * recyclerView.getHeight());
            // 滚动完成后，播放该条视频
            final View itemView = adapter.getViewByPosition(recyclerView, position, R.id.rlRoot);
            if (itemView != null) {
                if (viewPagerListener != null) {
                    viewPagerListener.onPageSelected(position, position == list.size() - 1, itemView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除确认对话框
     * @param videoId
     */
    private void confirmDelete(String videoId) {
        // The dialog and its listener are built on the first call and reused for later calls.
        if (deleteDialog == null) {
            deleteDialog = new DeleteObriBexDialog(this, "", getString(R.string.a_3));
            deleteDialog.setSureOrCancelListener(new DeleteObriBexDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                }

                @Override
                public void sure() {
                    deleteDialog.dismiss();

                    // 删除小视频
                    videoViewModel.deleteVideo(videoId, new LifecycleCallback<String>(ObriBexActivity.this) {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.show(s);
                            removeCurrentVideo();
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }
                    });
                }
            });
        }

        deleteDialog.show();
    }

    /**
     * 删除后替换正在播放的小视频
     */
    private void removeCurrentVideo() {
        // With a single item, deleting it closes the screen instead of leaving an empty pager.
        if (videoList.size() == 1) {
            // 只有一条视频时，直接关闭页面
            finish();
        } else {
            // 有多条视频时，删除正在播放的并显示相邻的视频
            try {
                // Deleting the last item makes the previous index current. With 5 items at
                // position 4, item 4 is removed and index 3 is selected after 500 ms; since 3
                // equals the new size minus one, isLast is true and playVideo requests the next
                // page.
                if (currentPosition == videoList.size() - 1) {
                    final int position = currentPosition;
                    adapter.remove(currentPosition);
                    // The 500 ms delay lets the RecyclerView lay out after remove, so
                    // getViewByPosition can find the new page; if it is still null, no page is
                    // selected.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final View itemView = adapter.getViewByPosition(recyclerView, position - 1, R.id.rlRoot);
                                if (itemView != null) {
                                    if (viewPagerListener != null) {
                                        viewPagerListener.onPageSelected(position - 1, (position - 1) == adapter.getData().size() - 1, itemView);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else {
                    // Deleting a middle item shifts the next item into the same index, which is
                    // then selected. With 5 items at position 2, old item 3 becomes item 2, and
                    // isLast is 2 == 3, false.
                    final int position = currentPosition;
                    adapter.remove(currentPosition);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final View itemView = adapter.getViewByPosition(recyclerView, position, R.id.rlRoot);
                                if (itemView != null) {
                                    if (viewPagerListener != null) {
                                        viewPagerListener.onPageSelected(position, position == adapter.getData().size() - 1, itemView);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 关闭保存对话框
     */
    private void dismissSaveDialog() {
        // Does nothing when the dialog was never created or is already hidden, so both download
        // callbacks can call it.
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
    }

    /**
     * 切换收藏
     * @param isCollect
     * @param videoId
     */
    private void setFavorite(boolean isCollect, String videoId) {
        // isCollect is the current state sent to the view model; on success the local flag is set
        // to its opposite, and later share() calls pass that flag to the dialog.
        videoViewModel.toggleCollect(isCollect, videoId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(s);
                currentVideo.setFavorite(!isCollect);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 跳转到小视频作者页面
     */
    private void openAuthorPage() {
        // When the launch params name the same author as the current video, finishing returns to
        // that author's page instead of stacking a second copy of it.
        String fromId = ObriBexParams.getAuthorId(params);
        if (!TextUtils.isEmpty(fromId) && fromId.equals(currentVideo.getUserId())) {
            // 当前视频来源于作者页面不需要跳转
            finish();
        } else {
            // 跳转到小视频作者页
            InformationPersonalActivityNew.start(ObriBexActivity.this, currentVideo.getUserId(), 2);
        }
    }

    /**
     * 显示引导页
     */
    private void showGuide() {
        // The step is stored in SpUtil under "guide_int" and defaults to 1. Each call shows one
        // step and advances it 1 → 2 → 3 → -1, so the three guides appear once each on three
        // separate openings; any other value hides the layout.
        int guideVal = SpUtil.getIntOrDefault("guide_int", 1);
        if (guideVal == 1) {
            guideImage.setImageResource(R.drawable.h_au);
            guideText.setText(getString(R.string.a_s));
            guideLayout.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", 2);
        } else if (guideVal == 2) {
            guideImage.setImageResource(R.drawable.h_ap);
            guideText.setText(getString(R.string.a_f));
            guideLayout.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", 3);
        } else if (guideVal == 3) {
            guideImage.setImageResource(R.drawable.h_a9);
            guideText.setText(getString(R.string.a_h));
            guideLayout.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", -1);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点击事件处理器
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Time of the last love animation, kept per listener; 0 means none has played yet.
            private long lastClick = 0;

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // No confirmed single tap follows a double tap. While tapCount is above zero,
                // a tap only clears the counter instead of pausing or resuming playback.
                if (tapCount > 0) {
                    tapCount = 0;
                    return true;
                }

                // A confirmed single tap toggles the current page's player between pause and
                // resume.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.resume();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // The like view comes from currentPosition and the like state from currentVideo;
                // playVideo keeps both pointing at the same item.
                final View likeView = adapter.getViewByPosition(recyclerView, currentPosition, R.id.ivLike);
                // A double tap only ever likes; an already-liked video is not unliked. toggleLike
                // does its own login check and opens the login screen when needed.
                if (!currentVideo.isLike()) {
                    // 小视频处于未点赞的状态，双击屏幕时调用点赞接口
                    toggleLike(likeView, currentPosition);
                }

                if (NavigateToDetailUtil.isLogin()) {
                    // 连续双击时隔大于 500 毫秒时，播放点赞动画
                    if (lastClick == 0 || System.currentTimeMillis() - lastClick > 500) {
                        loveAnimationView.showLoveAnimation(e);
                        lastClick = System.currentTimeMillis();
                    }
                }

                // The counter is cleared so the next real single tap pauses or resumes playback.
                tapCount = 0;
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 向上/向下滑动时
                if (Math.abs(e1.getY() - e2.getY()) > 50) {
                    return true;
                }

                // 向左滑动时
                if ((e1.getX() - e2.getX() > 50) && (Math.abs(velocityX) > 0)) {
                    // 跳转到作者页面
                    openAuthorPage();
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }
        });
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        try {
            Window window = getWindow();
            // Makes the window transparent and full screen; any failure is printed and ignored.
            StatusBarUtils.setTransparent(window);
            StatusBarUtils.setFullScreen(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // The adapter is built on videoList itself, which is why observers append to videoList and
        // then only notify the adapter.
        adapter = new ObriBexAdapter(videoList);
        recyclerView.setAdapter(adapter);

        // Obtained through getInstance and released in onDestroy; playVideo asks it to preload
        // each URL it plays.
        preloadManager = PreloadManager.getInstance(this);
        layoutManager = new PagerLayoutManager(this, RecyclerView.VERTICAL);
        layoutManager.setPreloadManager(preloadManager);
        recyclerView.setLayoutManager(layoutManager);

        viewPagerListener = new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                if (hasPreviousPlayer) {
                    DKVideoView dkVideoView = itemView.findViewById(R.id.dkVideoView);
                    if (dkVideoView != null) {
                        dkVideoView.release();
                    }
                }
                hasPreviousPlayer = true;
            }

            @Override
            public void onInitComplete(View rootView) {
                // Set once when the layout manager finishes its first layout and never reset.
                if (!pageSelected) {
                    pageSelected = true;
                }
            }

            @Override
            public void onPageSelected(int position, boolean isLast, View rootView) {
                // currentPosition must be set before playVideo, because playVideo reads videoList
                // at that index; resetting the bar keeps the old video's progress from showing.
                currentPosition = position;
                progressBar.setProgress(0);
                playVideo(rootView, isLast);
            }
        };
        layoutManager.setOnViewPagerListener(viewPagerListener);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes child clicks by view id; ivShare and ivMore open the same share dialog,
                // and unknown ids are ignored.
                int viewId = view.getId();
                if (R.id.ivAvatar == viewId || R.id.tvNickname == viewId) {
                    // 跳转到作者页面
                    openAuthorPage();
                } else if (R.id.ivLike == viewId) {
                    // 点赞
                    toggleLike(view, position);
                } else if (R.id.ivComment == viewId) {
                    // 评论
                    openComment(false);
                } else if (R.id.ivShare == viewId) {
                    // 分享
                    share();
                } else if (R.id.ivMore == viewId) {
                    // 更多
                    share();
                } else if (R.id.follow_attention == viewId) {
                    // 关注/取关
                    toggleFollow(view, position);
                }
            }
        });
        // Touches on items go to the detector built in initGestureDetector, which initView calls
        // before initRecyclerView, so it is non-null here.
        adapter.setGestureDetector(gestureDetector);
    }

    /**
     * 关注/取关，更新关注状态
     * @param followState
     */
    private void onFollowChanged(FollowState followState) {
        // Runs for follow events raised anywhere. It updates the item at currentPosition rather
        // than searching by user id.
        if (followState == null) return;
        final boolean isFollow = followState.isFollow();

        // 更新作者的关注状态
        ObriBex data = adapter.getData().get(currentPosition);
        if (data != null) {
            // The model is updated as well as the view, so a rebound item shows the new state.
            data.getUser().setAttentionStatus(isFollow);
        }

        // 更新 UI
        FollowLayout followLayout = (FollowLayout) adapter.getViewByPosition(recyclerView, currentPosition, R.id.follow_attention);
        if (followLayout != null) {
            followLayout.setSelected(isFollow);
        }
    }

    /**
     * 点赞
     * @param view
     * @param position
     */
    private void toggleLike(final View view, final int position) {
        // A user who isn't logged in is sent to the login screen and no request is made.
        if (NavigateToDetailUtil.isLogin()) {
            // State is captured before the request, so the callback computes from the values as
            // they were when the tap happened.
            final ObriBex data  = adapter.getData().get(position);
            final String videoId = data.getId();
            final boolean isLike = data.isLike();
            final String likeCount = data.getLikeCount();

            final ImageView likeView = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.ivLike);
            final TextView likeCountView = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tvLikeCount);

            // The button is disabled while the request is pending so repeated taps can't send
            // overlapping toggles; both callbacks enable it again.
            view.setEnabled(false);
            videoViewModel.toggleLike(videoId, isLike, new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String s) {
                    if (likeView != null) {
                        likeView.setSelected(!isLike);
                    }
                    if (likeCountView != null) {
                        // New count comes from the captured string: "12" unliked becomes 13, and
                        // "1" liked becomes 0.
                        int count = StringParser.parseInt(likeCount);
                        if (!isLike) {
                            count += 1;
                        } else {
                            count -= 1;
                        }

                        // A count of 0 or below shows the R.string.m_9 text instead of a number.
                        if (count > 0) {
                            likeCountView.setText(StringUtils.formatCount(String.valueOf(count)));
                        } else {
                            likeCountView.setText(getString(R.string.m_9));
                        }

                        data.setLike(!isLike);
                        data.setLikeCount(String.valueOf(count));
                    }
                    view.setEnabled(true);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    ToastUtils.show(errorMsg);
                    view.setEnabled(true);
                }
            });
        } else {
            NavigateToDetailUtil.toLogin((Activity) mContext);
        }
    }

    /**
     * 从外部打开小视频页面
     * @param context
     * @param params 参数表
     * @param requestCode
     */
    public static void start(LifecycleOwner context, Map<String, String> params, int requestCode) {
        // A null owner, or an owner that is neither an Activity nor a Fragment, starts nothing.
        // The map must be Serializable, as HashMap is, or the cast throws.
        if (context == null) return ;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, ObriBexActivity.class);
            intent.putExtra("params", (Serializable) params);
            activity.startActivityForResult(intent, requestCode);
        } else if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            Intent intent = new Intent(fragment.getActivity(), ObriBexActivity.class);
            intent.putExtra("params", (Serializable) params);
            // Started from the Fragment so the result for requestCode is delivered to that
            // fragment rather than its host.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initImmersionBar() {
        // 使用沉浸式状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void initVM() {
        super.initVM();
        videoViewModel = getViewModel(ObriBexVM.class);   // 小视频 ViewModel
        commentViewModel = getViewModel(CommentVM.class);    // 评论 ViewModel

        Intent intent = getIntent();
        if (intent != null) {
            // Reads back the map that start() stored under "params".
            params = (Map<String, String>)intent.getSerializableExtra("params");
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // 传入小视频参数
        videoViewModel.setParams(params);
    }

    @Override
    protected void initView() {
        // 初始化评论输入弹窗
        commentHelper = new CommentHelper(this);
        // The comment helper is shared with CommentVM so both work on the same input panel.
        commentViewModel.setCommentHelper(commentHelper);

        // Must run before initRecyclerView, which hands this detector to the adapter.
        initGestureDetector();
        initStatusBar();

        // 初始化 RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.rvVideo);
        videoViewModel.setRecyclerView(recyclerView);
        // Posting defers the read until after the first layout pass, when getHeight returns a real
        // value.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerHeight = recyclerView.getHeight();
            }
        });

        // 点赞动画
        loveAnimationView = (LoveAnimationView) findViewById(R.id.loveAnimationView);
        bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
        progressBar = (ProgressBar) findViewById(R.id.bottomProgress);

        guideLayout = (RelativeLayout) findViewById(R.id.rlGuide);
        guideImage = (ImageView) findViewById(R.id.ivGuide);
        guideText = (TextView) findViewById(R.id.tvGuide);

        // 返回按钮点击
        backLayout = (LinearLayout) findViewById(R.id.llBack);
        // This local params is the back button's layout params and shadows the map field of the
        // same name.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        // The top margin equals the status bar height, so the button sits below the transparent
        // status bar.
        params.topMargin = getStatusHeight();
        backLayout.setLayoutParams(params);
        initRecyclerView();

        initKeyboardListener();

        // Resets CacheVideoHeightManager's stored height to 0 each time this screen is built.
        CacheVideoHeightManager.setVideoHeight(0);

        // Looked up by ARouter path and null-checked here, in the share dialog and in onDestroy.
        reportProvider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.reportPageView(ObriBexActivity.this);
        }

        // 打开评论
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openComment(true);
            }
        });
        // 关闭引导页
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideLayout.setVisibility(View.GONE);
            }
        });
        // 关闭小视频页面
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 显示用户引导页
        showGuide();
    }

    /**
     * 刷新数据的观察者
     */
    private Observer<LiveDataResult<List<ObriBex>>> refreshObserver;

    @Override
    protected void bindEvent() {
        // 关注状态变更事件
        FollowState.registerFollowChangeEvent(this, followState -> onFollowChanged(followState));

        // Kept in a field rather than inlined so initData can call it directly with a cached list.
        refreshObserver = new Observer<LiveDataResult<List<ObriBex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ObriBex>> listLiveDataResult) {
                if (listLiveDataResult == null) {
                    return;
                }

                try {
                    if (listLiveDataResult.isSuccessed()) {
                        List<ObriBex> list = listLiveDataResult.getData();
                        // An empty list and a failed result both show the same empty page.
                        if (list == null || list.isEmpty()) {
                            // 没有数据时显示空页面
                            showPageEmpty(getString(R.string.s_g));
                        } else {
                            // The new items are appended and the whole adapter is refreshed,
                            // because videoList is the adapter's data.
                            videoList.addAll(list);
                            adapter.notifyDataSetChanged();

                            if (params != null) {
                                // Start index from the params; an out-of-range value skips
                                // scrolling, so with 5 items a position of 7 selects nothing
                                // through this path.
                                int position = ObriBexParams.getPosition(params);
                                if (position >= 0 && position < adapter.getData().size()) {
                                    // 滑动到当前 position
                                    scrollWhenReady(recyclerView, position);
                                }
                            } else {
                                // 默认滚动到第1条视频
                                scrollWhenReady(recyclerView, 0);
                            }
                        }
                    } else {
                        showPageEmpty(getString(R.string.s_g));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        videoViewModel.refreshData.observe(this, refreshObserver);

        // 加载更多数据
        videoViewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ObriBex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ObriBex>> listLiveDataResult) {
                if (listLiveDataResult == null) {
                    return;
                }

                if (listLiveDataResult.isSuccessed()) {
                    List<ObriBex> list = listLiveDataResult.getData();
                    // Taken before the append so the insert range begins at the first new row: 10
                    // existing items plus 5 new gives notifyItemRangeInserted(10, 5).
                    int insertStart = videoList.size();

                    if (list != null) {
                        videoList.addAll(list);
                    }

                    // A null or empty page still triggers a full refresh.
                    if (list == null || list.isEmpty()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(insertStart, list.size());
                    }
                } else {
                    // 获取失败的错误码
                    listLiveDataResult.getErrorCode();
                }
            }
        });

        observeCommentCount();

        // 分享统计事件
        LiveEventBus.get("KEY_MICRO_SHARE_STATISTICS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                final TextView shareView = (TextView) adapter.getViewByPosition(recyclerView, currentPosition, R.id.tvShareCount);
                if (shareView != null) {
                    int count = StringParser.parseInt(currentVideo.getSharesCount());
                    count += 1;
                    String value = String.valueOf(count);
                    shareView.setText(StringUtils.formatCount(value));

                    currentVideo.setSharesCount(value);
                }
            }
        });
    }

    /**
     * 初始化前，检查是否有传入的小视频数据
     * 有的话直接展示指定的数据，并跳转到指定位置
     */
    @Override
    protected void initData() {
        // The cached-list path depends on bindEvent having already set refreshObserver. The
        // hand-built result carries only data, and the observer then treats it like a server
        // refresh.
        List<ObriBex> list = ObriBexParams.getCachedVideos();
        if (list != null && !list.isEmpty()) {
            // 手动触发
            if (refreshObserver != null) {
                LiveDataResult<List<ObriBex>> result = new LiveDataResult<>();
                result.setData(list);
                refreshObserver.onChanged(result);
            }
        } else {
            // 触发刷新数据
            videoViewModel.refresh();
        }
    }

    // 滚动完成后才开始播放视频
    private void scrollWhenReady(final RecyclerView recyclerView, final int position) {
        // Once the height is known, scrolling happens at once; otherwise it is posted so it runs
        // after layout, and the height is recorded first.
        if (recyclerHeight > 0) {
            scrollToPage(recyclerView, position);
        } else {
            this.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The parameter shadows the field, so the field is named explicitly to store
                    // the measured height.
                    recyclerHeight = ObriBexActivity.this.recyclerView.getHeight();
                    scrollToPage(recyclerView, position);
                }
            });
        }
    }

    /**
     * 播放小视频
     * @param itemView
     * @param isLast
     */
    private void playVideo(View itemView, boolean isLast) {
        // For a null view nothing plays, and currentVideo and videoView keep their previous
        // values.
        if (itemView == null) {
            return;
        }
        videoView = itemView.findViewById(R.id.dkVideoView);
        // Each selected page gets a new controller with orientation switching turned off. The vod
        // view's own bottom progress is hidden while the component below drives the activity's
        // progressBar.
        BaseVideoController controller = new MicroVideoController(this);
        controller.setEnableOrientation(false);
        MicroVideoVodControlView obriBexVodControlView = new MicroVideoVodControlView(this);
        obriBexVodControlView.showBottomProgress(false);
        controller.addControlComponent(obriBexVodControlView);
        // A component with no view; only its play-state and progress callbacks do anything.
        controller.addControlComponent(new IControlComponent() {
            @Override
            public void attach(@NonNull ControlWrapper controlWrapper) {

            }

            @Override
            public View getView() {
                return null;
            }

            @Override
            public void show(Animation animation) {

            }

            @Override
            public void hide(Animation animation) {

            }

            @Override
            public void onPlayStateChanged(int playState) {

                // 播放完成后重新播放
                if (playState == 5) {
                    // Calls the videoView field, which playVideo has already pointed at this
                    // page's player.
                    videoView.replay(true);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void setProgress(int duration, int position) {
                int progress = 0;
                if (duration > 0) {
                    // Position is scaled to the bar's range: at 3000 of 12000 with a max of 1000
                    // this gives 250. Progress is left unchanged while the duration is 0.
                    progress = (int) ((position  * 1.0 / duration) * progressBar.getMax());
                    progressBar.setProgress(progress);
                }

                int bufferedPercentage = videoView.getBufferedPercentage();
                // Buffering at 95 or above fills the secondary bar to max; below that the
                // percentage is multiplied by 10, so 40 gives 400.
                if (bufferedPercentage >= 95) {
                    progressBar.setSecondaryProgress(progressBar.getMax());
                } else {
                    progressBar.setSecondaryProgress(bufferedPercentage * 10);
                }
            }

            @Override
            public void onLockStateChanged(boolean isLocked) {

            }

            @Override
            public void adjustView(int dx, int dy) {

            }
        }, true);
        videoView.setVideoController(controller);
        // This read depends on onPageSelected having set currentPosition just before.
        currentVideo = videoList.get(currentPosition);

        String url = currentVideo.getPlayUrl();

        // The current URL is handed to the preload manager before the player is given the same
        // URL.
        preloadManager.preload(url);

        videoView.setUrl(currentVideo.getPlayUrl());
        videoView.start();

        // 上报视频播放量
        videoViewModel.reportVideo(currentVideo.getId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });

        // 在最后一条视频播放时触发自动拉取下一页数据
        if (isLast) {
            // isLast comes from the layout manager or from manual selection, so reaching the last
            // item, or deleting down to it, fetches the next page.
            videoViewModel.loadMore();
        }
    }

    /**
     * 评论总数的更新监听
     */
    private void observeCommentCount() {
        LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer commentCount) {
                final TextView commentView = (TextView) adapter.getViewByPosition(recyclerView, currentPosition, R.id.tvCommentCount);
                if (commentView != null) {
                    // Positive counts are formatted, so 1500 goes through StringUtils.formatCount;
                    // 0 or less shows R.string.a_i.
                    if (commentCount > 0) {
                        commentView.setText(StringUtils.formatCount(String.valueOf(commentCount)));
                    } else {
                        commentView.setText(getString(R.string.a_i));
                    }
                }

                // Stored even when the view isn't found, so openComment later reads the newest
                // count.
                currentVideo.setCommentCount(String.valueOf(commentCount));
            }
        });
    }

    // 下载视频至本地，已下载过时直接提示
    private void downloadVideo(final String url) {
        // SpUtil maps each video URL to the local path of an earlier successful download; the
        // default "" means none.
        String path = SpUtil.getStringOrDefault(url, "");
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                // If the file is still there, a toast is shown and nothing is downloaded. A
                // missing file falls through and is downloaded again.
                if (file.isFile() && file.exists()) {
                    ToastUtils.show(getString(R.string.a_j));
                    return ;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The progress dialog appears at 0 before the request starts, and onProgress updates it.
        showSaveProgress(0);
        videoViewModel.downloadVideo(this, url, new LifecycleDownloadCallback<String>(this) {
            @Override
            public void onProgress(Progress progress) {
                int downloadProgress = progress.getProgress();
                showSaveProgress(downloadProgress);
            }

            @Override
            public void onSuccess(String s) {
                dismissSaveDialog();
                ToastUtils.show(getString(R.string.a_j));
                File file = new File(s);
                Uri uri = Uri.fromFile(file);
                // The media scanner broadcast makes the saved file visible to the system media
                // index.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);

                // Records the path for the existing-file check at the top of this method.
                SpUtil.putString(url, s);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissSaveDialog();
                ToastUtils.show(getString(R.string.a_d));
            }
        });

    }

    /**
     * 初始化软键盘监听
     */
    private void initKeyboardListener() {
        // Both callbacks are empty, so keyboard changes cause no action here.
        keyBoardListener = new SoftKeyBoardListener(this);
        keyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {

            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // Rebuilt from currentVideo on every call, so the dialog always describes the page now
        // playing. "4" is passed as is.
        shareParam = new ShareSdkParamBean(currentVideo.getTitle(), currentVideo.getWebShareUrl(), currentVideo.getTitle(),
                currentVideo.getCoverPicture(), currentVideo.getWebShareUrl(), currentVideo.getId(), "4");

        if (NavigateToDetailUtil.isLogin()) {
            // A video with an empty id shows a toast and opens no dialog.
            if (TextUtils.isEmpty(currentVideo.getId())) {
                showToastMsgShort(getString(R.string.l_1));
                return ;
            }
            shareParam.setShowMore(true);
            shareParam.setShareType(1);
            shareParam.setContentId(currentVideo.getId());
            // Whether the current user is the author, and the current favorite flag, are passed in
            // so the dialog can adapt its items.
            ShareSdkUtils.showObriBexShare(this, shareParam, NavigateToDetailUtil.isSelf(currentVideo.getUserId()),
                    false, currentVideo.isFavorite(),new ObriBexShareDialog.OnOtherItemClickLister() {
                @Override
                public void onOtherItemClick(int id, View v) {
                    // The dialog's ids are handled as follows: 6 favorite, 7 save, 8 a reportEvent
                    // call with the video id and 6, 9 delete; any other id is ignored.
                    if (id == 6) {
                        // 收藏
                        setFavorite(currentVideo.isFavorite(), currentVideo.getId());
                    } else if (id == 7) {
                        // 保存
                        pendingUrl = currentVideo.getPlayUrl();
                        if (hasPermissions()) {
                            downloadVideo(pendingUrl);
                        } else {
                            // Request code 1204 matches the @AfterPermissionGranted annotation on
                            // saveImage, which restarts the download once both permissions are
                            // granted.
                            EasyPermissions.requestPermissions(ObriBexActivity.this,
                                    "这个应用程序需要申请以下权限",
                                    1204,
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } else if (id == 8) {
                        if (reportProvider != null) {
                            reportProvider.reportEvent(currentVideo.getId(), 6);
                        }
                    } else if (id == 9) {
                        // 点删除
                        confirmDelete(currentVideo.getId());
                    }
                }
            });
        } else {
            NavigateToDetailUtil.toLogin(this);
        }
    }

    /**
     * 双击计数，双击后的单击确认不触发暂停/播放
     */
    private int tapCount = 0;

    /**
     * 显示保存进度
     * @param progress
     */
    private void showSaveProgress(int progress) {
        if (saveDialog == null) {
            saveDialog = new ObriBexSaveDialog(ObriBexActivity.this);
            // setCancelable(false) stops back presses from dismissing the dialog while a download
            // runs; the dialog is created once and reused.
            saveDialog.setCancelable(false);
        }

        // Shown only if hidden, so repeated progress updates reuse the open dialog.
        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }

        saveDialog.setProgress(progress);
    }

    private boolean hasPermissions() {
        // Both storage permissions are required; if either is missing, share() requests them.
        return EasyPermissions.hasPermissions(this,
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * 关注/取关
     * @param view
     * @param position
     */
    private void toggleFollow(final View view, final int position) {
        if (NavigateToDetailUtil.isLogin()) {
            final ObriBex data = adapter.getData().get(position);
            // State is captured before the request; on success the opposite value is written to
            // both the view and the model.
            final boolean isFollow = data.getUser().isAttentionStatus();
            final FollowLayout followLayout = (FollowLayout) adapter.getViewByPosition(recyclerView, position, R.id.follow_attention);

            // Disabled until either callback fires, to block duplicate follow requests.
            view.setEnabled(false);
            videoViewModel.toggleFollow(isFollow, data.getUserId(), new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String s) {
                    if (followLayout != null) {
                        followLayout.setSelected(!isFollow);
                    }
                    data.getUser().setAttentionStatus(!isFollow);
                    ToastUtils.show(s);
                    view.setEnabled(true);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    ToastUtils.show(errorMsg);
                    view.setEnabled(true);
                }
            });
        } else {
            NavigateToDetailUtil.toLogin((Activity) mContext);
        }
    }

    /**
     * 打开评论输入框
     * @param openKeyboard 是否直接弹出软键盘
     */
    private void openComment(boolean openKeyboard) {
        // Both branches require login and init the helper with the same id and count; the flag
        // only decides between show() and openDefaultInput(). The bottom bar passes true and the
        // comment icon passes false.
        if (!openKeyboard) {
            if (NavigateToDetailUtil.isLogin()) {
                // The stored count string is parsed, and an empty string counts as 0.
                int count = !TextUtils.isEmpty(currentVideo.getCommentCount()) ? Integer.parseInt(currentVideo.getCommentCount()) : 0;
                commentHelper.init(currentVideo.getId(), count, commentViewModel);
                commentHelper.show();
            } else {
                NavigateToDetailUtil.toLogin(this);
            }
        } else {
            if (NavigateToDetailUtil.isLogin()) {
                int count = !TextUtils.isEmpty(currentVideo.getCommentCount()) ? Integer.parseInt(currentVideo.getCommentCount()) : 0;
                commentHelper.init(currentVideo.getId(), count, commentViewModel);
                commentHelper.openDefaultInput();
            } else {
                NavigateToDetailUtil.toLogin(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The page player and the preload manager are released before super.onDestroy.
        if (videoView != null)
            videoView.release();
        if (preloadManager != null)
            preloadManager.release();

        if (reportProvider != null) {
            reportProvider.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pausing and muting together keep a backgrounded page silent; onResume reverses both.
            videoView.pause();
            videoView.setMute(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // On the first resume videoView is still null, so this runs only after a page has
            // played.
            videoView.resume();
            videoView.setMute(false);
        }
    }

    @AfterPermissionGranted(1204)
    protected void saveImage() {
        // EasyPermissions calls this after request 1204 is granted; with no pending URL it does
        // nothing.
        if (!TextUtils.isEmpty(pendingUrl)) {
            downloadVideo(pendingUrl);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected boolean isTouchHideSoftInput() {
        // Answers false to the base class's isTouchHideSoftInput hook.
        return false;
    }

}
