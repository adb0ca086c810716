package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c;
import com.bumptech.glide.j_2;
import com.bumptech.glide.n.h_2;
import com.bumptech.glide.n.m;
import com.bumptech.glide.q.f_2;

/**
 * An extension of {@link j_2} that adds custom methods.
 * <p>
 * This class replaces the global methods in {@link j_2}
 * with new ones that return the custom {@link GlideRequestBuilder}.
 */
public class GlideRequests extends j_2 {
    public GlideRequests(
            c glide,
            h_2  lifecycle,
            m requestTracker,
            Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> d() {
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public GlideRequestBuilder<Drawable> e() {
        return (GlideRequestBuilder<Drawable>) super.e();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.o.g.c> f() {
        return (GlideRequestBuilder<com.bumptech.glide.load.o.g.c>) super.f();
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.a(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    /**
     * Not an override. It is a public name for loading an arbitrary model and delegates to
     * super.a(Object).
     */
    public GlideRequestBuilder<Drawable> loadAny(Object model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    /**
     * Returns this so calls keep chaining as GlideRequests, and keeps the synchronized modifier.
     */
    @Override
    public synchronized GlideRequests a(f_2 requestOptions) {
        super.a(requestOptions);
        return this;
    }

    /**
     * The options passed on are always GlideRequestOptions. A plain f_2 is handed to a new
     * GlideRequestOptions through its a(...), while an instance of the subclass passes through
     * unchanged.
     */
    @Override
    protected void b(f_2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.b(requestOptions);
        } else {
            super.b(new GlideRequestOptions().a(requestOptions));
        }
    }

    /**
     * The builder casts in the methods above succeed only if super creates its builders through
     * this override.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(
            Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(d, this, resourceClass, e);
    }
}
