package com.dravinor.hdvideo.wallpapers.services.log

/**
 * When user performs some action that can be logged
 */
interface UserEvent: Event
