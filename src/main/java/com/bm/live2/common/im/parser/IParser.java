/*
 * Contract for push parsers: register configs by field key, then pass raw messages to parse, which
 * hands each field to parseObject or parseString.
 */
package com.bm.live2.common.im.parser;

import org.json.JSONObject;

public interface IParser {
    void parse(String serverId, String message);

    void parseObject(String key, JSONObject jsonObject);

    void parseString(String key, String message);

    int registerConfig(String key, Config config);
}
