/*
 * Holds one insert adapter for author rows, built with the DAO and kept on it. The adapter's bind
 * step copies an AuthorEntity's four fields onto the statement's four placeholders in column
 * order.
 */
package com.valdavio.droidify.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.valdavio.droidify.data.local.model.AuthorEntity;

/**
 * Writes index data. The author adapter inserts on the connection it is given; an id of 0 lets
 * SQLite assign the new row's id.
 */
public final class IndexDao_Impl {
  private final RoomDatabase __db;

  public final EntityInsertAdapter<AuthorEntity> __insertAdapterOfAuthorEntity;

  public IndexDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAuthorEntity = new EntityInsertAdapter<AuthorEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a row whose id already exists, say 5 inserted twice, fails the statement
        // instead of replacing the first row.
        return "INSERT OR ABORT INTO `author` (`email`,`name`,`website`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AuthorEntity entity) {
        // Each nullable text field binds NULL when it is absent, since bindText needs a value.
        if (entity.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getEmail());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getWebsite());
        }
        // Example: an id of 0 becomes NULL through nullif and SQLite picks the id, while an id of
        // 7 is stored as 7.
        statement.bindLong(4, entity.getId());
      }
    };
  }
}
