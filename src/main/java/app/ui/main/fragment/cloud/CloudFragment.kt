/*
 * Builds a screen of tappable tiles that each open a follow-up screen. initView sizes the top bar
 * to the status bar and attaches a click handler to each view. Four tiles pass their click through
 * loadInterstitialAd, then checkLogin, and finally call startReportType with a fixed integer code.
 * The report text goes through loadInterstitialAd only, then opens ComplaintActivity.
 */
package app.ui.main.fragment.cloud

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bratatro.jgfgvg.csdfgh.ferty.ReportTypeActivity
import com.bratatro.jgfgvg.mkjhye.ComplaintActivity
import com.yn.wifi.tigerking.R
import app.ui.core.base.BaseFragment
import app.ads.permission.checkLogin
import app.ads.permission.loadInterstitialAd
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils

class CloudFragment : BaseFragment() {
    // layout resource id
    override fun getLayoutId(): Int
        = R.layout.fragment_cloud
    /**
     * Uses requireView, so it must run only after the fragment's view exists.
     * StatusBarUtils.setDarkMode gets false here, set against the top bar that fitStatusBar
     * adjusts.
     */
    override fun initView() {
        StatusBarUtils.fitStatusBar(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_cloud_top))
        StatusBarUtils.setDarkMode(requireActivity(), false)
        ClickUtils.setOnClick(requireView().findViewById<ImageView>(R.id.ll_carme_rxtx), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // The nesting sets the order: startReportType runs only from inside checkLogin's
                // block, which runs only from inside loadInterstitialAd's block. Moving the call
                // out of either block would skip that step.
                requireActivity().loadInterstitialAd {
                    requireActivity().checkLogin {
                        startReportType(13)

                    }
                }
            }
        })
        ClickUtils.setOnClick(requireView().findViewById<RelativeLayout>(R.id.ll_carme_rxkt), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().loadInterstitialAd {
                    requireActivity().checkLogin {
                        startReportType(6)

                    }
                }
            }

        })
        ClickUtils.setOnClick(requireView().findViewById<ImageView>(R.id.iv_znbm), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().loadInterstitialAd {
                    requireActivity().checkLogin {
                        startReportType(3)

                    }
                }
            }

        })
        ClickUtils.setOnClick(requireView().findViewById<ImageView>(R.id.iv_fgzh), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().loadInterstitialAd {
                    requireActivity().checkLogin {
                        startReportType(12)
                    }
                }
            }
        })
        ClickUtils.setOnClick(requireView().findViewById<TextView>(R.id.tv_report), object : ClickUtils.OnClickListener {
            // This handler has no checkLogin wrapper, unlike the four tiles above. It passes a
            // fixed title extra to ComplaintActivity.
            override fun onClick() {
                requireActivity().loadInterstitialAd {
                    startActivity(Intent(requireActivity(), ComplaintActivity::class.java).putExtra("title", "投诉举报"))
                }
            }
        })
    }

    /**
     * The only extra is the caller's code, stored under the key "type". The tiles pass 13, 6, 3
     * and 12.
     */
    private fun startReportType(type: Int) {
        startActivity(
            Intent(
                requireActivity(),
                ReportTypeActivity::class.java
            ).putExtra("type", type)
        )
    }

    /**
     * Both lifecycle overrides only call through to BaseFragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    fun lazyLoad() {

    }

}
