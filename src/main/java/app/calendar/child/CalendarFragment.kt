/*
 * Hosts the calendar screen: a two-page ViewPager2 of CalendarChildFragment instances, for the
 * "date" and "month" views, linked to a tab strip. The integer "TYPE" argument read in onCreate
 * picks the start. A value of 2 opens on the month page, 1 also attaches a
 * CalendarSettingsFragment through attachFragmentDelayed, and any other value changes nothing.
 * onViewCreated rebuilds the pages, adapter and tabs on each call.
 */
package app.calendar.child

import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapter.CovidPagerAdapter
import app.data.model.ItemCategory
import app.calendar.base.SolarFragmentHost
import app.common.CornerOutlineProvider
import app.ui.ToolbarHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import vn.telvazo.calendar.R
import java.util.ArrayList

class CalendarFragment : SolarFragmentHost() {

    val fragments = ArrayList<Fragment>()

    var pagerAdapter: CovidPagerAdapter? = null

    /**
     * Stays null when the fragment has no arguments, and is -1 when the arguments lack "TYPE".
     */
    var calendarType : Int ?= null

    /**
     * Index of the page shown first; it also decides which tab label starts bold.
     */
    var initialTab: Int = DEFAULT_POSITION

    companion object {
        const val DEFAULT_POSITION = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Requires a "data" ItemCategory in the arguments: a missing one fails the !! and a
            // different type fails the cast.
            getParcelable<Parcelable>("data")!! as ItemCategory

            calendarType = getInt("TYPE", -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupActionBar(requireActivity(), requireView().findViewById(R.id.layoutActionbar))
        ToolbarHelper.setupStatusBar(requireActivity(), true, null)



        calendarType?.also {
            when (it) {
                2 -> {
                    initialTab = 1
                }

                1 -> {
                    attachFragmentDelayed(this, CalendarSettingsFragment(), null, 2, null)
                }
            }
        }

        fragments.run {
            // Clearing first keeps the list at exactly two pages when the view is created again.
            clear()

            val tabTitles = ArrayList<String>()

            var fragment : Fragment = CalendarChildFragment()
            // Children receive "TYPE" as a string, unlike the integer "TYPE" this fragment reads.
            fragment.arguments = Bundle().also { bundle ->
                bundle.putString("TYPE", "date")
            }
            add(fragment)
            fragment = CalendarChildFragment()
            fragment.arguments = Bundle().also { bundle ->
                bundle.putString("TYPE", "month")
            }
            add(fragment)

            // Titles are added in the same order as the pages, date then month, so index i of both
            // lists refers to the same page.
            tabTitles.add(getString(R.string.tab_date))
            tabTitles.add(getString(R.string.tab_month))

            // Inside fragments.run, this is the page list, so the adapter receives those two
            // fragments.
            pagerAdapter = CovidPagerAdapter(requireActivity(), this)
            requireView().findViewById<ViewPager2>(R.id.viewPager).also { vpager ->
                vpager.run {
                    offscreenPageLimit = 1
                    adapter = pagerAdapter
                    setCurrentItem(initialTab, false)
                }
                vpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

                // Rounded corners on the tab strip
                val tabLayoutView = requireView().findViewById<View>(R.id.tabLayout)
                tabLayoutView.outlineProvider = CornerOutlineProvider(
                    requireContext().resources.getDimensionPixelSize(R.dimen.dimen_20 ?: R.dimen.dimen_7))
                tabLayoutView.clipToOutline = true


                // TabLayoutMediator.attach needs the ViewPager2 adapter to be set already, which
                // is why the adapter is assigned above.
                TabLayoutMediator(
                    requireView().findViewById(R.id.tabLayout),
                    vpager,
                    EventItemsHolder(tabTitles)
                ).attach()

                requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(TabStyleListener(this@CalendarFragment))

                val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
                val tabCount = tabLayout.tabCount
                if (tabCount > 0) {
                    for (i in 0 until tabCount) {
                        // Walks the tab strip's first child and takes each tab view's second child
                        // as its label; the loop stops at the first tab without one. With
                        // initialTab 1, the month label is bold and the date label is normal.
                        val tab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i) as LinearLayout
                        val textView = tab.getChildAt(1) ?: break

                        if (textView is TextView) {
                            val style = if (i == initialTab) Typeface.BOLD else Typeface.NORMAL
                            textView.setTypeface(null, style)
                        }
                    }
                }

            }

        }

        requireView().findViewById<ImageView>(R.id.buttonBack).setOnClickListener(BackClickListener(this@CalendarFragment))
        requireView().findViewById<ImageView>(R.id.buttonConvertDate).setOnClickListener (PickerOpenClickListener(this@CalendarFragment))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

}
