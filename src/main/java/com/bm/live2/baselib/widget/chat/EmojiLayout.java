/*
 * A paged emoji keyboard with a delete button. A BannerView shows pages from
 * EmojiDataProvider.providerEmojiData(), and each page is a 10-column grid of emoji strings. When
 * a tap has no listener set, the layout edits whichever EditText registered through bindEditTexts
 * currently has focus: it inserts at the cursor or deletes before it. Those fields are held by
 * weak references, so binding does not keep them alive. When a page's grid is first laid out, its
 * height sizes the banner and places the delete button, and the button's tag ensures this happens
 * only once.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.base.recycler.decorate.GridItemSpaceDecoration;
import com.bm.live2.baselib.data.EmojiData;
import com.bm.live2.baselib.data.EmojiDataProvider;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.baselib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;
import com.pingerx.banner.BannerView;
import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EmojiLayout extends SkinCompatFrameLayout {

    private BannerView<EmojiData> bannerView;
    private ImageView deleteButton;
    private OnEmojiClickListener emojiClickListener;
    private View.OnClickListener deleteClickListener;
    /**
     * Scanned in binding order, and the first live field with focus receives the edits. Cleared
     * references are skipped but never removed from the list.
     */
    private List<WeakReference<EditText>> editTexts = new ArrayList<>(); // EditText弱引用

    public EmojiLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Returns the first bound field, in binding order, that still exists and has focus. It returns
     * null when none has focus, and the default click handlers then do nothing.
     */
    private EditText getFocusEditText() {
        if (editTexts != null) {
            for (WeakReference<EditText> weakText : editTexts) {
                if (weakText != null && weakText.get() != null) {
                    if (weakText.get().hasFocus()) {
                        return weakText.get();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Compares by identity (==), not equals. Cleared references never match, so duplicates are
     * filtered only among fields that are still alive.
     */
    private boolean containsEditText(EditText edit) {
        if (edit != null && editTexts != null) {
            for (WeakReference<EditText> weakText : editTexts) {
                if (weakText != null && weakText.get() != null) {
                    if (edit == weakText.get()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initView() {
        // attachToRoot is true, so the inflated views become children of this layout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.j_l, this, true);
        deleteButton = findViewById(R.id.emoji_delete);
        bannerView = (BannerView<EmojiData>) findViewById(R.id.bannerView);

        // Every page gets a new BannerHolder, and each EmojiData page supplies its own emoji list
        // through getData().
        bannerView.setPages(EmojiDataProvider.providerEmojiData(), new BannerHolderCreator<EmojiData, BaseBannerHolder<? super EmojiData>>() {
            @NotNull
            @Override
            public BaseBannerHolder<? super EmojiData> onCreateBannerHolder() {
                return new BannerHolder();
            }
        });


        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delete listener replaces the built-in deletion entirely; the two never both
                // run.
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(v);
                } else {
                    EditText editText = getFocusEditText();
                    if (editText != null) {
                        try {
                            int selectionStart = editText.getSelectionStart();
                            Editable editable = editText.getEditableText();
                            if (editable != null) {
                                // The string SubStringUtil.truncate builds from the text and
                                // cursor decides the width of the deletion. It removes two chars
                                // if isEmoji matches (cursor 5 after a two-char emoji deletes
                                // range 3..5) and otherwise one char. With the cursor at 0 the
                                // range starts at -1, delete throws, and the catch below absorbs
                                // it.
                                if (isEmoji(SubStringUtil.truncate(editable.toString(), selectionStart))) {
                                    editable.delete(selectionStart - 2, selectionStart);
                                } else {
                                    editable.delete(selectionStart - 1, selectionStart);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Takes only the last two chars of str and checks whether they are an entry of
     * providerEmoji(), so only entries exactly two chars long can match. A null or one-char string
     * makes substring throw, which yields false.
     */
    private boolean isEmoji(String str) {
        try {
            List<String> emojiList = EmojiDataProvider.providerEmoji();
            String emoji = TextUtils.substring(str, str.length() - 2, str.length());
            if (emojiList.contains(emoji)) { // 如果是表情(非系统表情)
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 此方法可多次调用
     */
    public void bindEditTexts(EditText... editTexts) {
        if (this.editTexts == null) {
            this.editTexts = new ArrayList<>();
        }
        if (editTexts != null) {
            for (EditText edit : editTexts) {
                // Nulls and fields already bound (and still alive) are skipped, so repeated calls
                // add only new fields.
                if (edit != null && !containsEditText(edit)) {
                    this.editTexts.add(new WeakReference<>(edit));
                }
            }
        }
    }

    /**
     * Setting an emoji listener replaces the built-in insert into the focused field.
     */
    public void setOnEmojiClickListener(OnEmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public void setOnEmojiDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds each banner page: the page view's RecyclerView gets a 10-column grid, spacing and an
     * adapter over that page's emojis.
     */
    class BannerHolder implements BaseBannerHolder<EmojiData> {

        @Override
        public int getHolderResId() {
            return R.layout.d_u;
        }

        @Override
        public void onPageClick(@NotNull View view, int position, EmojiData data) {
        }

        @Override
        public void onBindData(@NotNull View view, EmojiData data) {
            if (view != null && data != null) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 10));
                // The first argument is the span count and matches the grid's 10 columns.
                recyclerView.addItemDecoration(new GridItemSpaceDecoration(10, ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8)));
                recyclerView.setAdapter(new EmojiItemAdapter(view.getContext(), data.getData()));
                // Posted so the grid has been measured and getHeight() is no longer 0 when the
                // sizes below are derived from it.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The tag is a one-time flag: the first page to run this positions the
                            // button, and later binds skip it.
                            if (deleteButton != null && deleteButton.getTag() == null) {
                                deleteButton.setTag(true);
                                FrameLayout.LayoutParams deleteLayoutParams = (FrameLayout.LayoutParams) deleteButton.getLayoutParams();
                                deleteLayoutParams.gravity = Gravity.RIGHT;
                                // Right-aligned, with its bottom edge 7dp above the grid's bottom.
                                // For example, a 400px grid, a 40px button and 7dp = 21px at
                                // density 3 give a top margin of 339.
                                deleteLayoutParams.topMargin = recyclerView.getHeight() - deleteButton.getHeight() - ViewUtils.dpToPx(7);
                                deleteButton.setLayoutParams(deleteLayoutParams);

                                ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
                                // The banner is the grid height plus 30dp, so 400px + 90px = 490px
                                // at density 3.
                                bannerParams.height = recyclerView.getHeight() + ViewUtils.dpToPx(30);
                                bannerView.setLayoutParams(bannerParams);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Grid cell adapter: null items show as empty text. A tap goes to emojiClickListener if set,
     * otherwise the emoji is inserted at the cursor of the focused bound field.
     */
    class EmojiItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context context;

        public EmojiItemAdapter(Context context, @Nullable List<String> data) {
            super(R.layout.d_9, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String emoji, int position) {
            if (emoji == null) {
                emoji = "";
            }
            baseViewHolder.setText(R.id.tvChatEmoji, emoji);
            // Effectively final copy of the null-mapped value, so the click handler captures it.
            String item = emoji;
            baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emojiClickListener != null) {
                        emojiClickListener.onEmojiClick(item);
                    } else {
                        EditText editText = getFocusEditText();
                        if (editText != null) {
                            try {
                                int selectionStart = editText.getSelectionStart();
                                Editable editable = editText.getEditableText();
                                if (editable != null) {
                                    // If the field has no selection the start is -1; insert then
                                    // throws and the catch below absorbs it.
                                    editable.insert(selectionStart, item);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }
}
