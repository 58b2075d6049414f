/*
 * A mutable pair of a drawable resource id and a nullable display name.
 */
package app.diary.ui.calendar

class DeviceItem(var iconRes: Int = 0, var name: String? = "") {}
