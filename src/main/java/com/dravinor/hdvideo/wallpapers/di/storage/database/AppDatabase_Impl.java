/*
 * Room database implementation for four tables (Wallpaper, CacheModel, Best_Hash_Tags,
 * search_history). It creates, checks and opens the SQLite file and hands out four DAOs.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks run as the file is opened:
 * createAllTables on a fresh file, onValidateSchema to compare the live tables with the expected
 * shape, then onOpen to store the handle and start invalidation tracking.
 * createInvalidationTracker names the same four tables so changes to them can be reported to
 * observers. Each DAO accessor builds its implementation lazily and only once, locking on this
 * object, and passes this database to it.
 */
package com.dravinor.hdvideo.wallpapers.di.storage.database;

import android.content.Context;

import app.data.dao.BestHashTagsDao;
import app.data.dao.BestHashTagsDaoImpl;
import app.data.dao.CacheDao;
import app.data.dao.CacheDaoImpl;
import app.data.dao.WallpaperDao;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.WallpaperDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These four fields are volatile so the unlocked first read in each accessor sees a DAO fully
     * built by another thread. Each stays null until its accessor is first called.
     */
    public volatile WallpaperDao wallpaperDao;
    public volatile CacheDao cacheDao;
    public volatile BestHashTagsDao bestHashTagsDao;
    public volatile SearchHistoryDao searchHistoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given schema version 1. The first hash string passed after the delegate
        // must equal the value inserted into room_master_table in createAllTables, because
        // RoomOpenHelper compares the two on later opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                final SupportSQLiteDatabase database = _db;
                // Column names, types and NOT NULL flags must match the Wallpaper map built in
                // onValidateSchema, or the check there fails for new installs.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `hashTag` TEXT, `categories` TEXT, `imgSize` TEXT, `count` TEXT, `lang` TEXT, `hasShownRewardAd` INTEGER NOT NULL, `hasDownloaded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `screenRatio` INTEGER NOT NULL, `isTopDevices` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The DEFAULT '' clause has to stay in step with the "''" default declared for
                // hash_tags in onValidateSchema.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Best_Hash_Tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash_tags` TEXT NOT NULL DEFAULT '', `is_image` INTEGER NOT NULL, `count` INTEGER NOT NULL, `avg` REAL NOT NULL)");
                // search_history uses query, not id, as its primary key, so two rows cannot share
                // the same query text; id is an ordinary NOT NULL column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`hashTag` TEXT, `id` INTEGER NOT NULL, `query` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`query`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table holds one row keyed 42 that carries the identity hash. This
                // literal and the hash passed to RoomOpenHelper must change together, or later
                // opens report a mismatch.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f696afa307f26aa75115d01ac127602c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                final SupportSQLiteDatabase database = _db;
                // Only the four entity tables are dropped; room_master_table stays, and
                // createAllTables rewrites its row through INSERT OR REPLACE.
                database.execSQL("DROP TABLE IF EXISTS `Wallpaper`");
                database.execSQL("DROP TABLE IF EXISTS `CacheModel`");
                database.execSQL("DROP TABLE IF EXISTS `Best_Hash_Tags`");
                database.execSQL("DROP TABLE IF EXISTS `search_history`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // only checks that each registered callback is present
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // No table work happens here, because createAllTables has already built the schema
                // on the fresh file.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // only checks that each registered callback is present
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // mDatabase is set before internalInitInvalidationTracker(_db) and the callbacks run,
            // so all of them see the open database.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks receive onOpen in registration order, all with the same
                        // database handle.
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This runs before any migration step and drops Room's FTS content sync triggers;
                // createAllTables creates no such triggers for this schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column records the name, SQL type, NOT NULL flag, primary-key position (0
                // for none, 1 for the first key column), default SQL text and how the definition
                // was obtained. The map is then compared with TableInfo.read of the live table.
                final HashMap<String, TableInfo.Column> _columnsWallpaper = new HashMap<String, TableInfo.Column>(15);
                _columnsWallpaper.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("hashTag", new TableInfo.Column("hashTag", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("imgSize", new TableInfo.Column("imgSize", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("hasShownRewardAd", new TableInfo.Column("hasShownRewardAd", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("hasDownloaded", new TableInfo.Column("hasDownloaded", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("isPlaylist", new TableInfo.Column("isPlaylist", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("screenRatio", new TableInfo.Column("screenRatio", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("isTopDevices", new TableInfo.Column("isTopDevices", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWallpaper = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWallpaper = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWallpaper = new TableInfo("Wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
                final TableInfo _existingWallpaper = TableInfo.read(_db, "Wallpaper");
                // TableInfo equality covers columns, foreign keys and indices. The first table
                // that differs ends validation with false and an Expected/Found message, so the
                // tables after it are not checked.
                if (!_infoWallpaper.equals(_existingWallpaper)) {
                    return new RoomOpenHelper.ValidationResult(false, "Wallpaper(com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel).\n"
                            + " Expected:\n" + _infoWallpaper + "\n"
                            + " Found:\n" + _existingWallpaper);
                }
                final HashMap<String, TableInfo.Column> _columnsCacheModel = new HashMap<String, TableInfo.Column>(4);
                _columnsCacheModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCacheModel.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                _columnsCacheModel.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0, null, 1));
                _columnsCacheModel.put("expired", new TableInfo.Column("expired", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheModel = new TableInfo("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
                final TableInfo _existingCacheModel = TableInfo.read(_db, "CacheModel");
                if (!_infoCacheModel.equals(_existingCacheModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "CacheModel(com.dravinor.hdvideo.wallpapers.data.db.CacheModel).\n"
                            + " Expected:\n" + _infoCacheModel + "\n"
                            + " Found:\n" + _existingCacheModel);
                }
                final HashMap<String, TableInfo.Column> _columnsBestHashTags = new HashMap<String, TableInfo.Column>(5);
                _columnsBestHashTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBestHashTags.put("hash_tags", new TableInfo.Column("hash_tags", "TEXT", true, 0, "''", 1));
                _columnsBestHashTags.put("is_image", new TableInfo.Column("is_image", "INTEGER", true, 0, null, 1));
                _columnsBestHashTags.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsBestHashTags.put("avg", new TableInfo.Column("avg", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBestHashTags = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBestHashTags = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBestHashTags = new TableInfo("Best_Hash_Tags", _columnsBestHashTags, _foreignKeysBestHashTags, _indicesBestHashTags);
                final TableInfo _existingBestHashTags = TableInfo.read(_db, "Best_Hash_Tags");
                if (!_infoBestHashTags.equals(_existingBestHashTags)) {
                    return new RoomOpenHelper.ValidationResult(false, "Best_Hash_Tags(com.dravinor.hdvideo.wallpapers.data.db.BestHashTags).\n"
                            + " Expected:\n" + _infoBestHashTags + "\n"
                            + " Found:\n" + _existingBestHashTags);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchHistory.put("hashTag", new TableInfo.Column("hashTag", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                // query carries primary-key position 1 while id carries 0, mirroring PRIMARY
                // KEY(`query`) in createAllTables.
                _columnsSearchHistory.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, 1));
                _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // This is reached only when all four tables matched, and it lets the open go on to
                // onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f696afa307f26aa75115d01ac127602c", "3d55ca703b8c4339439ec1065051b978");
        final Context context = configuration.context;
        final String name = configuration.name;
        // A configuration without a Context fails here with IllegalArgumentException before any
        // SQLite helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Set as the callback, the RoomOpenHelper receives the helper's create, upgrade and open
        // events for the named file; a null name gives an in-memory database in Android's SQLite
        // helpers.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        // The factory taken from the configuration chooses which SQLite helper implementation
        // backs the database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty. The tracker watches the
        // four tables by name, and those names must match the CREATE TABLE statements.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Wallpaper","CacheModel","Best_Hash_Tags","search_history");
    }

    /**
     * Required by RoomDatabase: empties the four tables in one transaction, then checkpoints the
     * write-ahead log and vacuums once no outer transaction is open.
     */
    @Override
    public void clearAllTables() {
        // Main-thread calls are rejected before any statement runs.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Wallpaper`");
            _db.execSQL("DELETE FROM `CacheModel`");
            _db.execSQL("DELETE FROM `Best_Hash_Tags`");
            _db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction in finally commits the deletes only if setTransactionSuccessful was
            // reached. An exception from any DELETE rolls back all four.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is not compacted when the
            // caller still holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CacheDao cacheDao() {
        // The first read needs no lock when the DAO already exists. Otherwise the synchronized
        // recheck ensures only one CacheDaoImpl is built, even when threads race.
        if (cacheDao != null) {
            return cacheDao;
        } else {
            synchronized(this) {
                if(cacheDao == null) {
                    cacheDao = new CacheDaoImpl(this);
                }
                return cacheDao;
            }
        }
    }

    @Override
    public BestHashTagsDao bestHashTagsDao() {
        // This uses the same lazy, locked construction as cacheDao() and the same monitor, so
        // first calls to different accessors wait for each other.
        if (bestHashTagsDao != null) {
            return bestHashTagsDao;
        } else {
            synchronized(this) {
                if(bestHashTagsDao == null) {
                    bestHashTagsDao = new BestHashTagsDaoImpl(this);
                }
                return bestHashTagsDao;
            }
        }
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // The same double-checked pattern means at most one SearchHistoryDaoImpl exists per
        // database object.
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized(this) {
                if(searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return searchHistoryDao;
            }
        }
    }

    /**
     * The wallpaperDao field holds a WallpaperDaoImpl.
     */
    @Override
    public WallpaperDao wallpaperDao() {
        // The same pattern applies here; after the first call, every caller gets the same instance
        // without locking.
        if (wallpaperDao != null) {
            return wallpaperDao;
        } else {
            synchronized(this) {
                if(wallpaperDao == null) {
                    wallpaperDao = new WallpaperDaoImpl(this);
                }
                return wallpaperDao;
            }
        }
    }
}
