/*
 * Runs a search screen with one input that switches two fragments in a shared container. A search
 * from the keyboard or the search icon posts a HotSearch on the "KEY_MATCH_SEARCH_EVENT" bus. The
 * activity observes that same event: it writes the name into the input and switches to the result
 * fragment. Clearing the input switches back to the history fragment. Anything else that posts on
 * the bus, such as a tapped history entry in the fragment, reaches the input the same way.
 * bindEvent needs the views that initView finds, so initView has to run first.
 */
package com.bm.live2.score.ui.home.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.chat.MyEditTextLengthFilter;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.score.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * description： 热门搜索
 */

public class HotSearchActivity extends BaseRefreshActivity {
    private ImageView clearButton;
    private ImageView searchButton;
    private EditText searchInput;
    private TextView cancelView;

    @Override
    protected void bindEvent() {

        searchInput.requestFocus();
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // The clear icon shows only for non-empty text. Emptying the input, by typing or
                // with the clear icon, returns to the history fragment; text set from a bus event
                // is non-empty, so it never switches back.
                clearButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(searchInput.getText()))
                    switchFragment(FragmentTag1);
            }
        });

        //点击搜索
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed with true; other actions
            // return false and keep their default handling. A query that is blank after trim, such
            // as "   ", shows a toast instead of being posted.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = searchInput.getText().toString();
                if (!TextUtils.isEmpty(search) && !TextUtils.isEmpty(search.trim()))
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(search));
                else
                    showToastMsgLong("搜索内容不能为空");
                return true;
            }
            return false;
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as the keyboard action, so both entry points post the same event.
                String search = searchInput.getText().toString();
                if (!TextUtils.isEmpty(search) && !TextUtils.isEmpty(search.trim()))
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(search));
                else
                    showToastMsgLong("搜索内容不能为空");
            }
        });

        //限制输入长度
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});

        //清空输入框
        clearButton.setOnClickListener(v -> searchInput.setText(""));

        //取消
        cancelView.setOnClickListener(this::onCancelClick);

        // The observer is bound to the activity's lifecycle. Because the activity posts searches
        // itself, every search comes back here. setText then runs the text watcher with non-empty
        // text, the cursor moves to the end, and the result fragment is shown.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch search) {
                if (search == null || TextUtils.isEmpty(search.getName()))
                    return;

                //直接设置搜索内容
                if (searchInput != null) {
                    searchInput.setText(search.getName());
                    searchInput.setSelection(searchInput.getText().length());
                    switchFragment(FragmentTag2);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_88;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses light status icons and a fixed navigation colour; otherwise both values
        // come from the base-class getters.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(com.bm.live2.baselib.R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    protected void initView() {

        /*状态栏*/
        View statusView = findView(R.id.statusView);
        // statusView is sized to the status bar height, so the content lays out below the
        // transparent status bar that initImmersionBar sets.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        searchInput = findView(R.id.etInput);
        searchInput.setHint(getString(R.string.h_06));
        clearButton = findView(R.id.ivDelete);
        cancelView = findView(R.id.tvCancel);
        searchButton = findView(R.id.ivSearch);

        //默认显示输入搜索记录
        switchFragment(FragmentTag1);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
    }

    private void onCancelClick(View v) {
        finish();
    }


    /**
     * The tags let switchFragment find an existing instance in the fragment manager and reuse it
     * instead of adding a second one.
     */
    private static final String FragmentTag1 = "TAG_01";//搜索历史，热门搜索
    private static final String FragmentTag2 = "TAG_02";//结果

    //切换fragment
    private void switchFragment(String tag) {
        if (TextUtils.isEmpty(tag))
            return;

        FragmentManager manager = getSupportFragmentManager();

        //创建
        Fragment fragment = manager.findFragmentByTag(tag);
        // Only the first switch to a tag creates its fragment. An unknown tag creates none, so
        // every fragment ends up hidden and nothing is shown.
        if (fragment == null) {
            if (FragmentTag1.equals(tag))
                fragment = HotSearchHistoryFragment.newInstance();
            else if (FragmentTag2.equals(tag))
                fragment = HotSearchResultFragment.newInstance();

            if (fragment != null)
                manager.beginTransaction().add(R.id.layout_container, fragment, tag).commitAllowingStateLoss();
        }

        //隐藏所有
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment frag : fragments) {
                if (frag != null) {
                    // Each change is its own commitAllowingStateLoss, and commits run in the order
                    // they were made. The add therefore applies before the hides and the final
                    // show, even though getFragments may not list the new fragment yet.
                    manager.beginTransaction().hide(frag).commitAllowingStateLoss();
                }
            }
        }

        //显示装载的
        if (fragment != null) {
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

}
