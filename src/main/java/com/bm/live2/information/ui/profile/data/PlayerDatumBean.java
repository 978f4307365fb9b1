/*
 * Declares an empty class with no fields or methods.
 */
package com.bm.live2.information.ui.profile.data;

public class PlayerDatumBean {
}
