/*
 * Since answers arrive off the main thread, implementations must switch threads before touching
 * views.
 */
package app.feature.cartoon.support

/** Answer of [CartoonApi.generate]; called on a worker thread. */
abstract class StyleCallback {
    /** [url] is the effect picture as [ImageDataCodec] encodes it. */
    abstract fun onSuccess(url: String)

    abstract fun error()
}
