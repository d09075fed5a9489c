/*
 * When the dialog appears, finds the sheet view, stores its BottomSheetBehavior in the fragment's
 * sheetBehavior, and opens it fully expanded, skipping the collapsed state while still allowing it
 * to be hidden.
 */
package app.ui.locationfollow

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.telvazo.calendar.R

class LocationAddShowListener(private val fragment: WeatherLocationAddFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            fragment.sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            fragment.sheetBehavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isHideable = true
            }
        }
    }
}
