/*
 * Builds a canonical parameter string from a map and signs a string with the app key as an MD5 hex
 * digest. signParams takes a string such as buildParamString returns and appends "&key=" with
 * BaseAppConfig.appKey before hashing.
 */
package com.bm.live2.common.utils

import com.bm.live2.baselib.constant.BaseAppConfig
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class VidLiveUtil {


    inner class LiveBean{
        val content: String? = null
    }

    fun buildParamString(map: Map<String, String>): String {
        val keyValues = ArrayList(map.entries)
        // Sorting by key makes the output independent of the map's iteration order.
        keyValues.sortWith( { (key), (key1) -> key.compareTo(key1) })

        val buf = StringBuilder()
        for (entry in keyValues) {
            val key = entry.key

            // Entries with an empty key or empty value are skipped, so {b=2, a=1, c=""} gives
            // "a=1&b=2".
            if (key.isNotEmpty()) {
                val value = entry.value
                if (value != null && value.isNotEmpty()) {
                    if (buf.isNotEmpty()) {
                        buf.append("&")
                    }
                    buf.append(key + "=" + map[key])
                }
            }
        }
        return buf.toString()
    }
    fun signParams( paramsStr: String) : String{
        // The key part always comes last, after the sorted parameters.
        val signStr = "$paramsStr&key=${BaseAppConfig.appKey}"
        // The MD5 digest of the UTF-8 bytes as 32 lowercase hex digits (commons-codec), the same
        // text MD5Utils.md5 gives.
        return String(Hex.encodeHex(DigestUtils.md5(signStr.toByteArray(Charsets.UTF_8))))
    }
}
