// Stand-in for the JIM (Juggle IM) SDK's pre-signed upload credential
// (com.j.im.internal.model.upload).
package com.j.im.internal.model.upload;

public class UploadPreSignCred {
    private String url;
    private String downloadUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
