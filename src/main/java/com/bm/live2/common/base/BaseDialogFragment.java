/*
 * Base for the app's dialog fragments: it uses the view from the parent class, or inflates
 * getLayoutId when none is supplied, then runs initView, initData, bindEvent and
 * onPostViewCreated. The window is styled in stages: no title and a transparent background in
 * onCreateView, full width and bottom gravity in onActivityCreated, and dim removal in onStart.
 * Each stage reads flags, so these must be set before showing. showDialog adds the fragment
 * synchronously and ignores calls while it is already added, and onDismiss forwards to an optional
 * listener.
 */
package com.bm.live2.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.CustomDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bm.live2.common.utils.ClassUtil;

public abstract class BaseDialogFragment extends CustomDialogFragment implements View.OnClickListener {
    /**
     * Set only when the attached context is an AppCompatActivity; otherwise getHostActivity
     * returns null.
     */
    private AppCompatActivity hostActivity;

    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean viewCreated = false;
    /**
     * Defaults: background dimmed, width wraps content, default gravity.
     */
    private boolean dimBackground = true;
    private boolean fullWidth = false;
    private boolean bottomGravity = false;
    private View rootView;
    private OnBaseDialogDismissListener dismissListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup runs before the view exists and returns early if no dialog has been
        // created.
        initDialogWindow();
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching, because the fragment manager attaches the returned view.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // bindEvent runs after initData here, unlike BaseActivity, where events are bound before
        // data is loaded.
        initView();
        initData();
        bindEvent();
        onPostViewCreated();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindEvent();

    protected void onPostViewCreated(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Nullable
    protected View getRootView() {
        return rootView;
    }

    @Nullable
    protected AppCompatActivity getHostActivity() {
        return hostActivity;
    }

    protected void initDialogWindow() {
        if (getDialog() == null) return;
        // Back press and taps outside both dismiss the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        final int style = STYLE_NO_TITLE;
        int theme = 0;
        setStyle(style, theme);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A transparent window background leaves the layout's own background as the only
            // visible frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public boolean isDialogShowing() {
        // False before the dialog exists and after it is hidden.
        if (getDialog() == null) return false;
        return getDialog().isShowing();
    }

    /**
     * Read in onStart, so it must be set before showing; BaseActivity's loading dialog sets it to
     * false.
     */
    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setBottomGravity(boolean bottomGravity) {
        this.bottomGravity = bottomGravity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) return;
        if (fullWidth && getDialog().getWindow() != null) {
            // Full width spans the screen horizontally while the height still wraps the content.
            getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (bottomGravity && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        if (!dimBackground) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // A dim amount of 0 stops the screen behind the dialog from darkening.
                params.dimAmount = 0F;
                window.setAttributes(params);
            }
        }
    }

    /** Shows the dialog with its class name as tag, as showDialog does. */
    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    public void showDialog(FragmentManager fragmentManager) {
        try {
            // Already showing (shown again before a hide, e.g. the loading dialog of a login that
            // then loads the profile): a second add would throw. showNow adds at once, so a second
            // call right after the first sees it added.
            if (isAdded()) {
                return;
            }
            // showNow commits at once under the tag from ClassUtil. Any exception, such as showing
            // after the host saved its state, is printed and the dialog is not shown.
            showNow(fragmentManager, ClassUtil.getFragmentTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the fragment's own dismissal handling, whether the user or code closed the
        // dialog.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnBaseDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnBaseDialogDismissListener {
        void onDismiss();
    }

    @Override
    public void onClick(View v) {

    }

    protected <E extends View> E findView(@IdRes int id) {
        // Returns null before onCreateView or when no root view was produced.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

}
