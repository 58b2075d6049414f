// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: only the members this app calls.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A one-layout RecyclerView adapter: every item is inflated from [layoutResId] and bound by
 * [convert]. When [data] is empty and an empty layout is set, that layout is shown as the only item.
 * VH must be BaseViewHolder itself: holders are created as BaseViewHolder and cast.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        private set

    @LayoutRes
    private var emptyLayoutResId = 0
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    protected abstract fun convert(holder: VH, item: T)

    /** Shows [list] (the same instance, or a new empty list for null) and redraws. */
    open fun setNewData(list: MutableList<T>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    /** The layout shown as the single item while [data] is empty. */
    fun setEmptyView(@LayoutRes layoutResId: Int) {
        emptyLayoutResId = layoutResId
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /** Views with these ids inside each item report taps to the item-child listener. */
    fun addChildClickViewIds(vararg viewIds: Int) {
        childClickViewIds.addAll(viewIds.toList())
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        onItemChildClickListener = listener
    }

    private fun showsEmptyView() = data.isEmpty() && emptyLayoutResId != 0

    override fun getItemCount(): Int = if (showsEmptyView()) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (showsEmptyView()) EMPTY_VIEW else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == EMPTY_VIEW) {
            return newHolder(inflater.inflate(emptyLayoutResId, parent, false))
        }
        val holder = newHolder(inflater.inflate(layoutResId, parent, false))
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, view, position)
            }
        }
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener?.onItemChildClick(this, view, position)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW) return
        convert(holder, data[position])
    }

    /**
     * Unlike the library, which instantiates the VH class named by the adapter's type argument
     * through reflection, this always builds a plain BaseViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    private fun newHolder(view: View): VH = BaseViewHolder(view) as VH

    companion object {
        private const val EMPTY_VIEW = 0x10000555
    }
}
