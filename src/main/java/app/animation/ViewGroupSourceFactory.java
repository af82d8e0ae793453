package app.animation;

import android.view.ViewGroup;

/**
 * Each a() call builds a new source from the parent view's context.
 */
public final class ViewGroupSourceFactory implements b.j.b.c.k1.l.a {
    public final ViewGroup viewGroup;

    public ViewGroupSourceFactory(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override // b.j.b.c.k1.l.a
    public final b.j.b.c.k1.l a() {
        return new b.j.b.c.k1.h(this.viewGroup.getContext());
    }
}
