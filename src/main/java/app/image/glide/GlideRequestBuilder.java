package app.image.glide;

import android.content.Context;

import d.d.a.g_2;
import d.d.a.i_2;
import d.d.a.j_2;
import d.d.a.k;
import d.d.a.o.m;
import d.d.a.o.n;
import d.d.a.o.w.d.l;

/**
 * Request builder whose overrides return GlideRequestBuilder so chained calls keep the typed
 * builder.
 */
public class GlideRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(d.d.a.c_2 glide, j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(d.d.a.s.a<?> options) {
        // a routes to z_3, so both names apply options the same way.
        return (GlideRequestBuilder<TranscodeType>) super.z_3(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> K(k<?, ? super TranscodeType> transition) {
        return (GlideRequestBuilder<TranscodeType>) super.K(transition);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z_3(d.d.a.s.a<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.z_3(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> G(Object model) {
        // G and H both load through I, so an Object and a String model behave alike.
        return (GlideRequestBuilder<TranscodeType>) I(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> H(String model) {
        return (GlideRequestBuilder<TranscodeType>) I(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> F(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.F(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y(d.d.a.s.e_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.y(listener);
    }

    @Override
    public d.d.a.s.a x(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.x(flag);
    }

    @Override
    public d.d.a.s.a d_5() {
        // d_5 delegates to clone so both copy paths return a GlideRequestBuilder.
        return clone();
    }

    @Override
    public d.d.a.s.a u(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.u(skip);
    }

    @Override
    public d.d.a.s.a k() {
        return (GlideRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public d.d.a.s.a l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public d.d.a.s.a m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public d.d.a.s.a j() {
        // Sets x directly and returns this builder, skipping the parent's implementation.
        this.x = true;
        return this;
    }

    @Override
    public d.d.a.s.a f(d.d.a.o.u.k strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public d.d.a.s.a g(l strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public d.d.a.s.a o(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.o(width, height);
    }

    @Override
    public d.d.a.s.a h(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.h(resourceId);
    }

    @Override
    public d.d.a.s.a q(g_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.q(priority);
    }

    @Override
    public d.d.a.s.a p(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.p(resourceId);
    }

    @Override
    public <Y> d.d.a.s.a s(n<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.s(option, value);
    }

    @Override
    public d.d.a.s.a t(m signature) {
        return (GlideRequestBuilder<TranscodeType>) super.t(signature);
    }

    @Override
    public d.d.a.s.a e(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }
}
