/*
 * Shows a completion screen whose title, picture, texts and background color depend on the integer
 * "from_statu" extra of the starting intent, which defaults to 1 when absent. A value of 5 first
 * writes true to the "isFirst" and "isFirst1" entries of AppConfigStore. A single when block then
 * fills the views for that status, and statuses 2 and 7 also read counts from other extras. For
 * every status, the back icon then closes the activity and a native ad is loaded into the fl_g_a
 * frame.
 */
package com.bratatro.jgfgvg.wifi

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.permission.loadNativeAd
import app.common.utils.StatusBarUtils
import app.config.AppConfigStore
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import common.view.helper.BackgroundHelper
import com.yn.wifi.tigerking.`R$mipmap` as Mipmap

class CleanResultActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_result
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rlTitle = findViewById<RelativeLayout>(R.id.rl_com_title)

        StatusBarUtils.fitStatusBar(this, rlTitle)
        StatusBarUtils.setDarkMode(this, false)
        val fromStatus = intent.getIntExtra("from_statu",1)
        // The flags are written before the when, so they are set even though the case-5 branch
        // itself only changes the title.
        if (fromStatus==5) {
            AppConfigStore.put("isFirst",true)
            AppConfigStore.put("isFirst1",true)
        }

        // Statuses 1, 4, 5 and any value outside 1 to 8 change only the title and keep the
        // layout's default picture, texts and background; 4 and the else branch share the same
        // title.
        when(fromStatus){
            1->{
                findViewById<TextView>(R.id.tv_common_title).text = "手机优化完成"
            }
            //清理垃圾
            2->{
                findViewById<TextView>(R.id.tv_common_title).text = "清理垃圾"
                findViewById<ImageView>(R.id.iv_finish_pic).setImageResource(Mipmap.icon_ljql_finish)
                findViewById<TextView>(R.id.tv_finish_content).text = "清理完成"
                findViewById<TextView>(R.id.tv_finish_tip).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_finish_clear_size).visibility = View.VISIBLE
                // A missing extra gives 0, which displays as "0MB".
                val rubbishSize = intent.getIntExtra("rubbishSize", 0)

                // The count is multiplied by 10 and shown in megabytes, so a rubbishSize of 3
                // displays "30MB".
                findViewById<TextView>(R.id.tv_finish_clear_size).text = (rubbishSize*10).toString()+"MB"
                setupFinishPage()
            }
            3->{
                findViewById<TextView>(R.id.tv_common_title).text = "手机加速"
                findViewById<ImageView>(R.id.iv_finish_pic).setImageResource(Mipmap.icon_sjjs_finish)
                findViewById<TextView>(R.id.tv_finish_content).text = "手机已达到最佳状态"
                findViewById<TextView>(R.id.tv_finish_tip).text = "快来体验更多炫酷功能吧"
                // Colors are parsed from hex strings at runtime, and statuses 3, 6 and 7 each give
                // rl_fi a different color.
                BackgroundHelper.setBackgroundColor(findViewById<RelativeLayout>(R.id.rl_fi), Color.parseColor("#9C5EFF"))
                setupFinishPage()
            }
            4->{
                findViewById<TextView>(R.id.tv_common_title).text = "电池修复完成"
            }
            5->{
                findViewById<TextView>(R.id.tv_common_title).text = "微信专清完成"
            }
            6->{
                findViewById<TextView>(R.id.tv_common_title).text = "信号增强"
                findViewById<ImageView>(R.id.iv_finish_pic).setImageResource(Mipmap.icon_xhzq_finish)
                findViewById<TextView>(R.id.tv_finish_content).text = "信号增强已开启"
                findViewById<TextView>(R.id.tv_finish_tip).text = "刷视频玩游戏更畅快"

                BackgroundHelper.setBackgroundColor(findViewById<RelativeLayout>(R.id.rl_fi), Color.parseColor("#53D356"))
            }
            7->{
                findViewById<TextView>(R.id.tv_common_title).text = "防蹭网检测"
                findViewById<ImageView>(R.id.iv_finish_pic).setImageResource(Mipmap.icon_fcwjc_finish)
                findViewById<TextView>(R.id.tv_finish_content).text = "处理成功"
                // A missing extra gives 0, so the tip then reports 0 devices cleaned.
                val deviceNum = intent.getIntExtra("deviceNum", 0)
                // Html.fromHtml renders the font tag, so only the device count and its unit take
                // the given color within the tip text.
                findViewById<TextView>(R.id.tv_finish_tip).text = Html.fromHtml("已成功清理<font color='#40D4F1'>"+deviceNum.toString()+"台</font>蹭网设备")
                BackgroundHelper.setBackgroundColor(findViewById<RelativeLayout>(R.id.rl_fi), Color.parseColor("#4E40FF"))
            }
            8->{
                findViewById<TextView>(R.id.tv_common_title).text = "WiFi保镖"
                findViewById<ImageView>(R.id.iv_finish_pic).setImageResource(Mipmap.icon_wfbb_finish)
                findViewById<TextView>(R.id.tv_finish_content).text = "优化成功"
                findViewById<TextView>(R.id.tv_finish_tip).text = "已开启WiFi保镖模式"
            }
            else->{
                findViewById<TextView>(R.id.tv_common_title).text = "电池修复完成"
            }
        }

        // The listener and the ad below are set up after the when, so they apply to every status.
        findViewById<ImageView>(R.id.iv_com_back).setOnClickListener {
            finish()
        }

        val adContainer = findViewById<FrameLayout>(R.id.fl_g_a)
        loadNativeAd(adContainer)
    }

    fun setupFinishPage() {

    }
}
