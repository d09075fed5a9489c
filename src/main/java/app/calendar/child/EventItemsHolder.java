package app.calendar.child;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * Carries the tab titles and gives each tab the title at its position.
 */
public final class EventItemsHolder implements TabLayoutMediator.TabConfigurationStrategy {

    public final ArrayList items;

    public EventItemsHolder(ArrayList items) {
        this.items = items;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) this.items.get(position));
    }
}
