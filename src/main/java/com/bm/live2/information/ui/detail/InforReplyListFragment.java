/*
 * Declares an empty class with no members or behaviour.
 */
package com.bm.live2.information.ui.detail;

public class InforReplyListFragment {
}
