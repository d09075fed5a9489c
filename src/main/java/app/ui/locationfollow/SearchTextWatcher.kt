/*
 * Filters the location list as the search text changes, rebuilding the fragment's displayedItems
 * from allItems and then refreshing the adapter.
 */
package app.ui.locationfollow

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import vn.telvazo.calendar.R

class SearchTextWatcher(private val fragment: WeatherLocationAddFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Does nothing while the adapter is still null.
        if (fragment.adapter == null) return

        // Reads the field itself rather than s and trims the text; an empty result restores the
        // full list.
        val value = fragment
            .requireView()
            .findViewById<EditText>(R.id.editSearch)
            .text
            .toString()
            .trim()

        if (value.isEmpty()) {
            fragment.displayedItems.clear()
            fragment.displayedItems.addAll(fragment.allItems)
        } else {
            fragment.displayedItems.clear()
            fragment.allItems.forEach {
                // Matches as a case-insensitive substring of notAccent, so "abc" keeps an item
                // whose notAccent is "xABCy"; items with a null notAccent never match.
                if (it.notAccent?.contains(value, ignoreCase = true) == true) {
                    fragment.displayedItems.add(it)
                }
            }
        }
        fragment.adapter!!.notifyDataSetChanged()
    }
}
