/*
 * Shows the results of one search as tabbed pages: the keyword arrives as the "search" extra, each
 * tab's fragment is created with it, and a ViewPager paired with a SlidingTabLayout switches
 * between them. A new search submitted from the keyboard is pushed into the existing fragments by
 * dispatchKeyword instead of reopening the screen. Emptying the input or tapping the clear icon
 * closes the screen without a result. The cancel button closes it with RESULT_OK, which lets the
 * calling screen close itself as well.
 */
package com.bm.live2.main.search.activity;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.chat.MyEditTextLengthFilter;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.main.R;
import com.bm.live2.main.search.fragment.LiveSearchResultAnchorFragment;
import com.bm.live2.main.search.fragment.LiveSearchResultComplexFragment;
import com.bm.live2.main.search.fragment.LiveSearchResultLiveFragment;
import com.bm.live2.main.search.fragment.LiveSearchResultMatchFragment;
import com.bm.live2.main.search.fragment.LiveSearchResultNewsFragment;
import com.bm.live2.main.search.fragment.LiveSearchResultPostFragment;
import com.bm.live2.main.search.fragment.LiveSearchResultTeamFragment;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 搜索结果界面
 */
public class LiveSearchResultActivity extends BaseRefreshActivity {

    private EditText searchInput;
    private ImageView clearIcon;
    private TextView cancelView;

    /**
     * Read from the "search" extra in getIntentData and passed to every tab fragment in initView;
     * it stays null when the intent is missing or lacks the extra.
     */
    private String keyword;
    private SlidingTabLayout tabLayout;

    /**
     * titles and fragments are filled in parallel, so index i of one matches index i of the other;
     * selectTab relies on this to turn a title into a tab position.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.p_e;
    }

    @Override
    protected void initImmersionBar() {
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
    protected void initView() {
        // Sizes the spacer view to the status bar height so the header sits below the transparent
        // status bar.
        View statusView = findView(R.id.statusView);
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = height;
        statusView.setLayoutParams(lp);

        searchInput = (EditText) findView(R.id.etInput);
        clearIcon = (ImageView) findView(R.id.ivDelete);
        cancelView = (TextView) findView(R.id.tvCancel);

        //添加标签
        tabLayout = (SlidingTabLayout) findView(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findView(R.id.viewPager);

        {
            // Four tabs are built, each fragment created with the same keyword; this order is both
            // the page order and the order that selectTab searches.
            titles.add("综合");
            fragments.add(LiveSearchResultComplexFragment.newInstance(keyword));

            titles.add("主播");
            fragments.add(LiveSearchResultAnchorFragment.newInstance(keyword));

            titles.add("直播");
            fragments.add(LiveSearchResultLiveFragment.newInstance(keyword));

            titles.add("球队");
            fragments.add(LiveSearchResultTeamFragment.newInstance(keyword));
        }

        viewPager.setAdapter(new BaseFragmentStateAdapter(
               getSupportFragmentManager(), fragments
        ));
        // With four fragments the limit is 3, which keeps every page alive once it has been
        // created instead of rebuilding it on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        //标签平分屏幕宽度
        float itemWidth = DisplayUtil.getScreenWidth(getContext()) * 1f / titles.size();
        // The screen width is split equally among the titles; with four titles, a screen 1080 wide
        // gives 270 per tab.
        tabLayout.setTabWidth(itemWidth);
        tabLayout.setViewPager(viewPager, titles);
        VibratorManager.INSTANCE.hookViews(tabLayout);

        // A null or empty keyword leaves the input blank. Otherwise the text is filled in with the
        // cursor placed at its end, and the clear icon is shown because the field now has text.
        if (!TextUtils.isEmpty(keyword)) {
            //内容设置
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());

            //刷新删除按钮的展示效果
            clearIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Any edit that leaves the field empty, including deleting the last character, closes the
        // screen without a result.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable edit) {
                super.afterTextChanged(edit);
                //输入框的文字是否为空
                boolean isEmpty = TextUtils.isEmpty(searchInput.getText());
                //刷新删除按钮的展示效果
                clearIcon.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

                if (isEmpty) {
                    //结束搜索
                    finish();
                }
            }
        });
        searchInput.setOnEditorActionListener(this::onSearchAction);
        // Replaces any existing input filters with the length filter at a limit of 10.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});

        // Closes without setting a result, so the calling search screen treats this return as a
        // non-cancel case.
        clearIcon.setOnClickListener(v -> {
            //输入框的文字清空
            searchInput.setText("");

            //结束界面
            finish();
        });

        cancelView.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra leaves keyword null, which initView treats as empty.
        keyword = intent.getStringExtra("search");
    }

    /**
     * Only the keyboard search action is handled and consumed; the trimmed text is sent to the
     * existing fragments, and any other action returns false for the default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索时，开始搜索
            String search = searchInput.getText().toString().trim();
            dispatchKeyword(search);
            return true;
        }
        return false;
    }

    /**
     * Walks every fragment and calls the method that matches its type; fragments of any other type
     * are left unchanged. Any exception thrown by a fragment is caught and printed, and the
     * fragments after it in the list are skipped.
     */
    private void dispatchKeyword(String keyword) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof LiveSearchResultComplexFragment) {
                        ((LiveSearchResultComplexFragment) fragment).search(keyword);
                    } else if (fragment instanceof LiveSearchResultAnchorFragment) {
                        ((LiveSearchResultAnchorFragment) fragment).setSearchKeyword(keyword);
                    } else if (fragment instanceof LiveSearchResultLiveFragment) {
                        ((LiveSearchResultLiveFragment) fragment).setSearchKeyword(keyword);
                    } else if (fragment instanceof LiveSearchResultMatchFragment) {
                        ((LiveSearchResultMatchFragment) fragment).setSearchKeyword(keyword);
                    } else if (fragment instanceof LiveSearchResultNewsFragment) {
                        ((LiveSearchResultNewsFragment) fragment).setSearchKeyword(keyword);
                    } else if (fragment instanceof LiveSearchResultPostFragment) {
                        ((LiveSearchResultPostFragment) fragment).searchKeyword(keyword);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RESULT_OK tells the calling search screen, through its onActivityResult, to finish as well.
     */
    private void onCancelClick(View v) {
        //设置回调
        setResult(RESULT_OK);

        //结束界面
        finish();
    }

    /**
     * Only an Activity owner launches the screen, and it does so for a result so the caller's
     * onActivityResult receives the request code; a null owner or any other kind of owner does
     * nothing.
     */
    public static void start(LifecycleOwner owner, String keyword, int requestCode) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, LiveSearchResultActivity.class);
            intent.putExtra("search", keyword);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Looks up the tab whose title equals tag and selects it; for example, the second title added
     * in initView gives position 1.
     */
    public void selectTab(String tag) {
        int position = 0;
        try {
            position = titles.indexOf(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabLayout.setCurrentTab(position);

    }
}
