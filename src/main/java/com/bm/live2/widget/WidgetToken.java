/*
 * Declares an empty final class in the widget package, with no members.
 */
package com.bm.live2.widget;

public final class WidgetToken {
}
