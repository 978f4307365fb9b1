/*
 * Framed selector row that shows a type label with a left icon, a number in DIN bold, and a unit,
 * all inflated through view binding. Callers fill the three texts, read the number back with
 * getNumber, and recolour everything through applyTheme using skin resource ids.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.main.databinding.C3Binding;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class BtTypeSelector extends FrameLayout{

    private C3Binding binding;

    public BtTypeSelector(@NonNull Context context) {
        this(context, null);
    }

    public BtTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BtTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is created with an inflater from whatever context this view receives.
        // The root is inflated unattached, then added here.
        binding = C3Binding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        // Only the number uses the DIN bold typeface; the label and unit keep the typeface from
        // the layout.
        Typeface dinBold = TextSpanHelper.createDinBoldTypeface();
        binding.tvNumber.setTypeface(dinBold);
    }

    /**
     *设置文本
     * @param text
     */
    public void setText(CharSequence text) {
        binding.ptvType.setText(text);
    }
    /**
     *设置单位
     * @param textUnit
     */
    public void setUnit(CharSequence textUnit) {
        binding.tvSelectUnit.setText(textUnit);
    }
    /**
     *设置数量
     * @param textNumber
     */
    public void setTextNumber(CharSequence textNumber){
        binding.tvNumber.setText(textNumber);
    }
    /**
     * Returns the displayed number with outer whitespace removed. For example, " 12 " gives "12",
     * and an empty field gives "".
     */
    public String getNumber() {
        return binding.tvNumber.getText().toString().trim();
    }


    /**
     * Each id is resolved through SkinCompatResources, so the active skin decides the actual
     * colour or drawable. The unit colour is applied to both the unit and the number, and the
     * content background is set on this FrameLayout itself.
     */
    public void applyTheme(int skinPowerIcon, int skinUnitTextColor, int skinTypeColor, int skinContentBg) {
        int textUnitColor = SkinCompatResources.getColor(getContext(), skinUnitTextColor);
        binding.tvSelectUnit.setTextColor(textUnitColor);
        binding.tvNumber.setTextColor(textUnitColor);

        Drawable typePowerDrawable = SkinCompatResources.getDrawable(getContext(), skinPowerIcon);
        binding.ptvType.setDrawableLeft( typePowerDrawable);
        int typeColor = SkinCompatResources.getColor(getContext(), skinTypeColor);
        binding.ptvType.setTextColor(typeColor);

        Drawable contentDrawable = SkinCompatResources.getDrawable(getContext(), skinContentBg);
        setBackground(contentDrawable);
    }
}
