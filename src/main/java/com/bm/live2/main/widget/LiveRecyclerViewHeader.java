/*
 * LinearLayout header that inflates v_o into itself and exposes setters for its icon and title
 * text. Every constructor chains to the three-argument one, which calls initView, so the setters
 * can be used right after construction.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.main.R;

public class LiveRecyclerViewHeader extends LinearLayout {
    private ImageView iconView;
    private TextView textView;

    public LiveRecyclerViewHeader(Context context) {
        this(context, null);
    }

    private void initView(){
        // With a non-null root and no attach flag, inflate attaches the layout's views to this
        // header.
        LayoutInflater.from(getContext()).inflate(R.layout.v_o, this);

        iconView = findViewById(R.id.iv_header);
        textView = findViewById(R.id.tv_header);
    }

    public void setTitleBarIcon(int resId){
        iconView.setImageResource(resId);
    }

    public void setTitleBarText(String title){
        textView.setText(title);
    }

    public LiveRecyclerViewHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRecyclerViewHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
