/*
 * Adds battle identifiers, a result and start and end times to CommonMsgBody, all as plain strings
 * that nothing here parses. It inherits getItemType and toString, so the view type still comes
 * from type and the printed form omits these fields.
 */
package com.bm.live2.common.data;

public class CompeteFightMsgBody extends CommonMsgBody {

    private String battleId;
    private String battleNo;
    private String endTime;
    private String result;
    private String startTime;


    public String getBattleId() {
        return battleId;
    }

    public String getBattleNo() {
        return battleNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getResult() {
        return result;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setBattleNo(String battleNo) {
        this.battleNo = battleNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
