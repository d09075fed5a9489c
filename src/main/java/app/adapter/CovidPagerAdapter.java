package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Supplies the COVID pager pages from the given fragment list; the page count always equals the
 * list size.
 */
public final class CovidPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragmentList;

    public CovidPagerAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragmentList.size();
    }

    /**
     * Each page is known by its fragment, so a page removed from the list is dropped from the pager
     * rather than kept under its old position.
     */
    @Override
    public long getItemId(int position) {
        return this.fragmentList.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : this.fragmentList) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
