/*
 * Stand-in for the device's media provider (MediaStore, a system service the JVM host lacks): one
 * table of images per volume (internal, external) in an in-memory SQLite database, whose files lie
 * under <files dir>/media/<relative path>. An insert makes the row and its file path; openFile opens
 * that file; query answers with the columns the app reads (_id, _data, _display_name, mime_type,
 * relative_path, bucket_display_name, width, height, orientation, date_modified); like the real provider's scan,
 * a file's size is read once it has been written. The host (launcher or test) registers it for the
 * "media" authority.
 */
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

class MediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT NOT NULL, _data TEXT, " +
                "_display_name TEXT, mime_type TEXT, relative_path TEXT, bucket_display_name TEXT, " +
                "width INTEGER, height INTEGER, orientation INTEGER NOT NULL DEFAULT 0, date_modified INTEGER)"
        )
        return true
    }

    private fun volume(uri: Uri) = uri.pathSegments.first()

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val relativePath = row.getAsString("relative_path")?.trim('/') ?: "Pictures"
        val name = row.getAsString("_display_name") ?: System.currentTimeMillis().toString()
        val file = File(File(context!!.filesDir, "media/$relativePath"), name).apply { parentFile?.mkdirs() }
        row.put("volume", volume(uri))
        row.put("_data", file.path)
        row.put("bucket_display_name", relativePath.substringAfterLast('/'))
        row.put("date_modified", System.currentTimeMillis() / 1000)
        return ContentUris.withAppendedId(uri, db.insert("images", null, row))
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        scan()
        val where = StringBuilder("volume = ?")
        val args = mutableListOf(volume(uri))
        if (uri.pathSegments.size > 3) {
            where.append(" AND _id = ?"); args += uri.lastPathSegment!!
        }
        if (selection != null) {
            where.append(" AND (").append(selection).append(")"); args += selectionArgs.orEmpty()
        }
        return db.query("images", projection, where.toString(), args.toTypedArray(), null, null, sortOrder)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("images", arrayOf("_data"), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    private fun scan() {
        db.query("images", arrayOf("_id", "_data"), "width IS NULL", null, null, null, null).use {
            while (it.moveToNext()) {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(it.getString(1), bounds)
                if (bounds.outWidth > 0) {
                    db.execSQL("UPDATE images SET width = ?, height = ? WHERE _id = ?", arrayOf<Any>(bounds.outWidth, bounds.outHeight, it.getLong(0)))
                }
            }
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update("images", values, "_id = ?", arrayOf(uri.lastPathSegment))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete("images", "_id = ?", arrayOf(uri.lastPathSegment))

    override fun getType(uri: Uri): String? =
        db.query("images", arrayOf("mime_type"), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }
}
