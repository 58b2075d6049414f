package com.app.module.call

/** A ring delay choice in seconds. */
data class TimeItem(val time: Int, var selected: Boolean)
