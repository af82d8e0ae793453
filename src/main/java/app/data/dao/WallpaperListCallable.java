/*
 * Executes whatever RoomSQLiteQuery it is given on the DAO's database and collects each resulting
 * row as a WallpaperModel, in cursor order. Its body matches AllWallpapersCallable step for step,
 * so a change to the Wallpaper columns has to be made in both. The bound statement is kept across
 * calls and released only when the object is finalized, while each call opens and closes its own
 * cursor.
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

public class WallpaperListCallable implements Callable<List<WallpaperModel>> {

    /**
     * Only its __db handle is read, to run the query.
     */
    public final WallpaperDaoImpl dao;

    /**
     * This pooled query has its arguments already bound. It is shared by every call() on this
     * instance, so it must not be released while calls may still happen.
     */
    public final RoomSQLiteQuery statement;

    public WallpaperListCallable(WallpaperDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        // Handing the statement back only at finalization lets call() run any number of times with
        // the same bound arguments.
        statement.release();
    }

    @Override
    public List<WallpaperModel> call() throws Exception {
        // false keeps the live cursor rather than copying it into memory, and null gives no
        // cancellation signal.
        Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Each name lookup throws if the query does not return that column, and that happens
            // before any model is built. Resolving positions once here spares a lookup per row.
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
            // An empty result yields an empty list, never null.
            final List<WallpaperModel> result = new ArrayList<WallpaperModel>(cursor.getCount());
            while (cursor.moveToNext()) {
                final WallpaperModel item;
                item = new WallpaperModel();
                final String tmpId;
                // SQL NULL in a text column arrives here as a null string.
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
                // Any nonzero integer becomes true and 0 or NULL becomes false. For example, a
                // stored 1 maps to true.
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
                tmpLastUpdated = cursor.getLong(cursorIndexOfLastUpdated);
                item.setLastUpdated(tmpLastUpdated);
                final int tmpScreenRatio;
                // screenRatio is copied as a plain int, so a NULL would read as 0.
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
            // The cursor is closed whether the loop finishes or throws, but the statement stays
            // bound for the next call.
            cursor.close();
        }
    }
}
