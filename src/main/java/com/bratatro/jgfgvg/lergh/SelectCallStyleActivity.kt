/*
 * Lists four styles and highlights the current one. Result 102 is set up front, so leaving by back
 * or the arrow reports no pick. Tapping a style replaces it with 103 and the chosen style number
 * before finishing.
 */
package com.bratatro.jgfgvg.lergh

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.utils.StatusBarUtils
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

/** Picks one of the four call styles: result 103 with "selectStyle", or 102 when left without a pick. */
class SelectCallStyleActivity : BaseActivity() {
    companion object {
        /** Started from the fragment so that its onActivityResult gets request 101. */
        fun go(fragment: Fragment, style: Int?) {
            // A null style is sent as 1, so the first style is highlighted.
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), SelectCallStyleActivity::class.java).putExtra("style", style ?: 1), 101
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_call_style

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.rl_top))
        setResult(102)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val current = intent.getIntExtra("style", 1)
        // Index i maps to style i + 1; for example, tv_style_3 returns 3.
        listOf(R.id.tv_style_1, R.id.tv_style_2, R.id.tv_style_3, R.id.tv_style_4).forEachIndexed { i, viewId ->
            val tv = findViewById<TextView>(viewId)
            if (i + 1 == current) tv.setTextColor(Color.parseColor("#2F7BF6"))
            tv.setOnClickListener {
                setResult(103, Intent().putExtra("selectStyle", i + 1))
                finish()
            }
        }
    }
}
