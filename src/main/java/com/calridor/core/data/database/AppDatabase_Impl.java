/*
 * Implements AppDatabase on Room. It lazily creates one RecentProjectDao and registers the
 * recent_project and new_tag tables with the InvalidationTracker. It also builds the open callback
 * that creates, drops and checks those two tables. Method h passes that callback, with fields of
 * config, into a builder, and returns the object produced from the result. Callback methods b, c
 * and d also forward db to every entry of the inherited list h when that list is non-null. The
 * remaining overrides return empty migration collections and map each DAO interface to its
 * converters.
 */
package com.calridor.core.data.database;

import a4.g_2;
import a4.h_2;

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

import w3.s_2;
import w3.u_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a thread that reads the non-null value written inside the synchronized block also
  // sees a fully built RecentProjectDao_Impl.
  private volatile RecentProjectDao _recentProjectDao;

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
  protected InvalidationTracker g() {
    // Both maps are empty because no table here has a shadow table and no view is declared, so
    // only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_project","new_tag");
  }

  @Override
  protected h_2 h(w3.h_2 config) {
    final u_2 _openCallback = new u_2(config, new u_2.b_2(3) {
      @Override
      public void a(g_2 db) {
        // Column types, NOT NULL flags and primary keys here should agree with the expected maps
        // built in g below, or a freshly created database fails that check.
        db.I("CREATE TABLE IF NOT EXISTS `recent_project` (`id` TEXT NOT NULL, `preview_uri` TEXT NOT NULL, `raw_uri` TEXT NOT NULL, `mask_uri` TEXT, `preview_width` INTEGER NOT NULL, `preview_height` INTEGER NOT NULL, `raw_width` INTEGER NOT NULL, `raw_height` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.I("CREATE TABLE IF NOT EXISTS `new_tag` (`id` TEXT NOT NULL, `is_visible` INTEGER NOT NULL, `module` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash string written here is identical to the first string argument passed to the
        // callback constructor below.
        db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79ed7c82ea47ee33845a1dbb44494bea')");
      }

      @Override
      public void b(g_2 db) {
        // Both tables are dropped before any entry of h is notified, so their b methods see a
        // database with neither table.
        db.I("DROP TABLE IF EXISTS `recent_project`");
        db.I("DROP TABLE IF EXISTS `new_tag`");
        // When h is null, no entry is notified; otherwise the size is read once before looping and
        // each entry is cast to s_2.b_2.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((s_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        // Uses the same null guard, but here each entry's a method receives db.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((s_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // Field a is assigned before w(db) and the entries' c methods run, so all of them run
        // after this database holds db.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.w(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((s_2.b_2) AppDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        y3.b_2.b(db);
      }

      // Validates the existing tables against the expected schema.
      @Override
      public u_2.c_2 g(g_2 db) {
        // Each entry mirrors the CREATE TABLE statement in a. The boolean is true for columns
        // declared NOT NULL, so mask_uri is the only false. The fourth argument is 1 only for id,
        // the single PRIMARY KEY column.
        final HashMap<String, y3.d_2.a_2> _columnsRecentProject = new HashMap<String, y3.d_2.a_2>(9);
        _columnsRecentProject.put("id", new y3.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsRecentProject.put("preview_uri", new y3.d_2.a_2("preview_uri", "TEXT", true, 0, null, 1));
        _columnsRecentProject.put("raw_uri", new y3.d_2.a_2("raw_uri", "TEXT", true, 0, null, 1));
        _columnsRecentProject.put("mask_uri", new y3.d_2.a_2("mask_uri", "TEXT", false, 0, null, 1));
        _columnsRecentProject.put("preview_width", new y3.d_2.a_2("preview_width", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("preview_height", new y3.d_2.a_2("preview_height", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("raw_width", new y3.d_2.a_2("raw_width", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("raw_height", new y3.d_2.a_2("raw_height", "INTEGER", true, 0, null, 1));
        _columnsRecentProject.put("create_at", new y3.d_2.a_2("create_at", "INTEGER", true, 0, null, 1));
        final HashSet<y3.d_2.c_2> _foreignKeysRecentProject = new HashSet<y3.d_2.c_2>(0);
        final HashSet<y3.d_2.e_2> _indicesRecentProject = new HashSet<y3.d_2.e_2>(0);
        final y3.d_2 _infoRecentProject = new y3.d_2("recent_project", _columnsRecentProject, _foreignKeysRecentProject, _indicesRecentProject);
        final y3.d_2 _existingRecentProject = y3.d_2.a(db, "recent_project");
        // recent_project is checked first and the method returns at the first mismatch, so the
        // message names a single table, giving the expected description and then what y3.d_2.a
        // returned.
        if (! _infoRecentProject.equals(_existingRecentProject)) {
          return new u_2.c_2(false, "recent_project(com.calridor.core.data.database.entity.RecentProject).\n"
                  + " Expected:\n" + _infoRecentProject + "\n"
                  + " Found:\n" + _existingRecentProject);
        }
        final HashMap<String, y3.d_2.a_2> _columnsNewTag = new HashMap<String, y3.d_2.a_2>(4);
        _columnsNewTag.put("id", new y3.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsNewTag.put("is_visible", new y3.d_2.a_2("is_visible", "INTEGER", true, 0, null, 1));
        _columnsNewTag.put("module", new y3.d_2.a_2("module", "TEXT", true, 0, null, 1));
        _columnsNewTag.put("duration", new y3.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
        final HashSet<y3.d_2.c_2> _foreignKeysNewTag = new HashSet<y3.d_2.c_2>(0);
        final HashSet<y3.d_2.e_2> _indicesNewTag = new HashSet<y3.d_2.e_2>(0);
        final y3.d_2 _infoNewTag = new y3.d_2("new_tag", _columnsNewTag, _foreignKeysNewTag, _indicesNewTag);
        final y3.d_2 _existingNewTag = y3.d_2.a(db, "new_tag");
        if (! _infoNewTag.equals(_existingNewTag)) {
          return new u_2.c_2(false, "new_tag(com.calridor.core.data.database.entity.NewTag).\n"
                  + " Expected:\n" + _infoNewTag + "\n"
                  + " Found:\n" + _existingNewTag);
        }
        // Reached only when both comparisons succeed, so no message is given.
        return new u_2.c_2(true, null);
      }
    }, "79ed7c82ea47ee33845a1dbb44494bea", "80b9ab10345d0ca0c24324f19b546ec2");
    // Chains config.a, config.b and the open callback into a builder; config.c.a then turns the
    // built result into the helper that h returns.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<x3.b_2> j(
      final Map<Class<? extends x3.a_2>, x3.a_2> autoMigrationSpecs) {
    // The map argument is ignored; every call returns a new, empty, mutable list.
    return new ArrayList<x3.b_2>();
  }

  @Override
  public Set<Class<? extends x3.a_2>> p(
      ) {
    // A new empty set is created and returned on each call.
    final HashSet<Class<? extends x3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends x3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    // Both DAO interfaces are registered, and each converter list comes from its implementation's
    // static getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> daoClassesMap = new HashMap<Class<?>, List<Class<?>>>();
    daoClassesMap.put(NewTagDao.class, NewTagDao_Impl.getRequiredConverters());
    daoClassesMap.put(RecentProjectDao.class, RecentProjectDao_Impl.getRequiredConverters());
    return daoClassesMap;
  }
}
