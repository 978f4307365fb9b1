/*
 * Lets the user compose a post of text plus images or a single video, with an emoji panel that can
 * take the soft keyboard's place. AnchorPublishVM owns the media adapter, draft storage,
 * permission requests and publishing. The activity wires up the views, passes picker and camera
 * results to the view model, and enables the send, gallery and video buttons only when the current
 * content allows it. initData restores any saved draft (text plus a JSON list of media paths)
 * before the send state is first computed. A global-layout listener, attached in onResume and
 * removed in onPause and onDestroy, tracks keyboard visibility and resizes the emoji layout to
 * match.
 */
package com.bm.live2.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.EmojiDataProvider;
import com.bm.live2.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.baselib.utils.utils.softkey.KPSwitchFSPanelLinearLayout;
import com.bm.live2.baselib.utils.utils.softkey.KeyboardUtil;
import com.bm.live2.baselib.utils.utils.softkey.StatusBarHeightUtil;
import com.bm.live2.baselib.widget.chat.EmojiLayout;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.UriUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.AnchorPublishAdapter;
import com.bm.live2.main.vm.AnchorPublishVM;
import com.bm.live2.main.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Other modules open this screen by navigating to this ARouter path.
 */
@Route(path = "/LIVE/AnchorPublishActivity")
public class AnchorPublishActivity extends BaseRefreshActivity {
    private TextView countText;
    private ConstraintLayout rootLayout;
    private TextView sureButton;
    private AnchorPublishVM viewModel;
    private EditText contentEditText;
    private RecyclerView imageRecycler;
    private ImageView emojiButton;
    private View titleLayout;
    private KPSwitchFSPanelLinearLayout emojiPanel;
    private EmojiLayout emojiLayout;
    private View contentView;
    private AnchorPublishAdapter adapter;
    /**
     * The last keyboard state seen by KeyboardOnGlobalChangeListener. It decides whether the emoji
     * button hides or shows the keyboard, and whether hideKeyboardAndUnregister needs to hide it.
     */
    private boolean keyboardVisible;
    /**
     * The emoji layout's own measured height, taken after the first layout pass. It is restored
     * whenever the keyboard closes.
     */
    private int emojiHeight;
    private List<String> emojis = EmojiDataProvider.providerEmoji();
    /**
     * Read from the "circleId" intent extra, or -1 when the extra is absent, and passed to
     * publish.
     */
    private long circleId;
    private KeyboardOnGlobalChangeListener keyboardListener;
    private ImageView galleryButton;
    private ImageView videoButton;
    /**
     * Passed unchanged to viewModel.publish; nothing in this class assigns it.
     */
    private boolean publishFlag = false;
    /**
     * Receives the app-local "event_start_capture_video" broadcast registered in initView and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver captureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.onStartCaptureVideo();
        }
    };

    @Override
    protected void initView() {
        IntentFilter filter = new IntentFilter("event_start_capture_video");
        // The export flag exists from API 33; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering this action.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(captureReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(captureReceiver, filter);
        }
        StatusBarHeightUtil.setHeight(this.findViewCompat(R.id.statusbar_new), this.getStatusHeight());
        rootLayout = findViewById(R.id.layout_root_community);
        rootLayout.setOnClickListener(this);
        titleLayout = findViewById(R.id.titleLayout_new);
        countText = (TextView) findViewById(R.id.tv_count);
        contentEditText = (EditText) findViewById(R.id.et_community_content);
        imageRecycler = (RecyclerView) findViewById(R.id.recycler_images_video);
        // viewModel is used here, so initVM must run before initView. The adapter therefore comes
        // from the view model rather than being created here.
        imageRecycler.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        imageRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 6, false));
        adapter = viewModel.getAdapter();
        imageRecycler.setAdapter(adapter);
        // The window's content root. The keyboard listener observes its layouts and asks the view
        // model whether the keyboard is showing.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        emojiButton = (ImageView) findViewById(R.id.iv_emoji);
        galleryButton = (ImageView) findViewById(R.id.iv_gallery);
        videoButton = (ImageView) findViewById(R.id.iv_video);

        emojiButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        emojiPanel = (KPSwitchFSPanelLinearLayout) findViewById(R.id.emoji_root_view);
        emojiLayout = findViewById(R.id.emoji_info_publish);
        // Posted so the height is read after the layout pass; reading it immediately would give 0
        // because the view is not yet measured.
        emojiLayout.post(this::recordEmojiHeight);
        TextView titleView = (TextView) this.findViewById(R.id.title_bar_title);
        titleView.setText("发布动态");
        sureButton = (TextView) this.findViewById(R.id.title_bar_sure);
        SoftInputUtils.registerViews(emojiButton);
        showSoftInputDelayed();
    }

    /**
     * Focuses the editor at once and asks for the keyboard 200 ms later on a Timer thread. The
     * request is skipped if the activity is already finishing by then.
     */
    private void showSoftInputDelayed() {
        contentEditText.setFocusable(true);
        contentEditText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(contentEditText, 0);
            }
        }, 200);
    }

    @Override
    protected void initData() {
        // Assigned only when a draft exists and read only inside that branch.
        boolean isVideo;
        if (this.getIntent() != null) {
            circleId = this.getIntent().getLongExtra("circleId", -1);
        }

        // The view model is initialised before a draft is restored into it.
        viewModel.init();
        //判断草稿箱中是否有草稿，如果有，进行草稿箱内容的恢复
        if (SpUtil.getBoolean("anchordraftBoxHasData")) {
            String contentText = SpUtil.getStringOrDefault("anchorInputTextContent", "");
            if (!TextUtils.isEmpty(contentText)) {
                contentEditText.setText(contentText);
                contentEditText.setSelection(contentText.length());
            }
            isVideo = SpUtil.getBoolean("AnchorisVideo");
            // Draft media is stored as a JSON array of path strings, e.g. ["a.jpg","b.jpg"] gives
            // two paths. A null or empty list skips the restore.
            String anchorImageVideoItemsJson = SpUtil.getStringOrDefault("anchorImageVideoItemsJson", "");
            if (!TextUtils.isEmpty(anchorImageVideoItemsJson)) {
                Gson gson = new Gson();
                List<String> imgLists = gson.fromJson(anchorImageVideoItemsJson,
                        new TypeToken<List<String>>() {
                        }.getType());
                if (imgLists != null && !imgLists.isEmpty()) {
                    viewModel.restoreDraft(imgLists, isVideo, this);
                }
            }
        }
        // Created here but attached only in onResume, so no layout callback fires before it
        // exists.
        keyboardListener = new KeyboardOnGlobalChangeListener();
        // Runs after the draft restore so that restored text or media can enable sending right
        // away.
        updateSendButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_k;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorPublishVM.class);
        viewModel.bindActivity(this);
    }

    /**
     * Decides both media buttons from the first adapter item. A video first disables both. An
     * image first disables video, and gallery stays enabled while fewer than 9 items exist. At
     * exactly 9 items, gallery stays enabled only if the last item is the 1003 add tile: 8 images
     * plus the tile keeps it on, 9 real images turn it off. Above 9, gallery is disabled. An empty
     * adapter, a null first item or any other type enables both. Exceptions are only logged.
     */
    public void updateMediaButtons() {
        try {
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                videoButton.setEnabled(true);
                galleryButton.setEnabled(true);
            } else {
                CommunityImageVideoItem first = adapter.getItem(0);
                if (first != null) {
                    // 1002: video, 1001: image, 1003: trailing "add" item
                    if (first.getItemType() == 1002) {
                        videoButton.setEnabled(false);
                        galleryButton.setEnabled(false);
                    } else if (first.getItemType() == 1001) {
                        videoButton.setEnabled(false);
                        if (adapter.getData().size() < 9) {
                            galleryButton.setEnabled(true);
                        } else if (adapter.getData().size() == 9) {
                            CommunityImageVideoItem temp = adapter.getItem(adapter.getData().size() - 1);
                            if (temp.getItemType() == 1003) {
                                galleryButton.setEnabled(true);
                            } else {
                                galleryButton.setEnabled(false);
                            }
                        } else {
                            galleryButton.setEnabled(false);
                        }
                    } else {
                        videoButton.setEnabled(true);
                        galleryButton.setEnabled(true);
                    }
                } else {
                    videoButton.setEnabled(true);
                    galleryButton.setEnabled(true);
                }
            }
            // Dims the disabled icons so their state is visible.
            updateIconAlpha(videoButton);
            updateIconAlpha(galleryButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sending needs either non-blank text or view-model content, and canPublish must also hold.
     * For example, "   " with no media stays disabled because the text is trimmed.
     */
    public void updateSendButton() {
        try {
            sureButton.setEnabled(
                    (contentEditText.getText().toString().trim().length() > 0 || viewModel.hasContent(this)) &&
                            viewModel.canPublish());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor()).navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindEvent() {
        // Unlike updateSendButton, this observer counts untrimmed text and does not consult
        // canPublish, so whichever runs last sets the button.
        viewModel.hasMedia.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                sureButton.setEnabled(aBoolean || getContentText().length() > 0);
            }
        });
        bindAddImageListener();
        // Both touch handlers return false, so the edit text and the recycler still receive the
        // touch.
        contentEditText.setOnTouchListener(this::showEmojiPanelOnTouch);
        imageRecycler.setOnTouchListener(this::hideEmojiPanelOnTouch);
        findViewById(R.id.title_bar_back).setOnClickListener(this::onTitleBackClick);
        sureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Text over 5000 characters blocks publishing with a toast instead of sending.
                if (contentEditText.getText().length() > 5000) {
                    showToastMsgShort("字数超5000，请调整后重试");
                    return;
                }
                viewModel.publish(circleId, publishFlag, getContentText(), contentEditText);
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter appears only past the limit and shows the overflow as a negative
                // number, e.g. 5003 characters show "-3".
                if (s.length() > 5000) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("" + (5000 - s.length()));
                } else {
                    countText.setVisibility(View.INVISIBLE);
                }
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        emojiLayout.bindEditTexts(contentEditText);
    }

    private void bindAddImageListener() {
        viewModel.setAddImageListener(this::hideEmojiPanelOnAddImage);
    }

    /**
     * Runs when the view model's add-image action fires, so the emoji panel does not stay open
     * over the picker flow.
     */
    private void hideEmojiPanelOnAddImage(View view) {
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
        }
    }

    private boolean showEmojiPanelOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                emojiPanel.getVisibility() == View.GONE) {
            emojiPanel.setVisibility(View.VISIBLE);
        }
        return false;
    }

    private boolean hideEmojiPanelOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * With unsaved content the view model shows an exit dialog; otherwise the screen closes
     * directly.
     */
    private void onTitleBackClick(View view) {
        if (viewModel.hasContent(this)) {
            viewModel.showExitDialog(this);
        } else {
            finish();
        }
    }

    private void recordEmojiHeight() {
        emojiHeight = emojiLayout.getHeight();
    }

    public String getContentText() {
        return contentEditText.getText().toString();
    }

    public void hidePanel() {
        emojiPanel.setVisibility(View.GONE);
    }

    /**
     * Refocuses the editor for every result, including cancelled ones. Code 18 carries a single
     * picked Uri. Code 291 uses the file the view model prepared for capture. Code 4660 is a
     * Matisse multi-selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        focusEditTextDelayed(contentEditText);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    if (data != null) {
                        Uri uri = data.getData();
                        String imagePath = UriUtils.getPath(mContext, uri);
                        viewModel.addSelectedPath(imagePath);
                    }
                    break;
                case 291:
                    File targetFile = viewModel.getCapturedFile();
                    // The view model must still hold the capture file here; a null file would
                    // throw.
                    viewModel.addCapturedFile(targetFile.getAbsolutePath(), this);
                    break;
                case 4660:
                    if (data != null) {
                        List<Item> pathsObjects = Matisse.obtainResult(data);
                        List<String> paths = Matisse.obtainPathResult(data);
                        boolean hasVideo = false;
                        // The selection counts as video as soon as any item's isVideo() returns true.
                        for (Item item : pathsObjects) {
                            if (item.isVideo()) {
                                hasVideo = true;
                                break;
                            }
                        }
                        // This is a provisional enable; updateSendButton at the end recomputes it
                        // with the full rules.
                        sureButton.setEnabled(paths.size() > 0 || getContentText().length() > 0);
                        viewModel.onMediaSelected(pathsObjects, paths, hasVideo);
                    }
                    break;
                default:
                    break;
            }
        }
        updateSendButton();
    }

    /**
     * After 500 ms focuses the editor, toggles the keyboard on and also shows the emoji panel.
     */
    private void focusEditTextDelayed(EditText edit) {
        edit.postDelayed(() -> {
            focusAndShowSoftInput(edit);
        }, 500);
    }

    private void focusAndShowSoftInput(EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        emojiPanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Added on every resume; onPause removes it, so listeners do not pile up across resumes.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    /**
     * Shared by onPause and onDestroy. The keyboard is hidden only if it was last seen visible.
     */
    private void hideKeyboardAndUnregister() {
        if (keyboardListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        if (keyboardVisible) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the view model not having been created.
        if (viewModel != null) {
            viewModel.release();
        }
        hideKeyboardAndUnregister();
        unregisterReceiver(captureReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();

        hideKeyboardAndUnregister();
    }

    /**
     * The emoji button hides the keyboard if it is showing and forces it up otherwise. Either way
     * it flips its selected state and makes the panel visible. The gallery and video buttons hand
     * their request codes to the view model.
     */
    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.iv_emoji) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboardVisible) {
                inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
            } else {
                inputMethodManager.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            emojiButton.setSelected(!emojiButton.isSelected());
            emojiPanel.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_gallery) {
            viewModel.requestPermissions(8738);
        } else if (v.getId() == R.id.iv_video) {
            viewModel.requestPermissions(273);
        }
    }

    /**
     * 255 is fully opaque; 76 leaves disabled icons at about 30 % opacity.
     */
    private void updateIconAlpha(ImageView imageView) {
        if (imageView.isEnabled()) {
            imageView.setImageAlpha(255);
        } else {
            imageView.setImageAlpha(76);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single denied permission marks the whole request as denied. An empty grantResults array
     * triggers neither the view-model callback nor the toast. Only request codes 8738 and 4369
     * reach the view model; any other code can only produce the denial toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isDenied = false;
        if (grantResults.length > 0) {
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_DENIED) {
                    isDenied = true;
                    break;
                }
            }

            if (requestCode == 8738) {
                if (!isDenied) {
                    viewModel.onGalleryPermissionGranted();
                }
            } else if (requestCode == 4369) {
                if (!isDenied) {
                    viewModel.onVideoPermissionGranted();
                }
            }
        }

        if (isDenied) {
            showToastMsgShort("未成功授权");
        }
    }

    /**
     * Acts only when the detected keyboard state differs from keyboardVisible, so repeated layouts
     * with no change are ignored. When the keyboard opens, the emoji layout is hidden, the panel
     * is attached and the layout is sized to the keyboard height. When it closes, the saved
     * emojiHeight is restored. In both cases the layout ends up visible at its new height.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            boolean isKeyboardShow = viewModel.isKeyboardShown(contentView);
            if (isKeyboardShow != keyboardVisible) {
                // The emoji button appears selected while the keyboard is hidden.
                emojiButton.setSelected(!isKeyboardShow);
                if (isKeyboardShow) {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    }
                    keyboardVisible = true;
                } else {
                    keyboardVisible = false;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
                if (isKeyboardShow) {
                    KeyboardUtil.attach(AnchorPublishActivity.this, emojiPanel);
                    //弹起键盘，记录键盘的高度
                    params.height = KeyboardUtil.getKeyboardHeight(AnchorPublishActivity.this);
                } else {
                    //关闭键盘
                    params.height = emojiHeight;

                }
                emojiLayout.setLayoutParams(params);
                emojiLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
