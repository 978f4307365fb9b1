package com.bm.live2.score.ui.detail.adapter;

/**
 * Abstract base for feature strategies; adds nothing to AnalysisStrategy.
 */
public abstract class  FeatureStrategy extends AnalysisStrategy
{

}
