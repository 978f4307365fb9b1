/*
 * Three constants naming kinds of link, with no behavior attached.
 */
package com.bm.live2.widget.textview;

public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF
}
