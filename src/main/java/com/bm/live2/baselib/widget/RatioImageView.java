/*
 * An ImageView whose height is derived from its measured width and a width-to-height ratio taken
 * from the ratio attribute or setRatio; a ratio of 0 leaves measuring to the superclass. Touches
 * tint the drawable gray while pressed and clear the tint on release or cancel.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bm.live2.baselib.R;

/**
 *
 * 保存按照固定比例显示的ImageView
 */
public class RatioImageView extends ImageView {

	private float ratio = 0f;

	/**
	 * This constructor reads no attributes, so ratio stays 0 unless setRatio is called.
	 */
	public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public RatioImageView(Context context) {
		super(context);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.RatioImageView);
		this.ratio = styledAttributes.getFloat(R.styleable.RatioImageView_ratio, 0f);
		styledAttributes.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The width is taken from the spec whatever its mode: width 300 with ratio 1.5 forces an
		// exact height of 200.
		heightMeasureSpec = ratio == 0f ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(
				(int) (width / ratio), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				Drawable drawable = getDrawable();
				// mutate gives this drawable its own state, so the gray filter does not tint other
				// drawables loaded from the same resource.
				if(drawable!=null)drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				Drawable drawable2 = getDrawable();
				if(drawable2!=null)drawable2.mutate().clearColorFilter();
				break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Stored only; no layout is requested, so the new ratio applies on the next measure.
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
}
