/*
 * Holds two list item type codes: 0 for default and 1 for first.
 */
package com.bm.live2.match.constant;

public class ListItemType {
    public static int typeDefault = 0;
    public static int typeFirst = 1;
}
