/*
 * Reads SQLite's per-connection change count and last inserted rowid through single-row queries.
 */
package app.data

import androidx.sqlite.SQLiteConnection

// Returns -1 when the last statement changed no rows.
fun getLastInsertedRowId(connection: SQLiteConnection) =
    if (getTotalChangedRows(connection) == 0) {
        -1L
    } else {
        // last_insert_rowid() keeps the value from the connection's latest successful insert. The
        // changes() check above is what turns an unchanged statement into -1.
        connection.prepare("SELECT last_insert_rowid()").use { statement ->
            statement.step()
            statement.getLong(0)
        }
    }

fun getTotalChangedRows(connection: SQLiteConnection) =
    connection.prepare("SELECT changes()").use { statement ->
        statement.step()
        statement.getLong(0).toInt()
    }
