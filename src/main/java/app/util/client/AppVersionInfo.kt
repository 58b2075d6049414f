/*
 * Reads the installed version name on each access; it is empty when none is set.
 */
package app.util.client

import com.wurbj.jffjeh.MainApplication

object AppVersionInfo {
    val appVersionName: String
        get() = MainApplication.context.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: "" }
}
