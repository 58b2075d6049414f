/*
 * Owns one main-thread coroutine scope for its subclasses: launch starts work in it and onCleared
 * cancels all of it.
 */
package com.common.base.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and Main.immediate runs
     * a launch at once when it is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Runs [block] on the main thread; it is cancelled when the view model is cleared. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    override fun onCleared() = scope.cancel()
}
