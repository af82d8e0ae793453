/*
 * Single contract shared by the event enums: the name string each constant carries.
 */
package com.dravinor.hdvideo.wallpapers.services.log

interface Event {
    val eventName: String
}
