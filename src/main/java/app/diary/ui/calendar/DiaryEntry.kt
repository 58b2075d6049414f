package app.diary.ui.calendar

/** One diary entry; date is year, month (from 1), day; weather and feel are picker numbers 1..12 (0 none). */
class DiaryEntry(
    var date: IntArray? = null,
    var title: String? = "",
    var content: String? = "",
    var image: String? = null,
    var weather: Int = 0,
    var feel: Int = 0,
    /** 0 until the entry is first saved. */
    var id: Long = 0
)
