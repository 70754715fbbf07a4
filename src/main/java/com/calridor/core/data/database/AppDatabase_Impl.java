/*
 * Implements AppDatabase on Room. It lazily creates one RecentProjectDao and registers the
 * recent_project and new_tag tables with the InvalidationTracker. It also builds the open callback
 * that creates, drops and checks those two tables. createOpenHelper passes that callback, with fields of
 * config, into a builder, and returns the object produced from the result. The drop, create and
 * open callbacks also forward db to every entry of the inherited list mCallbacks when it is non-null. The
 * remaining overrides return empty migration collections and map each DAO interface to its
 * converters.
 */
package com.calridor.core.data.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ai.NewTagDao;
import ai.NewTagDao_Impl;
import ai.RecentProjectDao;
import ai.RecentProjectDao_Impl;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a thread that reads the non-null value written inside the synchronized block also
  // sees a fully built RecentProjectDao_Impl.
  private volatile RecentProjectDao _recentProjectDao;

  private volatile NewTagDao _newTagDao;

  @Override
  public RecentProjectDao recentProjectDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null test
    // under the lock lets two racing threads create only one instance per database.
    if (_recentProjectDao != null) {
      return _recentProjectDao;
    } else {
      synchronized(this) {
        if(_recentProjectDao == null) {
          _recentProjectDao = new RecentProjectDao_Impl(this);
        }
        return _recentProjectDao;
      }
    }
  }

  @Override
  public NewTagDao newTagDao() {
    if (_newTagDao != null) {
      return _newTagDao;
    } else {
      synchronized(this) {
        if(_newTagDao == null) {
          _newTagDao = new NewTagDao_Impl(this);
        }
        return _newTagDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recent_project`");
      _db.execSQL("DELETE FROM `new_tag`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has a shadow table and no view is declared, so
    // only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_project","new_tag");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and primary keys here should agree with the expected maps
        // built in g below, or a freshly created database fails that check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_project` (`id` TEXT NOT NULL, `preview_uri` TEXT NOT NULL, `raw_uri` TEXT NOT NULL, `mask_uri` TEXT, `preview_width` INTEGER NOT NULL, `preview_height` INTEGER NOT NULL, `raw_width` INTEGER NOT NULL, `raw_height` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_tag` (`id` TEXT NOT NULL, `is_visible` INTEGER NOT NULL, `module` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash string written here is identical to the first string argument passed to the
        // callback constructor below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79ed7c82ea47ee33845a1dbb44494bea')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Both tables are dropped before any entry of h is notified, so their b methods see a
        // database with neither table.
        db.execSQL("DROP TABLE IF EXISTS `recent_project`");
        db.execSQL("DROP TABLE IF EXISTS `new_tag`");
        // When h is null, no entry is notified; otherwise the size is read once before looping and
        // each entry is cast to RoomDatabase.Callback.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Uses the same null guard, but here each entry's a method receives db.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Field a is assigned before w(db) and the entries' c methods run, so all of them run
        // after this database holds db.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Validates the existing tables against the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each entry mirrors the CREATE TABLE statement in a. The boolean is true for columns
        // declared NOT NULL, so mask_uri is the only false. The fourth argument is 1 only for id,
        // the single PRIMARY KEY column.
        final HashMap<String, TableInfo.Column> _columnsRecentProject = new HashMap<String, TableInfo.Column>(9);
        _columnsRecentProject.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRecentProject.put("preview_uri", new TableInfo.Column("preview_uri", "TEXT", true, 0, null, 1));
        _columnsRecentProject.put("raw_uri", new TableInfo.Column("raw_uri", "TEXT", true, 0, null, 1));
        _columnsRecentProject.put("mask_uri", new TableInfo.Column("mask_uri", "TEXT", false, 0, null, 1));
        _columnsRecentProject.put("preview_width", new TableInfo.Column("preview_width", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("preview_height", new TableInfo.Column("preview_height", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("raw_width", new TableInfo.Column("raw_width", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("raw_height", new TableInfo.Column("raw_height", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentProject = new TableInfo("recent_project", _columnsRecentProject, _foreignKeysRecentProject, _indicesRecentProject);
        final TableInfo _existingRecentProject = TableInfo.read(db, "recent_project");
        // recent_project is checked first and the method returns at the first mismatch, so the
        // message names a single table, giving the expected description and then what TableInfo.a
        // returned.
        if (! _infoRecentProject.equals(_existingRecentProject)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_project(com.calridor.core.data.database.entity.RecentProject).\n"
                  + " Expected:\n" + _infoRecentProject + "\n"
                  + " Found:\n" + _existingRecentProject);
        }
        final HashMap<String, TableInfo.Column> _columnsNewTag = new HashMap<String, TableInfo.Column>(4);
        _columnsNewTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNewTag.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, 1));
        _columnsNewTag.put("module", new TableInfo.Column("module", "TEXT", true, 0, null, 1));
        _columnsNewTag.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewTag = new TableInfo("new_tag", _columnsNewTag, _foreignKeysNewTag, _indicesNewTag);
        final TableInfo _existingNewTag = TableInfo.read(db, "new_tag");
        if (! _infoNewTag.equals(_existingNewTag)) {
          return new RoomOpenHelper.ValidationResult(false, "new_tag(com.calridor.core.data.database.entity.NewTag).\n"
                  + " Expected:\n" + _infoNewTag + "\n"
                  + " Found:\n" + _existingNewTag);
        }
        // Reached only when both comparisons succeed, so no message is given.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "79ed7c82ea47ee33845a1dbb44494bea", "80b9ab10345d0ca0c24324f19b546ec2");
    // Chains config.a, config.b and the open callback into a builder; config.c.a then turns the
    // built result into the helper that h returns.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The map argument is ignored; every call returns a new, empty, mutable list.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    // A new empty set is created and returned on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAO interfaces are registered, and each converter list comes from its implementation's
    // static getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> daoClassesMap = new HashMap<Class<?>, List<Class<?>>>();
    daoClassesMap.put(NewTagDao.class, NewTagDao_Impl.getRequiredConverters());
    daoClassesMap.put(RecentProjectDao.class, RecentProjectDao_Impl.getRequiredConverters());
    return daoClassesMap;
  }
}
