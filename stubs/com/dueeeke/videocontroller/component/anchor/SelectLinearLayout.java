// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.anchor.SelectLinearLayout):
// a LinearLayout that toggles its selected state when clicked and tells its listener.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectLinearLayout extends LinearLayout {
    public interface OnSelectListener {
        void onSelect(boolean selected);
    }

    private OnSelectListener listener;

    public SelectLinearLayout(Context context) {
        this(context, null);
    }

    public SelectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setSelected(!isSelected()));
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (listener != null) listener.onSelect(selected);
    }
}
