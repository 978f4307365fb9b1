/*
 * Runs a nickname search screen: an input box sits above a container that switches between a
 * history fragment (TAG_01) and a result fragment (TAG_02) through showFragmentByTag. Pressing the
 * keyboard's search action posts the nickname on KEY_MATERIAL_SPECIAL_SEARCH_EVENT. This activity
 * also observes that key, copies the nickname back into the input and shows the result fragment.
 * Emptying the input shows history and posts an unsuccessful LiveDataResult on the result key, and
 * a successful result on that key also brings back history. initView assigns the view fields, so
 * it must run before bindEvent uses them.
 */
package com.bm.live2.material.view.ui.activity;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.chat.MyEditTextLengthFilter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialSpecialSearch;
import com.bm.live2.material.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.bm.live2.material.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.bm.live2.skin.SkinUpdateManager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MaterialSpecialSearchActivity extends SystemBarActivity {

    /**
     * Tags double as the FragmentManager lookup keys, so each fragment is created once and found
     * again by tag.
     */
    private static final String TAG_01 = "TAG_01";
    private static final String TAG_02 = "TAG_02";

    private EditText searchInput;
    private ImageView clearIv;
    private TextView cancelTv;

    /**
     * 搜索事件处理
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. Returning true consumes it, and any other action
        // returns false so default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String nickname = searchInput.getText().toString();
            // Blank or whitespace-only input shows a toast and posts nothing; otherwise the
            // untrimmed text is posted.
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
                showToastMsgLong(getString(R.string.i_i));
            } else {
                // Any observer of this key receives the event, including the one in bindEvent,
                // which then switches to the result fragment.
                LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                        .post(new MaterialSpecialSearch(nickname));
            }
            return true;
        }
        return false;
    }


    /**
     * 处理取消按钮
     */
    private void onCancelClicked(View v) {
        finish();
    }

    /**
     * Does nothing for a null owner or one that is neither a Fragment nor an Activity.
     */
    public static void launch(LifecycleOwner owner) {
        if (owner == null) return;
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MaterialSpecialSearchActivity.class);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, MaterialSpecialSearchActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 显示fragment
     */
    private void showFragmentByTag(String tag) {
        // An empty tag is a no-op. A non-empty tag that matches neither constant creates nothing,
        // but the loop below still hides every fragment.
        if (TextUtils.isEmpty(tag)) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        // A fragment is created and added only on the first request for its tag; later calls reuse
        // the instance the manager already holds.
        if (null == currentFragment) {
            if (TAG_01.equals(tag)) {
                currentFragment = MaterialSpecialSearchHistoryFragment.newInstance();
            } else if (TAG_02.equals(tag)) {
                currentFragment = MaterialSpecialSearchResultFragment.newInstance();
            }
            if (null != currentFragment) {
                //使用add + show，而不是replace
                fragmentManager.beginTransaction().add(R.id.layout_container, currentFragment, tag).commitAllowingStateLoss();
            }
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (null != fragmentList && !fragmentList.isEmpty()) {
            for (Fragment item : fragmentList) {
                if (null != item) {
                    // Hides every fragment the manager reports, then the separate show transaction
                    // below runs after these hides, so only the requested fragment ends up
                    // visible.
                    fragmentManager.beginTransaction().hide(item).commitAllowingStateLoss();
                }
            }
        }
        if (null != currentFragment) {
            fragmentManager.beginTransaction().show(currentFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void bindEvent() {
        // Focus goes to the input as soon as events are bound.
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // The clear icon is visible only while the input holds text.
                clearIv.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(searchInput.getText())) {
                    showFragmentByTag(TAG_01);
                    // The unsuccessful result posted here is ignored by this activity's own
                    // observer below, which reacts only to successful results, so the two do not
                    // loop.
                    LiveDataResult liveDataResult = new LiveDataResult();
                    liveDataResult.setSuccessed(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                            .post(liveDataResult);

                }

            }
        });
        searchInput.setOnEditorActionListener(MaterialSpecialSearchActivity.this::onEditorAction);
        // A successful result on this key, whoever posts it, switches the container back to
        // history.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                .observe(this, new Observer<LiveDataResult>() {
                    @Override
                    public void onChanged(LiveDataResult liveDataResult) {
                        if (liveDataResult.isSuccessed()) {
                            showFragmentByTag(TAG_01);
                        }
                    }
                });
        // Input length is limited by MyEditTextLengthFilter with a limit value of 12.
        InputFilter[] filters = new InputFilter[]{new MyEditTextLengthFilter(12)};
        searchInput.setFilters(filters);
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which shows history and posts the
                // reset result.
                searchInput.setText("");
            }
        });
        //注册返回事件
        cancelTv.setOnClickListener(MaterialSpecialSearchActivity.this::onCancelClicked);
        //搜索事件
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                .observe(this, new Observer<MaterialSpecialSearch>() {
                    @Override
                    public void onChanged(MaterialSpecialSearch s) {
                        // Writing the nickname into the input fires the text watcher with
                        // non-empty text, so it only updates the clear icon; the cursor is then
                        // moved to the end.
                        if (null != s && !TextUtils.isEmpty(s.getNickname()) && null != searchInput) {
                            searchInput.setText(s.getNickname());
                            searchInput.setSelection(searchInput.getText().length());
                            showFragmentByTag(TAG_02);
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.w_e;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses a fixed dark navigation bar colour and light status bar text; day mode
        // takes both values from the base class getters.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            //状态栏透明，浅色字体
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)//状态栏颜色
                    .statusBarDarkFont(false)//状态栏字体不使用深色
                    .navigationBarColor(com.bm.live2.baselib.R.color.color_181920)//底部导航栏颜色
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)//状态栏颜色
                    .navigationBarColor(getNavigationBarColor())//底部导航栏颜色
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    protected void initView() {
        //状态栏占位高度
        View statusView = findView(R.id.statusView);
        // The placeholder view is sized to the status bar height, so content under the transparent
        // status bar starts below it.
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusHeight;
        statusView.setLayoutParams(params);
        searchInput = (EditText) findView(R.id.etInput);
        searchInput.setHint(getString(R.string.i_h));
        clearIv = (ImageView) findView(R.id.ivDelete);
        cancelTv = (TextView) findView(R.id.tvCancel);
        // History is the first fragment shown.
        showFragmentByTag(TAG_01);
    }

    @Override
    protected void processClick(View v) {

    }
}
