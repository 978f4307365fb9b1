/*
 * Inflates its layout once and wires a click listener that reports the last bound item, then lets
 * the subclass find its views in initView. bind stores the item before bindData draws it, and the
 * view helpers skip ids whose views are missing.
 */
package com.bm.live2.baselib.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项基类：构造时加载布局并调用 {@link #initView(Context)}；{@link BaseRecyclerAdapter} 绑定时调用
 * {@link #bindData(Object)}，点击条目时调用 {@link #onItemClick(Object)}。
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final Context itemContext;
    private T item;

    public BaseViewHolder(@Nullable Context context, ViewGroup group, int layoutId) {
        // Falls back to the parent's context when none is given. Inflating with attachToRoot false
        // takes the parent's layout params without adding the view, because RecyclerView adds it
        // itself.
        super(LayoutInflater.from(context != null ? context : group.getContext()).inflate(layoutId, group, false));
        this.itemContext = itemView.getContext();
        // The listener reads the item field at click time, so a click before the first bind does
        // nothing, and later clicks report the most recently bound item.
        itemView.setOnClickListener(v -> {
            if (item != null) {
                onItemClick(item);
            }
        });
        // Runs inside the constructor, before the subclass's own field initializers. A subclass
        // field that has an initializer is therefore reassigned after initView returns.
        initView(itemContext);
    }

    protected void initView(@Nullable Context context) {
    }

    public abstract void bindData(T item);

    protected void onItemClick(T item) {
    }

    void bind(T item) {
        this.item = item;
        bindData(item);
    }

    public Context getItemContext() {
        return itemContext;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        // Ids whose view is missing or is not a TextView are ignored silently.
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    // 设置选中状态并返回该状态
    public boolean setViewSelected(int id, boolean selected) {
        View view = findView(id);
        if (view != null) {
            view.setSelected(selected);
        }
        return selected;
    }

    public void showView(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideView(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
