/*
 * A database file and the SQLite driver that opens it, as bindings.BindingProvider (case 6) opens a
 * connection to it on the Android driver and hands it on as a ConnectionWrapper. Room's own
 * connection pool does this for AppDatabase.
 */
package app.coroutines

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.driver.AndroidSQLiteConnection

class ConnectionFactory(val connectionProvider: SQLiteDriver, val name: String)

/** A connection that the Android SQLite driver opened; statements and close go to it. */
class ConnectionWrapper(val delegate: AndroidSQLiteConnection) : SQLiteConnection by delegate
