/*
 * Describes one row of table t_push_message, with a Moshi JSON adapter generated for it. Every
 * constructor field is nullable and defaults to null. SQLite's unique index lets no two rows share
 * a non-null messageNo, though several rows may have a null messageNo.
 */
package com.torsavio.module.basecommon.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "t_push_message", indices = [Index(value = ["messageNo"], unique = true)])
data class MessageEntity(
    var messageNo: String? = null,
    var title: String? = null,                 //  标题

    var showRegion: Int? = null,  //   展示区域

    var topFlag: Int? = null,          //   置顶标识

    var broadcastFlag: Int? = null,    // 语音播报标识

    var broadcastText: String? = null, // 语音播报内容

    var summary: String? = null,               //  摘要

    var coverPicture: String? = null,  //  封面图片

    var contextType: Int? = null,      //  内容类型

    var context: String? = null,               //  内容

    var messageTime: Long? = null,     //消息时间

    var topInvalidTime: Long? = null,    //   置顶失效时间

) {

    @PrimaryKey(autoGenerate = true)
    var _id = 0

    /**
     * Equality and hashing use only _id and ignore the data fields. So two entities that are not
     * yet saved, both with _id 0, compare equal and collapse to one entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        return other is MessageEntity && other._id == _id
    }

    override fun hashCode(): Int {
        return _id
    }
}
