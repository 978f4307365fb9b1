/*
 * Header for an index-history screen: it inflates a layout with a company block, a type label and
 * three MultTextView rows, then exposes setters that push strings into them. Every setter first
 * checks its target view for null, so the class also works with layouts that omit some of these
 * children. Each row setter builds a three-element array in red, yellow, white order after passing
 * each value through DefaultV.ofString.
 */
package com.bm.live2.score.ui.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.score.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

public class IndexHistoryHeadView extends SkinCompatFrameLayout {


    private View companyLayout;
    private TextView companyName;
    private MultTextView<String> firstRow;
    private MultTextView<String> secondRow;
    private MultTextView<String> thirdRow;
    private TextView typeName;

    /**
     * Each of the three constructors calls initView itself rather than chaining to another, so
     * each instance still inflates exactly once.
     */
    public IndexHistoryHeadView(@NonNull Context context) {
        super(context);
        initView();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Suppresses the lint cast check for assigning the tv_00x views to the MultTextView fields
     * below.
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        // With attachToRoot true the inflated children go straight into this frame, which is why
        // the lookups below run on this.
        LayoutInflater.from(getContext()).inflate(R.layout.h_qj, this, true);
        this.companyLayout = findViewById(R.id.layout_company);
        this.companyName = findViewById(R.id.tv_company_name);
        this.typeName = findViewById(R.id.tv_type);
        firstRow = findViewById(R.id.tv_001);
        secondRow = (MultTextView) findViewById(R.id.tv_002);
        thirdRow = (MultTextView) findViewById(R.id.tv_003);
    }

    /**
     * Each value goes through DefaultV.ofString before display. Array order is red, yellow, white. Does
     * nothing if the layout has no such row.
     */
    public void setFirstRow(String red, String yellow, String white) {
        if (firstRow != null) {
            firstRow.setTexts(new String[]{DefaultV.ofString(red), DefaultV.ofString(yellow), DefaultV.ofString(white)});
        }
    }

    /**
     * Same contract as setFirstRow, aimed at the second row.
     */
    public void setSecondRow(String red, String yellow, String white) {
        if (secondRow != null) {
            secondRow.setTexts(new String[]{DefaultV.ofString(red), DefaultV.ofString(yellow), DefaultV.ofString(white)});
        }
    }

    /**
     * Same contract as setFirstRow, aimed at the third row.
     */
    public void setThirdRow(String red, String yellow, String white) {
        if (thirdRow != null) {
            thirdRow.setTexts(new String[]{DefaultV.ofString(red), DefaultV.ofString(yellow), DefaultV.ofString(white)});
        }
    }

    /**
     * The listener is handed straight to the company block; does nothing if the layout has no such
     * block.
     */
    public void setCompanyClickListener(View.OnClickListener listener) {
        if (this.companyLayout != null) {
            this.companyLayout.setOnClickListener(listener);
        }
    }

    /**
     * Does nothing when the layout lacks the name view. The text goes through DefaultV.ofString first.
     */
    public void setCompanyName(String name) {
        if (null != this.companyName) {
            this.companyName.setText(DefaultV.ofString(name));
        }
    }

    /**
     * Same as setCompanyName, but for the type label.
     */
    public void setTypeName(String name) {
        if (null != this.typeName) {
            this.typeName.setText(DefaultV.ofString(name));
        }
    }
}
