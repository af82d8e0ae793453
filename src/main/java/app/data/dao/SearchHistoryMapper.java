/*
 * Turns a search-history entry into a pending write. apply looks up at once whether a row with the
 * stored model's hash tag exists. It then returns a Completable that, when subscribed, runs
 * SearchHistoryUpdateTask on the found row's query or SearchHistoryInsertTask for the entry.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

public final class SearchHistoryMapper<T, R> implements Function<SearchHistoryModel, Completable> {
  public final SearchHistoryDao dao;

  public final SearchHistoryModel model;

  public SearchHistoryMapper(SearchHistoryDao dao, SearchHistoryModel model) {
    this.dao = dao;
    this.model = model;
  }

  // Updates the stored entry with the same hash tag, or inserts a new one if none exists.
  @Override
  public Completable apply(SearchHistoryModel entry) {
    Completable completable;
    // The lookup key comes from the constructor's model, while the values written come from the
    // argument entry.
    String hashTag = model.getName();
    if (hashTag == null) {
      // A null name is searched as a zero-length string, which in SQL never matches rows whose
      // hashTag is NULL.
      hashTag = "";
    }
    // The DAO must be a SearchHistoryDaoImpl, since its __db field is used directly; any other
    // subclass fails this cast with ClassCastException.
    SearchHistoryDaoImpl impl = (SearchHistoryDaoImpl) dao;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history where hashTag = ? LIMIT 1", 1);
    _statement.bindString(1, hashTag);
    impl.__db.assertNotSuspendingTransaction();
    SearchHistoryModel history = null;
    // The lookup runs synchronously on the thread calling apply; only the later write is deferred.
    final Cursor _cursor = DBUtil.query(impl.__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      if (_cursor.moveToFirst()) {
        history = new SearchHistoryModel(_cursor.getString(_cursorIndexOfQuery), _cursor.getLong(_cursorIndexOfTime));
        history.setName(_cursor.getString(_cursorIndexOfName));
        history.setId(_cursor.getLong(_cursorIndexOfId));
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    if (history != null) {
      // The update is keyed by the found row's query, not its hash tag, and takes time and id from
      // the entry, so every row sharing that query gets the new values.
      String query = history.getQuery();
      long time = entry.getTime();
      long id = entry.getId();
      completable = new CompletableFromCallable(new SearchHistoryUpdateTask((SearchHistoryDaoImpl) dao, time, id, query));
    } else {
      completable = new CompletableFromCallable(new SearchHistoryInsertTask((SearchHistoryDaoImpl) dao, entry));
    }
    return completable;
  }
}
