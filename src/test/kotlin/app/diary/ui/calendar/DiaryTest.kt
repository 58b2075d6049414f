/*
 * Runs the diary end to end under Robolectric: the diary tab fragment, CalendarActivity and
 * NoteEditActivity, with DiaryRepository as the shared store. Helpers host the fragment, start the
 * editor from the intent an activity fired, click and let the main looper run, and click inside
 * the latest dialog or picker. The tests cover writing with weather and feel picks, the login gate
 * and the daily limit, listing and editing a chosen day, and deleting and leaving with
 * confirmation.
 */
package app.diary.ui.calendar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.AppConfigStore
import app.diary.ui.calendar.widget.utils.CalendarUtil
import com.app.ui.auth.LoginActivity
import com.bratatro.jgfgvg.xdfgh.CalendarActivity
import com.bratatro.jgfgvg.xdfgh.NoteEditActivity
import com.yn.wifi.tigerking.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiaryTest {
    /**
     * Holds year, 1-based month and day, compared with stored dates by contents.
     */
    private val today = CalendarUtil.today()

    private fun diaryTab(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow makes the fragment's views exist before the test reads them.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CalendarFragment()).commitNow()
        return host
    }

    /**
     * The intent names only the class; the entry comes from what the last NoteEditActivity.start
     * stored.
     */
    private fun editor(from: Activity): NoteEditActivity =
        Robolectric.buildActivity(NoteEditActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling for a second runs posted and delayed main-thread work, such as a dialog shown
        // after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Clicks the child at that index in the open picker; in writeEntryFromDiaryTab, index 2 stores
     * weather 3 and index 4 stores feel 5.
     */
    private fun pick(index: Int) =
        ShadowDialog.getLatestDialog().findViewById<GridLayout>(R.id.grid_picker).getChildAt(index).performClick()

    private fun titles(activity: Activity) = activity.findViewById<LinearLayout>(R.id.ll_notes).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_title).text.toString() }
    }

    @Test
    fun writeEntryFromDiaryTab() {
        // Writing needs the is_login flag; without it the tab opens LoginActivity instead.
        AppConfigStore.putBoolean("is_login", true)
        val tab = diaryTab()
        assertEquals("${today[0]}年${today[1]}月${today[2]}日", tab.findViewById<TextView>(R.id.tv_nyr).text)
        click(tab, R.id.tv_write_rj)
        val editor = editor(tab)
        // A new entry opens in edit mode, so the title is enabled.
        assertTrue(editor.findViewById<View>(R.id.et_title).isEnabled)
        editor.findViewById<EditText>(R.id.et_title).setText("标题")
        editor.findViewById<EditText>(R.id.et_content).setText("内容")
        click(editor, R.id.ll_select_weather)
        pick(2)
        click(editor, R.id.ll_select_feel)
        pick(4)
        click(editor, R.id.iv_save)
        // Saving goes through a confirm dialog.
        dialogClick(R.id.tv_confirm)
        val entry = DiaryRepository.getAll().single()
        assertArrayEquals(today, entry.date)
        assertEquals(listOf("标题", "内容", 3, 5), listOf(entry.title, entry.content, entry.weather, entry.feel))
        // After the save the editor is back in read mode: inputs are disabled and the edit button
        // shows.
        assertFalse(editor.findViewById<View>(R.id.et_title).isEnabled)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.tv_edit).visibility)
    }

    @Test
    fun writingNeedsLoginAndSixthEntryOfADayIsRefused() {
        val tab = diaryTab()
        click(tab, R.id.tv_write_rj)
        assertEquals(LoginActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
        AppConfigStore.putBoolean("is_login", true)
        // Four entries today plus one on another day: only today's count toward the limit, so a
        // fifth entry today is still allowed.
        repeat(4) { DiaryRepository.save(DiaryEntry(date = today)) }
        DiaryRepository.save(DiaryEntry(date = intArrayOf(2020, 1, 1)))
        click(tab, R.id.tv_write_rj)
        assertEquals(NoteEditActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
        // Today now holds five entries, so the next tap is refused with a toast and no activity
        // starts.
        DiaryRepository.save(DiaryEntry(date = today))
        click(tab, R.id.tv_write_rj)
        assertEquals("同一天内，最多可写5篇日记", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(tab).nextStartedActivity)
        click(tab, R.id.iv_cal)
        assertEquals(CalendarActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
    }

    @Test
    fun calendarListsADayAndEditThenSave() {
        DiaryRepository.save(DiaryEntry(date = intArrayOf(2020, 1, 5), title = "一"))
        DiaryRepository.save(DiaryEntry(date = intArrayOf(2020, 1, 5), title = "二"))
        DiaryRepository.save(DiaryEntry(date = today, title = "今天"))
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        assertEquals(listOf("今天"), titles(calendar))
        // DatePicker months are 0-based, so this selects January 5, 2020, and the listener reloads
        // the list.
        calendar.findViewById<DatePicker>(R.id.date_picker).updateDate(2020, 0, 5)
        assertEquals(listOf("一", "二"), titles(calendar))
        // A day's entries appear in save order, so index 1 is 二; it is already stored, so the
        // editor opens read-only.
        calendar.findViewById<LinearLayout>(R.id.ll_notes).getChildAt(1).performClick()
        val editor = editor(calendar)
        val title = editor.findViewById<EditText>(R.id.et_title)
        assertEquals("二", title.text.toString())
        assertFalse(title.isEnabled)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.iv_save).visibility)
        click(editor, R.id.tv_edit)
        assertTrue(title.isEnabled)
        title.setText("改")
        click(editor, R.id.iv_save)
        // The save notifies the calendar, whose rebuilt list shows 改. The repository keeps the
        // edited entry in its place instead of adding a new one.
        dialogClick(R.id.tv_confirm)
        assertEquals(listOf("一", "改"), titles(calendar))
        assertEquals(listOf("一", "改", "今天"), DiaryRepository.getAll().map { it.title })
    }

    @Test
    fun deleteFromEditorAndLeaveWithConfirm() {
        val gone = DiaryEntry(date = today, title = "删")
        DiaryRepository.save(DiaryEntry(date = today, title = "留"))
        DiaryRepository.save(gone)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NoteEditActivity.start(host, gone)
        val editor = editor(host)
        click(editor, R.id.iv_delete)
        dialogClick(R.id.tv_confirm)
        assertTrue(editor.isFinishing)
        assertEquals(listOf("留"), DiaryRepository.getAll().map { it.title })

        // A new entry opens editable, so pressing back asks before leaving: cancel stays, and
        // confirm finishes without storing the entry.
        NoteEditActivity.start(host, DiaryEntry(date = today))
        val writing = editor(host)
        writing.onBackPressed()
        dialogClick(R.id.tv_cancel)
        assertFalse(writing.isFinishing)
        writing.onBackPressed()
        dialogClick(R.id.tv_confirm)
        assertTrue(writing.isFinishing)
        assertEquals(1, DiaryRepository.getAll().size)
    }
}
