package com.bm.live2.baselib.api.entity;

/**
 * The football head-to-head / recent history reply. It carries the same fields as AnalysisHistory
 * (home record, rates, the match list), so it is that class under the name the football analysis
 * screens parse it as.
 */
public class AnalysisFbHistory extends AnalysisHistory {
}
