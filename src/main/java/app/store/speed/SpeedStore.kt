/*
 * Holds one process-wide speed value in a single eagerly made instance; it is 0 until setSpeed is
 * called.
 */
package app.store.speed

/** Keeps the latest measured speed (MB/s). */
class SpeedStore private constructor() {
    private var speed = 0F

    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    companion object {
        private val instance = SpeedStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
