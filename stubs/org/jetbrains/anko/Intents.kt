// Stand-in for Anko's Context.startActivity with extras: only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity [T]; each pair becomes an intent extra (see AnkoInternals for the types). */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
