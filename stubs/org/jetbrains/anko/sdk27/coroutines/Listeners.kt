// Stand-in for Anko's sdk27.coroutines CompoundButton.onCheckedChange: only the members this app calls.
package org.jetbrains.anko.sdk27.coroutines

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Sets this button's OnCheckedChangeListener: each change launches [handler] in [context],
 * running at once on the calling thread up to its first suspension.
 */
@OptIn(DelicateCoroutinesApi::class)
fun CompoundButton.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    // Anko launches with the default start, which dispatches the handler later instead of running
    // it within the listener call.
    setOnCheckedChangeListener { buttonView, isChecked ->
        GlobalScope.launch(context, CoroutineStart.UNDISPATCHED) {
            handler(buttonView, isChecked)
        }
    }
}
