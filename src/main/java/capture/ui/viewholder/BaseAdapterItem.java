/*
 * Wraps a row item in a RecyclerView.ViewHolder and keeps the item, so whoever binds the holder
 * can reach it through getItem().
 */
package capture.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder around an {@link AbstractAdapterItem}: holds the view the item made.
 */
public class BaseAdapterItem extends RecyclerView.ViewHolder {

    private final AbstractAdapterItem<Object> item;

    public BaseAdapterItem(Context context, ViewGroup parent, AbstractAdapterItem<Object> item) {
        // createView has to run inside the super call because ViewHolder needs the view at
        // construction; it also stores the view in the item for getView().
        super(item.createView(context, parent));
        this.item = item;
    }

    public AbstractAdapterItem<Object> getItem() {
        return item;
    }
}
