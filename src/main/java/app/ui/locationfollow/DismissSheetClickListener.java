/*
 * Click handler that dismisses the add-location sheet it was built with. The field is typed here
 * as a BottomSheetDialogFragment, so WeatherLocationAddFragment is a subtype of that class.
 */
package app.ui.locationfollow;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final WeatherLocationAddFragment fragment;

    public DismissSheetClickListener(WeatherLocationAddFragment weatherLocationAddFragment) {
        this.fragment = weatherLocationAddFragment;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialogFragment fragment = this.fragment;
        fragment.dismiss();
    }
}
