package capture.ui.viewholder;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the adapter's view-type objects into RecyclerView's int view types: the same object
 * (by equals) always gets the same number, numbers given out from 0 in order of first use.
 */
public class AdapterItemUtil {

    private final Map<Object, Integer> types = new HashMap<>();

    public int getIntType(Object type) {
        Integer known = types.get(type);
        if (known == null) {
            known = types.size();
            types.put(type, known);
        }
        return known;
    }
}
