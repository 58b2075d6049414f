/*
 * Turns a runtime permission request into an Observable. request finds or adds a headless
 * RequestFragment under a fixed tag, gives it a fresh PublishSubject and asks the system through
 * it. The system's answer arrives in onRequestPermissionsResult, which emits one Permission and
 * then completes. Only the subject set by the latest call receives the answer.
 */
package app.permission.request

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The outcome of one request: granted only when every permission asked for was granted. */
class Permission(val names: List<String>, val granted: Boolean)

/** Asks the system for permissions through a headless fragment and emits one [Permission]. */
class ResultFragment(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Permission> {
        val manager = activity.supportFragmentManager
        // commitNow attaches the fragment at once, so requestPermissions a few lines below runs on
        // an added fragment. Later calls reuse the fragment found by TAG.
        val fragment = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        val subject = PublishSubject.create<Permission>()
        // Each call replaces the previous subject, so an earlier request that is still waiting
        // never emits or completes.
        fragment.subject = subject
        fragment.requestPermissions(arrayOf(*permissions), REQUEST_CODE)
        // A PublishSubject only delivers what is emitted after subscription, so callers must
        // subscribe before the system's answer comes back.
        return subject
    }

    class RequestFragment : Fragment() {
        var subject: PublishSubject<Permission>? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // Results carrying any other request code are ignored.
            if (requestCode != REQUEST_CODE) return
            // An empty grantResults, which the system sends for a cancelled request, counts as
            // denied. For example, [GRANTED, DENIED] gives false.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            subject?.onNext(Permission(permissions.toList(), granted))
            // The subject stays set after completing, so a repeated callback with this code emits
            // nothing more.
            subject?.onComplete()
        }
    }

    companion object {
        private const val TAG = "permission_request"
        private const val REQUEST_CODE = 42
    }
}
