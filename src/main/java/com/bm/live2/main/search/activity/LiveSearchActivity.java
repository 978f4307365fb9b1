/*
 * Drives the search entry screen: it loads search history and hot searches through LiveSearchVM,
 * shows them as tappable lists, and opens LiveSearchResultActivity for a keyword that is either
 * typed and submitted or tapped in one of the lists. Both view-model results arrive through
 * LiveData observers registered in bindEvent. Each one ends in refreshPageState, which chooses
 * between content, the empty page and the error page from what the two adapters currently hold.
 * initData and the retry listener run the same loading sequence, and onActivityResult checks the
 * request code sent to the result screen to decide whether to close this screen too.
 */
package com.bm.live2.main.search.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.LiveSearchPopular;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.chat.MyEditTextLengthFilter;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.search.vm.LiveSearchVM;
import com.bm.live2.main.ui.adapter.LiveSearchHistoryAdapter;
import com.bm.live2.main.ui.adapter.LiveSearchHotAdapter;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 搜索界面
 */
public class LiveSearchActivity extends BaseRefreshActivity {

    /**
     * Found in initView and handed to the base class through getPlaceholderView, so it is null
     * until initView has run.
     */
    private PlaceholderView placeholderView;
    //------header------
    private EditText searchInput;
    private ImageView clearIcon;
    private TextView cancelView;
    private LinearLayout historyLayout;
    private LinearLayout clearHistoryLayout;
    private TextView hotSearchTitle;

    //跳转搜索结果界面的请求码
    private int requestCode = 10000;

    /**
     * Both adapters start with empty lists, so refreshPageState can test getData() for content
     * before any data has loaded.
     */
    private LiveSearchHistoryAdapter historyAdapter = new LiveSearchHistoryAdapter(new ArrayList<>());
    private LiveSearchHotAdapter hotAdapter = new LiveSearchHotAdapter(new ArrayList<>());

    /**
     * Set in initVM; initData, the retry listener, the click handlers and onActivityResult all
     * call it, so they need initVM to have run first.
     */
    private LiveSearchVM searchViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.p_a;
    }

    @Nullable
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initImmersionBar() {
        // In night mode the bar colours are fixed and light status-bar icons are forced; otherwise
        // the colours come from the base-class getters.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar
                    .with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(com.bm.live2.baselib.R.color.color_181920)
                    .init();
            return;
        }

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(getStatusBarDarkFont())
                .init();
    }

    @Override
    public void initVM() {
        searchViewModel = getViewModel(LiveSearchVM.class);
    }

    @Override
    protected void initView() {
        // Sizes the spacer view to the status bar height so the header starts below the
        // transparent status bar.
        View statusView = findView(R.id.statusView);
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = height;
        statusView.setLayoutParams(lp);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        searchInput = (EditText) findView(R.id.etInput);
        clearIcon = (ImageView) findView(R.id.ivDelete);
        cancelView = (TextView) findView(R.id.tvCancel);
        historyLayout = (LinearLayout) findView(R.id.llHistory);
        clearHistoryLayout = (LinearLayout) findView(R.id.llClearHistory);
        hotSearchTitle = (TextView) findView(R.id.tvHotSearch);

        RecyclerView rvHistory = (RecyclerView) findView(R.id.rvHistory);
        RecyclerView rvHot = (RecyclerView) findView(R.id.rvHot);

        // History entries wrap across lines with the flexbox manager, while hot searches are laid
        // out in two columns.
        rvHistory.setLayoutManager(new FlexboxLayoutManager(mContext));
        rvHistory.setAdapter(historyAdapter);

        rvHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHot.setAdapter(hotAdapter);

    }

    /**
     * Shows the loading page and starts both requests. Each reply later passes through its
     * observer into refreshPageState, so the first reply that leaves content in either adapter
     * hides the loading page.
     */
    @Override
    protected void initData() {
        //刷新页面状态
        showPageLoading();

        //获取历史记录
        searchViewModel.getHistory();

        //获取热搜
        searchViewModel.getHot();
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The retry button repeats the initData sequence, the watcher keeps the clear icon in step
     * with the input, and both LiveData streams are observed with this activity as the lifecycle
     * owner.
     */
    @Override
    protected void bindEvent() {
        //错误页面-点击重试的监听事件
        placeholderView.setPageErrorRetryListener(view -> {
            //刷新页面状态
            showPageLoading();

            //获取历史记录
            searchViewModel.getHistory();

            //获取热搜
            searchViewModel.getHot();
        });

        searchInput.requestFocus();

        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable edit) {
                super.afterTextChanged(edit);
                // Reads the field's current text rather than the edit argument; empty text hides
                // the clear icon and any other text shows it.
                clearIcon.setVisibility(
                        TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE
                );
            }
        });

        searchInput.setOnEditorActionListener(this::onSearchAction);
        // Replaces any existing input filters with the length filter at a limit of 10.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        // Setting empty text fires the watcher above, which then hides the clear icon.
        clearIcon.setOnClickListener(v -> {
            //输入框的文字清空
            searchInput.setText("");
        });

        cancelView.setOnClickListener(this::onCancelClick);
        clearHistoryLayout.setOnClickListener(this::onClearHistoryClick);
        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);

        searchViewModel.historyData.observe(this, this::onHistoryLoaded);

        searchViewModel.hotData.observe(this, this::onHotLoaded);
    }

    /**
     * Only the keyboard search action is handled and consumed; any other action returns false so
     * the default handling runs. The text is trimmed first, so input made only of spaces becomes
     * empty and search ignores it.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索时，开始搜索
            try {
                String search = searchInput.getText().toString().trim();
                search(search);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Closes the screen without setting a result.
     */
    private void onCancelClick(View v) {
        finish();
    }

    private void onClearHistoryClick(View v) {
        //清空历史记录
        searchViewModel.clearHistory();
    }

    /**
     * position indexes the adapter's data list; an out-of-range index or a null entry throws, is
     * caught and printed, and the tap then does nothing.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View v, int position) {
        //点击历史内容
        try {
            String add = historyAdapter.getData().get(position).getContent();
            search(add);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onHotItemClick(BaseQuickAdapter adapter, View v, int position) {
        //点击热门内容
        try {
            String add = hotAdapter.getData().get(position).getContent();
            search(add);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A successful non-null list replaces the history even when it is empty, while a failed or
     * null result keeps the old list. An empty error message is passed on, so when neither list
     * has content and the network is down, the error page is shown with no text.
     */
    private void onHistoryLoaded(LiveDataResult result) {
        if (result != null) {
            if (result.isSuccessed()) {
                //成功
                List<LiveSearchPopular> data = (List<LiveSearchPopular>) result.getData();
                if (data != null) {
                    //历史
                    historyAdapter.setNewData(data);
                }
            }
        }
        //刷新页面状态
        refreshPageState("");
    }

    /**
     * Unlike history, hot searches are only replaced by a non-empty list, so an empty reply keeps
     * whatever was shown before.
     */
    private void onHotLoaded(LiveDataResult result) {
        if (result != null) {
            if (result.isSuccessed()) {
                //成功
                List<LiveSearchPopular> data = (List<LiveSearchPopular>) result.getData();
                if (data != null && !data.isEmpty()) {
                    //热门
                    hotAdapter.setNewData(data);
                }
            }
        }
        //刷新页面状态
        String errorMsg = result != null ? result.getErrorMsg() : "";
        // When the result is null or carries no error text, a fixed network-error message is used
        // instead.
        refreshPageState(TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }

    /**
     * Shows the history block and the hot title only when their adapters hold items. If either one
     * has items the loading page is hidden; with neither, the empty page appears while the network
     * is available and the error page with errorMsg appears otherwise. For example, two history
     * items and no hot items show only the history block and hide the loading page.
     */
    public void refreshPageState(String errorMsg) {
        //是否有历史记录
        boolean hasHistory = historyAdapter.getData() != null
                && !historyAdapter.getData().isEmpty();
        //是否有热搜信息
        boolean hasHot = hotAdapter.getData() != null
                && !hotAdapter.getData().isEmpty();

        //变更搜索布局的展示效果
        historyLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        hotSearchTitle.setVisibility(hasHot ? View.VISIBLE : View.GONE);

        //刷新页面状态
        if (hasHistory || hasHot) {
            hidePageLoading();
        } else {
            //网络是否可用
            if(NetWorkUtils.isNetworkAvailable(AppContext.getContext())){
                //无搜索历史，无热搜
                showPageEmpty("");
            }else{
                showPageError(errorMsg);
            }
        }
    }

    /**
     * Null or empty keywords are ignored. The result screen is opened for a result with this
     * activity's request code of 10000, which onActivityResult compares when it returns.
     */
    private void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            //跳转至搜索结果界面
            LiveSearchResultActivity.start(this, keyword, requestCode);
        }
    }

    /**
     * Only a Fragment owner launches the screen, using its host activity as the context; a null
     * owner or any other kind of owner does nothing.
     */
    public static void start(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            fragment.startActivity(new Intent(fragment.getActivity(), LiveSearchActivity.class));
        }
    }

    /**
     * A matching request code with RESULT_OK, which the result screen sets when its cancel button
     * is pressed, closes this screen as well. Any other return, such as the result screen
     * finishing after its input was emptied, clears the input here and requests the history again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收回调  并清空EditText中文字
        if (this.requestCode == requestCode && RESULT_OK == resultCode) {
            finish();
        } else {
            searchInput.setText("");
            //刷新历史记录
            searchViewModel.getHistory();
        }
    }
}
