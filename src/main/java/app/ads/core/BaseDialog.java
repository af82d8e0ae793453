package app.ads.core;

import s.a.a.a.a;

/**
 * Injection component that is retained across activity recreation.
 */
public abstract class BaseDialog
    implements a, s.a.a.b.c.a.a_2, s.a.b.a {}
