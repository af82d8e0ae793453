package com.dravinor.hdvideo.wallpapers.di.storage.database;

import android.content.Context;

import app.data.dao.BestHashTagsDao;
import app.data.dao.BestHashTagsDaoImpl;
import app.data.dao.CacheDao;
import app.data.dao.CacheDaoImpl;
import app.data.dao.HistoryMarker;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.WallpaperDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import q.v.j_2;
import q.v.l;
import q.v.w.d;

/**
 * Builds the database open helper, creates and checks the four tables, and creates each DAO once
 * on first request.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked null check in each accessor sees a DAO that another thread finished
     * creating.
     */
    public volatile HistoryMarker wallpaperDao;
    public volatile CacheDao cacheDao;
    public volatile BestHashTagsDao bestHashTagsDao;
    public volatile SearchHistoryDao searchHistoryDao;

    @Override
    public q.x.a.c f(q.v.c configuration) {
        final l _openCallback = new l(configuration, new l.a(1) {
            @Override
            public void a(q.x.a.b_2 _db) {
                q.x.a.f.a database = (q.x.a.f.a) _db;
                // Column names, types and NOT NULL flags must match the Wallpaper map built in g,
                // or the check there fails for new installs.
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `hashTag` TEXT, `categories` TEXT, `imgSize` TEXT, `count` TEXT, `lang` TEXT, `hasShownRewardAd` INTEGER NOT NULL, `hasDownloaded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `screenRatio` INTEGER NOT NULL, `isTopDevices` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The DEFAULT '' clause has to stay in step with the "''" default declared for
                // hash_tags in g.
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `Best_Hash_Tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash_tags` TEXT NOT NULL DEFAULT '', `is_image` INTEGER NOT NULL, `count` INTEGER NOT NULL, `avg` REAL NOT NULL)");
                // The primary key is query, not id, so two rows can never share a query; id is
                // only a NOT NULL value.
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`hashTag` TEXT, `id` INTEGER NOT NULL, `query` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`query`))");
                database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id keeps a single row that INSERT OR REPLACE overwrites. The hash must
                // equal the first string passed after this callback.
                database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f696afa307f26aa75115d01ac127602c')");
            }

            // Drops every table but room_master_table, then only checks that each registered
            // callback is non-null.
            @Override
            public void b(q.x.a.b_2 _db) {
                q.x.a.f.a database = (q.x.a.f.a) _db;
                database.b.execSQL("DROP TABLE IF EXISTS `Wallpaper`");
                database.b.execSQL("DROP TABLE IF EXISTS `CacheModel`");
                database.b.execSQL("DROP TABLE IF EXISTS `Best_Hash_Tags`");
                database.b.execSQL("DROP TABLE IF EXISTS `search_history`");
                if (AppDatabase_Impl.this.h != null) {
                    final int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // only checks that each registered callback is present
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(q.x.a.b_2 _db) {
                if (AppDatabase_Impl.this.h != null) {
                    final int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // only checks that each registered callback is present
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // a_4 is set before i(_db) and the callbacks run, so all of them see the open
            // database.
            @Override
            public void d(q.x.a.b_2 _db) {
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.i(_db);
                if (AppDatabase_Impl.this.h != null) {
                    final int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(q.x.a.b_2 _db) {

            }

            @Override
            public void f(q.x.a.b_2 _db) {
                q.v.w.b_2.a(_db);
            }

            // Checks the tables in order and returns the first mismatch with expected and found
            // text; true only when all four match.
            @Override
            public l.b_2 g(q.x.a.b_2 _db) {
                // Capacity 15 is the column count; keep it and the entries in step with the CREATE
                // statement.
                final HashMap<String, d.a> _columnsWallpaper = new HashMap<String, d.a>(15);
                // Third argument is true for NOT NULL columns; fourth is 1 only for the
                // primary-key column, e.g. id here and query in search_history.
                _columnsWallpaper.put("id", new d.a("id", "TEXT", true, 1, null, 1));
                _columnsWallpaper.put("name", new d.a("name", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("url", new d.a("url", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("hashTag", new d.a("hashTag", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("categories", new d.a("categories", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("imgSize", new d.a("imgSize", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("count", new d.a("count", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("lang", new d.a("lang", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("hasShownRewardAd", new d.a("hasShownRewardAd", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("hasDownloaded", new d.a("hasDownloaded", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("isFavorite", new d.a("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("isPlaylist", new d.a("isPlaylist", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("lastUpdated", new d.a("lastUpdated", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("screenRatio", new d.a("screenRatio", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("isTopDevices", new d.a("isTopDevices", "INTEGER", true, 0, null, 1));
                final HashSet<d.b_2> _foreignKeysWallpaper = new HashSet<d.b_2>(0);
                final HashSet<d.d_2> _indicesWallpaper = new HashSet<d.d_2>(0);
                final d _infoWallpaper = new d("Wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
                final d _existingWallpaper = d.a(_db, "Wallpaper");
                // Returns at once, so later tables are not checked when this one differs.
                if (!_infoWallpaper.equals(_existingWallpaper)) {
                    return new l.b_2(false, "Wallpaper(com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel).\n"
                            + " Expected:\n" + _infoWallpaper + "\n"
                            + " Found:\n" + _existingWallpaper);
                }
                final HashMap<String, d.a> _columnsCacheModel = new HashMap<String, d.a>(4);
                _columnsCacheModel.put("id", new d.a("id", "TEXT", true, 1, null, 1));
                _columnsCacheModel.put("data", new d.a("data", "TEXT", true, 0, null, 1));
                _columnsCacheModel.put("last_updated", new d.a("last_updated", "TEXT", true, 0, null, 1));
                _columnsCacheModel.put("expired", new d.a("expired", "TEXT", true, 0, null, 1));
                final HashSet<d.b_2> _foreignKeysCacheModel = new HashSet<d.b_2>(0);
                final HashSet<d.d_2> _indicesCacheModel = new HashSet<d.d_2>(0);
                final d _infoCacheModel = new d("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
                final d _existingCacheModel = d.a(_db, "CacheModel");
                if (!_infoCacheModel.equals(_existingCacheModel)) {
                    return new l.b_2(false, "CacheModel(com.dravinor.hdvideo.wallpapers.data.db.CacheModel).\n"
                            + " Expected:\n" + _infoCacheModel + "\n"
                            + " Found:\n" + _existingCacheModel);
                }
                final HashMap<String, d.a> _columnsBestHashTags = new HashMap<String, d.a>(5);
                _columnsBestHashTags.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
                _columnsBestHashTags.put("hash_tags", new d.a("hash_tags", "TEXT", true, 0, "''", 1));
                _columnsBestHashTags.put("is_image", new d.a("is_image", "INTEGER", true, 0, null, 1));
                _columnsBestHashTags.put("count", new d.a("count", "INTEGER", true, 0, null, 1));
                _columnsBestHashTags.put("avg", new d.a("avg", "REAL", true, 0, null, 1));
                final HashSet<d.b_2> _foreignKeysBestHashTags = new HashSet<d.b_2>(0);
                final HashSet<d.d_2> _indicesBestHashTags = new HashSet<d.d_2>(0);
                final d _infoBestHashTags = new d("Best_Hash_Tags", _columnsBestHashTags, _foreignKeysBestHashTags, _indicesBestHashTags);
                final d _existingBestHashTags = d.a(_db, "Best_Hash_Tags");
                if (!_infoBestHashTags.equals(_existingBestHashTags)) {
                    return new l.b_2(false, "Best_Hash_Tags(com.dravinor.hdvideo.wallpapers.data.db.BestHashTags).\n"
                            + " Expected:\n" + _infoBestHashTags + "\n"
                            + " Found:\n" + _existingBestHashTags);
                }
                final HashMap<String, d.a> _columnsSearchHistory = new HashMap<String, d.a>(4);
                _columnsSearchHistory.put("hashTag", new d.a("hashTag", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("id", new d.a("id", "INTEGER", true, 0, null, 1));
                // The primary-key position is on query, matching PRIMARY KEY(`query`) in the
                // CREATE statement.
                _columnsSearchHistory.put("query", new d.a("query", "TEXT", true, 1, null, 1));
                _columnsSearchHistory.put("time", new d.a("time", "INTEGER", true, 0, null, 1));
                final HashSet<d.b_2> _foreignKeysSearchHistory = new HashSet<d.b_2>(0);
                final HashSet<d.d_2> _indicesSearchHistory = new HashSet<d.d_2>(0);
                final d _infoSearchHistory = new d("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final d _existingSearchHistory = d.a(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new l.b_2(false, "search_history(com.dravinor.hdvideo.wallpapers.data.model.SearchHistoryModel).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                return new l.b_2(true, null);
            }
        }, "f696afa307f26aa75115d01ac127602c", "3d55ca703b8c4339439ec1065051b978");
        final Context context = configuration.b;
        final String name = configuration.c;
        // Context is required, while name is passed on as is, even when null.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final q.x.a.c.b_2 _sqliteConfig = new q.x.a.c.b_2(context, name, _openCallback, false);
        final q.x.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    /**
     * The table names must be the four created above; there are no shadow tables or views.
     */
    @Override
    public j_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new j_2(this, _shadowTablesMap, _viewTables, "Wallpaper","CacheModel","Best_Hash_Tags","search_history");
    }

    /**
     * Double-checked locking: the lock is taken only while the DAO is still null, and the second
     * check stops two threads from each creating one.
     */
    @Override
    public CacheDao cacheDao() {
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
     * The field named wallpaperDao is typed HistoryMarker and holds a WallpaperDaoImpl.
     */
    @Override
    public HistoryMarker wallpaperDao() {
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
