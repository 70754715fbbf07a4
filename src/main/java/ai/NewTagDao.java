/*
 * Reads and writes the new_tag table.
 */
package ai;

import com.calridor.core.data.database.entity.NewTag;

import java.util.List;

public interface NewTagDao {
    List<NewTag> getAll();

    void insert(NewTag tag);

    void delete(String id);
}
