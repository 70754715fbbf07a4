/*
 * RecentProjectDao over Room's database: the newest projects first; an insert replaces a row of the
 * same id. Values go to SQLite as bound arguments.
 */
package ai;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.calridor.core.data.database.entity.RecentProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the database passed in. Reads use __db.query and writes use the open helper's
 * writable database directly.
 */
public final class RecentProjectDao_Impl implements RecentProjectDao {
    private final RoomDatabase __db;

    public RecentProjectDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<RecentProject> getAll() {
        final List<RecentProject> result = new ArrayList<>();
        // With rows created at 100 and 200, the one at 200 comes first; rows with equal create_at
        // have no defined order between them.
        try (Cursor c = __db.query(new SimpleSQLiteQuery("SELECT * FROM `recent_project` ORDER BY `create_at` DESC"), null)) {
            while (c.moveToNext()) {
                // The arguments follow the constructor's order: the three uri strings, then the
                // preview and raw sizes as ints, then create_at as a long. A column missing from
                // the table makes getColumnIndexOrThrow throw, and the cursor is still closed.
                result.add(new RecentProject(
                        c.getString(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("preview_uri")),
                        c.getString(c.getColumnIndexOrThrow("raw_uri")),
                        c.getString(c.getColumnIndexOrThrow("mask_uri")),
                        c.getInt(c.getColumnIndexOrThrow("preview_width")),
                        c.getInt(c.getColumnIndexOrThrow("preview_height")),
                        c.getInt(c.getColumnIndexOrThrow("raw_width")),
                        c.getInt(c.getColumnIndexOrThrow("raw_height")),
                        c.getLong(c.getColumnIndexOrThrow("create_at"))));
            }
        }
        // An empty table gives an empty list, not null.
        return result;
    }

    @Override
    public void insert(RecentProject project) {
        // The nine placeholders take the array's values by position, so the array must keep the
        // column list's order. Swapping, say, the two preview values would store width as height
        // with no error.
        __db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `recent_project` (`id`,`preview_uri`,`raw_uri`,`mask_uri`,`preview_width`,`preview_height`,`raw_width`,`raw_height`,`create_at`) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[]{project.getId(), project.getPreviewUri(), project.getRawUri(), project.getMaskUri(),
                        project.getPreviewWidth(), project.getPreviewHeight(), project.getRawWidth(),
                        project.getRawHeight(), project.getCreateAt()});
    }

    @Override
    public void delete(String id) {
        // An id with no row is a no-op.
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `recent_project` WHERE `id` = ?", new Object[]{id});
    }

    /**
     * The list is empty because the entity's fields are plain strings, ints and a long, so Room
     * needs no type converters for them.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
