/*
 * Gives the app's Glide drawable listeners a shared tag field; subclasses add the load callbacks
 * and read tag.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

/**
 * Base of the app's Glide listeners for drawables: keeps the object the load is for, as tag.
 */
public abstract class BaseRequestListener implements RequestListener<Drawable> {
    public final Object tag;

    public BaseRequestListener(Object tag) {
        this.tag = tag;
    }
}
