/*
 * Shows a picker dialog with up to three option rows and a cancel button. Every label, listener,
 * the title and a preselected index are set through setters before the dialog is first shown.
 * onCreate reads those stored values once: it finds the views, applies the title, cancel text and
 * check mark, binds the clicks and fills in the row labels. Values changed after that are not
 * shown. Taps are forwarded to the matching onOnclickListener, and the dialog never closes itself.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.R;

public class VideoDialog extends Dialog {

    /**
     * Text is held here until onCreate copies it into the views; null title or cancel text keeps
     * the layout's text.
     */
    private String title;
    private String itemOneText;
    private String itemTwoText;
    private String itemThreeText;
    private String cancelText;

    private TextView titleView;
    private View oneLineView;
    private View twoLineView;
    private View threeLineView;
    private TextView cancelView;

    private TextView itemOneView;
    private ImageView checkOne;
    private TextView itemTwoView;
    private ImageView checkTwo;
    private TextView itemThreeView;
    private ImageView checkThree;

    /**
     * Each row has its own listener. A null listener makes that row's tap do nothing.
     */
    private onOnclickListener oneLineListener;
    private onOnclickListener twoLineListener;
    private onOnclickListener threeLineListener;
    private onOnclickListener cancelListener;

    /**
     * -1 means nothing is preselected. Only 0, 1 and 2 show a check mark; any other value marks no
     * row.
     */
    private int selectedIndex = -1;

    public VideoDialog(Context context) {
        super(context, R.style.VideoDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_f);
        setCanceledOnTouchOutside(false);
        // The order matters: initViews must fill the view fields before initData and
        // bindClickListeners use them.
        initViews();
        initData();
        bindClickListeners();
        itemOneView.setText(itemOneText);
        itemTwoView.setText(itemTwoText);
        // The third row is made visible only when its text is non-empty; otherwise it keeps its
        // layout visibility, and its listener cannot be reached by a tap while the row stays
        // hidden.
        if (!TextUtils.isEmpty(itemThreeText)) {
            threeLineView.setVisibility(View.VISIBLE);
            itemThreeView.setText(itemThreeText);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    private void initData() {
        if (title != null) {
            titleView.setText(title);
        }
        if (cancelText != null) {
            cancelView.setText(cancelText);
        }
        // Only the check mark for the chosen row is made visible here; the other check marks keep
        // their layout visibility. selectItem then sets the selected state on that row's label.
        if (selectedIndex == 0) {
            checkOne.setVisibility(View.VISIBLE);
            selectItem(itemOneView);
        } else if (selectedIndex == 1) {
            checkTwo.setVisibility(View.VISIBLE);
            selectItem(itemTwoView);
        } else if (selectedIndex == 2) {
            checkThree.setVisibility(View.VISIBLE);
            selectItem(itemThreeView);
        }
    }

    /**
     * Each tap only forwards to the stored listener, so the listener must close the dialog if
     * needed.
     */
    private void bindClickListeners() {
        oneLineView.setOnClickListener(v -> {
            onOneLineClick(v);
        });
        twoLineView.setOnClickListener(v -> {
            onTwoLineClick(v);
        });
        threeLineView.setOnClickListener(v -> {
            onThreeLineClick(v);
        });
        cancelView.setOnClickListener(v -> {
            onCancelClick(v);
        });
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.titleTv);
        oneLineView = findViewById(R.id.oneLineTv);
        twoLineView = findViewById(R.id.twoLineTv);
        threeLineView = findViewById(R.id.threeLineTv);
        cancelView = (TextView) findViewById(R.id.cancelTv);
        itemOneView = (TextView) findViewById(R.id.txtItemOne);
        itemTwoView = (TextView) findViewById(R.id.txtItemTwo);
        itemThreeView = (TextView) findViewById(R.id.txtItemThree);
        checkOne = (ImageView) findViewById(R.id.imgItemOneChecked);
        checkTwo = (ImageView) findViewById(R.id.imgItemTwoChecked);
        checkThree = (ImageView) findViewById(R.id.imgItemThreeChecked);
        checkOne = (ImageView) findViewById(R.id.imgItemOneChecked);
        checkTwo = (ImageView) findViewById(R.id.imgItemTwoChecked);
        checkThree = (ImageView) findViewById(R.id.imgItemThreeChecked);
    }

    private void onOneLineClick(View view) {
        if (oneLineListener != null) {
            oneLineListener.onClick();
        }
    }

    private void onTwoLineClick(View view) {
        if (twoLineListener != null) {
            twoLineListener.onClick();
        }
    }

    private void onThreeLineClick(View view) {
        if (threeLineListener != null) {
            threeLineListener.onClick();
        }
    }

    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onClick();
        }
    }

    /**
     * Clears all three labels first, so at most one label is in the selected state at a time.
     */
    private void selectItem(View selectedView) {
        itemOneView.setSelected(false);
        itemTwoView.setSelected(false);
        itemThreeView.setSelected(false);
        selectedView.setSelected(true);
    }

    /**
     * A null text keeps the earlier label, but the listener is always replaced, so passing null
     * clears it. The same rule applies to setItemTwo, setItemThree and setCancelButton.
     */
    public void setItemOne(String text, onOnclickListener listener) {
        if (text != null) {
            itemOneText = text;
        }
        this.oneLineListener = listener;
    }

    public void setItemTwo(String text, onOnclickListener listener) {
        if (text != null) {
            itemTwoText = text;
        }
        this.twoLineListener = listener;
    }

    public void setItemThree(String text, onOnclickListener listener) {
        if (text != null) {
            itemThreeText = text;
        }
        this.threeLineListener = listener;
    }

    public void setCancelButton(String text, onOnclickListener listener) {
        if (text != null) {
            cancelText = text;
        }
        this.cancelListener = listener;
    }

    /**
     * 设置dialog的title
     */
    public void setDialogTitle(String titleStr) {
        title = titleStr;
    }

    /**
     * 设置选中项的下标
     */
    public void setCheckedItem(int index) {
        // 0, 1 and 2 map to the first, second and third rows; this is read only in onCreate.
        this.selectedIndex = index;
    }

    public interface onOnclickListener {
        void onClick();
    }
}
