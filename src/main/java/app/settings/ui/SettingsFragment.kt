/*
 * Runs the settings screen, where onViewReady wires every control once the view exists. The
 * notification switch saves the choice, asks MainActivity's view model to reschedule
 * notifications, and then syncs topic subscriptions through notificationRunnable, which is posted
 * on handler 500 ms after the last toggle. Reset asks for confirmation first, then stops the
 * LiveWallpaper service and calls WallpaperSetter.reset(); only if that succeeds does it clear the
 * playlist and auto-change state. Policy, support and back go through OptionClickListener, which
 * acts on an integer code.
 */
package app.settings.ui

import android.content.Intent
import android.view.View
import androidx.work.WorkManager
import app.ads.views.ConfirmDialog
import app.list.ListWallpaperFragment
import app.list.ScreenType
import app.push.NotificationHelper
import app.settings.SettingsStore
import app.databinding.FragmentSettingsBinding
import app.ui.base.viewmodel.BaseViewModel
import app.ui.playlist.PlaylistFragment
import app.ui.policy.PolicyFragment
import app.util.ViewUtils
import app.wallpaper.WallpaperSetter
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.services.log.SettingEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject

class SettingsFragment : HiltSettingsFragment<FragmentSettingsBinding, BaseViewModel>() {
    @Inject
    lateinit var localStorage: SettingsStore
    override val layoutRes: Int
            get() = R.layout.fragment_settings

    override fun onViewReady(view: View) {
        TrackingHelper.recordEvent(SettingEvent.OpenSetting)
        // The stored value is set here, before the listener is attached further down, so restoring
        // it records no tracking event and schedules nothing.
        dataBinding.notificationSwitch.isChecked = localStorage.onNotify
        dataBinding.policyItem.setOnClickListener(OptionClickListener.create(this, OptionClickListener.POLICY))
        dataBinding.resetBlock.setOnClickListener {
            ConfirmDialog.launcher.show(
                parentFragmentManager, getString(R.string.msg_confirm_reset_wallpaper)
            ) {
                // The service is stopped before the reset runs; if the fragment has no context,
                // stopService is skipped but the reset still goes ahead.
                context?.stopService(
                    Intent(
                        App.instance,
                        LiveWallpaper::class.java
                    )
                )
                val result = WallpaperSetter.reset()
                // A false result leaves the saved playlist index, the auto-change flag and the
                // queued work as they were.
                if (result) {
                    localStorage.currentPlaylistIndex = 0
                    localStorage.keyOnAutoChange = false
                    // cancelUniqueWork only affects work enqueued under exactly this name.
                    WorkManager.getInstance(App.instance).cancelUniqueWork("WallpaperChangerTask")
                    showToast(R.string.reset_wallpaper_success)
                }
            }
            // This is outside the dialog callback, so the event is recorded on every tap of the
            // reset block, even if the user never confirms.
            TrackingHelper.recordEvent(SettingEvent.ResetDefaultSetting)
        }
        dataBinding.contactButton.setOnClickListener(
            OptionClickListener.create(this, OptionClickListener.SUPPORT)
        )
        dataBinding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            TrackingHelper.recordEvent(
                if (isChecked) SettingEvent.OnNotify
                else SettingEvent.OffNotify
            )
            localStorage.onNotify = isChecked
            (lifecycleActivity as? MainActivity)?.viewModel?.scheduleNotifications()
            // debounce topic updates while the switch is toggled
            handler.removeCallbacks(notificationRunnable)
            handler.postDelayed(notificationRunnable, 500)
        }
        dataBinding.backButton.setOnClickListener(OptionClickListener.create(this, OptionClickListener.BACK))
        // The pictures and videos on this device; the list asks for the storage permission first.
        view.findViewById<View>(R.id.chooseTv).setOnClickListener { ListWallpaperFragment.startListWall(this, ScreenType.LOCAL) }
        view.findViewById<View>(R.id.playlistTv).setOnClickListener { ViewUtils.openFragment(this, PlaylistFragment(), addToBackStack = true) }
    }

    // syncs the topic subscriptions with the notification switch
    private val notificationRunnable = Runnable {
        // Reads the switch when it runs, not the value passed to the listener, so only the last
        // toggle counts.
        if (dataBinding.notificationSwitch.isChecked) NotificationHelper.subscribeTopics()
        else {
            // Each stored topic is unsubscribed one by one, then the set is replaced with an empty
            // one, so a later pass has nothing left to unsubscribe.
            val currentTopics = App.instance.localStorage.currentTopics
            currentTopics.forEach {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
            }
            App.instance.localStorage.currentTopics = hashSetOf()
        }
    }

    /**
     * A code with no matching branch falls through the when and does nothing on click.
     */
    class OptionClickListener(private val option: Int, private val fragment: SettingsFragment) :
        View.OnClickListener {
        companion object {
            const val POLICY = 0
            const val SUPPORT = 1
            const val BACK = 2
            /**
             * Takes the fragment first and the code second, the reverse of the constructor's
             * order.
             */
            fun create(fragment: SettingsFragment, option: Int): OptionClickListener {
                return OptionClickListener(option, fragment)
            }
        }

        override fun onClick(v: View?) {
            when (option) {
                POLICY -> {
                    val policyFragment = PolicyFragment.create()
                    // The policy screen is added with this fragment's own tag.
                    ViewUtils.addFragment(
                        fragment,
                        policyFragment,
                        tag = fragment.tag
                    )
                }
                SUPPORT -> {
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "text/plain"
                    emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(fragment.getString(R.string.contact_email))
                    )
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT, "Send request email"
                    )
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello, ")

                    // If no activity can handle the chooser, startActivity throws, and the catch
                    // shows a toast instead of crashing.
                    try {
                        fragment.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                    } catch (e: Exception) {
                        fragment.showToastText("There are no email clients installed.")
                    }
                    // Recorded whether or not the mail app opened.
                    TrackingHelper.recordEvent(SettingEvent.SendMailSupport)
                }
                BACK -> {
                    ViewUtils.navigateUp(fragment)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 104 is handled here; the local list opens only when every
            // requested permission was granted.
            104 -> {
                // If request is cancelled, the result arrays are empty.
                if (ViewUtils.isAllGranted(grantResults)) {
                    // permission was granted
                    ListWallpaperFragment.startListWall(this, ScreenType.LOCAL)
                }
            }
        }
    }
}
