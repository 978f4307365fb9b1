/*
 * Builds each entry row as a padded TextView showing a SubEntity's key. A tap reads that entry's
 * fields from the capture cache through GetCaptureDataUtils.loadContent and passes the list to the
 * CaptureContentAdapter given at construction, so the content list shows the chosen entry.
 */
package capture.ui.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import capture.ui.adapter.CaptureContentAdapter;
import capture.utils.GetCaptureDataUtils;

/**
 * Entry row of the capture list: shows the entry's key; a tap loads the entry's fields into the
 * content list.
 */
public class UISubItemVH extends AbstractAdapterItem<Object> {

    /** One captured entry of a group. */
    public static class SubEntity {
        /**
         * Key of the group the entry belongs to; together with key it selects the entry's fields
         * in the cache.
         */
        public final String parentKey;
        public final String key;

        public SubEntity(String parentKey, String key) {
            this.parentKey = parentKey;
            this.key = key;
        }
    }

    private final CaptureContentAdapter contentAdapter;
    private TextView keyView;

    public UISubItemVH(CaptureContentAdapter contentAdapter) {
        this.contentAdapter = contentAdapter;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        keyView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The 28dp left inset against 12dp on the right indents entries under their group; at
        // density 2.0 this is 56, 16, 24 and 16 pixels.
        keyView.setPadding((int) (28 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        keyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return keyView;
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // keyView is set by onCreateView, which must run first; a model that is not a SubEntity
        // clears the text and drops the listener so a recycled row keeps no earlier entry's tap.
        if (!(model instanceof SubEntity)) {
            keyView.setText("");
            keyView.setOnClickListener(null);
            return;
        }
        SubEntity entity = (SubEntity) model;
        keyView.setText(entity.key);
        keyView.setOnClickListener(v -> GetCaptureDataUtils.loadContent(v.getContext(), entity.parentKey, entity.key,
                list -> {
                    // loadContent hands the list over at once on the tapping thread; with a null
                    // adapter the fields are dropped.
                    if (contentAdapter != null) contentAdapter.setData(list);
                }));
    }
}
