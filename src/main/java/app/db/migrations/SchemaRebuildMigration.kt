/*
 * The schema steps of AppDatabase that Migrations registers (app.di.factory.AppDatabaseFactory adds
 * them to the database builder). What each step changed is in no file of the project, so every step
 * brings an older database to the current schema (database.schema.AppDatabaseSchemaCallback, version
 * 15) by dropping and recreating its tables: the rows of an older install are lost, as with the
 * builder's destructive fallback for a version that has no step. A fresh install never runs them.
 */
package app.db.migrations

import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torberio.scoop.data.local.database.AppDatabase_Impl
import database.schema.AppDatabaseSchemaCallback

open class SchemaRebuildMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        val schema = AppDatabaseSchemaCallback(AppDatabase_Impl())
        schema.dropAllTables(connection)
        schema.createAllTables(connection)
    }

    override fun migrate(db: SupportSQLiteDatabase) = migrate(SupportSQLiteConnection(db))
}

class Migration1To2(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration4To5(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration5To6(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration6To7(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration7To8(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration8To9(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration9To10(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration10To11(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration11To12(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration12To13(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration13To14(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)

class Migration14To15(startVersion: Int, endVersion: Int) : SchemaRebuildMigration(startVersion, endVersion)
