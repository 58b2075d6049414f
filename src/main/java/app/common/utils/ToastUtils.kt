/*
 * Shows short toasts through the application context, so no activity is needed.
 */
package app.common.utils

import android.widget.Toast
import com.wurbj.jffjeh.MainApplication

object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) {
        Toast.makeText(MainApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
