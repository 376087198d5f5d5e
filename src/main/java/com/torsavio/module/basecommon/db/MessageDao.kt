package com.torsavio.module.basecommon.db

import androidx.room.Dao

/**
 * Access to t_push_message; nothing queries it yet, so it declares no methods.
 */
@Dao
interface MessageDao
