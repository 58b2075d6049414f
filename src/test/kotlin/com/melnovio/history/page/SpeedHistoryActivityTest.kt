/*
 * Saves two records through SpeedHistoryManager before opening SpeedHistoryActivity, then checks
 * that rv_history shows both, with the second-saved and later one in row 0, and that tapping
 * tv_clear empties both the list and the stored records.
 */
package com.melnovio.history.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.speedtest.ui.SpeedHistoryManager
import app.speedtest.ui.SpeedRecord
import com.yn.wifi.tigerking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedHistoryActivityTest {
    @Test
    fun listsRecordsNewestFirstAndClears() {
        for (t in listOf("2026-01-01 10:00", "2026-01-02 11:00")) {
            SpeedHistoryManager.addRecord(SpeedRecord().apply { createTime = t; downSpeed = "5.00" })
        }
        val activity = Robolectric.buildActivity(SpeedHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(2, list.adapter!!.itemCount)
        // This is non-null only because setup() has already laid the list out; a row that is not
        // laid out gives null.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2026-01-02 11:00", row.findViewById<TextView>(R.id.txtDate).text.toString())

        activity.findViewById<View>(R.id.tv_clear).performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(SpeedHistoryManager.loadRecords().isEmpty())
    }
}
