package com.torsavio.module.basecommon.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A TCP message kept in t_tcp_msg; locationTime and point are each unique.
 */
@Entity(
    tableName = "t_tcp_msg",
    indices = [Index(value = ["locationTime"], unique = true), Index(value = ["point"], unique = true)]
)
data class TcpMsgEntity(
    val msg: String,
    val locationTime: Long,
    val point: String
) {
    /**
     * Stays 0 until Room inserts the row. autoGenerate treats 0 as unset.
     */
    @PrimaryKey(autoGenerate = true)
    var _id = 0
}
