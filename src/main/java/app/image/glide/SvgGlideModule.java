package app.image.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * The app's Glide module: registers the SVG decoder and transcoder, so loads of SVG icons end in a
 * PictureDrawable. Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
@GlideModule
public final class SvgGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // register adds the SVG to PictureDrawable transcoder. append puts the stream decoder
        // after the InputStream decoders already registered, so those are tried first.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgStreamDecoder());
    }
}
