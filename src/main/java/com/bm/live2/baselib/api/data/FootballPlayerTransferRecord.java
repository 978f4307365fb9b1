/*
 * Holds a player's transfer history as Gson-mapped fields. The history has a top-level transferFee
 * with its unit and a list of RecordItem entries. Each entry also carries its own fee, unit,
 * period and source and destination teams. RecordItem.getTypeReason turns the integer type into a
 * Chinese label for display.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FootballPlayerTransferRecord {

    /**
     * The fee is text with a separate unit string. Nothing here converts or sums the per-record
     * fees into this value.
     */
    @SerializedName("transferFee")
    public String transferFee;
    @SerializedName("transferFeeUnit")
    public String transferFeeUnit;
    public List<RecordItem> list;

    public static class RecordItem {
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("active")
        public int active;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("teamId")
        public int teamId;
        @SerializedName("teamLogo")
        public String teamLogo;
        @SerializedName("teamName")
        public String teamName;
        @SerializedName("fromTeamId")
        public int fromTeamId;
        @SerializedName("fromTeamLogo")
        public String fromTeamLogo;
        @SerializedName("fromTeamName")
        public String fromTeamName;
        @SerializedName("transferFee")
        public String transferFee;
        @SerializedName("transferFeeUnit")
        public String transferFeeUnit;

        /**
         * Maps type codes 1 to 7 to labels: loan, loan end, transfer, career end, draft, release
         * and signing. Any other code, including 0 from a missing JSON field, returns an empty
         * string, so the label simply shows blank.
         */
        public String getTypeReason() {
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
            }
            return "";
        }
    }
}
