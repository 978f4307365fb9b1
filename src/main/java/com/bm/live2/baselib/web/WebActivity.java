/*
 * Hosts one web page: the static start methods pack the page options into intent extras, and
 * onCreate hands those extras unchanged as arguments to a fragment it creates by class name inside
 * a bare container. Every overload ends in createIntent; back is true except through
 * startWithBackFlag and the methods routed to it, the open taking back and startWithRightView.
 */
package com.bm.live2.baselib.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bm.live2.baselib.newWeb.NewWebConstant;

/**
 * H5 页面容器：把启动参数原样交给网页 Fragment（WebNewNavFragment，读取 NewWebConstant 的各键）。
 * Parameters: url, title, showBack (KEY_WEB_SHOW_BACK), back (KEY_WEB_BACK: the back key walks the
 * web history), jsType (KEY_WEB_JS_TYPE: which JS interfaces to add), rightText.
 */
public class WebActivity extends AppCompatActivity {

    /**
     * The fragment is found by this name at run time, so renaming or moving that class breaks
     * onCreate with no compile error.
     */
    private static final String FRAGMENT_CLASS = "com.bm.live2.baselib.newWeb.WebNewNavFragment";

    private static Intent createIntent(Context context, String url, String title, boolean showBack,
                                       boolean back, int jsType, String rightText) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(NewWebConstant.KEY_WEB_URL, url);
        intent.putExtra(NewWebConstant.KEY_WEB_TITLE, title);
        intent.putExtra(NewWebConstant.KEY_WEB_SHOW_BACK, showBack);
        intent.putExtra(NewWebConstant.KEY_WEB_BACK, back);
        intent.putExtra(NewWebConstant.KEY_WEB_JS_TYPE, jsType);
        // Without rightText the key is left out entirely rather than stored as null.
        if (rightText != null) {
            intent.putExtra(NewWebConstant.KEY_WEB_RIGHT_TEXT, rightText);
        }
        // A non-Activity context, such as the application, can only start this screen in a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * back is fixed to true here: the back key walks the web history.
     */
    public static void start(Context context, String url, String title, boolean showBack, int jsType) {
        context.startActivity(createIntent(context, url, title, showBack, true, jsType, null));
    }

    public static void start(Context context, String url, String title, boolean showBack, int jsType, String rightText) {
        context.startActivity(createIntent(context, url, title, showBack, true, jsType, rightText));
    }

    /** Opens url under title; the same as start. */
    public static void open(Context context, String url, String title, boolean showBack, int jsType) {
        start(context, url, title, showBack, jsType);
    }

    /** Opens url under title, back telling whether the page's back key goes back in its history. */
    public static void open(Context context, String url, String title, boolean showBack, boolean back, int jsType) {
        startWithBackFlag(context, url, title, showBack, back, jsType);
    }

    public static void startSimple(Context context, String url, String title, boolean showBack, int jsType) {
        start(context, url, title, showBack, jsType);
    }

    public static void startWithRightText(Context context, String url, String title, boolean showBack, int jsType, String rightText) {
        start(context, url, title, showBack, jsType, rightText);
    }

    public static void startWithBackFlag(Context context, String url, String title, boolean showBack, boolean back, int jsType) {
        context.startActivity(createIntent(context, url, title, showBack, back, jsType, null));
    }

    // rightView: the page's right-hand view comes from the H5 page itself here, so it is not passed on
    public static void startWithRightView(Context context, String url, String title, boolean showBack, boolean back,
                                          int jsType, boolean rightView) {
        startWithBackFlag(context, url, title, showBack, back, jsType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // replace() targets the container by its id, and a view built in code has none until one
        // is given.
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the fragment manager restores the fragment already added, so a new one
        // is made only on first launch; adding again would stack a second page.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), FRAGMENT_CLASS);
            // The bundle is the one createIntent filled, so a key added there reaches the fragment
            // with no change here.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }
}
