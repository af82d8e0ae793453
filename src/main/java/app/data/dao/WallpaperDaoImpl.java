/*
 * Implements WallpaperDao on a Room database over a Wallpaper table of fifteen columns. Inserts go
 * through an insertion adapter that binds each model into one INSERT OR REPLACE. They run inside a
 * transaction and are exposed as an RxJava Completable that does nothing until subscribed. Lookups
 * by id run synchronously on the calling thread and map one row by column name. The three flag
 * updates are suspend calls: each hands a task object to execute(), which switches it onto the
 * database's transaction executor. Three prepared UPDATE statements are also kept in fields for
 * reuse.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExecutorsKt;

public final class WallpaperDaoImpl implements WallpaperDao {
    /**
     * This is the database handle. AllWallpapersCallable and WallpaperListCallable also read it
     * directly.
     */
    public final RoomDatabase __db;

    /**
     * The adapter compiles the INSERT once and binds each model in turn. With OR REPLACE, a row
     * that clashes on a key or unique constraint is removed and the new one is written in its
     * place.
     */
    public final EntityInsertionAdapter<WallpaperModel> insertionAdapter;

    /**
     * SharedSQLiteStatement keeps one compiled statement and hands it out again after release, so
     * an update needs no fresh compile. Placeholder 1 is the new flag and placeholder 2 the id.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateDownloaded;

    /**
     * This follows the same reuse rule and sets hasShownRewardAd for the given id.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateRewardAd;

    /**
     * This follows the same reuse rule and sets isFavorite for the given id.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

    public WallpaperDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.insertionAdapter = new EntityInsertionAdapter<WallpaperModel>(database) {
            @Override
            public String createQuery() {
                // The fifteen ? placeholders line up one to one with the column list, and bind()
                // fills positions 1 to 15 in that same order. Adding a column therefore means
                // changing both the list and bind().
                return "INSERT OR REPLACE INTO `Wallpaper`" +
                        " (`id`,`name`,`url`,`hashTag`,`categories`,`imgSize`,`count`,`lang`" +
                        ",`hasShownRewardAd`,`hasDownloaded`,`isFavorite`,`isPlaylist`," +
                        "`lastUpdated`,`screenRatio`,`isTopDevices`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WallpaperModel value) {
                // An absent string is bound as NULL, because the framework's bindString does not
                // accept a null value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getHashTag() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHashTag());
                }
                if (value.getCategories() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategories());
                }
                if (value.getImgSize() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImgSize());
                }
                if (value.getCount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCount());
                }
                if (value.getLang() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLang());
                }
                final int rewardAdFlag;
                // Booleans are written as 1 or 0. For example, a favorite model puts 1 at position
                // 11, and the read side turns that back into true.
                rewardAdFlag = value.getHasShownRewardAd() ? 1 : 0;
                stmt.bindLong(9, rewardAdFlag);
                final int downloadedFlag;
                downloadedFlag = value.getHasDownloaded() ? 1 : 0;
                stmt.bindLong(10, downloadedFlag);
                final int favoriteFlag;
                favoriteFlag = value.isFavorite() ? 1 : 0;
                stmt.bindLong(11, favoriteFlag);
                final int playlistFlag;
                playlistFlag = value.isPlaylist() ? 1 : 0;
                stmt.bindLong(12, playlistFlag);
                // Positions 13 and 14 take the numbers directly, with no NULL branch.
                stmt.bindLong(13, value.getLastUpdated());
                stmt.bindLong(14, value.getScreenRatio());
                final int topDevicesFlag;
                topDevicesFlag = value.isTopDevices() ? 1 : 0;
                stmt.bindLong(15, topDevicesFlag);
            }
        };
        // Instances created but never stored.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The WHERE id = ? clause touches only rows with that id. An id with no row changes
        // nothing and raises no error.
        this.__preparedStmtOfUpdateDownloaded = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "UPDATE Wallpaper SET hasDownloaded = ? WHERE id = ?";
                return query;
            }
        };
        this.__preparedStmtOfUpdateRewardAd = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "UPDATE Wallpaper SET hasShownRewardAd = ? WHERE id = ?";
                return query;
            }
        };
        this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "UPDATE Wallpaper SET isFavorite = ? WHERE id = ?";
                return query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Completable insert(final WallpaperModel... wallpaper) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                WallpaperDaoImpl.this.__db.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only when every row is handled without
                    // throwing. endTransaction() runs in finally either way, so after a failure it
                    // still runs and the exception then propagates.
                    WallpaperDaoImpl.this.insertionAdapter.insert(wallpaper);
                    WallpaperDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    WallpaperDaoImpl.this.__db.endTransaction();
                }
            }
        };
        // CompletableFromCallable defers the work: nothing touches the database until the
        // Completable is subscribed, and each subscription runs the inserts again. The null result
        // only marks completion.
        return new CompletableFromCallable(callable);
    }

    @Override
    public WallpaperModel findById(String id) {
        final String _sql = "SELECT * FROM Wallpaper WHERE id = ? LIMIT 1";
        // This borrows a pooled query sized for one argument. It must be released, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. Since id = NULL is never true in SQL, the lookup then matches no
        // row and returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // This is Room's guard against running this blocking read on a thread that is inside a
        // coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        // The read runs synchronously on the calling thread, and Room rejects it on the main
        // thread unless the database was built to allow that.
        Cursor cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(cursor, "hashTag");
            int cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            int cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(cursor, "imgSize");
            int cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            int cursorIndexOfHasShownRewardAd = CursorUtil.getColumnIndexOrThrow(cursor, "hasShownRewardAd");
            int cursorIndexOfHasDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "hasDownloaded");
            int cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int cursorIndexOfIsPlaylist = CursorUtil.getColumnIndexOrThrow(cursor, "isPlaylist");
            int cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
            int cursorIndexOfScreenRatio = CursorUtil.getColumnIndexOrThrow(cursor, "screenRatio");
            int cursorIndexOfIsTopDevices = CursorUtil.getColumnIndexOrThrow(cursor, "isTopDevices");
            final WallpaperModel result;
            // LIMIT 1 allows at most one row. With none, moveToFirst() is false and the method
            // returns null rather than throwing.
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
            // The cursor is closed and the statement returned to the pool on every path, including
            // a failed column lookup. Unlike the list callables, this query is used only once, so
            // it is released right here.
            cursor.close();
            _statement.release();
        }
    }

    // getById and getWallpaper are the names two callers use for the same lookup as findById.
    @Override
    public WallpaperModel getById(String id) {
        return findById(id);
    }

    @Override
    public WallpaperModel getWallpaper(String id) {
        return findById(id);
    }

    @Override
    public Object updateDownloaded(boolean flag, String id, Continuation<? super Unit> continuation) {
        return execute(new UpdateDownloadedUnitTask(this, flag, id), continuation);
    }

    @Override
    public Object updateRewardAd(boolean flag, String id, Continuation<? super Unit> continuation) {
        return execute(new UpdateRewardAdUnitTask(this, flag, id), continuation);
    }

    @Override
    public Object updateFavorite(boolean flag, String id, Continuation<? super Unit> continuation) {
        return execute(new UpdateFavoriteUnitTask(this, flag, id), continuation);
    }

    /**
     * Runs a suspend write on the database's transaction executor, so a caller on the main thread
     * never touches the database itself; the caller resumes with the task's result.
     */
    private Object execute(final Callable<Unit> task, Continuation<? super Unit> continuation) {
        // ExecutorsKt.from turns Room's transaction executor into a coroutine dispatcher.
        // withContext runs the task there and resumes the caller once it finishes.
        return BuildersKt.withContext(ExecutorsKt.from(__db.getTransactionExecutor()),
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                        try {
                            return task.call();
                        } catch (Exception e) {
                            // Checked exceptions from the task are wrapped because invoke cannot
                            // declare them. The coroutine then fails with this RuntimeException,
                            // whose cause is the task's exception.
                            throw new RuntimeException(e);
                        }
                    }
                }, continuation);
    }
}
