/*
 * Keeps no state beyond the database. Each call to getRepoStream builds a new flow, and each read
 * maps rows to Repo values by column name rather than by position.
 */
package com.valdavio.droidify.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.valdavio.droidify.data.model.Repo;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads the repository table.
 */
public final class RepoDao_Impl {
  private final RoomDatabase __db;

  public RepoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * All repository rows, read again and emitted each time the table changes.
   */
  @NonNull
  public Flow<List<Repo>> getRepoStream() {
    final String _sql = "SELECT * FROM repository";
    // false runs the read outside a transaction. The table array names what the tracker watches,
    // so changes to other tables do not trigger a re-read.
    return FlowUtil.createFlow(__db, false, new String[] {"repository"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looked up by name, so the column order of the table does not matter; a missing column
        // throws instead of reading the wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<Repo> _result = new ArrayList<Repo>();
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          final Repo _item = new Repo(_tmpId,_tmpName);
          _result.add(_item);
        }
        // An empty table yields an empty list, not an error.
        return _result;
      } finally {
        // Closed in finally, so a read that throws does not leave the statement open.
        _stmt.close();
      }
    });
  }
}
