/*
 * A callable object; invoking it runs prepare, which does nothing.
 */
package app.speedtest.ui.placeholder

object PlaceholderAction : () -> Unit {
    override fun invoke() {
        prepare()
    }

    fun prepare() {
        // 空操作
    }
}
