/*
 * Holds a user id, an activeType code and a list of TokenDTO entries, each pairing an imType code
 * with a token string. Plain accessors give direct access to the list, and nothing here checks or
 * defaults any value.
 */
package com.bm.live2.common.data.bean;

import java.util.List;

/**
 * 网易云信 token
 */
public class NimToken {

    private int activeType;
    private String userId;
    /**
     * May be null when never set. getTokenList returns the stored reference itself, so changes
     * made through it alter this bean.
     */
    private List<TokenDTO> tokenList;

    public int getActiveType() {
        return activeType;
    }

    public List<TokenDTO> getTokenList() {
        return tokenList;
    }

    public String getUserId() {
        return userId;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public void setTokenList(List<TokenDTO> tokenList) {
        this.tokenList = tokenList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "NimToken{" +
                "activeType=" + activeType +
                ", userId='" + userId + '\'' +
                ", tokenList=" + tokenList +
                '}';
    }

    /**
     * One token entry; its toString is what NimToken.toString prints for each list element.
     */
    public static class TokenDTO {

        private int imType;
        private String token;

        public int getImType() {
            return imType;
        }

        public String getToken() {
            return token;
        }

        public void setImType(int imType) {
            this.imType = imType;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            return "TokenDTO{" +
                    "imType=" + imType +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
