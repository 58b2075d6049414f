/*
 * End and Start carry no data. Dialing and TalkingUpdate carry the caller details; Ringing and
 * Talking carry only the call id. CallStateEvent is not a CallStatus, so CallManager's subscriber
 * never receives it.
 */
package com.app.module.call

/** The fake call's states, posted on EventBus. */
sealed class CallStatus {
    object End : CallStatus()
    object Start : CallStatus()
    data class Dialing(val id: Int, val people: String, val number: String, val ring: Boolean, val vibrate: Boolean, val style: Int) : CallStatus()
    data class TalkingUpdate(val id: Int, val people: String, val number: String, val ring: Boolean, val vibrate: Boolean, val style: Int) : CallStatus()
    data class Ringing(val id: Int) : CallStatus()
    data class Talking(val id: Int) : CallStatus()

    /** A request for the call state; the call settings answer it with Start. */
    object CallStateEvent
}
