/*
 * The app's one Preferences DataStore as the DI graph hands it on (Java code names this type, so it
 * is a class, not an alias): every read and write goes to the wrapped store.
 */
package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferencesDataStore(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> by delegate
