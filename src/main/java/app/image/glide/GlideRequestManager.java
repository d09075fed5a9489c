package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;

import d.d.a.i_2;
import d.d.a.j_2;
import d.d.a.p.l;
import d.d.a.p.q;
import d.d.a.s.f_2;

/**
 * Request manager that hands out GlideRequestBuilder instances for every request.
 */
public class GlideRequestManager extends j_2 {
    public GlideRequestManager(d.d.a.c_2 glide, l lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public i_2 m() {
        // Bitmap requests start from the shared options in j_2.e.
        return (GlideRequestBuilder) l(Bitmap.class).z_3(j_2.e);
    }

    @Override
    public i_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public i_2 p(Integer resourceId) {
        return (GlideRequestBuilder)this.n().F(resourceId);
    }

    @Override
    public i_2 q(String model) {
        return (GlideRequestBuilder)this.n().H(model);
    }

    @Override
    public <TranscodeType> i_2<TranscodeType> l(Class<TranscodeType> resourceClass) {
        // Every typed builder is created here, so all load paths yield GlideRequestBuilder.
        return new GlideRequestBuilder(super.f, this, resourceClass, super.g);
    }

    @Override
    public void t(f_2 options) {
        // Options of another class are copied into a GlideRequestOptions before use.
        if (!(options instanceof GlideRequestOptions))
            options = new GlideRequestOptions().applyRequestOptions(options);
        super.t(options);
    }
}
