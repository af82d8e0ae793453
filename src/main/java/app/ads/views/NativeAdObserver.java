/*
 * Observer for a MoreAppDialog's native ad. Each non-null ad is bound into the NativeAdView under
 * the dialog's view by filling the rating, headline, icon and call to action, and each view is
 * registered with the ad view. Attaching the ad with setNativeAd is the final step.
 */
package app.ads.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds a loaded native ad into the native ad view of the dialog,
 * if the dialog's view exists.
 */
public final class NativeAdObserver<T> implements Observer {
    public final MoreAppDialog owner;

    public NativeAdObserver(MoreAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        NativeAd nativeAd = (NativeAd) o;
        NativeAdView nativeAdView = null;
        // No binding happens while the dialog has no view or that view lacks nativeAdView.
        View dialogView = this.owner.getDialogView();
        if (dialogView != null) {
            nativeAdView = dialogView.findViewById(R.id.nativeAdView);
        }
        if (nativeAdView == null || nativeAd == null) {
            return;
        }
        RatingBar ratingBar = nativeAdView.findViewById(R.id.adStars);
        Double starRating = nativeAd.getStarRating();
        // A missing rating hides the star bar. Otherwise the rating is narrowed to float, so 4.0
        // becomes 4.0f.
        if (starRating == null) {
            ViewUtils.setHidden(ratingBar, true);
        } else {
            ratingBar.setRating((float) starRating.doubleValue());
        }
        nativeAdView.setStarRatingView(ratingBar);
        TextView headlineView = nativeAdView.findViewById(R.id.adHeadline);
        headlineView.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(headlineView);
        ImageView iconView = nativeAdView.findViewById(R.id.adAppIcon);
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon clears the image, but the icon view stays visible.
        iconView.setImageDrawable(icon != null ? icon.getDrawable() : null);
        nativeAdView.setIconView(iconView);
        Button button = (MaterialButton) nativeAdView.findViewById(R.id.adCallToAction);
        button.setText(nativeAd.getCallToAction());
        nativeAdView.setCallToActionView(button);
        // Runs after every asset view is filled and registered, so the ad is attached to a
        // complete layout.
        nativeAdView.setNativeAd(nativeAd);
    }
}
