/*
 * Shows or hides the list's empty-state views when a Boolean emptiness value changes. The empty
 * view, its image and the guide text always switch together. On the favorite screen, an empty list
 * also puts the favorite intro text into the guide text.
 */
package app.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.R;

public final class EmptyStateObserver<T> implements Observer {
    public final ListWallpaperFragment fragment;

    @Override
    public void onChanged(Object o) {
        Boolean isEmpty = (Boolean) o;
        ListWallpaperFragment listFragment = fragment;
        // setGone hides a view when its flag is true, so emptiness true shows all three views and
        // false hides them.
        boolean hideEmptyState = !isEmpty;
        ListWallpaperFragment.Companion companion = ListWallpaperFragment.Companion;
        LinearLayout emptyView = listFragment.getBinding().emptyView;
        ViewUtils.setGone(emptyView, hideEmptyState);
        ImageView ivEmptyList = listFragment.getBinding().emptyListImage;
        ViewUtils.setGone(ivEmptyList, hideEmptyState);
        TextView guideText = listFragment.getBinding().guideText;
        ViewUtils.setGone(guideText, hideEmptyState);
        // Other screens keep whatever guide text the layout already has.
        if (!hideEmptyState && listFragment.screenType == ScreenType.FAVORITE) {
            TextView favoriteGuideText = listFragment.getBinding().guideText;
            favoriteGuideText.setText(listFragment.getString(R.string.favorite_fragment_intro_text));
        }
    }

    public EmptyStateObserver(ListWallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
