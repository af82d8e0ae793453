/*
 * Declares the cache table's operations: read every row or one by id, insert several rows, delete
 * a given list or every row.
 */
package app.data.dao;

import com.dravinor.hdvideo.wallpapers.data.db.CacheModel;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class CacheDao {
  public abstract List<CacheModel> getAll();

  public abstract CacheModel getById(String id);

  public abstract void insert(CacheModel... cacheModel);

  public abstract void delete(List<CacheModel> cacheModel);

  public abstract void deleteAll();
}
