/*
 * Adapter for the password list: convert fills each row's name and password, and the four ids
 * registered in init let the host react to edit, delete and copy taps through the adapter's child
 * click listener.
 */
package app.list.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.model.PasswordInfo
import com.yn.wifi.tigerking.R

/** The saved passwords list: one row per entry, with edit, delete and copy buttons. */
class ResultFragment(activity: Activity) : BaseQuickAdapter<PasswordInfo, BaseViewHolder>(R.layout.item_password) {
    init {
        addChildClickViewIds(R.id.ll_edit, R.id.ll_delete, R.id.tv_copy_account, R.id.tv_copy_password)
    }

    override fun convert(holder: BaseViewHolder, item: PasswordInfo) {
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_password, item.password)
    }
}
