/*
 * Runnable that redraws the add-location sheet's list by calling notifyDataSetChanged on the
 * fragment's adapter field. While that field is still null, the call is skipped.
 */
package app.ui.locationfollow;

import androidx.recyclerview.widget.RecyclerView;

public final class RefreshAdapterRunnable implements Runnable {
    public final WeatherLocationAddFragment fragment;

    public RefreshAdapterRunnable(WeatherLocationAddFragment weatherLocationAddFragment) {
        this.fragment = weatherLocationAddFragment;
    }

    @Override
    public final void run() {
        WeatherLocationAddFragment fragment = this.fragment;
        RecyclerView.Adapter<?> adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
