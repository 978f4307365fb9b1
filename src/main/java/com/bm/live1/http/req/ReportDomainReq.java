/*
 * Request body for reporting domain test results, which Gson serializes under the names in its
 * SerializedName annotations. The static buildReport factory fills the device fields (OS, OS
 * version, model and network type) from utility calls. It then turns tested valid domains into
 * url-plus-delay pairs and tested invalid domains into bare URLs. DomainService.buildReportParams
 * serializes the result to JSON and signs it.
 */
package com.bm.live1.http.req;

import android.content.Context;

import com.bm.live1.entity.DomainEntity;
import com.bm.live1.utils.AppUtils;
import com.bm.live1.utils.NetworkUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportDomainReq {

    /**
     * The string fields start as empty strings, so an unset value is written as "" instead of
     * being left out, as Gson skips nulls by default.
     */
    @SerializedName("id")
    private String id = "";

    @SerializedName("os")
    private String os = "";

    @SerializedName("os_version")
    private String osVersion = "";

    @SerializedName("model")
    private String model = "";

    @SerializedName("networkType")
    private String networkType = "";

    @SerializedName("validDomains")
    private List<DomainVo> validDomains;

    @SerializedName("invalidDomains")
    private List<String> invalidDomains;


    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Neither output list is ever null: each is a new list, and it stays empty when its input is
     * null. Null entries and entries that are not yet tested are dropped from both lists, so an
     * untested domain is reported in neither.
     */
    public static ReportDomainReq buildReport(final Context context, String id,
                                              List<DomainEntity> validList,
                                              List<DomainEntity> invalidList) {
        final ReportDomainReq postBody = new ReportDomainReq();
        postBody.setId(id);
        postBody.setOs("android");
        postBody.setOsVersion(AppUtils.getSystemVersion());
        postBody.setNetworkType(NetworkUtils.getNetworkType(context));
        postBody.setModel(AppUtils.getDeviceModel());

        List<DomainVo> validDomains = new ArrayList<>();
        if (validList != null) {
            for (DomainEntity domainEntity : validList) {
                if (domainEntity != null && domainEntity.isTested()) {
                    // The delay is turned into text, so a delay of 120 is sent as timeConsume
                    // "120".
                    DomainVo domain = new DomainVo(domainEntity.buildUrl(),
                            String.valueOf(domainEntity.getDelayTime()));
                    validDomains.add(domain);
                }
            }
        }
        postBody.validDomains = validDomains;

        List<String> invalidDomains = new ArrayList<>();
        if (invalidList != null) {
            for (DomainEntity domainEntity : invalidList) {
                if (domainEntity != null && domainEntity.isTested()) {
                    invalidDomains.add(domainEntity.buildUrl());
                }
            }
        }
        postBody.invalidDomains = invalidDomains;

        return postBody;
    }

    /**
     * One reachable domain, holding its built URL and its measured delay, both as strings.
     */
    public static class DomainVo {
        @SerializedName("domain")
        public String domain;

        @SerializedName("timeConsume")
        public String timeConsume;

        public DomainVo(String domain, String timeConsume) {
            this.domain = domain;
            this.timeConsume = timeConsume;
        }
    }

    @Override
    public String toString() {
        return "ReportDomainReq{" +
                "id='" + id + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", model='" + model + '\'' +
                ", networkType='" + networkType + '\'' +
                ", validDomains=" + validDomains +
                ", invalidDomains=" + invalidDomains +
                '}';
    }
}
