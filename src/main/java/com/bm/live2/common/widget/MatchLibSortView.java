/*
 * A tap-driven sort toggle: a frame holding one icon that moves between state 0, 1 and 2 and
 * reports each move into 1 or 2 to a listener. init inflates the layout and installs the only
 * click handler, so it must run in every constructor before setState touches iconView.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

public class MatchLibSortView extends FrameLayout {
    private OnSortStateChangedListener listener;
    /**
     * Stays 0 until the first tap or setState call; only 0, 1 and 2 are ever stored.
     */
    private int state = 0;

    private ImageView iconView;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.j_y,this,true);
        iconView = findViewById(R.id.iv);
        // Registered through super because this class's own setOnClickListener ignores its
        // argument. Taps go 0→1, then alternate 1→2→1, so a tap never returns to 0.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(state == 0){
                    setState(1);
                }else if(state == 1){
                    setState(2);
                }else if(state == 2){
                    setState(1);
                }
            }
        });
    }

    /**
     * Left empty so outside code can't replace the internal tap handler; callers observe changes
     * through setStateChangedListener instead.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {

    }
    public int getCurrentState(){
        return state;
    }
    public void setState(int state){
        // State 0 only resets the icon and never notifies the listener; any value other than 0, 1
        // or 2 changes nothing.
        if(state == 0){
            this.state = state;
            iconView.setBackgroundResource(R.drawable.p_j);
        }else if(state == 1){
            this.state = state;
            iconView.setBackgroundResource(R.drawable.p_3);
            if(listener!=null){
                listener.onChanged(this.state);
            }
        }else if(state == 2){
            this.state = state;
            iconView.setBackgroundResource(R.drawable.p_d);
            if(listener!=null){
                listener.onChanged(this.state);
            }
        }

    }
    public MatchLibSortView(@NonNull Context context) {
        super(context);
        init();
    }

    public MatchLibSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLibSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void setStateChangedListener(OnSortStateChangedListener listener){
        this.listener = listener;
    }
    public interface OnSortStateChangedListener{
        public void onChanged(int state);
    }
}
