package com.bm.live2.information.ui.home.widget.bfrich;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The article body editor: a vertical run of text fields and images. It starts with one text
 * field; inserting an image puts it after the field being edited, followed by a new text field
 * for what comes next. The owner keeps a running character count in length.
 */
public class RichTextEditor extends ScrollView {

    /** One piece of the body, in order: text, or an image given by its path (local or url). */
    public static class EditItem {
        public String text;
        public String imagePath;

        public boolean isImage() {
            return imagePath != null;
        }
    }

    private LinearLayout container;
    private EditText lastFocused;
    private int length;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocused = addEditText(0, "");
    }

    private EditText addEditText(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setText(text);
        // The body's first field tells what goes in it.
        editText.setHint(index == 0 ? "请输入正文" : null);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocused = (EditText) v;
                }
            }
        });
        container.addView(editText, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /** The text field being edited (the last one that had focus). */
    public EditText getEditText() {
        return lastFocused;
    }

    /** The last text field of the body, where typing goes on after an inserted image. */
    public EditText getEditText2() {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return lastFocused;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = Math.max(0, length);
    }

    /**
     * Inserts the image at imagePath after the field being edited, scaled to width (its height
     * kept in proportion when the file can be read), then a new empty text field that takes focus.
     * With split, the text after the cursor moves into the new field.
     */
    public void insertImage(String imagePath, int width, boolean split) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        EditText current = lastFocused != null ? lastFocused : getEditText2();
        int index = container.indexOfChild(current);
        CharSequence tail = "";
        if (split && current != null) {
            int cursor = Math.max(0, current.getSelectionStart());
            CharSequence all = current.getText();
            tail = all.subSequence(cursor, all.length());
            current.setText(all.subSequence(0, cursor));
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setTag(imagePath);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (width > 0 && options.outWidth > 0) {
            height = width * options.outHeight / options.outWidth;
        }
        if (options.outWidth > 0) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        container.addView(imageView, index + 1, new LinearLayout.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, height));
        EditText next = addEditText(index + 2, tail);
        next.requestFocus();
        lastFocused = next;
    }

    /** The body in order: text fields (empty ones left out) and images. */
    public List<EditItem> buildEditData() {
        List<EditItem> items = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    EditItem item = new EditItem();
                    item.text = text;
                    items.add(item);
                }
            } else if (child instanceof ImageView && child.getTag() instanceof String) {
                EditItem item = new EditItem();
                item.imagePath = (String) child.getTag();
                items.add(item);
            }
        }
        return items;
    }

    /** Empties the body back to one text field. */
    public void clearAll() {
        container.removeAllViews();
        length = 0;
        lastFocused = addEditText(0, "");
    }
}
