/*
 * Builds the settings screen, where each row opens an info page or an agreement page, shows a
 * dialog or starts an update check, and a checkbox mirrors the auto-update flag in AppConfigStore.
 * The update check goes out through presenter.requestConfig and comes back through the
 * configResult LiveData observed in startObserve, which picks between an update dialog and a
 * toast. Logout and agreement revocation both pass through BackgroundHelper confirmation dialogs
 * and end by posting logoutTask on mainHandler, which clears the stored login keys and exits the
 * app three seconds later. The login row, the logout text and onActivityResult all lead to
 * refreshLoginState, which redraws the account area.
 */
package com.bratatro.jgfgvg.mkjhye

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ads.permission.checkLogin
import app.ads.permission.isLoggedIn
import app.ads.permission.maskPhoneNumber
import app.config.AppConfigStore
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.common.utils.ToastUtils
import app.common.utils.VersionHelper
import app.config.local.LoginState
import app.util.client.AppVersionInfo
import app.util.client.ChannelMeta
import app.util.common.AppManager
import app.web.page.AgreementHelper
import app.wifi.dialog.BackgroundHelper
import app.wifi.dialog.UpdateInfo
import com.data.model.UpdateStatus
import com.data.model.UpdateStatusRequest
import com.data.model.VersionInfo
import com.gerinhgd.kdfdss.SettingsPresenter
import com.google.gson.Gson
import com.app.ui.auth.LoginActivity
import com.bratatro.jgfgvg.zwest.BaseMvpActivity
import com.umeng.analytics.MobclickAgent
import com.yn.wifi.tigerking.R
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingsActivity : BaseMvpActivity<SettingsPresenter>() {
    /**
     * Main-looper handler that holds the delayed logoutTask; both confirmation paths share it, so
     * one removeCallbacksAndMessages call can drop every pending post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Clears the stored login state and exits the app
    private val logoutTask = Runnable {
        // Drops every other queued post on mainHandler, so if the user confirmed more than once
        // and several copies of logoutTask were scheduled, only this one runs before the app
        // exits.
        mainHandler.removeCallbacksAndMessages(null)
        AppConfigStore.putString("login_token", "")
        AppConfigStore.putBoolean("is_login", false)
        AppConfigStore.putString("login_phone", "")
        LoginState.setLoggedIn(false)
        AppManager.getInstance().exitApp()
    }

    /**
     * Dialogs are created on first use and then reused; each click sets the confirm listener again
     * before show().
     */
    private var logoutDialog: BackgroundHelper? = null
    private var deleteDialog: BackgroundHelper? = null
    private var deleteAccountDialog: BackgroundHelper? = null
    /**
     * Replaced with a new UpdateInfo each time the observer finds a newer version.
     */
    private var updateInfoDialog: UpdateInfo? = null
    override fun getLayoutId(): Int = R.layout.activity_settings

    /**
     * Left empty; this screen does its setup in initView and startObserve.
     */
    override fun initData() {

    }

    /**
     * Resolves SettingsPresenter through Koin's getViewModel with this activity as the ViewModel
     * owner, so the presenter is tied to this activity's ViewModel store.
     */
    override fun createPresenter(): SettingsPresenter = getViewModel(owner = { ViewModelOwner.from(this) })

    override fun startObserve() {
        // The observer is bound to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        presenter?.let {
            it.configResult.observe(this, object : Observer<UpdateStatus> {
                override fun onChanged(result: UpdateStatus) {
                    // configValue holds a VersionInfo as JSON; for example, a payload whose
                    // versionId is newer than AppVersionInfo.appVersionName leads to the
                    // UpdateInfo dialog below.
                    val info = Gson().fromJson<VersionInfo>(
                        result.configValue,
                        VersionInfo::class.java
                    )
                    // Any status other than 1 is handled the same way as no newer version and
                    // shows the up-to-date toast.
                    if (result.status == 1) {
                        // A missing payload or a missing versionId ends here silently, with no
                        // toast and no dialog.
                        if (info == null || info.versionId == null) {
                            return
                        }
                        // VersionHelper.isNewer decides whether the server's versionId is ahead of
                        // the installed version name; if it is not, the same toast as the non-1
                        // status branch is shown.
                        if (VersionHelper.isNewer(
                                AppVersionInfo.appVersionName,
                                info.versionId!!
                            )
                        ) {
                            updateInfoDialog = UpdateInfo(
                                this@SettingsActivity, info.versionId!!,
                                info.versionBody!!, info.downloadUrl!!, info.mustUpdate!!
                            )
                            updateInfoDialog!!
                                .show()
                        } else {
                            ToastUtils.show("您已是最新版本")
                        }
                    } else {
                        ToastUtils.show("您已是最新版本")
                    }
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reports a Umeng analytics event each time this screen is set up; the row handlers below
        // report their own event keys.
        MobclickAgent.onEvent(this@SettingsActivity, "setting")

        StatusBarUtils.fitStatusBar(
            this, findViewById<RelativeLayout>(R.id.rl_top)
        )
        StatusBarUtils.setDarkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@SettingsActivity.finish()
            }
        })
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_about), object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(
                    this@SettingsActivity,
                    "gywm"
                )
                this@SettingsActivity.startActivity<AboutActivity>()
            }
        })
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_ys), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AgreementHelper.open(
                    this@SettingsActivity,
                    "privacy_agreement", "隐私政策"
                )
            }
        })
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_user), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AgreementHelper.open(
                    this@SettingsActivity,
                    "user_agreement", "用户协议"
                )
            }
        })

        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_fb), object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(
                    this@SettingsActivity,
                    "yjfk"
                )
                this@SettingsActivity.startActivity<ComplaintActivity>()
            }
        })
        ClickUtils.setOnClick(findViewById<ImageView>(R.id.iv_back), object : ClickUtils.OnClickListener {
            override fun onClick() {
                this@SettingsActivity.finish()
            }
        })
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_update), object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(
                    this@SettingsActivity,
                    "jcgx"
                )
                // Builds the config lookup for the version info key; the answer is handled later
                // by the configResult observer in startObserve, not here.
                val request = UpdateStatusRequest()
                request.appSource = "hhwfw"
                request.channelName = ChannelMeta.getMetaData("cpt_chl")
                request.configKey = "version_message_info"
                presenter.requestConfig(request)
            }
        })
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_sdk), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AgreementHelper.open(
                    this@SettingsActivity,
                    "sdk_list_agreement", "第三方SDK列表"
                )
            }
        })
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_detailed), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AgreementHelper.open(
                    this@SettingsActivity,
                    "detailed_list_agreement", "收集个人信息明示清单"
                )
            }
        })

        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_delete), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // This row confirms first with a type-0 dialog, and its confirm opens the type-1
                // dialog in logout(), so two confirmations are needed before logoutTask is
                // scheduled.
                if (deleteDialog == null) {
                    deleteDialog =
                        BackgroundHelper(this@SettingsActivity, 0)
                }
                deleteDialog!!
                    .setOnConfirm(object : BackgroundHelper.OnConfirmListener {
                        override fun onConfirm() {
                            logout()
                        }
                    })
                deleteDialog!!
                    .show()
            }
        })

        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_delete_user), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // Type-2 dialog; confirming shows a toast and schedules logoutTask after 3000 ms,
                // which ends in the same state as logout().
                if (deleteAccountDialog == null) {
                    deleteAccountDialog =
                        BackgroundHelper(this@SettingsActivity, 2)
                }
                deleteAccountDialog!!
                    .setOnConfirm(object : BackgroundHelper.OnConfirmListener {
                        override fun onConfirm() {
                            Toast.makeText(
                                this@SettingsActivity,
                                "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT
                            )
                                .show()
                            // Each confirm posts another copy of logoutTask; the first copy to run
                            // clears the rest from the queue.
                            mainHandler.postDelayed(
                                logoutTask,
                                3000L
                            )
                        }
                    })
                deleteAccountDialog!!
                    .show()
            }
        })
        findViewById<CheckBox>(R.id.cb_switch).isChecked = AppConfigStore.autoUpdate
        // The listener is attached after the initial state is set, so that state is not written
        // back to AppConfigStore.
        findViewById<CheckBox>(R.id.cb_switch)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                AppConfigStore.autoUpdate = isChecked
            }
        // Draws the account area once from stored state; later changes arrive through
        // onActivityResult and the tv_logout handler.
        refreshLoginState()
        ClickUtils.setOnClick(findViewById<LinearLayout>(R.id.ly_login), object : ClickUtils.OnClickListener {
            override fun onClick() {
                    // When the user is already logged in, this row does nothing; request code 5
                    // links the login screen's result to onActivityResult.
                    if (!isLoggedIn()) {
                        startActivityForResult(
                            Intent(
                                this@SettingsActivity,
                                LoginActivity::class.java
                            ),
                            5
                        )
                    }
            }
        })
        ClickUtils.setOnClick(findViewById<TextView>(R.id.tv_logout), object : ClickUtils.OnClickListener {
            override fun onClick() {
                checkLogin {
                    // Clears the same three keys as logoutTask but skips LoginState and
                    // the app exit, and redraws this screen in place instead of scheduling a
                    // delayed task.
                    AppConfigStore.putString("login_token", "")
                    AppConfigStore.putBoolean("is_login", false)
                    AppConfigStore.putString("login_phone", "")
                    refreshLoginState()
                }
            }
        })
    }


    /**
     * Shows the type-1 logout confirmation and reuses one dialog for it. Confirming shows a toast
     * and posts logoutTask, so the stored login keys are cleared and the app exits 3000 ms later
     * rather than at once.
     */
    fun logout() {
        if (logoutDialog == null) {
            logoutDialog = BackgroundHelper(this, 1)
        }
        logoutDialog!!.setOnConfirm(object : BackgroundHelper.OnConfirmListener {
            override fun onConfirm() {
                Toast.makeText(
                    this@SettingsActivity,
                    "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT
                ).show()
                mainHandler.postDelayed(
                    logoutTask,
                    3000L
                )
            }
        })
        logoutDialog!!.show()
    }

    /**
     * Switches the account area between the logged-in and logged-out states based on isLoggedIn().
     * When the user is logged in but login_phone is null or empty, tv_phone keeps whatever text it
     * already had, for example the logged-out prompt.
     */
    fun refreshLoginState() {
        if (isLoggedIn()) {
            findViewById<TextView>(R.id.tv_logout).visibility =
                View.VISIBLE
            val phone = AppConfigStore.getString("login_phone")
            if (!phone.isNullOrEmpty()) {
                (findViewById<TextView>(R.id.tv_phone)).text =
                    maskPhoneNumber(AppConfigStore.getString("login_phone")!!)
            }
        } else {
            (findViewById<TextView>(R.id.tv_phone)).text = "点击头像登录"
            findViewById<TextView>(R.id.tv_logout).visibility =
                View.GONE
        }
    }

    // Request code 5 is the login screen started from ly_login
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes on any result code, including a cancelled login, because refreshLoginState
        // reads the stored state rather than the returned data.
        if (requestCode == 5) {
            refreshLoginState()
        }
    }
}
