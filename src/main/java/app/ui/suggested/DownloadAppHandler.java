/*
 * Stateless handler, shared through INSTANCE, for a tap on a suggested app. It opens the app's URL
 * through ShareHelper.openUrl, then records a DownloadApp MoreAppEvent for the same model. The
 * position argument is unboxed and otherwise unused.
 */
package app.ui.suggested;

import app.ui.clicks.ShareHelper;

import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;
import com.dravinor.hdvideo.wallpapers.services.log.MoreAppEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadAppHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final DownloadAppHandler INSTANCE = new DownloadAppHandler();

    public DownloadAppHandler() {
        super(2);
    }

    @Override
    public Unit invoke(Object position, Object app) {
        ((Number) position).intValue();
        MoreAppModel moreAppModel = (MoreAppModel) app;
        Intrinsics.checkNotNullParameter(moreAppModel, "moreAppModel");
        // The URL is opened before the event is recorded, so if openUrl throws, no event is
        // recorded.
        ShareHelper.openUrl(moreAppModel.getUrl());
        TrackingHelper.INSTANCE.recordMoreAppEvent(MoreAppEvent.DownloadApp, moreAppModel);
        return Unit.INSTANCE;
    }
}
