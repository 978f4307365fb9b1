/*
 * Describes one player transfer row: the player's identity and physical details, the other team,
 * the fee, the transfer kind, and the view type for a multi-type list adapter. PlayerTransfer
 * keeps these rows in both its incoming and outgoing lists, so the class serves both directions.
 * getTypeName turns the type code into a display label, and getItemType reports UIType to the
 * adapter. The fields are package-private and can be read directly from the same package.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PlayerTransferIn implements MultiItemEntity, Serializable {

    String playerCnAlias;
    String playerCnName;
    String playerEnAlias;
    String playerEnName;
    String playerHeight;
    int playerId;
    String playerPicUrl;
    String playerPosition;
    String playerWeight;
    /**
     * startTime is kept as raw text, and no parsing or format check happens here.
     */
    String startTime;
    /**
     * A boxed Float, so a missing fee stays null. Unboxing it, as in float f = getTransferFee(),
     * throws NullPointerException when it is null.
     */
    Float transferFee;
    String transferFeeUnit;
    String transferTeamCnAlias;
    String transferTeamCnName;
    String transferTeamEnAlias;
    String transferTeamEnName;
    int transferTeamId;
    /**
     * transferType and type are separate codes. getTypeName reads only type, so setting
     * transferType alone leaves the label unchanged.
     */
    int transferType;
    int type;

    /**
     * Defaults to 2, so every row reports item type 2 to the adapter unless setUIType changes it.
     */
    int UIType = 2;

    /**
     * Returns UIType, the same value getUIType exposes. The adapter uses it to choose the row
     * layout.
     */
    @Override
    public int getItemType() {
        return UIType;
    }

    public String getPlayerCnAlias() {
        return playerCnAlias;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public String getPlayerEnAlias() {
        return playerEnAlias;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public String getPlayerHeight() {
        return playerHeight;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public String getPlayerWeight() {
        return playerWeight;
    }

    public String getStartTime() {
        return startTime;
    }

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

    public String getTransferTeamEnAlias() {
        return transferTeamEnAlias;
    }

    public String getTransferTeamEnName() {
        return transferTeamEnName;
    }

    public int getTransferTeamId() {
        return transferTeamId;
    }

    public int getTransferType() {
        return transferType;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps codes 1 to 7 to fixed Chinese labels: 1 loan, 2 loan end, 3 transfer, 4 career end, 5
     * draft, 6 release, 7 signing. Any other value, including the default 0 of an unset type,
     * yields an empty string, so a new code shows a blank label until a case is added here.
     */
    public String getTypeName() {
        switch (type) {
            case 1:
                return "租借";
            case 2:
                return "租借结束";
            case 3:
                return "转会";
            case 4:
                return "职业生涯结束";
            case 5:
                return "选秀";
            case 6:
                return "解约";
            case 7:
                return "签约";
            // Catches 0 and any code outside 1 to 7.
            default:
                return "";
        }

    }

    public int getUIType() {
        return UIType;
    }

    public void setPlayerCnAlias(String playerCnAlias) {
        this.playerCnAlias = playerCnAlias;
    }

    public void setPlayerCnName(String playerCnName) {
        this.playerCnName = playerCnName;
    }

    public void setPlayerEnAlias(String playerEnAlias) {
        this.playerEnAlias = playerEnAlias;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public void setPlayerHeight(String playerHeight) {
        this.playerHeight = playerHeight;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public void setPlayerWeight(String playerWeight) {
        this.playerWeight = playerWeight;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public void setTransferTeamEnAlias(String transferTeamEnAlias) {
        this.transferTeamEnAlias = transferTeamEnAlias;
    }

    public void setTransferTeamEnName(String transferTeamEnName) {
        this.transferTeamEnName = transferTeamEnName;
    }

    public void setTransferTeamId(int transferTeamId) {
        this.transferTeamId = transferTeamId;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUIType(int UIType) {
        this.UIType = UIType;
    }
}
