package com.bm.live2.common.widget.textview;

/**
 * Data whose text an {@link ExpandableTextView} shows keeps the fold state itself, so a recycled
 * view shows it folded or unfolded as the user left it.
 */
public interface ExpandableStatusFix {

    void setStatus(StatusType status);

    StatusType getStatus();
}
