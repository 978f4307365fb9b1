package capture.utils;

import android.content.Context;

import capture.ui.UIItemEntity;
import capture.ui.adapter.CaptureContentAdapter;
import capture.ui.viewholder.UISubItemVH;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the captured requests ({@link CacheUtils}) for the capture screens. The cache is in
 * memory, so the results are handed over at once, on the calling thread.
 */
public final class GetCaptureDataUtils {

    private GetCaptureDataUtils() {
    }

    /** Receives the list of groups (the drawer). */
    public interface CallBackSlide {
        void showItems(List<UIItemEntity> list);
    }

    /** Receives the fields of one captured entry. */
    public interface CallBack {
        void onResult(List<CaptureContentAdapter.Entity> list);
    }

    /** One group item per captured group, each with one sub-item per entry; none collapsed open. */
    public static void loadItems(CallBackSlide callBack) {
        List<UIItemEntity> items = new ArrayList<>();
        for (Map.Entry<String, List<String>> group : CacheUtils.getInstance().keys().entrySet()) {
            List<UISubItemVH.SubEntity> subItems = new ArrayList<>();
            for (String entryKey : group.getValue()) {
                subItems.add(new UISubItemVH.SubEntity(group.getKey(), entryKey));
            }
            items.add(new UIItemEntity(group.getKey(), subItems));
        }
        if (callBack != null) {
            callBack.showItems(items);
        }
    }

    /** The fields of the entry {@code entryKey} in the group {@code groupKey}. */
    public static void loadContent(Context context, String groupKey, String entryKey, CallBack callBack) {
        List<CaptureContentAdapter.Entity> list = new ArrayList<>();
        for (String[] field : CacheUtils.getInstance().fields(groupKey, entryKey)) {
            list.add(new CaptureContentAdapter.Entity(field[0], field[1]));
        }
        if (callBack != null) {
            callBack.onResult(list);
        }
    }
}
