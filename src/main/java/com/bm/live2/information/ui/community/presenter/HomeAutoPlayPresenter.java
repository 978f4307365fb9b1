/*
 * Extends the list player for the home feed: it adds a simple-mode overlay to the controller,
 * routes taps on the playing video to the adapter's item click listener, reports each started row
 * to an optional observer, and applies a shared mute flag instead of always unmuting.
 */
package com.bm.live2.information.ui.community.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.ui.community.bean.PlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsSimpleModeView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class HomeAutoPlayPresenter extends AutoPlayPresenter {
    private CurrentPlayingObserver observer;

    public HomeAutoPlayPresenter(PlayInfo playInfo) {
        super(playInfo);
    }

    /**
     * Forwards to the adapter's item click listener with a null view and the given data index;
     * negative indexes, meaning nothing is playing, are ignored.
     */
    private void clickItem(int index) {
        if (index < 0) {
            return;
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof BaseQuickAdapter) {
                BaseQuickAdapter baseAdapter = (BaseQuickAdapter) adapter;
                BaseQuickAdapter.OnItemClickListener onItemClickListener = baseAdapter.getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseAdapter, null, index);
                }
            }
        }
    }

    @Override
    protected void onSetupController(NewsVideoController controller) {
        super.onSetupController(controller);
        if (controller == null) {
            return;
        }
        NewsSimpleModeView simpleModeView = new NewsSimpleModeView(activity);
        simpleModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads playingPosition at tap time, so a tap after playback has gone idle passes
                // -1 and is ignored.
                clickItem(playingPosition);
            }
        });
        controller.addControlComponent(simpleModeView);
        // Turns on simple portrait mode, overriding the false set in the base initPlayer.
        controller.setSimplePortraitMode(true);
    }

    @Override
    protected void onPlayStarted(BaseViewHolder holder, Object item, int position) {
        super.onPlayStarted(holder, item, position);
        NewsPrepareView prepareView = this.prepareView;
        if (prepareView != null) {
            prepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the started row's index, unlike the simple-mode view, which reads
                    // playingPosition when tapped.
                    clickItem(position);
                }
            });
        }
        if (observer != null) {
            // position is the data index, the same kind of value that playAt accepts.
            observer.onPlayingChanged(position);
        }
    }

    @Override
    protected void applyMuteState() {
        DKVideoView videoView = this.videoView;
        if (videoView != null) {
            // NewsVideoController.isMute is static, so a mute choice carries over to every row
            // started afterwards.
            videoView.setMute(NewsVideoController.isMute);
        }
    }

    public long getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        // Returns 0 when the player was never built.
        return 0;
    }

    public void setObserver(CurrentPlayingObserver observer) {
        this.observer = observer;
    }

    /**
     * 当前播放的观察者
     */
    public interface CurrentPlayingObserver {
        void onPlayingChanged(int index);
    }

}
