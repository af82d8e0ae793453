/*
 * Names data, config-loading, video-engine and monitoring events, each constant holding the exact
 * string that is logged; unlike the other enums here, these implement Event directly.
 */
package com.dravinor.hdvideo.wallpapers.services.log

/**
 * Only the constructor string is the logged name, so renaming a constant changes nothing in
 * reports, while editing a string starts a new event series.
 */
enum class DataEvent(override val eventName: String): Event {
    EmptyDetail("e4_emty_data_in_detail"),
    GetConfigFail("e4_get_config_failed"),
    GetConfig("e4_get_config"),
    /**
     * Each config source has a plain constant and a Fail constant; the remote source also has
     * retry and success variants, one of which sits at the end of the list.
     */
    GetConfigFromFBHosting("e4_get_config_from_fb_hosting"),
    GetConfigFromS3Amazon("e4_get_config_from_s3_amazon"),
    GetConfigFromFBRemote("e4_get_config_from_fb_remote"),
    GetConfigFromFBRemoteFailRetry("e4_get_config_from_fb_remote_fail_retry"),
    GetConfigFromFBRemoteRetry("e4_get_config_from_fb_remote_retry"),
    GetConfigFromFBRemoteSuccess("e4_get_config_from_fb_remote_success"),
    GetConfigFromFBHostingFail("e4_get_config_from_fb_hosting_fail"),
    GetConfigFromS3AmazonFail("e4_get_config_from_s3_amazon_fail"),
    GetConfigFromFBRemoteFail("e4_get_config_from_fb_remote_fail"),
    GetConfigFromLocalFail("e4_get_config_from_local_fail"),
    GetConfigFailFinal("e4_get_config_failed_final"),
    Deeplink("e4_deeplinks"),
    FailConstructViewModel("e4_fail_view_model_from_"),
    VideoEngineConstructed("e4_video_engine"),
    VideoEngineErrorPlay("e4_video_engine_error"),
    VideoExoErrorPlay("e4_video_play_exo"),
    SupportLiveWall("e4_support_live_wall"),
    NotSupportLiveWall("e4_support_live_wall_not"),
    LoadHomePageFail("e4_load_home_page_failed_final"),
    TpShutdown("e4_TPMonitoring_shutdown"),
    LoadTime("e4_wait_time_load"),
    E2FeedbackNoContent("e2_feedback_no_content"),
    E2FeedbackHard("e2_feedback_hard"),
    E2ViewWallCount("e2_view_wall_count"),
    GetConfigFromFBRemoteSuccessRetry("e4_get_config_from_fb_remote_success_retry"),
}
