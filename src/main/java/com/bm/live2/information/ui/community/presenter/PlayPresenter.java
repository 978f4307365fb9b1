/*
 * Sets up a DKVideoView with an Ijk player factory and a news-style controller, then loads,
 * starts, pauses, resumes and releases videos on it. initPlayer must run first, because it stores
 * the view and controller and builds the title view that loadVideo later fills. The pause, resume
 * and release methods do nothing until a view has been stored. Exceptions during setup, loading
 * and starting are caught and printed rather than thrown to the caller.
 */
package com.bm.live2.information.ui.community.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.player.util.ToastUtils;

public class PlayPresenter {

    private DKVideoView videoView;
    private NewsVideoController videoController;
    private Context context;

    public void initPlayer(Context context, DKVideoView videoView,boolean isPortraitHint) {
        try {
            this.videoView = videoView;
            this.context = context;

            videoView.setPlayerFactory(IjkPlayerFactory.create());

            videoController = new NewsVideoController(context);
            CompleteView completeView = new CompleteView(context);
            NewsErrorView errorView = new NewsErrorView(context);

            NewsPrepareView prepareView = new NewsPrepareView(context);
            prepareView.setClickStart();

            titleView = new NewsTitleView(context);
            titleView.setPortratHintBack(isPortraitHint);

            NewsVodControlView ncv = new NewsVodControlView(context);
            ncv.setmMuteButtonVisible(false);

            GestureView gestureView = new GestureView(context);

            // All components are added in one call, and the title view is also kept in a field so
            // that loadVideo can change its text later.
            videoController.addControlComponent(completeView, errorView, prepareView, titleView
                    , ncv
                    , gestureView
            );

            videoController.setCanChangePosition(true);

            videoController.setAdaptCutout(true);
            videoController.setEnableOrientation(true);

            videoView.setVideoController(videoController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This field is set only by initPlayer and stays null until then, in which case loadVideo
     * skips the title.
     */
    private NewsTitleView titleView;

    public void loadVideo(String videoUrl, String thumbUrl,String title) {
        try {
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.show(AppUtils.getString2(R.string.t_u));
            }

            if (!TextUtils.isEmpty(thumbUrl)) {
                //封面图
                try {
                    // The thumb view is looked up among the controller's components. The inner
                    // catch means a missing controller or view only loses the cover image, while
                    // the title and URL are still set.
                    ImageView thumb = videoController.findViewById(R.id.thumb);
                    ImgLoadUtil.loadHorizontalPlaceholder(context, thumbUrl, thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(titleView!=null){
                // A null title is shown as empty text.
                titleView.setTitle(title==null?"":title);
            }
            // The view is released before setUrl, so it starts from a cleared state for the new
            // URL.
            videoView.release();
            videoView.setUrl(videoUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //释放视频播放资源
    public void releaseVideo() {
        if (videoView != null)
            videoView.release();
    }

    //暂停视频播放
    public void pauseVideo() {
        if (videoView != null)
            videoView.pause();
    }

    //恢复视频播放
    public void resumeVideo() {
        if (videoView != null)
            videoView.resume();
    }

    public void startVideo() {
        try {
            // startVideo always mutes before starting, so videos begin silent.
            videoView.setMute(true);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playVideo(String videoUrl, String thumbUrl,String title) {
        // Loads and then starts, so the video begins muted with the given cover and title.
        loadVideo(videoUrl, thumbUrl,title);
        startVideo();
    }

}
