/*
 * RequestOptions subclass whose setters delegate to the superclass and cast the result back, so
 * chained option calls keep the GlideRequestOptions type. GlideRequestManager turns any other
 * RequestOptions into this class through applyRequestOptions, which merges another options object
 * onto this one.
 */
package app.image.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The casts in every method hold because the superclass returns this object or a clone of it, and
 * a clone keeps this runtime class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions clone() {
        // The copy is cast to this subclass.
        return (GlideRequestOptions) super.clone();
    }

    public GlideRequestOptions applyRequestOptions(BaseRequestOptions<?> options) {
        // Same effect as apply(): values set in the argument overwrite those held here, and the
        // rest are kept.
        return (GlideRequestOptions) super.apply(options);
    }


    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy decides which of the source data and the decoded results are written to
        // disk.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // With autoClone, a later change to locked options acts on a copy instead of throwing.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Width and height are in pixels; Target.SIZE_ORIGINAL asks for the source size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions lock() {
        // Freezes these options; without autoClone, a later setter call throws
        // IllegalStateException.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        // Passing true bypasses the memory cache for reads and writes; the disk cache is governed
        // separately by diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }
}
