/*
 * Edits one DiaryEntry that start() puts in companion fields before it launches the activity. The
 * intent carries no entry, so initView reads whatever the last start call stored. initView copies
 * the entry onto the screen, hands clicks to listener objects that get the activity, picks the
 * mode and calls refreshView. The companion helpers let code outside the class set the private
 * mode and picks, store the entry and redraw, and saveBean tells the stored ResultFragment, if
 * there is one, so the opener can reload.
 */
package com.bratatro.jgfgvg.xdfgh

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.common.utils.DateUtils
import app.diary.ui.calendar.BaseDialog
import app.diary.ui.calendar.DiaryEntry
import app.diary.ui.calendar.DiaryRepository
import app.diary.ui.calendar.NullChecks
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

/** Shows, writes and edits one diary entry: a new entry opens in edit mode, a stored one read-only. */
class NoteEditActivity : BaseActivity() {
    /** Told "save" or "delete" by the editor, e.g. the calendar list that opened it. */
    fun interface ResultFragment {
        fun notifyResult(result: String)
    }

    private var editMode = false
    private var pickedWeather: BaseDialog? = null
    private var pickedFeel: NullChecks? = null

    override fun getLayoutId() = R.layout.activity_note_edit

    override fun initView(savedInstanceState: Bundle?) {
        // start() must have run first in this process; otherwise bean is null and this throws.
        val note = bean!!
        val date = note.date!!
        findViewById<TextView>(R.id.tv_note_date).text =
            "${date[0]}年${date[1]}月${date[2]}日 ${DateUtils.getWeekText(date[0], date[1], date[2])}"
        findViewById<EditText>(R.id.et_title).setText(note.title)
        findViewById<EditText>(R.id.et_content).setText(note.content)
        // The counters report length against the limit, e.g. a 12-character title shows 12/30.
        // They start from the loaded text and then follow every change.
        countText(R.id.et_title, R.id.tv_title_number, 30)
        countText(R.id.et_content, R.id.tv_content_number, 1000)
        findViewById<View>(R.id.ll_select_weather).setOnClickListener(EditClickListener(this))
        findViewById<View>(R.id.ll_select_feel).setOnClickListener(SelectClickListener(this))
        findViewById<View>(R.id.iv_delete).setOnClickListener(DeleteClickListener(this))
        findViewById<View>(R.id.iv_save).setOnClickListener(EditClickListener2(this))
        findViewById<View>(R.id.tv_edit).setOnClickListener(EnableEditClickListener(this))
        // An id of 0 marks an entry not yet stored, so new entries open editable and stored ones
        // read-only. refreshView must come after this line because it reads editMode.
        editMode = note.id == 0L
        refreshView(this)
    }

    private fun countText(editId: Int, countId: Int, max: Int) {
        val edit = findViewById<EditText>(editId)
        val count = findViewById<TextView>(countId)
        count.text = "${edit.length()}/$max"
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, c: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, c: Int) {}
            override fun afterTextChanged(s: Editable?) {
                count.text = "${s?.length ?: 0}/$max"
            }
        })
    }

    /** While editing, leaving asks first (ConfirmDialog). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // ConfirmDialogOpener is built and invoked at once, and leaving then waits on that dialog
        // instead of finishing here.
        if (editMode) ConfirmDialogOpener(this)() else super.onBackPressed()
    }

    companion object {
        /**
         * Both fields are shared by every instance and stay set until the next start call replaces
         * them.
         */
        private var bean: DiaryEntry? = null
        private var fragment: ResultFragment? = null

        /**
         * With no fragment, a save notifies nobody.
         */
        fun start(activity: Activity, bean: DiaryEntry, fragment: ResultFragment? = null) {
            this.bean = bean
            this.fragment = fragment
            activity.startActivity(Intent(activity, NoteEditActivity::class.java))
        }

        fun currentBean() = bean

        fun currentFragment() = fragment

        fun setEditMode(activity: NoteEditActivity, editMode: Boolean) {
            activity.editMode = editMode
        }

        fun setPickedWeather(activity: NoteEditActivity, bean: BaseDialog) {
            activity.pickedWeather = bean
        }

        fun setPickedFeel(activity: NoteEditActivity, bean: NullChecks) {
            activity.pickedFeel = bean
        }

        /**
         * The icon id falls back from the pick made on this screen, to the entry's stored value,
         * to 0. For example, a stored weather of 3 and no pick give BaseDialog.icon(3).
         */
        fun refreshWeatherView(activity: NoteEditActivity) = activity.findViewById<ImageView>(R.id.iv_weather)
            .setImageResource(BaseDialog.icon(activity.pickedWeather?.id ?: bean?.weather ?: 0))

        fun refreshFeelView(activity: NoteEditActivity) = activity.findViewById<ImageView>(R.id.iv_feel)
            .setImageResource(NullChecks.icon(activity.pickedFeel?.id ?: bean?.feel ?: 0))

        /** Takes the screen's text and picks into [bean], stores it and leaves edit mode. */
        fun saveBean(activity: NoteEditActivity, bean: DiaryEntry) {
            // Title and content are written into the given object itself, so a list holding that
            // instance sees the new text. Weather and feel change only if one was picked.
            bean.title = activity.findViewById<EditText>(R.id.et_title).text.toString()
            bean.content = activity.findViewById<EditText>(R.id.et_content).text.toString()
            activity.pickedWeather?.let { bean.weather = it.id }
            activity.pickedFeel?.let { bean.feel = it.id }
            // The entry is stored before editMode drops and before the listener hears "save", so a
            // listener that reloads, such as CalendarActivity.showDay, reads the new data. The
            // screen is not redrawn here.
            DiaryRepository.save(bean)
            activity.editMode = false
            fragment?.notifyResult("save")
        }

        /** Shows the screen for the current mode: editing (save, counters) or reading (delete, edit). */
        fun refreshView(activity: NoteEditActivity) {
            // The two visibilities are always opposite: in edit mode save and both counters show
            // while delete and edit hide, and in read mode it is the reverse.
            val editing = if (activity.editMode) View.VISIBLE else View.GONE
            val reading = if (activity.editMode) View.GONE else View.VISIBLE
            for (id in intArrayOf(R.id.iv_save, R.id.tv_title_number, R.id.tv_content_number)) {
                activity.findViewById<View>(id).visibility = editing
            }
            activity.findViewById<View>(R.id.iv_delete).visibility = reading
            activity.findViewById<View>(R.id.tv_edit).visibility = reading
            // Inputs and pickers accept touches only in edit mode.
            for (id in intArrayOf(R.id.et_title, R.id.et_content, R.id.ll_img, R.id.ll_select_weather, R.id.ll_select_feel)) {
                activity.findViewById<View>(id).isEnabled = activity.editMode
            }
            refreshWeatherView(activity)
            refreshFeelView(activity)
        }
    }
}
