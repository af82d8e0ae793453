/*
 * Injection entry point that the Hilt fragment base casts its component to.
 */
package app.base.hilt;

public interface ComponentListener{
    void inject(SplashFragment fragment);
}
