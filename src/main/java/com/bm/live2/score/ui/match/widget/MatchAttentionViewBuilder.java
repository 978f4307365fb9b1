/*
 * Declares a public class that has no fields, methods or state.
 */
package com.bm.live2.score.ui.match.widget;

public class MatchAttentionViewBuilder {}
