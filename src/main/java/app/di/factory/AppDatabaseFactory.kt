/*
 * Builds the Room AppDatabase stored in the file "ExampleLocal.db" using the Context from the
 * provider, registers the schema migrations and then builds it. Each get() produces a new database
 * object, so the binding's scope decides whether one instance is shared.
 */
package app.di.factory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.db.migrations.Migrations

public class AppDatabaseFactory(
  contextProvider: Provider<Context>,
) : Factory<AppDatabase> {
  public val contextProvider: Provider<Context> = contextProvider

  override fun `get`(): AppDatabase = provideAppDatabase(contextProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(contextProvider: Provider<Context>): AppDatabaseFactory =
        AppDatabaseFactory(contextProvider)

    @JvmStatic
    public fun provideAppDatabase(context: Context): AppDatabase {
      val builder: RoomDatabase.Builder<AppDatabase> =
          Room.databaseBuilder(context, AppDatabase::class.java, "ExampleLocal.db")
      // Room chains these steps to reach the current version. An upgrade from 4 to 15 runs 4_5,
      // 5_6 and so on through 14_15 in order. An install at version 1, 2 or 3 has no step past
      // version 3, so it takes the fallback below.
      builder.addMigrations(Migrations.MIGRATION_1_2)
      builder.addMigrations(Migrations.MIGRATION_4_5)
      builder.addMigrations(Migrations.MIGRATION_5_6)
      builder.addMigrations(Migrations.MIGRATION_6_7)
      builder.addMigrations(Migrations.MIGRATION_7_8)
      builder.addMigrations(Migrations.MIGRATION_8_9)
      builder.addMigrations(Migrations.MIGRATION_9_10)
      builder.addMigrations(Migrations.MIGRATION_10_11)
      builder.addMigrations(Migrations.MIGRATION_11_12)
      builder.addMigrations(Migrations.MIGRATION_12_13)
      builder.addMigrations(Migrations.MIGRATION_13_14)
      builder.addMigrations(Migrations.MIGRATION_14_15)
      // Versions without a migration path are recreated from scratch
      builder.fallbackToDestructiveMigration()
      return Preconditions.checkNotNullFromProvides(builder.build())
    }
  }
}
