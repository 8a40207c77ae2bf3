/*
 * Reads strings and string sets from SharedPreferences, first checking each key against an
 * optional allow-list and throwing IllegalStateException for keys outside it.
 */
package app.preferences.migration

import android.content.SharedPreferences

/**
 * Class which provides limited access to the SharedPreferences.
 */
class MigrationPreferences internal constructor(
    private val prefs: SharedPreferences,
    private val allowedKeys: Set<String>?
) {

    fun getString(key: String, defaultValue: String? = null): String? {
        checkKeyAllowed(key)
        return prefs.getString(key, defaultValue)
    }

    fun getStringSet(key: String, defaultValue: Set<String>? = null): MutableSet<String>? {
        checkKeyAllowed(key)
        // Returns a new mutable copy, so edits by the caller do not touch the set
        // SharedPreferences returned.
        return prefs.getStringSet(key, defaultValue)?.toMutableSet()
    }

    fun checkKeyAllowed(key: String) {
        // A null allow-list permits every key.
        if (allowedKeys != null && !allowedKeys.contains(key)) {
            throw IllegalStateException(
                "Can't access key outside migration: $key"
            )
        }
    }
}
