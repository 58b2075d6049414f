/*
 * onStart runs on the caller's thread, and onSuccess or onError follows on the worker thread.
 */
package compress.image.core

import java.io.File

/** Result of [ImageRequestBuilder.start]; called on the worker thread. */
abstract class ImageCallback {
    open fun onStart() {}

    abstract fun onSuccess(file: File?)

    abstract fun onError(e: Throwable)
}
