/*
 * Runs a prepared Room query against the WorkSpec DAO's database when called. Type 0 collects
 * column 0 of every row as a list of nullable strings inside a transaction; any other type reads
 * column 0 of the first row as a long, or 0 when there are no rows. The DAO's database is reached
 * by reflection, and finalization returns the query to Room's pool.
 */
package app.workmanager.adapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// `type` 0 reads a string column inside a transaction; any other value reads a single long.
public final class RoomQueryCallable implements Callable {

    public final int type;
    public final WorkSpecDao_Impl dao;
    public final RoomSQLiteQuery roomQuery;

    public RoomQueryCallable(WorkSpecDao_Impl dao, RoomSQLiteQuery roomQuery, int type) {
        this.type = type;
        this.dao = dao;
        this.roomQuery = roomQuery;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                WorkSpecDao_Impl workSpecDao = this.dao;
                RoomDatabase db = database(workSpecDao);
                // setTransactionSuccessful is reached only after every row is read, and
                // endTransaction in the outer finally runs whether reading succeeded or threw.
                db.beginTransaction();

                Object result;
                try {
                    Cursor cursor = DBUtil.query(db, this.roomQuery, false, null);

                    try {
                        // Sized from the row count; a null column value becomes a null entry, so
                        // the list length always equals the number of rows.
                        ArrayList values = new ArrayList(cursor.getCount());

                        while (cursor.moveToNext()) {
                            values.add(cursor.isNull(0) ? null : cursor.getString(0));
                        }

                        db.setTransactionSuccessful();
                        result = values;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }

                return result;
            default:
                RoomDatabase database = database(this.dao);
                Cursor cursor = DBUtil.query(database, this.roomQuery, false, null);

                Long value;
                try {
                    // An empty result gives 0L rather than null, so no rows cannot be told apart
                    // from a stored 0; a single row holding 5 yields 5L.
                    value = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
                } finally {
                    cursor.close();
                }

                return value;
        }
    }

    /**
     * Both branches release the query, so it goes back to Room's shared pool whatever the type and
     * must not be run after this.
     */
    @Override
    public final void finalize() {
        switch (this.type) {
            case 0:
                this.roomQuery.release();
                return;
            default:
                this.roomQuery.release();
                return;
        }
    }

    // The DAO's database is its private __db field (WorkManager's generated WorkSpecDao_Impl).
    private static RoomDatabase database(WorkSpecDao_Impl dao) {
        // A missing or unreadable field surfaces as IllegalStateException wrapping the reflective
        // cause.
        try {
            java.lang.reflect.Field field = WorkSpecDao_Impl.class.getDeclaredField("__db");
            field.setAccessible(true);
            return (RoomDatabase) field.get(dao);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
