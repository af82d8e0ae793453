package app.ads.core;

import s.a.a.b.c.b_2;
import s.a.b.a;

/**
 * Application-wide injection component; injects the {@link com.dravinor.hdvideo.wallpapers.App}.
 */
public abstract class BaseService
    implements AppInjector, b_2.c, s.a.a.b.c.f.a, a { }
