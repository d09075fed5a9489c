/*
 * Toggles the follow list's edit mode from the change button.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.TextView;

import vn.telvazo.calendar.R;

public final class ChangeClickListener implements View.OnClickListener {
    public final FollowLocationFragment fragment;

    public ChangeClickListener(FollowLocationFragment followLocationFragment) {
        this.fragment = followLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        FollowLocationFragment fragment = this.fragment;
        // Enter edit mode while the button reads "change", leave it otherwise
        if (fragment.updateChangeVisibility()) {
            // Reached only when updateChangeVisibility returned true. With one item or none, that
            // call has already hidden the button, and the click changes nothing.
            View root = fragment.getView();
            fragment.updateChangeMode(((TextView) (root == null ? null : root.findViewById(R.id.buttonChange))).getText().toString().equals(fragment.getString(R.string.change)));
        }
    }
}
