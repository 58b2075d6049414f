/*
 * Binds each TimeItem to a cell showing its seconds. The selected flag swaps the background and
 * text colors. Both branches set each color, so a recycled cell never keeps the previous item's
 * look.
 */
package com.app.module.call

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yn.wifi.tigerking.R

/** The ring delay grid; the selected item is highlighted. */
class TimeAdapter : BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.item_call_time) {
    override fun convert(holder: BaseViewHolder, item: TimeItem) {
        val tv = holder.getView<TextView>(R.id.tv_time)
        tv.text = "${item.time}秒"
        tv.setBackgroundColor(if (item.selected) Color.parseColor("#2F7BF6") else Color.WHITE)
        tv.setTextColor(if (item.selected) Color.WHITE else Color.parseColor("#222222"))
    }
}
