/*
 * Expandable list of captured entries: UIItemEntity rows are type 1 and use UIItemVH, while
 * SubEntity rows are type 2 and use UISubItemVH, which gets the shared content adapter. Any other
 * item gets -1, for which createItemHolder returns null.
 */
package capture.ui.adapter;

import capture.ui.UIItemEntity;
import capture.ui.viewholder.AbstractAdapterItem;
import capture.ui.viewholder.UIItemVH;
import capture.ui.viewholder.UISubItemVH;

import java.util.List;

public class CaptureUIAdapter extends BaseExpandableAdapter {

  private CaptureContentAdapter contentAdapter;

  public CaptureUIAdapter(List list, CaptureContentAdapter contentAdapter) {
    super(list);
    this.contentAdapter = contentAdapter;
  }

  @Override
  public AbstractAdapterItem<Object> createItemHolder(Object viewType) {
    // The cast holds because the base class passes the boxed value returned by getViewType
    // unchanged.
    int type = (Integer) viewType;
    if (type == 1) return new UIItemVH();
    else if (type == 2) return new UISubItemVH(contentAdapter);
    return null;
  }

  @Override
  public Object getViewType(Object o) {
    if (o instanceof UIItemEntity) return 1;
    else if (o instanceof UISubItemVH.SubEntity) return 2;
    return -1;
  }
}
