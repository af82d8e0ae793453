package com.dravinor.hdvideo.wallpapers.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CacheModel constructor(
    @PrimaryKey
    val id: String,
    val data: String = "",
    val lastUpdated: String = "",
    val expired: String = ""
)
