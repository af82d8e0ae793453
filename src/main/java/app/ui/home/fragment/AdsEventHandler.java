package app.ui.home.fragment;

import app.ads.admob.AdModelBus;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

public final class AdsEventHandler extends j.x.c.k implements j.x.b.l {
    public final HomeFragment fragment;

    public AdsEventHandler(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object e(Object adModelBus) {
        AdModelBus bus = (AdModelBus) adModelBus;
        j.x.c.j_2.e(bus, "it");
        // Only OpenAdsTag events of type 2 matter. Ads are shown when status is 2 and hidden
        // otherwise.
        if (j.x.c.j_2.a(bus.tag, "OpenAdsTag") && bus.type == 2) {
            ((MainFragmentViewModel) this.fragment.getViewModel()).videoAdapter.setAdVisibility(bus.status == 2);
        }
        return j.r_2.a;
    }
}
