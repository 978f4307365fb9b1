/*
 * Contract exposing an api string, a host string and a string parameter map.
 */
package com.bm.live1.customapi;

import java.util.Map;

public interface CustomApi {

    String getApi();

    Map<String, String> getParams();

    String getHost();
}
