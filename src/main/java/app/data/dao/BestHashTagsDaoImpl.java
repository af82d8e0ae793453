package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravinor.hdvideo.wallpapers.data.db.BestHashTags;

/**
 * Room bindings for the Best_Hash_Tags table; only insert and update adapters are built, with no
 * query methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BestHashTagsDaoImpl extends BestHashTagsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BestHashTags> __insertionAdapterOfBestHashTags;

  public final EntityDeletionOrUpdateAdapter<BestHashTags> __updateAdapterOfBestHashTags;

  public BestHashTagsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBestHashTags = new EntityInsertionAdapter<BestHashTags>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so a new row can get a generated key; OR ABORT makes
        // any other conflict fail the insert.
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
        // The boolean is stored as 1 or 0 because SQLite has no boolean type.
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
        // The id is bound again for the WHERE clause; both id parameters get one value, so this
        // update never changes a row's id.
        stmt.bindLong(6, value.getId());
      }
    };
  }
}
