/*
 * with stores the application context and the path, and setQuality may be chained before start.
 * start calls onStart, then decodes, writes and reports from a new thread.
 */
package compress.image.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Compresses a picture file into a JPEG in the cache folder, off the main thread. */
class ImageRequestBuilder private constructor(private val context: Context, private val path: String?) {
    private var quality = 8

    /** Compression level 1 (smallest file) to 10 (best picture); JPEG quality is level * 10. */
    fun setQuality(level: Int): ImageRequestBuilder {
        // Out-of-range levels are clamped: 0 becomes 1 (JPEG 10) and 15 becomes 10 (JPEG 100). The
        // default of 8 gives 80.
        quality = level.coerceIn(1, 10)
        return this
    }

    fun start(callback: ImageCallback) {
        callback.onStart()
        Thread {
            // Any Throwable goes to onError, including the exception thrown here when the file
            // decodes to null. Output files are named by the millisecond of writing.
            try {
                val bitmap = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("not a picture: $path")
                val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality * 10, it) }
                callback.onSuccess(out)
            } catch (e: Throwable) {
                callback.onError(e)
            }
        }.start()
    }

    companion object {
        @JvmStatic
        fun with(context: Context, path: String?) = ImageRequestBuilder(context.applicationContext, path)
    }
}
