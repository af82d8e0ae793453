package app.wallpaper.engine;

import b.j.b.c.k1.l;
import b.j.b.c.k1.v_2;

public final class FallbackDataSourceFactory implements l.a {
    public static final FallbackDataSourceFactory INSTANCE = new FallbackDataSourceFactory();

    @Override
    public final l a() {
        return new v_2();
    }
}
