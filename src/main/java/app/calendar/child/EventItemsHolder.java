package app.calendar.child;

import java.util.ArrayList;

/**
 * Carries a list of items for the b_2 interface.
 */
public final class EventItemsHolder implements d.f.a.a.a0.e_2.b_2 {

    public final ArrayList items;

    public EventItemsHolder(ArrayList items) {
        this.items = items;
    }
}
