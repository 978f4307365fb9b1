/*
 * A layout holding a title, a subtitle and an image, where the image shows one of two drawables
 * for the checked flag. The checked drawable is fetched through SkinCompatResources and the
 * unchecked one as a plain resource. All constructors end in the three-argument one, which
 * inflates the child layout into this view.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class CheckableTextViewCheckbox extends LinearLayout {
    private boolean checked = false;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView imageView;

    public CheckableTextViewCheckbox(Context context) {
        this(context, null);
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated children are added to this layout; the setters
        // rely on these views, which are ready once the constructor returns.
        View view = layoutInflater.inflate(R.layout.d_z, this, true);
        titleView = view.findViewById(R.id.tvTitle);
        subTitleView = view.findViewById(R.id.tvSubTitle);
        imageView = view.findViewById(R.id.ivImg);
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle(){
        setChecked(!checked);
    }

    /**
     * No-op when unchanged; since checked starts false, the image keeps what the layout set until
     * the first switch to true.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }

        this.checked = checked;
        if(checked) {
          imageView.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.n_r8));
        } else {
            imageView.setImageResource(R.drawable.n_r9);
        }
    }

    public void setSubTitle(String title) {
        subTitleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
