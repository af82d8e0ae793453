/*
 * Maps BestHashTags objects to table rows and back. Two prebuilt adapters bind an object's five
 * fields in column order, one for inserting and one for updating. The two queries build a
 * statement on each call and read the cursor by hand. Each write runs in its own transaction on
 * the shared database, and every read and write first asserts that no suspending transaction is
 * open.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravinor.hdvideo.wallpapers.data.db.BestHashTags;

/**
 * Room bindings for the Best_Hash_Tags table: insert and update adapters, the best-tags query and
 * the lookup of one tag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BestHashTagsDaoImpl extends BestHashTagsDao {
  // Database shared by both adapters and both queries; every write begins and ends a transaction
  // on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BestHashTags> __insertionAdapterOfBestHashTags;

  public final EntityDeletionOrUpdateAdapter<BestHashTags> __updateAdapterOfBestHashTags;

  public BestHashTagsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBestHashTags = new EntityInsertionAdapter<BestHashTags>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new object whose id is still 0 is not stored
        // with id 0. OR ABORT makes a constraint clash throw instead of replacing the row.
        return "INSERT OR ABORT INTO `Best_Hash_Tags` (`id`,`hash_tags`,`is_image`,`count`,`avg`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BestHashTags value) {
        stmt.bindLong(1, value.getId());
        if (value.getHashTags() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashTags());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; findByTagAndType reads it back as true for any nonzero
        // value.
        _tmp = value.isImage() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getCount());
        stmt.bindDouble(5, value.getAvg());
      }
    };
    this.__updateAdapterOfBestHashTags = new EntityDeletionOrUpdateAdapter<BestHashTags>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Best_Hash_Tags` SET `id` = ?,`hash_tags` = ?,`is_image` = ?,`count` = ?,`avg` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BestHashTags value) {
        stmt.bindLong(1, value.getId());
        if (value.getHashTags() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashTags());
        }
        final int _tmp;
        _tmp = value.isImage() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getCount());
        stmt.bindDouble(5, value.getAvg());
        // The id is bound a second time as the WHERE key, so the row is matched by the object's
        // own id; an id with no row updates nothing.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public String getHashTags(boolean isImage, int limit) {
    // Most used first; between equal counts the tag with the later average use time wins.
    final String _sql = "SELECT hash_tags FROM Best_Hash_Tags WHERE is_image = ? ORDER BY count DESC, avg DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, isImage ? 1 : 0);
    _statement.bindLong(2, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final StringBuilder _result = new StringBuilder();
      // Joins the tags with commas and no trailing separator: rows a, b and c give a,b,c. No rows
      // give a zero-length string, and StringBuilder appends a NULL tag as the text null.
      while(_cursor.moveToNext()) {
        if (_result.length() > 0) {
          _result.append(',');
        }
        _result.append(_cursor.getString(0));
      }
      return _result.toString();
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BestHashTags findByTagAndType(String tag, int type) {
    final String _sql = "SELECT * FROM Best_Hash_Tags WHERE hash_tags = ? AND is_image = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null tag is bound as NULL, and hash_tags = NULL is never true in SQL, so the method then
    // returns null.
    if (tag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tag);
    }
    // type is compared with the stored 1 or 0, so 1 selects image tags and 0 the others.
    _statement.bindLong(2, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHashTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_tags");
      final int _cursorIndexOfIsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_image");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
      final BestHashTags _result;
      if(_cursor.moveToFirst()) {
        _result = new BestHashTags(_cursor.getString(_cursorIndexOfHashTags), _cursor.getInt(_cursorIndexOfIsImage) != 0, _cursor.getInt(_cursorIndexOfCount), _cursor.getDouble(_cursorIndexOfAvg));
        // The id is set after construction because the constructor takes only the other four
        // columns.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(BestHashTags bestHashTags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfBestHashTags.insert(bestHashTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BestHashTags bestHashTags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here.
      __updateAdapterOfBestHashTags.handle(bestHashTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
