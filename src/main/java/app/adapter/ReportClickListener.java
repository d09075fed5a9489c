/*
 * Click handler for ZodiacHourAdapter rows. It keeps the adapter and its ZodiacHourViewHolder, but
 * onClick uses neither and changes no state.
 */
package app.adapter;

import android.view.View;

public final class ReportClickListener implements View.OnClickListener {
    public final ZodiacHourAdapter owner;
    public final ZodiacHourAdapter.ZodiacHourViewHolder holder;

    public ReportClickListener(ZodiacHourAdapter owner, ZodiacHourAdapter.ZodiacHourViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Clicking this row has no action.
    }
}
