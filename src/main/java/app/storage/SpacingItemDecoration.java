/*
 * Adds spacing around each RecyclerView item by filling the offset rect in getItemOffsets from the
 * item's adapter position, the column count and the includeEdge flag. A span count of zero or
 * below becomes 1, which selects the single-column rules; larger counts divide the spacing between
 * neighbouring columns.
 */
package app.storage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    public int spacing;
    public int spanCount;
    public boolean includeEdge;

    /**
     * The two-argument form leaves includeEdge false.
     */
    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = false;
        if (spanCount <= 0) {
            this.spanCount = 1;
        }
    }

    public SpacingItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        if (spanCount <= 0) {
            this.spanCount = 1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder currentItemHolder = parent.getChildViewHolder(itemView);
        // -1 stands for no position when the view has no holder.
        int childPosition = currentItemHolder != null ? currentItemHolder.getAbsoluteAdapterPosition() : -1;

        if (spanCount == 1) {
            // Single column: with includeEdge only the first item gets a left inset, otherwise
            // only the first item gets a top inset; every item gets the other three sides.
            if (includeEdge) {
                if (childPosition == 0) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
            else {
                if (childPosition == 0) {
                    outRect.top = spacing;
                }
                outRect.left = spacing;
                outRect.bottom = spacing;
                outRect.right = spacing;
            }
        } else {
            if (!includeEdge) {
                // Example: spacing 30 and spanCount 3 give left/right of 30/10, 20/20 and 10/30
                // for columns 0-2, so neighbouring columns add up to 30; first-row items also get
                // a top inset.
                int column = childPosition % spanCount;
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (childPosition < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Items after the first row get spacing/spanCount on the left and first-row items
                // the full spacing; every item gets spacing/spanCount on the right and spacing
                // below, e.g. 10 for spacing 30 over 3 columns.
                if (childPosition > (spanCount - 1)) {
                    outRect.left = spacing / spanCount;
                } else {
                    outRect.left = spacing;
                }
                outRect.right = spacing / spanCount;
                outRect.bottom = spacing;
            }
        }
    }
}
