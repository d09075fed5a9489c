/*
 * Hides the soft keyboard from the search field when the user presses an editor action key.
 */
package app.ui.locationfollow

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import vn.telvazo.calendar.R

class SearchEditorActionListener(private val fragment: WeatherLocationAddFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The unspecified, done, go and search actions are consumed by returning true after hiding
        // the keyboard; any other action returns false, so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            val context = fragment.requireContext()
            val editSearch = fragment.view?.findViewById<EditText>(R.id.editSearch)
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editSearch?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            return true
        }
        return false
    }
}
