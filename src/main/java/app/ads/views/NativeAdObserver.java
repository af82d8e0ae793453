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

    public NativeAdObserver(MoreAppDialog nativeAdDialog) {
        this.owner = nativeAdDialog;
    }

    @Override
    public void onChanged(Object o) {
        NativeAd nativeAd2 = (NativeAd) o;
        NativeAdView nativeAdView = null;
        View dialogView = this.owner.getDialogView();
        if (dialogView != null) {
            nativeAdView = dialogView.findViewById(R.id.nativeAdView);
        }
        NativeAdView nativeAdView2 = nativeAdView;
        if (nativeAdView2 == null || nativeAd2 == null) {
            return;
        }
        RatingBar ratingBar = nativeAdView2.findViewById(R.id.adStars);
        Double r = nativeAd2.getStarRating();
        if (r == null) {
            ViewUtils.setHidden(ratingBar, true);
        } else {
            ratingBar.setRating((float) r.doubleValue());
        }
        nativeAdView2.setStarRatingView(ratingBar);
        TextView headlineView = nativeAdView2.findViewById(R.id.adHeadline);
        headlineView.setText(nativeAd2.getHeadline());
        nativeAdView2.setHeadlineView(headlineView);
        ImageView iconView = nativeAdView2.findViewById(R.id.adAppIcon);
        NativeAd.Image icon = nativeAd2.getIcon();
        iconView.setImageDrawable(icon != null ? icon.getDrawable() : null);
        nativeAdView2.setIconView(iconView);
        Button button = (MaterialButton) nativeAdView2.findViewById(R.id.adCallToAction);
        button.setText(nativeAd2.getCallToAction());
        nativeAdView2.setCallToActionView(button);
        nativeAdView2.setNativeAd(nativeAd2);
    }
}
