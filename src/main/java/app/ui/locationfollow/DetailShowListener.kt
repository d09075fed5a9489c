package app.ui.locationfollow

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.telvazo.calendar.R

/**
 * Same expansion as LocationAddShowListener, but stores the behavior on a FollowLocationFragment.
 */
class DetailShowListener(private val fragment: FollowLocationFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // If the view is missing, the fragment's bottomSheet stays as it was.
            fragment.bottomSheet = BottomSheetBehavior.from(bottomSheet)
            fragment.bottomSheet?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isHideable = true
            }
        }
    }
}
