/*
 * Opens WebPageActivity on the link stored in AppConfigStore under the key. The link and the title
 * are passed as the extras that activity reads.
 */
package app.web.page

import android.app.Activity
import android.content.Intent
import app.config.AppConfigStore

object AgreementHelper {
    /** Opens the agreement link the splash stored under [key] in a web page with [title]. */
    @JvmStatic
    fun open(activity: Activity, key: String, title: String) {
        activity.startActivity(
            Intent(activity, WebPageActivity::class.java)
                .putExtra("url", AppConfigStore.getString(key))
                .putExtra("title", title)
        )
    }
}
