/*
 * Checks AppDatabase in a Robolectric context. It covers one shared instance backed by app.db, the
 * unique indices of t_push_message and t_tcp_msg, and clearing all tables off the main thread. It
 * also covers schema checking once the stored identity hash is gone.
 */
package com.torsavio.module.basecommon.db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun opensTablesKeepsUniqueIndicesValidatesAndClears() {
        val ctx = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getDatabase(ctx)
        assertSame(db, AppDatabase.getDatabase(ctx))
        val sql = db.openHelper.writableDatabase
        assertTrue(ctx.getDatabasePath("app.db").exists())
        fun counts() = listOf("t_push_message", "t_tcp_msg").map { t -> sql.query("SELECT count(*) FROM $t").use { it.moveToFirst(); it.getInt(0) } }
        // Both NULL messageNo rows are accepted, since SQLite unique indices let NULLs repeat.
        sql.execSQL("INSERT INTO t_push_message(messageNo) VALUES ('M1'), (NULL), (NULL)")
        sql.execSQL("INSERT INTO t_tcp_msg(msg, locationTime, point) VALUES ('a', 1, 'p1')")
        // A repeated messageNo, a repeated locationTime and a repeated point each violate a unique
        // index, so 3 and 1 rows remain.
        for (dup in listOf("t_push_message(messageNo) VALUES ('M1')", "t_tcp_msg(msg, locationTime, point) VALUES ('b', 1, 'p2')", "t_tcp_msg(msg, locationTime, point) VALUES ('c', 2, 'p1')"))
            assertThrows(SQLiteConstraintException::class.java) { sql.execSQL("INSERT INTO $dup") }
        assertEquals(listOf(3, 1), counts())
        // Room refuses clearAllTables on the main thread, so it runs on a worker thread and is
        // joined.
        thread { db.clearAllTables() }.join()
        assertEquals(listOf(0, 0), counts())
        // Without the stored identity hash, opening checks the tables against the entities.
        fun reopen() = Room.databaseBuilder(ctx, AppDatabase::class.java, "app.db").build().run { openHelper.writableDatabase; close() }
        sql.execSQL("DROP TABLE room_master_table")
        reopen()
        sql.execSQL("DROP TABLE room_master_table")
        // With the point index dropped, the schema check no longer matches and opening throws.
        sql.execSQL("DROP INDEX index_t_tcp_msg_point")
        assertThrows(IllegalStateException::class.java) { reopen() }
    }
}
