/*
 * Drives PasswordListActivity and the PasswordEditActivity it starts for a result, checking that
 * adds, edits, deletes and clipboard copies show up in the list's adapter. The edit helper fills
 * in and saves the editor the list launched, then hands RESULT_OK back to the list so it updates
 * its entries. Idling lets that update and the RecyclerView layout finish before entries or view
 * holders are read. Entries are compared as copies, so later changes to the adapter's items cannot
 * alter a snapshot already taken.
 */
package com.bratatro.jgfgvg.wifi

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.ResultFragment
import com.data.model.PasswordInfo
import com.yn.wifi.tigerking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PasswordListActivityTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own activity.
     */
    private val list = Robolectric.buildActivity(PasswordListActivity::class.java).setup().get()
    private val recycler get() = list.findViewById<RecyclerView>(R.id.recycler_view)
    private val entries get() = (recycler.adapter as ResultFragment).data.map { it.copy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Idles before the tap so the holder at position is laid out, and after it so work posted by
     * the click has run.
     */
    private fun tap(position: Int, id: Int) {
        idle()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    /** Saves [name]/[password] in the editor the list started and hands its result back to the list. */
    private fun edit(name: String, password: String) {
        val started = shadowOf(list).nextStartedActivityForResult
        // The same request code is used for adding and for editing.
        assertEquals(999, started.requestCode)
        val editor = Robolectric.buildActivity(PasswordEditActivity::class.java, started.intent).setup().get()
        editor.findViewById<EditText>(R.id.et_name).setText(name)
        editor.findViewById<EditText>(R.id.et_password).setText(password)
        editor.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The result carries no data intent, yet entries change afterwards, so the list updates
        // its entries on RESULT_OK by itself.
        shadowOf(list).receiveResult(started.intent, shadowOf(editor).resultCode, null)
        idle()
    }

    @Test
    fun emptyListShowsEmptyView() {
        idle()
        assertEquals(0, entries.size)
        // With no entries the adapter still shows one child, and that child holds the empty view.
        assertNotNull(recycler.getChildAt(0).findViewById<View>(R.id.tv_empty))
    }

    @Test
    fun addEditDeleteAndCopy() {
        for (n in 1..2) {
            list.findViewById<View>(R.id.tv_password_add).performClick()
            edit("wifi$n", "pass$n")
            idle()
        }
        // Ids 1 and 2 are assigned in the order the entries were saved.
        assertEquals(listOf(PasswordInfo(1, "wifi1", "pass1"), PasswordInfo(2, "wifi2", "pass2")), entries)

        tap(0, R.id.ll_edit)
        // peek leaves the request queued, so the edit helper can take the same one.
        val editIntent = shadowOf(list).peekNextStartedActivityForResult().intent
        assertEquals(1, editIntent.getIntExtra("password_id", 0))
        val prefilled = Robolectric.buildActivity(PasswordEditActivity::class.java, editIntent).setup().get()
        assertEquals("pass1", prefilled.findViewById<EditText>(R.id.et_password).text.toString())
        // Editing keeps id 1 and its position and replaces the name and password in place.
        edit("home", "secret")
        assertEquals(listOf(PasswordInfo(1, "home", "secret"), PasswordInfo(2, "wifi2", "pass2")), entries)

        // The password copy on row 1 puts pass2 on the clipboard with a toast; the account copy
        // puts the row's name there.
        tap(1, R.id.tv_copy_password)
        val clipboard = list.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("pass2", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        tap(0, R.id.tv_copy_account)
        assertEquals("home", clipboard.primaryClip!!.getItemAt(0).text)

        tap(0, R.id.ll_delete)
        // Deleting needs the dialog's confirmation, after which only id 2 remains.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertEquals(listOf(PasswordInfo(2, "wifi2", "pass2")), entries)
    }
}
