/*
 * Lays out a fragment page with its own title bar (back button, title, right-side text or close
 * icon, share button), a status bar spacer and a content container. initView looks up the views,
 * then calls the protected hooks to choose what is shown, reads the "KEY_WEB_Show_Right_Image"
 * argument to switch the right side between an icon and text, inflates the extra content layout,
 * and finishes with afterInitView. bindEvent adds the share button, which uses the views set in
 * initView, so it only works once initView has run. The back and close actions both finish the
 * host activity.
 */
package com.bm.live2.baselib.base.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StatusBarUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.skin.SkinUpdateManager;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseNavJavaFragment extends BaseFragment {
    private ImageView backButton;
    private TextView rightTextView;
    private ConstraintLayout titleBar;
    private TextView titleView;
    private AppBarLayout appBarLayout;
    private FrameLayout navLayout;
    private View statusBarView;
    /**
     * Holds the last value passed to setTitle and is returned by getPageTitle, so the default page
     * title is empty.
     */
    private String title = "";
    private RelativeLayout rightViewContainer;
    private ImageView closeWebButton;
    private ImageView shareButton;
    private PlaceholderView placeholderView;
    /**
     * True only when the fragment arguments carry true for "KEY_WEB_Show_Right_Image"; a missing
     * key reads as false.
     */
    private boolean webMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.h_q;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected void initView() {
        backButton = (ImageView) findView(R.id.titlebar_back);
        rightViewContainer = (RelativeLayout) findViewById(R.id.rl_right_view_container);
        closeWebButton = (ImageView) findViewById(R.id.iv_close_web);
        shareButton = (ImageView) findViewById(R.id.iv_shore_web);
        rightTextView = (TextView) findView(R.id.tv_title_bar_sure);
        appBarLayout = (AppBarLayout) findView(R.id.appBarLayout_new);
        titleBar = (ConstraintLayout) findView(R.id.titlebar_new);
        navLayout = (FrameLayout) findView(R.id.navLayout_new);
        statusBarView = findView(R.id.statusbar_new);
        titleView = (TextView) findView(R.id.titlebar_title);

        placeholderView = (PlaceholderView) findView(R.id.placeholder_new);
        // This container is shown or hidden even when the navigation is hidden, so it does not
        // depend on isNavHidden.
        if (isRightContainerVisible()) {
            rightViewContainer.setVisibility(View.VISIBLE);
        } else {
            rightViewContainer.setVisibility(View.GONE);
        }

        if (!isNavHidden()) {
            setAppBarVisible(isTitleBarVisible());
            if (isTitleBarVisible()) {
                setTitle(getPageTitle());
            }

            if (isBackButtonVisible()) {
                backButton.setImageResource(getBackIconRes());
                backButton.setOnClickListener(this::onBackClick);
            }

            // With both flags true, which is the default, this replaces the back listener set just
            // above; both listeners finish the activity.
            if (isCloseButtonVisible()) {
                backButton.setOnClickListener(this::onCloseClick);
            }

            // Without arguments the right side always shows text; with arguments, web mode shows
            // the icon and hides the text, and the other mode does the reverse.
            if (isRightViewVisible()) {
                if (getArguments() != null) {
                    webMode = getArguments().getBoolean("KEY_WEB_Show_Right_Image");
                    closeWebButton.setVisibility(webMode ? View.VISIBLE : View.GONE);
                    rightTextView.setVisibility(webMode ? View.GONE : View.VISIBLE);
                    if (webMode) {
                        closeWebButton.setImageResource(getRightIconRes());
                        // In night skin the icon is tinted with a translucent white colour list;
                        // in day skin it keeps its own colours.
                        if (SkinUpdateManager.getInstance().isNightMode()) {
                            closeWebButton.setImageTintList(ContextCompat.getColorStateList(closeWebButton.getContext(), R.color.color_99ffffff));
                        }
                    } else {
                        rightTextView.setText(getRightText());
                    }
                } else {
                    rightTextView.setText(getRightText());
                }
                // The listener sits on the container, so a tap on either the icon or the text
                // reaches onRightViewClick.
                rightViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightViewClick();
                    }
                });
            }
        } else {
            appBarLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
        }

        if (navLayout.getChildCount() > 0) {
            navLayout.removeAllViews();
        }

        // Extra content is inflated after the container is cleared; a value of 0 leaves it empty.
        if (getExtraLayoutRes() != 0) {
            if (navLayout != null) {
                LayoutInflater.from(navLayout.getContext()).inflate(getExtraLayoutRes(), navLayout);
            }
        }

        if (statusBarView != null) {
            // Applying the status bar height to the spacer keeps the title bar below the system
            // status bar when the page draws under it.
            if (isStatusBarVisible()) {
                statusBarView.setVisibility(View.VISIBLE);
                StatusBarUtils.applyStatusBarHeight(statusBarView);
            } else {
                statusBarView.setVisibility(View.GONE);
            }
        }
        afterInitView();
    }

    @Override
    protected void bindEvent() {
        // The share button is hidden unless getTitleText is overridden to return text, and that
        // same text is what gets shared.
        if (TextUtils.isEmpty(getTitleText())) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.shareText(getTitleText());
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
    }

    private void onBackClick(View v) {
        finishActivity();
    }

    private void onCloseClick(View v) {
        finishActivity();
    }

    protected int getExtraLayoutRes() {
        return 0;
    }

    protected int getBackIconRes() {
        return R.drawable.h_kr;
    }

    protected String getTitleText() {
        return "";
    }

    protected String getPageTitle() {
        return title;
    }

    protected String getRightText() {
        return "";
    }

    /**
     * The address of the page a web screen shows (web fragments override it); null for others.
     */
    protected String getWebUrl() {
        return null;
    }

    protected int getRightIconRes() {
        return R.mipmap.d_r;
    }

    protected boolean isNavHidden() {
        return false;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    protected boolean isBackButtonVisible() {
        return true;
    }

    protected boolean isRightViewVisible() {
        return true;
    }

    public boolean isRightContainerVisible() {
        return true;
    }

    protected void onRightViewClick() {
    }

    protected boolean isCloseButtonVisible() {
        return true;
    }

    protected boolean isStatusBarVisible() {
        return true;
    }

    protected void afterInitView() {
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Does nothing when the fragment is detached, so a late tap can't cause a null dereference.
     */
    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void setTitle(String title) {
        this.title = title;
        // The sentinel "key_dynaic_web_title" is stored but never displayed; any other value is
        // set through post, so it appears on a later pass of the UI thread, not right away.
        if (!"key_dynaic_web_title".equals(title)) {
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(title);
                }
            });
        }
    }

    /**
     * Unlike the activity version, this leaves the status bar spacer alone; isStatusBarVisible
     * controls that spacer.
     */
    protected void setAppBarVisible(boolean visible) {
        if (visible) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With immersiveMode false this does nothing; true applies the status bar height to the given
     * view.
     */
    protected void applyStatusBarPadding(View statusBarView, boolean immersiveMode) {
        if (immersiveMode) {
            StatusBarUtils.applyStatusBarHeight(statusBarView);
        }
    }


}
