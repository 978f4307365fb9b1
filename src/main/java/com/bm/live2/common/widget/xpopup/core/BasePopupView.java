package com.bm.live2.common.widget.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A popup drawn inside the activity: a full-window view laid over the activity's content (with a
 * dim background when {@link PopupInfo#hasShadowBg}) that holds the subclass's content view in
 * {@link #popupContainer}. Subclasses make the content in {@link #onCreateContentView}, find their
 * views in {@link #onContentViewCreated}, and place the container in {@link #initPopupContent}.
 * A tap outside the content or Back closes it, as the popup info allows.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    protected final FrameLayout popupContainer;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupContainer = new FrameLayout(context);
        popupContainer.setClickable(true);
        addView(popupContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        setFocusableInTouchMode(true);
    }

    /** Makes the content view of the popup; it is added to {@link #popupContainer}. */
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    /** The content view was made and added; find its views here. */
    protected void onContentViewCreated(@NonNull View contentView) {
    }

    /** Called once, after the content view was made, before the popup first shows. */
    protected void onCreate() {
    }

    /** Places {@link #popupContainer}; called on every show. */
    protected void initPopupContent() {
        LayoutParams lp = (LayoutParams) popupContainer.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        popupContainer.setLayoutParams(lp);
    }

    /** The widest the content may be (0: no limit). */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** The background the content is given when no dim is shown; null keeps the content's own. */
    protected Drawable getPopupBackground() {
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Lays the popup over the activity's window. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            View content = onCreateContentView(LayoutInflater.from(getContext()), popupContainer);
            if (content != null) {
                if (content.getParent() == null) {
                    popupContainer.addView(content);
                }
                onContentViewCreated(content);
            }
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : 0);
        initPopupContent();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        showing = true;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    /** Takes the popup off the window. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = getMaxWidth();
        LayoutParams lp = (LayoutParams) popupContainer.getLayoutParams();
        if (maxWidth > 0 && lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed()) {
                    return true;
                }
                if (popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
