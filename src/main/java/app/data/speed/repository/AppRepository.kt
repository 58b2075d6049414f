/*
 * Runs a speed test on a worker thread: a zero-size request timed as latency, then a 20 MiB
 * download timed for speed. Readings reach speedData on the main thread in the order 3, repeated
 * 5, then 6; an I/O failure posts 6 with 0.
 */
package app.data.speed.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.speed.SpeedProgress
import app.network.client.resolveBaseUrl
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

/** The speed test, measured against the speed-test endpoint of the API server (resolveBaseUrl). */
class AppRepository : ViewModel() {
    private val data = MutableLiveData<SpeedProgress>()
    private val main = Handler(Looper.getMainLooper())

    fun speedData(): LiveData<SpeedProgress> = data

    fun start() {
        // Clears the previous reading; setting value directly requires start to be called on the
        // main thread.
        data.value = null
        val url = resolveBaseUrl(1).trimEnd('/') + "/speedtest?size="
        thread {
            try {
                var start = System.nanoTime()
                URL(url + 0).openStream().use { it.readBytes() }
                // Rounds up to whole ms: 1,500,000 ns gives 2.
                post(3, ((System.nanoTime() - start + 999_999) / 1_000_000).toInt())
                start = System.nanoTime()
                var total = 0L
                var last = start
                URL(url + SIZE).openStream().use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n > 0) total += n
                        val now = System.nanoTime()
                        // Reports at most every 200 ms, plus once at end of stream with the full
                        // total.
                        if (n < 0 || now - last >= 200_000_000) {
                            post(5, kbps(total, now - start))
                            last = now
                        }
                        if (n < 0) break
                    }
                }
                post(6, kbps(total, System.nanoTime() - start))
            } catch (e: IOException) {
                post(6, 0)
            }
        }
    }

    /**
     * Example: 2,097,152 bytes in 2e9 ns is 2048 KB over 2 s, giving 1024; the 1 ns floor avoids
     * dividing by zero.
     */
    private fun kbps(bytes: Long, nanos: Long) = (bytes / 1024.0 / (maxOf(nanos, 1L) / 1e9)).toInt()

    private fun post(state: Int, value: Int) {
        // LiveData.setValue needs the main thread, so worker readings go through the main Handler.
        main.post { data.value = SpeedProgress(state, value) }
    }

    companion object {
        private const val SIZE = 20L * 1024 * 1024
    }
}
