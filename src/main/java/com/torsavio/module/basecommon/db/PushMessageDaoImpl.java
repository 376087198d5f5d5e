package com.torsavio.module.basecommon.db;

import androidx.room.RoomDatabase;

/**
 * Hand-written in place of room-compiler's MessageDao_Impl; queries would run on __db.
 */
public final class PushMessageDaoImpl implements MessageDao {
  private final RoomDatabase __db;

  public PushMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
