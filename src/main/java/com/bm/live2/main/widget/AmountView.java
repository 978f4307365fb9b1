/*
 * Custom ConstraintLayout that inflates the VK binding layout into itself and hands that binding
 * to callers so they can reach its child views.
 */
package com.bm.live2.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.main.databinding.VKBinding;

public class AmountView extends ConstraintLayout {

    private VKBinding binding;

    /**
     * Returns null when the view was built with a non-Activity context, so callers must null-check
     * before touching any bound child.
     */
    public VKBinding getBinding() {
        return binding;
    }

    public AmountView(@NonNull Context context) {
        this(context, null);
    }

    public AmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding needs an Activity's inflater; other contexts leave it null
        if (context instanceof Activity) {
            binding = VKBinding.inflate(((Activity) context).getLayoutInflater(), this, true);
        }
    }
}
