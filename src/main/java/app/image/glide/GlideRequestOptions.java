package app.image.glide;

import d.d.a.g_2;
import d.d.a.o.m;
import d.d.a.o.n;
import d.d.a.o.u.k;
import d.d.a.o.w.d.l;
import d.d.a.s.f_2;

/**
 * Options subclass whose overrides narrow each returned chain step to GlideRequestOptions, so
 * calls keep this type.
 */
public final class GlideRequestOptions extends f_2 implements Cloneable {
    @Override
    public Object clone() {
        // Clone goes through d_5 so the copy is cast to this subclass.
        return (GlideRequestOptions) super.d_5();
    }

    /**
     * Copies settings from any options object into this one; the manager uses it to wrap foreign
     * options.
     */
    public GlideRequestOptions applyRequestOptions(d.d.a.s.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }


    @Override
    public d.d.a.s.a f(k strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public d.d.a.s.a x(boolean flag) {
        return (GlideRequestOptions) super.x(flag);
    }

    @Override
    public d.d.a.s.a c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public d.d.a.s.a d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public d.d.a.s.a a(d.d.a.s.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public d.d.a.s.a k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public d.d.a.s.a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public d.d.a.s.a m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public d.d.a.s.a g(l strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public d.d.a.s.a o(int width, int height) {
        return (GlideRequestOptions) super.o(width, height);
    }

    @Override
    public d.d.a.s.a h(int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @Override
    public d.d.a.s.a p(int resourceId) {
        return (GlideRequestOptions) super.p(resourceId);
    }

    @Override
    public d.d.a.s.a q(g_2 priority) {
        return (GlideRequestOptions) super.q(priority);
    }

    @Override
    public <Y> d.d.a.s.a s(n<Y> option, Y value) {
        return (GlideRequestOptions) super.s(option, value);
    }

    @Override
    public d.d.a.s.a t(m signature) {
        return (GlideRequestOptions) super.t(signature);
    }

    @Override
    public d.d.a.s.a e(Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public d.d.a.s.a j() {
        // Sets x directly and returns this, without delegating to the parent.
        this.x = true;
        return this;
    }

    @Override
    public d.d.a.s.a u(boolean skip) {
        return (GlideRequestOptions) super.u(skip);
    }
}
