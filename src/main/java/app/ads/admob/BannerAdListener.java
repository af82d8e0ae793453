/*
 * Listens to one banner AdView created by AdManager.loadBanner, logs its load and show outcomes,
 * and sets the container's visibility through ViewUtils.setGone. The container is passed to
 * setGone with true when loading fails and with false when an ad loads, so a later successful load
 * reverses an earlier failure.
 */
package app.ads.admob;

import android.widget.FrameLayout;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Pair;

public final class BannerAdListener extends AdListener {

    public final FrameLayout layout;
    /**
     * Per-listener guard: only the first impression of this AdView is logged, even when the SDK
     * reports later impressions for it.
     */
    public boolean impressionRecorded;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.BannerFailToShow.getEventName());
        // The errorcode entry holds the numeric code from LoadAdError as text.
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "banner"),
                new Pair<>("state", "Fail"),
                new Pair<>("errorcode", String.valueOf(loadAdError.getCode()))
        );
        ViewUtils.setGone(layout, true);
    }

    @Override
    public void onAdImpression() {
        if (!impressionRecorded) {
            impressionRecorded = true;
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.BannerShowed);
            TPMetricsLoggerHelper.INSTANCE.recordEvent(
                    AdsEvent.E1_SHOW_ADS.getEventName(),
                    new Pair<>("adType", "banner"),
                    new Pair<>("showState", "Success")
            );
        }
    }

    @Override
    public void onAdLoaded() {
        ViewUtils.setGone(this.layout, false);
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.BannerLoadSuccess.getEventName());
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "banner"),
                new Pair<>("state", "Success")
        );
    }

    public BannerAdListener(FrameLayout layout) {
        super();
        this.layout = layout;
    }
}
