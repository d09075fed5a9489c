package app.ui.locationfollow;

import android.view.View;

/**
 * Back button on the weather screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final WeatherFragment fragment;

    public BackClickListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void onClick(View view) {
        c.l.b.m fragment = this.fragment;
        int initialIndex = WeatherFragment.INITIAL_INDEX;
        f.m.b.e_2.d(fragment, "this$0");
        int backStackCount = fragment.k0().n().J();
        c.l.b.p activity = fragment.k0();
        // Pop the back stack if possible, otherwise close the activity
        if (backStackCount > 0) {
            activity.n().W();
        } else {
            activity.finish();
        }
    }
}
