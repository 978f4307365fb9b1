/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.bm.live2.information.widget;

public interface IGoodView {
}
