/*
 * Base activity for the match screens that fixes the order of the startup hooks, hides the soft
 * keyboard on outside touches, pause and destroy, and picks status and navigation bar colours by
 * night mode. initViewData records a start time and then runs the view, extras, data, listener and
 * observer hooks in sequence. Subclasses supply bindListeners and observeEvent, and the
 * superclass's bindEvent also routes into bindListeners. Touch dispatch notifies outside-touch
 * listeners on a press outside all views and never lets an exception from dispatch escape.
 */
package com.bm.live2.match.base;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.match.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.utils.KeyboardUtil;
import com.bm.live2.utils.SoftInputUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseESportsActivity extends SystemBarActivity {

    protected boolean hasInitialized = false;
    /**
     * Set in initViewData just before initView, so it marks when the page's view setup began.
     */
    protected long startTime;

    @Override
    protected final void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        init();
        initBeforeView();
    }

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();

    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The checks short-circuit, so isTouchOutsideAllViews is evaluated only for ACTION_DOWN,
        // once per gesture, and only while isTouchHideSoftInput returns true.
        if (isTouchHideSoftInput()
                && ev.getAction() == MotionEvent.ACTION_DOWN
                && SoftInputUtils.isTouchOutsideAllViews(ev)) {
            SoftInputUtils.notifyTouchOutsideListeners(this);
        }
        // An exception thrown during dispatch is printed and the event is reported as unhandled by
        // returning false.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Hooks run in this order: initView, initExtras, initData, bindListeners, observeEvent,
        // then initObserver.
        startTime = System.currentTimeMillis();
        initView();
        initExtras();
        initData();
        bindListeners();
        observeEvent();
        initObserver();
    }

    /**
     * Registers the page's LiveData observers, after observeEvent.
     */
    protected void initObserver() {
    }

    protected BaseESportsActivity getSelf() {
        return this;
    }

    protected void initExtras() {
    }

    protected void initBeforeView() {
    }

    protected abstract void bindListeners();

    @Override
    final protected void bindEvent() {
        bindListeners();
    }

    @Override
    protected abstract void observeEvent();

    private void init() {
    }

    @Override
    protected void getIntentData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        // Hides the keyboard before super.onPause so it does not stay open over the next screen.
        KeyboardUtil.hideKeyboard(getSelf());
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent receives only touches no child view consumed, so a tap on empty space hides
        // the keyboard.
        KeyboardUtil.hideKeyboard(getSelf());
        return super.onTouchEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void showPageError(String errorMsg) {
        // If the page has no placeholder view the error message is dropped and nothing is shown.
        if (getPlaceholderView() != null)
            getPlaceholderView().showError(errorMsg);
    }

    @Override
    protected void onDestroy() {
        // A failure while clearing the input method references is printed and does not stop the
        // loading views from being hidden or super.onDestroy from running.
        try {
            KeyboardUtil.clearInputMethodManager(getSelf());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loading indicators are hidden before super.onDestroy so none is left attached to the
        // finishing window.
        hidePageLoading();
        hideDialogLoading();
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        // The two branches differ only in the two booleans and the bar colour: color_181920 in
        // night mode, white otherwise.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false)
                    .statusBarColor(R.color.color_181920).navigationBarColor(R.color.color_181920)
                    .navigationBarDarkIcon(false)
                    .init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true)
                    .statusBarColor(R.color.white).navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

}
