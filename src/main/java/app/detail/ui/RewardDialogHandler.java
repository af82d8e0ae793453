package app.detail.ui;

import app.ads.admob.AdManager;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer from the reward prompt. Yes shows a rewarded ad keyed by the wallpaper id as text; no
 * records reward_decline on the current download.
 */
public final class RewardDialogHandler extends Lambda implements Function1 {
    public final DetailItemHolder holder;

    public RewardDialogHandler(DetailItemHolder detailItemHolder) {
        super(1);
        this.holder = detailItemHolder;
    }

    @Override
    public final Object invoke(Object bool) {
        // A null answer throws on unboxing.
        boolean booleanValue = (Boolean) bool;
        if (booleanValue) {
            AdManager.instance.showRewardedAd(String.valueOf(this.holder.outer.wallpaperId));
        } else {
            TPMetricsLoggerHelper.INSTANCE.getCurrentDownload().status("reward_decline").record();
        }
        return Unit.INSTANCE;
    }
}
