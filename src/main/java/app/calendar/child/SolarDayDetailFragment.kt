/*
 * Shows one solar day's details in a bottom sheet with margins and rounded corners. newInstance
 * stores the date array in the arguments, onCreate copies it into solarArr, and onViewCreated
 * styles the sheet container. onViewCreated then launches an AsyncTaskRunner coroutine with
 * CalendarDetailDataLoader and DetailPopulator, which reads solarArr and fills the views.
 */
package app.calendar.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.common.AsyncTaskRunner
import app.common.CornerOutlineProvider
import app.ui.locationfollow.DetailShowListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import vn.telvazo.calendar.R

class SolarDayDetailFragment : BottomSheetDialogFragment() {
    /**
     * It is filled only in onCreate from the arguments. A fragment built without newInstance has
     * no arguments, so solarArr stays uninitialized and the first read throws.
     */
    lateinit var solarArr: IntArray

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null assertion throws if the arguments exist but lack the data key.
            solarArr = it.getIntArray("data")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener(DetailShowListener(this))

        val margin = resources.getDimensionPixelSize(R.dimen.dimen_7)
        // Margins and clipping are applied to the parent container that holds the inflated layout;
        // the margins only take effect when that parent sits in a CoordinatorLayout.
        val params = (view.parent as View).layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            params.marginStart = margin
            params.marginEnd = margin
        }

        (view.parent as View).outlineProvider =
            CornerOutlineProvider(requireContext().resources.getDimensionPixelSize(R.dimen.dimen_7))
        (view.parent as View).clipToOutline = true

        val loader = CalendarDetailDataLoader(this, null)
        val populator = DetailPopulator(this)

        // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(block = AsyncTaskRunner(FinishNoOp.INSTANCE, populator, loader, IntNoOpAction.INSTANCE))

        requireView().findViewById<ImageView>(R.id.buttonBack)
            .setOnClickListener(DetailClickListener(this))
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calendar_date_detail, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(solarArr: IntArray): SolarDayDetailFragment {
            val detail = SolarDayDetailFragment()
            val args = Bundle()
            // This key must match the one onCreate reads.
            args.putIntArray("data", solarArr)
            detail.arguments = args
            return detail
        }
    }
}
