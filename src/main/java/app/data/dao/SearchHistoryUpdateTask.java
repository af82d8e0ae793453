/*
 * Runs the DAO's shared update statement once inside a transaction, setting time and id on every
 * search_history row with the given query.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class SearchHistoryUpdateTask implements Callable<Void> {
  public final SearchHistoryDaoImpl dao;

  public final long time;

  public final long id;

  public final String query;

  public SearchHistoryUpdateTask(SearchHistoryDaoImpl dao, long time, long id, String query) {
    this.dao = dao;
    this.time = time;
    this.id = id;
    this.query = query;
  }

  @Override
  public Void call() throws Exception {
    SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdate.acquire();
    _stmt.bindLong(1, time);
    _stmt.bindLong(2, id);
    // A null query is bound as NULL, which matches no row, so the update changes nothing.
    if (query == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, query);
    }
    dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return null;
    } finally {
      dao.__db.endTransaction();
      // Released after the transaction ends, so the statement is returned even if the update
      // throws.
      dao.__preparedStmtOfUpdate.release(_stmt);
    }
  }
}
