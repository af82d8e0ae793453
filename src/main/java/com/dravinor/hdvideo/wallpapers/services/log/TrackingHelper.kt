/*
 * Sends each tracked event to two sinks in a fixed pattern. Firebase gets the event name plus, for
 * item events, an id and a name. The metrics log gets dimensions taken from the pair arguments or
 * from a model. Typed events supply their names through eventName, while the string overload and
 * the "_from_" concatenation build names at call time. The only shared state is the cachedImageId
 * set.
 */
package com.dravinor.hdvideo.wallpapers.services.log

import app.wallpaper.WallpaperSetter
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel

/**
 * The app's one entry point for event tracking. Every call logs the event to Firebase through
 * FirebaseAnalyticHelper; all but the recordEventOnlyFirebase calls also count it in the metrics
 * of TPMetricsLoggerHelper.
 */
object TrackingHelper {
    /**
     * Cache keys of the images whose load time has already been recorded, so each image is timed
     * once per process.
     */
    val cachedImageId: MutableSet<String> = HashSet()

    /**
     * The metrics count carries data as its dimensions; without data it uses the base dimensions.
     */
    fun recordEvent(event: Event, vararg data: Pair<String, String?>) {
        FirebaseAnalyticHelper.recordEvent(event.eventName)
        if (data.isEmpty()) {
            TPMetricsLoggerHelper.recordEvent(event.eventName)
        } else {
            // The spread operator forwards the pairs as a vararg; a pair with a null value is
            // still passed to the logger.
            TPMetricsLoggerHelper.recordEvent(event.eventName, *data)
        }
    }

    fun recordEventOnlyFirebase(event: Event) {
        FirebaseAnalyticHelper.recordEvent(event.eventName)
    }

    /**
     * For names built at run time, such as "e2_use_app_5m".
     */
    fun recordEventOnlyFirebase(eventName: String) {
        FirebaseAnalyticHelper.recordEvent(eventName)
    }

    /**
     * Firebase gets the screen as the event's location; the metrics count gets the pair as its
     * dimension, for example screenName=HOME.
     */
    fun recordEventWithScreenName(event: Event, screenName: Pair<String, String>) {
        FirebaseAnalyticHelper.recordEvent(event.eventName, location = screenName.second)
        TPMetricsLoggerHelper.recordEvent(event.eventName, screenName)
    }

    /**
     * Records which screen an image wallpaper was set on, with the wallpaper as item.
     */
    fun recordSetWallEvent(target: WallpaperSetter.SetTarget, wallpaper: WallpaperModel) {
        // The when is an expression over an enum and so must be exhaustive; a new SetTarget will
        // not compile here until it gets an event.
        val event = when (target) {
            WallpaperSetter.SetTarget.HOME -> SetWallEvent.SetWallpaperOnHomeScreen
            WallpaperSetter.SetTarget.LOCK -> SetWallEvent.SetWallpaperOnLockScreen
            WallpaperSetter.SetTarget.BOTH -> SetWallEvent.SetWallpaperOnBothScreen
        }
        // The id and name become the Firebase item, while the metrics call takes the whole model.
        FirebaseAnalyticHelper.recordEvent(event.eventName, wallpaper.id, wallpaper.name)
        TPMetricsLoggerHelper.recordEvent(event.eventName, wallpaper)
    }

    /**
     * recordFavoriteWall logs to Firebase and counts each wallpaper once per session.
     */
    fun recordFavoriteEvent(event: FavoriteWallEvent, wallpaper: WallpaperModel) {
        TPMetricsLoggerHelper.recordFavoriteWall(event.eventName, wallpaper)
    }

    fun recordMoreAppEvent(event: MoreAppEvent, app: MoreAppModel) {
        // getId and getName give the Firebase item; the metrics side gets the whole app model.
        FirebaseAnalyticHelper.recordEvent(event.eventName, app.getId(), app.getName())
        TPMetricsLoggerHelper.recordMoreAppModel(event.eventName, app)
    }

    /**
     * Logs the event with the star count as value, then the matching RatedNStar event; a rating
     * outside 1 to 5 has none. The metrics count carries the stars as dimension.
     */
    fun recordRateAppEvent(event: RateAppEvent, rating: Int) {
        // For example, a rating of 4 picks Rated4Star, while 0 or 6 give null, so only the main
        // event and the value are logged.
        val starEvent = when (rating) {
            1 -> RateAppEvent.Rated1Star
            2 -> RateAppEvent.Rated2Star
            3 -> RateAppEvent.Rated3Star
            4 -> RateAppEvent.Rated4Star
            5 -> RateAppEvent.Rated5Star
            else -> null
        }
        // The item id and name stay null and the rating becomes the numeric value, for example 4
        // becomes 4L.
        FirebaseAnalyticHelper.recordEvent(event.eventName, null, null, rating.toLong())
        if (starEvent != null) {
            FirebaseAnalyticHelper.recordEvent(starEvent.eventName)
        }
        // The raw rating is recorded even when it is out of range, for example star=7.
        TPMetricsLoggerHelper.recordValue(event.eventName, "star" to rating)
    }

    /**
     * The event name ends in "_from_", so the source completes it: "fragment" gives
     * "e4_fail_view_model_from_fragment".
     */
    fun recordFailConstructViewModel(event: DataEvent, from: String) {
        // Plain concatenation with no separator added, so from must be bare text.
        val eventName = event.eventName + from
        FirebaseAnalyticHelper.recordEvent(eventName)
        TPMetricsLoggerHelper.recordEvent(eventName)
    }
}
