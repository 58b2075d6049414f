/*
 * One DeviceManager is created eagerly and shared through getInstance, and deviceCount is a plain
 * mutable field shared by every caller.
 */
package core.device.common

/** Holds the number of freeloading devices the speed-up scan found, until they are handled. */
class DeviceManager private constructor() {
    var deviceCount: Int = 0

    companion object {
        private val instance = DeviceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
