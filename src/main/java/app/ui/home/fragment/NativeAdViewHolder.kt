/*
 * Fills a Google Mobile Ads NativeAdView from a NativeAd inside a data-binding list holder. The
 * asset views are registered on the ad view and filled in before setNativeAd, and every optional
 * asset that is null (call to action, icon, rating, advertiser) has its view hidden. The last
 * bound ad is kept so hasAdChanged can compare it with a newer one.
 */
package app.ui.home.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ui.adapter.DataBindingAdapter.BindingViewHolder
import app.databinding.NativeAdUnifiedBinding
import app.util.setHidden
import app.util.setHiddenText
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewHolder(bd: NativeAdUnifiedBinding) :
        BindingViewHolder<NativeAd, NativeAdUnifiedBinding>(bd) {

    var nativeAd: NativeAd? = null

    override fun bind(data: NativeAd) {
        nativeAd = data

        val adView: NativeAdView = dataBinding.nativeAdView
        adView.mediaView = dataBinding.adMedia
        adView.headlineView = dataBinding.adHeadline
        adView.callToActionView = dataBinding.adCallToAction
        adView.iconView = dataBinding.adAppIcon

        (adView.headlineView as? TextView)?.text = data.headline
        if (data.callToAction == null) {
            setHidden(adView.callToActionView, true)
        } else {
            setHidden(adView.callToActionView, false)
            (adView.callToActionView as Button).text = data.callToAction
        }

        if (data.icon == null) {
            setHidden(adView.iconView, true)
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(data.icon!!.drawable)
            setHidden(adView.iconView, false)
        }

        adView.starRatingView = dataBinding.adStars
        adView.advertiserView = dataBinding.adAdvertiser

        if (data.starRating == null) {
            // Unlike the other optional assets, the rating bar is hidden by setting GONE directly.
            adView.starRatingView.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = data.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (data.advertiser == null) {
            setHiddenText(adView.advertiserView, true)
        } else {
            (adView.advertiserView as TextView).text = data.advertiser
            setHiddenText(adView.advertiserView, false)
        }

        adView.setNativeAd(data)

        val mediaLayout = dataBinding.adMedia
        // minimumHeight is in pixels: 120 when the media has video, otherwise 100.
        mediaLayout.minimumHeight = if (data.mediaContent.hasVideoContent()) 120 else 100
    }

    /**
     * False while no ad has been bound; otherwise true when the hash codes differ, so the same
     * instance gives false.
     */
    fun hasAdChanged(data: NativeAd): Boolean {
        return nativeAd != null && data.hashCode() != (nativeAd?.hashCode() ?: 0)
    }
}
