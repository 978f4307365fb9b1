/*
 * A relative layout that inflates a child layout with a text and a container, and keeps its own
 * selected flag. Each click toggles the flag, pushes it to both children and tells a single
 * listener. Construction reads the text, text size and initial selection from XML attributes.
 * applySkin pushes the stored flag again after a skin change. isSelected reports the field, and
 * setSelected never calls the superclass, so the layout's own View selected state is not changed
 * by either.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.utils.DisplayUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

/**
 * 自定义选择状态控件
 */
public class SelectorView extends RelativeLayout implements View.OnClickListener, SkinCompatSupportable {

    private Context context;
    private TextView selectTabText;
    private LinearLayout selectTabLayout;
    /**
     * The flag that isSelected, onClick and applySkin read. It is separate from the View's
     * built-in selected state.
     */
    private boolean selected = false;
    private ImageView checkStatusImage;
    //选中背景色
    private int selectedColor;
    //没选中背景色
    private int unselectedColor;
    //drawable
    private int selectedDrawable;
    private int unselectedDrawable;
    private float textSize;

    /**
     * Called with the new state after a click toggle. setSelected does not call it.
     */
    public interface OnSelectedListener {
        void onSelected(boolean isSelected);
    }

    private OnSelectedListener listener;

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here with null attributes and style 0.
     */
    public SelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs, defStyleAttr);
    }

    /**
     * 修改控件选择状态
     */
    @Override
    public void setSelected(boolean isSelected) {
        // Changes the state and the children without notifying the listener, so a change made in
        // code fires no onSelected.
        this.selected = isSelected;
        updateSelectedState(isSelected);
    }

    /**
     * Setting the flag on both children lets any state-based backgrounds or text colours they
     * declare follow it.
     */
    private void updateSelectedState(boolean isSelected) {
        selectTabText.setSelected(isSelected);
        selectTabLayout.setSelected(isSelected);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // Inflating with this view as root attaches the children to it, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.s_y, this);
        selectTabLayout = findViewById(R.id.iv_select_tab);
        selectTabText = findViewById(R.id.tv_select_tab);
        checkStatusImage = findViewById(R.id.ivCheckStatus);
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorView, defStyle, 0);
            selectedColor = typedArray.getColor(R.styleable.SelectorView_selectedColor, 0xffd2b79c);
            unselectedColor = typedArray.getResourceId(R.styleable.SelectorView_unselectedColor, 0);

            // An absent attribute gives null here, which setTabText shows as an empty string.
            setTabText(typedArray.getString(R.styleable.SelectorView_sv_text));
            // The default is 12sp converted to pixels. getDimension also returns pixels, and
            // setTabTextSize applies the value as pixels.
            textSize = typedArray.getDimension(R.styleable.SelectorView_sv_textSize, DisplayUtil.spToPx(12));
            setTabTextSize(textSize);//设置文字大小

            // The initial state comes from XML and is pushed to the children a few lines below,
            // without notifying the listener.
            selected = typedArray.getBoolean(R.styleable.SelectorView_isSelected, false);
            selectedDrawable = typedArray.getResourceId(R.styleable.SelectorView_selectedDrawable, R.drawable.n_eg);
            unselectedDrawable = typedArray.getResourceId(R.styleable.SelectorView_unselectedDrawable, R.drawable.n_er);
            updateSelectedState(selected);
            typedArray.recycle();
            requestLayout();
        } catch (Exception e) {
            // The exception is printed and swallowed, and whatever was applied before the failure
            // stays.
            e.printStackTrace();
        }
        // Set outside the try block, so clicks still toggle even if reading the attributes failed.
        setOnClickListener(this);
    }

    private int getUnSelectColor() {
        unselectedColor = SkinCompatHelper.checkResourceId(unselectedColor);
        if (unselectedColor == 0) {
            return SkinCompatResources.getColor(getContext(), R.color.skin_afafaf_66ffffff);
        }
        return SkinCompatResources.getColor(getContext(), unselectedColor);
    }

    private void setTabTextSize(float textSize) {
        if (selectTabText != null) {
            //设置文字大小
            selectTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Only one listener is held: a second call replaces the first, and null removes it.
     */
    public void addSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void applySkin() {
        // Reapplies the stored state so the children refresh their state-dependent styling after a
        // skin switch.
        updateSelectedState(selected);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(View v) {
        // Example: with the state false, a click sets it to true, selects both children and calls
        // onSelected(true).
        selected = !selected;
        updateSelectedState(selected);
        if (listener != null) {
            listener.onSelected(selected);
        }
    }

    public void setTabText(String text) {
        if (selectTabText != null) {
            // Null is shown as an empty text rather than passed to the TextView.
            if (text == null) {
                text = "";
            }
            selectTabText.setText(text);
        }
    }
}
