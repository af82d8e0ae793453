package app.wallpaper.engine;

import android.net.Uri;

import b.j.b.c.k1.h;
import b.j.b.c.k1.l;
import b.j.b.c.k1.n;

import com.dravinor.hdvideo.wallpapers.App;

public final class UriDataSourceFactory implements l.a {

    public final Uri uri;

    @Override
    public final l a() {
        try {
            // Opens the content URI before handing the data source to the player.
            h dataSource = new h(App.getInstance());
            dataSource.b(new n(uri, 0L, 0L, -1L, null, 0));
            return dataSource;
        } catch (Throwable error) {
            // Any failure while opening, checked or not, leaves a() unchanged even though a()
            // declares no checked exceptions.
            throw sneakyThrow(error);
        }
    }

    public UriDataSourceFactory(Uri uri) {
        this.uri = uri;
    }

    /**
     * Rethrows the given throwable without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is rethrown as it is.
        throw (T) thrown;
    }
}
