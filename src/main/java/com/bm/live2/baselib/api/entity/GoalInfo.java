/*
 * Holds guest, host and total percentage texts for one period, plus two URL texts. Every getter
 * turns null into "", so callers never receive null from it.
 */
package com.bm.live2.baselib.api.entity;

public class GoalInfo {

    private String guestPercent;
    private String hostPercent;
    private String peroid;
    private String totalPercent;
    private String urlGeust;
    private String urlHost;

    public String getGuestPercent() {
        return defaultValue(guestPercent);
    }

    public String getHostPercent() {
        return defaultValue(hostPercent);
    }

    public String getPeroid() {
        return defaultValue(peroid);
    }

    public String getTotalPercent() {
        return defaultValue(totalPercent);
    }

    public String getUrlGeust() {
        return urlGeust == null ? "" : urlGeust;
    }

    public String getUrlHost() {
        return urlHost == null ? "" : urlHost;
    }

    public void setGuestPercent(String guestPercent) {
        this.guestPercent = guestPercent;
    }

    public void setHostPercent(String hostPercent) {
        this.hostPercent = hostPercent;
    }

    public void setPeroid(String peroid) {
        this.peroid = peroid;
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setUrlGeust(String urlGeust) {
        this.urlGeust = urlGeust;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
    }

    /**
     * Shared null-to-empty fallback for the four text getters; the two URL getters repeat the same
     * check inline. An empty string passes through unchanged.
     */
    private String defaultValue(String src){
        return src == null ? "" : src;
    }
}
