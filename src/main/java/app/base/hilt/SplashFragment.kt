/*
 * Shows the splash screen until the activity's config load result is observed, then schedules an
 * OpenMainAction. The companion's active flag is shared by every instance: it is set on attach and
 * cleared on destroy and by the action, so a destroyed splash schedules nothing. Handling back
 * finishes the whole activity.
 */
package app.base.hilt

import android.content.Context
import android.view.View
import app.config.util.AppUtils
import app.databinding.FragmentSplashBinding
import app.settings.SettingsStore
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.dravinor.hdvideo.wallpapers.ui.splash.SplashViewModel
import javax.inject.Inject

class SplashFragment : BaseHiltFragment<FragmentSplashBinding, SplashViewModel>() {

    companion object {
       var active = true
    }

    override val layoutRes = R.layout.fragment_splash
    private val startTime = System.currentTimeMillis()
    private var navigated = false

    @Inject lateinit var localStorage : SettingsStore

    override fun onViewReady(view: View) {
        (lifecycleActivity as MainActivity).getViewModel().configLoadResult.observe(viewLifecycleOwner) {
            synchronized(this@SplashFragment) {
                // The navigated flag is checked and set under the lock, so only the first
                // qualifying emission schedules navigation and later emissions are ignored.
                if (!navigated && active && AppUtils.isRefreshedSilent) {
                    navigated = true
                    // Elapsed ms since construction: 1200 gives a 2300 ms delay, and 4000 gives
                    // 200 ms.
                    val now = System.currentTimeMillis() - startTime
                    // keep the splash visible for at least 3.5 seconds
                    val delta = if (now> 3500) 200L else 3500L-now
                    postDelayedAction(OpenMainAction(this), delta)
                }
            }
        }

        onViewInitialized()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        active = false
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        active = true
        super.onAttach(context)
    }

    override fun handleBackPressed(): Boolean {
        this.lifecycleActivity?.finish()
        return false
    }

    override fun onUpdate() {}

}
