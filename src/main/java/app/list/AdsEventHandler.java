package app.list;

import app.ads.admob.AdModelBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdsEventHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ListWallpaperFragment fragment;

    @Override
    public Unit invoke(Object o) {
        AdModelBus event = (AdModelBus) o;
        // Only events tagged "OpenAdsTag" with type 2 count. The ad slot hides when status is 3
        // and shows for any other status.
        boolean isOpenAd = Intrinsics.areEqual(event.tag, "OpenAdsTag");
        if (isOpenAd && event.type == 2) {
            fragment.getViewModel().loader.setAdVisibility(event.status == 3);
        }
        return Unit.INSTANCE;
    }

    public AdsEventHandler(ListWallpaperFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
