package app.ads.core;

import app.wallpaper.engine.WallpaperInjector;

import s.a.b.a;

public abstract class BaseHolder implements WallpaperInjector, a {
}
