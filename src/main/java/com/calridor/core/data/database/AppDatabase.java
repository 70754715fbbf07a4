/*
 * Abstract base whose members hand out the RecentProjectDao and the NewTagDao; AppDatabase_Impl
 * supplies them.
 */
package com.calridor.core.data.database;

import ai.NewTagDao;
import ai.RecentProjectDao;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract RecentProjectDao recentProjectDao();

    public abstract NewTagDao newTagDao();
}
