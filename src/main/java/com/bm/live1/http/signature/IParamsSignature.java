/*
 * Pluggable signer that maps one sign string to a map of parameters.
 */
package com.bm.live1.http.signature;

import java.util.Map;

/**
 * 接口参数签名 可自定义实现
 */
public interface IParamsSignature {

    Map<String, String> getSign(final String sign);
}
