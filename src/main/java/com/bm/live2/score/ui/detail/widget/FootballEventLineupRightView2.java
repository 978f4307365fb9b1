/*
 * Specialises FootballEventBaseView with its own layout resource and its own mapping from event
 * type id to icon drawable. The constructors chain to the three-argument form, passing null
 * attributes and default style 0 when these are omitted.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class FootballEventLineupRightView2 extends FootballEventBaseView {
    public FootballEventLineupRightView2(Context context) {
        this(context, null);
    }

    public FootballEventLineupRightView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventLineupRightView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.h_d8;
    }

    /**
     * A plain switch maps each type id from 1 through 11 to a distinct drawable; for example, 4
     * yields R.drawable.n_ai. Any other id, including 0 or a negative, falls to default and
     * returns 0, which Android treats as no resource.
     */
    @Override
    protected int getIconRes(int resetTypeId) {
        int iconRes = 0;
        switch (resetTypeId) {
            case 1:
                iconRes = R.drawable.n_8l;
                break;
            case 2:
                iconRes = R.drawable.n_gt;
                break;
            case 3:
                iconRes = R.drawable.n_g1;
                break;
            case 4:
                iconRes = R.drawable.n_ai;
                break;
            case 5:
                iconRes = R.drawable.n_ea;
                break;
            case 6:
                iconRes = R.drawable.n_pi;
                break;
            case 7:
                iconRes = R.drawable.n_pz;
                break;
            case 8:
                iconRes = R.drawable.n_pl;
                break;
            case 9:
                iconRes = R.drawable.n_pd;
                break;
            case 10:
                iconRes = R.drawable.n_t9;
                break;
            case 11:
                iconRes = R.drawable.n_8i;
                break;
            default:
                break;
        }

        return iconRes;
    }
}
