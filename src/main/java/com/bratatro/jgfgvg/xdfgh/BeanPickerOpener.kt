/*
 * When invoked, opens a BeanPicker on the listener's activity with a BeanPickerCallback that
 * reaches the activity through this opener.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.BeanPicker

class BeanPickerOpener(
    val listener: EditClickListener
) : Function0<Unit> {

    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        val picker = BeanPicker(listener.activity)
        picker.setCallback(BeanPickerCallback(this))
        picker.show()
    }

}
