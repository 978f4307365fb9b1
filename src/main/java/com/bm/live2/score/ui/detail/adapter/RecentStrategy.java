package com.bm.live2.score.ui.detail.adapter;

/**
 * Declares an abstract AnalysisStrategy subtype that adds no members.
 */
public abstract class RecentStrategy extends AnalysisStrategy {

}
