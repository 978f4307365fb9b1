package com.alveren.updata.bean;

import java.util.List;
import java.util.Map;

/**
 * One vivo conversion report, sent as JSON: package name, source type and id, advertiser and
 * client ids and the data items. The extra parameters go with the request, not in the JSON.
 */
public class VivoUpBean {

    private String pkgName;
    private String srcType;
    private String srcId;
    private String advertiserId;
    private String clientId;
    private List<DataItem> dataList;
    private transient Map<String, String> extMap;

    /** One event of the report. */
    public static class DataItem {
        private String eventType;
        private String eventTime;
        private String userIdType;
        private String userId;

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataItem{eventType=" + eventType + ", eventTime=" + eventTime + ", userIdType=" + userIdType + ", userId=" + userId + "}";
        }
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDataList(List<DataItem> dataList) {
        this.dataList = dataList;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public List<DataItem> getDataList() {
        return dataList;
    }

    /** The account the report is for: the advertiser id. */
    public String getAccountId() {
        return advertiserId;
    }

    public String getSourceType() {
        return srcType;
    }

    public String getSourceId() {
        return srcId;
    }

    /** The parameters sent with the request. */
    public Map<String, String> getSourceData() {
        return extMap;
    }

    @Override
    public String toString() {
        return "VivoUpBean{pkgName=" + pkgName + ", srcType=" + srcType + ", srcId=" + srcId + ", advertiserId=" + advertiserId
                + ", clientId=" + clientId + ", dataList=" + dataList + ", extMap=" + extMap + "}";
    }
}
