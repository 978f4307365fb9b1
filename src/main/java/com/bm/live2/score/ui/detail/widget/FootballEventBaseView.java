/*
 * Base row for one match event: an icon plus an optional count. The constructor inflates the
 * subclass's layout into this LinearLayout and looks up iv_event and tv_count, so every subclass
 * layout must contain both ids. bindEvent then picks the icon by event type and shows or hides the
 * count.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public abstract class FootballEventBaseView extends LinearLayout {
    private ImageView eventIcon;
    private TextView countText;

    /**
     * Called from the base constructor, before any subclass fields are set, so implementations
     * should return a constant.
     */
    protected abstract int getLayoutResId();

    public FootballEventBaseView(Context context) {
        this(context, null);
    }

    public FootballEventBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this);
        eventIcon = (ImageView) findViewById(R.id.iv_event);
        countText = (TextView) findViewById(R.id.tv_count);
    }

    /**
     * 根据事件类型获取对应的图标资源
     */
    protected int getIconRes(int eventType) {
        // Types 1 to 11 map to icons; any other value returns 0, which is not a resource id.
        switch (eventType) {
            case 1:
                return R.drawable.n_83;
            case 2:
                return R.drawable.n_g8;
            case 3:
                return R.drawable.n_gk;
            case 4:
                return R.mipmap.b_q;
            case 5:
                return R.drawable.n_ez;
            case 6:
                return R.drawable.n_ph;
            case 7:
                return R.drawable.n_pq;
            case 8:
                return R.drawable.n_pl;
            case 9:
                return R.drawable.n_pd;
            case 10:
                return R.drawable.n_tp;
            case 11:
                return R.drawable.n_8h;
            default:
                return 0;
        }
    }

    /**
     * 设置事件数据
     *
     * @param eventType 事件类型
     * @param count     同一事件的数量
     */
    public void bindEvent(int eventType, int count) {
        eventIcon.setImageResource(getIconRes(eventType));

        // 处理数量显示
        if (count > 1) {
            countText.setText("x" + count);
            countText.setVisibility(VISIBLE);
        } else {
            countText.setText("");
            countText.setVisibility(GONE);
        }
    }
}
