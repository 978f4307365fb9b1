/*
 * Holds one player's transfer: the player's alias, Chinese name and picture URL, the fee with its
 * currency unit, the receiving team's alias, name and logo URL, and an int transfer type code. Its
 * only state is these fields. Plain getters and setters read and write them with no checks, so any
 * value, null included, is stored as given. It implements Serializable, as does
 * PlayerTransferSurvery, which keeps a list of these.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

public class PlayerTransferShort implements Serializable {
    /**
     * 球员别名
     */
    String playerCnAlias;

    /**
     * 球员中文名字
     */
    String playerCnName;

    /**
     * 图片的url
     */
    String playerPicUrl;

    /**
     * 转会费
     */
    Float transferFee;

    /**
     * 转会费货币单位
     */
    String transferFeeUnit;

    /**
     * 转会球队
     */
    String transferTeamCnAlias;

    /**
     * 转会球队
     */
    String transferTeamCnName;

    /**
     * 球队队标
     */
    String transferTeamLogoUrl;

    /**
     * 转会类型
     */
    int transferType;

    public String getPlayerCnAlias() {
        return playerCnAlias;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    /**
     * Returns a boxed Float that stays null until a fee is set, so unboxing it into a float throws
     * NullPointerException when no fee was given.
     */
    public Float getTransferFee() {
        return transferFee;
    }

    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }

    public String getTransferTeamCnAlias() {
        return transferTeamCnAlias;
    }

    public String getTransferTeamCnName() {
        return transferTeamCnName;
    }

    public String getTransferTeamLogoUrl() {
        return transferTeamLogoUrl;
    }

    /**
     * Returns 0 when no type was ever set, because an int field starts at 0.
     */
    public int getTransferType() {
        return transferType;
    }

    public void setPlayerCnAlias(String playerCnAlias) {
        this.playerCnAlias = playerCnAlias;
    }

    public void setPlayerCnName(String playerCnName) {
        this.playerCnName = playerCnName;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public void setTransferFee(Float transferFee) {
        this.transferFee = transferFee;
    }

    public void setTransferFeeUnit(String transferFeeUnit) {
        this.transferFeeUnit = transferFeeUnit;
    }

    public void setTransferTeamCnAlias(String transferTeamCnAlias) {
        this.transferTeamCnAlias = transferTeamCnAlias;
    }

    public void setTransferTeamCnName(String transferTeamCnName) {
        this.transferTeamCnName = transferTeamCnName;
    }

    public void setTransferTeamLogoUrl(String transferTeamLogoUrl) {
        this.transferTeamLogoUrl = transferTeamLogoUrl;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
