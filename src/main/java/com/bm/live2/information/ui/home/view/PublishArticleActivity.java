/*
 * Screen for writing and publishing a rich-text article with a title, body, tags, images and a
 * category. Picked images come back through onActivityResult; the view model then reports insert
 * states to handleInsertImageState, and upload, loading, publish and submit results to the
 * LiveData observers set up in bindEvent. A shared TextWatcher on every body EditText keeps a
 * running body length in the editor, and publishing is enabled only while the title is valid and
 * that length is at most 5000. A publish goes through these steps in order: the image list is
 * emitted, a category is chosen, the files are uploaded, image URLs are replaced, and the article
 * is published. On a successful submit the draft is cleared and the screen closes. A draft is
 * saved on pause or on exit unless the article was published or the draft was discarded.
 */
package com.bm.live2.information.ui.home.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.widget.chat.EmojiLayout;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.dialog.StringSelectDialog;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.InfoPublishCategoryBean;
import com.bm.live2.information.ui.home.bean.InsertImageBean;
import com.bm.live2.information.ui.home.bean.PublishArticleUploadFilePostBean;
import com.bm.live2.information.ui.home.bean.PublishVideoDataBean;
import com.bm.live2.information.ui.home.utils.EditDataUtil;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.utils.ProgressDialogUtil;
import com.bm.live2.information.ui.home.vm.PublishArticleVM;
import com.bm.live2.information.ui.home.widget.bfrich.RichTextEditor;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity with ARouter under this path, so other modules can open it by the string
 * alone.
 */
@Route(path = "/INFORMATION/PublishArticleActivity")
public class PublishArticleActivity extends PublishBaseActivity {

    /**
     * Progress dialog shown while a picked file is inserted; a new one is created for each pick
     * and dismissed by insert state 3, state 4 or a failure.
     */
    private ProgressDialog loadingDialog;

    //分类选择弹窗
    private StringSelectDialog selectDialog;

    private RichTextEditor editor;
    private PublishArticleVM viewModel;
    /**
     * Disposable handed over with insert state 4; onDestroy disposes it if it is still active.
     */
    private Disposable uploadDisposable;
    /**
     * Set only by the exit dialog's cancel branch, so the onPause that runs while finishing does
     * not write back the draft that was just cleared.
     */
    private boolean draftDiscarded;

    @Override
    public int getLayoutId() {
        return R.layout.h_u1;
    }

    @Override
    public void initViews() {
        // bindEditor needs both this editor and a viewModel already set by initVM.
        editor = (RichTextEditor) findView(R.id.et_new_content);
        //VM与视图绑定
        viewModel.bindEditor(editor);
        // Publishing starts disabled and is turned on only by the text checks below.
        setPublishEnabled(false);
        //为内容中的输入框监听输入状态
        attachTextWatchers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or picks with no data are ignored, and only request code 23 is treated
        // as a file pick.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 23) {
                handleSelectedFile(data);
            }
        }
    }

    private void handleSelectedFile(Intent data) {
        // The dialog is dismissed when the insert state reaches 3 or 4, or when the insert fails.
        loadingDialog = ProgressDialogUtil.showProgress(this, getString(R.string.m_8));
        viewModel.handleImageResult(data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once the article is published or the draft discarded, no draft is written. Otherwise a draft is kept unless
        // title, content and tags are all empty, the same rule the exit dialog uses.
        if (!viewModel.isPublished() && !draftDiscarded) {
            String mTitle = getArticleTitle();
            String mContent = EditDataUtil.getDraftContent(editor);
            boolean isMtitle = EditDataUtil.hasContent(mContent);
            ArrayList<IndexLableLetterBean> selectedTagList = getSelectedTags();
            //标题、正文和标签均为空时不保存草稿
            if (TextUtils.isEmpty(mTitle) && !isMtitle && (selectedTagList == null || selectedTagList.size() == 0)) {
                //不处理
            } else {
                viewModel.saveDraft(getArticleTitle(), mContent, "", "", getSelectedTags(), getDraftExtras());
            }
        }

    }

    @Override
    protected void initVM() {
        super.initVM();
        // Every observer and hook in this class goes through this view model, so it must exist
        // before initViews or bindEvent use it.
        viewModel = getViewModel(PublishArticleVM.class);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //正文
        setupTextListeners();
        //图片
        observeInsertImage();
        //加载弹窗
        observeLoading();
        //发布
        observeLiveData();
        //提交结果
        observeSaveResult();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTextListeners() {

        // Evaluates the state once for text already in the editor, measuring its plain text. For
        // example, 5001 characters with a valid title still leaves publishing disabled.
        boolean isMtitle = isTitleValid();
        String content = EditDataUtil.getPlainText(editor);
        if (!TextUtils.isEmpty(content)) {
            updateContentLength(content.length());
            boolean isMEet = content.length() <= 5000;
            if (isMtitle && isMEet) {
                setPublishEnabled(true);
            } else {
                setPublishEnabled(false);
            }
        } else {
            setPublishEnabled(false);
        }
        if (titleView != null) {
            // Title watcher: it re-evaluates publishing whenever the title changes, using the body
            // total kept by the shared body watcher.
            titleView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editChar) {
                    // The hint is hidden once the title reaches 5 characters; this watcher never
                    // shows it again when the title gets shorter.
                    if (editChar.toString().length() >= 5)//标题达到5个字时隐藏提示
                    {
                        if (titleHintView.getVisibility() == View.VISIBLE) {
                            titleHintView.setVisibility(View.GONE);
                        }
                    }

                    // The body's running length kept in editor is shown, so this count follows
                    // later body edits.
                    updateContentLength(editor.getLength());
                    boolean isMtitle = isTitleValid();
                    // Here the 5000 limit is checked against the body's running length.
                    boolean isMEet = editor.getLength() <= 5000;

                    // Unlike the body watcher, this one also requires a non-empty title text.
                    if (!TextUtils.isEmpty(editChar.toString()) && isMtitle && isMEet) {
                        setPublishEnabled(true);
                    } else {
                        setPublishEnabled(false);
                    }
                }
            });
        }
        if (editor.getEditText() != null) {
            // Tapping the body hides the emoji panel, so the keyboard and the panel are not open
            // at the same time.
            editor.getEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideEmojiLayout();
                }
            });
        }

    }

    @Override
    public void confirmExit() {
        showExitConfirmDialog();
    }

    /**
     * 观察提交结果。
     */
    private void observeSaveResult() {
        // Bound to the activity's lifecycle, so results are delivered only while the screen is
        // active.
        viewModel.getSubmitResult().observe(this, this::onSaveResult);
    }

    /**
     * 处理提交结果。
     *
     * @param result LiveDataResult，包含操作的结果和可能的错误信息。
     */
    private void onSaveResult(LiveDataResult result) {
        // The loading dialog is hidden on success and on failure alike.
        hideDialogLoading();
        if (result.isSuccessed()) {
            ToastUtils.show(getString(R.string.c_s));
            // The draft is cleared and a refresh event is posted under this key before finish(),
            // so listeners refresh the author list while this screen closes.
            viewModel.clearDraft();
            LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
            finish();
        } else {
            ToastUtils.show(result.getErrorMsg());
        }
    }

    /**
     * 确认关闭发布页面
     */
    private void showExitConfirmDialog() {
        // Uses the same emptiness rule as onPause: with no title, no body content and no tags, the
        // screen closes without asking.
        String mTitle = getArticleTitle();
        String mContent = EditDataUtil.getDraftContent(editor);
        boolean isMtitle = EditDataUtil.hasContent(mContent);
        ArrayList<IndexLableLetterBean> selectedTagList = getSelectedTags();
        //保存草稿
        if (TextUtils.isEmpty(mTitle) && !isMtitle && (selectedTagList == null || selectedTagList.size() == 0)) {
            finish();
        } else {
            final CommonDialog commonDialog = new CommonDialog(this, "", getString(R.string.c_8));
            commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                        // The body saved is the mContent captured when the dialog opened, while
                        // the title and tags are read again at the moment of the click.
                        viewModel.saveDraft(getArticleTitle(), mContent, "", "", getSelectedTags(), getDraftExtras());
                        finish();
                    }
                }

                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                        // Must be set before finish(), because the pause that follows checks this
                        // flag to skip saving.
                        draftDiscarded = true;
                        viewModel.clearDraft();
                        finish();
                    }
                }
            });
            commonDialog.show();
            // The confirm button label is replaced after the dialog is shown.
            commonDialog.setSureText(getString(R.string.c_t));
        }
    }

    /**
     * 观察插入图片状态的LiveData。
     */
    private void observeInsertImage() {
        // observeForever is not tied to the lifecycle, so the handler below drops states that
        // arrive once the activity is finishing or destroyed.
        viewModel.getInsertImageState().observeForever(this::handleInsertImageState);
    }

    /**
     * 根据插入图片的状态处理不同情况。
     *
     * @param imageBean 插入图片的结果，包含数据和状态。
     */
    private void handleInsertImageState(InsertImageBean imageBean) {
        if (isFinishing() || isDestroyed()) return;

        // States run in order: 1 measures the editor, 2 inserts an image at the measured width, 3
        // ends the insert, and 4 hands over the upload Disposable. Any other state is a failure
        // that carries a Throwable.
        switch (imageBean.getState()) {
            case 1:
                // A 0 spec is MeasureSpec UNSPECIFIED with size 0, so the editor measures at its
                // desired size and getMeasuredWidth is ready for state 2.
                editor.measure(0, 0);
                break;

            case 2:
                String filePath = (String) imageBean.getData();
                editor.insertImage(filePath, editor.getMeasuredWidth(), false);
                break;

            case 3:
                ProgressDialogUtil.dismiss(loadingDialog);
                // Focus moves to the text field that follows the inserted image.
                focusEditText(editor.getEditText2());
                // Inserting an image can add new EditText children; rewiring ensures they also
                // update the running length.
                attachTextWatchers();
                break;

            case 4:
                uploadDisposable = (Disposable) imageBean.getData();
                ProgressDialogUtil.dismiss(loadingDialog);
                break;

            default:
                // 插入失败
                ProgressDialogUtil.dismiss(loadingDialog);
                ToastUtils.show(getString(R.string.m_k));
                Throwable error = (Throwable) imageBean.getData();
                break;
        }
    }

    /**
     * 观察加载状态的LiveData，根据状态显示加载对话框。
     */
    private void observeLoading() {
        viewModel.getLoadingState().observe(this, this::onLoadingChanged);
    }

    /**
     * 处理加载状态的变化。
     * 当isLoading为true时，显示加载对话框。
     */
    private void onLoadingChanged(Boolean isLoading) {
        // Only true shows the dialog; the dialog is hidden in onSaveResult and in the upload
        // failure paths.
        if (isLoading) {
            showDialogLoading();
        }
    }

    /**
     * 观察LiveData并处理与LiveData相关的业务逻辑
     */
    private void observeLiveData() {
        // 监听发布状态
        viewModel.publishStopped.observe(this, this::onPublishStateChanged);

        // 监听选中的图片文件列表，选择分类后上传
        viewModel.getSelectedImages().observe(this, this::onImageListReady);

        // 监听文件上传完成后的数据处理逻辑
        viewModel.getUploadResult().observe(this, new LiveDataObserver<PublishArticleUploadFilePostBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(getString(R.string.m_t));
                hideDialogLoading();
            }

            @Override
            public void onSuccess(PublishArticleUploadFilePostBean mBean) {
                if (mBean.isUploadSuccess()) {
                    Map<String, String> realImgMap = mBean.getImgUrlMap();
                    Map<String, String> fakeImgMap = mBean.getPreImgUrlMap();
                    // Local image references in the editor content are swapped for the uploaded
                    // URLs from realImgMap before the content is sent. Both maps are also passed
                    // to publishArticle.
                    String content = EditDataUtil.replaceImageUrls(editor, realImgMap);
                    viewModel.publishArticle(getArticleTitle(), content, getSelectedTags(), getPublishExtras(), fakeImgMap, realImgMap);
                } else {
                    ToastUtils.show(getString(R.string.m_t));
                    hideDialogLoading();
                    // The upload-failed branch also clears the publishing state, so the user can
                    // try again.
                    setPublishing(false);
                }
            }
        });

    }

    /**
     * 处理发布状态的变化。
     */
    private void onPublishStateChanged(Boolean isStopped) {
        if (isStopped) {
            setPublishing(false);
        }
    }

    /**
     * 当图片文件列表准备好时，显示选择分类的对话框。
     */
    private void onImageListReady(List<File> mURLS) {
        // With no files or no categories, nothing is shown and no upload starts.
        if (mURLS == null || mURLS.size() == 0) {
            return;
        }
        List<InfoPublishCategoryBean> publishCategoryBeans = getCategoryList();
        if (publishCategoryBeans == null || publishCategoryBeans.size() == 0) {
            return;
        }

        showCategoryDialog(publishCategoryBeans, mURLS);
    }


    /**
     * The int given to the listener is used as an index into categoryIds, so options and
     * categoryIds must be parallel lists. For example, with options [A, B] and ids [7, 9],
     * choosing B gives index 1 and category id 9.
     */
    private StringSelectDialog getSelectDialog(List<String> options, List<File> mURLS, List<String> categoryIds) {
        StringSelectDialog dialog = new StringSelectDialog();
        dialog.setOptions(options)
                .setTitle(getResources().getString(R.string.s_p))
                .setOnSelectListener(new StringSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String selectedOption, int categoryId) {
                        viewModel.setCategoryId(categoryIds.get(categoryId));
                        viewModel.uploadFiles(mURLS, "image");
                    }
                });
        return dialog;
    }

    /**
     * 显示分类选择对话框。
     * 初始化并显示一个分类选择的对话框。
     */
    private void showCategoryDialog(List<InfoPublishCategoryBean> publicCategory, List<File> mURLS) {
        // Names and ids are built from the same category list, which keeps the indices that
        // getSelectDialog relies on aligned.
        List<String> categoryNames = getCategoryNames(publicCategory);
        List<String> categoryIds = getCategoryIds(publicCategory);
        selectDialog = getSelectDialog(categoryNames, mURLS, categoryIds);
        showSelectDialog();
    }

    /**
     * 显示选择对话框
     */
    private void showSelectDialog() {
        if (selectDialog != null) {
            // The keyboard is closed first so it does not cover the dialog.
            hideSoftInput();
            selectDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * 为编辑文本域添加监听器。
     */
    private void attachTextWatchers() {
        // Walks every descendant of contentContainer, so EditTexts created between images are
        // covered too. Each one gets the custom cursor and the shared watcher.
        List<View> allChildViews = NavigateToDetailUtil.getAllChildViews(contentContainer);
        if (allChildViews != null) {
            for (View eachChildView : allChildViews) {
                if (eachChildView instanceof EditText) {
                    Log.e("===z", "allChildView = " + eachChildView);
                    EditText currentEditText = (EditText) eachChildView;
                    NavigateToDetailUtil.setCursorDrawable(currentEditText, R.drawable.h_ri);
                    addTextWatcher(currentEditText);
                }
            }
        }
    }

    /**
     * 为特定编辑文本域添加监听器。
     *
     * @param editText 要添加监听器的EditText。
     */
    private void addTextWatcher(EditText editText) {
        if (editText != null) {
            // Removing before adding keeps one watcher per EditText however often
            // attachTextWatchers runs. Two copies would count every edit twice in the running
            // length.
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 监听文本变化。
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // count is the number of characters about to be removed, by a deletion or a
            // replacement, so it is taken off the running total kept in editor.
            if (count != 0) {
                editor.setLength(editor.getLength() - count);
                updateContentLength(editor.getLength());
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters just added, by an insertion or a replacement, so it
            // is added. For example, a total of 4990 plus 20 typed characters gives 5010, which
            // disables publishing below.
            if (count != 0) {
                editor.setLength(editor.getLength() + count);
                updateContentLength(editor.getLength());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                boolean isMtitle = isTitleValid();
                editable.toString();
                // Publishing is enabled only when the title is valid and the running body total is
                // at most 5000, checked after every edit.
                boolean isMEet = editor.getLength() <= 5000;
                if (isMtitle && isMEet) {
                    setPublishEnabled(true);
                } else {
                    setPublishEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 安全地处理Disposable。
     *
     * @param disposable 需要处理的Disposable对象。
     */
    private void disposeDisposable(Disposable disposable) {
        // Skips null and already-disposed values, so calling it repeatedly has no further effect.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 获取目标编辑文本域。
     *
     * @return 编辑文本域
     */
    @Override
    public EditText getContentEditText() {
        // Returns null until initViews has assigned the editor.
        return editor != null ? editor.getEditText() : null;
    }

    /**
     * 获取视频数据。
     *
     * @return 视频数据对象
     */
    @Override
    public PublishVideoDataBean getVideoData() {
        return viewModel.getVideoData();
    }

    /**
     * 在Activity销毁时处理清理工作。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeDisposable(uploadDisposable);
    }

    // ======================= 钩子方法 =======================

    @Override
    protected void requestPublish() {
        // Passes the title field, the editor, this activity and the current content to the view
        // model. Its later LiveData emissions drive the image, upload and publish observers above.
        viewModel.preparePublish(getPublishMode(), getTitleEditText(), editor, this, getArticleTitle(),
                EditDataUtil.getEditContent(editor), getSelectedTags(), getPublishExtras());
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    @Override
    protected void bindEmojiLayout(EmojiLayout emojiLl) {
        // The title field is captured once and serves as the emoji target whenever it has focus.
        EditText targetEditText = getTitleEditText();
        emojiLl.setOnEmojiDeleteClickListener(view -> {
            // When the title does not have focus, deletion goes to the editor's getEditText field,
            // not necessarily the field the cursor is in.
            if (!targetEditText.hasFocus()) {
                deleteEmoji(editor.getEditText());
            } else {
                deleteEmoji(targetEditText);
            }
        });
        emojiLl.setOnEmojiClickListener(name -> insertEmojiText(targetEditText, name));
    }

    private void insertEmojiText(EditText editText, String emojiText) {
        // Inserts the emoji at the selection start of the title when it has focus, otherwise of
        // the editor's getEditText field.
        if (!editText.hasFocus()) {
            int nowIndex = editor.getEditText().getSelectionStart();
            Editable editable = editor.getEditText().getEditableText();
            if (null != editable) {
                editable.insert(nowIndex, emojiText);
            }
        } else {
            int nowIndex = editText.getSelectionStart();
            Editable editable = editText.getEditableText();
            if (null != editable) {
                editable.insert(nowIndex, emojiText);
            }
        }
    }

    @Override
    public void setDefaultCover(ImageView coverView) {
        // Cover image shown when no cover has been chosen.
        coverView.setImageResource(R.drawable.n_9f);
    }

    @Override
    public void publishArticle() {
        // Submits the current edit content through the view model; the outcome arrives at
        // onSaveResult through getSubmitResult.
        viewModel.submitArticle(this, EditDataUtil.getEditContent(editor));
    }

}
