/*
 * Expands a bottom sheet dialog as soon as it is shown and passes the sheet's BottomSheetBehavior
 * to whichever fragment built the listener, so that fragment can drive the sheet later. Each
 * secondary constructor only chooses which property receives the behavior, and onShow does the
 * lookup and the configuration.
 */
package app.ui.locationfollow

import android.content.DialogInterface
import android.view.View
import app.calendar.child.SolarDayDetailFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.telvazo.calendar.R

/**
 * Same expansion as LocationAddShowListener, but stores the behavior on a FollowLocationFragment or
 * on a SolarDayDetailFragment.
 */
class DetailShowListener(private val store: (BottomSheetBehavior<View>) -> Unit) : DialogInterface.OnShowListener {
    constructor(fragment: FollowLocationFragment) : this({ fragment.bottomSheet = it })
    constructor(fragment: SolarDayDetailFragment) : this({ fragment.bottomSheetBehavior = it })

    override fun onShow(dialog: DialogInterface?) {
        // The dialog must be a BottomSheetDialog for this cast; if the sheet view is not found,
        // nothing is stored and nothing changes.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).apply {
                store(this)
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isHideable = true
            }
        }
    }
}
