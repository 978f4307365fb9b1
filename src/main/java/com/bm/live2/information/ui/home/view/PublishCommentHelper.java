/*
 * Validates a comment's text and attachments and submits them through a view model, showing a
 * loading dialog while the request runs and reporting the result to an optional listener.
 * checkContentAndPublish is the entry point: non-empty text first goes through the view model's
 * content check and continues only on code 200, while empty text goes straight to validation. The
 * submitting flag is set before doPublish and cleared on each early return, error and success
 * callback, so a second call while a request is pending does nothing. doPublish copies the
 * metadata fields into one reused request bean and then uploads a file pair, uploads photo files,
 * or publishes text alone. Results come back through the commentResult and postResult LiveData,
 * which the constructor observes.
 */
package com.bm.live2.information.ui.home.view;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.dialog.LoadingDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.home.bean.InfoPublishImgBean;
import com.bm.live2.information.ui.home.bean.PublishCommentReqBean;
import com.bm.live2.information.ui.home.bean.PublishCommentResBean;
import com.bm.live2.information.ui.home.vm.PublishCommentVM;
import com.bm.live2.information.ui.home.vm.TopicPublishCommentVM;
import com.bm.live2.information.utils.CheckInspectionManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCommentHelper {
    /**
     * Chosen once in the constructor by mode; its LiveData outputs drive the success and error
     * callbacks below.
     */
    private final PublishCommentVM viewModel;
    /**
     * A mode of 1 selects PublishCommentVM and any other value selects TopicPublishCommentVM; it
     * is also passed to checkContent.
     */
    private int mode;
    private String commentType;//	评论类型
    private String createdBy;//	创建者id
    private String createdDate;//	创建时间
    private String id;// 评论ID
    private String lastModifiedBy;//	最后编辑人
    private String lastModifiedDate;//	最后编辑时间
    private String likeCount;//	点赞数量
    private String mainCommentId;//	主评论id
    private String nickName;//用户昵称
    private String userId;//用户id
    private String newsId;
    /**
     * One bean is reused for every submission; doPublish overwrites each of its fields before each
     * send.
     */
    private final PublishCommentReqBean requestBean;
    private String replyId;
    private String type;
    /**
     * Passed back unchanged to the listener with each successful result.
     */
    private int sourceType;
    private OnPublishResultListener resultListener;

    private final List<InfoPublishImgBean> photoList = new ArrayList<>();
    /**
     * With two or more entries, this list takes precedence over photoList and only its first two
     * files are uploaded, as a pair.
     */
    private final List<File> fileList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * True from validation until a result, an error or an early return in doPublish, blocking
     * duplicate submissions.
     */
    private boolean submitting = false;
    private final AppCompatActivity activity;

    public PublishCommentHelper(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        if (mode != 1) {
            viewModel = createViewModel(TopicPublishCommentVM.class);
        } else {
            viewModel = createViewModel(PublishCommentVM.class);
        }
        this.requestBean = new PublishCommentReqBean();
        observeViewModel();
    }

    /**
     * Text longer than 5000 characters is rejected with a toast (5001 is refused, 5000 is sent).
     * Empty text is still published, as "", when at least one photo or file is attached. With
     * neither text nor attachments, only a toast is shown.
     */
    private void validateAndPublish(String content) {
        if (submitting) return;
        int imageCount = photoList.size();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 5000) {
                ToastUtils.showToast(activity.getString(R.string.l_8));
            } else {
                submitting = true;
                doPublish(content);
            }
        } else if (imageCount > 0 || fileList.size() > 0) {
            submitting = true;
            doPublish("");
        } else {
            ToastUtils.showToast(AppUtils.getString2(R.string.m_q));
        }
    }

    private void doPublish(String content) {
        requestBean.setId(id);
        requestBean.setCommentType(commentType);
        requestBean.setContent(content);
        requestBean.setCreatedBy(createdBy);
        requestBean.setCreatedDate(createdDate);
        requestBean.setLastModifiedBy(lastModifiedBy);
        requestBean.setLastModifiedDate(lastModifiedDate);
        requestBean.setLikeCount(likeCount);
        requestBean.setMainCommentId(mainCommentId);
        requestBean.setNickName(nickName);
        requestBean.setUserId(userId);
        requestBean.setNewsId(newsId);
        requestBean.setReplyId(replyId);
        requestBean.setType(type);
        viewModel.setRequest(requestBean);
        // Only the second file is measured, against 50 * 1024 * 1024 = 52,428,800 bytes; an
        // oversized file stops the submission before any loading dialog appears.
        if (fileList.size() > 1) {
            File file = fileList.get(1);
            if (file != null && file.exists() && file.length() > 50 * 1024 * 1024L) {
                String message = activity.getString(R.string.c_z);
                ToastUtils.showToast(message);
                submitting = false;
                return;
            } else {
                showLoading();
                viewModel.uploadFilePair(fileList.get(0), fileList.get(1), "image");
            }
        } else if (photoList.size() > 0) {
            // Photos with empty paths are skipped; if none remain, the submission ends quietly and
            // submitting is reset.
            List<File> files = new ArrayList<>();
            for (InfoPublishImgBean imgBean : photoList) {
                String path = imgBean.getPath();
                if (!TextUtils.isEmpty(path)) {
                    files.add(new File(path));
                }
            }
            if (files.size() == 0) {
                submitting = false;
                return;
            }
            showLoading();
            viewModel.uploadFiles(files, "image");
        } else {
            showLoading();
            viewModel.publishComment(requestBean, null);
        }
        // This logging runs after whichever branch dispatched the request.
        if (photoList.size() != 0) {
            for (InfoPublishImgBean infoPublishImgBean : photoList) {
                Logan.write("===z", "mListPhotoData path = " + infoPublishImgBean.getPath());
            }
        }
    }


    protected void observeViewModel() {
        viewModel.commentResult.observe(activity, new LiveDataObserver<PublishCommentResBean>() {

            @Override
            public void onError(int errorCode, String message) {
                onRequestError(errorCode, message);
            }

            @Override
            public void onSuccess(PublishCommentResBean bean) {
                onCommentSuccess(bean);
            }
        });

        viewModel.postResult.observe(activity, new LiveDataObserver<CommunityPost>() {
            @Override
            public void onError(int errorCode, String message) {
                onRequestError(errorCode, message);
            }

            @Override
            public void onSuccess(CommunityPost bean) {
                onCommunityPostSuccess(bean);
            }
        });
    }


    /**
     * With the activity as owner, the provider returns the same instance of a given class for as
     * long as the activity's ViewModelStore lives.
     */
    protected <T extends ViewModel> T createViewModel(Class<T> clazz) {
        return new ViewModelProvider(activity,
                new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(clazz);
    }


    /**
     * Does nothing until a loading dialog has been shown at least once.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showLoading() {
        showDefaultLoading();
    }


    /**
     * Code 0 shows the server's message and code 1 shows a fixed string; any other code shows
     * nothing, but the dialog is still dismissed and submitting is still reset.
     */
    public void onRequestError(int code, String message) {
        dismissLoading();
        submitting = false;
        switch (code) {
            case 0:
                ToastUtils.showToast(message);
                break;
            case 1:
                ToastUtils.showToast(activity.getString(R.string.m_z));
                break;
        }
    }


    public void onCommunityPostSuccess(CommunityPost bean) {
        dismissLoading();
        submitting = false;
        ToastUtils.showToast(activity.getString(com.bm.live2.information.R.string.c_s));
        if (resultListener != null) {
            resultListener.onResult(sourceType, 1001, bean);
        }
    }

    /**
     * Matches onCommunityPostSuccess except that it first posts newsId on the
     * "KEY_NEWS_COLLECTION" event bus; both pass result code 1001 to the listener.
     */
    public void onCommentSuccess(PublishCommentResBean bean) {
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).post(newsId);
        dismissLoading();
        submitting = false;
        ToastUtils.showToast(activity.getString(com.bm.live2.information.R.string.c_s));
        if (resultListener != null) {
            resultListener.onResult(sourceType, 1001, bean);
        }
    }

    public void checkContentAndPublish(String content) {
        if (!TextUtils.isEmpty(content)) {
            viewModel.checkContent(mode, content, activity, new CheckInspectionManager.InsCallBack() {
                @Override
                public void onSuccess2(SpannableString spannableString) {

                }

                @Override
                public void onError(int code) {
                    // The check result arrives through onError; because submitting has not been
                    // set yet, a rejection needs no reset.
                    try {
                        // code == 200合法，非200非法
                        if (code == 200) {
                            validateAndPublish(content);
                        } else {
                            ToastUtils.showToast("\u60a8\u53d1\u5e03\u7684\u5185\u5bb9\u6709\u5e7f\u544a\u5acc\u7591\uff0c\u8bf7\u91cd\u65b0\u7f16\u8f91");
                        }
                    } catch (Exception e) {
                        Log.e("publishComment", "onEmpty: ", e);
                    }
                }
            });
        } else {
            validateAndPublish(content);
        }
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void showDefaultLoading() {
        showLoadingDialog("", 0);
    }


    /**
     * The dialog is created lazily, once and without a dimmed background, then reused; its text
     * and image are set again on each show, and the default show passes empty text and image id 0.
     */
    protected void showLoadingDialog(String text, @DrawableRes int imageResId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setDimBackground(false);
        }
        loadingDialog.setText(text)
                .setImageRes(imageResId)
                .showDialog(activity.getSupportFragmentManager());
    }


    public interface OnPublishResultListener {
        void onResult(int sourceType, int resultCode, Object result);
    }

    public void setOnPublishResultListener(OnPublishResultListener listener) {
        this.resultListener = listener;
    }


}
