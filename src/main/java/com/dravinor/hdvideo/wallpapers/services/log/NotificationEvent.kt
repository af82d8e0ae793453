/*
 * Notification receive and open events, grouped by scheduled day, weekly repeat, FCM and aggregate
 * totals.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class NotificationEvent(override val eventName: String): UserEvent {
    /**
     * Receive constants cover days 1, 2, 4 and 7 plus a weekly repeat; the open group below covers
     * the same days, and its weekly constant sits last in the enum.
     */
    DayOneNotificationReceived("e3_noti_receive_D1"),
    DayTwoNotificationReceived("e3_noti_receive_D2"),
    DayFourNotificationReceived("e3_noti_receive_D4"),
    DaySevenNotificationReceived("e3_noti_receive_D7"),
    WeeklyNotificationReceived("e3_noti_receive_repeat_each_week"),

    DayOneNotificationOpen("e3_noti_open_D1"),
    DayTwoNotificationOpen("e3_noti_open_D2"),
    DayFourNotificationOpen("e3_noti_open_D4"),
    DaySevenNotificationOpen("e3_noti_open_D7"),

    NotificationOpenFcm("e3_noti_open_fcm_"),
    NotificationReceiveFcm("e3_noti_receive_fcm_"),
    NotificationOpenAll("e3_noti_open_all"),
    E3NotificationReceive("e3_noti_receive"),
    NotificationReceiveAll("e3_noti_receive_all"),
    E3NotificationOpen("e3_noti_open"),
    WeeklyNotificationOpen("e3_noti_open_repeat_each_week"),
}
