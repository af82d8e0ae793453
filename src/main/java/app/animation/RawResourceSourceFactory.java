package app.animation;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * createDataSource() returns the same RawResourceDataSource on every call, so all sources are one
 * shared instance.
 */
public final class RawResourceSourceFactory implements DataSource.Factory {
    public final RawResourceDataSource dataSource;

    public RawResourceSourceFactory(RawResourceDataSource rawResourceDataSource) {
        this.dataSource = rawResourceDataSource;
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource.Factory
    public final DataSource createDataSource() {
        return this.dataSource;
    }
}
