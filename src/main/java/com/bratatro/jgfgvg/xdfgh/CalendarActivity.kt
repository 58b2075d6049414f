/*
 * Shows the diary entries of one selected day, held in day as year, 1-based month and day. The
 * date picker's listener and notifyResult both call showDay, which drops every row and rebuilds
 * the list from DiaryRepository, so the list follows the store after each pick or editor result.
 * The activity passes itself to NoteEditActivity.start as the ResultFragment, and that is how
 * saves made in the editor reach this list.
 */
package com.bratatro.jgfgvg.xdfgh

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import app.diary.ui.calendar.DiaryRepository
import app.diary.ui.calendar.widget.utils.CalendarUtil
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

/** The diary calendar: the entries of the chosen day (today at first); a tap opens one in NoteEditActivity. */
class CalendarActivity : BaseActivity(), NoteEditActivity.ResultFragment {
    private var day = CalendarUtil.today()

    override fun getLayoutId() = R.layout.activity_calendar

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // DatePicker months run 0 to 11 while day holds 1 to 12: January 5, 2020 reaches the
        // listener as m = 0 and is stored as 2020, 1, 5.
        findViewById<DatePicker>(R.id.date_picker).init(day[0], day[1] - 1, day[2]) { _, y, m, d ->
            day = intArrayOf(y, m + 1, d)
            showDay()
        }
        showDay()
    }

    /**
     * The result text is not looked at; any result reloads the day.
     */
    override fun notifyResult(result: String) = showDay()

    private fun showDay() {
        val list = findViewById<LinearLayout>(R.id.ll_notes)
        list.removeAllViews()
        // contentEquals compares the three numbers; == on an IntArray compares identity and would
        // match no stored date.
        val entries = DiaryRepository.getAll().filter { it.date.contentEquals(day) }
        findViewById<TextView>(R.id.tv_empty).visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
        for (entry in entries) {
            val item = layoutInflater.inflate(R.layout.item_diary, list, false)
            item.findViewById<TextView>(R.id.tv_item_title).text = entry.title
            item.findViewById<TextView>(R.id.tv_item_content).text = entry.content
            item.setOnClickListener { NoteEditActivity.start(this, entry, this) }
            list.addView(item)
        }
    }
}
