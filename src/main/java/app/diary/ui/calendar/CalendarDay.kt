/*
 * Holds one mutable day number, defaulting to zero when none is given.
 */
package app.diary.ui.calendar

class CalendarDay(var day: Int = 0) {}
