/*
 * Binds each vote option to an editable row and writes every keystroke back into that option
 * object. It then reports the change, with the row position, to the one registered listener. Each
 * bind first detaches the watcher left in the EditText's tag by the previous bind and only then
 * attaches a fresh one, so a recycled row only ever updates the option it currently shows. Rows at
 * positions 0 and 1 hide their delete icon. Later rows show it, and its clicks go through the base
 * adapter's child-click listener.
 */
package com.bm.live2.common.widget.dialog;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.data.bean.VoteItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoteEditAdapter extends BaseQuickAdapter<VoteItem, BaseViewHolder> {

    /**
     * The single receiver of text changes. It may be null, in which case edits still update the
     * VoteItem but nobody is notified.
     */
    private OnItemTextChangeListener listener;

    public VoteEditAdapter(@Nullable List<VoteItem> data) {
        super(R.layout.j_f, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VoteItem item, final int position) {
        if (item == null) {
            return;
        }
        EditText child = helper.itemView.findViewById(R.id.tv_vote_item);
        // The tag holds the watcher from this row's previous bind. It has to come off before
        // setText below, or loading the new option's text would be written into the previously
        // shown item.
        if (child.getTag() != null) {
            child.removeTextChangedListener((TextWatcher) child.getTag());
        }
        child.clearFocus();
        //光标默认移动到文字末尾
        child.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Selection.setSelection(child.getEditableText(), child.getText() == null ? 0 : child.getText().length());
                }
            }
        });
        child.setText(item.getVoteOption());
        helper.setText(R.id.tv_num, (position + 1) + ". ");
        // The first two options can never be deleted, so only the third row (position 2) and later
        // show the delete icon.
        if (position > 1) {
            helper.setVisible(R.id.iv_vote_item_delete, true);
        } else {
            helper.setVisible(R.id.iv_vote_item_delete, false);
        }
        helper.addOnClickListener(R.id.iv_vote_item_delete);

        // The watcher is attached only after setText, so filling in the stored text does not come
        // back as a user edit. It is also kept in the tag so the next bind of this row can detach
        // it.
        VoteTextWatcher watcher = new VoteTextWatcher();
        watcher.bind(item, position);
        child.setTag(watcher);
        child.addTextChangedListener(watcher);
    }

    public void setOnChangeListener(OnItemTextChangeListener listener) {
        this.listener = listener;
    }

    private class VoteTextWatcher implements TextWatcher {

        private VoteItem item;

        private int position;

        public VoteTextWatcher() {
        }

        /**
         * Captures the option object and the position of this bind. The position is not re-read
         * later, so it stays as it was until the row is bound again.
         */
        public void bind(VoteItem item, int pos) {
            this.item = item;
            this.position = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any exception from the item or the listener is printed and swallowed, so typing
            // never crashes the list.
            try {
                if (item != null) {
                    item.setVoteOption(s.toString());
                    if (listener != null) {
                        listener.onItemTextChanged(item, position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public interface OnItemTextChangeListener {
        void onItemTextChanged(VoteItem item, int pos);
    }
}
