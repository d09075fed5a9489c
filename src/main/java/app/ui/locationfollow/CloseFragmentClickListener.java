/*
 * Back button handler for the follow-location sheet. A click dismisses the FollowLocationFragment
 * it was built with, through the BottomSheetDialogFragment dismiss call.
 */
package app.ui.locationfollow;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class CloseFragmentClickListener implements View.OnClickListener {
    public final FollowLocationFragment fragment;

    public CloseFragmentClickListener(FollowLocationFragment followLocationFragment) {
        this.fragment = followLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialogFragment fragment = this.fragment;
        fragment.dismiss();
    }
}
