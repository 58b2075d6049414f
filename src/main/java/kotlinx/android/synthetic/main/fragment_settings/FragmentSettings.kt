/*
 * Extension properties give any Fragment typed access to the views of the settings layout. Each
 * read calls requireView, so reading before onCreateView has returned a view, or after
 * onDestroyView, throws IllegalStateException. The read then searches with findViewById and caches
 * nothing.
 */
package kotlinx.android.synthetic.main.fragment_settings

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yn.wifi.tigerking.R

// Hand-written stand-ins for the Kotlin synthetic view accessors of layout/fragment_settings.xml.
val Fragment.fl_g_a: FrameLayout get() = requireView().findViewById(R.id.fl_g_a)
/**
 * The declared type is an unchecked cast: if the view under that id has another class, the read
 * throws ClassCastException, and if the id is missing, the non-null type throws.
 */
val Fragment.rl_top: RelativeLayout get() = requireView().findViewById(R.id.rl_top)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.tv_version: TextView get() = requireView().findViewById(R.id.tv_version)
val Fragment.rl_about: RelativeLayout get() = requireView().findViewById(R.id.rl_about)
val Fragment.rl_ys: RelativeLayout get() = requireView().findViewById(R.id.rl_ys)
val Fragment.rl_user: RelativeLayout get() = requireView().findViewById(R.id.rl_user)
val Fragment.rl_fb: RelativeLayout get() = requireView().findViewById(R.id.rl_fb)
val Fragment.rl_update: RelativeLayout get() = requireView().findViewById(R.id.rl_update)
val Fragment.rl_sdk: RelativeLayout get() = requireView().findViewById(R.id.rl_sdk)
val Fragment.rl_detailed: RelativeLayout get() = requireView().findViewById(R.id.rl_detailed)
val Fragment.rl_delete: RelativeLayout get() = requireView().findViewById(R.id.rl_delete)
val Fragment.rl_delete_user: RelativeLayout get() = requireView().findViewById(R.id.rl_delete_user)
val Fragment.cb_switch: CheckBox get() = requireView().findViewById(R.id.cb_switch)
