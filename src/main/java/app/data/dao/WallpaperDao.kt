/*
 * Declares the queries on the wallpaper table: a batch insert that yields an RxJava Completable,
 * three nullable lookups by id, and three suspending writes that each set one boolean column of a
 * single row.
 */
package app.data.dao

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import io.reactivex.Completable

/**
 * Access contract for the Wallpaper table (the wallpaper DAO); WallpaperDaoImpl supplies the SQL.
 * The three flag writes suspend, so coroutine callers never run them on their own thread.
 */
interface WallpaperDao {
    /**
     * The vararg accepts any number of models, including none.
     */
    fun insert(vararg wallpaper: WallpaperModel): Completable

    fun findById(id: String): WallpaperModel?

    fun getById(id: String): WallpaperModel?

    fun getWallpaper(id: String): WallpaperModel?

    /** Sets hasDownloaded of the row with this id. */
    suspend fun updateDownloaded(flag: Boolean, id: String)

    /** Sets hasShownRewardAd of the row with this id. */
    suspend fun updateRewardAd(flag: Boolean, id: String)

    /** Sets isFavorite of the row with this id. */
    suspend fun updateFavorite(flag: Boolean, id: String)
}
