/*
 * Lists SpeedHistoryManager records in a RecyclerView through NetSpeedAdapter. initView wires the
 * list and the buttons, initData loads the records, and the clear button empties the store and
 * then the adapter.
 */
package com.melnovio.history.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.speedtest.ui.NetSpeedAdapter
import app.speedtest.ui.SpeedHistoryManager
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

/** The speed-test history: newest first, with a button that clears it. */
class SpeedHistoryActivity : BaseActivity() {
    private val adapter by lazy { NetSpeedAdapter(this) }

    override fun getLayoutId() = R.layout.activity_speed_history

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_history)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.tv_clear).setOnClickListener {
            SpeedHistoryManager.clearRecords()
            // The adapter is given no data instead of being reloaded from the store that was just
            // cleared.
            adapter.setNewData(null)
        }
    }

    override fun initData() {
        adapter.setNewData(SpeedHistoryManager.loadRecords())
    }
}
