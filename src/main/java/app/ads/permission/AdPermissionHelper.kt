/*
 * Gates actions behind login and runtime permissions, and adds small random-number, click and
 * phone-number helpers. Permission checks read grant state through the application instance.
 * requestPermissions builds on hasAllPermissions: the callback runs at once when every permission
 * is granted, and otherwise only after a dialog-led request succeeds. Login gating reads the
 * "is_login" flag from AppConfigStore.
 */
package app.ads.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.config.AppConfigStore
import app.permission.request.ResultFragment
import app.wifi.dialog.PermissionDialog
import app.wifi.dialog.PermissionRequestDialog
import com.app.ui.auth.LoginActivity
import com.wurbj.jffjeh.MainApplication
import org.jetbrains.anko.startActivity
import java.util.Random
import java.util.regex.Pattern

/**
 * 广告和权限相关的 Kotlin 扩展函数
 */

val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)

val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
)

// ==================== 广告相关扩展函数 ====================

/**
 * 加载全屏广告
 */
fun Activity.loadFullScreenAd(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * 加载激励广告
 */
fun Activity.loadDefaultRewardAd(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * 加载插屏广告
 */
fun Activity.loadInterstitialAd(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * 加载原生广告
 */
fun Activity.loadNativeAd(viewGroup: ViewGroup, adType: Int = 0) {

}

/**
 * 加载横幅广告
 */
fun Activity.loadBannerAd(viewGroup: ViewGroup) {

}

// ==================== 权限相关扩展函数 ====================

/**
 * 检查登录状态
 * 如果未登录，跳转到登录页面
 * 如果已登录，执行回调
 */
fun FragmentActivity.checkLogin(callback: (() -> Unit)?): Boolean {
    // The callback runs only when logged in. Otherwise the login screen opens and the callback is
    // not run, so callers must try again after login themselves.
    if (isLoggedIn()) {
        callback?.invoke()
        return true
    } else {
        startLoginActivity(this)
        return false
    }
}

/**
 * 检查是否已登录
 */
fun isLoggedIn(): Boolean {
    return AppConfigStore.getBoolean("is_login")
}

/**
 * 启动登录页面
 */
fun startLoginActivity(context: FragmentActivity) {
    context.startActivity<LoginActivity>()
}

/**
 * 检查单个权限
 */
fun hasPermission(permission: String): Boolean {
    // Before API 23, permissions are granted at install time, so no runtime check is needed.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        true
    } else {
        ContextCompat.checkSelfPermission(MainApplication.instance, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * 检查多个权限
 */
fun hasAllPermissions(vararg permissions: String): Boolean {
    // With no permissions passed, all returns true, so an empty request counts as granted.
    return permissions.all { hasPermission(it) }
}

/**
 * 请求权限并处理结果
 */
fun FragmentActivity.requestPermissions(
    permissions: Array<String>,
    requestCode: Int,
    callback: (() -> Unit)?
) {
    if (hasAllPermissions(*permissions)) {
        callback?.invoke()
    } else {
        // The explanation dialog is shown first, and the system request starts only from its
        // listener.
        PermissionRequestDialog(this, requestCode).apply {
            setListener {
                ResultFragment(this@requestPermissions).request(*permissions).subscribe { result ->
                    if (result.granted) {
                        callback?.invoke()
                    } else {
                        // On denial the callback never runs, and a second dialog is shown instead.
                        PermissionDialog(this@requestPermissions, requestCode).show()
                    }
                }
            }
        }.show()
    }
}





/**
 * 随机数工具函数
 */
fun randomInt(min: Int, max: Int): Int {
    // Both bounds are inclusive: randomInt(1, 6) calls nextInt(6), giving 0..5, then adds 1 for
    // 1..6. If max is below min, the bound is not positive and nextInt throws.
    return Random().nextInt((max - min) + 1) + min
}

/**
 * 点击事件扩展函数
 */
inline fun <T : View> T.setOnClick(crossinline block: (T) -> Unit) {
    // The listener receives a plain View, and casting it back to T lets block use the receiver's
    // own type.
    setOnClickListener { block(it as T) }
}


/**
 * 验证手机号是否合法
 */
fun isValidMobile(number: String): Boolean {
    return try {
        // Matches exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more, as
        // in 13812345678.
        val pattern = Pattern.compile("^1[3-9]\\d{9}\$")
        val matcher = pattern.matcher(number)
        matcher.matches()
    } catch (e: Exception) {
        false
    }
}



/**
 * 隐藏手机号（隐藏中间4位）
 */
fun maskPhoneNumber(phoneNumber: String): String {
    // Keeps the first three characters and everything from index 7 on, so "13812345678" becomes
    // "138****5678". Input shorter than 7 characters makes substring throw, and the catch then
    // returns an empty string.
    return try {
        val replaceStr = phoneNumber.substring(3, 7)
        val newStr = replaceStr.replace(replaceStr, "****")
        phoneNumber.substring(0, 3) + newStr + phoneNumber.substring(7)

    } catch (e: Exception) {
        ""
    }
}
