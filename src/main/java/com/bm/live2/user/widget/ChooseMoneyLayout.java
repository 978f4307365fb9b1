/*
 * Builds one TextView per amount string into a three-column GridLayout and keeps the chosen index
 * in selectedPosition. Every change goes through refreshStates, which marks the child at that
 * index as selected and red and every other child as unselected and grey. A tap goes through
 * choose, which also calls the listener, while setDefaultPositon changes the mark silently.
 * setMoneyData has to run before any position can be chosen, since it rebuilds the children and
 * clears the choice.
 */
package com.bm.live2.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The preset amounts of the wallet, three to a row. A label "a,b" shows a over b. One amount is
 * chosen at a time; tapping one chooses it and tells the listener its position, that it is in
 * use, and its label.
 */
public class ChooseMoneyLayout extends GridLayout {

    private static final int COLUMNS = 3;

    /**
     * Never null: setMoneyData swaps a null array for an empty one, so the length checks need no
     * null test.
     */
    private String[] moneyData = new String[0];
    /**
     * -1 means nothing is chosen, and refreshStates then marks no child.
     */
    private int selectedPosition = -1;
    private onChoseMoneyListener listener;

    public ChooseMoneyLayout(Context context) {
        this(context, null);
    }

    public ChooseMoneyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseMoneyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setColumnCount(COLUMNS);
    }

    public void setOnChoseMoneyListener(onChoseMoneyListener listener) {
        this.listener = listener;
    }

    public void setMoneyData(String[] data) {
        moneyData = data == null ? new String[0] : data;
        selectedPosition = -1;
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        for (int i = 0; i < moneyData.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // Only the shown text has its separator replaced; the listener still gets the raw
            // string, e.g. "50,5" is shown as 50 over 5 but passed on as "50,5".
            item.setText(moneyData[i].replace(",", "\n"));
            item.setOnClickListener(v -> choose(position, true));
            // Item i goes to row i / 3 and column i % 3, e.g. item 4 lands in row 1, column 1; a
            // width of 0 with column weight 1 makes the three columns share the width equally.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(i / COLUMNS), GridLayout.spec(i % COLUMNS, 1f));
            params.width = 0;
            addView(item, params);
        }
        refreshStates();
    }

    /** Chooses position without telling the listener. */
    public void setDefaultPositon(int position) {
        // Out-of-range positions, including any position given before setMoneyData, are ignored
        // and the current choice is kept.
        if (position >= 0 && position < moneyData.length) {
            selectedPosition = position;
            refreshStates();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressWarnings("unchecked")
    private void choose(int position, boolean notify) {
        // Tapping the amount that is already chosen still calls the listener again, and isUsed is
        // passed as true every time.
        selectedPosition = position;
        refreshStates();
        if (notify && listener != null) {
            listener.onChoseMoney(position, true, moneyData[position]);
        }
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setMoneyData adds only TextViews.
            TextView child = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            child.setSelected(selected);
            child.setTextColor(selected ? Color.parseColor("#E82D2D") : Color.DKGRAY);
        }
    }

    public interface onChoseMoneyListener<T> {
        void onChoseMoney(int position, boolean isUsed, T data);
    }
}
