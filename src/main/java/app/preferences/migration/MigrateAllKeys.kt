/*
 * The marker key set that asks SharedPreferencesMigration to migrate every key; it is compared by
 * identity, so it is one shared instance.
 */
package app.preferences.migration

internal val MIGRATE_ALL_KEYS: Set<String> = LinkedHashSet()
