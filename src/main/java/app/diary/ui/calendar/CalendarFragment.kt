/*
 * Shows today's date and offers two actions that require login: opening the calendar screen and
 * starting a new diary entry dated today. The date is read once into ymd, initView wires the two
 * click handlers and initData fills the date labels from the same array. A new entry is refused
 * once five stored entries already carry today's date.
 */
package app.diary.ui.calendar

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.ads.permission.checkLogin
import app.common.utils.ClickUtils
import app.common.utils.DateUtils
import app.common.utils.StatusBarUtils
import app.ui.core.base.BaseFragment
import app.diary.ui.calendar.widget.utils.CalendarUtil
import com.bratatro.jgfgvg.xdfgh.CalendarActivity
import com.bratatro.jgfgvg.xdfgh.NoteEditActivity
import com.yn.wifi.tigerking.R

class CalendarFragment : BaseFragment() {

    /**
     * Fixed when the fragment is constructed, so a fragment kept past midnight still labels and
     * counts against the earlier day; indices 0, 1 and 2 hold year, month and day.
     */
    private val ymd: IntArray? = CalendarUtil.today()

    override fun getLayoutId() = R.layout.activity_dy
    override fun initView() {
        StatusBarUtils.fitStatusBar(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_diary_top))
        ClickUtils.setOnClick(requireView().findViewById<ImageView>(R.id.iv_cal), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().checkLogin {
                    startActivity(Intent(requireActivity(), CalendarActivity::class.java))
                }
            }
        })
        ClickUtils.setOnClick(requireView().findViewById<TextView>(R.id.tv_write_rj), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().checkLogin {
                    // 判断今天写了多少篇
                    val sameDayList =
                        DiaryRepository.getAll().filter { it.date.contentEquals(ymd) }
                    // contentEquals compares the arrays element by element, so four matching
                    // entries still allow a fifth, while five show the toast.
                    if (sameDayList.size >= 5) {
                        Toast.makeText(requireContext(), "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                        // Leaves only the checkLogin lambda, so the editor is not started.
                        return@checkLogin
                    }
                    NoteEditActivity.start(requireActivity(), DiaryEntry(date = ymd))
                }
            }
        })
    }

    override fun initData() {
        // The !! throws if today() returned null.
        requireView().findViewById<TextView>(R.id.tv_date).text = "/" + ymd!![1] + "月"
        requireView().findViewById<TextView>(R.id.tv_date1).text = ymd!![2].toString()
        requireView().findViewById<TextView>(R.id.tv_week).text = DateUtils.getWeekText(ymd!![0], ymd!![1], ymd!![2])
        requireView().findViewById<TextView>(R.id.tv_nyr).text = "${ymd!![0]}年${ymd!![1]}月${ymd!![2]}日"
    }

    override fun onResume() {
        super.onResume()
    }
}
