/*
 * Builds a fixed-height title bar in code: the constructor reads layout attributes by name and
 * fills each of three slots with either an inflated custom layout or a default widget, placing it
 * with addChild. Taps on the default buttons and on the lazily made right text view reach one
 * listener as ACTION_ codes through onClick. The other methods restyle whichever default widgets
 * exist, swap the center view, or reach the host Activity's window for the status bar color and
 * icon mode.
 */
package com.bm.live2.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回按钮（或自定义视图）、中间标题（或自定义视图）、右侧按钮（或自定义视图）。
 * Clicks go to {@link OnTitleBarListener#onClicked} with one of the ACTION_ values. Layout XML can
 * set app:centerText, app:leftCustomView, app:centerCustomView, app:rightCustomView,
 * app:rightImageResource and app:rightText (the right text button); they are read by name.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Attributes are looked up in this namespace by literal name, so an XML attribute is ignored
     * unless it uses exactly one of the names read below.
     */
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private ImageButton leftImageButton;
    private ImageButton rightImageButton;
    private TextView centerTextView;
    private View leftCustomView;
    private View centerCustomView;
    private View rightCustomView;
    private TextView rightTextView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp in pixels, e.g. 144 at density 3; it becomes the bar's minimum height, which
        // onMeasure turns into its fixed height, and the minimum width of both image buttons.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        // A nonzero resource id means the layout named a custom view; it is inflated with
        // attachToRoot false so addChild can give it its own layout params, and no click listener
        // is set on it.
        int leftLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "leftCustomView", 0);
        if (leftLayout != 0) {
            leftCustomView = LayoutInflater.from(context).inflate(leftLayout, this, false);
            addChild(leftCustomView, RelativeLayout.ALIGN_PARENT_START);
        } else {
            leftImageButton = new ImageButton(context);
            leftImageButton.setBackgroundColor(Color.TRANSPARENT);
            leftImageButton.setImageResource(android.R.drawable.ic_media_previous);
            leftImageButton.setMinimumWidth(height);
            leftImageButton.setOnClickListener(this);
            addChild(leftImageButton, RelativeLayout.ALIGN_PARENT_START);
        }

        int centerLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "centerCustomView", 0);
        if (centerLayout != 0) {
            centerCustomView = LayoutInflater.from(context).inflate(centerLayout, this, false);
            addChild(centerCustomView, RelativeLayout.CENTER_IN_PARENT);
        } else {
            centerTextView = new TextView(context);
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            centerTextView.setGravity(Gravity.CENTER);
            centerTextView.setSingleLine(true);
            centerTextView.setEllipsize(TextUtils.TruncateAt.END);
            centerTextView.setText(readText(context, attrs, "centerText"));
            addChild(centerTextView, RelativeLayout.CENTER_IN_PARENT);
        }

        // With a right custom view the right image button is never made, so getRightImageButton
        // returns null and setRightImageResource does nothing.
        int rightLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "rightCustomView", 0);
        if (rightLayout != 0) {
            rightCustomView = LayoutInflater.from(context).inflate(rightLayout, this, false);
            addChild(rightCustomView, RelativeLayout.ALIGN_PARENT_END);
        } else {
            rightImageButton = new ImageButton(context);
            rightImageButton.setBackgroundColor(Color.TRANSPARENT);
            rightImageButton.setMinimumWidth(height);
            int rightImage = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "rightImageResource", 0);
            // Without an image the button starts GONE; setRightImageResource makes it visible
            // later.
            if (rightImage != 0) {
                rightImageButton.setImageResource(rightImage);
            } else {
                rightImageButton.setVisibility(GONE);
            }
            rightImageButton.setOnClickListener(this);
            addChild(rightImageButton, RelativeLayout.ALIGN_PARENT_END);
        }

        // readText returns an empty string rather than null, so length() needs no null check; a
        // non-empty right text creates the text view, which hides the right image button.
        CharSequence rightText = readText(context, attrs, "rightText");
        if (rightText.length() > 0) {
            getRightTextView().setText(rightText);
        }
    }

    /**
     * Prefers a resource reference such as a string resource, resolved through the context, then
     * the literal attribute value, then an empty string when attrs is null or the attribute is
     * absent.
     */
    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return "";
        }
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) {
            return context.getText(res);
        }
        String text = attrs.getAttributeValue(APP_NS, name);
        return text == null ? "" : text;
    }

    // 标题栏高度固定：布局给 wrap_content 时不随子视图（MATCH_PARENT 高）撑满父布局
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height mode other than EXACTLY, whether AT_MOST or UNSPECIFIED, becomes exactly the
        // minimum height; an exact height from the parent is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each child is as wide as its content and as tall as the bar; start and end children also get
     * CENTER_VERTICAL, which CENTER_IN_PARENT already includes.
     */
    private void addChild(View child, int rule) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        if (rule != RelativeLayout.CENTER_IN_PARENT) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        addView(child, lp);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Views are matched by identity; custom views get no listener here, and extra is null for
        // each action sent.
        if (v == leftImageButton) {
            listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == rightImageButton) {
            listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        } else if (v == rightTextView) {
            listener.onClicked(v, ACTION_RIGHT_TEXT, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * The center setters act only on the default title text view; with a custom center view made
     * in the constructor they do nothing.
     */
    public void setCenterTitle(String title) {
        if (centerTextView != null) {
            centerTextView.setText(title);
        }
    }

    public void setCenterTextColor(int color) {
        if (centerTextView != null) {
            centerTextView.setTextColor(color);
        }
    }

    // 颜色作用于右侧文字和按钮图标
    public void setRightTextColor(int color) {
        if (rightTextView != null) {
            rightTextView.setTextColor(color);
        }
        if (rightImageButton != null) {
            rightImageButton.setColorFilter(color);
        }
    }

    public void setLeftImageResource(int resId) {
        if (leftImageButton != null) {
            leftImageButton.setImageResource(resId);
        }
    }

    public void setRightImageResource(int resId) {
        if (rightImageButton != null) {
            rightImageButton.setImageResource(resId);
            // Also makes the button visible, including when it started GONE for lack of an image.
            rightImageButton.setVisibility(VISIBLE);
        }
    }

    // 替换中间视图
    public void setCenterView(View view) {
        // && binds tighter than ||: this returns on null, or when view is already the current
        // center view and attached to this bar.
        if (view == null || view == centerCustomView && view.getParent() == this) {
            return;
        }
        if (centerTextView != null) {
            removeView(centerTextView);
        }
        if (centerCustomView != null) {
            removeView(centerCustomView);
        }
        centerCustomView = view;
        // A view with no parent is added at the center; one that already has another parent is
        // only recorded as centerCustomView.
        if (view.getParent() == null) {
            addChild(view, RelativeLayout.CENTER_IN_PARENT);
        }
    }

    /**
     * 状态栏图标颜色：0 亮色背景（深色图标），1 暗色背景（浅色图标）。
     */
    public void setStatusBarMode(int mode) {
        Activity activity = findActivity(getContext());
        // The light status bar flag exists from API 23 (M); below that, or with no Activity in the
        // context chain, nothing changes.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other system UI flags; mode 0 sets the light flag and any
        // other value clears it.
        int flags = decor.getSystemUiVisibility();
        if (mode == 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏颜色：宿主 Activity 窗口的状态栏背景。
     */
    public void setStatusBarColor(int color) {
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up; a chain
     * that ends without one gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // 换肤时由子类重新取色；这里没有要刷新的
    public void applySkin() {
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    /**
     * The text button at the right end, made on first use (it replaces the right image button);
     * a tap on it reaches the listener as ACTION_RIGHT_TEXT.
     */
    public TextView getRightTextView() {
        // Created once, so later calls return the same view; it gets 12dp of padding on each side
        // and is added at the end edge.
        if (rightTextView == null) {
            rightTextView = new TextView(getContext());
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            rightTextView.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            rightTextView.setPadding(padding, 0, padding, 0);
            rightTextView.setOnClickListener(this);
            if (rightImageButton != null) {
                rightImageButton.setVisibility(GONE);
            }
            addChild(rightTextView, RelativeLayout.ALIGN_PARENT_END);
        }
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public interface OnTitleBarListener {
        /**
         * @param action one of ACTION_LEFT_TEXT, ACTION_LEFT_BUTTON, ACTION_RIGHT_TEXT, ACTION_RIGHT_BUTTON
         */
        void onClicked(View v, int action, String extra);
    }
}
