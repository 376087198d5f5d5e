package com.torsavio.module.basecommon.db;

import androidx.room.RoomDatabase;

/**
 * Hand-written in place of room-compiler's TcpMsgDao_Impl; queries would run on __db.
 */
public final class TcpMsgDaoImpl implements TcpMsgDao {
  private final RoomDatabase __db;

  public TcpMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
