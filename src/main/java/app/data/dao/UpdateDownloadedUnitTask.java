/*
 * The UpdateDownloaded write for one id as a Callable yielding Kotlin's Unit, so Kotlin code can
 * call it and expect Unit. Nothing runs at construction. Each call binds the flag and id into the
 * shared statement of the given WallpaperDaoImpl and executes it in its own transaction.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Same write as UpdateDownloadedTask through UpdateDownloaded, but returns Unit.INSTANCE for callers
 * expecting a Kotlin Unit result.
 */
public class UpdateDownloadedUnitTask implements Callable<Unit> {
  public final WallpaperDaoImpl database;

  public final boolean flag;

  public final String id;

  public UpdateDownloadedUnitTask(WallpaperDaoImpl database, boolean flag, String id) {
    this.database = database;
    this.flag = flag;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    // Released in finally after endTransaction, so the shared statement returns to the pool even
    // on failure.
    SupportSQLiteStatement _stmt = database.__preparedStmtOfUpdateDownloaded.acquire();
    final int _tmp;
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    _tmp = flag ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    // A null id is bound as SQL NULL instead of throwing.
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    database.__db.beginTransaction();
    try {
      // The number of changed rows is ignored, so an id with no row passes silently.
      _stmt.executeUpdateDelete();
      database.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      // Without setTransactionSuccessful, as after an exception, endTransaction rolls the write
      // back.
      database.__db.endTransaction();
      database.__preparedStmtOfUpdateDownloaded.release(_stmt);
    }
  }
}
