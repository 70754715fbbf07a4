/*
 * NewTagDao over Room's database; an insert replaces a row of the same id. Values go to SQLite as
 * bound arguments.
 */
package ai;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.calridor.core.data.database.entity.NewTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state besides the database passed in. Reads go through __db.query and writes go
 * straight to the open helper's writable database.
 */
public final class NewTagDao_Impl implements NewTagDao {
    private final RoomDatabase __db;

    public NewTagDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<NewTag> getAll() {
        final List<NewTag> result = new ArrayList<>();
        // The try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // column the table lacks; the null argument means no cancellation signal.
        try (Cursor c = __db.query(new SimpleSQLiteQuery("SELECT * FROM `new_tag`"), null)) {
            while (c.moveToNext()) {
                // is_visible is stored as an integer, and any non-zero value reads back as true.
                // insert writes only 1 or 0.
                result.add(new NewTag(
                        c.getString(c.getColumnIndexOrThrow("id")),
                        c.getInt(c.getColumnIndexOrThrow("is_visible")) != 0,
                        c.getString(c.getColumnIndexOrThrow("module")),
                        c.getLong(c.getColumnIndexOrThrow("duration"))));
            }
        }
        // An empty table gives an empty list, never null; with no ORDER BY the rows come in
        // whatever order SQLite returns them.
        return result;
    }

    @Override
    public void insert(NewTag tag) {
        // The array's order must match the column list.
        __db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `new_tag` (`id`,`is_visible`,`module`,`duration`) VALUES (?,?,?,?)",
                new Object[]{tag.getId(), tag.isVisible() ? 1 : 0, tag.getModule(), tag.getDuration()});
    }

    @Override
    public void delete(String id) {
        // Deleting an id with no row changes nothing and raises no error.
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `new_tag` WHERE `id` = ?", new Object[]{id});
    }

    /**
     * The result is empty because every column maps to a string, int, long or boolean, which need
     * no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
