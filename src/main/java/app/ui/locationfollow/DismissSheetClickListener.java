package app.ui.locationfollow;

import android.view.View;

/**
 * Closes the add-location sheet when clicked.
 */
public final class DismissSheetClickListener implements View.OnClickListener {
    public final WeatherLocationAddFragment fragment;

    public DismissSheetClickListener(WeatherLocationAddFragment weatherLocationAddFragment) {
        this.fragment = weatherLocationAddFragment;
    }

    @Override
    public final void onClick(View view) {
        d.f.a.a.h.e_2 fragment = this.fragment;
        WeatherLocationAddFragment.Companion companion = WeatherLocationAddFragment.Companion;
        f.m.b.e_2.d(fragment, "this$0");
        fragment.B0();
    }
}
