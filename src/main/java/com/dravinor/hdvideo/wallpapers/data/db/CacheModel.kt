/*
 * Room entity that caches a string payload under a string key, with last-updated and expiry text.
 */
package com.dravinor.hdvideo.wallpapers.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CacheModel constructor(
    @PrimaryKey
    val id: String,
    val data: String = "",
    @ColumnInfo(name = "last_updated")
    val lastUpdated: String = "",
    val expired: String = ""
)
