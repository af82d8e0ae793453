package app.ui.home.fragment;

import app.list.ScreenType;

import com.dravinor.hdvideo.wallpapers.services.log.OtherEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;
import com.baoyz.widget.PullRefreshLayout;

public final class ReloadRefreshListener implements PullRefreshLayout.e {
    public final HomeFragment fragment;

    public ReloadRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        // Order matters: disposables.e() runs before refresh(true), and the HOME wall count is
        // recorded after the refresh starts.
        TrackingHelper.INSTANCE.recordEvent(OtherEvent.Reload);
        ((MainFragmentViewModel) this.fragment.getViewModel()).disposables.e();
        ((MainFragmentViewModel) this.fragment.getViewModel()).refresh(true);
        ((MainFragmentViewModel) this.fragment.getViewModel()).videoAdapter.recordWallCount(ScreenType.HOME);
    }
}
