/*
 * Every call reads and rewrites the whole JSON list.
 */
package app.diary.ui.calendar

import app.config.AppConfigStore
import com.google.gson.Gson

/** The diary store: every entry as one JSON list in AppConfigStore. */
object DiaryRepository {
    private const val KEY = "diary_entries"

    fun getAll(): MutableList<DiaryEntry> =
        AppConfigStore.getString(KEY)?.let { Gson().fromJson(it, Array<DiaryEntry>::class.java).toMutableList() }
            ?: mutableListOf()

    /** A new entry (id 0) is added with the next id; a stored one is replaced. */
    fun save(entry: DiaryEntry) {
        val list = getAll()
        // Ids are the stored maximum plus one: ids 1 and 4 give 5. The id is written into the
        // passed entry, so the caller sees it.
        if (entry.id == 0L) entry.id = (list.maxOfOrNull { it.id } ?: 0L) + 1
        val i = list.indexOfFirst { it.id == entry.id }
        if (i >= 0) list[i] = entry else list.add(entry)
        AppConfigStore.putString(KEY, Gson().toJson(list))
    }

    fun delete(entry: DiaryEntry) {
        AppConfigStore.putString(KEY, Gson().toJson(getAll().filter { it.id != entry.id }))
    }
}
