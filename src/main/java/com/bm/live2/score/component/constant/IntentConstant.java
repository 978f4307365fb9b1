/*
 * Empty final holder class; it declares no constants or members.
 */
package com.bm.live2.score.component.constant;

public final class IntentConstant {
}
