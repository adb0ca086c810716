package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.c;
import com.bumptech.glide.g_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.l_2;
import com.bumptech.glide.load.resource.bitmap.k_2;
import com.bumptech.glide.q.a;
import com.bumptech.glide.q.e_2;

/**
 * The main builder class for loading images.
 *
 * <p>This class extends {@link i_2} and replaces all the global
 * overridable methods with new ones that return this type.
 *
 * @param <TranscodeType> the target model type to load.
 */
public class GlideRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created only inside this package. GlideRequests.a(Class) is
     * the shown caller.
     */
    GlideRequestBuilder(
            c glide,
            j_2 requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The overrides here only narrow the return type for chaining. Each cast throws
     * ClassCastException if super hands back a builder of another class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> K() {
        return (GlideRequestBuilder<TranscodeType>) super.K();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L() {
        return (GlideRequestBuilder<TranscodeType>) super.L();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> M() {
        return (GlideRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.a(overrideWidth, overrideHeight);
    }

    /**
     * The model setters a(Uri), a(Object) and a(String) return this rather than casting super's
     * result, so the chain always continues on this instance. a(Integer) casts instead.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(Uri uri) {
        super.a(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(g_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.load.engine.j_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(f_2 format) {
        return (GlideRequestBuilder<TranscodeType>) super.a(format);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a(
            com.bumptech.glide.load.g_2<Y> option,
            Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(l_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(a<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * This listener setter also returns this; the b(e_2) variant below casts super's result
     * instead.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(e_2<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.a(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b() {
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(e_2<TranscodeType> targetListener) {
        return (GlideRequestBuilder<TranscodeType>) super.b(targetListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.b(skipMemoryCache);
    }

    /**
     * The cast holds only if super.clone keeps the runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
