package com.bm.live2.baselib.api.entity;

import java.io.Serializable;

/**
 * One team's side of the basketball pro technical analysis (BBProTechDoubleTeamBean holds the
 * host's and the guest's). The screens read nothing from it beyond its presence.
 */
public class AnalysisHistoryTechBean implements Serializable {
}
