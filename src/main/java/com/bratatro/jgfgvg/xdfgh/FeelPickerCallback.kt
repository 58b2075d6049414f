/*
 * Applies a FeelPicker choice back to the note editor's activity.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.FeelPicker
import app.diary.ui.calendar.NullChecks

class FeelPickerCallback(
    val opener: FeelPickerOpener
) : FeelPicker.Callback {

    override fun accept(bean: NullChecks) {
        // The pick is stored before refreshFeelView runs, so the redraw shows this pick.
        NoteEditActivity.setPickedFeel(opener.listener.activity, bean)
        NoteEditActivity.refreshFeelView(opener.listener.activity)
    }

}
