/*
 * Builds the Room AppDatabase with main-thread queries allowed, so DAO calls run inline in the
 * test. It checks storing, replacing, ordering and deleting in the new-tag and recent-project
 * tables, and closes the database after each test.
 */
package com.calridor.core.data.database

import androidx.room.Room
import com.calridor.core.data.database.entity.NewTag
import com.calridor.core.data.database.entity.RecentProject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Uses a named database file rather than an in-memory one. Each test instance builds its own
     * database and closes it in close.
     */
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "remove_bg.db")
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun newTagsAreStoredReplacedAndRemoved() {
        val dao = db.newTagDao()
        dao.insert(NewTag("a", true, "REMOVE_OBJECT", 100L))
        // The second insert has the same key, a, so it replaces the first row rather than adding
        // one.
        dao.insert(NewTag("a", false, "REMOVE_OBJECT", 200L))
        assertEquals(listOf(NewTag("a", false, "REMOVE_OBJECT", 200L)), dao.getAll())
        dao.delete("a")
        assertEquals(emptyList<NewTag>(), dao.getAll())
    }

    @Test
    fun recentProjectsComeNewestFirst() {
        val dao = db.recentProjectDao()
        val old = RecentProject("old", "p1", "r1", null, 10, 20, 30, 40, 1L)
        val new = RecentProject("new", "p2", "r2", "m2", 1, 2, 3, 4, 2L)
        dao.insert(old)
        dao.insert(new)
        // new comes back before old even though it was inserted second.
        assertEquals(listOf(new, old), dao.getAll())
        // Deletion is by the key passed as the first constructor value.
        dao.delete("new")
        assertEquals(listOf(old), dao.getAll())
    }
}
