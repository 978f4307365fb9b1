/*
 * Collects a feedback report: the user picks one or more problem categories loaded from the
 * server, types a description, and can attach up to five album photos. The send button stays
 * enabled only while there is text and at least one category. On send, each photo that has a path
 * is uploaded, and the returned URLs gather in photoUrls. The report is posted only when every
 * upload succeeds, or at once when there are no photos. A successful post resets the form to a
 * single empty add tile, no selection and blank text.
 */
package com.bm.live2.user.widget;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.SizeFilterWithTextAndLetter;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.glide.utils.ImageUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.RecyclerViewLayoutManagerUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.base.KeyboardChangeListener;
import com.bm.live2.user.data.CatalogListBean;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.user.data.ReportPhotoBean;
import com.bm.live2.user.data.SendReportBean;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.account.adapter.ReportPhotoAdapter;
import com.bm.live2.user.ui.report.ReportTypeAdapter;
import com.bm.live2.wrap.AlbumVideoCall;
import com.bm.live2.wrap.AlbumVideoWrap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the keyboard listener so the scroll padding can be reset when the keyboard
 * hides.
 */
public class ReportFragment extends BaseRefreshFragment implements KeyboardChangeListener.KeyboardListener {
    //滚动容器
    private ScrollView scrollView;

    //根布局
    private LinearLayout containerLayout;

    //占位符
    private PlaceholderView placeholderView;

    //问题类目列表
    private RecyclerView reportTypeRecycler;

    //发送
    private Button sendButton;

    //反馈图片列表
    private RecyclerView reportPhotoRecycler;

    //反馈详情
    private EditText contentEdit;
    private TextView contentLabel;

    //反馈详情容器
    private RelativeLayout contentLayout;

    //问题类型
    private TextView reportTypeText;

    //键盘监听
    private KeyboardChangeListener keyboardListener;

    //数据接口
    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * Hint overlay over the empty description box; the text watcher hides it as soon as the box
     * has any text.
     */
    private ViewGroup hintLayout;

    //图片集合
    private List<ReportPhotoBean> photoList = new ArrayList<>();
    /**
     * URLs returned by photo uploads, cleared before each upload round and sent with the report.
     */
    private List<String> photoUrls = new ArrayList<>();

    //反馈类型适配器
    private ReportTypeAdapter reportTypeAdapter = new ReportTypeAdapter();
    private ReportPhotoAdapter reportPhotoAdapter = new ReportPhotoAdapter();

    private boolean submitting = false;
    /**
     * Ids of the toggled-on categories; both checkInput and updateSubmitButton require this to be
     * non-empty.
     */
    private List<Long> selectedCatalogIds = new ArrayList<>();


    /**
     * Counters for one upload round, reset in uploadPhotos, after a round finishes and in
     * resetForm; errorMessage holds the latest failure text.
     */
    private int completedCount = 0;//完成数量
    private int successCount = 0;//成功数量
    private String errorMessage = "";

    private int keyboardHeight = 0;

    private Handler handler = new Handler();
    /**
     * Picker items from the last selection, handed back to the photo adapter on each list update.
     */
    private List<Item> selectedItems = new ArrayList<>();

    @Override
    protected void bindEvent() {
        // Limits what can be typed into the description; checkInput separately rejects more than
        // 400 characters.
        contentEdit.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
        // Retrying after a failed category load shows the loading state and requests the
        // categories again.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeholderView.showLoading();
                loadCatalog();
            }
        });
        sendButton.setOnClickListener(this);
        //添加键盘监听
        keyboardListener = KeyboardChangeListener.create(getActivity());
        keyboardListener.setKeyboardListener(this);

        // While a finger is down on the description box, the parent is told not to intercept
        // touches, so the box can scroll its own text inside the ScrollView. UP or CANCEL hands
        // control back, and returning false lets the EditText still handle the event.
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });


    }

    @Override
    public int getLayoutId() {
        return com.bm.live2.user.R.layout.h_la;
    }

    @Override
    protected void initData() {

        // Categories load asynchronously, while the photo grid is set up at once with only the add
        // tile.
        loadCatalog();
        setupPhotoList();

    }


    @Override
    protected void initView() {

        scrollView = findViewById(R.id.svLayout);
        containerLayout = findViewById(R.id.containerLayout);
        placeholderView = findViewById(R.id.matchPlaceholder);
        reportTypeRecycler = findViewById(R.id.rvReportType);
        sendButton = findViewById(R.id.btSendReport);
        reportPhotoRecycler = findViewById(R.id.rvReportPhoto);
        contentEdit = findViewById(R.id.etReportContent);
        contentLabel = findViewById(R.id.tvReportContent);
        contentLayout = findViewById(R.id.rlReportContent);
        reportTypeText = findViewById(R.id.tvReportType);
        hintLayout = findViewById(R.id.layout_hint);
        contentEdit.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});

        // Keeps the hint and the send button in step with the text on every change.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = contentEdit.getText();
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    hintLayout.setVisibility(View.GONE);
                } else {
                    hintLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();

            }
        });
    }

    /**
     * Unlike checkInput this does not trim, so whitespace-only text still enables the button and
     * is only rejected on click.
     */
    public void updateSubmitButton() {
        if ((!TextUtils.isEmpty(contentEdit.getText().toString()) && selectedCatalogIds.size() != 0)) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardListener.destroy();

    }

    @Override
    protected void processClick(View v) {
        // checkInput shows its own toast when it fails; passing true routes the send through the
        // photo upload path.
        if (v.getId() == R.id.btSendReport) {
            if (!checkInput()) {
                return;
            }
            submitReport(true);
        }
    }


    /**
     * With hasimg true, photos are uploaded first if any tile has a path; with only the add tile,
     * or no tile with a path, the report is posted directly. hasimg false is used after all
     * uploads succeed and posts at once with the collected URLs. The loading dialog is shown
     * before either path.
     */
    private void submitReport(boolean hasimg) {
        showDialogLoading("提交中…");
        if (hasimg) {
            if (photoList.size() < 2) {
                sendReport();//只有一个+号，直接上传反馈数据
            } else {
                // Old URLs are dropped so a repeated send does not post URLs from an earlier
                // round.
                getPhotoUrls().clear();//多张图片，先上传 图片
                List<File> photoFiles = new ArrayList<>();
                for (ReportPhotoBean photoBean : photoList) {
                    // The trailing add tile has an empty path and is skipped here.
                    if (!TextUtils.isEmpty(photoBean.getReportPhotoPaths())) {
                        File photoFile = new File(photoBean.getReportPhotoPaths());
                        photoFiles.add(photoFile);
                    }
                }
                //有效图片大于0再上传到服务器，否则直接提交
                if (photoFiles.size() > 0) {
                    uploadPhotos(photoFiles);
                } else {
                    sendReport();
                }
            }
        } else {
            sendReport();//直接上传反馈数据
        }
    }

    /**
     * Checks in this order: a category is selected, the text is not blank, and the text is at most
     * 400 characters. The first failure shows its toast and returns false. For example, 401
     * characters with one category gives the too-long message.
     */
    private boolean checkInput() {
        if (selectedCatalogIds.size() == 0) {
            showToastMsgShort("请选择问题类型");
            return false;
        }
        if (contentEdit != null && contentEdit.getText() != null && !TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            if (contentEdit != null && contentEdit.getText().length() > 400) {
                showToastMsgShort("反馈内容过长");
                return false;
            }
        } else {
            showToastMsgShort("请填写反馈内容");
            return false;
        }
        return true;
    }


    /**
     * Restores the starting state after a successful post: no URLs, only the add tile, no
     * categories and empty text, which also brings back the hint through the watcher. Category
     * selection is cleared only when categories were loaded.
     */
    private void resetForm() {
        if (photoUrls != null) {
            photoUrls.clear();
        }
        if (photoList != null) {
            photoList.clear();
            photoList.add(new ReportPhotoBean("", null, false));
            reportPhotoAdapter.setPhotoData(photoList, selectedItems);
        }
        if (reportTypeAdapter.getData() != null && reportTypeAdapter.getData().size() > 0) {
            reportTypeAdapter.clearSelection();
            selectedCatalogIds.clear();
            updateSubmitButton();
        }

        contentEdit.setText("");

        completedCount = 0;
        errorMessage = "";
        successCount = 0;
    }


    /**
     * Called once per upload callback. When the number of finished uploads reaches totalCount, the
     * report is posted only if all of them succeeded; otherwise the last failure message is shown.
     * For example, three files with two successes and one failure give completedCount 3 and
     * successCount 2, so nothing is posted and a toast appears. The counters are reset for the
     * next round either way.
     */
    private void onUploadFinished(int totalCount, boolean success) {
        completedCount++;
        if (success) {
            successCount++;
        }
        if (completedCount >= totalCount) {//全部完成
            if (successCount >= totalCount) {
                submitReport(false);//图片上传成功才能提交
            } else {
                ToastUtils.showToast(errorMessage);//所有图片上传完毕
            }
            hideDialogLoading();
            completedCount = 0;
            errorMessage = "";
            successCount = 0;
        }
    }


    /**
     * Shows the loading state and fetches the categories; the callback is tied to this fragment's
     * lifecycle.
     */
    private void loadCatalog() {
        placeholderView.showLoading();
        httpApi.getCatalogList(new LifecycleCallback<CatalogListBean>(this) {
            @Override
            public void onSuccess(CatalogListBean catalogListBean) {
                hideDialogLoading();
                showCatalogList(catalogListBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showCatalogError(code, msg);
            }

        });
    }

    /**
     * The two listed codes show an empty page with no text; any other code shows the server
     * message as an error.
     */
    private void showCatalogError(int code, String msg) {
        if (code == 200 || code == 100200) {
            placeholderView.showEmpty("");
        } else {
            placeholderView.showError(msg);
        }
    }

    /**
     * A null or empty record list is shown as an error page. Otherwise the form is revealed and
     * the categories fill a three-column grid.
     */
    protected void showCatalogList(final CatalogListBean catalogList) {
        try {
            if (catalogList == null || catalogList.getRecords() == null || catalogList.getRecords().size() == 0) {
                placeholderView.showError("数据请求异常");
                return;
            }
            containerLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            reportTypeRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(), 3));
            reportTypeRecycler.setAdapter(reportTypeAdapter);

            reportTypeAdapter.addData(catalogList.getRecords());
            // Tapping a category flips the status flag on the record itself and adds or removes
            // its id, so selection state is kept in both the records and selectedCatalogIds.
            reportTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CatalogListBean.CatalogListItemBean itemBean = catalogList.getRecords().get(position);
                    itemBean.setStatus(!itemBean.isStatus());

                    if (itemBean.isStatus()) {
                        selectedCatalogIds.add(itemBean.getId());
                    } else {
                        selectedCatalogIds.remove(itemBean.getId());
                    }
                    reportTypeAdapter.notifyItemChanged(position);

                    updateSubmitButton();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the keyboard-hidden case does anything, resetting the padding to zero; height is not
     * used.
     */
    private void updatePadding(boolean keyboard, int height) {
        if (!keyboard) {
            scrollView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onKeyboardChanged(boolean keyboard, int height) {
        updatePadding(keyboard, height);
    }


    /**
     * The grid starts with just the add tile, and taps are ignored without permission to read
     * storage.
     */
    private void setupPhotoList() {

        reportPhotoRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(), 3));
        reportPhotoRecycler.setAdapter(reportPhotoAdapter);

        photoList.add(new ReportPhotoBean("", null, false));
        reportPhotoAdapter.setPhotoData(photoList, selectedItems);

        reportPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!ImageUtils.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showToastMsgShort("请检测权限");
                    return;
                }
                // Only the last tile opens the picker, and only while there are fewer than six
                // entries: at most five photos plus the add tile. The picker itself is limited to
                // five.
                if (position == photoList.size() - 1) {//最后一个+
                    if (photoList.size() < 6) {
                        AlbumVideoWrap.openImagePicker(getActivity(), 5, new AlbumVideoCall() {
                            @Override
                            public void onMediaSelected(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items) {
                                onPhotosSelected(paths, uris, items);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Replaces the whole list with the new selection rather than appending, then adds the add tile
     * back at the end. paths and uris are read by the same index, so they are expected to be the
     * same length. For example, two picks give a list of three entries.
     */
    private void onPhotosSelected(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items) {
        selectedItems = items;
        photoList.clear();
        for (int x = 0; x < uris.size(); x++) {
            photoList.add(new ReportPhotoBean(paths.get(x), uris.get(x), false));
        }
        photoList.add(new ReportPhotoBean("", null, false));
        reportPhotoAdapter.setPhotoData(photoList, selectedItems);
    }


    private List<String> getPhotoUrls() {
        return photoUrls;
    }

    /*
     * 发送反馈
     * */
    private void sendReport() {
        // Sends the user id, the selected category ids, the trimmed text and the current URL list;
        // with no uploads the URL list is empty.
        SendReportBean sendReportBean = new SendReportBean(LoginManager.getUid2(), selectedCatalogIds, contentEdit.getText().toString().trim(), getPhotoUrls());
        postReport(sendReportBean);
    }

    /**
     * On failure the server message is shown, or a default string when it is empty; on success a
     * message is shown and the form is reset.
     */
    private void postReport(SendReportBean sendReportBean) {
        httpApi.sendReportDetails(sendReportBean, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(final int code, final String msg) {
                hideDialogLoading();
                if (TextUtils.isEmpty(msg)) {
                    showToastMsgShort(getString(R.string.h_re));
                } else {
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String o) {
                hideDialogLoading();
                showToastMsgShort(getString(R.string.h_ra));
                resetForm();
            }

        });
    }


    /**
     * Starts one upload per file without waiting for the others, so URLs are added in the order
     * the callbacks arrive. count is captured once so every callback compares against the same
     * total.
     */
    void uploadPhotos(List<File> photoFiles) {
        completedCount = 0;
        errorMessage = "";
        successCount = 0;
        final int count = photoFiles.size();

        for (File file : photoFiles) {
            httpApi.uploadFile(file, "image", new LifecycleCallback<FileDataBean>(this) {
                @Override
                public void onSuccess(FileDataBean resp) {
                    getPhotoUrls().add(resp.getImgUrl());
                    onUploadFinished(count, true);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // A blank server message is replaced with a generic one before the failure is
                    // counted.
                    errorMessage = TextUtils.isEmpty(msg) ? "请求服务失败" : msg;
                    onUploadFinished(count, false);
                    showToastMsgShort(errorMessage);
                }
            });
        }

    }
}
