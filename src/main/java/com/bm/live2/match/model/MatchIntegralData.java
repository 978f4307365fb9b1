/*
 * Pairs a list of MatchIntegralPromotion entries with pvpLineList, a list of untyped lists. The
 * element types of pvpLineList depend entirely on what the parser or caller put in.
 */
package com.bm.live2.match.model;

import java.util.List;

public class MatchIntegralData {

    List<MatchIntegralPromotion> pvpList;
    List<List<Object>> pvpLineList;

    public List<List<Object>> getPvpLineList() {
        return pvpLineList;
    }

    public List<MatchIntegralPromotion> getPvpList() {
        return pvpList;
    }

    public void setPvpLineList(List<List<Object>> pvpLineList) {
        this.pvpLineList = pvpLineList;
    }

    public void setPvpList(List<MatchIntegralPromotion> pvpList) {
        this.pvpList = pvpList;
    }
}
