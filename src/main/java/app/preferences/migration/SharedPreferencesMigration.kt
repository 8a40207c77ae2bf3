/*
 * Decides whether a SharedPreferences file still holds data that a migration should move. The
 * public constructors set the run predicate to always true; the internal ones take a custom
 * predicate. shouldMigrate checks that predicate first and only then opens the preferences and
 * looks for the selected keys, or for any entry when all keys are selected.
 */
package app.preferences.migration

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesMigration private constructor(
    produceSharedPreferences: () -> SharedPreferences,
    keys: Set<String>,
    private val shouldMigrate: suspend (currentData: Any?) -> Boolean,
    private val migrate: suspend (prefs: MigrationPreferences, currentData: Any?) -> Unit,
    private val context: Context?,
    private val sharedPreferencesName: String?
) {
    /**
     * Passing the MIGRATE_ALL_KEYS set itself, matched by identity, gives null, meaning all keys;
     * any other set, even an equal one, is copied and used as a key list.
     */
    private val keysToMigrate = if (keys === MIGRATE_ALL_KEYS) null else keys.toMutableSet()

    /**
     * The producer runs at most once, and not until shouldMigrate first needs the preferences.
     */
    private val sharedPrefs: Lazy<SharedPreferences> = lazy { produceSharedPreferences() }

    constructor(context: Context, sharedPreferencesName: String, migrate: suspend (prefs: MigrationPreferences, currentData: Any?) -> Unit) : this(
        { context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE) },
        MIGRATE_ALL_KEYS,
        { true }, // Always run by default.
        migrate,
        context,
        sharedPreferencesName)

    constructor(context: Context, sharedPreferencesName: String, keysToMigrate: Set<String>, migrate: suspend (prefs: MigrationPreferences, currentData: Any?) -> Unit) : this(
        { context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE) },
        keysToMigrate,
        { true }, // Always run by default.
        migrate,
        context,
        sharedPreferencesName
    )

    constructor(produceSharedPreferences: () -> SharedPreferences, migrate: suspend (prefs: MigrationPreferences, currentData: Any?) -> Unit) : this(
        produceSharedPreferences,
        MIGRATE_ALL_KEYS,
        { true }, // Always run by default.
        migrate,
        null,
        null)

    constructor(produceSharedPreferences: () -> SharedPreferences, keysToMigrate: Set<String>, migrate: suspend (prefs: MigrationPreferences, currentData: Any?) -> Unit) : this(
        produceSharedPreferences,
        keysToMigrate,
        { true }, // Always run by default.
        migrate,
        null,
        null)

    internal constructor(produceSharedPreferences: () -> SharedPreferences, keysToMigrate: Set<String>, shouldRunMigration: suspend (currentData: Any?) -> Boolean, migrate: suspend (prefs: MigrationPreferences, currentData: Any?) -> Unit) : this(
        produceSharedPreferences,
        keysToMigrate,
        shouldRunMigration,
        migrate,
        null,
        null)

    internal constructor(context: Context, sharedPreferencesName: String, keysToMigrate: Set<String>, shouldRunMigration: suspend (currentData: Any?) -> Boolean, migrate: suspend (prefs: MigrationPreferences, currentData: Any?) -> Unit) : this(
        { context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE) },
        keysToMigrate,
        shouldRunMigration,
        migrate,
        context,
        sharedPreferencesName)

    suspend fun shouldMigrate(currentData: Any?): Boolean {
        // A false predicate ends the check before the preferences are ever opened.
        if (!shouldMigrate.invoke(currentData)) {
            return false
        }

        val prefs = sharedPrefs.value

        // With a key list, migrate when any listed key exists; otherwise when the file has any entry.
        return keysToMigrate?.any { prefs.contains(it) } ?: !prefs.all.isEmpty()
    }
}
