package com.bratatro.jgfgvg.wifi

import io.reactivex.functions.Consumer

// Ignores every timer tick
object NoopLongConsumer : Consumer<Long> {
    /**
     * Tick values 0..3 are unused. Only completion matters.
     */
    override fun accept(value: Long) {
    }
}
