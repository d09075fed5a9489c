package app.ui.locationfollow;

import android.view.View;

/**
 * Closes the followed-locations screen.
 */
public final class CloseFragmentClickListener implements View.OnClickListener {
    public final FollowLocationFragment fragment;

    public CloseFragmentClickListener(FollowLocationFragment followLocationFragment) {
        this.fragment = followLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        d.f.a.a.h.e_2 fragment = this.fragment;
        FollowLocationFragment.Companion companion = FollowLocationFragment.Companion;
        f.m.b.e_2.d(fragment, "this$0");
        fragment.B0();
    }
}
