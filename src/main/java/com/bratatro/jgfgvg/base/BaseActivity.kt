/*
 * Fixes the setup order for activities: the layout from getLayoutId is set, then initView gets the
 * saved state, then initData runs.
 */
package com.bratatro.jgfgvg.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initData()
    }

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}
}
