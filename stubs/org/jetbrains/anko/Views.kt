// Stand-in for Anko's View.backgroundResource property: only the members this app calls.
package org.jetbrains.anko

import android.view.View

/** Write-only: setting calls setBackgroundResource; a view cannot report its resource id. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource can only be set")
    set(value) = setBackgroundResource(value)
