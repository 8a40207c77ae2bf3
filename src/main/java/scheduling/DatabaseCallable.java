/*
 * Critical-section task that runs one of two event store operations for a given context, chosen by
 * kind. Kind 0 reports whether any event exists for the context and runs inside its own
 * transaction. Any other kind passes a CollapseToEndBlock to the store's inTransaction and returns
 * the resulting Iterable.
 */
package scheduling;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import functions.CollapseToEndBlock;
import store.SqliteEventStore;
import synchronization.CriticalSection;
import transport.CatchErrorLambda;

public final class DatabaseCallable implements CriticalSection {
    public final int kind;
    public final CatchErrorLambda context;
    public final AllContentListener owner;

    public DatabaseCallable(AllContentListener allContentListener, CatchErrorLambda catchErrorLambda, int kind) {
        this.kind = kind;
        this.owner = allContentListener;
        this.context = catchErrorLambda;
    }

    @Override // synchronization.CriticalSection
    public final Object execute() {
        switch (this.kind) {
            case 0:
                // Whether at least one event is stored for this context
                CatchErrorLambda catchErrorLambda = this.context;
                SqliteEventStore store = (SqliteEventStore) this.owner.eventStore;
                SQLiteDatabase database = store.getDatabase();
                // The context id lookup and the event probe share one transaction, so both see the
                // same database state. endTransaction runs in finally and rolls back if anything
                // throws before setTransactionSuccessful.
                database.beginTransaction();
                try {
                    Long contextId = SqliteEventStore.getContextId(database, catchErrorLambda);
                    // Stays FALSE when the context has no id, so an unknown context reports no
                    // events without querying the events table.
                    Boolean bool = Boolean.FALSE;
                    if (contextId != null) {
                        // LIMIT 1 stops at the first match, and moveToNext returning true means at
                        // least one row exists. The cursor is closed even if reading it fails.
                        Cursor rawQuery = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            bool = Boolean.valueOf(rawQuery.moveToNext());
                        } finally {
                            rawQuery.close();
                        }
                    }
                    database.setTransactionSuccessful();
                    return bool;
                } finally {
                    database.endTransaction();
                }
            // Every kind other than 0 lands here, negative values included.
            default:
                SqliteEventStore eventStore = (SqliteEventStore) this.owner.eventStore;
                return (Iterable) eventStore.inTransaction(new CollapseToEndBlock(11, eventStore, this.context));
        }
    }
}
