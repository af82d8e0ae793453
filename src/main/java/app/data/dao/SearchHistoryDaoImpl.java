/*
 * Holds the prebuilt statements for the search_history table without running any of them itself.
 * The insert adapter, a delete-by-query statement and an update statement are used by the separate
 * task classes, which reach them through these public fields.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl extends SearchHistoryDao {
  public final RoomDatabase __db;

  // Same object as __db, kept under a second name.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SearchHistoryModel> __insertionAdapterOfSearchHistoryModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByQuery;

  // Same statement object as __preparedStmtOfDeleteByQuery, so acquiring through either name
  // shares one statement.
  public final SharedSQLiteStatement deleteByQueryStatement;

  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.database = __db;
    this.__insertionAdapterOfSearchHistoryModel = new EntityInsertionAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // The name field is written to the hashTag column, and OR REPLACE overwrites a row that
        // clashes on a unique key.
        return "INSERT OR REPLACE INTO `search_history` (`hashTag`,`id`,`query`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getId());
        if (value.getQuery() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuery());
        }
        stmt.bindLong(4, value.getTime());
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history WHERE `query` = ?";
        return _query;
      }
    };
    this.deleteByQueryStatement = __preparedStmtOfDeleteByQuery;
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are time, id and query in that order, matching the binds in
        // SearchHistoryUpdateTask; every row with that query is changed.
        final String _query = "UPDATE search_history SET time = ?, id = ? WHERE `query` = ?";
        return _query;
      }
    };
  }
}
