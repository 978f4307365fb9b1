/*
 * Marker interface extending the reflection Type, adding no members of its own.
 */
package com.bm.live1.http.parse;

import java.lang.reflect.Type;

public interface ParameterizedType extends Type {
}
