/*
 * RequestManager that hands out GlideRequestBuilder instances instead of plain RequestBuilders and
 * keeps its default options as GlideRequestOptions. Every builder is created by as(); asBitmap,
 * asDrawable and the load overloads reach as() through the superclass or through asDrawable, which
 * is why their casts hold.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // Bitmap requests start from RequestManager's shared bitmap decode options.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        // Integer models are loaded as Drawables, the same path a String model takes below.
        return (GlideRequestBuilder<Drawable>)this.asDrawable().load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String model) {
        return (GlideRequestBuilder<Drawable>)this.asDrawable().load(model);
    }

    @Override
    public <TranscodeType> GlideRequestBuilder<TranscodeType> as(Class<TranscodeType> resourceClass) {
        // The builder is bound to this manager, so its request follows this manager's lifecycle.
        return new GlideRequestBuilder<>(super.glide, this, resourceClass, super.context);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Any other RequestOptions class is copied onto a fresh GlideRequestOptions, so the stored
        // defaults are always of this subclass; a null argument also takes this branch.
        if (!(options instanceof GlideRequestOptions))
            options = new GlideRequestOptions().applyRequestOptions(options);
        super.setRequestOptions(options);
    }
}
