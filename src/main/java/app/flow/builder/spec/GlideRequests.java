/*
 * Subclasses Glide's RequestManager so that the requests it starts are GlideRequest objects
 * carrying GlideOptions. as() builds the GlideRequest objects, and RequestManager's asBitmap,
 * asGif, asFile, asDrawable, load and download variants reach it, which is why their overrides can
 * simply cast the superclass result. setRequestOptions keeps the manager's stored options typed as
 * GlideOptions, and the default-option and listener setters return this manager for chaining.
 */
package app.flow.builder.spec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions defaultOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(defaultOptions);
    }
    @Override public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions defaultOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(defaultOptions);
    }

    // Options that are not GlideOptions yet are wrapped so requests keep the GlideOptions type
    @Override public void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // The new instance takes toSet's values through apply, so toSet itself is left
            // unchanged.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * 提供1个加载请求监听
     */
    @Override public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener joins the manager's default listeners and is attached to requests built
        // from this manager.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Builds the GlideRequest here instead of calling super, using the inherited glide and context
     * fields. The other as, load and download methods route through this one, so without it their
     * casts would throw ClassCastException.
     */
    @Override public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) { return new GlideRequest<>(glide, this, resourceClass, context);}
    @Override public GlideRequest<Bitmap> asBitmap() {return (GlideRequest<Bitmap>)super.asBitmap();}
    @Override public GlideRequest<GifDrawable> asGif() {return (GlideRequest<GifDrawable>)super.asGif();}
    @Override public GlideRequest<File> asFile() { return (GlideRequest<File>)super.asFile(); }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>)super.asDrawable();
    }

    /**
     * Each load overload delegates to asDrawable().load in the superclass, so it returns a
     * Drawable request that is already a GlideRequest.
     */
    @Override public GlideRequest<Drawable> load(Bitmap bitmap) {return (GlideRequest<Drawable>)super.load(bitmap);}
    @Override public GlideRequest<Drawable> load(Drawable drawable) {return (GlideRequest<Drawable>)super.load(drawable);}
    @Override public GlideRequest<Drawable> load(Uri uri) { return (GlideRequest<Drawable>) super.load(uri); }
    @Override public GlideRequest<Drawable> load(File file) { return (GlideRequest<Drawable>) super.load(file); }
    @Override public GlideRequest<Drawable> load(Integer resourceId) {return (GlideRequest<Drawable>)super.load(resourceId);}
    @Override @Deprecated public GlideRequest<Drawable> load(URL url) { return (GlideRequest<Drawable>) super.load(url); }
    @Override public GlideRequest<Drawable> load(String string) { return (GlideRequest<Drawable>) super.load(string); }
    @Override public GlideRequest<Drawable> load(byte[] model) { return (GlideRequest<Drawable>) super.load(model); }
    @Override public GlideRequest<Drawable> load(Object model) {return (GlideRequest<Drawable>)super.load(model);}
    @Override public GlideRequest<File> downloadOnly() {return (GlideRequest<File>)super.downloadOnly();}
    /**
     * Equivalent to downloadOnly() followed by load(model), giving a request for the cached source
     * File.
     */
    @Override public GlideRequest<File> download(Object model) {return (GlideRequest<File>)super.download(model);}
 }
