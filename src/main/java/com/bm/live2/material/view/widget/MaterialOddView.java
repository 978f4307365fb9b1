/*
 * A row of option buttons from a fixed layout; each child of the container is a TextView tied by
 * index to a MaterialOddViewModel. setData copies each model's selected, enabled and shown flags
 * and its "title value" text onto the matching child, then sizes the children by how many are
 * shown. A click toggles a child, mirrors the change into its model and into selectedModels, and
 * drops the earliest pick once more than maxSelectCount are selected. The listener then gets
 * getSelectList, read from the models' flags.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialOddViewModel;

import java.util.ArrayList;
import java.util.List;

public class MaterialOddView extends LinearLayout implements View.OnClickListener {

    private LinearLayout container;

    /**
     * Ordered oldest first: onClick appends to the end and eviction removes index 0; setData
     * rebuilds it in list order from the selected flags.
     */
    private List<MaterialOddViewModel> selectedModels = new ArrayList<>();
    private List<MaterialOddViewModel> models = new ArrayList<>();

    /**
     * With the default of 1, selecting a second option deselects the first.
     */
    private int maxSelectCount = 1;
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelected(List<MaterialOddViewModel> models);
    }

    public MaterialOddView(Context context) {
        this(context, null);
    }

    public MaterialOddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialOddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_u6, this, true);
        container = findViewById(R.id.layout_container);
        // Click listeners go on the children present in the inflated layout, once; setData only
        // rebinds them and never adds children.
        final int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            if (null != view)
                view.setOnClickListener(this);
        }
    }

    /**
     * pos must be a valid child index, and that child must be a TextView.
     */
    public TextView getItemView(int pos) {
        return (TextView) container.getChildAt(pos);
    }

    /**
     * models needs an entry for every container child, since child i reads models.get(i). A null
     * list keeps the previous models and maxSelectCount but still redraws.
     */
    public void setData(List<MaterialOddViewModel> list, int maxSelectCount) {
        if (null != list) {
            this.models = list;
            this.maxSelectCount = maxSelectCount;
        }
        selectedModels = new ArrayList<>();
        int selectCount = 0;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            MaterialOddViewModel data = models.get(i);
            // A null entry leaves its child exactly as it was.
            if (null != data) {
                if (data.isSelected()) {
                    selectedModels.add(data);
                }
                TextView textView = (TextView) container.getChildAt(i);
                textView.setSelected(data.isSelected());
                String value = data.getValue();
                String key = data.getTitle();
                textView.setText(key + " " + value);
                textView.setEnabled(data.isCanSelect());
                if (!data.isCanSelect()) {
                    //目前处理为不可点击

                }
                // selectCount counts shown entries, not selected ones; that count picks the layout
                // below.
                if (data.isShow()) {
                    selectCount++;
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
        // With exactly 3 shown, every child is 112dp wide and children 1 onward get a left margin
        // of (screen - childCount*112dp - 24dp) / (childCount - 1). For example, a 1200px screen
        // at 3px per dp with 3 children gives (1200 - 1008 - 72) / 2 = 60px.
        if (selectCount == 3) {
            int screenSize = (int) (ScreenUtils.getScreenWidth(getContext()) - childCount * getResources().getDimension(R.dimen.dp_112) - getResources().getDimension(R.dimen.dp_24));
            int padding = screenSize / (childCount - 1);
            View view = container.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_112);
            view.setLayoutParams(layoutParams);
            for (int i = 1; i < childCount; i++) {
                View view2 = container.getChildAt(i);
                LayoutParams layoutParams2 = (LayoutParams) view2.getLayoutParams();
                layoutParams2.width = (int) getResources().getDimension(R.dimen.dp_112);
                layoutParams2.leftMargin = padding;
                view2.setLayoutParams(layoutParams2);
            }
        } else {
            // Otherwise children are 170dp wide, child 1 gets width 0, and only child 2 gets the
            // left margin. The divisor is selectCount - 1, and with a single visible item the
            // margin is 0. For example, 1200px, 3px per dp and 2 visible gives 1200 - 1020 - 72
            // = 108px.
            int screenSize = (int) (ScreenUtils.getScreenWidth(getContext()) - selectCount * getResources().getDimension(R.dimen.dp_170) - getResources().getDimension(R.dimen.dp_24));
            int padding = selectCount == 1 ? 0 : (screenSize / (selectCount - 1));
            for (int i = 0; i < childCount; i++) {
                View view2 = container.getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) view2.getLayoutParams();
                if (i == 1) {
                    layoutParams.width = 0;
                } else {
                    layoutParams.width = (int) getResources().getDimension(R.dimen.dp_170);
                }
                if (i == 2) {
                    layoutParams.leftMargin = padding;
                } else {
                    layoutParams.leftMargin = 0;
                }
                view2.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Built from the models' flags, so the result follows list order, not the order of picking.
     */
    public List<MaterialOddViewModel> getSelectList() {

        List<MaterialOddViewModel> materialOddMarketModels = new ArrayList<>();
        int size = models.size();
        for (int i = 0; i < size; i++) {
            MaterialOddViewModel oddViewModel = models.get(i);
            if (oddViewModel.isSelected()) {
                materialOddMarketModels.add(oddViewModel);
            }
        }
        return materialOddMarketModels;
    }


    @Override
    public void onClick(View v) {
        int pos = container.indexOfChild(v);
        if (v != null) {
            // The view is toggled first, and the model and selectedModels then copy its new state.
            v.setSelected(!v.isSelected());

            if (!models.isEmpty() && pos < models.size()) {
                models.get(pos).setSelected(v.isSelected());
                MaterialOddViewModel data = models.get(pos);
                if (v.isSelected()) {
                    if (!selectedModels.contains(data)) {
                        selectedModels.add(data);
                    }
                } else {
                    if (selectedModels.contains(data)) {
                        selectedModels.remove(data);
                    }
                }
            }
            // Example with max 1: A is selected and B is clicked, so selectedModels becomes [A,
            // B], A is removed, the first child whose text equals A's "title value" is cleared,
            // and the first model with A's value is deselected; equal texts or values match the
            // first one found.
            if (selectedModels.size() > maxSelectCount) {
                // 超出最大可选数时，取消最早选中的
                MaterialOddViewModel data = selectedModels.remove(0);
                String value = data.getValue();
                String key = data.getTitle();
                for (int i = 0; i < container.getChildCount(); i++) {
                    TextView view = (TextView) container.getChildAt(i);
                    if (null != view
                            && view.getText()
                            .equals(key + " " + value)) {
                        view.setSelected(false);
                        break;
                    }
                }
                // 去掉最老的
                for (int i = 0; i < models.size(); i++) {
                    MaterialOddViewModel data1 = models.get(i);
                    if (data1 != null && data1.getValue().equals(value)) {
                        data1.setSelected(false);
                        break;
                    }
                }
            }
            // The listener runs after any eviction, so it never sees more than maxSelectCount
            // entries.
            if (null != selectListener) {
                List<MaterialOddViewModel> datas = getSelectList();
                this.selectListener.onSelected(datas);
            }
        }

    }


    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
