/*
 * Binds each DeviceItem to an item_device row, putting its name in txtName and its icon resource
 * in imgIcon.
 */
package app.diary.ui.calendar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.yn.wifi.tigerking.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeviceAdapter : BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.item_device) {
    /**
     * Runs on every row bind, so a reused view always has both fields overwritten.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceItem) {
        holder.setText(R.id.txtName, item.name)
        holder.setImageResource(R.id.imgIcon, item.iconRes)
    }
}
