/*
 * Empty abstract Room database base class with no declared DAO accessors.
 */
package com.alsanex.dailypicks.database;

import androidx.room.RoomDatabase;

public abstract class MyDatabase extends RoomDatabase {
}
