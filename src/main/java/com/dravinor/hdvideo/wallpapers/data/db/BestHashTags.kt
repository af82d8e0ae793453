package com.dravinor.hdvideo.wallpapers.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Best_Hash_Tags")
data class BestHashTags constructor(
    @ColumnInfo(name = "hash_tags", defaultValue = "")
    val hashTags: String = "",
    @ColumnInfo(name = "is_image")
    val isImage: Boolean = true,
    @ColumnInfo(name = "count")
    var count: Int = 0,
    @ColumnInfo(name = "avg")
    var avg: Double = 0.0
) {
    /**
     * Room replaces the id 0 with a generated one on insert. Because id sits outside the
     * constructor, equals and hashCode ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
