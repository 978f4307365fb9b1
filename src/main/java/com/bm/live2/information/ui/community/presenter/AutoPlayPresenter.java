/*
 * Drives one shared DKVideoView across the rows of a RecyclerView backed by a BaseQuickAdapter,
 * moving the player into whichever row should play. attach must run first: it stores the activity
 * and list, builds the player and its controller components, then installs the scroll and detach
 * listeners. When scrolling settles, the first row whose player container is fully visible starts
 * playing on Wi-Fi, while play and playAt start a row directly. Starting a new row releases the
 * old one, and a row leaving the screen releases the player unless it is fullscreen. Subclasses
 * hook in through onSetupController, onPlayStarted and applyMuteState.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.bean.PlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsListTitleView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.player.DKVideoViewManager;

public class AutoPlayPresenter {
    protected Activity activity;
    protected RecyclerView recyclerView;
    /**
     * One player instance serves every row; startPlay takes it out of the previous row's container
     * and adds it to the new one.
     */
    protected DKVideoView videoView;

    private NewsVideoController controller;
    private CompleteView completeView;
    private NewsErrorView errorView;
    private NewsListTitleView listTitleView;
    private NewsVodControlView vodControlView;
    /**
     * 视频预览图
     */
    protected NewsPrepareView prepareView;

    /**
     * Holds a data index (layout position minus adapter headers), not a layout position; -1 means
     * no row is playing, which lets startPlay skip the release step.
     */
    protected int playingPosition = -1; // 当前正在播放的位置
    /**
     * Only gates the scroll listener; play and playAt start a row regardless of this flag or the
     * network type.
     */
    private boolean autoPlay = true;

    /**
     * Supplies the URL, title and thumbnail for an adapter item; it is set only by the public
     * constructor.
     */
    protected PlayInfo playInfo;

    private AutoPlayPresenter() {}

    /**
     * 在wifi下自动播放
     */
    private void autoPlayOnWifi(BaseViewHolder holder) {
        // Starts from the beginning (offset 0) only on Wi-Fi; on other networks a fully visible
        // row is left idle.
        if (NetWorkUtils.isWifi()) {
            startPlay(holder, 0);
        }
    }

    private void setupListeners() {
        // attach sets both before this runs; without them no listeners are installed and auto-play
        // never triggers.
        if (recyclerView == null || activity == null) {
            return;
        }
        // 监听滚动控制播放
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Rows are checked only once scrolling has come to rest, so rows passing by during
                // a fling do not start.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (recyclerView == null) {
                    return;
                }
                if (!autoPlay) {
                    return;
                }
                // Children are scanned in layout order and the loop stops at the first fully
                // visible player, so the topmost such row wins.
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = recyclerView.getChildAt(i);
                    if (childView == null) {
                        continue;
                    }
                    try {
                        // Relies on each row view carrying its BaseViewHolder as its tag; a
                        // missing tag or container throws, which the catch below logs before the
                        // next child is tried.
                        BaseViewHolder holder = (BaseViewHolder) childView.getTag();
                        Rect rect = new Rect();
                        holder.getView(R.id.player_container).getLocalVisibleRect(rect);
                        int h = holder.getView(R.id.player_container).getHeight();
                        // A row counts only when its container's visible rect spans the whole
                        // height: for a 400px container, 0..400 plays, while 50..400 (clipped at
                        // the top) or 0..300 (clipped at the bottom) does not; zero height is
                        // excluded because 0..0 would otherwise match.
                        if (rect.top == 0 && h != 0 && rect.bottom == h) {
                            autoPlayOnWifi(holder);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 列表划出界面播放器释放
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Only a row whose container holds the shared player at child 0, where startPlay
                // inserts it, triggers a release; fullscreen playback keeps running.
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer != null) {
                    View vv = playerContainer.getChildAt(0);
                    if (vv != null && vv == videoView && !videoView.isFullScreen()) {
                        releasePlayer();
                    }
                }
            }
        });


        // 刚进入界面轻微移动一下列表
        recyclerView.smoothScrollBy(0, 1);
        // Together with the 1px scroll above, this leaves the offset unchanged but takes the list
        // through a scroll and back to idle, so the scroll listener checks for a visible player
        // without user input.
        recyclerView.smoothScrollBy(0, -1);
    }

    private DKVideoViewManager getVideoManager() {
        // startPlay registers the player with this manager under "list" and releasePlayer removes
        // that same key.
        return DKVideoViewManager.instance();
    }

    /**
     * Any exception is only logged, and the build stops at the step that failed.
     */
    private void initPlayer() {
        try {
            if (activity == null) {
                return;
            }
            videoView = new DKVideoView(activity);
            videoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    // Hides the floating suspension window while fullscreen and shows it again for
                    // every other player state.
                    if (activity != null) {
                        // 11: 全屏
                        if (11 == playerState) {
                            SuspensionWindow.getInstance().hideIfAllowed(activity);
                        } else {
                            SuspensionWindow.getInstance().show(activity);
                        }
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // 0: 空闲
                    if (0 == playState) {
                        // Detaching the player and clearing playingPosition lets the same row
                        // start again later, since startPlay returns early when the index already
                        // matches.
                        removeFromParent(videoView);
                        playingPosition = -1;
                    }
                }
            });
            controller = new NewsVideoController(activity);
            prepareView = new NewsPrepareView(activity);
            prepareView.setClickStart();
            controller.addControlComponent(prepareView);
            errorView = new NewsErrorView(activity);
            controller.addControlComponent(errorView);
            completeView = new CompleteView(activity);
            controller.addControlComponent(completeView);
            listTitleView = new NewsListTitleView(activity);
            controller.addControlComponent(listTitleView);
            vodControlView = new NewsVodControlView(activity);
            controller.addControlComponent(vodControlView);
            NewsGestureView gestureControlView = new NewsGestureView(activity);
            controller.addControlComponent(gestureControlView);
            // Plain portrait mode here; HomeAutoPlayPresenter switches simple portrait mode on in
            // its onSetupController, which runs after this.
            controller.setSimplePortraitMode(false);
            controller.setEnableOrientation(true);
            videoView.setVideoController(controller);
            prepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView thumb, String url) {
                    ImgLoadUtil.loadDefault(activity, url, thumb);
                }
            });
            // Called last, so subclasses receive a controller that already holds every base
            // component.
            onSetupController(controller);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void onSetupController(NewsVideoController controller) {

    }

    // 播放指定项
    private void startPlay(BaseViewHolder holder, long position) {
        if (holder == null) {
            return;
        }
        try {
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            // Turns the holder's layout position into a data index by removing header rows: layout
            // position 3 with one header gives index 2, the same index passed to adapter.getItem.
            int index = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            // The same row is already playing, so repeated idle scroll events do not restart it.
            if (playingPosition == index) {
                return;
            }
            if (playingPosition != -1) {
                // The previous row is released first; the player itself is detached from its old
                // container further down.
                releasePlayer();
            }
            // A row without a prepare view is skipped, even though the previous row has already
            // been released above.
            NewsPrepareView holderPrepareView = holder.getView(R.id.newsPrepareView);
            if (holderPrepareView == null) {
                return;
            }
            Object item = adapter.getItem(index);
            // Null fields from PlayInfo become empty strings before they reach the player and
            // views.
            String url = playInfo.getVideoUrl(item);
            if (url == null) {
                url = "";
            }
            String title = playInfo.getTitle(item);
            if (title == null) {
                title = "";
            }
            String thumb = playInfo.getThumbUrl(item);
            if (thumb == null) {
                thumb = "";
            }
            videoView.setUrl(url);
            listTitleView.setTitle(title);
            controller.addControlComponent(holderPrepareView, true);
            controller.setEnableOrientation(true);
            // A View can have only one parent, so the player must leave its previous container
            // before addView, or Android throws IllegalStateException.
            removeFromParent(videoView);
            holderPrepareView.setThumbURL(thumb);
            if (prepareView != null) {
                prepareView.setThumbURL(thumb);
            }
            ImageView ivBg = videoView.getVideoBgView();
            if (null != ivBg) {
                ImgLoadUtil.loadBlurredBackground(activity, thumb, ivBg);
            }
            FrameLayout playerContainer = (FrameLayout) holder.getView(R.id.player_container);
            // Index 0 puts the player beneath the container's other children, and it is where the
            // detach listener looks for it.
            playerContainer.addView(videoView, 0);
            getVideoManager().add(videoView, "list");

            videoView.setLooping(true);
            // Only a positive offset is handed to skipPositionWhenPlay; 0 starts from the
            // beginning.
            if (position > 0) {
                videoView.skipPositionWhenPlay(position);
            }
            videoView.start();
            // Mute is applied after start: the base version unmutes and HomeAutoPlayPresenter
            // applies its shared mute flag.
            applyMuteState();
            // Assigned only after start, so if anything above throws, playingPosition keeps its
            // old value or the -1 left by releasePlayer.
            playingPosition = index;

            onPlayStarted(holder, item, playingPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPlayStarted(BaseViewHolder holder, Object item, int position) {
    }

    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    /**
     * Must run before any playback, in this order: setupListeners may start a row through the
     * scroll nudge, which needs the player built by initPlayer.
     */
    public void attach(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        initPlayer();
        setupListeners();
    }

    public void onDestroy() {
        releasePlayer();
    }

    /**
     * Disables controller rotation, releases the player and leaves fullscreen, forces the activity
     * back to portrait, clears playingPosition and unregisters from the manager; onDestroy,
     * release, startPlay and the detach listener all use it.
     */
    public void releasePlayer() {
        try {
            if (controller != null) {
                controller.setEnableOrientation(false);
            }
            if (videoView != null) {
                videoView.release();
                if (videoView.isFullScreen()) {
                    videoView.stopFullScreen();
                }
            }
            // Portrait is requested only when the activity is in another orientation.
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            playingPosition = -1;
            getVideoManager().remove("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Releases the list player (same as releasePlayer). */
    public void release() {
        releasePlayer();
    }

    /** Pauses the playing video, keeping its position. */
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void pausePlay() {
        pause();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The base behaviour always plays with sound; subclasses override this to choose mute.
     */
    protected void applyMuteState() {
        if (videoView != null) {
            videoView.setMute(false);
        }
    }

    /**
     * 播放
     */
    public void play(int index) {
        playAt(index, 0);
    }

    /**
     * 从指定的地方播放
     *
     * @param position 哪一项
     * @param msec     那个位置，毫秒数
     */
    public void playAt(int position, long msec) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = null;
        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (null != adapter && adapter instanceof BaseQuickAdapter) {
                int headCount = ((BaseQuickAdapter) adapter).getHeaderLayoutCount();
                // The inverse of startPlay's mapping: data position 2 with one header looks up
                // layout position 3. Only rows currently laid out have a holder, so an off-screen
                // position does nothing.
                int postion1 = position + headCount;
                holder = recyclerView.findViewHolderForLayoutPosition(postion1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (holder != null && holder instanceof BaseViewHolder) {
            // msec passes through to startPlay as the resume offset; unlike scroll-triggered play,
            // this ignores autoPlay and the network type.
            startPlay((BaseViewHolder) holder, msec);
        }
    }

    public AutoPlayPresenter(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

}
