package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import c.l.b.m;
import c.l.b.p;

import java.util.ArrayList;

/**
 * Supplies the COVID pager pages from the given fragment list; the page count always equals the
 * list size.
 */
public final class CovidPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<m> fragmentList;

    public CovidPagerAdapter(p fragmentActivity, ArrayList<m> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @Override
    public int getItemCount() {
        return this.fragmentList.size();
    }
}
