/*
 * Hosts a ResultFragment in the container1 view of a shared container layout, after ImmersionBar
 * turns dark status-bar font off. The fragment field is created only when null, so an instance
 * assigned beforehand is reused by the transaction.
 */
package com.bratatro.jgfgvg.wifi

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.speedtest.module.ui.ResultFragment
import com.gyf.immersionbar.ImmersionBar
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

class LightBarActivity : BaseActivity() {
    @JvmField
    var fragment: ResultFragment? = null
    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        var transaction: FragmentTransaction = getSupportFragmentManager().beginTransaction()
        if (fragment == null) {
            fragment = ResultFragment()
        }
        // replace removes whatever fragment container1 already holds before adding this one.
        transaction.replace(R.id.container1, fragment!!)
        transaction.commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    override fun initData() {
    }
}
