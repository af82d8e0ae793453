package app.detail.ui;

import app.ads.admob.AdManager;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer from the reward prompt. Yes shows a rewarded ad keyed by the wallpaper id as text; no
 * records reward_decline on the current download. The ad's outcome comes back on RxBus under that
 * id.
 */
public final class RewardDialogHandler extends Lambda implements Function1 {
    public final String wallpaperId;

    public RewardDialogHandler(String wallpaperId) {
        super(1);
        this.wallpaperId = wallpaperId;
    }

    @Override
    public final Object invoke(Object bool) {
        // A null answer throws on unboxing.
        boolean watch = (Boolean) bool;
        if (watch) {
            AdManager.instance.showRewardedAd(String.valueOf(this.wallpaperId));
        } else {
            TPMetricsLoggerHelper.INSTANCE.getCurrentDownload().status("reward_decline").record();
        }
        return Unit.INSTANCE;
    }
}
