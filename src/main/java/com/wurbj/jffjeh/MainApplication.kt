/*
 * Starts Koin with the app module, starts the analytics SDK when the agreement flag is stored, and
 * keeps AppManager's activity list in step with activities being created and destroyed. The
 * companion's instance and context are set first in onCreate, so code that reads them, such as
 * WifiUtils, works only after the application is created.
 */
package com.wurbj.jffjeh

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.config.AppConfigStore
import app.feedback.repository.data.AppRepository
import app.update.repository.UpdateRepository
import app.util.common.AppManager
import com.app.ui.auth.AuthRepository
import com.gerinhgd.kdfdss.SettingsPresenter
import com.umeng.analytics.MobclickAgent
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class MainApplication : Application() {

    /** The app's view models and repositories. */
    private val appModule = module {
        // Each view model gets its own new AppRepository, and both are built through the viewModel
        // DSL, so each type must be a ViewModel.
        viewModel { SettingsPresenter(UpdateRepository(AppRepository())) }
        viewModel { AuthRepository(AppRepository()) }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        // startKoin fails while a Koin context is already running, so any earlier one is stopped
        // first.
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(appModule)
        }
        // After the first start the agreement is already given, so the SDK starts with the app.
        if (AppConfigStore.getAgreementStatus()) initSdk()
        // Activities are added when created and removed when destroyed. BaseDialog.newInstance
        // takes the last element of this list as the window to show over.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppManager.getInstance().activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppManager.getInstance().activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Starts the third-party services, once the user has accepted the agreement. */
    fun initSdk() {
        MobclickAgent.setEnabled(true)
    }

    companion object {
        lateinit var instance: MainApplication
        lateinit var context: Context
    }
}
