/*
 * Reloads missing full-screen ads when AdManager.scheduleDelayedShow posts it, but only while the
 * app is in the foreground; each loader skips itself if an ad is held or loading.
 */
package app.ads.admob;

import app.config.util.AppUtils;

public final class AdLoadTask implements Runnable {

    public static final AdLoadTask INSTANCE = new AdLoadTask();

    @Override
    public final void run() {
        if (AppUtils.isAppInForeground()) {
            AdManager manager = AdManager.instance;
            manager.loadRewardedAd();
            manager.loadInterstitial();
        }

    }
}
