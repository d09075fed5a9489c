package app.calendar.base;

import android.os.Bundle;

import c.l.b.c0;
import c.l.b.m;

import f.m.b.e_2;

/**
 * Runnable posted to the main looper that attaches a dialog fragment to the host's fragment
 * manager, optionally replacing its arguments first.
 */
public final class AttachSolarFragmentRunnable implements Runnable {
    public final Bundle args;
    public final m fragment;
    public final SolarPageFragment host;

    @Override
    public final void run() {
        Bundle bundle = this.args;
        m target = this.fragment;
        m hostFragment = this.host;
        int defaultIndex = SolarPageFragment.DEFAULT_INDEX;
        e_2.d(target, "$fragment");
        e_2.d(hostFragment, "this$0");
        // A null bundle keeps whatever arguments the fragment already carries.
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
        // Container id 0 adds the fragment without placing it in a view; the fragment's own tag
        // field is reused as the transaction tag.
        transaction.g(0, solarFragment, tag, 1);
        // Commits with state loss not allowed, so running after the host has saved its state will
        // throw.
        transaction.f(false);
    }

    public AttachSolarFragmentRunnable(Bundle bundle, m target, SolarPageFragment solarPageFragment) {
        this.args = bundle;
        this.fragment = target;
        this.host = solarPageFragment;
    }
}
