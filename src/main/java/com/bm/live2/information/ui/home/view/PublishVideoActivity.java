/*
 * Hosts the screen for composing a video post, with title, body text, labels and category, on top
 * of PublishBaseActivity. PublishVideoVM handles media picking, uploading and publishing, and the
 * activity observes its LiveData from bindEvent. Picking a video shows and plays it in a card. An
 * upload result opens a category picker whose choice calls submitVideo, and a successful publish
 * clears the draft and closes the screen. Drafts are saved from the exit dialog and on each pause
 * unless the post was published, the draft was discarded or the form is empty, and initView
 * restores them. Text watchers keep the publish button enabled only for acceptable title and body
 * text.
 */
package com.bm.live2.information.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.widget.chat.EmojiLayout;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.presenter.PlayPresenter;
import com.bm.live2.information.ui.dialog.StringSelectDialog;
import com.bm.live2.information.ui.home.bean.FileVideoUriPathBean;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.InfoPublishCategoryBean;
import com.bm.live2.information.ui.home.bean.InfoUploadVideoFileBean;
import com.bm.live2.information.ui.home.bean.PublishVideoDataBean;
import com.bm.live2.information.ui.home.bean.VideoUploadBean;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.vm.PublishVideoVM;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/PublishVideoActivity")
public class PublishVideoActivity extends PublishBaseActivity {
    private PublishVideoVM viewModel;
    private CardView cardPublish;
    private DKVideoView playerView;
    private EditText contentInput;
    /**
     * Together with videoUri, this holds the selected video; the close button blanks both, and
     * viewModel.hasVideo judges them when deciding whether a draft is worth keeping.
     */
    private String videoPath;
    private String videoUri;
    /**
     * Rebuilt on each upload result that has categories; stays null until then, so
     * showCategoryDialog does nothing before that.
     */
    private StringSelectDialog categoryDialog;
    private View rootView;
    private ImageView closeButton;
    private PlayPresenter playPresenter;
    private TextView tipView;
    /**
     * Set when the user discards in the exit dialog, so the onPause that follows finish() does not
     * save the draft again.
     */
    private boolean draftDiscarded;

    @Override
    public int getLayoutId() {
        return R.layout.e_0;
    }

    /**
     * Only shows the dialog; it is hidden by onPublishResult or by a failed file upload.
     */
    private void handleLoadingState(Boolean loading) {
        if (loading) {
            showDialogLoading();
        }
    }


    @Override
    public PublishVideoDataBean getDraftData() {
        return viewModel.getDraft();
    }

    @Override
    public EditText getContentInput() {
        return contentInput;
    }

    private void onVideoSelected(FileVideoUriPathBean file) {
        if (file == null) return;
        videoPath = file.getPath();
        videoUri = file.getUri();
        playVideo(videoUri, videoPath);
        focusInput(contentInput);
    }

    /**
     * Falls back to the body field when the given field lacks focus, then inserts the emoji at
     * that field's selection start.
     */
    private void insertEmoji(EditText editText, String emoji) {
        // 获取当前光标的位置
        if (!editText.hasFocus()) {
            editText = contentInput;
        }
        int codeIndex = editText.getSelectionStart();
        Editable et = editText.getEditableText();
        if (et != null) {
            // 在光标所在位置插入字符
            et.insert(codeIndex, emoji);
        }
    }


    /**
     * Needs a non-empty path and a non-null uri; otherwise the card stays as it is and the stored
     * selection is unchanged.
     */
    private void playVideo(String uri, String path) {
        if (TextUtils.isEmpty(path) || uri == null) {
            return;
        }
        setCardVisible(true);
        if (playPresenter != null) {
            playPresenter.loadVideo(path, uri, "");
        }
        videoUri = uri;
        videoPath = path;
    }


    private void observePublishState() {
        viewModel.getPublishResult().observe(this, this::onPublishResult);
    }

    private void observeUploadData() {
        viewModel.uploading.observe(this, this::onUploadFinished);
        viewModel.getVideoUploadData().observe(this, this::onVideoUploadReady);
        viewModel.getVideoFileResult().observe(this, this::onVideoFileUploaded);
    }

    private void observeLoading() {
        viewModel.getLoading().observe(this, this::handleLoadingState);
    }

    private void observeSelectedVideo() {
        viewModel.getSelectedVideo().observe(this, this::onVideoSelected);
    }

    /**
     * Hides the card and blanks the selection, so hasVideo then reports no video for drafts and
     * the exit check.
     */
    private void bindCloseButton() {
        closeButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setCardVisible(false);
                videoUri = "";
                videoPath = "";
            }
        });
    }


    /**
     * An entirely empty form closes at once. Otherwise a dialog offers to discard (cancel) or save
     * (sure), and both close the screen. The saved values are the ones captured when the dialog
     * was built.
     */
    public void confirmExit() {
        String contentText = contentInput.getText().toString().trim();
        String draftTitle = getTitleText();
        ArrayList<IndexLableLetterBean> selectedCategories = getSelectedLabels();
        InfoPublishCategoryBean categoryBean = getSelectedCategory();
        if (TextUtils.isEmpty(draftTitle) && TextUtils.isEmpty(contentText)
                && !viewModel.hasVideo(videoPath, videoUri) && (selectedCategories == null || selectedCategories.size() == 0)
                && categoryBean == null) {
            //没输入任何内容
            finish();
            return;
        }
        CommonDialog dialog = new CommonDialog(this, "", getString(R.string.c_8));
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                    viewModel.clearDraft();
                    draftDiscarded = true;
                    finish();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                    viewModel.saveDraft(draftTitle, contentText, videoPath, videoUri, selectedCategories, categoryBean);
                    finish();
                }
            }
        });
        dialog.show();
        dialog.setSureText(getString(R.string.c_t));
    }


    /**
     * Creates playPresenter, which initView uses when it calls initPlayer.
     */
    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(PublishVideoVM.class);
        viewModel.setOwner(this);
        playPresenter = new PlayPresenter();
    }


    /**
     * Only the video and the body text are restored here.
     */
    private void restoreDraft() {
        PublishVideoDataBean draft = viewModel.getDraft();
        if (draft == null) return;
        playVideo(draft.getUri(), draft.getPath());
        contentInput.setText(draft.getContent());
    }


    private void showCategoryDialog() {
        if (categoryDialog != null) {
            beforeShowDialog();
            categoryDialog.showDialog(getSupportFragmentManager());
        }
    }

    private void setCardVisible(boolean isVisible) {
        if (isVisible) {
            cardPublish.setVisibility(View.VISIBLE);
        } else {
            cardPublish.setVisibility(View.GONE);
        }
    }

    /**
     * On success the draft is cleared and a refresh is posted on "REFRESH_MISSION_AUTHOR_LIST"
     * before finishing; on failure the screen stays open for a retry.
     */
    private void onPublishResult(Boolean success) {
        hideDialogLoading();
        if (success) {
            ToastUtils.showToast(getString(R.string.c_s));
            viewModel.clearDraft();
            LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.m_t));
        }
    }

    /**
     * Marks the screen as uploading only for true; false is ignored.
     */
    private void onUploadFinished(Boolean finished) {
        if (finished) {
            setUploading(true);
        }
    }


    /**
     * With no selected categories, no picker is shown and submitVideo is never called for this
     * upload.
     */
    private void onVideoUploadReady(VideoUploadBean videoUploadBean) {
        if (videoUploadBean != null) {
            List<InfoPublishCategoryBean> infoPublishCategoryBeanList = getSelectedCategoryList();
            if (infoPublishCategoryBeanList != null && infoPublishCategoryBeanList.size() != 0) {
                showCategorySelect(infoPublishCategoryBeanList, videoUploadBean);
            }
        }
    }

    private void onVideoFileUploaded(InfoUploadVideoFileBean infoUploadVideoFileBean) {
        if (infoUploadVideoFileBean != null) {
            Logan.log("justin2", "infoUploadVideoFileBean.getState():" + infoUploadVideoFileBean.getState());
            // Any state other than 0 counts as failure; the toast appends the returned data's
            // text.
            if (infoUploadVideoFileBean.getState() != 0) {
                hideDialogLoading();
                ToastUtils.showToast(getString(R.string.m_a) + infoUploadVideoFileBean.getData().toString());
            }
        }
    }

    /**
     * Names and ids are two parallel lists, so the picked position indexes both; for example, pos
     * 2 submits the third category's id. submitVideo then reuses the already uploaded cover and
     * video files from videoUploadBean.
     */
    private void showCategorySelect(List<InfoPublishCategoryBean> infoPublishCategoryBeanList, VideoUploadBean videoUploadBean) {
        List<String> stringList = getCategoryNames(infoPublishCategoryBeanList);
        List<String> listId = getCategoryIds(infoPublishCategoryBeanList);
        categoryDialog = new StringSelectDialog();
        categoryDialog.setOptions(stringList);
        categoryDialog.setTitle(getResources().getString(R.string.s_p));
        categoryDialog.setOnSelectListener(new StringSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String text, int pos) {
                viewModel.setCategoryId(listId.get(pos));
                viewModel.submitVideo(
                        videoUploadBean.getTitle(),
                        videoUploadBean.getContent(),
                        videoUploadBean.getVideoFaceFile(),
                        videoUploadBean.getVideoFile(),
                        videoUploadBean.getType(),
                        videoUploadBean.getParamTagsList(),
                        ""
                );
            }
        });
        showCategoryDialog();
    }

    /**
     * Wires the close button, the five observer groups and the text watchers after the base class
     * has bound its own events.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        bindCloseButton();
        observeSelectedVideo();
        observeLoading();
        observeUploadData();
        observePublishState();
        initContentWatcher();
        if (contentInput != null) {
            contentInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentInputClick();
                }
            });
        }
    }


    /**
     * Sets the initial button state from the trimmed body: it is enabled only if the body is
     * non-empty, at most 5000 characters long and canPublish() agrees. For example, a
     * 5001-character body starts disabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initContentWatcher() {
        String content;
        boolean canPublish = canPublish();
        content = contentInput.getText().toString().trim();
        boolean enable;
        if (!TextUtils.isEmpty(content)) {
            updateWordCount(content.length());
            enable = content.length() <= 5000;
            if (canPublish && enable) {
                setPublishEnabled(true);
            } else {
                setPublishEnabled(false);
            }
        } else {
            setPublishEnabled(false);
        }

        if (titleView != null) {
            titleView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The title tip is hidden once the title reaches 5 characters; shorter titles
                    // leave it as it is.
                    if (s.toString().length() >= 5) {
                        if (titleTipView.getVisibility() == View.VISIBLE) {
                            titleTipView.setVisibility(View.GONE);
                        }
                    }
                    updateWordCount(contentInput.getText().length());
                    boolean canPublishTitle = canPublish();
                    boolean enableLength = contentInput.getText().length() <= 5000;
                    // Publishing is enabled only for a non-empty title with a body of at most 5000
                    // characters, and only when canPublish() allows it.
                    if (!(TextUtils.isEmpty(s.toString())) && canPublishTitle && enableLength) {
                        setPublishEnabled(true);
                    } else {
                        setPublishEnabled(false);

                    }
                }
            });
        }
        // The word count follows every edit using the untrimmed length, while the button rule
        // checks non-emptiness, a length of 5000 or less and canPublish().
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content2 = s.toString();
                updateWordCount(content2.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isBelow5000 = s.toString().length() <= 5000;
                boolean canPublishCheck = canPublish();
                if (!(TextUtils.isEmpty(s.toString()))
                        && isBelow5000 && canPublishCheck) {
                    setPublishEnabled(true);
                } else {
                    setPublishEnabled(false);
                }
            }
        });
    }


    @Override
    public void onBackClick() {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Starts with publishing disabled, then restores any draft after the player is initialised so
     * that a restored video can load into it.
     */
    @Override
    public void initView() {
        closeButton = findView(R.id.image_close_av);
        cardPublish = findView(R.id.cv_publish_video);
        playerView = findView(R.id.player_av_info_pub);
        contentInput = findView(R.id.et_input_av_content);
        rootView = findView(R.id.rootView);
        setPublishEnabled(false);
        tipView = getTipView();
        playPresenter.initPlayer(this, playerView, true);
        restoreDraft();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 5091 are handed to the view model, which turns them into a
        // selected video.
        if (requestCode == 5091) {
            viewModel.onPickResult(resultCode, data);
        }
    }


    @Override
    protected void onPublish() {
        viewModel.publish(getPublishOption(), getTitleInput(), contentInput, this, getTitleText(), contentInput.getText().toString().trim(),
                videoPath, videoUri, getSelectedLabels(), getPublishExtra()
        );
    }

    /**
     * Delete acts on the title when it has focus and otherwise on the body; insertion uses
     * insertEmoji's same fallback to the body.
     */
    @Override
    protected void initEmojiLayout(EmojiLayout emojiLayout) {
        EditText editText = getTitleInput();
        emojiLayout.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editText.hasFocus()) {
                    deleteEmoji(contentInput);
                } else {
                    deleteEmoji(editText);
                }
            }
        });
        emojiLayout.setOnEmojiClickListener(emoji -> insertEmoji(editText, emoji));
    }

    @Override
    public void setRightIcon(ImageView iv_bar_right) {
        iv_bar_right.setImageResource(R.drawable.n_9h);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playPresenter != null) {
            playPresenter.pauseVideo();
        }
        // Once published or discarded, no draft is saved. An empty form is not saved either, so no
        // blank draft is left behind.
        if (!viewModel.isPublished() && !draftDiscarded) {
            String content = contentInput.getText().toString().trim();
            String videoTitle = getTitleText();
            ArrayList<IndexLableLetterBean> labelList = getSelectedLabels();
            InfoPublishCategoryBean videoCategory = getSelectedCategory();
            if (TextUtils.isEmpty(videoTitle) && TextUtils.isEmpty(content) && !viewModel.hasVideo(videoPath, videoUri)
                    && (labelList == null || labelList.size() == 0) && videoCategory == null) {
                return;
            }
            viewModel.saveDraft(videoTitle, content, videoPath, videoUri, labelList, videoCategory);
        }

    }


    @Override
    public void onPickMedia() {
        viewModel.pickMedia(this);
    }


    @Override
    protected void onDestroy() {
        // Releases the player that initView set up, once the activity is being destroyed.
        super.onDestroy();

        if (playPresenter != null) {
            playPresenter.releaseVideo();
        }
    }
}
