/*
 * Puts the note screen into edit mode after the delete confirmation is cancelled. It sets the
 * activity's edit flag first. It then shows the save button and both counters, hides the delete
 * and edit controls, and enables the text fields and the image, weather and feel rows.
 */
package com.bratatro.jgfgvg.xdfgh

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yn.wifi.tigerking.R

class EditModeAction(val callback: ConfirmDialogCallback) : Function0<Unit> {

    override fun invoke() {
        enableEditMode()
    }

    private fun enableEditMode() {
        NoteEditActivity.setEditMode(callback.opener.activity, true)
        callback.opener.activity.findViewById<TextView>(R.id.iv_save).visibility =
            View.VISIBLE
        callback.opener.activity.findViewById<TextView>(R.id.tv_title_number).visibility =
            View.VISIBLE
        callback.opener.activity.findViewById<TextView>(R.id.tv_content_number).visibility =
            View.VISIBLE
        // The delete and edit controls are hidden while editing.
        callback.opener.activity.findViewById<ImageView>(R.id.iv_delete).visibility =
            View.GONE
        callback.opener.activity.findViewById<ImageView>(R.id.tv_edit).visibility =
            View.GONE
        // Enabling these two fields lets the user type a title and content again.
        callback.opener.activity.findViewById<EditText>(R.id.et_title).isEnabled =
            true
        callback.opener.activity.findViewById<EditText>(R.id.et_content).isEnabled =
            true
        callback.opener.activity.findViewById<LinearLayout>(R.id.ll_img).isEnabled =
            true
        callback.opener.activity.findViewById<LinearLayout>(R.id.ll_select_weather).isEnabled =
            true
        callback.opener.activity.findViewById<LinearLayout>(R.id.ll_select_feel).isEnabled =
            true
    }
}
