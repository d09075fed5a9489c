/*
 * Expands the province list on the Covid dashboard: it hides the "more" link, copies each province
 * from index 10 onward into the fragment's provinces list, and refreshes the whole RecyclerView
 * when its adapter is a CovidProvinceAdapter.
 */
package app.covid.dashboard.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CovidProvinceAdapter
import vn.telvazo.calendar.R

class MoreProvinceClickListener(val fragment: CovidFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<TextView>(R.id.textViewMoreProvince).visibility = View.GONE
        fragment.covidData?.provinceList?.let { list ->
            // The first 10 provinces are already shown
            if (list.isNotEmpty() && list.size > 10) {
                // For 63 provinces this appends indices 10 to 62, which is 53 entries. With 10 or
                // fewer nothing is added, yet the link is still hidden.
                for (i in 10 until list.size) {
                    fragment.provinces.add(list[i])
                }

                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewProvince).let {
                    if (it.adapter is CovidProvinceAdapter) {
                        (it.adapter as CovidProvinceAdapter).notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
