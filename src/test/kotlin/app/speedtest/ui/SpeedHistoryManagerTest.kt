/*
 * Checks the order, cap and clearing of SpeedHistoryManager. After 21 records with downSpeed 1 to
 * 21 are added, loading returns 20 of them newest first: record 21 leads, record 2 ends and record
 * 1 is dropped.
 */
package app.speedtest.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedHistoryManagerTest {
    private fun record(n: Int) = SpeedRecord().apply { downSpeed = "$n" }

    @Test
    fun newestFirstAtMostTwentyAndClear() {
        assertTrue(SpeedHistoryManager.loadRecords().isEmpty())
        for (i in 1..21) SpeedHistoryManager.addRecord(record(i))
        val list = SpeedHistoryManager.loadRecords()
        assertEquals(20, list.size)
        assertEquals("21", list.first().downSpeed)
        assertEquals("2", list.last().downSpeed)
        SpeedHistoryManager.clearRecords()
        assertTrue(SpeedHistoryManager.loadRecords().isEmpty())
    }
}
