package app.main.callbacks;

/**
 * Receives a result status string and prefixes it with a heading.
 */
public final class ResultPostLogger extends b.l.a.m {
    @Override
    public void a(String s) {
        j.x.c.j_2.e(s, "s");
        j.x.c.j_2.e(new Object[]{b.e.b.a.a.y("Result post status:\n", s)}, "objects");
    }
}
