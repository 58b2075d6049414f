/*
 * Mood picker built by fillPicker from NullChecks names and icons; the tapped 1-based number is
 * wrapped in a NullChecks for the callback.
 */
package app.diary.ui.calendar

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/** Feel picker: hands the tapped feel to its callback and closes. */
class FeelPicker(context: Context) : Dialog(context) {
    fun interface Callback {
        fun accept(bean: NullChecks)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no callback set, a tap only closes.
        fillPicker(this, "选择心情", NullChecks.NAMES, NullChecks::icon) { callback?.accept(NullChecks(it)) }
    }
}
