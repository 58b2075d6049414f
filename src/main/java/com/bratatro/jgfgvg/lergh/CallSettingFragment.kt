/*
 * Runs a settings screen for a simulated call, where the user picks a style, a time from a grid,
 * the text of the people and number fields, and the states of the cb_ring and cb_shock checkboxes.
 * initView wires the widgets and registers the fragment with EventBus, and onDestroyView
 * unregisters it and posts an End event, so those two calls bracket the view's lifetime. The
 * start/end button reads the shared CallManager state and posts Dialing, TalkingUpdate, Start or
 * End events that carry the current widget values. The style travels out to
 * SelectCallStyleActivity and comes back through onActivityResult.
 */
package com.bratatro.jgfgvg.lergh

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.permission.loadFullScreenAd
import app.ads.permission.loadInterstitialAd
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.ui.core.base.BaseFragment
import com.app.module.call.CallManager
import com.app.module.call.CallStatus
import com.app.module.call.TimeAdapter
import com.app.module.call.TimeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.yn.wifi.tigerking.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class CallSettingFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_call_setting
    }

    /**
     * Starts at 1, the first named style. It becomes null when a style result arrives without a
     * data Intent, and the style label then shows empty text.
     */
    private var selectedStyle: Int? = 1
    /**
     * Starts at 5 to match the one TimeItem that is preselected in initView. Only taps on the grid
     * change it.
     */
    private var selectedTime: Int? = 5
    /**
     * Only request code 101 is acted on. For result 103, the chosen style is read from the
     * selectStyle extra and shown in tv_style.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == 102) {
        } else if (requestCode == 101 && resultCode == 103) {
            requireActivity().loadFullScreenAd {
            }
            // A missing extra yields 0, which getStyleName maps to its fallback label. A returned
            // 3 shows the third style name.
            selectedStyle = data?.getIntExtra("selectStyle", 0)
            requireView().findViewById<TextView>(R.id.tv_style).text =
                    selectedStyle?.let { getStyleName(it) } ?: ""
        }
    }

    override fun initData() {

    }

    /**
     * Unregistering first means this fragment's own End subscriber does not receive the End event
     * posted just after. The End is still posted, and CallManager.endTime is still set, whenever
     * the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        postEndEvent()

    }


    /**
     * Any CallStateEvent is answered by posting CallStatus.Start on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallStatus.CallStateEvent) {
        EventBus.getDefault().post(CallStatus.Start)
    }

    /**
     * Maps ids 1 to 4 to fixed labels. Every other id, including 0 and negatives, maps to the
     * fallback label.
     */
    fun getStyleName(style: Int): String {
        return when (style) {
            1 -> "珠圆玉润"
            2 -> "纵享丝滑"
            3 -> "翩翩起舞"
            4 -> "闪耀夺目"
            else -> "来电样式"
        }
    }

    /**
     * Inverse of getStyleName for the four named labels. Any other text, including the fallback
     * label, maps to 0, so getStyleName(7) round-trips to 0, not 7.
     */
    fun parseStyleId(name: String): Int {
        return when (name) {
            "珠圆玉润" -> 1
            "纵享丝滑" -> 2
            "翩翩起舞" -> 3
            "闪耀夺目" -> 4
            else -> 0
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private var timeAdapter: TimeAdapter? = null
    private var timeItems: ArrayList<TimeItem>? = null
    /**
     * Must run once per view: EventBus throws if the same subscriber registers twice, and the
     * unregister in onDestroyView is what lets a recreated view register again.
     */
    override fun initView() {
        val hostActivity = requireActivity()
        StatusBarUtils.fitStatusBar(
            hostActivity,
            requireView().findViewById<RelativeLayout>(R.id.rl_mulcall_top)
        )
        EventBus.getDefault().register(this)
        // If a call is still active when the screen is built, CallManager is reset to End with
        // duration 0 and isFlag false. This lets the start button take its start branch on the
        // first tap.
        if (CallManager.isActive) {
            CallManager.status = CallStatus.End
            CallManager.duration = 0
            CallManager.isFlag = false
        }

        // Tapping the time row only requests an interstitial with an empty callback. The actual
        // time choice is made in the grid below.
        ClickUtils.setOnClick(
            requireView().findViewById<LinearLayout>(R.id.rl_select_time),
            object : ClickUtils.OnClickListener {
                override fun onClick() {
                    requireActivity().loadInterstitialAd {

                    }
                }
            })
        ClickUtils.setOnClick(
            requireView().findViewById<RelativeLayout>(R.id.rl_select_style),
            object : ClickUtils.OnClickListener {
                override fun onClick() {
                    // Passes the current selectedStyle to the style picker, whose result comes
                    // back through onActivityResult.
                    SelectCallStyleActivity.go(this@CallSettingFragment, selectedStyle)
                }
            })
        ClickUtils.setOnClick(
            requireView().findViewById<TextView>(R.id.rl_select_people),
            object : ClickUtils.OnClickListener {
                override fun onClick() {
                    SelectCallStyleActivity.go(this@CallSettingFragment, selectedStyle)
                }
            })
        ClickUtils.setOnClick(
            requireView().findViewById<TextView>(R.id.rl_select_number),
            object : ClickUtils.OnClickListener {
                override fun onClick() {
                    SelectCallStyleActivity.go(this@CallSettingFragment, selectedStyle)
                }
            })
        ClickUtils.setOnClick(
            requireView().findViewById<TextView>(R.id.tv_ml_click),
            object : ClickUtils.OnClickListener {
                // If a call is active, only End is posted. Otherwise the event from postCallEvent
                // is posted before Start, so subscribers see the call details before the start
                // signal.
                override fun onClick() {
                    if (CallManager.isActive) {
                        // 正在通话，发送结束事件
                        postEndEvent()
                    } else {
                        // 开始通话，发送开始事件
                        postCallEvent()
                        EventBus.getDefault().post(CallStatus.Start)
                    }
                }
            })
        // Both checkbox listeners only request an interstitial. Their checked states are read
        // later, when postCallEvent builds its event.
        requireView().findViewById<CheckBox>(R.id.cb_shock)
            .onCheckedChange { buttonView, isChecked ->
                requireActivity().loadInterstitialAd {
                }
            }

        requireView().findViewById<CheckBox>(R.id.cb_ring)
            .onCheckedChange { buttonView, isChecked ->
                requireActivity().loadInterstitialAd {
                }
            }

        // Only the first item starts selected, which keeps the grid in step with selectedTime =
        // 5.
        timeItems = arrayListOf(
            TimeItem(5, true),
            TimeItem(10, false),
            TimeItem(20, false),
            TimeItem(30, false),
            TimeItem(40, false)
        )
        // Two columns with vertical scrolling turned off lay the five times out in three rows (2 +
        // 2 + 1), and the RecyclerView never scrolls them itself.
        val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(
            hostActivity, 2, RecyclerView.VERTICAL, false
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_time_item).layoutManager =
            gridLayoutManager
        timeAdapter = TimeAdapter()

        requireView().findViewById<RecyclerView>(R.id.rcv_time_item).adapter = timeAdapter
        // The click listener below edits timeItems directly and then calls notifyDataSetChanged so
        // that the grid redraws the new selection.
        timeAdapter?.setNewData(timeItems)
        timeAdapter?.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Every item is cleared first, so the toggle below always sets the tapped item to
                // true and exactly one time stays selected; tapping position 2 makes selectedTime
                // 20.
                for (item in timeItems!!) {
                    item.selected = false
                }
                val item = timeItems!![position]
                item.selected = !item.selected
                timeAdapter?.notifyDataSetChanged()
                selectedTime = timeItems!![position].time
            }
        })
    }

    /**
     * Shared by the end branch of the start button and by onDestroyView. The End event is posted
     * before endTime is set to 9999.
     */
    private fun postEndEvent() {
        EventBus.getDefault().post(CallStatus.End)
        CallManager.endTime = 9999
    }

    /**
     * Chooses the event from CallManager.current. End and Start produce Dialing with
     * CallManager.id, Ringing produces Dialing that keeps current.id, and Talking produces
     * TalkingUpdate with current.id. Any other state posts nothing. Each event carries the people
     * and number text, the ring and shock states, and selectedStyle, all read at the moment of the
     * tap.
     */
    private fun postCallEvent() {
        val current = CallManager.current
        if (current is CallStatus.End) {
            EventBus.getDefault().post(
                CallStatus.Dialing(
                    CallManager.id,
                    requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                    requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                    requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                    requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                    selectedStyle!!,
                )
            )
        } else if (current is CallStatus.Ringing) {
            // Reusing current.id ties the new Dialing event to the call that is already ringing
            // instead of starting one under CallManager.id.
            EventBus.getDefault().post(
                CallStatus.Dialing(
                    current.id,
                    requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                    requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                    requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                    requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                    selectedStyle!!
                )
            )
        } else if (current is CallStatus.Talking) {
            // While talking, the widget values are sent as an update to the ongoing call rather
            // than as a new dial.
            EventBus.getDefault().post(
                CallStatus.TalkingUpdate(
                    current.id,
                    requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                    requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                    requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                    requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                    selectedStyle!!
                )
            )
        } else if (current is CallStatus.Start) {
            EventBus.getDefault().post(
                CallStatus.Dialing(
                    CallManager.id,
                    requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                    requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                    requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                    requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                    selectedStyle!!
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallStatus.End) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallStatus.Talking) {

    }
}
