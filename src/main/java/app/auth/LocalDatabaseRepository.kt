/*
 * Reads and writes the app's local markers (LocalProject) in the database's new_tag table, off the
 * main thread.
 */
package app.auth

import app.local.LocalProject
import com.calridor.core.data.database.AppDatabase
import com.calridor.core.data.database.entity.NewTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalDatabaseRepository(private val appDatabase: AppDatabase) {

    suspend fun getAll(): List<LocalProject> = withContext(Dispatchers.IO) {
        appDatabase.newTagDao().getAll().map { LocalProject(it.id, it.module, it.duration) }
    }

    suspend fun insert(item: LocalProject) = withContext(Dispatchers.IO) {
        appDatabase.newTagDao().insert(NewTag(item.id, true, item.name, item.timestamp))
    }
}
