package app.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline with rounded corners of the given radius in pixels, so a view with clipToOutline is
 * clipped to a rounded rectangle.
 */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final int radius;

    public CornerOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Sized from the view when queried, so after a resize the outline must be invalidated to
        // keep the corners right.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
