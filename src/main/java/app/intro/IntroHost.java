/*
 * Injection target for IntroFragment, reached through IntroBaseFragment's generated component.
 */
package app.intro;

public interface IntroHost {
    void inject(IntroFragment fragment);
}
