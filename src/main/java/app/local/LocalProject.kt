/*
 * One stored marker of the app's local database: a name (such as REMOVE_OBJECT for the
 * remove-object "new" badge) and a timestamp in epoch seconds, kept in the new_tag table.
 */
package app.local

import java.util.UUID

data class LocalProject(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val timestamp: Long
)
