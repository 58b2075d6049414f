/*
 * Drives the requestPermissions extension on a real FragmentActivity under Robolectric. A request
 * first shows PermissionRequestDialog, and its confirm button leads to the system request, whose
 * result the test then feeds back by hand. A grant runs the callback; a denial skips it and shows
 * PermissionDialog.
 */
package app.ads.permission

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.wifi.dialog.PermissionDialog
import app.wifi.dialog.PermissionRequestDialog
import com.yn.wifi.tigerking.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class RequestPermissionsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    // JUnit makes a new test instance for each method, so calls starts at 0 every time.
    private var calls = 0

    private fun requestAndConfirm() {
        activity.requestPermissions(LOCATION_PERMISSIONS, 2) { calls++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionRequestDialog)
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
    }

    @Test
    fun grantedRunsCallback() {
        // Denying first makes the request go through the dialog instead of running the callback at
        // once.
        app.denyPermissions(*LOCATION_PERMISSIONS)
        requestAndConfirm()
        val request = shadowOf(activity).lastRequestedPermission
        app.grantPermissions(*LOCATION_PERMISSIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertEquals(1, calls)
        // With both permissions now granted, a second request runs the callback straight away,
        // with no result round trip.
        activity.requestPermissions(LOCATION_PERMISSIONS, 2) { calls++ }
        assertEquals(2, calls)
    }

    @Test
    fun deniedShowsPermissionDialog() {
        // Denying one of the permissions is enough to force the request.
        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        requestAndConfirm()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_DENIED })
        assertEquals(0, calls)
        assertTrue(ShadowDialog.getLatestDialog() is PermissionDialog)
    }
}
