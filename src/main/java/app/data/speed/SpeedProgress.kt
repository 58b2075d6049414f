/*
 * An immutable reading that AppRepository posts to its observers during a speed test.
 */
package app.data.speed

/** One step of a speed test: state 3 latency (ms), 5 live download speed (KB/s), 6 finished (average KB/s). */
class SpeedProgress(private val state: Int, private val value: Int) {
    fun state() = state
    fun value() = value
}
