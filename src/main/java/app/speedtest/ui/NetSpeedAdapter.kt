/*
 * Shows saved SpeedRecord entries in item_net_speed rows, one row per record.
 */
package app.speedtest.ui

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yn.wifi.tigerking.R

class NetSpeedAdapter(activity: Activity) :
    BaseQuickAdapter<SpeedRecord, BaseViewHolder>(R.layout.item_net_speed) {
    /**
     * Copies four stored strings straight into text views; wifiName and deviceName are not shown.
     */
    override fun convert(holder: BaseViewHolder, item: SpeedRecord) {
        holder.setText(R.id.txtDate, item.createTime)
        holder.setText(R.id.txtDownSpeed, item.downSpeed)
        holder.setText(R.id.txtUpSpeed, item.upSpeed)
        holder.setText(R.id.txtNd, item.nds)
    }
}
