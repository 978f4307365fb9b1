/*
 * Sums up a set of transfers: the individual PlayerTransferShort entries, a player count, and a
 * total fee with its currency unit.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;
import java.util.List;

public class PlayerTransferSurvery implements Serializable {
    List<PlayerTransferShort> list;

    /**
     * Stored apart from list, so nothing keeps it equal to list.size(); it is null when never set.
     */
    Integer playerNum;

    /**
     * Boxed total fee, null when never set.
     */
    Float transferFee;

    String transferFeeUnit;

    public List<PlayerTransferShort> getList() {
        return list;
    }

    public Integer getPlayerNum() {
        return playerNum;
    }

    public Float getTransferFee() {
        return transferFee;
    }

    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }

    public void setList(List<PlayerTransferShort> list) {
        this.list = list;
    }

    public void setPlayerNum(Integer playerNum) {
        this.playerNum = playerNum;
    }

    public void setTransferFee(Float transferFee) {
        this.transferFee = transferFee;
    }

    public void setTransferFeeUnit(String transferFeeUnit) {
        this.transferFeeUnit = transferFeeUnit;
    }
}
