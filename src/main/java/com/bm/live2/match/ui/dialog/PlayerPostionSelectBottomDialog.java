/*
 * A bottom popup with an "all" option, five position options and a cancel button. The constructor
 * flag chooses numbered position labels or role names. A tap maps the option to an index from 0 to
 * 5, passes it to the `IndexSelectListener` and dismisses the popup; cancel dismisses without
 * notifying.
 */
package com.bm.live2.match.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.common.widget.xpopup.BottomPopupView;
import com.bm.live2.match.R;

/**
 * - @describe:底部弹出的选手位置选择框
 */
public class PlayerPostionSelectBottomDialog extends BottomPopupView implements View.OnClickListener {
    private IndexSelectListener selectListener;
    /**
     * When true, the five options get numbered-position labels; when false, they get role names.
     */
    private boolean numberedPositions;
    private View contentView;

    public PlayerPostionSelectBottomDialog(@NonNull Context context, boolean numberedPosition) {
        super(context);
        this.numberedPositions = numberedPosition;
        // `initViews` dereferences the `contentView` field, which only `onContentViewCreated`
        // assigns, so that callback must already have run during `super(context)`.
        initViews(contentView);
    }

    private void initViews(@NonNull View contentView) {
        contentView.findViewById(R.id.tv_all).setOnClickListener(this);
        TextView tv_one = contentView.findViewById(R.id.tv_one);
        tv_one.setText(numberedPositions ? "一号位" : "上单");
        tv_one.setOnClickListener(this);
        TextView tv_two = contentView.findViewById(R.id.tv_two);
        tv_two.setText(numberedPositions ? "二号位" : "打野");
        tv_two.setOnClickListener(this);
        TextView tv_three = contentView.findViewById(R.id.tv_three);
        tv_three.setText(numberedPositions ? "三号位" : "中单");
        tv_three.setOnClickListener(this);
        TextView tv_four = contentView.findViewById(R.id.tv_four);
        tv_four.setText(numberedPositions ? "四号位" : "ADC");
        tv_four.setOnClickListener(this);
        TextView tv_five = contentView.findViewById(R.id.tv_five);
        tv_five.setText(numberedPositions ? "五号位" : "辅助");
        tv_five.setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // "All" maps to 0 and the five options map to 1–5, so `tv_three` gives 3. An unmatched ID
        // stays -1.
        int index = -1;
        if (v.getId() == R.id.tv_all) {
            index = 0;
        } else if (v.getId() == R.id.tv_one) {
            index = 1;
        } else if (v.getId() == R.id.tv_two) {
            index = 2;
        } else if (v.getId() == R.id.tv_three) {
            index = 3;
        } else if (v.getId() == R.id.tv_four) {
            index = 4;
        } else if (v.getId() == R.id.tv_five) {
            index = 5;
        }
        // `setListener` must be called before any option is tapped, because the listener is used
        // without a null check.
        selectListener.onIndexSelected(index);
        dismiss();
    }

    public void setListener(IndexSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.i_p, group, false);
    }

    /**
     * 构建弹窗时，保存内容视图
     */
    @Override
    protected void onContentViewCreated(@NonNull final View contentView) {
        super.onContentViewCreated(contentView);
        // The view is saved so that the constructor's `initViews` call can find the option views
        // in it.
        this.contentView = contentView;
    }

    public interface IndexSelectListener {
        void onIndexSelected(int index);
    }

}
