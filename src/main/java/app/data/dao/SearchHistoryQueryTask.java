/*
 * Reads every row that a caller-built search_history query returns into SearchHistoryModel
 * objects, as a Callable that can run more than once with the same statement.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchHistoryQueryTask implements Callable<List<SearchHistoryModel>> {
  public final SearchHistoryDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public SearchHistoryQueryTask(SearchHistoryDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  /**
   * The statement is released only when this task is finalized, not after call, which is why call
   * can reuse it.
   */
  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<SearchHistoryModel> call() throws Exception {
    // No transaction or thread check is made here; the statement's bound arguments are used as
    // they stand.
    final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryModel _item;
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new SearchHistoryModel(_tmpQuery,_tmpTime);
        // Name and id are set after construction because the constructor takes only query and
        // time.
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed; the statement stays held for later calls.
      _cursor.close();
    }
  }
}
