/*
 * Moves pictures between paths, content uris, base64 text and bitmaps for the effect feature. A
 * picked picture gets a file path from getPath and is read as base64 for the request; the answer
 * is decoded back to a bitmap and saved with saveBitmap.
 */
package app.feature.cartoon.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.wurbj.jffjeh.MainApplication
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

object FileUtils {
    private fun open(path: String): InputStream =
        if (path.startsWith("content:") || path.startsWith("file:"))
            /**
             * content: and file: uris go through the ContentResolver; any other string is opened
             * as a file path.
             */
            MainApplication.context.contentResolver.openInputStream(Uri.parse(path))!!
        else FileInputStream(path)

    /** A file path for a picture given as a path or uri; a content uri is copied into the cache. */
    @JvmStatic
    fun getPath(uri: String?): String? {
        if (uri == null || !uri.startsWith("content:")) return uri?.removePrefix("file://")
        // A time-stamped name, so repeated picks get separate files.
        val file = File(MainApplication.context.cacheDir, "pick_${System.currentTimeMillis()}")
        open(uri).use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    @JvmStatic
    fun readAsBase64(path: String?): String = Base64.encodeToString(open(path!!).use { it.readBytes() }, Base64.NO_WRAP)

    @JvmStatic
    fun base64ToBitmap(base64: String): Bitmap? {
        // DEFAULT decoding also accepts line breaks; decodeByteArray gives null when the bytes are
        // not an image.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Writes [bitmap] as a JPEG into the app's picture folder, adds it to the gallery, returns its path. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, context: Context): String? {
        if (bitmap == null) return null
        // Falls back to internal files when external storage is unavailable.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir.apply { mkdirs() }, "cartoon_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // insertImage adds a separate copy to the gallery; the returned path is the app's own
        // file.
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, file.name, null)
        return file.absolutePath
    }
}
