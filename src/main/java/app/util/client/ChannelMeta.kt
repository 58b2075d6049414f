/*
 * Reads an application meta-data value from the manifest by key, as text. It returns null when the
 * key or the whole meta-data bundle is absent.
 */
package app.util.client

import android.content.pm.PackageManager
import com.wurbj.jffjeh.MainApplication

object ChannelMeta {
    /** A meta-data value of the application's manifest entry, or null. */
    fun getMetaData(key: String): String? {
        val context = MainApplication.context
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString()
    }
}
