package app.image.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Renders a decoded SVG into a PictureDrawable, picking pixel dimensions from root sizes or the
 * viewBox.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(
            Resource<SVG> toTranscode, Options options) {
        SVG svg = toTranscode.get();

        Picture picture;

        // AndroidSVG's renderToPicture() applies the sizing rules: non-percentage width and height
        // (at 96 dpi, rounded up: 10.2 becomes 11) win; else the width with the viewBox aspect ratio
        // (width 200, viewBox 100x50 gives height 100); else the height with it (height 100 gives
        // width 200); else a fixed 512 x 512.
        picture = svg.renderToPicture();

        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
