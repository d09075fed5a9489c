/*
 * Base activity whose replaceFragment adds the fragment instead of replacing it. It uses one
 * committed transaction with slide animations and tags the fragment with its class's simple name.
 */
package app.main;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vn.telvazo.calendar.R;

public class FragmentHostActivity extends AppCompatActivity {

    public final void replaceFragment(int resId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_to_left_util, R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util, R.anim.fragment_left_to_right_util);
        // An id of zero or below falls back to container 0, which adds the fragment without
        // placing it in any view.
        if (resId > 0) {
            transaction.add(resId, fragment, fragment.getClass().getSimpleName());
        } else {
            transaction.add(0, fragment, fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }
}
