/*
 * Declares an empty public class Helper with no members.
 */
package com.bm.live2.information.help;

public class Helper {
}
