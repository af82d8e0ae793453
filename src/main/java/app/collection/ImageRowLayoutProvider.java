package app.collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Layout chooser for ImageRowAdapter; the view type is unboxed but has no effect.
 */
public final class ImageRowLayoutProvider extends Lambda implements Function1 {
    public static final ImageRowLayoutProvider INSTANCE = new ImageRowLayoutProvider();

    public ImageRowLayoutProvider() {
        super(1);
    }

    // Every row image uses the same layout, whatever the view type
    @Override
    public Object invoke(Object viewType) {
        ((Number) viewType).intValue();
        return com.dravinor.hdvideo.wallpapers.R.layout.item_collection_row_image;
    }
}
