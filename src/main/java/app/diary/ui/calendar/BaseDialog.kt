/*
 * Names and icons of the twelve weather choices, numbered from 1 so that NAMES index i is weather
 * i+1.
 */
package app.diary.ui.calendar

import com.yn.wifi.tigerking.`R$mipmap` as Mipmap

/** The weather bean BeanPicker hands back: number 1..12. */
class BaseDialog(val id: Int) {
    companion object {
        val NAMES = arrayOf("晴", "多云", "阴", "小雨", "中雨", "大雨", "雷阵雨", "雪", "雾", "霾", "大风", "冰雹")
        /**
         * In the same order as NAMES, so weather 3 uses ICONS[2].
         */
        private val ICONS = intArrayOf(
            Mipmap.icon_weather_1, Mipmap.icon_weather_2, Mipmap.icon_weather_3, Mipmap.icon_weather_4,
            Mipmap.icon_weather_5, Mipmap.icon_weather_6, Mipmap.icon_weather_7, Mipmap.icon_weather_8,
            Mipmap.icon_weather_9, Mipmap.icon_weather_10, Mipmap.icon_weather_11, Mipmap.icon_weather_12
        )

        /** The icon of weather number [id]; 0 (none) has the default icon. */
        fun icon(id: Int) = if (id in 1..12) ICONS[id - 1] else Mipmap.icon_weather_default
    }
}
