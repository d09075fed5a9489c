package app.calendar.base;

import android.os.Bundle;

import c.l.b.c0;
import c.l.b.m;

import f.m.b.e_2;

/**
 * Same attach logic as the page variant, but hosted by a plain fragment host instead of a page
 * fragment.
 */
public final class AttachSolarDialogRunnable implements Runnable {
    public final Bundle args;
    public final m fragment;
    public final SolarFragmentHost host;

    @Override
    public final void run() {
        Bundle bundle = this.args;
        m target = this.fragment;
        m hostFragment = this.host;
        int defaultValue = SolarFragmentHost.DEFAULT_VALUE;
        e_2.d(target, "$fragment");
        e_2.d(hostFragment, "this$0");
        // A null bundle keeps the fragment's existing arguments.
        if (bundle != null) {
            ((d.f.a.a.h.e_2) target).r0(bundle);
        }
        d.f.a.a.h.e_2 solarFragment = (d.f.a.a.h.e_2) target;
        c0 fragmentManager = hostFragment.i();
        String tag = solarFragment.C;
        // Mark the dialog as shown by us and add it through the host's fragment manager
        solarFragment.k0 = false;
        solarFragment.l0 = true;
        c.l.b.a transaction = new c.l.b.a(fragmentManager);
        // Container id 0 adds the fragment without a view container, tagged with the fragment's
        // own tag.
        transaction.g(0, solarFragment, tag, 1);
        // Commits without allowing state loss, so it throws if the host state is already saved.
        transaction.f(false);
    }

    public AttachSolarDialogRunnable(Bundle bundle, m target, SolarFragmentHost solarFragmentHost) {
        this.args = bundle;
        this.fragment = target;
        this.host = solarFragmentHost;
    }
}
