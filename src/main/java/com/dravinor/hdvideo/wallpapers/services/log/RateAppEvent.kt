/*
 * Names each step of the rating popup, in order: the invite and its like, dislike or not-now
 * answers, the rating, feedback and the store jump. The names all go through UserEvent's
 * eventName.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class RateAppEvent(override val eventName: String) : UserEvent {
    ShowInviteRate("e2_rate_popup_invite_show"),
    ClickedLike("e2_rate_popup_invite_like"),
    ClickedDislike("e2_rate_popup_invite_dislike"),
    ClickedNotNow("e2_rate_popup_not_now"),
    E2RatePopupRate("e2_rate_popup_rate"),
    /**
     * Each star count has its own constant and name, so a 1-to-5 rating selects one of five
     * entries rather than carrying the count as a value.
     */
    Rated1Star("e2_rate_popup_rate_1_star"),
    Rated2Star("e2_rate_popup_rate_2_star"),
    Rated3Star("e2_rate_popup_rate_3_star"),
    Rated4Star("e2_rate_popup_rate_4_star"),
    Rated5Star("e2_rate_popup_rate_5_star"),
    ShowFeedback("e2_rate_popup_feedback_show"),
    SubmitFeedback("e2_rate_popup_feedback_submit"),
    OpenStore("e2_rate_popup_jump_to_play_store");
}
