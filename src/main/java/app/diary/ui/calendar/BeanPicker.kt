/*
 * Weather picker dialog, plus the grid builder it shares with FeelPicker. fillPicker adds one
 * labeled icon per name; a tap dismisses and passes the 1-based number, which BeanPicker wraps in
 * a BaseDialog for its callback.
 */
package app.diary.ui.calendar

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** Weather picker: hands the tapped weather to its callback and closes. */
class BeanPicker(context: Context) : Dialog(context) {
    fun interface Callback {
        fun accept(bean: BaseDialog)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate and reading callback only at tap time, so the callback may be set any
        // time before the tap; with none set, a tap only closes.
        fillPicker(this, "选择天气", BaseDialog.NAMES, BaseDialog::icon) { callback?.accept(BaseDialog(it)) }
    }
}

/** Fills [dialog] with one tappable icon per name; a tap hands its number (from 1) to [onPick] and closes. */
internal fun fillPicker(dialog: Dialog, title: String, names: Array<String>, icon: (Int) -> Int, onPick: (Int) -> Unit) {
    dialog.setContentView(R.layout.dialog_diary_picker)
    dialog.findViewById<TextView>(R.id.tv_picker_title).text = title
    val grid = dialog.findViewById<GridLayout>(R.id.grid_picker)
    names.forEachIndexed { i, name ->
        grid.addView(TextView(dialog.context).apply {
            text = name
            gravity = Gravity.CENTER
            setPadding(20, 20, 20, 20)
            // The icon goes in the top slot above the text; numbering from 1 leaves 0 free to mean
            // none.
            setCompoundDrawablesWithIntrinsicBounds(0, icon(i + 1), 0, 0)
            setOnClickListener {
                dialog.dismiss()
                onPick(i + 1)
            }
        })
    }
}
