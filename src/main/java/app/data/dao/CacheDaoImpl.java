/*
 * Stores CacheModel objects, whose four fields are all strings, in the CacheModel table. Writes go
 * through a prebuilt insert adapter, a prebuilt delete-by-id adapter and a shared DELETE-all
 * statement, each run inside its own transaction. Reads build a query per call and copy each
 * cursor row into a new CacheModel. Because the insert replaces on conflict, saving an entry again
 * overwrites it rather than failing.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravinor.hdvideo.wallpapers.data.db.CacheModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDaoImpl extends CacheDao {
  // Database that every adapter, statement and query here runs against.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CacheModel> __insertionAdapterOfCacheModel;

  public final EntityDeletionOrUpdateAdapter<CacheModel> __deletionAdapterOfCacheModel;

  // One compiled DELETE statement that deleteAll acquires and must release after each use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheModel = new EntityInsertionAdapter<CacheModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces any row that the new one clashes with on a unique or primary key,
        // instead of failing.
        return "INSERT OR REPLACE INTO `CacheModel` (`id`,`data`,`last_updated`,`expired`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheModel value) {
        // Each null field is bound as SQL NULL rather than passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastUpdated());
        }
        if (value.getExpired() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpired());
        }
      }
    };
    this.__deletionAdapterOfCacheModel = new EntityDeletionOrUpdateAdapter<CacheModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id; the other fields of the passed object play no part.
        return "DELETE FROM `CacheModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CacheModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(CacheModel... cacheModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given objects go in one transaction, so if one insert throws, none of them are kept;
      // an empty array commits nothing.
      __insertionAdapterOfCacheModel.insert(cacheModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<CacheModel> cacheModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per list element in a single transaction; an element whose id has no row
      // changes nothing.
      __deletionAdapterOfCacheModel.handleMultiple(cacheModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete throws.
    final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used.
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(stmt);
    }
  }

  @Override
  public List<CacheModel> getAll() {
    final String _sql = "SELECT * FROM CacheModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor into memory before returning it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<CacheModel> _result = new ArrayList<CacheModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheModel _item;
        final String _tmpId;
        // Each column is read with getString, so a NULL column becomes a null field.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpExpired;
        _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
        _item = new CacheModel(_tmpId,_tmpData,_tmpLastUpdated,_tmpExpired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CacheModel getById(String id) {
    final String _sql = "SELECT * FROM CacheModel WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      final CacheModel _result;
      // Only the first row is read; with no match, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpExpired;
        _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
        _result = new CacheModel(_tmpId,_tmpData,_tmpLastUpdated,_tmpExpired);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
