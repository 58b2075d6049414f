/*
 * When invoked, opens a FeelPicker on the listener's activity with a FeelPickerCallback that
 * reaches the activity through this opener.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.FeelPicker

class FeelPickerOpener(val listener: SelectClickListener) : Function0<Unit> {
    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        val picker = FeelPicker(listener.activity)
        picker.setCallback(FeelPickerCallback(this))
        picker.show()
    }

}
