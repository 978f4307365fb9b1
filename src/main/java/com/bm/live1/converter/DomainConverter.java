/*
 * Empty interface that declares no methods, so implementing it adds no behavior.
 */
package com.bm.live1.converter;

public interface DomainConverter {
}
