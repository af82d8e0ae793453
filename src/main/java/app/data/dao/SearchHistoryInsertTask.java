/*
 * Inserts one search-history row through the DAO's insert adapter inside a transaction, committing
 * only when the insert returns without throwing.
 */
package app.data.dao;

import com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel;

import java.util.concurrent.Callable;

public class SearchHistoryInsertTask implements Callable<Void> {
  public final SearchHistoryDaoImpl dao;

  public final SearchHistoryModel model;

  public SearchHistoryInsertTask(SearchHistoryDaoImpl dao, SearchHistoryModel model) {
    this.dao = dao;
    this.model = model;
  }

  @Override
  public Void call() throws Exception {
    // Unlike the DAO methods, this task makes no check for a suspending transaction before
    // beginning.
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfSearchHistoryModel.insert(model);
      dao.__db.setTransactionSuccessful();
      return null;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
