package com.common.event

/** An EventBus message, e.g. "update_net_speed". */
class MessageWrap(val message: String)
