/*
 * Checks how CleanResultActivity picks its title, texts, visibility and background from the
 * from_statu extra and the counts passed with it, and which AppConfigStore flags it sets. The open
 * helper builds the activity with Int extras only; with no extras the default title is shown and
 * isFirst stays false.
 */
package com.bratatro.jgfgvg.wifi

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.config.AppConfigStore
import com.yn.wifi.tigerking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CleanResultActivityTest {
    /**
     * Every extra is put as an Int, so the keys are read back as int extras.
     */
    private fun open(vararg extras: Pair<String, Int>): CleanResultActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CleanResultActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(CleanResultActivity::class.java, intent).setup().get()
    }

    private fun CleanResultActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun fromStatuPicksTitleTextsAndBackground() {
        val plain = open()
        assertEquals("手机优化完成", plain.text(R.id.tv_common_title))
        assertFalse(AppConfigStore.getBoolean("isFirst"))
        // The back icon finishes the activity.
        plain.findViewById<View>(R.id.iv_com_back).performClick()
        assertTrue(plain.isFinishing)

        val rubbish = open("from_statu" to 2, "rubbishSize" to 3)
        assertEquals("清理垃圾", rubbish.text(R.id.tv_common_title))
        // A rubbishSize of 3 is shown as 30MB, so the size is multiplied by ten for display.
        assertEquals("30MB", rubbish.text(R.id.tv_finish_clear_size))
        assertEquals(View.GONE, rubbish.findViewById<View>(R.id.tv_finish_tip).visibility)
        assertEquals(View.VISIBLE, rubbish.findViewById<View>(R.id.ll_finish_clear_size).visibility)

        open("from_statu" to 5)
        // from_statu 5 sets both first-run flags.
        assertTrue(AppConfigStore.getBoolean("isFirst") && AppConfigStore.getBoolean("isFirst1"))

        val guard = open("from_statu" to 7, "deviceNum" to 4)
        assertEquals("防蹭网检测", guard.text(R.id.tv_common_title))
        assertEquals("已成功清理4台蹭网设备", guard.text(R.id.tv_finish_tip))
        // from_statu 7 also paints rl_fi with a solid color drawable of this exact color.
        assertEquals(Color.parseColor("#4E40FF"), (guard.findViewById<View>(R.id.rl_fi).background as ColorDrawable).color)

        assertEquals("电池修复完成", open("from_statu" to 9).text(R.id.tv_common_title))
    }
}
