/*
 * Runs a three-page intro in a ViewPager with Skip and Continue buttons, where position 2 is
 * treated as the last page. The page listener updates the buttons, switches the page-indicator
 * image and records one tracking event per page shown. Skip, Continue on the last page and
 * onDestroy all call setIntro(true). localStorage is lateinit and must be assigned before either
 * button is pressed. onDestroy also releases the video player of each live page holder.
 */
package app.intro

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.util.navigateHome
import app.util.onClick
import app.settings.SettingsStore
import app.util.gone
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.OtherEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper

class IntroFragment : IntroBaseFragment() {

    lateinit var skipButton: TextView
    lateinit var continueButton: TextView
    lateinit var tabLayout: ImageView
    lateinit var localStorage: SettingsStore
    override val layoutRes: Int = R.layout.fragment_intro

    /**
     * Created with the fragment rather than the view, so onDestroy can still reach its holders.
     */
    private val pagerAdapter = IntroAdapter()

    override fun onViewReady(view: View) {
        skipButton = view.findViewById(R.id.skipButton)
        continueButton = view.findViewById(R.id.continueButton)
        tabLayout = view.findViewById(R.id.tabLayout)
        val viewPager = view.findViewById<ViewPager>(R.id.mainContent)
        // With three pages, a limit of 2 keeps every page attached from any position, so no page
        // is rebuilt while swiping.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(pageListener)


        onClick(skipButton) {
            localStorage.setIntro(true)
            navigateHome()
        }

        onClick(continueButton) {
            val position = viewPager.currentItem
            // Continue at page 0 or 1 advances one page; at page 2 it finishes the intro just like
            // Skip.
            if (position == 2) {
                localStorage.setIntro(true)
                navigateHome()
            }else {
                viewPager.currentItem = position + 1
            }
        }
    }

    /**
     * Initialized at construction, before onViewReady registers it; it reads the lateinit views
     * only when a page is selected.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            // visible = true makes the view GONE, so Skip goes on the last page only.
            skipButton.gone = position == 2
            continueButton.setText(getText(if (position ==2) R.string.intro_start else R.string.intro_continue))
            // Any position above 1 falls into the else branch, so it gets the third indicator and
            // the WelcomePage3 event.
            val activeTab =  when(position) {
                0 -> {
                    TrackingHelper.recordEvent(OtherEvent.WelcomePage1)
                    R.drawable.ic_first_page_selected
                }
                1 -> {
                    TrackingHelper.recordEvent(OtherEvent.WelcomePage2)
                    R.drawable.ic_second_page_selected
                }
                else -> {
                    TrackingHelper.recordEvent(OtherEvent.WelcomePage3)
                    R.drawable.ic_third_page_selected
                }
            }
            tabLayout.setImageResource(activeTab)
        }
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroy() {
        // Reading an unassigned lateinit would throw here, so the flag is only saved when
        // localStorage was set.
        if (::localStorage.isInitialized) {
            localStorage.setIntro(true)
        }
        // Each player is released and its reference cleared, so a holder never keeps a released
        // player.
        pagerAdapter.activeHolders.filterIsInstance<IntroAdapter.IntroViewHolder>().forEach { holder ->
            holder.playerHelper?.release()
            holder.playerHelper = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun handleBackPressed(): Boolean = false
}
