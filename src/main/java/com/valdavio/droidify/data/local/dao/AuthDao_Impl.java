package com.valdavio.droidify.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Repository authentication DAO; nothing calls it yet beyond its construction.
 */
public final class AuthDao_Impl {
  private final RoomDatabase __db;

  public AuthDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }
}
