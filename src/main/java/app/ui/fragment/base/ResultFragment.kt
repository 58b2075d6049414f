/*
 * Adds a ViewModel presenter to BaseFragment. It is created before the superclass runs initView
 * and initData, so both can use it, and startObserve runs after both.
 */
package app.ui.fragment.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import app.ui.core.base.BaseFragment

/** A fragment with a presenter (a ViewModel) that is made before the views and observed after. */
abstract class ResultFragment<VM : ViewModel> : BaseFragment() {
    lateinit var presenter: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = createPresenter()
        super.onViewCreated(view, savedInstanceState)
        startObserve()
    }

    abstract fun createPresenter(): VM

    open fun startObserve() {}
}
