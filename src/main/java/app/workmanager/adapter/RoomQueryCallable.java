package app.workmanager.adapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.q0_2;

import app.data.QueryUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// `type` 0 reads a string column inside a transaction; any other value reads a single long.
public final class RoomQueryCallable implements Callable {

    public final int type;
    public final androidx.work.impl.model.j_2 dao;
    public final q0_2 roomQuery;

    public RoomQueryCallable(androidx.work.impl.model.j_2 dao, q0_2 roomQuery, int type) {
        this.type = type;
        this.dao = dao;
        this.roomQuery = roomQuery;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                androidx.work.impl.model.j_2 workSpecDao = this.dao;
                RoomDatabase db = workSpecDao.a;
                db.beginTransaction();

                Object result;
                try {
                    Cursor cursor = QueryUtils.query(db, this.roomQuery, false, null);

                    try {
                        // Presized to the row count. Only column 0 is read, and a NULL there
                        // becomes a null entry.
                        ArrayList values = new ArrayList(cursor.getCount());

                        while (cursor.moveToNext()) {
                            values.add(cursor.isNull(0) ? null : cursor.getString(0));
                        }

                        // Marked successful only after every row is read. If reading throws,
                        // endTransaction runs without this mark and the transaction is rolled
                        // back.
                        db.setTransactionSuccessful();
                        result = values;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    // The inner finally closes the cursor before the transaction ends.
                    db.endTransaction();
                }

                return result;
            default:
                RoomDatabase database = this.dao.a;
                Cursor cursor = QueryUtils.query(database, this.roomQuery, false, null);

                Long value;
                try {
                    // An empty result yields 0, never null.
                    value = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
                } finally {
                    cursor.close();
                }

                return value;
        }
    }

    @Override
    public final void finalize() {
        switch (this.type) {
            case 0:
                this.roomQuery.W();
                return;
            default:
                this.roomQuery.W();
                return;
        }
    }
}
