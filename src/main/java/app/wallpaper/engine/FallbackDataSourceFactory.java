package app.wallpaper.engine;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

public final class FallbackDataSourceFactory implements DataSource.Factory {
    public static final FallbackDataSourceFactory INSTANCE = new FallbackDataSourceFactory();

    @Override
    public final DataSource createDataSource() {
        return new FileDataSource();
    }
}
