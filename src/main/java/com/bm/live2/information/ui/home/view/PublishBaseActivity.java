package com.bm.live2.information.ui.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.widget.chat.EmojiLayout;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.information.R;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.InfoPublishCategoryBean;
import com.bm.live2.information.ui.home.bean.PublishVideoDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.Scope;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the article and video publish pages: the title field with its tip, the word count, the
 * publish button, the emoji panel, the labels and the publish categories (loaded once from the
 * news service). Subclasses supply the body and the publish step through the hooks below; each
 * hook pair (onPublish/requestPublish, initEmojiLayout/bindEmojiLayout, getDraftData/getVideoData,
 * getContentInput/getContentEditText, onBackClick/confirmExit) lets a subclass override either
 * name, the first calling the second by default.
 */
public abstract class PublishBaseActivity extends SystemBarActivity implements Scope {

    /** Longest body, in characters, that may be published. */
    public static final int MAX_CONTENT_LENGTH = 5000;
    /** A title needs at least this many characters. */
    public static final int MIN_TITLE_LENGTH = 5;
    /** Where the post is released from (releaseSource): the app. */
    public static final int PUBLISH_MODE_APP = 1;

    protected EditText titleView;
    /** The hint under the title asking for at least five characters (both names, one view). */
    protected View titleTipView;
    protected View titleHintView;
    /** The body's views; the article page looks its text fields up in here. */
    protected ViewGroup contentContainer;
    protected TextView tipView;
    protected TextView wordCountView;
    protected TextView publishButton;
    protected EmojiLayout emojiLayout;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final InfoHttpApi infoHttpApi = new InfoHttpApi();
    private final List<InfoPublishCategoryBean> categoryList = new ArrayList<>();
    private final ArrayList<IndexLableLetterBean> selectedLabels = new ArrayList<>();
    private InfoPublishCategoryBean selectedCategory;
    private boolean publishEnabled;
    private boolean publishing;
    private boolean uploading;

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
        // Looked up here, before initView, because a subclass may replace initView entirely.
        titleView = findViewById(R.id.et_publish_title);
        titleTipView = findViewById(R.id.tv_publish_title_tip);
        titleHintView = titleTipView;
        contentContainer = findViewById(R.id.ll_publish_content);
        if (contentContainer == null) {
            contentContainer = findViewById(android.R.id.content);
        }
        tipView = findViewById(R.id.tv_publish_tip);
        wordCountView = findViewById(R.id.tv_publish_count);
        publishButton = findViewById(R.id.tv_publish_submit);
        emojiLayout = findViewById(R.id.layout_publish_emoji);
        ImageView rightIcon = findViewById(R.id.iv_publish_right);
        if (rightIcon != null) {
            setRightIcon(rightIcon);
        }
        ImageView cover = findViewById(R.id.iv_publish_cover);
        if (cover != null) {
            setDefaultCover(cover);
        }
    }

    @Override
    protected void initView() {
        initViews();
    }

    /** The subclass's own views (called from initView). */
    public void initViews() {
    }

    @Override
    protected void bindEvent() {
        if (publishButton != null) {
            publishButton.setOnClickListener(v -> onPublishClick());
        }
        View back = findViewById(R.id.iv_publish_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackClick());
        }
        View emojiButton = findViewById(R.id.iv_publish_emoji);
        if (emojiButton != null) {
            emojiButton.setOnClickListener(v -> toggleEmojiLayout());
        }
        View pick = findViewById(R.id.iv_publish_right);
        if (pick != null) {
            pick.setOnClickListener(v -> onPickMedia());
        }
        if (emojiLayout != null) {
            emojiLayout.setVisibility(View.GONE);
            initEmojiLayout(emojiLayout);
        }
    }

    @Override
    protected void initData() {
        loadCategories();
    }

    // ======================= hooks =======================

    /** The video draft being edited, if any. */
    public PublishVideoDataBean getDraftData() {
        return getVideoData();
    }

    public PublishVideoDataBean getVideoData() {
        return null;
    }

    /** The body's text field being edited. */
    public EditText getContentInput() {
        return getContentEditText();
    }

    public EditText getContentEditText() {
        return null;
    }

    /** The back arrow of the page. */
    public void onBackClick() {
        confirmExit();
    }

    /** Leaves the page; subclasses ask about the draft first. */
    public void confirmExit() {
        finish();
    }

    /** The publish button, once the page allows publishing. */
    protected void onPublish() {
        requestPublish();
    }

    protected void requestPublish() {
        publishArticle();
    }

    /** The final publish step of the page's content. */
    public void publishArticle() {
    }

    protected void initEmojiLayout(EmojiLayout emojiLayout) {
        bindEmojiLayout(emojiLayout);
    }

    protected void bindEmojiLayout(EmojiLayout emojiLayout) {
    }

    /** The icon of the right-hand button (the media picker). */
    public void setRightIcon(ImageView iv_bar_right) {
    }

    public void setDefaultCover(ImageView coverView) {
    }

    /** The right-hand button: pick the media to publish. */
    public void onPickMedia() {
    }

    // ======================= state =======================

    private void onPublishClick() {
        if (!publishEnabled || publishing || uploading) {
            return;
        }
        hideSoftInput();
        hideEmojiLayout();
        setPublishing(true);
        onPublish();
    }

    public void setPublishEnabled(boolean enabled) {
        publishEnabled = enabled;
        refreshPublishButton();
    }

    /** While a publish is under way the button stays disabled. */
    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
        refreshPublishButton();
    }

    /** While files upload the button stays disabled. */
    public void setUploading(boolean uploading) {
        this.uploading = uploading;
        refreshPublishButton();
    }

    private void refreshPublishButton() {
        if (publishButton != null) {
            boolean on = publishEnabled && !publishing && !uploading;
            publishButton.setEnabled(on);
            publishButton.setAlpha(on ? 1f : 0.5f);
        }
    }

    /** Shows "length/5000" under the body. */
    public void updateContentLength(int length) {
        if (wordCountView != null) {
            wordCountView.setText(Math.max(0, length) + "/" + MAX_CONTENT_LENGTH);
        }
    }

    public void updateWordCount(int length) {
        updateContentLength(length);
    }

    public TextView getTipView() {
        return tipView;
    }

    public EditText getTitleEditText() {
        return titleView;
    }

    public EditText getTitleInput() {
        return getTitleEditText();
    }

    /** The title, trimmed; "" when the page has no title field. */
    public String getArticleTitle() {
        return titleView == null ? "" : titleView.getText().toString().trim();
    }

    public String getTitleText() {
        return getArticleTitle();
    }

    /** A title of at least MIN_TITLE_LENGTH characters. */
    public boolean isTitleValid() {
        return getArticleTitle().length() >= MIN_TITLE_LENGTH;
    }

    public boolean canPublish() {
        return isTitleValid();
    }

    public int getPublishMode() {
        return PUBLISH_MODE_APP;
    }

    public int getPublishOption() {
        return getPublishMode();
    }

    /** The labels chosen for the post (never null). */
    public ArrayList<IndexLableLetterBean> getSelectedTags() {
        return selectedLabels;
    }

    public ArrayList<IndexLableLetterBean> getSelectedLabels() {
        return getSelectedTags();
    }

    public void setSelectedTags(List<IndexLableLetterBean> labels) {
        selectedLabels.clear();
        if (labels != null) {
            selectedLabels.addAll(labels);
        }
    }

    /** The category chosen for the post, or null. */
    public InfoPublishCategoryBean getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(InfoPublishCategoryBean category) {
        selectedCategory = category;
    }

    /** What a draft keeps besides title, text and labels: the category. */
    public InfoPublishCategoryBean getDraftExtras() {
        return getSelectedCategory();
    }

    /** What a publish sends besides title, text and labels: the category. */
    public InfoPublishCategoryBean getPublishExtras() {
        return getSelectedCategory();
    }

    public InfoPublishCategoryBean getPublishExtra() {
        return getPublishExtras();
    }

    /** The publish categories loaded from the news service (empty until they arrive). */
    public List<InfoPublishCategoryBean> getCategoryList() {
        return categoryList;
    }

    public List<InfoPublishCategoryBean> getSelectedCategoryList() {
        return getCategoryList();
    }

    public List<String> getCategoryNames(List<InfoPublishCategoryBean> categories) {
        List<String> names = new ArrayList<>();
        if (categories != null) {
            for (InfoPublishCategoryBean bean : categories) {
                names.add(bean.getName() == null ? "" : bean.getName());
            }
        }
        return names;
    }

    public List<String> getCategoryIds(List<InfoPublishCategoryBean> categories) {
        List<String> ids = new ArrayList<>();
        if (categories != null) {
            for (InfoPublishCategoryBean bean : categories) {
                ids.add(bean.getId() == null ? "" : bean.getId());
            }
        }
        return ids;
    }

    private void loadCategories() {
        infoHttpApi.fetchCategories(new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String json) {
                categoryList.clear();
                categoryList.addAll(parseCategories(json));
            }

            @Override
            public void onFailed(int code, String error) {
            }
        });
    }

    /** Accepts a bare JSON array or an object carrying it under "data" or "list". */
    static List<InfoPublishCategoryBean> parseCategories(String json) {
        List<InfoPublishCategoryBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            String arrayJson = json.trim();
            if (arrayJson.startsWith("{")) {
                JSONObject object = new JSONObject(arrayJson);
                JSONArray array = object.optJSONArray("data");
                if (array == null) {
                    array = object.optJSONArray("list");
                }
                arrayJson = array == null ? "[]" : array.toString();
            }
            List<InfoPublishCategoryBean> parsed = new Gson().fromJson(arrayJson, new TypeToken<List<InfoPublishCategoryBean>>() {
            }.getType());
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // ======================= input =======================

    /** Deletes the character before the cursor, as the keyboard's delete key does. */
    public void deleteEmoji(EditText editText) {
        if (editText != null) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    /** Gives the field focus and opens the keyboard on it. */
    public void focusInput(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void focusEditText(EditText editText) {
        focusInput(editText);
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void hideEmojiLayout() {
        if (emojiLayout != null) {
            emojiLayout.setVisibility(View.GONE);
        }
    }

    private void toggleEmojiLayout() {
        if (emojiLayout == null) {
            return;
        }
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
        } else {
            hideSoftInput();
            emojiLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Before a dialog opens: keyboard and emoji panel away. */
    public void beforeShowDialog() {
        hideSoftInput();
        hideEmojiLayout();
    }

    /** A tap on the body: the emoji panel gives way to the keyboard. */
    public void onContentInputClick() {
        hideEmojiLayout();
    }

    // ======================= scope =======================

    @Override
    public void onScopeStart(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onScopeEnd() {
        disposables.clear();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
