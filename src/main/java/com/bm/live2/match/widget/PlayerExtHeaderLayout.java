/*
 * Header bar for a player's extended statistics with two controls: a mode toggle between by-match
 * (按场次) and by-competition (按赛事), and a drop-down of choices for the current mode. Mode and
 * selection are held in matchMode and selectedIndex. Both the toggle and each choice are reported
 * through OnSelectListener, whose return value can veto a mode change. By-match choices are a
 * fixed list of five labels, while by-competition choices come from setDataList, which needs a
 * following refreshText call for the label to update.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.common.widget.xpopup.XPopup;
import com.bm.live2.common.widget.xpopup.core.BasePopupView;
import com.bm.live2.common.widget.xpopup.enums.PopupPosition;
import com.bm.live2.common.widget.xpopup.interfaces.SimpleCallback;
import com.bm.live2.match.R;
import com.bm.live2.match.ui.dialog.CompetetionDropDownDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展信息
 */
public class PlayerExtHeaderLayout extends RelativeLayout {

    public PlayerExtHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private TextView matchTypeText;
    private TextView typeNameText;
    private ImageView typeIcon;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_s, this, true);
        matchTypeText = findViewById(R.id.tv_match_type);
        typeNameText = findViewById(R.id.tv_type_name);
        typeIcon = findViewById(R.id.iv_type_icon);
        findViewById(R.id.ll_match_type).setOnClickListener(this::onMatchTypeClick);
        findViewById(R.id.fl_drop_down).setOnClickListener(this::onDropDownClick);
        refreshText();
    }

    /**
     * Current mode; a mode toggle resets selectedIndex to 0.
     */
    private boolean matchMode = true;//true：按场次，false：按赛事
    /**
     * Index into the current mode's choices; it is shown in typeNameText and passed to the dialog
     * as the preselected row.
     */
    private int selectedIndex = 0;

    /**
     * Asks the listener first, passing the mode it would switch to, position -1 and an empty
     * string. A false return leaves mode and selection unchanged, and with no listener the toggle
     * always happens.
     */
    private void onMatchTypeClick(View view) {
        boolean result = true;
        if (selectListener != null) {
            result = selectListener.onSelect(!matchMode, -1, "");
        }
        if (result) {
            matchMode = !matchMode;
            selectedIndex = 0;
            refreshText();
        }
    }

    private void onDropDownClick(View view) {
        showDropDown();
    }

    private List<String> dataList;
    private CompetetionDropDownDialog dropDownDialog;
    private BasePopupView popupView;

    /**
     * In by-competition mode returns dataList as set, possibly null; in by-match mode builds a new
     * five-item list on each call, from recent 10 up to recent 50 matches.
     */
    private List<String> getDroDownData() {
        if (!matchMode) {
            return dataList;
        }
        List<String> data = new ArrayList<>();
        data.add("近 10 场");
        data.add("近 20 场");
        data.add("近 30 场");
        data.add("近 40 场");
        data.add("近 50 场");
        return data;
    }

    /**
     * Called from the dialog; sets the label directly instead of through refreshText and reports
     * the choice with the current mode. The listener's boolean result is ignored here.
     */
    private void onItemSelected(int position, String str) {
        selectedIndex = position;
        typeNameText.setText(str);
        if (selectListener != null) {
            selectListener.onSelect(matchMode, position, str);
        }
    }

    /**
     * Does nothing when the current mode has no choices, and a tap while the popup is showing
     * closes it instead of opening another. Each opening builds a new dialog loaded with the
     * choices and selectedIndex.
     */
    private void showDropDown() {
        if (getDroDownData() == null || getDroDownData().isEmpty()) return;
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            return;
        }
        dropDownDialog = new CompetetionDropDownDialog(getContext());
        dropDownDialog.updateData(getDroDownData(), selectedIndex);
        dropDownDialog.setOnSelectListener((position, str) -> onItemSelected(position, str));
        // The popup sits below typeNameText, offset by dp_5, with no shadow background; the show
        // and dismiss callbacks keep typeIcon's selected state in step with the popup.
        popupView = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(typeNameText)
                .watchView(typeNameText)
                .offsetY(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5))
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                        typeIcon.setSelected(true);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onDismiss() {
                        typeIcon.setSelected(false);
                    }
                })
                .asCustom(dropDownDialog);
        popupView.show();
    }

    /**
     * Called from initView and from outside. If the list is null or selectedIndex is past its end,
     * typeNameText keeps its old text.
     */
    public void refreshText() {
        matchTypeText.setText(matchMode ? "按场次" : "按赛事");
        List<String> data = getDroDownData();
        if (data != null && data.size() > selectedIndex) {
            typeNameText.setText(data.get(selectedIndex));
        }
    }

    /**
     * Stores the by-competition choices without refreshing the label or resetting selectedIndex.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    private OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectListener {
        boolean onSelect(boolean matchMode, int position, String str);
    }

}
