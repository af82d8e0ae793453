/*
 * Finishes the splash screen: clears its active flag, re-handles the activity's intent, pushes the
 * intro screen when isIntro() is false, then closes the splash.
 */
package app.base.hilt

import app.intro.IntroFragment
import app.util.closeFragment
import app.util.pushFragment
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity

class OpenMainAction(val splash: SplashFragment) : ()->Unit {
    override fun invoke() {
        SplashFragment.active = false

        (splash.lifecycleActivity as MainActivity).handleIntent((splash.lifecycleActivity as MainActivity).intent)

        if (!splash.localStorage.isIntro()) {
            splash.pushFragment(IntroFragment::class)
        }

        splash.closeFragment()
    }
}
