package com.torsavio.module.basecommon.db

import androidx.room.Dao

/**
 * Access to t_tcp_msg; nothing queries it yet, so it declares no methods.
 */
@Dao
interface TcpMsgDao
