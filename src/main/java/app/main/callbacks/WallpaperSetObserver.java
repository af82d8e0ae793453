/*
 * Observes a Boolean wallpaper-set result, shows a success or failure message for it, and then
 * requests an interstitial ad through AdManager.showInterstitialAd in either case, with the
 * arguments shown.
 */
package app.main.callbacks;

import androidx.lifecycle.Observer;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;

import app.ads.admob.AdManager;

/**
 * Shows the result of setting a wallpaper, then an interstitial ad
 */
@SuppressWarnings("ALL")
public final class WallpaperSetObserver<T> implements Observer {
    /** The activity reference */
    public final MainActivity activity;

    public WallpaperSetObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean check = (Boolean) obj;
        this.activity.showMessage(check ? R.string.setting_wallpaper_success : R.string.setting_wallpaper_failed);
        AdManager.showInterstitialAd(AdManager.instance, true, "", null, 4);
    }

}
