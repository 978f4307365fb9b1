/*
 * Config used by BallParser, adding a match filter and the LiveEventBus key that results are
 * posted under. Build it with create() and the with methods, which return ParserConfig so chains
 * keep the subtype.
 */
package com.bm.live2.common.im.parser;

public class ParserConfig extends Config {
    /**
     * 0 or below means no match filter; any positive value restricts posting to that one match.
     */
    private int matchId;
    private String sendKey;

    public static ParserConfig create() {
        return new ParserConfig();
    }

    @Override
    public Class<?> getBeanClass() {
        return super.getBeanClass();
    }

    public int getMatchId() {
        return this.matchId;
    }

    public String getSendKey() {
        return this.sendKey;
    }

    public ParserConfig withBeanClass(Class<?> beanClass) {
        super.setBeanClass(beanClass);
        return this;
    }

    public ParserConfig withKey(String key) {
        super.setKey(key);
        return this;
    }

    public ParserConfig withMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    public ParserConfig withSendKey(String sendKey) {
        this.sendKey = sendKey;
        return this;
    }

    public ParserConfig withSportId(int sportId) {
        super.setSportId(sportId);
        return this;
    }
}
