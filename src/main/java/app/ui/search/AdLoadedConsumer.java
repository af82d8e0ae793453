/*
 * Receives a loaded native ad, stores it with its load time in the search adapter, rebinds one ad
 * row near the last visible grid position, then destroys the ad it replaced.
 */
package app.ui.search;

import com.dravinor.hdvideo.wallpapers.data.model.AdsModel;
import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadedConsumer implements Consumer<Object> {
    public final SearchAdapter adapter;

    public AdLoadedConsumer(SearchAdapter searchAdapter) {
        this.adapter = searchAdapter;
    }

    @Override
    public void accept(Object obj) {
        NativeAd nativeAd = (NativeAd) obj;
        SearchAdapter searchAdapter = this.adapter;
        // Reset first, as on the error path, so the flag is cleared before the rest of the method
        // runs.
        searchAdapter.adRequested = false;
        // The old model is held so its native ad is destroyed only after the new model is stored
        // and the row has been notified.
        AdsModel adsModel = searchAdapter.ads;
        Intrinsics.checkNotNullExpressionValue(nativeAd, "it");
        searchAdapter.ads = new AdsModel(nativeAd, System.currentTimeMillis());
        // Refresh the ad slot at or before the visible position
        int position = searchAdapter.getGridLayoutManager().findLastVisibleItemPosition() - searchAdapter.getAdStartOffset();
        // Example with adInterval 5 and offset 2: last visible 25 gives position 23, 23 % 6 = 5,
        // so the ad slot is 18 + 2 = 20.
        int adPosition = position <= 0 ? searchAdapter.getAdStartOffset() : (position - (position % (searchAdapter.adInterval + 1))) + searchAdapter.getAdStartOffset();
        searchAdapter.notifyItemRangeChanged(adPosition, 1);
        if (adsModel != null) {
            NativeAd ads = adsModel.getAds();
            if (ads != null) {
                ads.destroy();
            }
        }
    }
}
