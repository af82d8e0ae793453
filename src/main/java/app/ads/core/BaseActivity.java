package app.ads.core;

import app.main.ads.core.ui.main.ActivityInjector;

import s.a.a.b.b.a;

/**
 * Injection component for the app's activities.
 */
public abstract class BaseActivity
    implements ActivityInjector, a, s.a.a.b.c.e.a, s.a.b.a {}
