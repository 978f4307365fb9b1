/*
 * Empty callback interface with no methods, so implementing it requires no code.
 */
package com.bm.live1.http;

public interface FileHttpCallback {
}
