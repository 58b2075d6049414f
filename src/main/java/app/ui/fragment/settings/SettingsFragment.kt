package app.ui.fragment.settings

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.ad.helper.checkLogin
import app.ad.helper.loadNativeAd
import app.config.AppConfigStore
import app.config.local.LoginState
import app.dialog.common.CacheDialog
import app.dialog.common.ConfirmDialog
import app.dialog.common.UpdateDialog
import app.ui.fragment.base.ResultFragment
import app.util.common.AppManager
import app.util.common.AppRepository
import app.util.common.BannerLoader
import app.util.common.ClickUtils
import app.util.common.ToastUtils
import app.util.common.VersionChecker
import app.util.common.VersionUtils
import arch.livedata.DataObserver
import com.data.bean.ConfigResult
import com.data.bean.VersionInfo
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.viewmodel.settings.SettingsViewModel
import inject.core.lifecycle.viewmodel.ext.owner.getViewModel
import kotlinx.android.synthetic.main.fragment_settings.*

class SettingsFragment : ResultFragment<SettingsViewModel>() {

    private var bannerLoader: ConfirmDialog? = null
    private var dialogHelper: ConfirmDialog? = null
    private var updateDialogHelper: UpdateDialog? = null
    private var cacheDialog: CacheDialog? = null
    // Bound to the main looper, so the delayed exit runs on the UI thread.
    private val handler = Handler(Looper.getMainLooper())

    // Marks the user as logged out and exits the app
    private val hideRunnable = Runnable {
        // Clears every pending post on this handler, so copies queued by repeated dismissals do
        // not run again once the app is exiting.
        handler.removeCallbacksAndMessages(null)
        // The logged-out flag is stored before the exit so it is already set when the process goes
        // away.
        LoginState.setLoggedIn(false)
        AppManager.getInstance().exitApp()
    }

    override fun createPresenter(): SettingsViewModel =
        getViewModel(this, SettingsViewModel::class, null, null)

    override fun getLayoutId(): Int = 2131427420

    override fun initView() {
        AppRepository.put("isFirst", true)
        AppRepository.put("isFirst1", true)
        MobclickAgent.onEvent(requireActivity(), "setting")
        loadNativeAd(requireActivity(), fl_g_a)

        BannerLoader.topBanner(requireActivity(), rl_top)
        BannerLoader.initTop(requireActivity())
        tv_title.setText("设置")
        iv_back.setOnClickListener { requireActivity().finish() }
        tv_version.setText("V " + VersionUtils.version())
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
        // showSwitch.
        cb_switch.isChecked = AppConfigStore.getInstance().isEnabled
        cb_switch.setOnCheckedChangeListener { _, isChecked ->
            checkLogin(requireActivity()) { showSwitch(isChecked) }
        }
    }

    override fun initData() {}

    private fun showAbout() {

    }

    private fun showPrivacy() {

    }

    private fun showUser() {

    }

    private fun showSdk() {

    }

    private fun showDetailed() {

    }

    private fun showDelete() {

    }

    private fun showFeedback() {

    }

    private fun checkUpdate() {

    }

    private fun showSwitch(isChecked: Boolean) {

    }

    override fun startObserve() {
        if (presenter == null) {
            return
        }
        presenter!!.versionConfig.observe(this@SettingsFragment, object : DataObserver<ConfigResult> {
            override fun onChanged(status: ConfigResult) {
                // Parsing happens before the status check, so configValue is parsed whatever the
                // status is; a null configValue gives a null entity.
                val entity = Gson().fromJson(status.configValue, VersionInfo::class.java)
                // Any status other than 1 is treated as "no update" and shows the same toast as a
                // current version.
                if (status.status == 1) {
                    // A missing entity or versionId ends here with no toast and no dialog.
                    if (entity == null || entity.versionId == null) {
                        return
                    }
                    if (VersionChecker.needUpdate(VersionUtils.version(), entity.versionId!!)) {
                        // Once versionId is present, versionBody, downloadUrl and mustUpdate must
                        // be non-null too, or the !! throws.
                        updateDialogHelper = UpdateDialog(
                            requireActivity(),
                            entity.versionId!!,
                            entity.versionBody!!,
                            entity.downloadUrl!!,
                            entity.mustUpdate!!
                        )
                        updateDialogHelper!!.show()
                    } else {
                        ToastUtils.show("您已是最新版本")
                    }
                } else {
                    ToastUtils.show("您已是最新版本")
                }
            }
        })
    }

    fun showLogoutDialog() {
        // The dialog is created once and reused; the callback is replaced on each call, so only
        // the latest one fires.
        if (bannerLoader == null) {
            bannerLoader = ConfirmDialog(requireActivity(), 1)
        }
        bannerLoader!!.setCallback(object : ConfirmDialog.Callback() {
            override fun onDismiss() {
                Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // exit the app after 3 seconds
                handler.postDelayed(hideRunnable, 3000)
            }
        })

        bannerLoader!!.show()
    }
}
