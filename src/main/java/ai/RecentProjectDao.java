/*
 * Reads and writes the recent_project table.
 */
package ai;

import com.calridor.core.data.database.entity.RecentProject;

import java.util.List;

public interface RecentProjectDao {
    List<RecentProject> getAll();

    void insert(RecentProject project);

    void delete(String id);
}
