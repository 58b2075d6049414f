// Stands in for the image-effect (cartoon) service, which can't be had: it answers
// POST /api/cartoon/generate {"image": <data URL>, "style": ...} with {"code": 200, "message": ..., "data": <data URL>},
// the picture it got run through a plain filter per style.
package backend

import app.feature.cartoon.support.CartoonApi
import app.feature.cartoon.support.ImageDataCodec
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

class EffectHandler : HttpHandler {
    override fun handle(exchange: HttpExchange) {
        val data = try {
            val p = exchange.params()
            val bytes = Base64.getMimeDecoder().decode(ImageDataCodec.decode(p["image"].orEmpty()))
            val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: throw IllegalArgumentException("not a picture")
            val out = ByteArrayOutputStream().also { ImageIO.write(filter(image, p["style"].orEmpty()), "png", it) }
            ImageDataCodec.encode(Base64.getEncoder().encodeToString(out.toByteArray()))
        } catch (e: Exception) {
            return exchange.reply(null, 400, e.message ?: "bad request", 400)
        }
        exchange.reply(data)
    }

    /** One plain filter per style: posterize, grey, sepia, invert, mirror. */
    private fun filter(src: BufferedImage, style: String): BufferedImage {
        val w = src.width
        val h = src.height
        val dst = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) {
            val p = src.getRGB(if (style == "tccartoon") w - 1 - x else x, y)
            val r = p shr 16 and 0xff
            val g = p shr 8 and 0xff
            val b = p and 0xff
            val grey = (r * 299 + g * 587 + b * 114) / 1000
            val rgb = when (style) {
                "jpcartoon_head" -> intArrayOf(r and 0xc0, g and 0xc0, b and 0xc0)
                "jpcartoon" -> intArrayOf(grey, grey, grey)
                "hkcartoon" -> intArrayOf(grey * 393 / 350, grey * 349 / 350, grey * 272 / 350)
                "classic_cartoon" -> intArrayOf(255 - r, 255 - g, 255 - b)
                "tccartoon" -> intArrayOf(r, g, b)
                else -> throw IllegalArgumentException("unknown style: $style")
            }
            dst.setRGB(x, y, rgb.fold(0) { acc, c -> acc shl 8 or c.coerceIn(0, 255) })
        }
        return dst
    }

    companion object {
        const val PATH = CartoonApi.PATH
    }
}
