/*
 * Adds or strips the data URL header on base64 picture text.
 */
package app.feature.cartoon.support

/**
 * The picture payload of the effect request and its answer: a data URL (RFC 2397) holding the
 * picture's base64 text. The stand-in effect service reads and writes the same form.
 */
object ImageDataCodec {
    private const val PREFIX = "data:image/*;base64,"

    @JvmStatic
    fun encode(base64: String): String = PREFIX + base64

    /** The base64 text of a data URL (any media type), or the text itself when it has no header. */
    @JvmStatic
    fun decode(data: String): String = if (data.startsWith("data:")) data.substringAfter(',') else data
}
