/*
 * Empty PenetrateFrameLayout.TouchEventListener that overrides nothing, so every callback keeps
 * the interface's own behaviour.
 */
package com.bm.live2.score.ui.match.scorelist.ui.anima;

import com.bm.live2.score.ui.match.score.widget.PenetrateFrameLayout;

public final class NoOpTouchListener implements PenetrateFrameLayout.TouchEventListener {
}
