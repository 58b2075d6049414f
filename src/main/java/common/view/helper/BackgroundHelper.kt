/*
 * A static wrapper, callable from Java, that forwards to View.setBackgroundColor.
 */
package common.view.helper

import android.view.View

object BackgroundHelper {
    /** Paints the view's background in one solid colour. */
    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)
}
