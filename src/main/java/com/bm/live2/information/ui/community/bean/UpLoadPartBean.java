/*
 * Gson-mapped record of one uploaded part: its part number, etag, status code, request id and a
 * nested set of response headers. The class and its nested header class are both Serializable, so
 * the whole record can go through Java serialization. Each toString prints every field and wraps
 * the string values in single quotes.
 */
package com.bm.live2.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpLoadPartBean implements Serializable {

    /**
     * Nested header object; it stays null when the JSON has no responseHeaders key, and toString
     * then prints null.
     */
    @SerializedName("responseHeaders")
    private ResponseHeadersBean responseHeaders;
    /**
     * Primitive int, so a JSON without statusCode leaves it at 0, which cannot be told apart from
     * a real zero.
     */
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("partNumber")
    private int partNumber;
    /**
     * Top-level etag; the headers object has its own etag field under the same key, and the two
     * are read independently.
     */
    @SerializedName("etag")
    private String etag;
    @SerializedName("requestId")
    private String requestId;

    public String getEtag() {
        return etag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public ResponseHeadersBean getResponseHeaders() {
        return responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseHeaders(ResponseHeadersBean responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Quotes etag and requestId but not the numbers, and leaves the nested headers to
        // ResponseHeadersBean.toString.
        return "UpLoadPartBean{" +
                "responseHeaders=" + responseHeaders +
                ", statusCode=" + statusCode +
                ", partNumber=" + partNumber +
                ", etag='" + etag + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }

    /**
     * Maps header names; hyphenated JSON keys such as content-length and id-2 are bound to
     * camel-case fields through SerializedName.
     */
    public static class ResponseHeadersBean  implements Serializable{

        /**
         * Header values, including the content length, are kept as received strings and never
         * parsed.
         */
        @SerializedName("content-length")
        private String contentLength;
        @SerializedName("date")
        private String date;
        @SerializedName("etag")
        private String etag;
        @SerializedName("id-2")
        private String id2;
        @SerializedName("request-id")
        private String requestId;

        public String getContentLength() {
            return contentLength;
        }

        public String getDate() {
            return date;
        }

        public String getEtag() {
            return etag;
        }

        public String getId2() {
            return id2;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setContentLength(String contentLength) {
            this.contentLength = contentLength;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public void setId2(String id2) {
            this.id2 = id2;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String toString() {
            return "ResponseHeadersBean{" +
                    "contentLength='" + contentLength + '\'' +
                    ", date='" + date + '\'' +
                    ", etag='" + etag + '\'' +
                    ", id2='" + id2 + '\'' +
                    ", requestId='" + requestId + '\'' +
                    '}';
        }
    }
}
