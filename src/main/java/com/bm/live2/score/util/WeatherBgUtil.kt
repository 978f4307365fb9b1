/*
 * Maps a numeric weather code to an SVGA animation file name and to a background mipmap resource.
 * getWeatherSvga groups snow, rain or thunder, and fog or mist onto three animations, and returns
 * an empty string for every other code. getBackgroundRes gives each of the eleven real types its
 * own image. Any code it does not know, including 0, gets the sunny image.
 */
package com.bm.live2.score.util

import com.bm.live2.score.R

object WeatherBgUtil {
    fun getWeatherSvga(weatherType: Int): String? {
        // fromType falls back to INVALID rather than null, so unknown codes reach the else branch.
        val type: WeatherType? = WeatherType.fromType(weatherType)
        when (type) {
            WeatherType.WeatherSnow, WeatherType.WeatherCloudyToSnowy -> return "snow_down.svga"
            WeatherType.WeatherGloomyToRainy, WeatherType.WeatherCloudyToRainy, WeatherType.WeatherOvercastThunderstorm, WeatherType.WeatherCloudyToThunderstorm -> return "rain_down.svga"
            WeatherType.WeatherFoggy, WeatherType.WeatherMist -> return "foggy_down.svga"
            else -> return ""
        }
    }

    fun getBackgroundRes(type: Int): Int {
        if (type == WeatherType.WeatherSunny.type) {
            return R.mipmap.o_y
        } else if (type == WeatherType.WeatherCloudy.type) {
            return R.mipmap.o_p
        } else if (type == WeatherType.WeatherPartlyCloudy.type) {
            return R.mipmap.o_9
        } else if (type == WeatherType.WeatherFoggy.type) {
            return R.mipmap.o_8
        } else if (type == WeatherType.WeatherMist.type) {
            return R.mipmap.o_t
        } else if (type == WeatherType.WeatherSnow.type) {
            return R.mipmap.o_k
        } else if (type == WeatherType.WeatherGloomyToRainy.type) {
            return R.mipmap.o_1
        } else if (type == WeatherType.WeatherCloudyToRainy.type) {
            return R.mipmap.o_q
        } else if (type == WeatherType.WeatherCloudyToSnowy.type) {
            return R.mipmap.o_z
        } else if (type == WeatherType.WeatherOvercastThunderstorm.type) {
            return R.mipmap.o_a
        } else if (type == WeatherType.WeatherCloudyToThunderstorm.type) {
            return R.mipmap.o_u
        }
        // Unknown codes, including 0 (INVALID), use the same image as sunny.
        return R.mipmap.o_y
    }
}
