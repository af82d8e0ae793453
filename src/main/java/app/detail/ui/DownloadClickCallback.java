/*
 * Click handler for the download button of the wallpaper on the fragment's current page. It first
 * tags the current download metrics event with the item, an origin label and the click flag, then
 * branches on the item's state. A remote item not yet downloaded records analytics, passes a
 * one-second tap throttle and, below Android 10, a storage permission check, then starts action
 * 101. A video that is already available is either handed to the fragment or reloaded through the
 * view model. An image that is already available opens the set-wallpaper dialog. The time of the
 * last accepted tap is kept as a tag on the download button, so it is shared across clicks.
 */
package app.detail.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.ads.views.ConfirmDialog;
import app.ads.views.SetWallpaperDialog;
import app.util.ViewUtils;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustInstance;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DownloadEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackScreen;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;

import java.util.Collections;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadClickCallback extends Lambda implements Function1 {
    public final BackgroundFragment owner;

    public DownloadClickCallback(BackgroundFragment backgroundFragment) {
        super(1);
        this.owner = backgroundFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Nothing happens when the fragment's current position has no item in the pager adapter,
        // for example when the list is empty.
        WallpaperModel wallpaperModel = this.owner.getViewModel().pagerAdapter.getItemOrNull(this.owner.currentPosition);
        if (wallpaperModel != null) {
            TPMetricsLoggerHelper metrics = TPMetricsLoggerHelper.INSTANCE;
            // The event is tagged before the branch on the item's state, so its fields are set
            // even on paths that never record it.
            TPMetricsLoggerHelper.EventDownload eventDownload = metrics.getCurrentDownload().wallpaper(wallpaperModel);
            BackgroundFragment backgroundFragment = this.owner;
            String fromUI;
            // Category, search and detail origins map to a source label; any other origin reports
            // null. For search the label comes from the track screen, null when none is set.
            switch (backgroundFragment.screenType) {
                case CATEGORY:
                    fromUI = "category";
                    break;
                case SEARCH: {
                    TrackScreen trackScreen = backgroundFragment.trackScreen;
                    fromUI = trackScreen != null ? trackScreen.getTextTrack() : null;
                    break;
                }
                case DETAIL:
                    fromUI = "home";
                    break;
                default:
                    fromUI = null;
                    break;
            }
            eventDownload.fromUI(fromUI).isClick(this.owner.clicked);
            // Only an item that is neither stored locally nor already downloaded is recorded and
            // downloaded. Every other item is treated as ready to use.
            if (!wallpaperModel.isFromLocalStorage() && !wallpaperModel.getHasDownloaded()) {
                // Recording and the analytics events below happen before the throttle check. Rapid
                // repeat taps are therefore each recorded, even when the throttle ignores them.
                metrics.getCurrentDownload().record();
                TrackingHelper trackingHelper = TrackingHelper.INSTANCE;
                trackingHelper.recordEventOnlyFirebase(DownloadEvent.ClickedDownloadAll);
                AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                AdjustInstance adjustInstance = Adjust.getDefaultInstance();
                adjustInstance.trackEvent(adjustEvent);
                trackingHelper.recordEventOnlyFirebase(wallpaperModel.isVideo() ? DownloadEvent.ClickedDownloadVideo
                        : DownloadEvent.ClickedDownloadImage);
                // Per-origin events follow the same origins as the label switch above. Each track
                // screen sends one event.
                switch (this.owner.screenType) {
                    case CATEGORY:
                        trackingHelper.recordEventOnlyFirebase(DownloadEvent.DownLoadFromCategory);
                        break;
                    case SEARCH: {
                        TrackScreen trackScreen = this.owner.trackScreen;
                        if (trackScreen != null) {
                            switch (trackScreen) {
                                case TOP_DOWNLOAD:
                                    trackingHelper.recordEventOnlyFirebase(DownloadEvent.DownLoadFromTopDown);
                                    break;
                                case HASH_TAG_SEARCH_TREND:
                                    trackingHelper.recordEventOnlyFirebase(DownloadEvent.ClickedDownloadFromHashTagList);
                                    break;
                                case SEARCH_RESULT:
                                    trackingHelper.recordEventOnlyFirebase(DownloadEvent.DownloadFromSearch);
                                    break;
                                case TRENDING:
                                    trackingHelper.recordEventOnlyFirebase(DownloadEvent.DownLoadFromTrending);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case DETAIL:
                        trackingHelper.recordEventOnlyFirebase(DownloadEvent.ClickedDownloadFromHome);
                        break;
                    default:
                        break;
                }
                long currentTimeMillis = System.currentTimeMillis();
                ImageView imageView = this.owner.getBinding().downloadButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "dataBinding.downloadButton");
                // A missing tag, or one that is not a Long, counts as time 0, so the first tap
                // always passes the throttle.
                Object tag = imageView.getTag();
                if (!(tag instanceof Long)) {
                    tag = null;
                }
                Long lastTapTime = (Long) tag;
                long sinceLastTap = currentTimeMillis - (lastTapTime != null ? lastTapTime.longValue() : 0);
                // Taps within a second of the previous one are ignored
                if (sinceLastTap >= 1000L) {
                    ImageView downloadButton = this.owner.getBinding().downloadButton;
                    Intrinsics.checkNotNullExpressionValue(downloadButton, "dataBinding.downloadButton");
                    // The tag is updated only for accepted taps. With taps every 600 ms, the tap
                    // at t=0 is accepted, the one at 600 is ignored (600 < 1000), and the one at
                    // 1200 is accepted.
                    downloadButton.setTag(Long.valueOf(currentTimeMillis));
                    // From Android 10 (Q) on, the download starts with no runtime permission
                    // check. Below it, a missing storage permission shows a confirm dialog whose
                    // two PermissionDeniedAction callbacks, indexed 0 and 1, are bound to the
                    // fragment.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        Context requireContext = this.owner.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        if (!ViewUtils.hasStoragePermission(requireContext)) {
                            ConfirmDialog.launcher.show(this.owner.getChildFragmentManager(), this.owner.getString(R.string.msg_request_permission), null, false, null, null, true, false, 0, null, Collections.emptyList(), NoOpCallback.INSTANCE, new PermissionDeniedAction(0, this.owner), new PermissionDeniedAction(1, this.owner));
                        } else {
                            this.owner.startAction(101);
                        }
                    } else {
                        this.owner.startAction(101);
                    }
                }
            } else if (wallpaperModel.isVideo()) {
                if (wallpaperModel.isFromLocalStorage()) {
                    // The pair (3, wallpaper) is stored in the static field of BackgroundFragment
                    // before performAction runs with the same action code and wallpaper.
                    BackgroundFragment.pendingResult = new Pair(Integer.valueOf(3), wallpaperModel);
                    BackgroundFragment.performAction(this.owner, 3, wallpaperModel);
                } else {
                    // A video that was downloaded but is not stored locally is reloaded by the
                    // view model with action 102 at the current position.
                    this.owner.getViewModel().loadWallpaper(102, this.owner.currentPosition);
                }
            } else {
                // The option chosen in the dialog goes to SetDownloadTypeCallback, which looks up
                // the current position again when the option arrives.
                SetWallpaperDialog.companion.show(this.owner.getChildFragmentManager(), "SetWallpaperDialog", NoOpCallback.INSTANCE, new SetDownloadTypeCallback(this));
            }
        }
        return Unit.INSTANCE;
    }
}
