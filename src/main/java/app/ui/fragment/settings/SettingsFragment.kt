/*
 * Builds a settings screen: initView wires each row to an agreement page, an activity, an update
 * check or an account dialog, and binds the auto-update switch to AppConfigStore. The update check
 * runs in two halves: checkUpdate sends a request through the presenter, and the observer
 * registered in startObserve turns each configResult value into either an update dialog or a
 * toast. Account removal is a chain: the delete dialog's confirm opens the logout dialog, whose
 * confirm posts logoutTask on the main-thread handler three seconds later.
 */
package app.ui.fragment.settings

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.ads.permission.checkLogin
import app.ads.permission.loadNativeAd
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.common.utils.ToastUtils
import app.common.utils.VersionHelper
import app.config.AppConfigStore
import app.config.local.LoginState
import app.ui.fragment.base.ResultFragment
import app.util.common.AppManager
import app.util.client.AppVersionInfo
import app.wifi.dialog.BackgroundHelper
import app.wifi.dialog.UpdateInfo
import app.util.client.ChannelMeta
import app.web.page.AgreementHelper
import com.bratatro.jgfgvg.mkjhye.AboutActivity
import com.bratatro.jgfgvg.mkjhye.ComplaintActivity
import org.jetbrains.anko.startActivity
import androidx.lifecycle.Observer
import com.data.model.UpdateStatus
import com.data.model.UpdateStatusRequest
import com.data.model.VersionInfo
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.gerinhgd.kdfdss.SettingsPresenter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.android.synthetic.main.fragment_settings.*
import com.yn.wifi.tigerking.R

class SettingsFragment : ResultFragment<SettingsPresenter>() {

    /**
     * Both dialogs are created on first use and then reused, but their confirm listener is set
     * again on every show.
     */
    private var logoutDialog: BackgroundHelper? = null
    private var deleteDialog: BackgroundHelper? = null
    private var updateInfoDialog: UpdateInfo? = null
    /**
     * Bound to the main looper so that logoutTask runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Marks the user as logged out and exits the app
    private val logoutTask = Runnable {
        // If confirm was tapped more than once, several copies of this task are queued; this drops
        // the rest so the exit logic runs once.
        handler.removeCallbacksAndMessages(null)
        LoginState.setLoggedIn(false)
        AppManager.getInstance().exitApp()
    }

    override fun createPresenter(): SettingsPresenter =
        getViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun initView() {
        AppConfigStore.put("isFirst", true)
        AppConfigStore.put("isFirst1", true)
        MobclickAgent.onEvent(requireActivity(), "setting")
        requireActivity().loadNativeAd(fl_g_a)

        StatusBarUtils.fitStatusBar(requireActivity(), rl_top)
        StatusBarUtils.setDarkMode(requireActivity(), true)
        tv_title.setText("设置")
        iv_back.setOnClickListener { requireActivity().finish() }
        tv_version.setText("V " + AppVersionInfo.appVersionName)
        ClickUtils.setOnClick(rl_about) { showAbout() }
        ClickUtils.setOnClick(rl_ys) { showPrivacy() }
        ClickUtils.setOnClick(rl_user) { showUser() }
        ClickUtils.setOnClick(rl_fb) { showFeedback() }
        ClickUtils.setOnClick(rl_update) { checkUpdate() }
        ClickUtils.setOnClick(rl_sdk) { showSdk() }
        ClickUtils.setOnClick(rl_detailed) { showDetailed() }
        ClickUtils.setOnClick(rl_delete) { showDelete() }
        ClickUtils.setOnClick(rl_delete_user) { showLogoutDialog() }

        // The initial state is set before the listener is attached, so it does not trigger
        // setAutoUpdate.
        cb_switch.isChecked = AppConfigStore.autoUpdate
        // The stored preference changes only when checkLogin runs its block; otherwise the switch
        // shows the new state but AppConfigStore.autoUpdate keeps the old one.
        cb_switch.setOnCheckedChangeListener { _, isChecked ->
            requireActivity().checkLogin { setAutoUpdate(isChecked) }
        }
    }

    override fun initData() {}

    private fun showAbout() {
        MobclickAgent.onEvent(requireActivity(), "gywm")
        requireActivity().startActivity<AboutActivity>()
    }

    private fun showPrivacy() {
        AgreementHelper.open(requireActivity(), "privacy_agreement", "隐私政策")
    }

    private fun showUser() {
        AgreementHelper.open(requireActivity(), "user_agreement", "用户协议")
    }

    private fun showSdk() {
        AgreementHelper.open(requireActivity(), "sdk_list_agreement", "第三方SDK列表")
    }

    private fun showDetailed() {
        AgreementHelper.open(requireActivity(), "detailed_list_agreement", "收集个人信息明示清单")
    }

    private fun showDelete() {
        if (deleteDialog == null) {
            deleteDialog = BackgroundHelper(requireActivity(), 0)
        }
        // Confirming here does not finish the job itself; it hands over to the logout dialog, so
        // deletion ends in the same delayed exit.
        deleteDialog!!.setOnConfirm(object : BackgroundHelper.OnConfirmListener {
            override fun onConfirm() {
                showLogoutDialog()
            }
        })
        deleteDialog!!.show()
    }

    private fun showFeedback() {
        MobclickAgent.onEvent(requireActivity(), "yjfk")
        requireActivity().startActivity<ComplaintActivity>()
    }

    private fun checkUpdate() {
        MobclickAgent.onEvent(requireActivity(), "jcgx")
        // The reply is not returned here; it arrives later through presenter.configResult and is
        // handled in startObserve.
        val request = UpdateStatusRequest()
        request.appSource = "hhwfw"
        request.channelName = ChannelMeta.getMetaData("cpt_chl")
        request.configKey = "version_message_info"
        presenter.requestConfig(request)
    }

    private fun setAutoUpdate(isChecked: Boolean) {
        AppConfigStore.autoUpdate = isChecked
    }

    override fun startObserve() {
        // The fragment is passed as the lifecycle owner, so updates are delivered only while it is
        // active.
        presenter.configResult.observe(this@SettingsFragment, object : Observer<UpdateStatus> {
            override fun onChanged(status: UpdateStatus) {
                // The JSON is parsed before the status is checked, so the parse runs even when the
                // status is not 1.
                val entity = Gson().fromJson(status.configValue, VersionInfo::class.java)
                // Only status 1 leads to a version comparison; any other status gives the same
                // up-to-date toast as a version that is not newer.
                if (status.status == 1) {
                    // A reply with no parsed entity or no versionId ends here without any dialog
                    // or toast.
                    if (entity == null || entity.versionId == null) {
                        return
                    }
                    // The installed version name goes first and the remote versionId second; the
                    // dialog is built only when isNewer returns true, and versionBody, downloadUrl
                    // and mustUpdate are then asserted non-null.
                    if (VersionHelper.isNewer(AppVersionInfo.appVersionName, entity.versionId!!)) {
                        updateInfoDialog = UpdateInfo(
                            requireActivity(),
                            entity.versionId!!,
                            entity.versionBody!!,
                            entity.downloadUrl!!,
                            entity.mustUpdate!!
                        )
                        updateInfoDialog!!.show()
                    } else {
                        ToastUtils.show("您已是最新版本")
                    }
                } else {
                    ToastUtils.show("您已是最新版本")
                }
            }
        })
    }

    /**
     * Public, and also reached from the delete dialog's confirm.
     */
    fun showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = BackgroundHelper(requireActivity(), 1)
        }
        logoutDialog!!.setOnConfirm(object : BackgroundHelper.OnConfirmListener {
            override fun onConfirm() {
                // The toast appears at once, while the login flag is cleared and the app exits
                // only when logoutTask runs.
                Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // exit the app after 3 seconds
                handler.postDelayed(logoutTask, 3000)
            }
        })

        logoutDialog!!.show()
    }
}
