package app.main;

import c.b.c.j_2;
import c.l.b.c0;
import c.l.b.m;

import vn.telvazo.calendar.R;

public class FragmentHostActivity extends j_2 {

    /**
     * Replaces the fragment in container resId, tagging it with its simple class name and setting
     * the enter and exit animations first.
     */
    public final void replaceFragment(int resId, m fragment) {
        c0 fragmentManager = n();
        c.l.b.a transaction = new c.l.b.a(fragmentManager);
        transaction.b = R.anim.fragment_right_to_left_util;
        transaction.c_4 = R.anim.fragment_left_to_right_util;
        transaction.d_4 = R.anim.fragment_left_to_right_util;
        transaction.e = R.anim.fragment_left_to_right_util;
        // A resId of zero or below is passed as 0 rather than as the negative value.
        if (resId > 0) {
            transaction.g(resId, fragment, fragment.getClass().getSimpleName(), 1);
        } else {
            transaction.g(0, fragment, fragment.getClass().getSimpleName(), 1);
        }
        transaction.e();
    }
}
