package app.image.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import d.d.a.o.o;
import d.d.a.o.u.w;
import d.e.a.g_2;

/**
 * Renders a decoded SVG into a PictureDrawable, picking pixel dimensions from root sizes or the
 * viewBox.
 */
public class SvgDrawableTranscoder implements d.d.a.o.w.i.e_2<g_2, PictureDrawable> {
    @Override
    public w<PictureDrawable> a(
            w<g_2> toTranscode, o options) {
        g_2 svg = toTranscode.b();

        Picture picture;

        g_2.d0 root = svg.a_4;

        g_2.a viewBox = root.o;

        // Prefer width and height over viewbox
        g_2.n width = root.r;
        // Percentage sizes have no absolute value, so they fall through to the viewBox branches.
        if (width != null && width.f != g_2.b1.percent) {
            g_2.n height = root.s;
            if (height != null && height.f != g_2.b1.percent) {
                // Lengths convert to pixels at 96 dpi and round up, so 10.2 becomes 11.
                final float targetWidth = width.a(96.0f /* dpi */);
                final float targetHeight = svg.a_4.s.a(96.0f /* dpi */);

                picture = svg.d((int) Math.ceil(targetWidth), (int) Math.ceil(targetHeight), null);
                PictureDrawable drawable = new PictureDrawable(picture);
                return new d.d.a.o.w.b_2<>(drawable);
            }
        }

        // Derive the height from the width and the viewbox aspect ratio
        if (width != null && viewBox != null) {
            final float targetWidth = width.a(96.0f /* dpi */);
            // Keeps the viewBox aspect ratio: width 200 with a 100x50 viewBox gives height 100.
            final float targetHeight = viewBox.d_4 * targetWidth / viewBox.c;

            picture =
                    svg.d((int) Math.ceil(targetWidth), (int) Math.ceil(targetHeight), null);
            PictureDrawable drawable = new PictureDrawable(picture);
            return new d.d.a.o.w.b_2<>(drawable);
        }

        // Derive the width from the height and the viewbox aspect ratio
        g_2.n height = root.s;
        if (height != null && viewBox != null) {
            final float targetHeight = height.a(96.0f /* dpi */);
            // Height 100 with a 100x50 viewBox gives width 200.
            final float targetWidth = viewBox.c * targetHeight / viewBox.d_4;

            picture =
                    svg.d((int) Math.ceil(targetWidth), (int) Math.ceil(targetHeight), null);
            PictureDrawable drawable = new PictureDrawable(picture);
            return new d.d.a.o.w.b_2<>(drawable);
        }

        // Fall back to a fixed size
        picture = svg.d(512, 512, null);

        PictureDrawable drawable = new PictureDrawable(picture);
        return new d.d.a.o.w.b_2<>(drawable);
    }
}
