package capture.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view of one kind of row: makes the row's view once, then shows each model bound to it.
 */
public abstract class AbstractAdapterItem<T> {

    private View view;

    /** Makes the row's view. */
    protected abstract View onCreateView(Context context, ViewGroup parent);

    /** Shows the model at that adapter position. */
    public abstract void onUpdateViews(T model, int position);

    final View createView(Context context, ViewGroup parent) {
        view = onCreateView(context, parent);
        return view;
    }

    protected View getView() {
        return view;
    }
}
