/*
 * Abstract Room database for the log store, and LogDatabase_Impl supplies its concrete
 * implementation.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.RoomDatabase;

public abstract class LogDatabase extends RoomDatabase {
}
