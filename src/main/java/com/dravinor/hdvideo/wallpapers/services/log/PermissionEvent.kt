/*
 * Maps the denied and allowed permission outcomes to reported event names.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class PermissionEvent(override val eventName: String) : UserEvent {
    DeniedPermission("e2_permission_denied"),
    AllowPermission("e2_permission_allowed");
}
