/*
 * Tracks the latest CallStatus by registering itself on the default EventBus. Kotlin initialises
 * an object on first use, so events posted before CallManager is first touched are not seen.
 */
package com.app.module.call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The fake call's current state, kept from the CallStatus events posted on EventBus. */
object CallManager {
    var status: CallStatus = CallStatus.End
    val current: CallStatus get() = status
    val isActive: Boolean get() = status != CallStatus.End
    var duration = 0
    var isFlag = false
    var endTime = 0
    /**
     * Backs id: every read of id increments it, giving 1, 2, 3 from the start.
     */
    private var lastId = 0

    /** A fresh call id on every read. */
    val id: Int get() = ++lastId

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onCallStatus(event: CallStatus) {
        status = event
    }
}
