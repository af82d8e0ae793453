package app.ui.home.fragment;

import app.list.ScreenType;

import com.dravinor.hdvideo.wallpapers.services.log.OtherEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.baoyz.widget.PullRefreshLayout;

public final class ReloadRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public ReloadRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Order matters: disposables.clear() runs before refresh(true), and the HOME wall count is
        // recorded after the refresh starts.
        TrackingHelper.INSTANCE.recordEvent(OtherEvent.Reload);
        this.fragment.getViewModel().disposables.clear();
        this.fragment.getViewModel().refresh(true);
        this.fragment.getViewModel().videoAdapter.recordWallCount(ScreenType.HOME);
    }
}
