/*
 * Names and icons of the twelve feel choices; NAMES index i is feel number i+1.
 */
package app.diary.ui.calendar

import com.yn.wifi.tigerking.`R$mipmap` as Mipmap

/** The feel bean FeelPicker hands back: number 1..12. */
class NullChecks(val id: Int) {
    companion object {
        val NAMES = arrayOf("开心", "快乐", "平静", "难过", "生气", "惊讶", "疲惫", "感动", "害羞", "无聊", "焦虑", "期待")
        /**
         * Same order as NAMES: feel 5 uses ICONS[4].
         */
        private val ICONS = intArrayOf(
            Mipmap.icon_feel_1, Mipmap.icon_feel_2, Mipmap.icon_feel_3, Mipmap.icon_feel_4,
            Mipmap.icon_feel_5, Mipmap.icon_feel_6, Mipmap.icon_feel_7, Mipmap.icon_feel_8,
            Mipmap.icon_feel_9, Mipmap.icon_feel_10, Mipmap.icon_feel_11, Mipmap.icon_feel_12
        )

        /** The icon of feel number [id]; 0 (none) has the default icon. */
        fun icon(id: Int) = if (id in 1..12) ICONS[id - 1] else Mipmap.icon_feel_default
    }
}
