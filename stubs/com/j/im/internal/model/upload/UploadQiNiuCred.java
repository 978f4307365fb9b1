// Stand-in for the JIM (Juggle IM) SDK's Qiniu upload credential (com.j.im.internal.model.upload).
package com.j.im.internal.model.upload;

public class UploadQiNiuCred {
    private String domain;
    private String token;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
