/*
 * Gives each subclass a presenter from createPresenter, made before the base activity's onCreate
 * runs so that code reached from there can already use it. startObserve is empty unless overridden
 * and runs after that onCreate returns.
 */
package com.bratatro.jgfgvg.zwest

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.bratatro.jgfgvg.base.BaseActivity

/** An activity with a presenter (a ViewModel) that is made before the views and observed after. */
abstract class BaseMvpActivity<P : ViewModel> : BaseActivity() {
    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
        startObserve()
    }

    abstract fun createPresenter(): P

    open fun startObserve() {}
}
