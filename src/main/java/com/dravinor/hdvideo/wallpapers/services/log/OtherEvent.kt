/*
 * Gives miscellaneous usage events fixed analytics names, read through the eventName property that
 * UserEvent declares.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class OtherEvent(override val eventName: String) : UserEvent {
    ReOpenAppInADay("e2_reopen_app_in_a_day"),
    Scroll("e2_scroll"),
    WelcomePage1("e2_welcome_page_1"),
    WelcomePage2("e2_welcome_page_2"),
    WelcomePage3("e2_welcome_page_3"),
    /**
     * The name holds a %d placeholder, so it is complete only after an integer is formatted in: 5
     * gives "e2_use_app_5m".
     */
    E2UseAppXMinute("e2_use_app_%dm"),
    Reload("e2_reload_list"),
    E2UseAppTime("e2_use_app_time");
}
