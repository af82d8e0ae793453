/*
 * Enumerates the ad-related tracking events, each carrying the fixed string that is sent as its
 * name. Callers read eventName, so the string, not the constant's name, is what reaches analytics
 * and metrics. Renaming a constant changes nothing that is recorded, but changing a string records
 * under a new name.
 */
package com.dravinor.hdvideo.wallpapers.services.log

/**
 * Ad load and show events. E1_LOAD_ADS and E1_SHOW_ADS name the metrics events, whose adType and
 * state/showState dimensions tell the formats apart; the others are Firebase events, one per
 * format and outcome.
 */
enum class AdsEvent(override val eventName: String): UserEvent {
    /**
     * Every name in this group shares the e1_ prefix; a new constant should keep it to stay with
     * the ad events.
     */
    E1_SHOW_ADS("e1_show_ads"),
    E1_LOAD_ADS("e1_load_ads"),
    NativeAdsShowed("e1_native_ads_showed"),
    RewardedClickView("e1_rewarded_click_view"),
    RewardedClickCancel("e1_rewarded_click_cancel"),
    RewardedClickViewOnExplain("e1_rewarded_click_view_on_explain"),
    RewardedDeclineOnExplain("e1_rewarded_decline_on_explain"),
    OpenLoadSuccessShowFail("e1_open_load_success_show_fail"),
    OpenAdShowed("e1_open_ad_showed"),
    OpenAdLoadFailFinal("e1_open_ad_load_fail_final"),
    OpenAdLoadSuccess("e1_open_ad_load_success"),
    OpenAdFailToShow("e1_open_ad_fail_to_show"),
    LoadInterstitialAdFailFinal("e1_load_inter_ad_fail_final"),
    LoadInterstitialAdSuccess("e1_load_inter_ad_success"),
    InterLoadSuccessShowFail("e1_inter_load_success_show_fail"),
    InterstitialAdShowed("e1_inter_ad_showed"),
    InterFailToShow("e1_inter_fail_to_show"),
    RewardedLoadSuccessShowFail("e1_rewarded_load_success_show_fail"),
    RewardedAdShowed("e1_rewarded_ad_showed"),
    RewardedFailToShow("e1_rewarded_fail_to_show"),
    UserEarnedReward("e1_user_earned_reward"),
    BannerNeedToShow("e1_banner_need_to_show"),
    BannerFailToShow("e1_banner_fail_to_show"),
    BannerShowed("e1_banner_showed"),
    BannerLoadSuccess("e1_banner_load_success"),
    LoadNativeAdFailFinal("e1_load_native_ad_fail_final"),
    LoadNativeAdSuccess("e1_load_native_ad_success"),
    LoadRewardedAdFailFinal("e1_load_rewarded_ad_fail_final"),
    LoadRewardedAdSuccess("e1_load_rewarded_ad_success"),
    /**
     * The only name here that carries a time rather than an outcome; it is declared like the
     * others, and any value is passed by the caller.
     */
    LoadRewardedAdSuccessTime("e1_load_rewarded_ad_success_time")
}
