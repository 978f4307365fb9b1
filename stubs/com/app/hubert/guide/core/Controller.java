// Stand-in for NewbieGuide (com.app.hubert.guide): core.Controller, which puts the guide's pages
// one after another over the activity (dimmed, with the highlights left clear); a tap goes to the
// next page, and after the last the guide is removed.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private FrameLayout parent;
    private GuideLayout current;
    private int pageIndex;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Activity activity = builder.activity;
        if (activity == null || activity.isFinishing() || builder.pages.isEmpty() || showing) return;
        final SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // In this stub an empty or missing label falls back to the shared key "default", so guides
        // without a label share one show count. The NewbieGuide library instead throws an
        // IllegalArgumentException from Builder.show() when no label is set.
        final String key = TextUtils.isEmpty(builder.label) ? "default" : builder.label;
        int shown = sp.getInt(key, 0);
        if (!builder.alwaysShow && builder.showCounts > 0 && shown >= builder.showCounts) return;
        View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        if (!(decor instanceof FrameLayout)) return;
        parent = (FrameLayout) decor;
        showing = true;
        parent.post(() -> {
            if (activity.isFinishing()) {
                showing = false;
                return;
            }
            sp.edit().putInt(key, shown + 1).apply();
            pageIndex = 0;
            showPage(builder.pages.get(0));
            if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
        });
    }

    /** showPage: goes to the page at this position. */
    public void showPage(int position) {
        if (position < 0 || position >= builder.pages.size() || parent == null) return;
        pageIndex = position;
        showPage(builder.pages.get(position));
    }

    public void showPreviewPage() {
        showPage(pageIndex - 1);
    }

    private void showPage(GuidePage page) {
        if (current != null) parent.removeView(current);
        current = new GuideLayout(parent.getContext(), page);
        current.setOnClickListener(v -> {
            if (pageIndex + 1 < builder.pages.size()) {
                showPage(pageIndex + 1);
            } else {
                remove();
            }
        });
        parent.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final GuideLayout layout = current;
        // After the page is laid out, so that the guides can be placed against its size.
        layout.post(() -> layout.addGuideViews(this));
    }

    public void remove() {
        if (!showing) return;
        showing = false;
        if (current != null && parent != null) parent.removeView(current);
        current = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    /** One page: the dim background with holes, the page layout and the relative guides. */
    static final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
        }

        void addGuideViews(Controller controller) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int[] origin = new int[2];
            getLocationInWindow(origin);
            for (HighLight hl : page.getHighLights()) {
                RelativeGuide rg = hl.getRelativeGuide();
                if (rg == null) continue;
                View guide = inflater.inflate(rg.getLayout(), this, false);
                RectF r = hl.getRectF();
                r.offset(-origin[0], -origin[1]);
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int gravity = rg.getGravity();
                int padding = rg.getPadding();
                lp.leftMargin = (int) r.left;
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                    lp.gravity = Gravity.BOTTOM | Gravity.START;
                    lp.bottomMargin = getHeight() - (int) r.top + padding;
                } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                    lp.gravity = Gravity.END | Gravity.TOP;
                    lp.leftMargin = 0;
                    lp.rightMargin = getWidth() - (int) r.left + padding;
                    lp.topMargin = (int) r.top;
                } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                    lp.leftMargin = (int) r.right + padding;
                    lp.topMargin = (int) r.top;
                } else {
                    lp.topMargin = (int) r.bottom + padding;
                }
                addView(guide, lp);
            }
            if (page.getLayoutRes() != 0) {
                View view = inflater.inflate(page.getLayoutRes(), this, false);
                addView(view);
                if (page.getOnLayoutInflatedListener() != null) {
                    page.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(page.getBackgroundColor());
            int[] origin = new int[2];
            getLocationInWindow(origin);
            for (HighLight hl : page.getHighLights()) {
                RectF r = hl.getRectF();
                r.offset(-origin[0], -origin[1]);
                switch (hl.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, hl.getRound(), hl.getRound(), clearPaint);
                        break;
                    default:
                        canvas.drawRect(r, clearPaint);
                        break;
                }
            }
        }
    }
}
