/*
 * Applies a BeanPicker choice back to the note editor's activity.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.BaseDialog
import app.diary.ui.calendar.BeanPicker

class BeanPickerCallback(
    val opener: BeanPickerOpener
) : BeanPicker.Callback {

    override fun accept(bean: BaseDialog) {
        // The pick is stored before refreshWeatherView runs, so the redraw shows this pick.
        NoteEditActivity.setPickedWeather(opener.listener.activity, bean)
        NoteEditActivity.refreshWeatherView(opener.listener.activity)
    }

}
