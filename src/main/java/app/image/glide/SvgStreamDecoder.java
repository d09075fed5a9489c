package app.image.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an input stream into an SVG document; handles accepts every source.
 */
public class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public boolean handles(InputStream source, Options options) {
        return true;
    }

    @Override
    public Resource<SVG> decode(
            InputStream source, int width, int height, Options options)
            throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Override the document size with the requested one
            if (width != Integer.MIN_VALUE) {
                float documentWidth = width;
                // A document with no root cannot be resized and is rejected (IllegalArgumentException).
                svg.setDocumentWidth(documentWidth);
            }
            if (height != Integer.MIN_VALUE) {
                float documentHeight = height;
                svg.setDocumentHeight(documentHeight);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // Parse failures become IOException, the type this decoder declares.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
