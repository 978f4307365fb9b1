/*
 * Marker interface with no methods, implemented by the three signer classes; each of them declares
 * its own signUrl.
 */
package com.bm.live1.cdn;

public interface CdnAuth {
}
