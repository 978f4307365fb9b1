/*
 * Bottom sheet with up to three linked wheel pickers, for group, round and a third level taken
 * from each round's boList, that reports the chosen indices to a listener. Callers pass the data
 * and starting indices through the chained setters before the dialog builds its views. initView
 * measures how many levels the data really has, hides the unneeded pickers and wires the wheels.
 * initData fills each visible wheel through loadOptions and setupPicker. When the group or round
 * wheel moves, the wheels below it are rebuilt from index 0, and confirm passes the three stored
 * positions to OnRoundSelectListener.
 */
package com.bm.live2.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.RoundInfo;
import com.bm.live2.baselib.api.data.RoundItem;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.widget.picker.OptionPickerView;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.LinkedList;
import java.util.List;

public class RoundSelectDialog extends BaseDialogFragment {

    /**
     * Source data, one entry per group; while it is null the pickers are never filled and
     * loadOptions must not be called.
     */
    private List<RoundInfo> roundInfos;

    private OptionPickerView<String> groupPicker;
    private OptionPickerView<String> roundPicker;
    private OptionPickerView<String> boPicker;

    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * Current indices into roundInfos, the group's round list and the round's boList. They start
     * from setSelectedPositions, and the wheel callbacks then overwrite them.
     */
    private int groupPosition = 0;
    private int roundPosition = 0;
    private int boPosition = 0;
    /**
     * Deepest level that has any data, from 0 to 3, set in initView. loadOptions reads it, so
     * initView has to run before options for levels 2 or 3 are loaded.
     */
    private int levelCount;

    //滚轮选择居中后选择文字大小
    private static final float PICKER_SELECT_TEXT_SIZE = 16;
    /**
     * Text size for the items that are not centred, given the same value as the selected size.
     */
    private static final float PICKER_CONTENT_TEXT_SIZE = 16;

    private OnRoundSelectListener listener;

    /**
     * Fills one wheel and applies the shared day or night styling. The data is set before the
     * selection so the index points into the new options list.
     */
    private void setupPicker(OptionPickerView<String> picker, List<String> options, int selectedPosition) {
        if (roundInfos == null) {
            return;
        }

        picker.setData(options);

        picker.setSelectedItemTextSize(PICKER_SELECT_TEXT_SIZE, true);
        picker.setAutoFitTextSize(true);
        // The colours follow the current skin mode, but the divider colour is the same in both
        // branches.
        if (SkinUpdateManager.getInstance().isNightMode()){
            picker.setSelectedItemTextColorRes(R.color.color_e6ffffff);
            picker.setNormalItemTextColorRes(R.color.white_99);
            picker.setDividerColorRes(R.color.color_skin_match_line_top);
        }else{
            picker.setSelectedItemTextColorRes(R.color.color_2c2a29);
            picker.setNormalItemTextColorRes(R.color.grey_4a);
            picker.setDividerColorRes(R.color.color_skin_match_line_top);
        }

        picker.setNormalItemTextSize(PICKER_CONTENT_TEXT_SIZE, true);
        picker.setVisibleItems(7);
        picker.setShowDivider(true);
        picker.setDividerHeight(1);
        picker.getOptionsWv1().setCyclic(false);
        picker.getOptionsWv1().setCyclic(false);
        picker.setLineSpacing(20, true);
        picker.setResetSelectedPosition(true);

        picker.setOpt1SelectedPosition(selectedPosition);
    }


    /**
     * A new group makes the old round and third-level indices meaningless, so both are reset to 0
     * before the lower wheels are rebuilt. loadOptions returns null when levelCount does not reach
     * that level, and those wheels are then left untouched.
     */
    private void onGroupSelected(int options1, String options1Text, int options2, String options2Text, int options3, String options3Text) {
        groupPosition = options1;

        roundPosition = 0;
        boPosition = 0;
        List<String> roundData = loadOptions(2);
        if (roundData != null) {
            setupPicker(roundPicker, roundData, roundPosition);
        }

        List<String> boData = loadOptions(3);
        if (boData != null) {
            setupPicker(boPicker, boData, roundPosition);
        }
    }

    /**
     * Only the third-level wheel depends on the round, so it alone is rebuilt, starting from index
     * 0.
     */
    private void onRoundSelected(int options1, String options1Text, int options2, String options2Text, int options3, String options3Text) {
        roundPosition = options1;
        boPosition = 0;

        List<String> boData = loadOptions(3);
        if (boData != null) {
            setupPicker(boPicker, boData, boPosition);
        }
    }

    private void onBoSelected(int options1, String options1Text, int options2, String options2Text, int options3, String options3Text) {
        boPosition = options1;
    }


    private void onCancelClick(View view) {
        dismiss();
    }


    /**
     * Sends all three stored indices, including those for hidden wheels, which keep whatever value
     * they last held. The dialog then closes whether or not a listener is set.
     */
    private void onConfirmClick(View view) {
        VibratorManager.INSTANCE.vibrate();

        if (listener != null) {
            listener.onRoundPicked(groupPosition, roundPosition, boPosition);
        }
        dismiss();
    }

    @Override
    protected void bindEvent() {
        cancelButton.setOnClickListener(view -> {
            onCancelClick(view);
        });

        confirmButton.setOnClickListener(view -> {
            onConfirmClick(view);
        });
    }

    /**
     * Builds the labels for one level: 1 gives group names, 2 gives round names for the current
     * group, and any other value gives the current round's boList. Levels 2 and 3 return null
     * unless levelCount is deep enough. Example: at level 3 with roundPosition 4 and a three-round
     * list, the index check fails and an empty list comes back.
     */
    List<String> loadOptions(int level) {
        List<String> options = null;
        int i;
        switch (level) {
            case 1:
                options = new LinkedList<>();
                for (i = 0; i < roundInfos.size(); i++) {
                    options.add(roundInfos.get(i).getGroupName());
                }
                break;
            case 2:
                if (levelCount > 1) {
                    List<RoundItem> roundList = roundInfos.get(groupPosition).getRoundList();
                    options = new LinkedList<>();
                    for (i = 0; i < roundList.size(); i++) {
                        options.add(roundList.get(i).round);
                    }
                }
                break;
            default:
                if (levelCount > 2) {
                    List<RoundItem> roundList = roundInfos.get(groupPosition).getRoundList();
                    options = new LinkedList<>();
                    if (roundPosition < roundList.size()) {
                        RoundItem roundItem = roundList.get(roundPosition);
                        // This hands back the round's own boList rather than a copy, replacing the
                        // empty list made above.
                        options = roundItem.boList;
                    }
                }
                break;
        }
        return options;
    }


    public int getLevelCount() {
        return this.levelCount;
    }

    public RoundSelectDialog setOnRoundSelectListener(OnRoundSelectListener listener) {
        this.listener = listener;
        return this;
    }


    public RoundSelectDialog setRoundInfos(List<RoundInfo> roundInfos) {
        this.roundInfos = roundInfos;
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.h_ir;
    }

    /**
     * Starting indices, meant to be set before the dialog is shown. They are not checked against
     * the data's sizes.
     */
    public RoundSelectDialog setSelectedPositions(int groupPosition, int roundPosition, int boPosition) {
        this.groupPosition = groupPosition;
        this.roundPosition = roundPosition;
        this.boPosition = boPosition;

        return this;
    }


    @Override
    protected void initData() {
        if (roundInfos == null) {
            return;
        }

        List<String> groups = loadOptions(1);
        setupPicker(groupPicker, groups, groupPosition);

        List<String> rounds = loadOptions(2);
        if (rounds != null) {
            setupPicker(roundPicker, rounds, roundPosition);
        }

        List<String> bofs = loadOptions(3);
        if (bofs != null) {
            setupPicker(boPicker, bofs, boPosition);
        }
    }

    @Override
    protected void initView() {
        cancelButton = findView(R.id.tv_dialog_round_cancel);
        confirmButton = findView(R.id.tv_dialog_round_confirm);

        groupPicker = findView(R.id.opv_dialog_round_select1);
        roundPicker = findView(R.id.opv_dialog_round_select2);
        boPicker = findView(R.id.opv_dialog_round_select3);


        // levelCount becomes 1 when any group exists, 2 when any group has a round, and 3 when any
        // round has a non-empty boList. Example: two groups whose rounds all have empty boLists
        // give 2.
        levelCount = 0;
        for (int i = 0; roundInfos != null && i < roundInfos.size(); i++) {
            //1
            levelCount = Math.max(levelCount, 1);
            for (int j = 0; j < roundInfos.get(i).getRoundList().size(); j++) {
                //2
                levelCount = Math.max(levelCount, 2);
                if (roundInfos.get(i).getRoundList().get(j).boList.size() > 0) {
                    //3
                    levelCount = 3;
                }
            }
        }

        //一级，二级，三级联动操作

        if (levelCount == 1) {
            //一级
            roundPicker.setVisibility(View.GONE);
            boPicker.setVisibility(View.GONE);
        } else if (levelCount == 2) {
            //二级
            boPicker.setVisibility(View.GONE);
            if (roundInfos.size() == 1) {
                groupPicker.setVisibility(View.GONE);
            }
        } else if (levelCount == 3) {
            //三级
            if (roundInfos.size() == 1) {
                groupPicker.setVisibility(View.GONE);
            }
        }

        groupPicker.setOnOptionsSelectedListener((options1, options1Text, options2, options2Text, options3, options3Text) -> {
            onGroupSelected(options1, options1Text, options2, options2Text, options3, options3Text);
        });
        roundPicker.setOnOptionsSelectedListener((options1, options1Text, options2, options2Text, options3, options3Text) -> {
            onRoundSelected(options1, options1Text, options2, options2Text, options3, options3Text);
        });
        boPicker.setOnOptionsSelectedListener((options1, options1Text, options2, options2Text, options3, options3Text) -> {
            onBoSelected(options1, options1Text, options2, options2Text, options3, options3Text);
        });

        setBottomGravity(true);
        setFullWidth(true);
    }

    public interface OnRoundSelectListener {

        void onRoundPicked(int groupPosition, int roundPosition, int boPosition);
    }
}
