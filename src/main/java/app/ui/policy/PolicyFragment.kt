/*
 * Shows the policy screen: when its view is ready it sizes the app bar, makes the back button run
 * the normal back handling, renders the "policy" text as HTML and logs an open event, while the
 * screen view is logged only when the deferred show runs.
 */
package app.ui.policy

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.core.display.Statusbar
import app.ui.backpress.BaseFragment
import app.util.getText
import app.util.toHtml
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.services.log.SettingEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.google.android.material.appbar.AppBarLayout

class PolicyFragment : BaseFragment() {
    override val layoutRes: Int
        get() = R.layout.fragment_policy

    override fun onViewReady(view: View) {
        // full height for windowInsets statusBar
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)
        val params = appBarLayout.layoutParams
        val statusBarHeight = Statusbar.height()
        // The app bar covers the status bar plus the header, so a 24 px status bar and a 56 px
        // header give an 80 px app bar.
        params.height = statusBarHeight + resources.getDimensionPixelOffset(R.dimen.height_header)


        val backButton = view.findViewById<ImageButton>(R.id.backButton)
        backButton.setOnClickListener { handleBackPressed() }

        // If getText returns null, toHtml is skipped and the text view gets null.
        view.findViewById<TextView>(R.id.textView).text = getText("policy")?.toHtml()

        TrackingHelper.recordEvent(SettingEvent.OpenPolicy)
    }

    override fun onViewDestroyed() {

    }

    override fun onDeferredShow() {
        FirebaseAnalyticHelper.recordScreen(lifecycleActivity, "PolicyFragment")
    }

    companion object {
        fun create(): PolicyFragment = PolicyFragment()
    }
}
