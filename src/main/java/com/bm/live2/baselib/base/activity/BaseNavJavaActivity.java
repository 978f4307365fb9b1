/*
 * Builds a screen with a top bar and a content area, and styles the system bars for night or day
 * skin. The final initView looks up the bar views, then calls the protected hooks declared below
 * (title text, menu, navigation icon, visibility flags, content layout or fragment) to decide what
 * to show. Content is either a layout resource inflated into the content container or a fragment
 * placed there, with the intent extras merged into its arguments. Subclasses override the hooks
 * rather than initView, and afterInitView runs last in every case.
 */
package com.bm.live2.baselib.base.activity;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.skin.SkinUpdateManager;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 带 Toolbar 的基础 Activity，内容为 Fragment 或布局
 */
public class BaseNavJavaActivity extends BaseActivity {

    /**
     * These views are set in initView, so setTitle and setAppBarVisible must not be called before
     * it runs.
     */
    private TextView titleView;
    private View statusView;
    private Toolbar toolbar;
    private FrameLayout navLayout;
    private AppBarLayout appBarLayout;

    /**
     * Set only in fragment mode; stays null when a content layout is used, when createFragment
     * returns null, or when the navigation is disabled.
     */
    public Fragment fragment;
    private PlaceholderView placeholderView;

    @Override
    public int getLayoutId() {
        return R.layout.h_a;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    @CallSuper
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Declared final, so subclasses change the layout only through the hooks it calls, not by
     * overriding it.
     */
    @Override
    protected final void initView() {
        statusView = findView(R.id.statusView);
        titleView = findView(R.id.tvTitle);
        navLayout = findView(R.id.navLayout);
        toolbar = findView(R.id.toolbar);
        appBarLayout = findView(R.id.appBarLayout);

        placeholderView = findView(R.id.placeholder);
        View contentRoot = findView(android.R.id.content);

        // Night skin gets light status icons and a dark background on the content root; day skin
        // gets dark status and navigation icons and turns off fitsSystemWindows.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.color_181920)
                    .init();
            contentRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.color_181920));
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

        // When navigation is disabled, the bar setup and the content creation are both skipped and
        // the container stays empty; only afterInitView still runs.
        if (!isNavDisabled()) {
            setAppBarVisible(isToolbarVisible());
            if (isToolbarVisible()) {
                setTitle(getTitleText());
                // The main-title style replaces the normal one, and the same flag also hides the
                // navigation icon below.
                int style = R.style.ToolbarTextAppearance;
                if (isMainTitle()) {
                    style = R.style.ToolbarMainTextAppearance;
                }
                toolbar.setTitleTextAppearance(toolbar.getContext(), style);
                // The icon is tinted with the toolbarForeground theme attribute, and a tap goes
                // through onNavigationClick to the onNavigationBack hook.
                if (isNavigationIconEnabled() && !isMainTitle()) {
                    if (toolbar != null) {
                        Drawable drawable =
                                ViewUtils.getTintedDrawable(toolbar.getContext(), R.mipmap.b, R.attr.toolbarForeground);
                        toolbar.setNavigationIcon(drawable);
                        toolbar.setNavigationOnClickListener(this::onNavigationClick);
                    }
                }

                // A value of 0 means no menu; the listener returns false for every item, so no
                // click is consumed here.
                int menuRes = getMenuRes();
                if (menuRes != 0) {
                    toolbar.inflateMenu(menuRes);

                    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            return false;
                        }
                    });
                }
            }

            // Removes whatever the container already holds before the new content goes in.
            if (navLayout.getChildCount() > 0) {
                navLayout.removeAllViews();
            }

            // A layout resource of 0 selects fragment mode; any other value is inflated straight
            // into the container.
            int layoutRes = getContentLayoutRes();
            if (layoutRes == 0) {
                fragment = createFragment();
                if (fragment != null) {
                    // Extras fill empty arguments or are merged into existing ones, with extras
                    // winning on equal keys: arguments {id=1} plus extras {id=2, name=x} give
                    // {id=2, name=x}.
                    if (fragment.getArguments() == null && getIntent().getExtras() != null) {
                        fragment.setArguments(getIntent().getExtras());
                    } else if (fragment.getArguments() != null && getIntent().getExtras() != null) {
                        fragment.getArguments().putAll(getIntent().getExtras());
                    }
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // replace drops any fragment already in the container; commit is asynchronous,
                    // so the fragment's view is not there when afterInitView runs.
                    ft.replace(R.id.navLayout, fragment);
                    ft.commit();
                }
            } else {
                getLayoutInflater().inflate(layoutRes, navLayout);
            }
        }
        afterInitView();
    }

    @Override
    protected void processClick(View v) {
    }

    private void onNavigationClick(View v) {
        onNavigationBack();
    }

    protected Fragment createFragment() {
        return null;
    }

    protected String getTitleText() {
        return "";
    }

    protected int getMenuRes() {
        return 0;
    }

    protected boolean isNavDisabled() {
        return false;
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    protected boolean isNavigationIconEnabled() {
        return true;
    }

    protected boolean isMainTitle() {
        return false;
    }

    protected void onNavigationBack() {
    }

    protected void afterInitView() {
    }

    protected int getContentLayoutRes() {
        return 0;
    }

    /**
     * Writes to the custom title TextView, not to the Toolbar's own title, and needs initView to
     * have run first.
     */
    protected void setTitle(String titleText) {
        titleView.setText(titleText);
    }

    /**
     * The status strip is shown or hidden together with the app bar, so a hidden bar leaves no gap
     * at the top.
     */
    protected void setAppBarVisible(boolean visible) {
        if (visible) {
            appBarLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }
    }

}
