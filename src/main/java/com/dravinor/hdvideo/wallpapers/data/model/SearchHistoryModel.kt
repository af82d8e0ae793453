package com.dravinor.hdvideo.wallpapers.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history_table")
data class SearchHistoryModel(var query: String = "",
                              var time: Long = 0L) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0L
    var name: String? = null
}
