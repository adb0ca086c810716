/*
 * Narrows the return type of RequestBuilder's chainable methods to GlideRequestBuilder, so a chain
 * started from GlideRequests keeps this type through every option call. Each override hands the
 * work to the Glide superclass and then either casts the result or returns this, and none of them
 * adds behaviour of its own. GlideRequests.as(Class) creates the instances, which is why the other
 * methods there can cast to this type.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The main builder class for loading images.
 *
 * <p>This class extends {@link RequestBuilder} and replaces all the global
 * overridable methods with new ones that return this type.
 *
 * @param <TranscodeType> the target model type to load.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created only inside this package. GlideRequests.as(Class) is
     * the shown caller.
     */
    GlideRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        // The transcode class fixes TranscodeType, the type of resource the finished request
        // delivers.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The cast holds only while super returns this builder or a copy of the same runtime
        // class, and clone() keeps the class through Object.clone.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Glide rejects multipliers outside 0 to 1; 0.5 asks for half the target's size.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        // The int is a drawable resource id, shown while the load is in progress.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Width and height are in pixels and replace the size taken from the target.
        return (GlideRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    /**
     * The model setters load(Uri), load(Object) and load(String) return this rather than casting super's
     * result, so the chain always continues on this instance. load(Integer) casts instead.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // The strategy decides what, if anything, this request writes to and reads from the disk
        // cache.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        // The decode format, such as ARGB_8888 or RGB_565, sets the bitmap configuration Glide
        // prefers.
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(
            com.bumptech.glide.load.Option<Y> option,
            Y value) {
        // Option values are typed by Y, so a value of the wrong type fails at compile time.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Copies the given options onto this request, and values set in them override ones set
        // here.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * This listener setter also returns this; the listener(...) variant below casts super's result
     * instead.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        // Sets the resource class to decode into before it is transcoded to TranscodeType.
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> targetListener) {
        // listener replaces any listeners set before, whereas addListener keeps them.
        return (GlideRequestBuilder<TranscodeType>) super.listener(targetListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // Passing true keeps the result out of the memory cache and skips reading from it.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // A copy lets a configured builder serve as a base, since later calls on the copy leave
        // the original unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
