/*
 * Shows a statistic as a value, a unit and a count inside a container whose width and height come
 * from one styled attribute, plus a separate title. Every constructor chains into the
 * three-argument one, which reads the BallStatisticsView attributes and passes them to
 * applyAttributes. That method inflates the layout into this view, applies texts, color, sizes,
 * container size and title margin, and keeps the container and title layout params in fields. The
 * setters and setData then change views and params that applyAttributes already looked up, which
 * every constructor guarantees.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.information.R;

public class BallStatisticsView extends LinearLayout {

    private TextView titleView,valueView,unitView,countView;
    private ViewGroup.LayoutParams circleParams;
    private RelativeLayout circleView;
    private LinearLayout.LayoutParams titleParams;


    public BallStatisticsView(Context context) {
        this(context, null);
    }

    /**
     * Each attribute falls back to a default: the color_999999 resource for the title color, 14,
     * 24, 14 and 12 sp for title, value, unit and count, an 80 dp container and a -5 dp title top
     * margin, all converted to pixels first. The inflate call attaches the layout to this view, so
     * this must run only once per instance.
     */
    private void applyAttributes(TypedArray a) {
        String title = a.getString(R.styleable.BallStatisticsView_bsv_title);
        int titleColor = a.getColor(R.styleable.BallStatisticsView_bsv_title_color, ContextCompat.getColor(getContext(), R.color.color_999999));
        float titleSize = a.getDimension(R.styleable.BallStatisticsView_bsv_title_size, DisplayUtil.spToPx(14));
        String value = a.getString(R.styleable.BallStatisticsView_bsv_value);
        float valueSize = a.getDimension(R.styleable.BallStatisticsView_bsv_value_size, DisplayUtil.spToPx(24));
        String unit = a.getString(R.styleable.BallStatisticsView_bsv_unit);
        float unitSize = a.getDimension(R.styleable.BallStatisticsView_bsv_unit_size, DisplayUtil.spToPx(14));
        String count = a.getString(R.styleable.BallStatisticsView_bsv_count);
        float countSize = a.getDimension(R.styleable.BallStatisticsView_bsv_count_size, DisplayUtil.spToPx(12));
        // The value read here is applied unchanged as both width and height below, so the 80 dp
        // default gives an 80 by 80 dp container.
        float circleRadius = a.getDimension(R.styleable.BallStatisticsView_bsv_circle_radius, DisplayUtil.dpToPx(80));
        // A negative default shifts the title 5 dp toward the view before it in its LinearLayout
        // instead of away from it.
        float titleMargin = a.getDimension(R.styleable.BallStatisticsView_bsv_title_margin, -DisplayUtil.dpToPx(5));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.h_9d, this);
        circleView = view.findViewById(R.id.rlCircle);
        countView = view.findViewById(R.id.tvCount);
        valueView = view.findViewById(R.id.tvRate);
        unitView = view.findViewById(R.id.tvUnit);
        titleView = view.findViewById(R.id.tvTitle);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        // Sizes are read as pixels and applied in pixel units. The public size setters pass
        // their argument straight through setTextSize(float), so callers give sp there, not px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        valueView.setText(value);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        unitView.setText(unit);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
        countView.setText(count);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countSize);

        // Width and height get the same truncated value. setLayoutParams is called again so the
        // new size takes effect in the next layout pass.
        circleParams = circleView.getLayoutParams();
        circleParams.width = circleParams.height = (int) circleRadius;
        circleView.setLayoutParams(circleParams);

        // The cast requires the title's parent in the inflated layout to be a LinearLayout; other
        // params would throw ClassCastException here.
        titleParams = (LayoutParams) titleView.getLayoutParams();
        titleParams.topMargin = (int) titleMargin;
        titleView.setLayoutParams(titleParams);
    }

    public static class Model{

        public interface Type{}

        public String title;
        public String value;
        public String unit;
        public String count;
    }

    /**
     * Takes pixels, as the XML attribute does, and truncates: 120.7f becomes a 120 by 120 px
     * container.
     */
    public void setCircleRadius(float circleRadius){
        circleParams.width = circleParams.height = (int) circleRadius;
        circleView.setLayoutParams(circleParams);
    }

    public void setCountSize(float countSize){
        countView.setTextSize(countSize);
    }

    /**
     * Replaces all four texts at once and leaves sizes, color and layout as they are. data must
     * not be null, since its fields are read directly.
     */
    public void setData(Model data){
        String title = data.title;
        String value = data.value;
        String unit = data.unit;
        String count = data.count;
        titleView.setText(title);
        valueView.setText(value);
        countView.setText(count);
        unitView.setText(unit);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setTitleMargin(float titleMargin){
        titleParams.topMargin = (int) titleMargin;
        titleView.setLayoutParams(titleParams);
    }

    public void setTitleSize(float titleSize){
        titleView.setTextSize(titleSize);
    }

    public void setTittleColor(int titleColor){
        titleView.setTextColor(titleColor);
    }

    public void setUnit(String unit){
        unitView.setText(unit);
    }

    public void setUnitSize(float unitSize){
        unitView.setTextSize(unitSize);
    }

    public void setValue(String value){
        valueView.setText(value);
    }
    
    public void setValueSize(float valueSize){
        valueView.setTextSize(valueSize);
    }


    public BallStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BallStatisticsView,
                defStyleAttr, 0
        );
        applyAttributes(a);
        a.recycle();
    }
}
