/*
 * Room row in search_history keyed by the query text, so each query is stored once; name maps to
 * column hashTag.
 */
package com.dravinor.hdvideo.wallpapers.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistoryModel(@PrimaryKey var query: String = "",
                              var time: Long = 0L) {
    var id: Long = 0L
    @ColumnInfo(name = "hashTag") var name: String? = null
}
