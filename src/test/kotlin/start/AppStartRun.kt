/*
 * Runs a cold start headlessly and prints what each screen shows. SplashActivity is set up and its
 * agreement dialog is accepted; the intent it then starts is used to build MainActivity, and the
 * main window is drawn into target/app-start.png. Native graphics and the fixed 360x720dp xxhdpi
 * qualifiers give a real bitmap of a set size. The try/finally stops the BackendServer even when a
 * step throws.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfigStore
import backend.BackendServer
import com.bratatro.jgfgvg.MainActivity
import com.bratatro.jgfgvg.jnbvg.SplashActivity
import com.yn.wifi.tigerking.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app the way a user does, with Robolectric as the host (not a test: Surefire's default
 * includes skip it). Run: mvn -o -B test -Dtest=AppStartRun
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class AppStartRun {

    /**
     * Collects non-blank TextView texts depth-first, in child order, into the shared out list; a
     * view that is not shown is skipped together with its whole subtree.
     */
    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (!view.isShown) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun run() {
        AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val dialog = ShadowDialog.getLatestDialog()
            println("[start] splash shows the agreement dialog: ${texts(dialog.window!!.decorView)}")
            dialog.findViewById<View>(R.id.tv_agree).performClick()
            // Advancing the main looper three seconds runs what the tap posted, so the splash has
            // started its next activity before that intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // the host's part: start the activity the splash asked for
            val intent = shadowOf(splash).nextStartedActivity
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val root = main.window.decorView
            println("[start] ${main.javaClass.simpleName} (index ${intent.getIntExtra("index", 0)}) shows: ${texts(root)}")
            // The width and height come from the layout done during setup and idling; a zero size
            // would make createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/app-start.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] screenshot: ${png.absolutePath}")
        } finally {
            BackendServer.stop()
        }
    }
}
