/*
 * A Callable that runs the UpdateFavorite write for one id only when called; constructing it
 * touches nothing. It works through the database and shared statement of the WallpaperDaoImpl it
 * was given and returns null as its Void result.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Binds flag as 1 or 0 and id as the second parameter of the UpdateFavorite statement, run in
 * one transaction.
 */
public class UpdateFavoriteTask implements Callable<Void> {
  public final WallpaperDaoImpl database;

  public final boolean flag;

  public final String id;

  public UpdateFavoriteTask(WallpaperDaoImpl database, boolean flag, String id) {
    this.database = database;
    this.flag = flag;
    this.id = id;
  }

  @Override
  public Void call() throws Exception {
    // Released in finally after endTransaction, so the shared statement returns to the pool even
    // on failure.
    SupportSQLiteStatement _stmt = database.__preparedStmtOfUpdateFavorite.acquire();
    final int _tmp;
    // SQLite has no boolean type, so the flag is stored as an integer.
    _tmp = flag ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    // A null id is bound as SQL NULL instead of throwing.
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    // Binding happens before the transaction begins; only the write and its commit happen inside
    // it.
    database.__db.beginTransaction();
    try {
      // The number of changed rows is discarded, so matching no row is not an error.
      _stmt.executeUpdateDelete();
      database.__db.setTransactionSuccessful();
      return null;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so after an exception the
      // write is rolled back.
      database.__db.endTransaction();
      database.__preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }
}
