/*
 * Summarizes a team's transfers in two directions. Each direction has its own player list, player
 * count, fee and fee unit. Both lists hold PlayerTransferIn rows, which are Serializable, so the
 * whole object can go through Java serialization.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;
import java.util.List;

public class PlayerTransfer implements Serializable {

    List<PlayerTransferIn> inList;
    /**
     * The counts are stored apart from the lists. Nothing here ties inPNum to inList.size() or
     * outPlayerNum to outList.size().
     */
    int inPNum;
    /**
     * A primitive float, so a missing fee reads as 0.0. PlayerTransferIn.transferFee, by contrast,
     * is a boxed Float and can be null.
     */
    float inTransferFee;
    String inTransferFeeUnit;
    List<PlayerTransferIn> outList;
    int outPlayerNum;
    float outTransferFee;
    String outTransferFeeUnit;

    public List<PlayerTransferIn> getInList() {
        return inList;
    }

    public int getInPNum() {
        return inPNum;
    }

    public float getInTransferFee() {
        return inTransferFee;
    }

    public String getInTransferFeeUnit() {
        return inTransferFeeUnit;
    }

    public List<PlayerTransferIn> getOutList() {
        return outList;
    }

    public int getOutPlayerNum() {
        return outPlayerNum;
    }

    public float getOutTransferFee() {
        return outTransferFee;
    }

    public String getOutTransferFeeUnit() {
        return outTransferFeeUnit;
    }

    public void setInList(List<PlayerTransferIn> inList) {
        this.inList = inList;
    }

    public void setInPNum(int inPNum) {
        this.inPNum = inPNum;
    }

    public void setInTransferFee(float inTransferFee) {
        this.inTransferFee = inTransferFee;
    }

    public void setInTransferFeeUnit(String inTransferFeeUnit) {
        this.inTransferFeeUnit = inTransferFeeUnit;
    }

    public void setOutList(List<PlayerTransferIn> outList) {
        this.outList = outList;
    }

    public void setOutPlayerNum(int outPlayerNum) {
        this.outPlayerNum = outPlayerNum;
    }

    public void setOutTransferFee(float outTransferFee) {
        this.outTransferFee = outTransferFee;
    }

    public void setOutTransferFeeUnit(String outTransferFeeUnit) {
        this.outTransferFeeUnit = outTransferFeeUnit;
    }
}
