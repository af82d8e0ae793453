/*
 * Runs a bound Room query against the DAO's database and turns every row into a WallpaperModel,
 * keeping the order the cursor returns. The caller supplies the WallpaperDaoImpl, whose __db is
 * queried, and the RoomSQLiteQuery. call() reads the statement but never releases it, so one
 * instance can be called again and again; the statement goes back to Room's pool only from
 * finalize(). Each call resolves column positions by name once, then copies every row field by
 * field and turns integer flags into booleans.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AllWallpapersCallable implements Callable<List<WallpaperModel>> {

    /**
     * Only its database handle __db is used here.
     */
    public final WallpaperDaoImpl dao;

    /**
     * This query already has its arguments bound. It must stay unreleased for as long as call()
     * may run, because release() hands it back to the shared pool for reuse.
     */
    public final RoomSQLiteQuery statement;

    public AllWallpapersCallable(WallpaperDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        // The release happens here and not at the end of call(), so repeated calls keep working on
        // the same bound arguments.
        statement.release();
    }

    @Override
    public List<WallpaperModel> call() throws Exception {
        // false asks for the live cursor rather than an in-memory copy, and null means the read
        // cannot be cancelled.
        Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Looking columns up by name keeps the mapping right whatever column order the query
            // has. A missing column throws before any row is read, and the finally block still
            // closes the cursor.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(cursor, "hashTag");
            final int cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(cursor, "imgSize");
            final int cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            final int cursorIndexOfHasShownRewardAd = CursorUtil.getColumnIndexOrThrow(cursor, "hasShownRewardAd");
            final int cursorIndexOfHasDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "hasDownloaded");
            final int cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            final int cursorIndexOfIsPlaylist = CursorUtil.getColumnIndexOrThrow(cursor, "isPlaylist");
            final int cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
            final int cursorIndexOfScreenRatio = CursorUtil.getColumnIndexOrThrow(cursor, "screenRatio");
            final int cursorIndexOfIsTopDevices = CursorUtil.getColumnIndexOrThrow(cursor, "isTopDevices");
            // The list is sized to the row count, so adding rows never makes it regrow. A query
            // with no rows gives an empty list, not null.
            final List<WallpaperModel> result = new ArrayList<WallpaperModel>(cursor.getCount());
            while (cursor.moveToNext()) {
                final WallpaperModel item;
                item = new WallpaperModel();
                final String tmpId;
                // A NULL text column reads back as null, so any string field of the model can end
                // up null.
                tmpId = cursor.getString(cursorIndexOfId);
                item.setId(tmpId);
                final String tmpName;
                tmpName = cursor.getString(cursorIndexOfName);
                item.setName(tmpName);
                final String tmpUrl;
                tmpUrl = cursor.getString(cursorIndexOfUrl);
                item.setUrl(tmpUrl);
                final String tmpHashTag;
                tmpHashTag = cursor.getString(cursorIndexOfHashTag);
                item.setHashTag(tmpHashTag);
                final String tmpCategories;
                tmpCategories = cursor.getString(cursorIndexOfCategories);
                item.setCategories(tmpCategories);
                final String tmpImgSize;
                tmpImgSize = cursor.getString(cursorIndexOfImgSize);
                item.setImgSize(tmpImgSize);
                final String tmpCount;
                tmpCount = cursor.getString(cursorIndexOfCount);
                item.setCount(tmpCount);
                final String tmpLang;
                tmpLang = cursor.getString(cursorIndexOfLang);
                item.setLang(tmpLang);
                final boolean tmpHasShownRewardAd;
                final int rewardAdFlag;
                // Flags are stored as integers. 0 reads as false and any other value, e.g. 1 or 2,
                // as true. A NULL also reads as 0 and so as false.
                rewardAdFlag = cursor.getInt(cursorIndexOfHasShownRewardAd);
                tmpHasShownRewardAd = rewardAdFlag != 0;
                item.setHasShownRewardAd(tmpHasShownRewardAd);
                final boolean tmpHasDownloaded;
                final int downloadedFlag;
                downloadedFlag = cursor.getInt(cursorIndexOfHasDownloaded);
                tmpHasDownloaded = downloadedFlag != 0;
                item.setHasDownloaded(tmpHasDownloaded);
                final boolean tmpIsFavorite;
                final int favoriteFlag;
                favoriteFlag = cursor.getInt(cursorIndexOfIsFavorite);
                tmpIsFavorite = favoriteFlag != 0;
                item.setFavorite(tmpIsFavorite);
                final boolean tmpIsPlaylist;
                final int playlistFlag;
                playlistFlag = cursor.getInt(cursorIndexOfIsPlaylist);
                tmpIsPlaylist = playlistFlag != 0;
                item.setPlaylist(tmpIsPlaylist);
                final long tmpLastUpdated;
                // lastUpdated is read as a 64-bit value, matching the bindLong used when rows are
                // inserted.
                tmpLastUpdated = cursor.getLong(cursorIndexOfLastUpdated);
                item.setLastUpdated(tmpLastUpdated);
                final int tmpScreenRatio;
                tmpScreenRatio = cursor.getInt(cursorIndexOfScreenRatio);
                item.setScreenRatio(tmpScreenRatio);
                final boolean tmpIsTopDevices;
                final int topDevicesFlag;
                topDevicesFlag = cursor.getInt(cursorIndexOfIsTopDevices);
                tmpIsTopDevices = topDevicesFlag != 0;
                item.setTopDevices(tmpIsTopDevices);
                result.add(item);
            }
            return result;
        } finally {
            // Closing in finally frees the cursor on both the return path and any exception path.
            // The statement itself stays bound.
            cursor.close();
        }
    }
}
