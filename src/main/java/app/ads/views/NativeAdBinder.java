/*
 * When run, subscribes to the dialog's native ad source, with the dialog as owner of the
 * subscription. Each emitted ad is bound into the NativeAdView found inside the dialog's ad frame.
 * The headline, call-to-action, icon and media views are registered first. Each optional asset is
 * then filled or hidden from the ad's fields, stars and advertiser are resolved so at most one
 * shows, and setNativeAd comes last on every path.
 */
package app.ads.views;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the dialog's native ad and binds it into the
 * native ad view inside the dialog's ad frame.
 */
public final class NativeAdBinder implements Runnable {
    /**
     * Source of both the ad stream and, through getDialogView, the view tree that ads are bound
     * into.
     */
    public final BackPressExemptFragment adHolder;
    public final View rootView;

    public NativeAdBinder(View view, BackPressExemptFragment adDialog) {
        this.rootView = view;
        this.adHolder = adDialog;
    }

    @Override
    public final void run() {
        BackPressExemptFragment adDialog = this.adHolder;
        // The dialog is passed as the owner, so delivery of ads is tied to the dialog's lifecycle.
        adDialog.getNativeAd().observe(adDialog, new Observer() {
            @Override
            public void onChanged(Object o) {
                NativeAd nativeAd = (NativeAd) o;
                NativeAdView nativeAdView = null;
                // An ad emitted while the dialog has no view is dropped, not queued.
                if (NativeAdBinder.this.adHolder.getDialogView() == null) {
                    return;
                }
                View dialogView = NativeAdBinder.this.adHolder.getDialogView();
                if (dialogView != null) {
                    // The ad view is searched only inside the nativeAdDialog frame. A missing
                    // frame or a missing view leaves nativeAdView null.
                    FrameLayout frameLayout = dialogView.findViewById(R.id.nativeAdDialog);
                    if (frameLayout != null) {
                        nativeAdView = frameLayout.findViewById(R.id.nativeAdView);
                    }
                }
                // A null ad or an absent ad view ends this emission with nothing bound.
                if (nativeAdView == null || nativeAd == null) {
                    return;
                }
                // Asset views are registered before their content is set, and setNativeAd is
                // called at the end of each path below.
                nativeAdView.setMediaView(nativeAdView.findViewById(R.id.adMedia));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.adHeadline));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.adCallToAction));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.adAppIcon));
                View headlineView = nativeAdView.getHeadlineView();
                // The headline text is written only if the registered view is a TextView. Any
                // other view type leaves the text unset.
                if (!(headlineView instanceof TextView)) {
                    headlineView = null;
                }
                TextView textView = (TextView) headlineView;
                if (textView != null) {
                    textView.setText(nativeAd.getHeadline());
                }
                // The same views are reused across emissions, so each optional asset is explicitly
                // hidden or unhidden. For example, a later ad with a call to action shows the
                // button that an earlier ad without one had hidden.
                if (nativeAd.getCallToAction() == null) {
                    MaterialButton materialButton = nativeAdView.findViewById(R.id.adCallToAction);
                    // checkNotNullExpressionValue throws if the layout lacks this id, so the ad
                    // layout must contain every id looked up here.
                    Intrinsics.checkNotNullExpressionValue((Object) materialButton, "nativeView.adCallToAction");
                    ViewUtils.setHidden(materialButton, true);
                } else {
                    MaterialButton materialButton2 = nativeAdView.findViewById(R.id.adCallToAction);
                    Intrinsics.checkNotNullExpressionValue((Object) materialButton2, "nativeView.adCallToAction");
                    ViewUtils.setHidden(materialButton2, false);
                    Button button = (MaterialButton) nativeAdView.findViewById(R.id.adCallToAction);
                    Intrinsics.checkNotNullExpressionValue((Object) button, "nativeView.adCallToAction");
                    button.setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    ShapeableImageView shapeableImageView = nativeAdView.findViewById(R.id.adAppIcon);
                    Intrinsics.checkNotNullExpressionValue((Object) shapeableImageView, "nativeView.adAppIcon");
                    ViewUtils.setHidden(shapeableImageView, true);
                } else {
                    ShapeableImageView shapeableImageView2 = nativeAdView.findViewById(R.id.adAppIcon);
                    NativeAd.Image icon = nativeAd.getIcon();
                    Intrinsics.checkNotNull(icon);
                    shapeableImageView2.setImageDrawable(icon.getDrawable());
                    ShapeableImageView shapeableImageView3 = nativeAdView.findViewById(R.id.adAppIcon);
                    Intrinsics.checkNotNullExpressionValue((Object) shapeableImageView3, "nativeView.adAppIcon");
                    ViewUtils.setHidden(shapeableImageView3, false);
                }
                // Stars and advertiser are registered only after the icon is bound, just before
                // choosing which of the two is shown.
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.adStars));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.adAdvertiser));
                // With no rating and a non-empty advertiser, the stars are hidden and the
                // advertiser is shown, and binding returns early. With no rating and an empty
                // advertiser, both end up hidden.
                if (nativeAd.getStarRating() == null) {
                    RatingBar ratingBar = nativeAdView.findViewById(R.id.adStars);
                    Intrinsics.checkNotNullExpressionValue((Object) ratingBar, "nativeView.adStars");
                    ViewUtils.setHidden(ratingBar, true);
                    if (!ViewUtils.isEmpty(nativeAd.getAdvertiser())) {
                        TextView textView2 = nativeAdView.findViewById(R.id.adAdvertiser);
                        Intrinsics.checkNotNullExpressionValue((Object) textView2, "nativeView.adAdvertiser");
                        textView2.setText(nativeAd.getAdvertiser());
                        TextView textView3 = nativeAdView.findViewById(R.id.adAdvertiser);
                        Intrinsics.checkNotNullExpressionValue((Object) textView3, "nativeView.adAdvertiser");
                        ViewUtils.setGone(textView3, false);
                        nativeAdView.setNativeAd(nativeAd);
                        return;
                    }
                } else {
                    RatingBar ratingBar2 = nativeAdView.findViewById(R.id.adStars);
                    Intrinsics.checkNotNullExpressionValue((Object) ratingBar2, "nativeView.adStars");
                    ViewUtils.setHidden(ratingBar2, false);
                    RatingBar ratingBar3 = nativeAdView.findViewById(R.id.adStars);
                    Intrinsics.checkNotNullExpressionValue((Object) ratingBar3, "nativeView.adStars");
                    Double starRating = nativeAd.getStarRating();
                    Intrinsics.checkNotNull(starRating);
                    // The RatingBar takes a float, so the double rating is narrowed; for example,
                    // 4.5 becomes 4.5f.
                    ratingBar3.setRating((float) starRating.doubleValue());
                }
                TextView textView4 = nativeAdView.findViewById(R.id.adAdvertiser);
                Intrinsics.checkNotNullExpressionValue((Object) textView4, "nativeView.adAdvertiser");
                // Reached when there is a rating, or when there is none and the advertiser is
                // empty. The advertiser is hidden and its text cleared, so a previous ad's
                // advertiser does not remain.
                ViewUtils.setGone(textView4, true);
                TextView textView5 = nativeAdView.findViewById(R.id.adAdvertiser);
                Intrinsics.checkNotNullExpressionValue((Object) textView5, "nativeView.adAdvertiser");
                textView5.setText("");
                nativeAdView.setNativeAd(nativeAd);
            }
        });
    }
}
