/*
 * A bottom-anchored dialog for editing a vote: its title, a list of options, and an end time
 * picked from a day/hour/minute wheel. showWithVote stores the vote, but views are filled only
 * after onCreate has built them and set created, so onCreate binds the stored vote once more.
 * Title and option edits are written straight into the Vote object as the user types. Confirm is
 * enabled only when the title and the first two options are non-blank. Tapping it runs
 * validateInput before passing the vote to the listener.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.TimeStringWheel;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.KeyboardUtils;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.ThreeColumnWheelDialog;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.data.bean.VoteItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteEditDialog extends Dialog {

    private Activity activity;

    private ViewGroup timeLayout;
    private TextView timeText;
    private ImageView closeButton;
    private TextView confirmButton;
    private EditText titleEdit;
    private RecyclerView optionRecyclerView;
    private ViewGroup addItemLayout;

    private VoteEditAdapter optionAdapter;

    /**
     * Receives the result or the cancel. It is optional, and every call is null-checked.
     */
    private DialogListener listener;
    private Vote vote;
    /**
     * Set in onCreate once the views exist. Before that, bindVote only stores the vote, because
     * the views it would fill are still null.
     */
    private boolean created;

    public VoteEditDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        activity = context;
    }

    /**
     * Checks the rules in order and stops at the first failure, showing its toast. First, the
     * title must be at least 4 characters long, counting spaces, and must not be all blank. Next,
     * no option may be blank, and no two options may be exactly equal (case and spaces count).
     * Last, the end date, stored as an epoch-millisecond string, must be strictly later than now.
     * For example, options "A","B","A" fail when the first "A" meets the third. An exception, such
     * as a null title, returns false with no toast.
     */
    private boolean validateInput() {
        try {
            if (vote.getVoteTitle().length() < 4 || vote.getVoteTitle().trim().length() == 0) {
                ToastUtils.show("标题至少为4个字符");
                return false;
            }
            List<VoteItem> items = optionAdapter.getData();
            for (VoteItem item : items) {
                String option = item.getVoteOption();
                if (TextUtils.isEmpty(option) || option.trim().length() == 0) {
                    ToastUtils.show("选项不能为空");
                    return false;
                }
                // Compares by reference so an option is not matched against itself. Each pair is
                // still checked twice, once from each side.
                for (VoteItem other : items) {
                    if (other != item && option.equals(other.getVoteOption())) {
                        ToastUtils.show("选项内容重复，请调整后再试");
                        return false;
                    }
                }
            }
            long time = StringParser.parseLong(vote.getEndDate());
            if (time <= System.currentTimeMillis()) {
                ToastUtils.show("投票截止时间需大于当前时间");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Only the title and the first two options decide the enabled state. The code reads indexes 0
     * and 1 directly, which relies on bindVote padding the list to at least two entries.
     */
    private void updateConfirmButton() {
        List<VoteItem> items = vote.getOptionList();
        if (TextUtils.isEmpty(vote.getVoteTitle().trim())
                || TextUtils.isEmpty(items.get(0).getVoteOption().trim())
                || TextUtils.isEmpty(items.get(1).getVoteOption().trim())) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Builds 365 day labels starting with the day containing valueDay, one per 86,400,000 ms step.
     * The picker therefore offers today through roughly a year ahead.
     */
    private List<TimeStringWheel> buildDayList(long valueDay) {
        List<TimeStringWheel> items = new ArrayList<>();

        for (int i = 0; i < 365; i++) {
            // The long literal keeps the product from overflowing. At i = 364 it is
            // 31,449,600,000, far beyond the int range.
            long value = valueDay + i * 86400000L;
            String stringValue = DateUtil.format(value, "yyyy-MM-dd");
            TimeStringWheel item = new TimeStringWheel(stringValue);
            items.add(item);
        }
        return items;
    }

    private List<TimeStringWheel> buildHourList() {
        List<TimeStringWheel> items = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            // Zero-pads to two digits, so 7 becomes "07". This matches the "HH" and "mm" strings
            // that indexOfTime compares against.
            String stringValue = i < 10 ? "0" + i : "" + i;
            TimeStringWheel item = new TimeStringWheel(stringValue);
            items.add(item);

        }
        return items;
    }

    private List<TimeStringWheel> buildMinuteList() {
        List<TimeStringWheel> items = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            String stringValue = i < 10 ? "0" + i : "" + i;
            TimeStringWheel item = new TimeStringWheel(stringValue);
            items.add(item);
        }
        return items;
    }

    /**
     * Returns the first index whose label equals value. It falls back to 0 when the list is null
     * or nothing matches. For example, an end date more than 365 days ahead preselects the first
     * day.
     */
    private int indexOfTime(List<TimeStringWheel> stringList, String value) {
        if (stringList == null) {
            return 0;
        }
        for (int i = 0; i < stringList.size(); i++) {
            TimeStringWheel sw = stringList.get(i);
            if (sw != null && sw.getText().equals(value)) {
                return i;
            }
        }
        return 0;
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void initViews() {
        closeButton = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.tv_add);
        // Starts disabled. It is re-enabled only through updateConfirmButton once the title and
        // both required options have text.
        confirmButton.setEnabled(false);
        addItemLayout = findViewById(R.id.layout_add_item);
        timeLayout = findViewById(R.id.layout_vote_time);
        timeText = findViewById(R.id.tv_vote_time);
        titleEdit = findViewById(R.id.tv_vote_title);
        titleEdit.setHint("请输入标题(4-30个字符)");

        optionRecyclerView = findViewById(R.id.recyclerView);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        optionAdapter = new VoteEditAdapter(new ArrayList<VoteItem>());
        optionAdapter.setOnChangeListener(new VoteEditAdapter.OnItemTextChangeListener() {
            @Override
            public void onItemTextChanged(VoteItem item, int pos) {
                // Only edits in the first two rows can change the confirm state, so later rows
                // skip the check.
                if (pos < 2) {
                    updateConfirmButton();
                }
            }
        });
        optionRecyclerView.setAdapter(optionAdapter);
        bindListeners();
    }

    /**
     * Hides the add row once the list holds more than four options (five or more) and shows it
     * again below that. It runs from the data observer on every adapter change.
     */
    private void updateAddItemVisibility() {
        try {
            if (optionAdapter != null) {
                List<VoteItem> items = optionAdapter.getData();
                if (items != null && items.size() > 4) {
                    addItemLayout.setVisibility(View.GONE);
                } else {
                    addItemLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        //点击空白处隐藏键盘
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(activity, titleEdit);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only notifies the listener. The dialog does not dismiss itself here.
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first, so its toasts appear even when no listener is set.
                if (validateInput() && listener != null) {
                    listener.onResult(vote);
                }
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首先隐藏键盘
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    hideKeyboard(activity, titleEdit);
                }
                showTimePicker();
            }
        });
        addItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh one-item list if the adapter has no backing list. Otherwise it
                // appends an empty option, which also triggers the observer.
                if (optionAdapter.getData() == null) {
                    List<VoteItem> list = new ArrayList<>();
                    list.add(new VoteItem());
                    optionAdapter.setNewData(list);
                } else {
                    optionAdapter.addData(new VoteItem());
                }
            }
        });
        optionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (view.getId() == R.id.iv_vote_item_delete) {
                        List<VoteItem> items = optionAdapter.getData();
                        if (items != null) {
                            // Renumbers the rows below the deleted one before removing it. Row i
                            // will become position i-1, so its label becomes "i. ". For example,
                            // deleting position 2 of four rows turns the "4. " row into "3. ".
                            // Rows without a current view return null and are skipped; they get
                            // their number when they are bound again.
                            for (int i = position + 1; i < items.size(); i++) {
                                // Lookup of the row number view of each row after the clicked position.
                                TextView tvNum = (TextView) adapter.getViewByPosition(optionRecyclerView, i, R.id.tv_num);
                                if (tvNum != null) {
                                    tvNum.setText(i + ". ");
                                }
                            }
                            adapter.remove(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Every kind of data change, including removal, recalculates whether the add row is shown.
        optionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateAddItemVisibility();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateAddItemVisibility();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateAddItemVisibility();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                updateAddItemVisibility();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateAddItemVisibility();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                updateAddItemVisibility();
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole title into the vote on each change. This also fires when
                // bindVote calls setText, which is fine because the vote is assigned before that
                // call.
                vote.setVoteTitle(titleEdit.getText().toString());
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens the end-time wheel. Days always start from today, and the preselected time is the
     * later of the stored end and now. A stored end in the past therefore opens on the current
     * day, hour and minute. The dialog is shown before its items are set.
     */
    private void showTimePicker() {
        try {
            long now = System.currentTimeMillis();
            // Without a stored end date, the preselection falls back to now.
            long end = System.currentTimeMillis();
            if (!TextUtils.isEmpty(vote.getEndDate())) {
                end = StringParser.parseLong(vote.getEndDate());
            }
            ThreeColumnWheelDialog dialog = new ThreeColumnWheelDialog<TimeStringWheel, TimeStringWheel, TimeStringWheel>(getContext());
            dialog.setItemVerticalSpace((int) getContext().getResources().getDimension(R.dimen.dp_20));
            dialog.setTextSize(getContext().getResources().getDimension(R.dimen.sp_17));
            // This reference is captured by both button callbacks so each can dismiss the wheel.
            ThreeColumnWheelDialog finalDialog = dialog;
            finalDialog.show();
            List<TimeStringWheel> day = buildDayList(now);
            List<TimeStringWheel> hour = buildHourList();
            List<TimeStringWheel> minute = buildMinuteList();
            finalDialog.setItems(day.toArray(new TimeStringWheel[0]), hour.toArray(new TimeStringWheel[0]), minute.toArray(new TimeStringWheel[0]), 0);
            finalDialog.setTitle("");
            long selectTime = Math.max(end, now);
            String timeSelectDay = DateUtil.format(selectTime, "yyyy-MM-dd");
            String timeSelectHour = DateUtil.format(selectTime, "HH");
            String timeSelectMinute = DateUtil.format(selectTime, "mm");
            //选中区域的下标
            int indexDay = indexOfTime(day, timeSelectDay);
            int indexHour = indexOfTime(hour, timeSelectHour);
            int indexMinute = indexOfTime(minute, timeSelectMinute);
            finalDialog.setSelectedIndexes(indexDay, indexHour, indexMinute, false);
            finalDialog.setCancelButton(TextTinter.tint("取消", Color.parseColor("#a5a5a5")),
                    new ThreeColumnWheelDialog.OnClickCallBack<TimeStringWheel, TimeStringWheel, TimeStringWheel>() {
                        @Override
                        public boolean onItemsClick(View view, TimeStringWheel day, TimeStringWheel hour, TimeStringWheel minute) {
                            if (finalDialog != null) {
                                finalDialog.dismiss();
                            }
                            return false;
                        }
                    });
            finalDialog.setOkButton(TextTinter.tint("完成", SkinCompatResources.getColor(getContext(), R.color.color_theme_color)),
                    new ThreeColumnWheelDialog.OnClickCallBack<TimeStringWheel, TimeStringWheel, TimeStringWheel>() {
                        @Override
                        public boolean onItemsClick(View view, TimeStringWheel day, TimeStringWheel hour, TimeStringWheel minute) {
                            if (finalDialog != null) {
                                finalDialog.dismiss();
                            }
                            try {
                                // Rebuilds "yyyy-MM-dd HH:mm" from the three chosen labels and
                                // parses it to epoch milliseconds. The result is stored as a
                                // string and shown as "yyyy/MM/dd HH:mm". A time that is already
                                // past is accepted here and rejected only later by validateInput.
                                // A parse failure is printed and leaves the previous end date
                                // unchanged.
                                long time = DateUtil.parse(day.getText() + " " + hour.getText() + ":" + minute.getText(), "yyyy-MM-dd HH:mm");
                                if (vote != null) {
                                    vote.setEndDate("" + time);
                                    timeText.setText(DateUtil.format(time, "yyyy/MM/dd HH:mm"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null vote is replaced by a new one, and the option list is padded with empty items up to
     * two entries. The list must be non-null, or the exception is swallowed and nothing is bound.
     * The views are refreshed only after creation.
     */
    private void bindVote(Vote vote) {
        try {
            if (vote == null) {
                vote = new Vote();
            }
            List<VoteItem> items = vote.getOptionList();
            if (items.size() < 2) {
                int size = items.size();
                for (int i = 0; i < 2 - size; i++) {
                    items.add(new VoteItem());
                }
                vote.setOptionList(items);
            }
            this.vote = vote;
            if (created) {
                // Replaces whatever the list showed before, so each bind starts from this vote's
                // own options.
                optionAdapter.setNewData(vote.getOptionList());
                long end = System.currentTimeMillis();
                if (!TextUtils.isEmpty(vote.getEndDate())) {
                    end = StringParser.parseLong(vote.getEndDate());
                } else {
                    // Defaults the end to a week from now. 7*24*60*60*1000 = 604,800,000 ms, which
                    // still fits in an int before it is added to the long. The default is written
                    // back to the vote, so validation sees it.
                    end = end + 7 * 24 * 60 * 60 * 1000;
                    vote.setEndDate("" + end);
                }
                timeText.setText(DateUtil.format(end, "yyyy/MM/dd HH:mm"));
                titleEdit.setText(vote.getVoteTitle());
                // Focuses the title, puts the cursor after its text and opens the keyboard, so
                // editing starts on the title.
                titleEdit.requestFocus();
                Selection.setSelection(titleEdit.getEditableText(), titleEdit.getText() == null ? 0 : titleEdit.getText().length());
                SoftInputUtils.showSoftInput(titleEdit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from the base dismiss are printed instead of thrown.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o_z);
        try {
            setCanceledOnTouchOutside(true);
            final Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the dialog to the bottom edge at full width and content height, on a
            // transparent background with the bottom-slide animation.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
            // Must be set before bindVote runs, or the vote stored by showWithVote would never
            // reach the views.
            created = true;
            bindVote(vote);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDialogListener(DialogListener<Vote> listener) {
        this.listener = listener;
    }

    /**
     * On the first call the views do not exist yet, so bindVote only stores the vote and show()
     * triggers onCreate, which binds it. On later calls the views are refilled right away, before
     * the dialog appears.
     */
    public void showWithVote(Vote vote) {
        this.bindVote(vote);
        this.show();
    }
}
