/*
 * Runs a match search screen that swaps two child fragments in one container: TAG_01 (a
 * MatchSearchHistoryFragment) while the input is empty, and TAG_02 (a MatchSearchFragment) once a
 * query is set. initView must run before bindEvent, because bindEvent uses the views that initView
 * looks up. A search is never shown directly: onEditorAction posts the query as a HotSearch on
 * "KEY_MATCH_SEARCH_EVENT", and the observer that bindEvent registers on that same key fills the
 * input and switches to TAG_02. Any poster on that key therefore drives the screen the same way.
 */
package com.bm.live2.score.ui.match.score.activity;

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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.chat.MyEditTextLengthFilter;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.fragment.MatchSearchFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchSearchHistoryFragment;
import com.bm.live2.skin.SkinUpdateManager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Route(path = "/SCORE/MatchSearchActivity")
public class MatchSearchActivity extends BaseRefreshActivity {
    private EditText searchInput;
    private ImageView deleteButton;
    private TextView cancelButton;


    @Override
    protected void initView() {
        // Sizes the statusView spacer to the status bar height so the content below it starts
        // under the bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        searchInput = findView(R.id.etInput);
        searchInput.setHint("输入国家、地区或赛事名称");
        deleteButton = findView(R.id.ivDelete);
        cancelButton = findView(R.id.tvCancel);
        // The TAG_01 fragment is shown first, before any text is entered.
        showTabFragment("TAG_01");
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_88;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        searchInput.requestFocus();
        // Runs after every edit, including the setText calls from the delete button and from the
        // event observer. The delete button is visible only while there is text, and emptying the
        // field returns to TAG_01. Non-empty text never switches to TAG_02 here; only the event
        // observer does that.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                deleteButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(searchInput.getText())) {
                    showTabFragment("TAG_01");
                }
            }
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        // setFilters replaces any filters already on the EditText, so MyEditTextLengthFilter with
        // a limit of 12 is the only one left.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});

        deleteButton.setOnClickListener(v->{
            searchInput.setText("");
        });
        cancelButton.setOnClickListener(this::onCancelClick);

        // Ties the observer to this activity's lifecycle. Events with a null or empty name are
        // ignored; otherwise the text is set, the cursor moves to its end and TAG_02 is shown.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName()) && searchInput != null) {
                    searchInput.setText(hotSearch.getName());
                    searchInput.setSelection(searchInput.getText().length());
                    showTabFragment("TAG_02");
                }
            }
        });

    }

    /**
     * Handles only the keyboard's search action and returns true for it so the event is consumed;
     * every other action returns false. Whitespace-only input such as "  " trims to empty and
     * shows a toast, while non-blank input is posted untrimmed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = searchInput.getText().toString();
            if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                showToastMsgLong("搜索内容不能为空");
            } else {
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(input));
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View v) {
        finish();
    }


    /**
     * Creates the fragment for a tag only on the first call and adds it to layout_container under
     * that tag, so later calls find it instead of adding a duplicate. Unknown tags create nothing,
     * which leaves every fragment hidden. Each step is its own transaction allowing state loss;
     * they run in commit order, so the final show lands after all the hides.
     */
    private void showTabFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment targetFragment = supportFragmentManager.findFragmentByTag(tag);

        if (targetFragment == null) {
            if ("TAG_01".equals(tag)) {
                targetFragment = MatchSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(tag)) {
                targetFragment = MatchSearchFragment.newInstance();
            }
            if (targetFragment != null) {
                supportFragmentManager.beginTransaction().add(R.id.layout_container, targetFragment, tag).commitAllowingStateLoss();
            }
        }

        // Hide every fragment, then show the target one
        List<Fragment> fragments = supportFragmentManager.getFragments();
        // Commits run later, so a fragment added just above is not yet in this list; it is still
        // shown by the show transaction that follows.
        if (fragments != null) {
            for (Fragment modelFragment : fragments) {
                if (modelFragment != null) {
                    supportFragmentManager.beginTransaction().hide(modelFragment).commitAllowingStateLoss();
                }
            }
        }
        if (targetFragment != null) {
            supportFragmentManager.beginTransaction().show(targetFragment).commitAllowingStateLoss();
        }

    }


    @Override
    protected void initImmersionBar() {
        // Night mode uses a fixed navigation bar color and light status bar icons. The day branch
        // takes both values from the base class's getNavigationBarColor and getStatusBarDarkFont.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarColor(com.bm.live2.baselib.R.color.color_181920).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(getStatusBarDarkFont()).init();
        }

    }

}
