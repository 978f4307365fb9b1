/*
 * Shows a result word as colored blocks behind its text. Empty text hides the whole view. A
 * one-character text, or one exact resource string, uses a single block colored by the whole text.
 * Any other text uses two blocks, colored by its first and second characters.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.information.R;

/**
 * 战绩显示：
 * 单个字时使用一个色块；
 * 多个字时按前两个字分别着色*/
public class MaterialResultView extends FrameLayout {
    /**
     * The color fields are fixed per instance; any text that does not match one of the three
     * result strings falls back to gray.
     */
    private int colorRed = Color.parseColor("#ff5d5d");
    private int colorBlue = Color.parseColor("#3ca5ff");
    private int colorGreen = Color.parseColor("#559b05");
    private int colorGray = Color.parseColor("#bbbbbb");


    /*单个汉字的控件*/
    private ImageView ivThree;
    private TextView tvOne;
    /*超过一个汉字的控件*/
    private ImageView ivOne;
    private ImageView ivTwo;
    private TextView tvTwo;

    public MaterialResultView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Matches against localized string resources, so the text must equal the resource value
     * exactly, including length.
     */
    private int getColorByText(String text) {
        if (text.equals(AppUtils.getString(R.string.material_result_red))) {
            return colorRed;
        } else if (text.equals(AppUtils.getString(R.string.material_result_blue))) {
            return colorBlue;
        } else if (text.equals(AppUtils.getString(R.string.material_result_green))) {
            return colorGreen;
        } else {
            return colorGray;
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_material_result, this, true);
        ivOne = this.findViewById(R.id.iv_01);
        ivTwo = this.findViewById(R.id.iv_02);
        ivThree = this.findViewById(R.id.iv_03);
        tvOne = this.findViewById(R.id.tv_01);
        tvTwo = this.findViewById(R.id.tv_02);

        // Posted so it runs after layout, when getWidth is no longer zero. For a width of 40 px,
        // ivOne gets a right padding of -20 and ivTwo a left padding of -20. It runs only once, so
        // a later size change does not update these paddings.
        post(new Runnable() {
            @Override
            public void run() {
                ivOne.setPadding(0, 0, -(int) (getWidth() / 2f), 0);
                ivTwo.setPadding(-(int) (getWidth() / 2f), 0, 0, 0);
            }
        });
    }

    private void setMultiTextSize(float textSize) {
        tvTwo.setTextSize(textSize);
    }

    private void setSingleTextSize(float textSize) {
        tvOne.setTextSize(textSize);
    }

    public void setText(String text) {
        // A null or empty text hides the entire view instead of showing empty blocks.
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A single character uses tvOne and one block whose color comes from that character.
        if (text.length() == 1) {
            tvTwo.setVisibility(GONE);
            tvOne.setVisibility(VISIBLE);
            ivThree.setVisibility(VISIBLE);
            ivOne.setVisibility(GONE);
            ivTwo.setVisibility(GONE);
            tvOne.setText(text);
            ivThree.setColorFilter(getColorByText(text));
        } else if (AppUtils.getString(R.string.material_result_single_icon_text).equals(text)) {
            tvTwo.setVisibility(VISIBLE);
            tvOne.setVisibility(GONE);
            ivThree.setVisibility(VISIBLE);
            ivOne.setVisibility(GONE);
            ivTwo.setVisibility(GONE);
            tvTwo.setText(text);
            ivThree.setColorFilter(getColorByText(text));
        } else {
            tvTwo.setVisibility(VISIBLE);
            tvOne.setVisibility(GONE);
            ivThree.setVisibility(GONE);
            ivOne.setVisibility(VISIBLE);
            ivTwo.setVisibility(VISIBLE);
            tvTwo.setText(text);
            char[] chars = text.toCharArray();
            ivOne.setColorFilter(getColorByText(String.valueOf(chars[0])));
            ivTwo.setColorFilter(getColorByText(String.valueOf(chars[1])));
        }
    }
}
