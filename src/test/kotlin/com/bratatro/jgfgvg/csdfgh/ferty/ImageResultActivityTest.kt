/*
 * Tests the picture-style flow: ReportTypeActivity passes a picked image URI to
 * ImageResultActivity, which gets a styled version from BackendServer and shows it. On save, it
 * writes the picture into the templates list and the gallery. A real PNG is written to the cache
 * directory so the server has pixels to work on, and waitFor idles the main looper until results
 * from background work appear. The failure test points the base URL at a port whose server was
 * stopped, so generation fails and the fail dialog shows.
 */
package com.bratatro.jgfgvg.csdfgh.ferty

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.config.AppConfigStore
import app.feature.cartoon.support.GenerateFailDialog
import backend.BackendServer
import com.wurbj.jffjeh.MainApplication
import com.yn.wifi.tigerking.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageResultActivityTest {
    @After
    fun stop() = BackendServer.stop()

    /** A 16x8 picture, red on the left half, blue on the right. */
    private fun picture(): String {
        val image = BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB)
        // Pixels with x below 8 get the first colour and the rest the second, giving two 8x8
        // halves.
        for (y in 0 until 8) for (x in 0 until 16) image.setRGB(x, y, if (x < 8) 0xD03020 else 0x2040D0)
        val file = File(MainApplication.context.cacheDir, "photo.png")
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file).toString()
    }

    /**
     * Type 6 is the same extra that ReportTypeActivity passes on in the picking test.
     */
    private fun open(): ImageResultActivity = Robolectric.buildActivity(ImageResultActivity::class.java,
        Intent(MainApplication.context, ImageResultActivity::class.java).putExtra("type", 6).putExtra("imageUri", picture())).setup().get()

    /**
     * Polls for up to 15 seconds, sleeping 20 ms and draining the main looper each turn so posted
     * work runs; the final assert fails the test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun pickingPictureOpensImageResult() {
        val activity = Robolectric.buildActivity(ReportTypeActivity::class.java,
            Intent(MainApplication.context, ReportTypeActivity::class.java).putExtra("type", 6)).setup().get()
        activity.findViewById<View>(R.id.tv_pick_picture).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The data URI of the returned Intent must reach the next screen unchanged as its imageUri
        // extra.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImageResultActivity::class.java.name, next.component!!.className)
        assertEquals(6, next.getIntExtra("type", -1))
        assertEquals("content://media/external/images/media/7", next.getStringExtra("imageUri"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun styleIsGeneratedByServerShownAndSavedIntoTemplates() {
        AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")
        // One earlier entry shows where the new file goes: after saving, the list must read new
        // file first, then old.jpg.
        AppConfigStore.putList("templates", listOf("old.jpg"))
        val activity = open()
        activity.findViewById<View>(R.id.rl_qtrmf).performClick()   // style 2: the stand-in greys it
        val picture = activity.findViewById<ImageView>(R.id.iv_picture)
        waitFor { picture.drawable is BitmapDrawable }
        assertFalse((ShadowDialog.getLatestDialog()).isShowing)
        BackendServer.stop()   // a style made once is kept and shown again with no new request
        activity.findViewById<View>(R.id.rl_yutu).performClick()
        // Switching to another style and back with the server stopped must still show a bitmap and
        // no fail dialog, which only a kept result can give.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.rl_qtrmf).performClick()
        waitFor { picture.drawable is BitmapDrawable }
        assertFalse(ShadowDialog.getLatestDialog() is GenerateFailDialog)

        activity.findViewById<View>(R.id.tv_save).performClick()
        val templates = AppConfigStore.getList("templates")
        assertEquals(2, templates.size)
        assertEquals("old.jpg", templates[1])
        // the saved picture is the grey one the server computed from the red and blue original
        val p = ImageIO.read(File(templates[0])).getRGB(4, 4)
        // Splits the packed RGB int into 8-bit channels. Pixel (4,4) lies in the left half; it
        // counts as grey when all channels are within 3 of each other, and r above 40 rules out
        // black.
        val (r, g, b) = listOf(p shr 16 and 0xff, p shr 8 and 0xff, p and 0xff)
        assertTrue(Math.abs(r - g) < 4 && Math.abs(g - b) < 4 && r > 40)
        assertEquals(1, shadowOf(activity.contentResolver).insertStatements.size)   // into the gallery
        assertEquals("保存完成", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedGenerationShowsFailDialog_savingItToasts() {
        // Starting then stopping the server yields a port with nothing listening, so requests to
        // it fail.
        val port = BackendServer.start()
        BackendServer.stop()
        AppConfigStore.putString("api_base_url", "http://127.0.0.1:$port")
        val activity = open()
        activity.findViewById<View>(R.id.rl_rmf).performClick()
        waitFor { ShadowDialog.getLatestDialog() is GenerateFailDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Saving without a generated image only toasts and leaves the activity open.
        activity.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("图像合成失败，请重新合成", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
