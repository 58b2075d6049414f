/*
 * Switches the note screen into edit mode when invoked. It sets the activity's edit flag, shows
 * the save button and the two counters, hides the delete and edit buttons, and enables the text
 * fields and the image, weather and feel rows. Every view is looked up by id on each call, so a
 * missing id returns null and the next property access throws.
 */
package com.bratatro.jgfgvg.xdfgh

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yn.wifi.tigerking.R

class EnableEditTask(val listener: EnableEditClickListener) : () -> Unit {
    override fun invoke() {
        enableEditing()
    }

    private fun enableEditing() {
        val activity = listener.activity

        // The flag is set before any view changes, so it is already true if a later lookup throws.
        NoteEditActivity.setEditMode(activity, true)
        val saveBtn = activity.findViewById<TextView>(R.id.iv_save)
        saveBtn.visibility = View.VISIBLE
        val tvTitleNumber = activity.findViewById<TextView>(R.id.tv_title_number)
        tvTitleNumber.visibility = View.VISIBLE
        val tvContentNumber = activity.findViewById<TextView>(R.id.tv_content_number)
        tvContentNumber.visibility = View.VISIBLE
        // Hiding delete and edit leaves save as the only action while editing.
        val deleteBtn = activity.findViewById<ImageView>(R.id.iv_delete)
        deleteBtn.visibility = View.GONE
        val editBtn = activity.findViewById<ImageView>(R.id.tv_edit)
        editBtn.visibility = View.GONE
        val etTitle = activity.findViewById<EditText>(R.id.et_title)
        etTitle.isEnabled = true
        val etContent = activity.findViewById<EditText>(R.id.et_content)
        etContent.isEnabled = true
        // isEnabled on a LinearLayout changes only that layout and not its child views.
        val llImg = activity.findViewById<LinearLayout>(R.id.ll_img)
        llImg.isEnabled = true
        val llSelectWeather = activity.findViewById<LinearLayout>(R.id.ll_select_weather)
        llSelectWeather.isEnabled = true
        val llSelectFeel = activity.findViewById<LinearLayout>(R.id.ll_select_feel)
        llSelectFeel.isEnabled = true
    }
}
