package app.data.dao;

import android.database.Cursor;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of the Wallpaper table. The column list appears in four places: the insert
 * SQL, the bind indexes, findById, and the row mapping in both list callables. A new column has to
 * be added to all four.
 */
public final class WallpaperDaoImpl implements WallpaperDao {
    public final q.v.k database;

    public final q.v.f<WallpaperModel> insertionAdapter;

    public final q.v.s_2 updateDownloadedStatement;

    public final q.v.s_2 updateRewardAdStatement;

    public final q.v.s_2 updateFavoriteStatement;

    public WallpaperDaoImpl(q.v.k database) {
        this.database = database;
        // The fifteen placeholders are bound by position, in the order of the column list.
        // Reordering or inserting a column means renumbering every bind call after it.
        this.insertionAdapter = new q.v.f<WallpaperModel>(database) {
            @Override
            public String b() {
                // OR REPLACE makes an insert that conflicts with an existing row replace that row.
                // Re-inserting a wallpaper therefore also overwrites its stored flags with
                // whatever the model holds.
                return "INSERT OR REPLACE INTO `Wallpaper`" +
                        " (`id`,`name`,`url`,`hashTag`,`categories`,`imgSize`,`count`,`lang`" +
                        ",`hasShownRewardAd`,`hasDownloaded`,`isFavorite`,`isPlaylist`," +
                        "`lastUpdated`,`screenRatio`,`isTopDevices`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(q.x.a.f.f stmt, WallpaperModel value) {
                // Null strings are bound as SQL NULL rather than passed to bindString.
                if (value.getId() == null) {
                    stmt.a.bindNull(1);
                } else {
                    stmt.a.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.a.bindNull(2);
                } else {
                    stmt.a.bindString(2, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.a.bindNull(3);
                } else {
                    stmt.a.bindString(3, value.getUrl());
                }
                if (value.getHashTag() == null) {
                    stmt.a.bindNull(4);
                } else {
                    stmt.a.bindString(4, value.getHashTag());
                }
                if (value.getCategories() == null) {
                    stmt.a.bindNull(5);
                } else {
                    stmt.a.bindString(5, value.getCategories());
                }
                if (value.getImgSize() == null) {
                    stmt.a.bindNull(6);
                } else {
                    stmt.a.bindString(6, value.getImgSize());
                }
                if (value.getCount() == null) {
                    stmt.a.bindNull(7);
                } else {
                    stmt.a.bindString(7, value.getCount());
                }
                if (value.getLang() == null) {
                    stmt.a.bindNull(8);
                } else {
                    stmt.a.bindString(8, value.getLang());
                }
                // Booleans are stored as 1 or 0. Every reader treats any nonzero value as true.
                final int rewardAdFlag;
                rewardAdFlag = value.getHasShownRewardAd() ? 1 : 0;
                stmt.a.bindLong(9, rewardAdFlag);
                final int downloadedFlag;
                downloadedFlag = value.getHasDownloaded() ? 1 : 0;
                stmt.a.bindLong(10, downloadedFlag);
                final int favoriteFlag;
                favoriteFlag = value.isFavorite() ? 1 : 0;
                stmt.a.bindLong(11, favoriteFlag);
                final int playlistFlag;
                playlistFlag = value.isPlaylist() ? 1 : 0;
                stmt.a.bindLong(12, playlistFlag);
                // lastUpdated is bound as a long and read back with getLong, so its full range
                // survives.
                stmt.a.bindLong(13, value.getLastUpdated());
                stmt.a.bindLong(14, value.getScreenRatio());
                final int topDevicesFlag;
                topDevicesFlag = value.isTopDevices() ? 1 : 0;
                stmt.a.bindLong(15, topDevicesFlag);
            }
        };
        // Instances created but never stored.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Each update sets one flag column for one id. The first placeholder is the new value and
        // the second is the id.
        this.updateDownloadedStatement = new q.v.s_2(database) {
            @Override
            public String b() {
                String query = "UPDATE Wallpaper SET hasDownloaded = ? WHERE id = ?";
                return query;
            }
        };
        this.updateRewardAdStatement = new q.v.s_2(database) {
            @Override
            public String b() {
                String query = "UPDATE Wallpaper SET hasShownRewardAd = ? WHERE id = ?";
                return query;
            }
        };
        this.updateFavoriteStatement = new q.v.s_2(database) {
            @Override
            public String b() {
                String query = "UPDATE Wallpaper SET isFavorite = ? WHERE id = ?";
                return query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public t.a.a insert(final WallpaperModel... wallpaper) {
        // insert only builds this callable. No row is written until call() runs.
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                WallpaperDaoImpl.this.database.c();
                try {
                    // l() is reached only when every row is handled without throwing. g() runs in
                    // finally either way, so after a failure g() still runs and the exception then
                    // propagates.
                    WallpaperDaoImpl.this.insertionAdapter.f(wallpaper);
                    WallpaperDaoImpl.this.database.l();
                    return null;
                } finally {
                    WallpaperDaoImpl.this.database.g();
                }
            }
        };
        return new t.a.x.e.a.c(callable);
    }

    @Override
    public WallpaperModel findById(String id) {
        final String _sql = "SELECT * FROM Wallpaper WHERE id = ? LIMIT 1";
        final q.v.m _statement = q.v.m.d(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.g(_argIndex);
        } else {
            _statement.l(_argIndex, id);
        }
        this.database.b();
        Cursor cursor = q.v.w.b_2.b(this.database, _statement, false, null);
        try {
            int cursorIndexOfId = q.r.i0.a.m(cursor, "id");
            int cursorIndexOfName = q.r.i0.a.m(cursor, "name");
            int cursorIndexOfUrl = q.r.i0.a.m(cursor, "url");
            int cursorIndexOfHashTag = q.r.i0.a.m(cursor, "hashTag");
            int cursorIndexOfCategories = q.r.i0.a.m(cursor, "categories");
            int cursorIndexOfImgSize = q.r.i0.a.m(cursor, "imgSize");
            int cursorIndexOfCount = q.r.i0.a.m(cursor, "count");
            int cursorIndexOfLang = q.r.i0.a.m(cursor, "lang");
            int cursorIndexOfHasShownRewardAd = q.r.i0.a.m(cursor, "hasShownRewardAd");
            int cursorIndexOfHasDownloaded = q.r.i0.a.m(cursor, "hasDownloaded");
            int cursorIndexOfIsFavorite = q.r.i0.a.m(cursor, "isFavorite");
            int cursorIndexOfIsPlaylist = q.r.i0.a.m(cursor, "isPlaylist");
            int cursorIndexOfLastUpdated = q.r.i0.a.m(cursor, "lastUpdated");
            int cursorIndexOfScreenRatio = q.r.i0.a.m(cursor, "screenRatio");
            int cursorIndexOfIsTopDevices = q.r.i0.a.m(cursor, "isTopDevices");
            final WallpaperModel result;
            // An empty result leaves moveToFirst false, so this returns null rather than an empty
            // model.
            if (cursor.moveToFirst()) {
                result = new WallpaperModel();
                final String tmpId;
                tmpId = cursor.getString(cursorIndexOfId);
                result.setId(tmpId);
                final String tmpName;
                tmpName = cursor.getString(cursorIndexOfName);
                result.setName(tmpName);
                final String tmpUrl;
                tmpUrl = cursor.getString(cursorIndexOfUrl);
                result.setUrl(tmpUrl);
                final String tmpHashTag;
                tmpHashTag = cursor.getString(cursorIndexOfHashTag);
                result.setHashTag(tmpHashTag);
                final String tmpCategories;
                tmpCategories = cursor.getString(cursorIndexOfCategories);
                result.setCategories(tmpCategories);
                final String tmpImgSize;
                tmpImgSize = cursor.getString(cursorIndexOfImgSize);
                result.setImgSize(tmpImgSize);
                final String tmpCount;
                tmpCount = cursor.getString(cursorIndexOfCount);
                result.setCount(tmpCount);
                final String tmpLang;
                tmpLang = cursor.getString(cursorIndexOfLang);
                result.setLang(tmpLang);
                final boolean tmpHasShownRewardAd;
                final int rewardAdFlag;
                rewardAdFlag = cursor.getInt(cursorIndexOfHasShownRewardAd);
                tmpHasShownRewardAd = rewardAdFlag != 0;
                result.setHasShownRewardAd(tmpHasShownRewardAd);
                final boolean tmpHasDownloaded;
                final int downloadedFlag;
                downloadedFlag = cursor.getInt(cursorIndexOfHasDownloaded);
                tmpHasDownloaded = downloadedFlag != 0;
                result.setHasDownloaded(tmpHasDownloaded);
                final boolean tmpIsFavorite;
                final int favoriteFlag;
                favoriteFlag = cursor.getInt(cursorIndexOfIsFavorite);
                tmpIsFavorite = favoriteFlag != 0;
                result.setFavorite(tmpIsFavorite);
                final boolean tmpIsPlaylist;
                final int playlistFlag;
                playlistFlag = cursor.getInt(cursorIndexOfIsPlaylist);
                tmpIsPlaylist = playlistFlag != 0;
                result.setPlaylist(tmpIsPlaylist);
                final long tmpLastUpdated;
                tmpLastUpdated = cursor.getLong(cursorIndexOfLastUpdated);
                result.setLastUpdated(tmpLastUpdated);
                final int tmpScreenRatio;
                tmpScreenRatio = cursor.getInt(cursorIndexOfScreenRatio);
                result.setScreenRatio(tmpScreenRatio);
                final boolean tmpIsTopDevices;
                final int topDevicesFlag;
                topDevicesFlag = cursor.getInt(cursorIndexOfIsTopDevices);
                tmpIsTopDevices = topDevicesFlag != 0;
                result.setTopDevices(tmpIsTopDevices);
            } else {
                result = null;
            }
            return result;
        } finally {
            // The cursor and statement are released on every path, including when mapping a column
            // throws. The statement is not reusable after this call.
            cursor.close();
            _statement.release();
        }
    }

}
