/*
 * Two category-screen events, each carrying the literal string logged as its eventName.
 */
package com.dravinor.hdvideo.wallpapers.services.log

enum class CategoryEvent(override val eventName: String): UserEvent {
    OpenCategory("e2_open_category"),
    OpenCategoryList("e2_open_category_list")
}
