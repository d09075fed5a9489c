package app.image.glide;

import d.d.a.o.o;
import d.d.a.o.q;
import d.d.a.o.u.w;
import d.e.a.g_2;
import d.e.a.i_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an input stream into an SVG document; b accepts every source.
 */
public class SvgStreamDecoder implements q<InputStream, g_2> {
    @Override
    public boolean b(InputStream source, o options) {
        return true;
    }

    @Override
    public w<g_2> a(
            InputStream source, int width, int height, o options)
            throws IOException {
        try {
            g_2 svg = g_2.c(source);
            // Override the document size with the requested one
            if (width != Integer.MIN_VALUE) {
                float documentWidth = width;
                g_2.d0 root = svg.a_4;
                // A document with no root cannot be resized and is rejected.
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new g_2.n(documentWidth);
            }
            if (height != Integer.MIN_VALUE) {
                float documentHeight = height;
                g_2.d0 root = svg.a_4;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new g_2.n(documentHeight);
            }
            return new d.d.a.o.w.b_2<>(svg);
        } catch (i_2 ex) {
            // Parse failures become IOException, the type this decoder declares.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
