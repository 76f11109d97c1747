/*
 * Sets up the SQLite side of the database. The open delegate creates the fifteen tables on a fresh
 * file, drops them by the same name list, and starts change tracking on each open, which lets DAO
 * flows query again when data changes. TABLE_NAMES is shared by dropping, clearing and the
 * invalidation tracker, so a table added to createAllTables must also be added there, or it will
 * be neither dropped, cleared nor observed. The four DAO getters share one lazy pattern, locked on
 * this database object.
 */
package com.valdavio.droidify.data.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valdavio.droidify.data.local.dao.AppDao_Impl;
import com.valdavio.droidify.data.local.dao.AuthDao_Impl;
import com.valdavio.droidify.data.local.dao.IndexDao_Impl;
import com.valdavio.droidify.data.local.dao.RepoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * What Room's builder loads for DroidifyDatabase: the schema of every table the DAOs read, and
 * one lazily made instance of each DAO. The schema is not checked on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DroidifyDatabase_Impl extends DroidifyDatabase {
  // Fifteen names, one for each CREATE statement below. dropAllTables, clearAllTables and the
  // invalidation tracker all take their table list from here.
  private static final String[] TABLE_NAMES = {"app", "author", "category", "category_app_relation",
      "donate", "graphic", "installed", "link", "localized_app_description", "localized_app_icon",
      "localized_app_name", "localized_app_summary", "screenshot", "version", "repository"};

  // Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully built
  // DAO.
  private volatile RepoDao_Impl _repoDao;

  private volatile AppDao_Impl _appDao;

  private volatile AuthDao_Impl _authDao;

  private volatile IndexDao_Impl _indexDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The identity hash string is passed as both the current and the legacy
    // hash.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5b5e3639c767c9ef7341ab41e8684da5", "5b5e3639c767c9ef7341ab41e8684da5") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS lets these statements run on a file that already holds some of the tables
        // without failing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app` (`added` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `license` TEXT, `preferredSigner` TEXT, `packageName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `repoId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY)");
        // An id INTEGER PRIMARY KEY column is SQLite's rowid alias, so a NULL id is replaced by a
        // new one. IndexDao_Impl's nullif(?, 0) turns an id of 0 into that NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `author` (`email` TEXT, `name` TEXT, `website` TEXT, `id` INTEGER PRIMARY KEY)");
        // This table and several below have no primary key or unique constraint, so the same row
        // inserted twice is kept twice.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `category` (`icon` TEXT, `name` TEXT NOT NULL, `description` TEXT, `locale` TEXT NOT NULL, `defaultName` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `category_app_relation` (`id` INTEGER NOT NULL, `defaultName` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `donate` (`type` INTEGER NOT NULL, `value` TEXT NOT NULL, `appId` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `graphic` (`type` INTEGER NOT NULL, `url` TEXT NOT NULL, `locale` TEXT NOT NULL, `appId` INTEGER NOT NULL)");
        // installed is keyed by packageName, so a second row for the same package conflicts
        // instead of adding a duplicate.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signature` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `link` (`changelog` TEXT, `issueTracker` TEXT, `translation` TEXT, `sourceCode` TEXT, `webSite` TEXT, `appId` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `localized_app_description` (`appId` INTEGER NOT NULL, `locale` TEXT NOT NULL, `description` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `localized_app_icon` (`appId` INTEGER NOT NULL, `locale` TEXT NOT NULL, `icon_name` TEXT NOT NULL, `icon_sha256` TEXT, `icon_size` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `localized_app_name` (`appId` INTEGER NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `localized_app_summary` (`appId` INTEGER NOT NULL, `locale` TEXT NOT NULL, `summary` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `screenshot` (`path` TEXT NOT NULL, `type` INTEGER NOT NULL, `locale` TEXT NOT NULL, `appId` INTEGER NOT NULL)");
        // The apk_ columns are required and the src_ columns may be NULL, matching VersionEntity's
        // non-null apk and nullable src.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `version` (`added` INTEGER NOT NULL, `whatsNew` TEXT NOT NULL, `versionName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `maxSdkVersion` INTEGER, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `features` TEXT NOT NULL, `nativeCode` TEXT NOT NULL, `permissions` TEXT NOT NULL, `permissionsSdk23` TEXT NOT NULL, `appId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY, `apk_name` TEXT NOT NULL, `apk_sha256` TEXT NOT NULL, `apk_size` INTEGER NOT NULL, `src_name` TEXT, `src_sha256` TEXT, `src_size` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `repository` (`id` INTEGER PRIMARY KEY, `name` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops by the shared name list. A table created above but left out of TABLE_NAMES would
        // stay in place when Room drops all tables.
        for (final String _table : TABLE_NAMES) {
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Flows built on the invalidation tracker, such as RepoDao_Impl.getRepoStream, rely on
        // this call to learn of table changes on this connection.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table stands in for another and no view is tracked, so the tracker
    // watches exactly the names in TABLE_NAMES.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE_NAMES);
  }

  @Override
  public void clearAllTables() {
    // false states that no table has foreign keys, which matches the CREATE statements above.
    // Every table in TABLE_NAMES is emptied.
    super.performClear(false, TABLE_NAMES);
  }

  @Override
  @NonNull
  protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    // Empty, so Room's builder is not required to supply any type converter for this database.
    return new HashMap<KClass<?>, List<KClass<?>>>();
  }

  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    return new HashSet<KClass<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so Room has no automatic migration steps for this database.
    return new ArrayList<Migration>();
  }

  @Override
  public RepoDao_Impl repoDao() {
    // Fast path without the lock: once the DAO exists, callers get it without synchronizing.
    if (_repoDao != null) {
      return _repoDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // first check and entering the block. Two threads calling at once still end up with one
        // instance.
        if(_repoDao == null) {
          _repoDao = new RepoDao_Impl(this);
        }
        return _repoDao;
      }
    }
  }

  @Override
  public AppDao_Impl appDao() {
    // Same double-checked pattern as repoDao, sharing this object's lock with the other three
    // getters.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }

  @Override
  public AuthDao_Impl authDao() {
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new AuthDao_Impl(this);
        }
        return _authDao;
      }
    }
  }

  @Override
  public IndexDao_Impl indexDao() {
    if (_indexDao != null) {
      return _indexDao;
    } else {
      synchronized(this) {
        if(_indexDao == null) {
          _indexDao = new IndexDao_Impl(this);
        }
        return _indexDao;
      }
    }
  }
}
