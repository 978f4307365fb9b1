/*
 * Custom ConstraintLayout that inflates its N01Binding layout into itself and exposes that binding
 * so callers can fill in the amount item's views.
 */
package com.bm.live2.user.ui.member.weight.gally;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.user.databinding.N01Binding;

/**
 * @ClassName MemAmountView .java
 * @Description 会员页的金额 Item
 */
public class MemAmountView extends ConstraintLayout {

    private N01Binding binding;

    public MemAmountView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Returns null when the view was built with a non-Activity context, because inflation is
     * skipped in that case.
     */
    public N01Binding getBinding() {
        return binding;
    }

    public MemAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation uses the Activity's LayoutInflater and attaches the layout to this view; with
        // any other context, such as an application context, nothing is inflated and binding stays
        // null.
        if (context instanceof Activity) {
            binding = N01Binding.inflate(((Activity) context).getLayoutInflater(),
                    this,
                    true);
        }
    }
}
