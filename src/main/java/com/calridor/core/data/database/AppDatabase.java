/*
 * Abstract base whose single member hands out a RecentProjectDao; AppDatabase_Impl supplies it.
 */
package com.calridor.core.data.database;

import ai.RecentProjectDao;
import w3.s_2;

public abstract class AppDatabase extends s_2 {
    public abstract RecentProjectDao recentProjectDao();
}
