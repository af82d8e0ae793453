package app.wallpaper.engine;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.dravinor.hdvideo.wallpapers.App;

public final class UriDataSourceFactory implements DataSource.Factory {

    public final Uri uri;

    @Override
    public final DataSource createDataSource() {
        try {
            // Opens the content URI before handing the data source to the player.
            ContentDataSource dataSource = new ContentDataSource(App.getInstance());
            dataSource.open(new DataSpec(uri, 0L, 0L, C.LENGTH_UNSET, null, 0));
            // The player opens the data source itself, so this early open is closed again.
            dataSource.close();
            return dataSource;
        } catch (Throwable error) {
            // Any failure while opening, checked or not, leaves createDataSource() unchanged even
            // though it declares no checked exceptions.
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
