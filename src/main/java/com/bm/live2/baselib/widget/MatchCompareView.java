/*
 * Draws a labelled comparison row straight onto a canvas from a Model. setData stores the model
 * and invalidates, and onDraw does all the work. It puts three texts on one baseline and, below
 * them, two grey tracks each half the width, filled from the middle outward in proportion to
 * hostValue and guestValue. With no model nothing is drawn.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * One row of a match's team statistics: the host's value on the left, the title in the middle,
 * the guest's value on the right, and under them two bars meeting in the middle whose lengths
 * show each side's share of the total (host red growing left, guest blue growing right).
 */
public class MatchCompareView extends View {

    /** What a row shows: the title, each side's text and the values the bars are drawn from. */
    public static class Model implements Serializable {
        public String title;
        public String hostText;
        public String guestText;
        /**
         * Only hostValue and guestValue size the bars; the three texts are drawn exactly as given,
         * with null drawn as an empty string.
         */
        public float hostValue;
        public float guestValue;
    }

    private static final int HOST_COLOR = Color.parseColor("#FF5A5A");
    private static final int GUEST_COLOR = Color.parseColor("#3D8BFF");
    private static final int TRACK_COLOR = Color.parseColor("#EEEEEE");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, used for the height, the bar thickness and the gaps.
     */
    private final float density;
    private Model model;

    public MatchCompareView(Context context) {
        this(context, null);
    }

    public MatchCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setData(Model model) {
        this.model = model;
        invalidate();
    }

    public Model getData() {
        return model;
    }

    /** The host's share of the total, 0.5 when both are 0. */
    public float getHostRatio() {
        if (model == null) {
            return 0.5f;
        }
        float total = model.hostValue + model.guestValue;
        return total <= 0 ? 0.5f : model.hostValue / total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 36dp (108px at density 3) unless the parent's spec limits it; the width
        // comes from the spec.
        int height = (int) (36 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        // ascent is negative, so subtracting it puts the tops of the glyphs at the top padding.
        float baseline = getPaddingTop() - textPaint.ascent();

        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(model.hostText == null ? "" : model.hostText, left, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(model.title == null ? "" : model.title, left + width / 2f, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(model.guestText == null ? "" : model.guestText, left + width, baseline, textPaint);

        float barTop = baseline + textPaint.descent() + 6 * density;
        float barHeight = 4 * density;
        float gap = 2 * density;
        // For example, with a width of 300px at density 2 the gap is 4px and each half is 148px.
        float half = (width - gap) / 2f;
        float radius = barHeight / 2f;
        float total = model.hostValue + model.guestValue;
        // When the sum is 0 or below, both shares are 0 and only the grey tracks show, while
        // getHostRatio reports 0.5 for the same case.
        float hostShare = total <= 0 ? 0 : model.hostValue / total;
        float guestShare = total <= 0 ? 0 : model.guestValue / total;

        // The tracks are drawn first so the coloured bars are painted over them.
        barPaint.setColor(TRACK_COLOR);
        rect.set(left, barTop, left + half, barTop + barHeight);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        rect.set(left + half + gap, barTop, left + width, barTop + barHeight);
        canvas.drawRoundRect(rect, radius, radius, barPaint);

        barPaint.setColor(HOST_COLOR);
        // The host bar ends at the middle and grows left. With host 3 and guest 1 its share is
        // 0.75, so it starts at left + 37 and is 111px long.
        rect.set(left + half * (1 - hostShare), barTop, left + half, barTop + barHeight);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        barPaint.setColor(GUEST_COLOR);
        // The guest bar starts after the gap and grows right: 37px for the share of 0.25 in the
        // example above.
        rect.set(left + half + gap, barTop, left + half + gap + half * guestShare, barTop + barHeight);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
