package com.dravinor.hdvideo.wallpapers.services.log

/**
 * Fire Event from some status
 */
interface UserEventWithStatus:Event
