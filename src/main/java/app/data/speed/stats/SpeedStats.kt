/*
 * Holds one test's values as callers set them; only the peak can be read back.
 */
package app.data.speed.stats

/** The readings of one speed test: latency, peak and last speed. */
class SpeedStats {
    private var nds = 0
    private var peak = 0
    private var last = 0

    fun setNds(nds: Int) { this.nds = nds }
    fun peak() = peak
    fun setPeak(peak: Int) { this.peak = peak }
    fun setLast(last: Int) { this.last = last }
}
