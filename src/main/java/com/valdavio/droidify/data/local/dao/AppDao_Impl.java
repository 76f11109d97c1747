/*
 * Loads related rows for a batch of parent keys and attaches them to maps the caller has already
 * filled with those keys, each method serving one relation such as authors, categories through a
 * junction table, donations, graphics, installed packages, links, localized texts and icons,
 * screenshots or versions. Each method builds one SELECT with an IN list holding one bound
 * parameter per key, steps the rows, and either stores one entity per key or appends to that key's
 * list. Maps larger than RoomDatabase.MAX_BIND_PARAMETER_CNT are split into chunks, and the same
 * method is re-entered for each chunk. Entities are built by reading columns at fixed positions in
 * the SELECT list, so each query string and the reads below it must change together. Statements
 * are closed in finally blocks, and failures leave unchanged, most of them through sneakyThrow.
 */
package com.valdavio.droidify.data.local.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valdavio.droidify.data.local.converters.ConvertersKt;
import com.valdavio.droidify.data.local.converters.PermissionConverterKt;
import com.valdavio.droidify.data.local.model.AuthorEntity;
import com.valdavio.droidify.data.local.model.CategoryEntity;
import com.valdavio.droidify.data.local.model.DonateEntity;
import com.valdavio.droidify.data.local.model.GraphicEntity;
import com.valdavio.droidify.data.local.model.InstalledEntity;
import com.valdavio.droidify.data.local.model.LinksEntity;
import com.valdavio.droidify.data.local.model.LocalizedAppDescriptionEntity;
import com.valdavio.droidify.data.local.model.LocalizedAppIconEntity;
import com.valdavio.droidify.data.local.model.LocalizedAppNameEntity;
import com.valdavio.droidify.data.local.model.LocalizedAppSummaryEntity;
import com.valdavio.droidify.data.local.model.ScreenshotEntity;
import com.valdavio.droidify.data.local.model.VersionEntity;
import com.valdavio.droidify.sync.JsonParserKt;
import com.valdavio.droidify.sync.v2.model.ApkFileV2;
import com.valdavio.droidify.sync.v2.model.FileV2;
import com.valdavio.droidify.sync.v2.model.PermissionV2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import kotlinx.serialization.json.Json;

/**
 * Holds no state besides the database handle. Every fetch method works only on the connection and
 * map passed to it, so the methods can be called in any order and more than once within one read.
 */
public final class AppDao_Impl {
  /**
   * Set once by the constructor. The fetch methods below read from their SQLiteConnection
   * argument, not from this field.
   */
  public final RoomDatabase __db;

  public AppDao_Impl(RoomDatabase database) {
    __db = database;
  }

  /**
   * Fills a map keyed by author id with one AuthorEntity per key. Keys must be present before the
   * call. A key's value is replaced when a row with that id exists and is left as it was
   * otherwise; for example, keys {4, 9} with only author 4 in the table leave key 9 unchanged.
   */
  public final void __fetchRelationshipauthorAscomLookerDroidifyDataLocalModelAuthorEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<AuthorEntity> _map) {
    // Any Throwable from preparing, binding, stepping or the chunked path is caught here and
    // rethrown as it is through sneakyThrow, so checked exceptions leave the method without a
    // throws clause.
    try {
      // With no keys there is nothing to look up, so no statement is prepared.
      if (_map.isEmpty()) {
        return;
      }
      // Above 999 keys the map goes to RelationUtil.recursiveFetchLongSparseArray with a callback
      // that re-enters this method. Only maps of at most 999 keys reach the query below, which
      // keeps one bind parameter per key within 999. The false flag matches the other single-value
      // fetch (links), while the list-valued fetches pass true.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // The helper passes this method smaller maps built from the original keys, and the values
        // they collect end up in _map. The lambda returns Unit only to satisfy the Kotlin function
        // type.
        RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
          __fetchRelationshipauthorAscomLookerDroidifyDataLocalModelAuthorEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        // Returning here skips the direct query below, which would otherwise bind more parameters
        // than the limit.
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `email`,`name`,`website`,`id` FROM `author` WHERE `id` IN (");
      final int _inputSize = _map.size();
      // appendPlaceholders adds one "?" per key, separated by commas; with three keys the SQL ends
      // in "IN (?,?,?)".
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // Bind indexes start at 1, and keyAt walks the keys in the array's index order, so parameter
      // n holds key n-1.
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        // The key column is found by name. If it is absent, -1 ends the method with the map
        // unfilled, and the finally block still closes the statement.
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          // Entries are written only for keys the caller registered, so a row for an id that was
          // not requested never adds an entry.
          if (_map.containsKey(_tmpKey)) {
            final String _tmpEmail;
            // email, name and website may be NULL and then map to null fields.
            if (_stmt.isNull(0)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(0);
            }
            final String _tmpName;
            if (_stmt.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(1);
            }
            final String _tmpWebsite;
            if (_stmt.isNull(2)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _stmt.getText(2);
            }
            final int _tmpId;
            // The id column serves both as the long map key and, narrowed here to int, as the
            // entity id.
            _tmpId = (int) (_stmt.getLong(3));
            // The constructor takes id first, then email, name and website, which is not the
            // SELECT order.
            final AuthorEntity _item_2 = new AuthorEntity(_tmpId,_tmpEmail,_tmpName,_tmpWebsite);
            _map.put(_tmpKey, _item_2);
          }
        }
      } finally {
        // Closing in finally releases the prepared statement whether the loop ends normally,
        // returns early or throws.
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends to each key's list the categories linked to that id through category_app_relation.
   * Lists must already exist in the map. Rows are added, never replaced, so calling this twice
   * with the same lists puts each category in them twice.
   */
  public final void __fetchRelationshipcategoryAscomLookerDroidifyDataLocalModelCategoryEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<CategoryEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshipcategoryAscomLookerDroidifyDataLocalModelCategoryEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      // The junction table links an id to categories by defaultName. Every category row sharing
      // that defaultName matches, so an id linked to a defaultName that has three category rows
      // yields three entities.
      _stringBuilder.append("SELECT `category`.`icon` AS `icon`,`category`.`name` AS `name`,`category`.`description` AS `description`,`category`.`locale` AS `locale`,`category`.`defaultName` AS `defaultName`,_junction.`id` FROM `category_app_relation` AS _junction INNER JOIN `category` ON (_junction.`defaultName` = `category`.`defaultName`) WHERE _junction.`id` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        // This method looks up no column by name: the junction id is always the sixth selected
        // column, index 5.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(5);
          final List<CategoryEntity> _tmpRelation = _map.get(_tmpKey);
          // A key whose value is null has no list to append to, so its rows are dropped.
          if (_tmpRelation != null) {
            final String _tmpIcon;
            if (_stmt.isNull(0)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _stmt.getText(0);
            }
            final String _tmpName;
            // name, locale and defaultName are read without a NULL check, while icon and
            // description may be null.
            _tmpName = _stmt.getText(1);
            final String _tmpDescription;
            if (_stmt.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(2);
            }
            final String _tmpLocale;
            _tmpLocale = _stmt.getText(3);
            final String _tmpDefaultName;
            _tmpDefaultName = _stmt.getText(4);
            final CategoryEntity _item_2 = new CategoryEntity(_tmpIcon,_tmpName,_tmpDescription,_tmpLocale,_tmpDefaultName);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends DonateEntity rows to each app id's list. A key with no rows keeps its list untouched,
   * so a list that started empty stays empty.
   */
  public final void __fetchRelationshipdonateAscomLookerDroidifyDataLocalModelDonateEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<DonateEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshipdonateAscomLookerDroidifyDataLocalModelDonateEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `type`,`value`,`appId` FROM `donate` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        // The appId column is located by name and used only to choose the target list. It is read
        // again by position for the entity.
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          final List<DonateEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(0));
            final String _tmpValue;
            _tmpValue = _stmt.getText(1);
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(2));
            // The constructor order is type, app id, value, which differs from the SELECT order of
            // type, value, appId.
            final DonateEntity _item_2 = new DonateEntity(_tmpType,_tmpApp_id,_tmpValue);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends graphic rows to each app id's list. type, url and locale are all read without NULL
   * checks.
   */
  public final void __fetchRelationshipgraphicAscomLookerDroidifyDataLocalModelGraphicEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<GraphicEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshipgraphicAscomLookerDroidifyDataLocalModelGraphicEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `type`,`url`,`locale`,`appId` FROM `graphic` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          final List<GraphicEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(0));
            final String _tmpUrl;
            _tmpUrl = _stmt.getText(1);
            final String _tmpLocale;
            _tmpLocale = _stmt.getText(2);
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(3));
            // The arguments follow type, app id, url, locale, while the SELECT places appId last.
            final GraphicEntity _item_2 = new GraphicEntity(_tmpType,_tmpApp_id,_tmpUrl,_tmpLocale);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Fills a map keyed by package name with InstalledEntity values. Because the keys are strings in
   * an ArrayMap, this method does its own chunking, and it declares throws Exception instead of
   * catching and rethrowing.
   */
  public final void __fetchRelationshipinstalledAscomLookerDroidifyDataLocalModelInstalledEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, InstalledEntity> _map) throws Exception {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means nothing to query, so the method returns before building any SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks of 999 keys to stay within the SQLite bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // This chunk map is sized to the limit. Keys are added with null values, so the recursive
      // call treats them as requested keys.
      final ArrayMap<String, InstalledEntity> _tmpInnerMap = new ArrayMap<String, InstalledEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        final String _item_1 = _map.keyAt(_mapIndex);
        _tmpInnerMap.put(_item_1, null);
        _mapIndex++;
        _tmpIndex++;
        // For example, 2,500 keys flush a chunk at 999 and again at 1,998; the loop then ends with
        // 502 keys pending, which the remainder check below handles.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipinstalledAscomLookerDroidifyDataLocalModelInstalledEntity(_connection, _tmpInnerMap);
          // putAll copies every chunk key back, including keys left null because no row matched,
          // so those keys are null in _map afterward.
          _map.putAll((Map<? extends String, ? extends InstalledEntity>) _tmpInnerMap);
          // Clearing and resetting the counter lets the next 999 keys reuse the same chunk map.
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Handles the final partial chunk. When the key count is an exact multiple of 999, _tmpIndex
      // was just reset to 0 and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipinstalledAscomLookerDroidifyDataLocalModelInstalledEntity(_connection, _tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends InstalledEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `packageName`,`version`,`versionCode`,`signature` FROM `installed` WHERE `packageName` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order. IN does not depend on order, only on the count,
    // which equals the number of placeholders.
    for (final String _item : __mapKeySet) {
      _stmt.bindText(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "packageName");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        _tmpKey = _stmt.getText(_itemKeyIndex);
        // Only package names the caller requested are written.
        if (_map.containsKey(_tmpKey)) {
          final String _tmpPackageName;
          // packageName, version, versionCode and signature are all read without NULL checks.
          _tmpPackageName = _stmt.getText(0);
          final String _tmpVersion;
          _tmpVersion = _stmt.getText(1);
          final long _tmpVersionCode;
          _tmpVersionCode = _stmt.getLong(2);
          final String _tmpSignature;
          _tmpSignature = _stmt.getText(3);
          final InstalledEntity _value = new InstalledEntity(_tmpPackageName,_tmpVersion,_tmpVersionCode,_tmpSignature);
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a map keyed by app id with one LinksEntity per key. It follows the same steps as the
   * author fetch, with five nullable link columns.
   */
  public final void __fetchRelationshiplinkAscomLookerDroidifyDataLocalModelLinksEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<LinksEntity> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
          __fetchRelationshiplinkAscomLookerDroidifyDataLocalModelLinksEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `changelog`,`issueTracker`,`translation`,`sourceCode`,`webSite`,`appId` FROM `link` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          // A row is stored only when its app id was registered. A second row for the same app id
          // replaces the first, because put overwrites.
          if (_map.containsKey(_tmpKey)) {
            final String _tmpChangelog;
            if (_stmt.isNull(0)) {
              _tmpChangelog = null;
            } else {
              _tmpChangelog = _stmt.getText(0);
            }
            final String _tmpIssueTracker;
            if (_stmt.isNull(1)) {
              _tmpIssueTracker = null;
            } else {
              _tmpIssueTracker = _stmt.getText(1);
            }
            final String _tmpTranslation;
            if (_stmt.isNull(2)) {
              _tmpTranslation = null;
            } else {
              _tmpTranslation = _stmt.getText(2);
            }
            final String _tmpSourceCode;
            if (_stmt.isNull(3)) {
              _tmpSourceCode = null;
            } else {
              _tmpSourceCode = _stmt.getText(3);
            }
            final String _tmpWebSite;
            if (_stmt.isNull(4)) {
              _tmpWebSite = null;
            } else {
              _tmpWebSite = _stmt.getText(4);
            }
            final int _tmpApp_id;
            // appId is read twice: once through the looked-up index as the long key, and here by
            // position 5 for the entity.
            _tmpApp_id = (int) (_stmt.getLong(5));
            final LinksEntity _item_2 = new LinksEntity(_tmpChangelog,_tmpIssueTracker,_tmpTranslation,_tmpSourceCode,_tmpWebSite,_tmpApp_id);
            _map.put(_tmpKey, _item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends per-locale description rows to each app id's list. appId, locale and description are
   * all read as required values.
   */
  public final void __fetchRelationshiplocalizedAppDescriptionAscomLookerDroidifyDataLocalModelLocalizedAppDescriptionEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<LocalizedAppDescriptionEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshiplocalizedAppDescriptionAscomLookerDroidifyDataLocalModelLocalizedAppDescriptionEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `appId`,`locale`,`description` FROM `localized_app_description` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        // If appId is not found in the result, the method returns and every list is left as it
        // was.
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          final List<LocalizedAppDescriptionEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(0));
            final String _tmpLocale;
            _tmpLocale = _stmt.getText(1);
            final String _tmpDescription;
            _tmpDescription = _stmt.getText(2);
            final LocalizedAppDescriptionEntity _item_2 = new LocalizedAppDescriptionEntity(_tmpApp_id,_tmpLocale,_tmpDescription);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends per-locale icon rows to each app id's list. Each row carries a FileV2 rebuilt from the
   * icon_name, icon_sha256 and icon_size columns.
   */
  public final void __fetchRelationshiplocalizedAppIconAscomLookerDroidifyDataLocalModelLocalizedAppIconEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<LocalizedAppIconEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshiplocalizedAppIconAscomLookerDroidifyDataLocalModelLocalizedAppIconEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `appId`,`locale`,`icon_name`,`icon_sha256`,`icon_size` FROM `localized_app_icon` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          final List<LocalizedAppIconEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(0));
            final String _tmpLocale;
            _tmpLocale = _stmt.getText(1);
            final FileV2 _tmpIcon;
            final String _tmpIcon_name;
            _tmpIcon_name = _stmt.getText(2);
            final String _tmpIcon_sha256;
            // Only the icon name is required. A row with NULL sha256 and size yields FileV2(name,
            // null, null).
            if (_stmt.isNull(3)) {
              _tmpIcon_sha256 = null;
            } else {
              _tmpIcon_sha256 = _stmt.getText(3);
            }
            // The size is a boxed Long, so a NULL size stays null instead of becoming 0.
            final Long _tmpIcon_size;
            if (_stmt.isNull(4)) {
              _tmpIcon_size = null;
            } else {
              _tmpIcon_size = _stmt.getLong(4);
            }
            // The FileV2 is built before the entity because the entity takes it as a single field.
            _tmpIcon = new FileV2(_tmpIcon_name,_tmpIcon_sha256,_tmpIcon_size);
            final LocalizedAppIconEntity _item_2 = new LocalizedAppIconEntity(_tmpApp_id,_tmpLocale,_tmpIcon);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends per-locale name rows to each app id's list. appId, locale and name are read without
   * NULL checks.
   */
  public final void __fetchRelationshiplocalizedAppNameAscomLookerDroidifyDataLocalModelLocalizedAppNameEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<LocalizedAppNameEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshiplocalizedAppNameAscomLookerDroidifyDataLocalModelLocalizedAppNameEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `appId`,`locale`,`name` FROM `localized_app_name` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          // The list fetched by key is the same object held in the map, so add changes the
          // caller's data directly.
          final List<LocalizedAppNameEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(0));
            final String _tmpLocale;
            _tmpLocale = _stmt.getText(1);
            final String _tmpName;
            _tmpName = _stmt.getText(2);
            final LocalizedAppNameEntity _item_2 = new LocalizedAppNameEntity(_tmpApp_id,_tmpLocale,_tmpName);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends per-locale summary rows to each app id's list. It mirrors the name fetch, reading the
   * summary column instead.
   */
  public final void __fetchRelationshiplocalizedAppSummaryAscomLookerDroidifyDataLocalModelLocalizedAppSummaryEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<LocalizedAppSummaryEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshiplocalizedAppSummaryAscomLookerDroidifyDataLocalModelLocalizedAppSummaryEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `appId`,`locale`,`summary` FROM `localized_app_summary` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          final List<LocalizedAppSummaryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(0));
            final String _tmpLocale;
            _tmpLocale = _stmt.getText(1);
            final String _tmpSummary;
            _tmpSummary = _stmt.getText(2);
            final LocalizedAppSummaryEntity _item_2 = new LocalizedAppSummaryEntity(_tmpApp_id,_tmpLocale,_tmpSummary);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends screenshot rows to each app id's list. path, type and locale are read without NULL
   * checks.
   */
  public final void __fetchRelationshipscreenshotAscomLookerDroidifyDataLocalModelScreenshotEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<ScreenshotEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshipscreenshotAscomLookerDroidifyDataLocalModelScreenshotEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `path`,`type`,`locale`,`appId` FROM `screenshot` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          final List<ScreenshotEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpPath;
            _tmpPath = _stmt.getText(0);
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(1));
            final String _tmpLocale;
            _tmpLocale = _stmt.getText(2);
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(3));
            // The constructor order is type, app id, path, locale, while the SELECT order is path,
            // type, locale, appId.
            final ScreenshotEntity _item_2 = new ScreenshotEntity(_tmpType,_tmpApp_id,_tmpPath,_tmpLocale);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  /**
   * Appends VersionEntity rows to each app id's list. Besides plain columns, five text columns
   * hold JSON decoded with the shared JsonParser. The apk and src file records are rebuilt from
   * their prefixed columns.
   */
  public final void __fetchRelationshipversionAscomLookerDroidifyDataLocalModelVersionEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<List<VersionEntity>> _map) {
    try {
      if (_map.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
          __fetchRelationshipversionAscomLookerDroidifyDataLocalModelVersionEntity(_connection, _tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = new StringBuilder();
      // The select list has 19 columns, indexes 0 through 18; each getLong or getText below
      // depends on these positions.
      _stringBuilder.append("SELECT `added`,`whatsNew`,`versionName`,`versionCode`,`maxSdkVersion`,`minSdkVersion`,`targetSdkVersion`,`features`,`nativeCode`,`permissions`,`permissionsSdk23`,`appId`,`id`,`apk_name`,`apk_sha256`,`apk_size`,`src_name`,`src_sha256`,`src_size` FROM `version` WHERE `appId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      for (int _item = 0; _item < _map.size(); _item++) {
        final long _item_1 = _map.keyAt(_item);
        _stmt.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
      try {
        final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "appId");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_itemKeyIndex);
          final List<VersionEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final long _tmpAdded;
            _tmpAdded = _stmt.getLong(0);
            final String _tmp;
            _tmp = _stmt.getText(1);
            // One Json instance is reused for every decode in the row.
            final Json _json = JsonParserKt.JsonParser;
            final Map<String, String> _tmpWhatsNew;
            // The stored text must decode, through localizedStringSerializer, to a
            // string-to-string map.
            _tmpWhatsNew = _json.decodeFromString(ConvertersKt.localizedStringSerializer, _tmp);
            final String _tmpVersionName;
            _tmpVersionName = _stmt.getText(2);
            final long _tmpVersionCode;
            _tmpVersionCode = _stmt.getLong(3);
            final Integer _tmpMaxSdkVersion;
            // maxSdkVersion may be NULL and is kept as an Integer, while minSdkVersion and
            // targetSdkVersion are required ints.
            if (_stmt.isNull(4)) {
              _tmpMaxSdkVersion = null;
            } else {
              _tmpMaxSdkVersion = (int) (_stmt.getLong(4));
            }
            final int _tmpMinSdkVersion;
            _tmpMinSdkVersion = (int) (_stmt.getLong(5));
            final int _tmpTargetSdkVersion;
            _tmpTargetSdkVersion = (int) (_stmt.getLong(6));
            final List<String> _tmp_1;
            final String _tmp_2;
            _tmp_2 = _stmt.getText(7);
            // features and nativeCode are both decoded as lists of strings; stored text ["a","b"]
            // gives a two-element list.
            _tmp_1 = _json.decodeFromString(ConvertersKt.stringListSerializer, _tmp_2);
            final List<String> _tmp_3;
            final String _tmp_4;
            _tmp_4 = _stmt.getText(8);
            _tmp_3 = _json.decodeFromString(ConvertersKt.stringListSerializer, _tmp_4);
            final List<PermissionV2> _tmp_5;
            final String _tmp_6;
            _tmp_6 = _stmt.getText(9);
            // Both permission columns use permissionListSerializer.
            _tmp_5 = _json.decodeFromString(PermissionConverterKt.permissionListSerializer, _tmp_6);
            final List<PermissionV2> _tmp_7;
            final String _tmp_8;
            _tmp_8 = _stmt.getText(10);
            _tmp_7 = _json.decodeFromString(PermissionConverterKt.permissionListSerializer, _tmp_8);
            final int _tmpApp_id;
            _tmpApp_id = (int) (_stmt.getLong(11));
            final int _tmpId;
            _tmpId = (int) (_stmt.getLong(12));
            // The apk record is required: its name, sha256 and size are all read without NULL
            // checks.
            final ApkFileV2 _tmpApk;
            final String _tmpApk_name;
            _tmpApk_name = _stmt.getText(13);
            final String _tmpApk_sha256;
            _tmpApk_sha256 = _stmt.getText(14);
            final long _tmpApk_size;
            _tmpApk_size = _stmt.getLong(15);
            _tmpApk = new ApkFileV2(_tmpApk_name,_tmpApk_sha256,_tmpApk_size);
            final FileV2 _tmpSrc;
            // src is null only when all three src columns are NULL. A single non-NULL column is
            // enough for a FileV2 to be built.
            if (_stmt.isNull(16) && _stmt.isNull(17) && _stmt.isNull(18)) {
              _tmpSrc = null;
            } else {
              final String _tmpName;
              _tmpName = _stmt.getText(16);
              final String _tmpSha256;
              if (_stmt.isNull(17)) {
                _tmpSha256 = null;
              } else {
                _tmpSha256 = _stmt.getText(17);
              }
              final Long _tmpSize;
              if (_stmt.isNull(18)) {
                _tmpSize = null;
              } else {
                _tmpSize = _stmt.getLong(18);
              }
              _tmpSrc = new FileV2(_tmpName,_tmpSha256,_tmpSize);
            }
            // The constructor puts apk and src before features, nativeCode, permissions and
            // permissionsSdk23, followed by app id and id. This differs from the SELECT order, so
            // the two must change together.
            final VersionEntity _item_2 = new VersionEntity(_tmpAdded,_tmpWhatsNew,_tmpVersionName,_tmpVersionCode,_tmpMaxSdkVersion,_tmpMinSdkVersion,_tmpTargetSdkVersion,_tmpApk,_tmpSrc,_tmp_1,_tmp_3,_tmp_5,_tmp_7,_tmpApp_id,_tmpId);
            _tmpRelation.add(_item_2);
          }
        }
      } finally {
        _stmt.close();
      }
    } catch (final Throwable _e) {
      // A JSON column that fails to decode throws out of decodeFromString. The statement is closed
      // first, and the exception reaches the caller here unchanged.
      throw sneakyThrow(_e);
    }
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as it
    // is. The RuntimeException return type lets callers write "throw sneakyThrow(e)", so the
    // compiler sees that path as ending.
    throw (T) thrown;
  }
}
