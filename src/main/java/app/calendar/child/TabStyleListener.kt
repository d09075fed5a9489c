package app.calendar.child

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import vn.telvazo.calendar.R

/**
 * Makes the selected tab's label bold and the others normal; nothing happens on reselect because
 * the style is already bold.
 */
class TabStyleListener(private val host: CalendarFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: Tab?) {
        // Lấy LinearLayout bên trong tab và thay đổi TextView.
        val tabStrip = host.requireView().findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        // Tab position indexes straight into the strip's children, so the tab order and the child
        // order must match.
        val tabView = tabStrip.getChildAt(tab!!.position)
        val tabLayout = tabView as LinearLayout
        // The text is taken as the second child of the tab view; a tab with a custom layout may
        // not have it, hence the checks below.
        val textView = tabLayout.getChildAt(1) // Kiểm tra đúng chỉ số của TextView

        // Kiểm tra null trước khi truy cập TextView
        if (textView == null) {
            return
        }

        if (textView is TextView) {
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun onTabSelected(tab: Tab?) {
        val tabStrip = host.requireView().findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        val tabView = tabStrip.getChildAt(tab!!.position)
        val tabLayout = tabView as LinearLayout
        val textView = tabLayout.getChildAt(1) // Kiểm tra đúng chỉ số của TextView

        // Kiểm tra null trước khi truy cập TextView
        if (textView == null) {
            return
        }

        if (textView is TextView) {
            textView.setTypeface(null, Typeface.BOLD)
        }
    }

    override fun onTabReselected(tab: Tab?) {}
}
