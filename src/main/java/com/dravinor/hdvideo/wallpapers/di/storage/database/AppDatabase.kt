/*
 * Declares the Room database over four entity tables (wallpapers, cache, best hashtags, search
 * history) and hands out one DAO per table. Room generates the bodies of the abstract accessors,
 * so callers reach each table only through these methods.
 */
package com.dravinor.hdvideo.wallpapers.di.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.BestHashTagsDao
import app.data.dao.CacheDao
import app.data.dao.WallpaperDao
import app.data.dao.SearchHistoryDao
import com.dravinor.hdvideo.wallpapers.data.db.BestHashTags
import com.dravinor.hdvideo.wallpapers.data.db.CacheModel
import com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel

/**
 * The app's Room database, version 1 (schema in AppDatabase_Impl). Room.databaseBuilder finds
 * AppDatabase_Impl by name.
 */
@Database(
    entities = [WallpaperModel::class, CacheModel::class, BestHashTags::class, SearchHistoryModel::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room supplies the body; dao() below forwards to this accessor.
     */
    abstract fun wallpaperDao(): WallpaperDao

    abstract fun cacheDao(): CacheDao

    abstract fun bestHashTagsDao(): BestHashTagsDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    /**
     * The wallpaper DAO, under the short name some callers use.
     */
    fun dao(): WallpaperDao = wallpaperDao()
}
