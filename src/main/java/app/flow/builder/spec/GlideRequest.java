/*
 * Keeps Glide's fluent request API typed as GlideRequest through every chain step. Each override
 * only calls the parent and narrows the return type, adding no behavior; a method not overridden
 * here returns plain RequestBuilder and ends the typed chain.
 */
package app.flow.builder.spec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder of GlideRequests whose chained calls keep returning GlideRequest (what Glide's
 * annotation processor would generate). The casts hold because the parent methods return this same
 * object, or a clone of it, and clone keeps the runtime class.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies another builder's settings under a new transcode class; getDownloadOnlyRequest uses
     * it to make a File request.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) { super(transcodeClass, other); }
    /**
     * The constructor for a fresh request of one transcode class, tied to its Glide instance and
     * request manager.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override protected GlideRequest<File> getDownloadOnlyRequest() {
        // Without this override a download-only request would come back as plain RequestBuilder;
        // DOWNLOAD_ONLY_OPTIONS is inherited from RequestBuilder.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * apply merges a whole options object into this request; the option methods below do the same
     * for one setting each.
     */
    @Override public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) { return (GlideRequest<TranscodeType>) super.apply(options); }
    @Override public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) { return (GlideRequest<TranscodeType>) super.transition(options); }
    @Override public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) { return (GlideRequest<TranscodeType>) super.listener(listener); }
    @Override public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) { return (GlideRequest<TranscodeType>) super.addListener(listener); }
    /**
     * The error overloads take a full fallback request, or a model, resource or drawable to show
     * when loading fails.
     */
    @Override public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> builder) { return (GlideRequest<TranscodeType>) super.error(builder); }
    @Override public GlideRequest<TranscodeType> error(Object model) { return (GlideRequest<TranscodeType>) super.error(model); }
    @Override public GlideRequest<TranscodeType> error(int resourceId) { return (GlideRequest<TranscodeType>) super.error(resourceId); }
    @Override public GlideRequest<TranscodeType> error(Drawable drawable) { return (GlideRequest<TranscodeType>) super.error(drawable); }
    /**
     * The placeholder shows while the load is running.
     */
    @Override public GlideRequest<TranscodeType> placeholder(int resourceId) { return (GlideRequest<TranscodeType>) super.placeholder(resourceId); }
    @Override public GlideRequest<TranscodeType> placeholder(Drawable drawable) { return (GlideRequest<TranscodeType>) super.placeholder(drawable); }
    /**
     * Target size in pixels.
     */
    @Override public GlideRequest<TranscodeType> override(int width, int height) { return (GlideRequest<TranscodeType>) super.override(width, height); }
    @Override public GlideRequest<TranscodeType> centerCrop() { return (GlideRequest<TranscodeType>) super.centerCrop(); }
    @Override public GlideRequest<TranscodeType> circleCrop() { return (GlideRequest<TranscodeType>) super.circleCrop(); }
    @Override public GlideRequest<TranscodeType> dontAnimate() { return (GlideRequest<TranscodeType>) super.dontAnimate(); }
    @Override public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) { return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy); }
    @Override public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) { return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip); }
    @Override public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) { return (GlideRequest<TranscodeType>) super.transform(transformation); }
    @Override public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnail) { return (GlideRequest<TranscodeType>) super.thumbnail(thumbnail); }
    @Override @SafeVarargs public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnails) { return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails); }
    @Override public GlideRequest<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> thumbnails) { return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails); }
    /**
     * Loads the same model at a fraction of the target size first, 0.25 for a quarter.
     */
    @Override public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) { return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier); }
    /**
     * The typed load overloads set the model and let Glide pick its loader, for example for a File
     * or a resource id.
     */
    @Override public GlideRequest<TranscodeType> load(Object model) { return (GlideRequest<TranscodeType>) super.load(model); }
    @Override public GlideRequest<TranscodeType> load(Bitmap bitmap) { return (GlideRequest<TranscodeType>) super.load(bitmap); }
    @Override public GlideRequest<TranscodeType> load(Drawable drawable) { return (GlideRequest<TranscodeType>) super.load(drawable); }
    @Override public GlideRequest<TranscodeType> load(String string) { return (GlideRequest<TranscodeType>) super.load(string); }
    @Override public GlideRequest<TranscodeType> load(Uri uri) { return (GlideRequest<TranscodeType>) super.load(uri); }
    @Override public GlideRequest<TranscodeType> load(File file) { return (GlideRequest<TranscodeType>) super.load(file); }
    @Override public GlideRequest<TranscodeType> load(Integer resourceId) { return (GlideRequest<TranscodeType>) super.load(resourceId); }
    @Override @Deprecated public GlideRequest<TranscodeType> load(URL url) { return (GlideRequest<TranscodeType>) super.load(url); }
    @Override public GlideRequest<TranscodeType> load(byte[] model) { return (GlideRequest<TranscodeType>) super.load(model); }
    /**
     * Returns an independent copy with the same runtime class, so one configured request can serve
     * as a template.
     */
    @Override public GlideRequest<TranscodeType> clone() { return (GlideRequest<TranscodeType>) super.clone(); }
}
