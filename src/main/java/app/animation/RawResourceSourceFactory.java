package app.animation;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * a() returns the same RawResourceDataSource on every call, so all sources are one shared
 * instance.
 */
public final class RawResourceSourceFactory implements b.j.b.c.k1.l.a {
    public final RawResourceDataSource dataSource;

    public RawResourceSourceFactory(RawResourceDataSource rawResourceDataSource) {
        this.dataSource = rawResourceDataSource;
    }

    @Override // b.j.b.c.k1.l.a
    public final b.j.b.c.k1.l a() {
        return this.dataSource;
    }
}
