/*
 * A sortable header cell: text plus an icon showing its sort status, which a click toggles and
 * reports through onChange with the new status and the cell's index. Callers set text, status,
 * index and size through setters first and then call initView, which inflates the layout and
 * applies them; the constructors inflate nothing. Status 1, 2 and 3 each pick a skin-aware
 * drawable, and any other status hides the icon.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import kotlin.jvm.functions.Function2;

public class TextOrderView extends LinearLayout {

    String text;
    /**
     * 1 is the starting state; a click never returns to it, only setStatue can.
     */
    int status = 1;
    int index = 0;
    int width;
    int height;
    /**
     * Called with (status, index); its return value is not used.
     */
    Function2<Integer, Integer, Integer> onChange;

    public TextOrderView(Context context) {
        this(context, null);
    }

    public TextOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Toggles between 2 and 3, and any other status, including 1, goes to 2 on the first click: 1
     * → 2 → 3 → 2.
     */
    private void onItemClick(View view) {
        if (status == 2) {
            status = 3;
        } else {
            status = 2;
        }
        // Only the status field changes here; this method does not update the displayed icon.
        if (onChange != null) {
            onChange.invoke(status, index);
        }
    }

    public void initView() {
        // Because the layout attaches to this view and inflate returns this view, the click
        // listener covers the whole cell; calling initView again adds a second copy of the layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.h_jn, this, true);
        view.setOnClickListener(v -> onItemClick(v));

        if (status == 1) {
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), R.drawable.n_1u));
        } else if (status == 2) {
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), R.drawable.n_19));
        } else if (status == 3) {
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), R.drawable.n_1p));
        } else {
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.content)).setText(text == null ? "" : text);

        //需要单独设置某个大小
        if (width != 0 || height != 0) {
            // Zero keeps the layout's own size; a non-zero width or height overrides only that
            // dimension of the container's params.
            LinearLayout inflate = view.findViewById(R.id.layout_container);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            if (width != 0) {
                layoutParams.width = width;
            }
            if (height != 0) {
                layoutParams.height = height;
            }
            inflate.setLayoutParams(layoutParams);
        }


    }

    /**
     * Returns this so setters can be chained before initView.
     */
    public TextOrderView setOnChangeListener(Function2<Integer, Integer, Integer> onChange) {
        this.onChange = onChange;
        return this;
    }

    /**
     * Only stored here; applied to the container's layout params when initView runs.
     */
    public TextOrderView setWidth(int width) {
        this.width = width;
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Affects the icon only at the next initView; clicks then move it between 2 and 3.
     */
    public void setStatue(int status) {
        this.status = status;
    }

    public void setText(String str) {
        this.text = str;
    }
}
