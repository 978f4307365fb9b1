/*
 * Gson model of a response holding a domain string and a list of items, each carrying a cdn, an
 * open flag and a token. Only the nested item class exposes getters; the outer fields have no
 * accessors here.
 */
package com.bm.live1.http.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDomainResult {
    @SerializedName("domain")
    private String domain;

    @SerializedName("itemList")
    private List<ItemListBean> itemList;

    public static class ItemListBean {
        /**
         * The constructor sets only cdn and token, so openFlag stays false.
         */
        public ItemListBean(String cdn, String token) {
            this.cdn = cdn;
            this.token = token;
        }

        @SerializedName("cdn")
        private String cdn;

        @SerializedName("openFlag")
        private boolean openFlag;

        @SerializedName("token")
        private String token;

        public String getCdn() {
            return cdn;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "ItemListBean{" +
                    "cdn='" + cdn + '\'' +
                    ", openFlag=" + openFlag +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
